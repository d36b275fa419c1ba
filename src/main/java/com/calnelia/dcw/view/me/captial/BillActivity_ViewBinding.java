/*
 * Butter Knife binder for BillActivity. It looks up the tab layout, pager, history link and
 * container, and casts each one into the matching activity field. It also routes taps on the
 * history link to BillActivity.click. unbind reverses this by nulling the fields and the listener,
 * and it may run only once.
 */
package com.calnelia.dcw.view.me.captial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  private View viewLookHistory;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.look_history, "field 'mLookMore' and method 'click'");
    target.mLookMore = Utils.castView(view, R.id.look_history, "field 'mLookMore'", LinearLayout.class);
    viewLookHistory = view;
    // The debouncing listener drops rapid repeated taps, so a double tap opens the history page
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLookMore = null;
    target.mContainer = null;

    // Kept in viewLookHistory so the listener can be detached even after the target's field is
    // nulled above.
    viewLookHistory.setOnClickListener(null);
    viewLookHistory = null;
  }
}
