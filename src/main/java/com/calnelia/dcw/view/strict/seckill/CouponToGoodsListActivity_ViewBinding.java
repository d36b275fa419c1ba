/*
 * Connects CouponToGoodsListActivity's @BindView fields to views found under the given source view
 * and routes pay-button clicks to its onClick. unbind reverses this once: it nulls every field,
 * detaches the click listener and throws on a second call.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponToGoodsListActivity_ViewBinding implements Unbinder {
  private CouponToGoodsListActivity target;

  private View couponPayView;

  @UiThread
  public CouponToGoodsListActivity_ViewBinding(CouponToGoodsListActivity target) {
    // Looks views up from the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponToGoodsListActivity_ViewBinding(final CouponToGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.mCouponSeach = Utils.findRequiredViewAsType(source, R.id.coupon_seach, "field 'mCouponSeach'", EditText.class);
    target.mConponCondition = Utils.findRequiredViewAsType(source, R.id.conpon_condition, "field 'mConponCondition'", TextView.class);
    target.mConponConditionLl = Utils.findRequiredViewAsType(source, R.id.conpon_condition_ll, "field 'mConponConditionLl'", LinearLayout.class);
    target.mCouponRecyclerview = Utils.findRequiredViewAsType(source, R.id.coupon_recyclerview, "field 'mCouponRecyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_smartref, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mCouponShoppCart = Utils.findRequiredViewAsType(source, R.id.coupon_shopp_cart, "field 'mCouponShoppCart'", ImageView.class);
    target.mCouponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'mCouponPrice'", TextView.class);
    // The pay button is fetched untyped first because the same view receives both the field value
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.coupon_pay, "field 'mCouponPay' and method 'onClick'");
    target.mCouponPay = Utils.castView(view, R.id.coupon_pay, "field 'mCouponPay'", TextView.class);
    // Kept so unbind can remove the listener.
    couponPayView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSeachLineralyout = Utils.findRequiredViewAsType(source, R.id.seach_lineralyout, "field 'mSeachLineralyout'", LinearLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mBottomRelativielayout = Utils.findRequiredViewAsType(source, R.id.bottom_relativielayout, "field 'mBottomRelativielayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponToGoodsListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponSeach = null;
    target.mConponCondition = null;
    target.mConponConditionLl = null;
    target.mCouponRecyclerview = null;
    target.mSmartRefreshLayout = null;
    target.mCouponShoppCart = null;
    target.mCouponPrice = null;
    target.mCouponPay = null;
    target.mSeachLineralyout = null;
    target.mText = null;
    target.mBottomRelativielayout = null;

    // Detaching the listener drops the reference its inner class holds to target.
    couponPayView.setOnClickListener(null);
    couponPayView = null;
  }
}
