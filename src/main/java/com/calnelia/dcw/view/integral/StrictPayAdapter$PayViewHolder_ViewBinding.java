/*
 * Binds a PayViewHolder's fields to views in its item layout and clears them on unbind, using
 * ButterKnife's Unbinder form.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictPayAdapter$PayViewHolder_ViewBinding implements Unbinder {
  private StrictPayAdapter.PayViewHolder target;

  @UiThread
  public StrictPayAdapter$PayViewHolder_ViewBinding(StrictPayAdapter.PayViewHolder target,
      View source) {
    this.target = target;

    // pay_way and check_box are looked up as optional and stay null if the layout lacks them,
    // while iv_pay is required and makes binding fail when it is absent.
    target.name = Utils.findOptionalViewAsType(source, R.id.pay_way, "field 'name'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictPayAdapter.PayViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.ivPay = null;
    target.checkBox = null;
  }
}
