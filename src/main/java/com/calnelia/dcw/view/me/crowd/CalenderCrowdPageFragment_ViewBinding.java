/*
 * Looks up the page fragment's back image, two tab labels, toolbar image, toolbar and view pager,
 * each required, and stores them on the fragment. Both tab labels also get a debouncing click
 * listener that forwards to onViewClicked, and their views are kept so unbind can remove those
 * listeners as well as null the fields.
 */
package com.calnelia.dcw.view.me.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CalenderCrowdPageFragment_ViewBinding implements Unbinder {
  private CalenderCrowdPageFragment target;

  private View landlordView;

  private View farmView;

  @UiThread
  public CalenderCrowdPageFragment_ViewBinding(final CalenderCrowdPageFragment target,
      View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.goback, "field 'mBack'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, so its error message names both.
    view = Utils.findRequiredView(source, R.id.landlord, "field 'mLandlord' and method 'onViewClicked'");
    target.mLandlord = Utils.castView(view, R.id.landlord, "field 'mLandlord'", TextView.class);
    landlordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.farm, "field 'mFarm' and method 'onViewClicked'");
    target.mFarm = Utils.castView(view, R.id.farm, "field 'mFarm'", TextView.class);
    farmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mToolbarImage = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'mToolbarImage'", ImageView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", Toolbar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderCrowdPageFragment target = this.target;
    // A repeated unbind finds the target cleared and throws rather than detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mLandlord = null;
    target.mFarm = null;
    target.mToolbarImage = null;
    target.myToolbar = null;
    target.mViewpager = null;

    // Detaching the listeners stops the labels from calling onViewClicked on a fragment whose
    // fields are now null.
    landlordView.setOnClickListener(null);
    landlordView = null;
    farmView.setOnClickListener(null);
    farmView = null;
  }
}
