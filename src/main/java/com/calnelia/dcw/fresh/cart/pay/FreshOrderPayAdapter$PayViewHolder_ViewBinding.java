/*
 * Binds the three fields of FreshOrderPayAdapter.PayViewHolder to a pay row's views and nulls them
 * on unbind. Only ivPay is required. name and checkBox are looked up optionally, so a layout
 * without pay_way or check_box leaves those fields null instead of failing. unbind throws if
 * called a second time.
 */
package com.calnelia.dcw.fresh.cart.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshOrderPayAdapter$PayViewHolder_ViewBinding implements Unbinder {
  private FreshOrderPayAdapter.PayViewHolder target;

  @UiThread
  public FreshOrderPayAdapter$PayViewHolder_ViewBinding(FreshOrderPayAdapter.PayViewHolder target,
    View source) {
    this.target = target;

    // With an optional lookup, a missing id yields null rather than an exception.
    target.name = Utils.findOptionalViewAsType(source, R.id.pay_way, "field 'name'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshOrderPayAdapter.PayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.name = null;
    target.ivPay = null;
    target.checkBox = null;
  }
}
