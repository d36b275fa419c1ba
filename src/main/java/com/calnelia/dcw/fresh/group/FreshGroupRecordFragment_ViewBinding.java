/*
 * Binds tab_layout and view_pager from the inflated view into FreshGroupRecordFragment with
 * ButterKnife; unbind releases both references.
 */
package com.calnelia.dcw.fresh.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.ScollTabLayout;

public class FreshGroupRecordFragment_ViewBinding implements Unbinder {
  private FreshGroupRecordFragment target;

  @UiThread
  public FreshGroupRecordFragment_ViewBinding(FreshGroupRecordFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the view is absent or is not a ScollTabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ScollTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshGroupRecordFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
