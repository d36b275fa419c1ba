/*
 * Generated Butter Knife binding for one history row: the constructor finds the title, time and
 * money TextViews in the row view and stores them on the holder, and unbind clears those fields
 * again.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FoodBillHistoryAdapter$BillHistoryViewHolder_ViewBinding implements Unbinder {
  private FoodBillHistoryAdapter.BillHistoryViewHolder target;

  @UiThread
  public FoodBillHistoryAdapter$BillHistoryViewHolder_ViewBinding(
      FoodBillHistoryAdapter.BillHistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that id or the view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodBillHistoryAdapter.BillHistoryViewHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.time = null;
    target.money = null;
  }
}
