/*
 * Binds each of the fragment's view fields to the view with the matching id in the inflated
 * layout, and routes clicks on four of those views to onViewClicked. unbind undoes both steps. A
 * required lookup throws if the id is missing or the view has the wrong type, and the description
 * string passed with it names the field and method so the message shows which binding failed. The
 * four clickable views are also kept in their own fields, so unbind can still detach their
 * listeners after the fragment's fields have been nulled.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshDeliveryHomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings were already cleared.
   */
  private FreshDeliveryHomeFragment target;

  private View viewTvDropDown;

  private View viewIvDropDown;

  private View viewIvMore;

  private View viewRlAddressContainer;

  @UiThread
  public FreshDeliveryHomeFragment_ViewBinding(final FreshDeliveryHomeFragment target,
                                               View source) {
    this.target = target;

    View view;
    target.payRv = Utils.findRequiredViewAsType(source, R.id.pay_rv, "field 'payRv'", RecyclerView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
    // This view serves both as a field and as a click source, so it is looked up once as a plain
    // View, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_drop_down, "field 'ivDropDown' and method 'onViewClicked'");
    target.ivDropDown = Utils.castView(view, R.id.iv_drop_down, "field 'ivDropDown'", ImageView.class);
    viewIvDropDown = view;
    // Butter Knife's debouncing listener ignores a click fired before the previous one has been
    // re-enabled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUsableCoupon = Utils.findRequiredViewAsType(source, R.id.tv_usable_coupon, "field 'tvUsableCoupon'", TextView.class);
    target.llUsableCoupon = Utils.findRequiredViewAsType(source, R.id.ll_usable_coupon, "field 'llUsableCoupon'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    // Bound as a plain View, so no type cast is applied.
    target.gapView = Utils.findRequiredView(source, R.id.gap_view, "field 'gapView'");
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.llDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_address_container, "field 'rlAddressContainer' and method 'onViewClicked'");
    target.rlAddressContainer = Utils.castView(view, R.id.rl_address_container, "field 'rlAddressContainer'", RelativeLayout.class);
    viewRlAddressContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drop_down, "field 'tvDropDown' and method 'onViewClicked'");
    target.tvDropDown = Utils.castView(view, R.id.tv_drop_down, "field 'tvDropDown'", TextView.class);
    viewTvDropDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException. After this call
   * tvDeliveryTime is null, which receiveOrderSuccess checks before use.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreshDeliveryHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payRv = null;
    target.tvGoodsCount = null;
    target.orderRv = null;
    target.ivDropDown = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llContainer = null;
    target.ivMore = null;
    target.tvUsableCoupon = null;
    target.llUsableCoupon = null;
    target.tvTotalPrice = null;
    target.tvCouponPrice = null;
    target.gapView = null;
    target.tvDeliveryTime = null;
    target.llDiscountCoupon = null;
    target.rlAddressContainer = null;
    target.tvDropDown = null;

    // Removing the listeners stops the detached views from keeping listener objects that still
    // reference the fragment.
    viewIvDropDown.setOnClickListener(null);
    viewIvDropDown = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewRlAddressContainer.setOnClickListener(null);
    viewRlAddressContainer = null;
    viewTvDropDown.setOnClickListener(null);
    viewTvDropDown = null;
  }
}
