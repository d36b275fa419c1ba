/*
 * Generated ButterKnife binder that assigns tabLayout and viewPager from the fragment's view and
 * clears them on unbind.
 */
package com.calnelia.dcw.view.strict.commodity.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CommodityListFragment_ViewBinding implements Unbinder {
  private CommodityListFragment target;

  @UiThread
  public CommodityListFragment_ViewBinding(CommodityListFragment target, View source) {
    this.target = target;

    // Both lookups are required and throw if the layout lacks the id.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityListFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
