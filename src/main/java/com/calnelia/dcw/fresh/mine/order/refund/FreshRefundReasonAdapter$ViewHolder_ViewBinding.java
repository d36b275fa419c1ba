/*
 * Binds and unbinds the reason TextView of FreshRefundReasonAdapter.ViewHolder. The constructor
 * looks up tv_reason in the source view and stores it in the holder's tvReason field. unbind
 * clears that field and the stored target, so each binding can be unbound once.
 */
package com.calnelia.dcw.fresh.mine.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshRefundReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshRefundReasonAdapter.ViewHolder target;

  @UiThread
  public FreshRefundReasonAdapter$ViewHolder_ViewBinding(FreshRefundReasonAdapter.ViewHolder target, View source) {
    this.target = target;

    // If tv_reason is missing from source or is not a TextView, findRequiredViewAsType throws, and
    // the message names the field tvReason.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshRefundReasonAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
  }
}
