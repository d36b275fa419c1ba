/*
 * Fills ConfirmOrderActivity's view fields from the views under a root view, which defaults to the
 * activity's decor view, and clears them again on unbind. Five views (the address container, the
 * right arrow, the use-coupons text, the coupon container and the pay button) also get a
 * DebouncingOnClickListener that calls target.click(v), so one handler receives every click and
 * can tell the views apart by the View passed in. Each of those five views is kept in its own
 * field here, so unbind can detach its listener after the activity's fields are cleared. A missing
 * view or a view of the wrong type makes the constructor fail.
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

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View addressContainerView;

  private View rightArrowView;

  private View useCouponsView;

  private View couponContainerView;

  private View payView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The decor view is the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same View object is both cast into the activity's
    // field and given the listener.
    View view;
    target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mInformationContainer = Utils.findRequiredViewAsType(source, R.id.information_container, "field 'mInformationContainer'", LinearLayout.class);
    target.mChooseAddress = Utils.findRequiredViewAsType(source, R.id.choose_address, "field 'mChooseAddress'", TextView.class);
    target.moreAddress = Utils.findRequiredViewAsType(source, R.id.more_address, "field 'moreAddress'", ImageView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // binding, and the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.address_container, "field 'mAddressContainer' and method 'click'");
    target.mAddressContainer = Utils.castView(view, R.id.address_container, "field 'mAddressContainer'", LinearLayout.class);
    addressContainerView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPaySumPrice = Utils.findRequiredViewAsType(source, R.id.pay_sum_price, "field 'mPaySumPrice'", TextView.class);
    target.mCommodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'mCommodityPrice'", TextView.class);
    // mFeightPrice is bound to the view whose id is main_price.
    target.mFeightPrice = Utils.findRequiredViewAsType(source, R.id.main_price, "field 'mFeightPrice'", TextView.class);
    target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", TextView.class);
    target.ticketHand = Utils.findRequiredViewAsType(source, R.id.ticket_hand, "field 'ticketHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_arrow, "field 'rightArrow' and method 'click'");
    target.rightArrow = Utils.castView(view, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_coupons, "field 'mUseCoupons' and method 'click'");
    target.mUseCoupons = Utils.castView(view, R.id.use_coupons, "field 'mUseCoupons'", TextView.class);
    useCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mCouponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'mCouponName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_container, "field 'couponContainer' and method 'click'");
    target.couponContainer = Utils.castView(view, R.id.coupon_container, "field 'couponContainer'", LinearLayout.class);
    couponContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recyclerView, "field 'mPayRecyclerView'", RecyclerView.class);
    target.mCommodityCount = Utils.findRequiredViewAsType(source, R.id.commodity_count, "field 'mCommodityCount'", TextView.class);
    target.mShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'mShopRecyclerView'", RecyclerView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'mFreight'", TextView.class);
    target.mCouponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'mCouponPrice'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ScrollView.class);
    // line is bound as a plain View with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'click'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    // The pay button's taps also go to click, which decides what the pay action does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mAllMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'mAllMoney'", TextView.class);
    target.allFreight = Utils.findRequiredViewAsType(source, R.id.all_freight, "field 'allFreight'", TextView.class);
    target.confirmContainer = Utils.findRequiredViewAsType(source, R.id.confirm_container, "field 'confirmContainer'", RelativeLayout.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
    target.tvRedPacketNum = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_num, "field 'tvRedPacketNum'", TextView.class);
    target.rlRedPacketContainer = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_container, "field 'rlRedPacketContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing makes a second unbind throw rather than repeat the work.
    this.target = null;

    target.mPeopleName = null;
    target.mPhoneNum = null;
    target.mAddress = null;
    target.mInformationContainer = null;
    target.mChooseAddress = null;
    target.moreAddress = null;
    target.mAddressContainer = null;
    target.mPaySumPrice = null;
    target.mCommodityPrice = null;
    target.mFeightPrice = null;
    target.ticket = null;
    target.ticketHand = null;
    target.rightArrow = null;
    target.mUseCoupons = null;
    target.mCouponName = null;
    target.couponContainer = null;
    target.mPayRecyclerView = null;
    target.mCommodityCount = null;
    target.mShopRecyclerView = null;
    target.mPrice = null;
    target.weight = null;
    target.mFreight = null;
    target.mCouponPrice = null;
    target.contentContainer = null;
    target.line = null;
    target.pay = null;
    target.mAllMoney = null;
    target.allFreight = null;
    target.confirmContainer = null;
    target.tvRedPacket = null;
    target.tvRedPacketNum = null;
    target.rlRedPacketContainer = null;

    // The listeners are detached after the fields are cleared, so these views no longer call into
    // the activity. Each stored view is then released.
    addressContainerView.setOnClickListener(null);
    addressContainerView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    useCouponsView.setOnClickListener(null);
    useCouponsView = null;
    couponContainerView.setOnClickListener(null);
    couponContainerView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
