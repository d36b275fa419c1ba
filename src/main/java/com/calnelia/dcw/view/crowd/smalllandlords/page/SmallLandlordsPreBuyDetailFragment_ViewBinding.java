/*
 * Connects the booking-detail fragment to its inflated layout: the constructor looks up each view
 * by id, checks its type and stores it in the matching fragment field. unbind sets all those
 * fields back to null. Binding must happen on the UI thread against a view that holds every listed
 * id. After unbind the fragment keeps no reference to the old views and the binding forgets the
 * fragment, so a second unbind is rejected.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SmallLandlordsPreBuyDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null once unbind has run, and that is how a repeated unbind is
   * detected.
   */
  private SmallLandlordsPreBuyDetailFragment target;
  
  /**
   * Throws IllegalStateException at the first id that is missing from view or whose view is not of
   * the requested class, with the quoted field name used in the message; fields assigned before
   * that point stay set.
   */
  @UiThread
  public SmallLandlordsPreBuyDetailFragment_ViewBinding(SmallLandlordsPreBuyDetailFragment fragment, View view) {
    this.target = fragment;
    // findRequiredViewAsType both finds and casts the view, so a layout change that swaps a widget
    // type shows up here rather than at first use of the field.
    fragment.mIvCommodity = Utils.findRequiredViewAsType(view, R.id.iv_commodity, "field 'mIvCommodity'", ImageView.class);
    fragment.mTvBuyStatus = Utils.findRequiredViewAsType(view, R.id.tv_buy_status, "field 'mTvBuyStatus'", TextView.class);
    fragment.mTvCommodityName = Utils.findRequiredViewAsType(view, R.id.tv_commodity_name, "field 'mTvCommodityName'", TextView.class);
    fragment.mTvSpec = Utils.findRequiredViewAsType(view, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
    fragment.mTvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'mTvNum'", TextView.class);
    fragment.mTvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    fragment.mLlCommodityInfo = Utils.findRequiredViewAsType(view, R.id.ll_commodity_info, "field 'mLlCommodityInfo'", LinearLayout.class);
    fragment.mTvPrebuyNum = Utils.findRequiredViewAsType(view, R.id.tv_prebuy_num, "field 'mTvPrebuyNum'", TextView.class);
    fragment.mTvPrebuyAmount = Utils.findRequiredViewAsType(view, R.id.tv_prebuy_amount, "field 'mTvPrebuyAmount'", TextView.class);
    fragment.mTvSelfsaleNum = Utils.findRequiredViewAsType(view, R.id.tv_selfsale_num, "field 'mTvSelfsaleNum'", TextView.class);
    fragment.mTvChannelsaleNum = Utils.findRequiredViewAsType(view, R.id.tv_channelsale_num, "field 'mTvChannelsaleNum'", TextView.class);
    fragment.mTvContinuePrebuy = Utils.findRequiredViewAsType(view, R.id.tv_continue_prebuy, "field 'mTvContinuePrebuy'", TextView.class);
    fragment.mLlPrebuyDetail = Utils.findRequiredViewAsType(view, R.id.ll_prebuy_detail, "field 'mLlPrebuyDetail'", LinearLayout.class);
    fragment.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    fragment.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // NestedScrollView here is the name of the resource id, separate from the widget class of the
    // same name.
    fragment.mNestedScrollView = Utils.findRequiredViewAsType(view, R.id.NestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    fragment.mTvCheckBuyDetail = Utils.findRequiredViewAsType(view, R.id.tv_check_buy_detail, "field 'mTvCheckBuyDetail'", TextView.class);
    fragment.mTvBuyRecord = Utils.findRequiredViewAsType(view, R.id.tv_buy_record, "field 'mTvBuyRecord'", TextView.class);
    fragment.mTvProjectTag = Utils.findRequiredViewAsType(view, R.id.tv_project_tag, "field 'mTvProjectTag'", TextView.class);
  }
  
  /**
   * Must be called at most once per binding; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmallLandlordsPreBuyDetailFragment smallLandlordsPreBuyDetailFragment = this.target;
    if (smallLandlordsPreBuyDetailFragment != null) {
      // target is cleared before the fields so the binding holds no fragment reference and any
      // later unbind reaches the throw below.
      this.target = null;
      // Each view field is nulled so the fragment stops referencing views of a layout it no longer
      // shows.
      smallLandlordsPreBuyDetailFragment.mIvCommodity = null;
      smallLandlordsPreBuyDetailFragment.mTvBuyStatus = null;
      smallLandlordsPreBuyDetailFragment.mTvCommodityName = null;
      smallLandlordsPreBuyDetailFragment.mTvSpec = null;
      smallLandlordsPreBuyDetailFragment.mTvNum = null;
      smallLandlordsPreBuyDetailFragment.mTvDate = null;
      smallLandlordsPreBuyDetailFragment.mLlCommodityInfo = null;
      smallLandlordsPreBuyDetailFragment.mTvPrebuyNum = null;
      smallLandlordsPreBuyDetailFragment.mTvPrebuyAmount = null;
      smallLandlordsPreBuyDetailFragment.mTvSelfsaleNum = null;
      smallLandlordsPreBuyDetailFragment.mTvChannelsaleNum = null;
      smallLandlordsPreBuyDetailFragment.mTvContinuePrebuy = null;
      smallLandlordsPreBuyDetailFragment.mLlPrebuyDetail = null;
      smallLandlordsPreBuyDetailFragment.mCollapsingToolbarLayout = null;
      smallLandlordsPreBuyDetailFragment.mAppBarLayout = null;
      smallLandlordsPreBuyDetailFragment.mRecyclerView = null;
      smallLandlordsPreBuyDetailFragment.mNestedScrollView = null;
      smallLandlordsPreBuyDetailFragment.mTvCheckBuyDetail = null;
      smallLandlordsPreBuyDetailFragment.mTvBuyRecord = null;
      smallLandlordsPreBuyDetailFragment.mTvProjectTag = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
