/*
 * Binds CrowdFragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrowdFragment_ViewBinding implements Unbinder {
  private CrowdFragment target;

  /**
   * Looks up each view by id in source and assigns it to the fragment; findRequiredViewAsType
   * throws if a view is absent or of another type, naming the quoted field, so a layout that drops
   * one of these ids fails here instead of later.
   */
  @UiThread
  public CrowdFragment_ViewBinding(CrowdFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBarContainer = Utils.findRequiredViewAsType(source, R.id.bar_container, "field 'mBarContainer'", FrameLayout.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'mSearchContainer'", FrameLayout.class);
    target.mToolBarContainer = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBarContainer'", RelativeLayout.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", ImageView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mCrowdTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_crowd_title, "field 'mCrowdTitle'", TextView.class);
  }

  /**
   * Nulls the target reference first so a second unbind throws IllegalStateException, then clears
   * every bound field so the fragment no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CrowdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBarContainer = null;
    target.mSearchContainer = null;
    target.mToolBarContainer = null;
    target.mSign = null;
    target.mTopView = null;
    target.mCrowdTitle = null;
  }
}
