/*
 * Fills the four text fields of a FoodBillListAdapter.BillListViewHolder from the item layout in
 * its constructor, and clears them again in unbind. unbind may be called once; the cleared target
 * marks that it has run.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FoodBillListAdapter$BillListViewHolder_ViewBinding implements Unbinder
{
  private FoodBillListAdapter.BillListViewHolder target;
  
  @UiThread
  public FoodBillListAdapter$BillListViewHolder_ViewBinding(FoodBillListAdapter.BillListViewHolder target, View source)
  {
    this.target = target;
    // Each lookup throws if the id is missing under source or the view is not a TextView, so a
    // layout that lacks one of the four views fails when the holder is created.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.repay = Utils.findRequiredViewAsType(source, R.id.repay, "field 'repay'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    FoodBillListAdapter.BillListViewHolder target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.title = null;
    target.repay = null;
    target.time = null;
    target.money = null;
  }
}
