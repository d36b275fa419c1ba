/*
 * Binds the four views of one benefit row to the fields of FreshDescAdapter.ViewHolder, and later
 * releases them. The constructor looks up each view in the row by id and type, and throws if one
 * is missing. unbind clears the fields and is allowed once per binding.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshDescAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshDescAdapter.ViewHolder target;

  @UiThread
  public FreshDescAdapter$ViewHolder_ViewBinding(FreshDescAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshDescAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be paired
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThree = null;
  }
}
