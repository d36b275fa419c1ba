/*
 * Binds the publicity image view of FreshScanAdapter.ViewHolder to R.id.iv_publicize in the row,
 * and clears it on unbind.
 */
package com.calnelia.dcw.fresh.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshScanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshScanAdapter.ViewHolder target;

  @UiThread
  public FreshScanAdapter$ViewHolder_ViewBinding(FreshScanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Required lookup: a missing view, or one that is not an ImageView, makes binding throw.
    target.ivPublicize = Utils.findRequiredViewAsType(source, R.id.iv_publicize, "field 'ivPublicize'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshScanAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPublicize = null;
  }
}
