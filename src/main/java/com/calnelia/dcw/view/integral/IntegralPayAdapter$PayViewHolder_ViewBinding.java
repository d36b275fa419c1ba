/*
 * Binds the three views of one pay-method row into a PayViewHolder and nulls them again on unbind.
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

public class IntegralPayAdapter$PayViewHolder_ViewBinding implements Unbinder {
  private IntegralPayAdapter.PayViewHolder target;

  @UiThread
  public IntegralPayAdapter$PayViewHolder_ViewBinding(IntegralPayAdapter.PayViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is absent from the row layout. This matches
    // the @Nullable fields, so any code that uses name, ivPay or checkBox must allow for null.
    target.name = Utils.findOptionalViewAsType(source, R.id.pay_way, "field 'name'", TextView.class);
    target.ivPay = Utils.findOptionalViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralPayAdapter.PayViewHolder target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.ivPay = null;
    target.checkBox = null;
  }
}
