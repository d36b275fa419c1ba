/*
 * Connects SeckillActivity's annotated view fields and its click method to views in the layout.
 * The constructor looks up each id in the source view using required lookups that fail when a view
 * is missing or has the wrong type. It keeps the three "more" views so it can attach debouncing
 * listeners that forward taps to click. unbind nulls every field and detaches those listeners, and
 * it may be called only once per binding.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class SeckillActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the binding as cleared.
   */
  private SeckillActivity target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View todayMoreView;

  private View startMoreView;

  private View outMoreView;

  @UiThread
  public SeckillActivity_ViewBinding(SeckillActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillActivity_ViewBinding(final SeckillActivity target, View source) {
    this.target = target;

    View view;
    target.mTodayTitle = Utils.findRequiredViewAsType(source, R.id.today_title, "field 'mTodayTitle'", TextView.class);
    target.mStartTitle = Utils.findRequiredViewAsType(source, R.id.start_title, "field 'mStartTitle'", TextView.class);
    target.mOutTitle = Utils.findRequiredViewAsType(source, R.id.out_title, "field 'mOutTitle'", TextView.class);
    target.mTodayDesc = Utils.findRequiredViewAsType(source, R.id.today_desc, "field 'mTodayDesc'", TextView.class);
    target.mStartDesc = Utils.findRequiredViewAsType(source, R.id.start_desc, "field 'mStartDesc'", TextView.class);
    target.mOutDesc = Utils.findRequiredViewAsType(source, R.id.out_desc, "field 'mOutDesc'", TextView.class);
    // The view is fetched once, cast into the field and kept, so the same instance receives the
    // listener and is later detached by unbind.
    view = Utils.findRequiredView(source, R.id.today_more, "field 'mTodayMore' and method 'click'");
    target.mTodayMore = Utils.castView(view, R.id.today_more, "field 'mTodayMore'", TextView.class);
    todayMoreView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to
    // SeckillActivity.click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Same pattern for the starting-soon link.
    view = Utils.findRequiredView(source, R.id.start_more, "field 'mStartMore' and method 'click'");
    target.mStartMore = Utils.castView(view, R.id.start_more, "field 'mStartMore'", TextView.class);
    startMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Same pattern for the sold-out link.
    view = Utils.findRequiredView(source, R.id.out_more, "field 'mOutMore' and method 'click'");
    target.mOutMore = Utils.castView(view, R.id.out_more, "field 'mOutMore'", TextView.class);
    outMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The lists, containers, banner, refresh layout and pull image are plain lookups with no
    // listeners attached.
    target.mTodayRecyclerView = Utils.findRequiredViewAsType(source, R.id.today_recyclerView, "field 'mTodayRecyclerView'", RecyclerView.class);
    target.mStartRecyclerView = Utils.findRequiredViewAsType(source, R.id.start_recyclerView, "field 'mStartRecyclerView'", RecyclerView.class);
    target.mOutRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_recyclerView, "field 'mOutRecyclerView'", RecyclerView.class);
    target.mTodayContainer = Utils.findRequiredViewAsType(source, R.id.today_container, "field 'mTodayContainer'", LinearLayout.class);
    target.mStartContainer = Utils.findRequiredViewAsType(source, R.id.start_container, "field 'mStartContainer'", LinearLayout.class);
    target.mOutContainer = Utils.findRequiredViewAsType(source, R.id.out_container, "field 'mOutContainer'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mBanner'", Banner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'mRefreshView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.mTodayTitle = null;
    target.mStartTitle = null;
    target.mOutTitle = null;
    target.mTodayDesc = null;
    target.mStartDesc = null;
    target.mOutDesc = null;
    target.mTodayMore = null;
    target.mStartMore = null;
    target.mOutMore = null;
    target.mTodayRecyclerView = null;
    target.mStartRecyclerView = null;
    target.mOutRecyclerView = null;
    target.mTodayContainer = null;
    target.mStartContainer = null;
    target.mOutContainer = null;
    target.mBanner = null;
    target.mRefreshLayout = null;
    target.mRefreshView = null;

    // Removing the listeners stops these views from reaching the activity through the click
    // callbacks after unbind.
    todayMoreView.setOnClickListener(null);
    todayMoreView = null;
    startMoreView.setOnClickListener(null);
    startMoreView = null;
    outMoreView.setOnClickListener(null);
    outMoreView = null;
  }
}
