/*
 * Connects the fragment's annotated view fields and its click handler to an inflated view
 * hierarchy, and disconnects them later. The constructor looks up each bound field by id in source
 * and fails if a required view is missing or has the wrong type. Five of these views also get a
 * debounced click listener that forwards to onViewClicked. Those five are kept in fields here so
 * that unbind can remove their listeners after clearing the fragment's references. unbind can run
 * only once per binding.
 */
package com.calnelia.dcw.view.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ExpressDeliveryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private ExpressDeliveryFragment target;

  /**
   * Views that carry click listeners, held here so unbind can detach them even after the
   * fragment's own fields are nulled.
   */
  private View viewAddressContainer;
  private View viewRightArrow;
  private View viewUseCoupons;
  private View viewCouponContainer;
  private View viewPay;

  @UiThread
  public ExpressDeliveryFragment_ViewBinding(final ExpressDeliveryFragment target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'tvReceivePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.information_container, "field 'llAddressContainer'", LinearLayout.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.choose_address, "field 'tvChooseAddress'", TextView.class);
    target.ivMoreAddress = Utils.findRequiredViewAsType(source, R.id.more_address, "field 'ivMoreAddress'", ImageView.class);
    // Clickable views are first looked up as plain View and then cast, so the listener goes onto
    // the same reference that is stored for unbind.
    view = Utils.findRequiredView(source, R.id.address_container, "field 'addressContainer' and method 'onViewClicked'");
    target.addressContainer = Utils.castView(view, R.id.address_container, "field 'addressContainer'", LinearLayout.class);
    viewAddressContainer = view;
    // Each listener filters out rapid repeat clicks and passes the clicked view on, so
    // onViewClicked tells the five views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaySumPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum_price, "field 'tvPaySumPrice'", TextView.class);
    target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'tvCommodityPrice'", TextView.class);
    target.mainPrice = Utils.findRequiredViewAsType(source, R.id.main_price, "field 'mainPrice'", TextView.class);
    target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", TextView.class);
    target.ticketHand = Utils.findRequiredViewAsType(source, R.id.ticket_hand, "field 'ticketHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_arrow, "field 'rightArrow' and method 'onViewClicked'");
    target.rightArrow = Utils.castView(view, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    viewRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_coupons, "field 'useCoupons' and method 'onViewClicked'");
    target.useCoupons = Utils.castView(view, R.id.use_coupons, "field 'useCoupons'", TextView.class);
    viewUseCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_container, "field 'couponContainer' and method 'onViewClicked'");
    target.couponContainer = Utils.castView(view, R.id.coupon_container, "field 'couponContainer'", LinearLayout.class);
    viewCouponContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recyclerView, "field 'payRecyclerView'", RecyclerView.class);
    target.tvCommodityCount = Utils.findRequiredViewAsType(source, R.id.tv_commodity_count, "field 'tvCommodityCount'", TextView.class);
    target.shopRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'shopRecyclerView'", RecyclerView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ScrollView.class);
    // line is bound as a plain View, so no type cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvAllFreight = Utils.findRequiredViewAsType(source, R.id.tv_all_freight, "field 'tvAllFreight'", TextView.class);
    target.rlConfirmContainer = Utils.findRequiredViewAsType(source, R.id.rl_confirm_container, "field 'rlConfirmContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressDeliveryFragment target = this.target;
    // A second unbind call fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy while the
    // fragment object lives on.
    target.tvTip = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvAddress = null;
    target.llAddressContainer = null;
    target.tvChooseAddress = null;
    target.ivMoreAddress = null;
    target.addressContainer = null;
    target.tvPaySumPrice = null;
    target.tvCommodityPrice = null;
    target.mainPrice = null;
    target.ticket = null;
    target.ticketHand = null;
    target.rightArrow = null;
    target.useCoupons = null;
    target.couponName = null;
    target.couponContainer = null;
    target.payRecyclerView = null;
    target.tvCommodityCount = null;
    target.shopRecyclerView = null;
    target.tvGoodsPrice = null;
    target.tvWeight = null;
    target.tvFreight = null;
    target.tvCouponPrice = null;
    target.contentContainer = null;
    target.line = null;
    target.tvPay = null;
    target.tvAllMoney = null;
    target.tvAllFreight = null;
    target.rlConfirmContainer = null;

    // Removing the listeners ends the views' references to the listener objects and, through them,
    // to the fragment.
    viewAddressContainer.setOnClickListener(null);
    viewAddressContainer = null;
    viewRightArrow.setOnClickListener(null);
    viewRightArrow = null;
    viewUseCoupons.setOnClickListener(null);
    viewUseCoupons = null;
    viewCouponContainer.setOnClickListener(null);
    viewCouponContainer = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
