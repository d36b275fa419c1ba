/*
 * Binds ConfirmOrderActivity2's tabLayout and viewPager to the tab_layout and view_pager views
 * found under a root view, which defaults to the activity's decor view, and clears them on unbind.
 * findRequiredViewAsType fails when a view is missing or has a different type.
 */
package com.calnelia.dcw.view.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;

public class ConfirmOrderActivity2_ViewBinding implements Unbinder {
  private ConfirmOrderActivity2 target;

  @UiThread
  public ConfirmOrderActivity2_ViewBinding(ConfirmOrderActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity2_ViewBinding(ConfirmOrderActivity2 target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity2 target = this.target;
    // The target is nulled right after this check, so unbind can succeed only once. A second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
