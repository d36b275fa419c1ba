/*
 * Binds the second fresh-home fragment's layout views to fields on the fragment and sends their
 * clicks to it. The constructor looks up each view by id under the given root, casts it where a
 * typed field needs it, and stores it on the fragment. Every clickable view gets a debouncing
 * listener that calls the fragment's single onViewClicked, which tells the views apart by id. The
 * clickable views are also kept here so that unbind can detach their listeners after clearing the
 * fragment's fields.
 */
package com.calnelia.dcw.fresh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.youth.banner.Banner;

/**
 * Holds the bound fragment between construction and unbind; unbind sets it to null, and a null
 * value marks the bindings as released.
 */
public class FreshHomeFragment2_ViewBinding implements Unbinder {
  private FreshHomeFragment2 target;

  /**
   * This field and the eleven below keep the views that have click listeners, so unbind can remove
   * each listener without another lookup.
   */
  private View monthView;

  private View productView;

  private View comboView;

  private View searchContainerView;

  private View searchTitleView;

  private View shareView;

  private View topButtonView;

  private View hotDescView;

  private View openShopView;

  private View sortView;

  private View backView;

  private View messageView;

  @UiThread
  public FreshHomeFragment2_ViewBinding(final FreshHomeFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step; the quoted text names the field in the
    // error if the lookup fails.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    View view;
    // Views that need both a field and a listener are found once, cast for the field, stored for
    // unbind and then wired, so the listener sits on the same instance the fragment holds.
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onViewClicked'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    monthView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap gives the fragment one
    // onViewClicked call.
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
    // These views get fields only and no listener; unbind just clears their fields.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.float_btn_container, "field 'mLlContainer'", LinearLayout.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_container, "field 'mSearchContainer' and method 'onViewClicked'");
    target.mSearchContainer = Utils.castView(view, R.id.search_container, "field 'mSearchContainer'", LinearLayout.class);
    searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_title, "field 'mSearchTitle' and method 'onViewClicked'");
    target.mSearchTitle = Utils.castView(view, R.id.search_title, "field 'mSearchTitle'", LinearLayout.class);
    searchTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchTitleContainer = Utils.findRequiredViewAsType(source, R.id.search_title_container, "field 'mSearchTitleContainer'", FrameLayout.class);
    target.mFreshTitle = Utils.findRequiredViewAsType(source, R.id.fresh_title, "field 'mFreshTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_good_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top, "field 'mTop' and method 'onViewClicked'");
    target.mTop = Utils.castView(view, R.id.top, "field 'mTop'", ImageView.class);
    topButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_desc, "field 'mHotDesc' and method 'onViewClicked'");
    target.mHotDesc = Utils.castView(view, R.id.hot_desc, "field 'mHotDesc'", TextView.class);
    hotDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four ad text views and the four ad image views below are plain field bindings with no
    // click handling.
    target.mADOne = Utils.findRequiredViewAsType(source, R.id.ad_one, "field 'mADOne'", TextView.class);
    target.mADTwo = Utils.findRequiredViewAsType(source, R.id.ad_two, "field 'mADTwo'", TextView.class);
    target.mADThree = Utils.findRequiredViewAsType(source, R.id.ad_three, "field 'mADThree'", TextView.class);
    target.mADFour = Utils.findRequiredViewAsType(source, R.id.ad_four, "field 'mADFour'", TextView.class);
    target.mADIvOne = Utils.findRequiredViewAsType(source, R.id.ad_iv_one, "field 'mADIvOne'", ImageView.class);
    target.mADIvTwo = Utils.findRequiredViewAsType(source, R.id.ad_iv_two, "field 'mADIvTwo'", ImageView.class);
    target.mADIvThree = Utils.findRequiredViewAsType(source, R.id.ad_iv_three, "field 'mADIvThree'", ImageView.class);
    target.mADIvFour = Utils.findRequiredViewAsType(source, R.id.ad_iv_four, "field 'mADIvFour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_shop, "field 'mLlOpenShop' and method 'onViewClicked'");
    target.mLlOpenShop = Utils.castView(view, R.id.ll_open_shop, "field 'mLlOpenShop'", LinearLayout.class);
    openShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llActBannerContainer = Utils.findRequiredViewAsType(source, R.id.ll_act_banner_container, "field 'llActBannerContainer'", LinearLayout.class);
    target.mActBanner = Utils.findRequiredViewAsType(source, R.id.act_banner, "field 'mActBanner'", Banner.class);
    // ll_sort, fresh_home_back and message get a listener but no field on the fragment, so the
    // fragment can react to them only through onViewClicked's view argument.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fresh_home_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the fragment after this binding has let go of it.
    FreshHomeFragment2 target = this.target;
    // A second unbind call fails here, because the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the fragment so it does not keep views past the layout's
    // lifetime.
    target.mBanner = null;
    target.llMonth = null;
    target.llProduct = null;
    target.llCombo = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.mLlContainer = null;
    target.mSearch = null;
    target.mSearchContainer = null;
    target.mSearchTitle = null;
    target.mSearchTitleContainer = null;
    target.mFreshTitle = null;
    target.mRecyclerView = null;
    target.mTopView = null;
    target.mShare = null;
    target.mTop = null;
    target.mHotDesc = null;
    target.mADOne = null;
    target.mADTwo = null;
    target.mADThree = null;
    target.mADFour = null;
    target.mADIvOne = null;
    target.mADIvTwo = null;
    target.mADIvThree = null;
    target.mADIvFour = null;
    target.mLlOpenShop = null;
    target.llActBannerContainer = null;
    target.mActBanner = null;

    // Detaches each listener before dropping the stored view; otherwise the views would keep the
    // anonymous listeners, and through them the fragment.
    monthView.setOnClickListener(null);
    monthView = null;
    productView.setOnClickListener(null);
    productView = null;
    comboView.setOnClickListener(null);
    comboView = null;
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
    searchTitleView.setOnClickListener(null);
    searchTitleView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    topButtonView.setOnClickListener(null);
    topButtonView = null;
    hotDescView.setOnClickListener(null);
    hotDescView = null;
    openShopView.setOnClickListener(null);
    openShopView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    backView.setOnClickListener(null);
    backView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
