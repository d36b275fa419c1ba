/*
 * Binds the first fresh-home fragment's banner, search and shortcut rows, shop and delivery text
 * views, tab layout and pager to its fields. The search, month, product and combo rows also
 * forward clicks to the fragment's onViewClicked through debouncing listeners. Their views are
 * kept here so unbind can remove those listeners after nulling every field it set.
 */
package com.calnelia.dcw.fresh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.youth.banner.Banner;

/**
 * Links one fragment to its views for the lifetime of one inflated layout.
 */
public class FreshHomeFragment_ViewBinding implements Unbinder {
  private FreshHomeFragment target;

  /**
   * These four fields are the only views here with listeners; unbind uses them to detach the
   * listeners.
   */
  private View searchView;

  private View monthView;

  private View productView;

  private View comboView;

  /**
   * Call on the UI thread after inflation; any missing id or wrong view type throws during
   * construction.
   */
  @UiThread
  public FreshHomeFragment_ViewBinding(final FreshHomeFragment target, View source) {
    this.target = target;

    // The banner is bound without a listener; only the four rows below report clicks.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    View view;
    // ll_search gets both a field and a listener on the same view instance.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onViewClicked'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onViewClicked'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_combo, "field 'llCombo' and method 'onViewClicked'");
    target.llCombo = Utils.castView(view, R.id.ll_combo, "field 'llCombo'", LinearLayout.class);
    comboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Icons, shop and delivery text, tabs and pager are plain lookups with no click handling.
    target.ivMonth = Utils.findRequiredViewAsType(source, R.id.iv_month, "field 'ivMonth'", ImageView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvDeliverPrice'", TextView.class);
    target.tvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'tvDeliverTime'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Can be called once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreshHomeFragment target = this.target;
    // Guards against a repeat call: the target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.llSearch = null;
    target.llMonth = null;
    target.llProduct = null;
    target.llCombo = null;
    target.ivMonth = null;
    target.ivGo = null;
    target.tvLoc = null;
    target.tvShopName = null;
    target.tvDeliverPrice = null;
    target.tvDeliverTime = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removes each row's listener before dropping its reference, so the rows stop holding the
    // fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    productView.setOnClickListener(null);
    productView = null;
    comboView.setOnClickListener(null);
    comboView = null;
  }
}
