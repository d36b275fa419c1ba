/*
 * Binds MartActivity's banner, tab layout and pager by id, and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. Each lookup throws if the id is missing or the view is of the wrong type, and a second
 * unbind throws IllegalStateException.
 */
package com.calnelia.dcw.view.main.mart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;

public class MartActivity_ViewBinding implements Unbinder {
  private MartActivity target;

  @UiThread
  public MartActivity_ViewBinding(MartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MartActivity_ViewBinding(MartActivity target, View source) {
    this.target = target;

    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the null check above.
    this.target = null;

    target.mIvBanner = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
