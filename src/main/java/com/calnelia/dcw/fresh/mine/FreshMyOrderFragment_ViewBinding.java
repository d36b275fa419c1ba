/*
 * Binds FreshMyOrderFragment's TabLayout and ViewPager by id, failing at bind time if either is
 * absent or of the wrong type, and clears both in unbind.
 */
package com.calnelia.dcw.fresh.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMyOrderFragment_ViewBinding implements Unbinder {
  private FreshMyOrderFragment target;

  @UiThread
  public FreshMyOrderFragment_ViewBinding(FreshMyOrderFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled, so a repeated unbind throws rather
    // than clearing twice.
    FreshMyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
