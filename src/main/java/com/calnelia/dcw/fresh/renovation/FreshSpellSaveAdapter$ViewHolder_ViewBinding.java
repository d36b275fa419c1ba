/*
 * Copies the holder's three TextViews out of the inflated row by id into the holder's fields,
 * casting each one. unbind clears them once; a second unbind call throws.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSpellSaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshSpellSaveAdapter.ViewHolder target;

  @UiThread
  public FreshSpellSaveAdapter$ViewHolder_ViewBinding(FreshSpellSaveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the row layout lacks the id or the view is
    // not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpellSaveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvStatus = null;
  }
}
