/*
 * Binds the five text views of a bill row into an IntegralBillAdapter.ContentHolder and clears
 * them again on unbind. The constructor fills the holder's fields from the row view. unbind drops
 * its holder reference before nulling those fields.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IntegralBillAdapter$ContentHolder_ViewBinding implements Unbinder {
  private IntegralBillAdapter.ContentHolder target;

  @UiThread
  public IntegralBillAdapter$ContentHolder_ViewBinding(IntegralBillAdapter.ContentHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null instead of failing when the row layout lacks that id,
    // which matches the @Nullable fields in ContentHolder.
    target.day = Utils.findOptionalViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findOptionalViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.desc = Utils.findOptionalViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.allMoney = Utils.findOptionalViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralBillAdapter.ContentHolder target = this.target;
    // Because target is cleared just below, a second unbind call on the same binding ends here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.time = null;
    target.money = null;
    target.desc = null;
    target.allMoney = null;
  }
}
