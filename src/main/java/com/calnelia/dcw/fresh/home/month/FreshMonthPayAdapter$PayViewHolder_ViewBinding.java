/*
 * ButterKnife binding for the payment-way row holder. The constructor looks up the label and check
 * box in the row view and assigns them to the holder, and unbind clears both. Both lookups are
 * optional, so a layout lacking either id leaves that field null instead of failing.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMonthPayAdapter$PayViewHolder_ViewBinding implements Unbinder {
  private FreshMonthPayAdapter.PayViewHolder target;

  @UiThread
  public FreshMonthPayAdapter$PayViewHolder_ViewBinding(FreshMonthPayAdapter.PayViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findOptionalViewAsType(source, R.id.pay_way, "field 'name'", TextView.class);
    target.checkBox = Utils.findOptionalViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshMonthPayAdapter.PayViewHolder target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.checkBox = null;
  }
}
