/*
 * Connects a CrowdHomeFragment to the views of its inflated layout. The constructor looks up each
 * view by id in source, stores it in the fragment's matching field and, for nine of them, attaches
 * a debounced click listener that forwards the clicked view to the fragment's single onClick
 * method. The clickable views are also kept in this object's own fields so that unbind can detach
 * those listeners later. The constructor runs on the UI thread before the fragment touches its
 * view fields, and unbind may follow only once, after which the fragment's view fields are null
 * again.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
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
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CrowdHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CrowdHomeFragment target;

  /**
   * Each of these holds a clickable view only so unbind can remove its listener; ivCalendarView
   * has no matching field on the fragment.
   */
  private View ivPrebuy2View;

  private View rlSearchView;

  private View tvPrehotView;

  private View tvPrecalendarView;

  private View tvMinePrebuyView;

  private View tvPrestoreView;

  private View llMorePrebuyView;

  private View ivScrollTopView;

  private View ivCalendarView;

  @UiThread
  public CrowdHomeFragment_ViewBinding(final CrowdHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // from source or the view has the wrong type, so every id used here must exist in the layout.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // For clickable views the lookup and the cast are split so the same raw View can be cast into
    // the fragment's field and also kept for listener removal; the description string names both
    // uses for the failure message.
    view = Utils.findRequiredView(source, R.id.iv_prebuy2, "field 'mIvPrebuy2' and method 'onClick'");
    target.mIvPrebuy2 = Utils.castView(view, R.id.iv_prebuy2, "field 'mIvPrebuy2'", ImageView.class);
    ivPrebuy2View = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onClick once; all nine listeners call the
    // same target.onClick, which has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onClick'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlCrowdTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_crowd_titlebar, "field 'mLlCrowdTitlebar'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mCardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardview'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_prehot, "field 'mTvPrehot' and method 'onClick'");
    target.mTvPrehot = Utils.castView(view, R.id.tv_prehot, "field 'mTvPrehot'", TextView.class);
    tvPrehotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_precalendar, "field 'mTvPrecalendar' and method 'onClick'");
    target.mTvPrecalendar = Utils.castView(view, R.id.tv_precalendar, "field 'mTvPrecalendar'", TextView.class);
    tvPrecalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_prebuy, "field 'mTvMinePrebuy' and method 'onClick'");
    target.mTvMinePrebuy = Utils.castView(view, R.id.tv_mine_prebuy, "field 'mTvMinePrebuy'", TextView.class);
    tvMinePrebuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prestore, "field 'mTvPrestore' and method 'onClick'");
    target.mTvPrestore = Utils.castView(view, R.id.tv_prestore, "field 'mTvPrestore'", TextView.class);
    tvPrestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // The layout id ll_more feeds the field mLlMorePrebuy, so renaming one does not rename the
    // other.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'mLlMorePrebuy' and method 'onClick'");
    target.mLlMorePrebuy = Utils.castView(view, R.id.ll_more, "field 'mLlMorePrebuy'", LinearLayout.class);
    llMorePrebuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMagicindicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'mMagicindicator'", MagicIndicator.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'mIvScrollTop' and method 'onClick'");
    target.mIvScrollTop = Utils.castView(view, R.id.iv_scroll_top, "field 'mIvScrollTop'", ImageView.class);
    ivScrollTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlPrebuyContainer = Utils.findRequiredViewAsType(source, R.id.ll_prebuy_container, "field 'mLlPrebuyContainer'", LinearLayout.class);
    // The calendar icon is bound only for its click; the fragment keeps no field for it, so
    // ivCalendarView is the only reference this binding holds.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClick'");
    ivCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before anything else makes a repeated
    // unbind fail fast with the IllegalStateException instead of clearing twice.
    CrowdHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be released while the fragment
    // instance outlives its views.
    target.mSmartRefreshLayout = null;
    target.mIvPrebuy2 = null;
    target.mRlSearch = null;
    target.mLlCrowdTitlebar = null;
    target.mBanner = null;
    target.mCardview = null;
    target.mTvPrehot = null;
    target.mTvPrecalendar = null;
    target.mTvMinePrebuy = null;
    target.mTvPrestore = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mLlMorePrebuy = null;
    target.mRecyclerView = null;
    target.mMagicindicator = null;
    target.mAppBarLayout = null;
    target.mViewpager = null;
    target.mIvScrollTop = null;
    target.mLlPrebuyContainer = null;

    // Removing each listener breaks the view-to-listener-to-fragment reference chain; none of
    // these fields can be null here because the constructor either assigns all of them or throws.
    ivPrebuy2View.setOnClickListener(null);
    ivPrebuy2View = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvPrehotView.setOnClickListener(null);
    tvPrehotView = null;
    tvPrecalendarView.setOnClickListener(null);
    tvPrecalendarView = null;
    tvMinePrebuyView.setOnClickListener(null);
    tvMinePrebuyView = null;
    tvPrestoreView.setOnClickListener(null);
    tvPrestoreView = null;
    llMorePrebuyView.setOnClickListener(null);
    llMorePrebuyView = null;
    ivScrollTopView.setOnClickListener(null);
    ivScrollTopView = null;
    ivCalendarView.setOnClickListener(null);
    ivCalendarView = null;
  }
}
