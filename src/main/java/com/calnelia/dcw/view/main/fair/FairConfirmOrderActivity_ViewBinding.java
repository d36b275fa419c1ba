/*
 * Binds the order confirmation activity's views: the delivery or self-pickup radio group, the
 * payment and goods lists, price and coupon fields, remark and proxy inputs, delivery time and
 * goods count. It also connects a top image whose clicks go to the activity's `onClick`. The
 * one-argument constructor uses the window's decor view as the lookup root, so the content view
 * must already be set. `unbind` nulls every bound field, removes the listener and refuses a second
 * call.
 */
package com.calnelia.dcw.view.main.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.textview.AutoFitTextView;

public class FairConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by `unbind`; a null value means the bindings are already released.
   */
  private FairConfirmOrderActivity target;

  /**
   * Held so `unbind` can detach the click listener from this exact view.
   */
  private View ivTopView;

  @UiThread
  public FairConfirmOrderActivity_ViewBinding(FairConfirmOrderActivity target) {
    // Looks the views up from the whole window, so this must run after the activity has set its
    // content view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FairConfirmOrderActivity_ViewBinding(final FairConfirmOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from `source` or the found view is not of
    // the stated class.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", FrameLayout.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The field name and the id differ; only the id decides which view is found.
    target.tvFerightPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvFerightPrice'", TextView.class);
    target.tvActPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_price, "field 'tvActPrice'", TextView.class);
    target.tvReliefCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_relief_coupons_price, "field 'tvReliefCouponsPrice'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    // The field `tvCouponHint` takes the view with id `tv_coupon`.
    target.tvCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCouponHint'", TextView.class);
    // Bound as a plain `View` with no cast, so any view type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Requires the custom `AutoFitTextView`; a plain `TextView` with this id would fail the type
    // check.
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", AutoFitTextView.class);
    // The field `tvPay` is bound to the view with id `pay`.
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'tvPay'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.rbDelivery = Utils.findRequiredViewAsType(source, R.id.rb_delivery, "field 'rbDelivery'", RadioButton.class);
    target.rbSelfLifting = Utils.findRequiredViewAsType(source, R.id.rb_self_lifting, "field 'rbSelfLifting'", RadioButton.class);
    target.llActiveRewardList = Utils.findRequiredViewAsType(source, R.id.ll_active_reward_list, "field 'llActiveRewardList'", LinearLayout.class);
    target.mDiscountLl = Utils.findRequiredViewAsType(source, R.id.discount_ll, "field 'mDiscountLl'", LinearLayout.class);
    target.mDiscountCondition = Utils.findRequiredViewAsType(source, R.id.discount_condition, "field 'mDiscountCondition'", TextView.class);
    target.mDiscountMore = Utils.findRequiredViewAsType(source, R.id.discount_more, "field 'mDiscountMore'", TextView.class);
    target.mRemaksLayout = Utils.findRequiredViewAsType(source, R.id.remaks_layout, "field 'mRemaksLayout'", LinearLayout.class);
    target.mProxyorderLayout = Utils.findRequiredViewAsType(source, R.id.proxyorder_layout, "field 'mProxyorderLayout'", LinearLayout.class);
    target.mEtProxy = Utils.findRequiredViewAsType(source, R.id.et_proxy, "field 'mEtProxy'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'mLayoutTime'", LinearLayout.class);
    target.mTvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'", TextView.class);
    target.mTvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'mTvTimeDesc'", TextView.class);
    target.mGoodsNumb = Utils.findRequiredViewAsType(source, R.id.goods_numb, "field 'mGoodsNumb'", TextView.class);
    // One lookup provides both the image field and the click target; the description text is used
    // only in the error message.
    View view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(view, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the activity's shared `onClick` handler receives
        // the view that was tapped.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FairConfirmOrderActivity target = this.target;
    // Guards against a double `unbind`, which would otherwise fail later on the nulled listener
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the activity even if the activity object
    // stays reachable.
    target.radioGroup = null;
    target.llContainer = null;
    target.rvPay = null;
    target.rvGoods = null;
    target.tvTotalPrice = null;
    target.tvFerightPrice = null;
    target.tvActPrice = null;
    target.tvReliefCouponsPrice = null;
    target.tvCouponName = null;
    target.llCouponInfo = null;
    target.tvCouponHint = null;
    target.line = null;
    target.tvRealMoney = null;
    target.tvPay = null;
    target.mTvTip = null;
    target.rbDelivery = null;
    target.rbSelfLifting = null;
    target.llActiveRewardList = null;
    target.mDiscountLl = null;
    target.mDiscountCondition = null;
    target.mDiscountMore = null;
    target.mRemaksLayout = null;
    target.mProxyorderLayout = null;
    target.mEtProxy = null;
    target.mEtRemark = null;
    target.mLayoutTime = null;
    target.mTvDeliverTime = null;
    target.mTvTimeDesc = null;
    target.mGoodsNumb = null;
    target.mIvTop = null;

    // Detaching the listener removes the view's hold on the activity through the anonymous class.
    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
