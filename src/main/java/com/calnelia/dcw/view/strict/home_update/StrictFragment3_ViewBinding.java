/*
 * Connects StrictFragment3's nine annotated view fields to views found in its inflated layout, and
 * clears them on unbind. The constructor must run after the layout exists, and unbind may be
 * called only once.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictFragment3_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the second-call check relies on.
   */
  private StrictFragment3 target;

  @UiThread
  public StrictFragment3_ViewBinding(StrictFragment3 target, View source) {
    this.target = target;

    // topView needs no cast, so it uses plain findRequiredView. The other lookups also check the
    // view's class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llSearchTop = Utils.findRequiredViewAsType(source, R.id.ll_search_top, "field 'llSearchTop'", LinearLayout.class);
    target.searchTitleContainer = Utils.findRequiredViewAsType(source, R.id.search_title_container, "field 'searchTitleContainer'", FrameLayout.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", LinearLayout.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'mSearchContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictFragment3 target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the references stops the fragment object from keeping these views reachable.
    target.topView = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.llSearchTop = null;
    target.searchTitleContainer = null;
    target.ivCart = null;
    target.mSearch = null;
    target.mSearchContainer = null;
  }
}
