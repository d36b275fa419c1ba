/*
 * Binds the farmer detail fragment's header, tab and coupon views into its fields. All are
 * required lookups that fail with the quoted description when the layout lacks an id.
 * tv_call_seller is both a field and a click target: its view is stored in callSellerView and
 * given a listener that calls onViewClicked. unbind clears every field, detaches that listener and
 * drops the stored view.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FarmerDetailFragment_ViewBinding implements Unbinder {
  private FarmerDetailFragment target;

  private View callSellerView;

  @UiThread
  public FarmerDetailFragment_ViewBinding(final FarmerDetailFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvFarmerName = Utils.findRequiredViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_call_seller, "field 'tvCallSeller' and method 'onViewClicked'");
    target.tvCallSeller = Utils.castView(view, R.id.tv_call_seller, "field 'tvCallSeller'", TextView.class);
    // The view is kept because unbind needs it to detach the listener after the target's fields
    // are cleared.
    callSellerView = view;
    // DebouncingOnClickListener lets only the first of several rapid taps reach doClick, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvShopIntro = Utils.findRequiredViewAsType(source, R.id.tv_shop_intro, "field 'tvShopIntro'", TextView.class);
    target.tvFreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_free_amount, "field 'tvFreeAmount'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mNewCoupon = Utils.findRequiredViewAsType(source, R.id.new_coupon, "field 'mNewCoupon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmerDetailFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvFarmerName = null;
    target.ratingBar = null;
    target.tvCallSeller = null;
    target.tvShopIntro = null;
    target.tvFreeAmount = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mNewCoupon = null;

    // Removing the listener ends its hold on the fragment through the final target captured by the
    // anonymous class.
    callSellerView.setOnClickListener(null);
    callSellerView = null;
  }
}
