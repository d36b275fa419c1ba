/*
 * ButterKnife binding for OrderStoreAdapter.ViewHolder. The constructor finds the name, address
 * and phone TextViews in the item view and stores them in the holder's fields. unbind clears those
 * fields and may run only once.
 */
package com.calnelia.dcw.view.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class OrderStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderStoreAdapter.ViewHolder target;

  @UiThread
  public OrderStoreAdapter$ViewHolder_ViewBinding(OrderStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or is not a TextView; the quoted field name is used in the error
    // message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStoreAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
  }
}
