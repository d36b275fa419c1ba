/*
 * Binds the three TextViews of SelfSalePaySuccessFragment from its layout and clears them again on
 * unbind.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SelfSalePaySuccessFragment_ViewBinding implements Unbinder {
  private SelfSalePaySuccessFragment target;

  @UiThread
  public SelfSalePaySuccessFragment_ViewBinding(SelfSalePaySuccessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, so the layout and the field types must match.
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    target.mTvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'mTvPayDesc'", TextView.class);
    target.mTvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mTvAddAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfSalePaySuccessFragment target = this.target;
    // A second unbind throws instead of silently succeeding; target is nulled first to record that
    // the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayStatus = null;
    target.mTvPayDesc = null;
    target.mTvAddAddress = null;
  }
}
