/*
 * Binds the order-detail fragment's view fields to views looked up by id under the given root
 * view, and clears them again on unbind. The constructor fills each field through ButterKnife's
 * Utils lookups. These throw if a required id is missing from the layout, or if the view has the
 * wrong class, and the quoted field name goes into the error message. unbind() drops the target
 * first and then nulls every field, so it can run only once per binding.
 */
package com.calnelia.dcw.view.me.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null once unbind() has run, and that is how a
   * second unbind is detected.
   */
  private OrderDetailFragment target;

  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // Looked up without a type, so bottomLine stays a plain View. Any view class under this id is
    // accepted.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    // The typed lookup casts the found view to TextView. If the layout puts another view class
    // under button_1, binding fails here instead of later at use.
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button_1, "field 'button1'", TextView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button_2, "field 'button2'", TextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button_3, "field 'button3'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderRemark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'orderRemark'", TextView.class);
    target.peopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'peopleName'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.informationContainer = Utils.findRequiredViewAsType(source, R.id.information_container, "field 'informationContainer'", LinearLayout.class);
    target.chooseAddress = Utils.findRequiredViewAsType(source, R.id.choose_address, "field 'chooseAddress'", TextView.class);
    target.moreAddress = Utils.findRequiredViewAsType(source, R.id.more_address, "field 'moreAddress'", ImageView.class);
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressContainer'", LinearLayout.class);
    // The shop list RecyclerView is only bound here. Its layout manager and adapter must be set by
    // the fragment.
    target.mShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'mShopRecyclerView'", RecyclerView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodityPrice'", TextView.class);
    target.emsPrice = Utils.findRequiredViewAsType(source, R.id.ems_price, "field 'emsPrice'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.payWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // Guards against double unbind. The reference was cleared on the first call, so a second call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if nulling fails partway, the binding counts as
    // released.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy. Code that
    // touches these fields after unbind will hit null.
    target.bottomLine = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.bottom = null;
    target.imgStatus = null;
    target.orderStatus = null;
    target.orderRemark = null;
    target.peopleName = null;
    target.phoneNum = null;
    target.address = null;
    target.informationContainer = null;
    target.chooseAddress = null;
    target.moreAddress = null;
    target.addressContainer = null;
    target.mShopRecyclerView = null;
    target.commodityPrice = null;
    target.emsPrice = null;
    target.couponPrice = null;
    target.totalPrice = null;
    target.realPrice = null;
    target.orderNo = null;
    target.createTime = null;
    target.payTime = null;
    target.payWay = null;
  }
}
