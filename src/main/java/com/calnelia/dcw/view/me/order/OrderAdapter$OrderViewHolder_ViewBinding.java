/*
 * Fills the order row's view fields from the source view by id and clears them again on unbind.
 * Each lookup is optional, so a layout lacking an id leaves that field null instead of failing.
 * unbind may run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.calnelia.dcw.view.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderViewHolder target;

  @UiThread
  public OrderAdapter$OrderViewHolder_ViewBinding(OrderAdapter.OrderViewHolder target, View source) {
    // Holds the holder so unbind can null the same fields later; unbind sets this back to null to
    // mark the bindings as cleared.
    this.target = target;

    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findOptionalViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.allMoney = Utils.findOptionalViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.returnGood = Utils.findOptionalViewAsType(source, R.id.return_goods, "field 'returnGood'", TextView.class);
    target.grey = Utils.findOptionalViewAsType(source, R.id.btn_grey, "field 'grey'", TextView.class);
    target.light = Utils.findOptionalViewAsType(source, R.id.btn_light, "field 'light'", TextView.class);
    target.tvFriendPay = Utils.findOptionalViewAsType(source, R.id.btn_friend_pay, "field 'tvFriendPay'", TextView.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.btn_container, "field 'container'", RelativeLayout.class);
    target.goodContainer = Utils.findOptionalViewAsType(source, R.id.goods_container, "field 'goodContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the holder's views are released.
    OrderAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.status = null;
    target.allMoney = null;
    target.returnGood = null;
    target.grey = null;
    target.light = null;
    target.tvFriendPay = null;
    target.container = null;
    target.goodContainer = null;
  }
}
