/*
 * ButterKnife binding for OrderLineListFragment. It fills the indicator and pager fields from the
 * inflated view and clears them in unbind.
 */
package com.calnelia.dcw.view.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class OrderLineListFragment_ViewBinding implements Unbinder {
  private OrderLineListFragment target;

  @UiThread
  public OrderLineListFragment_ViewBinding(OrderLineListFragment target, View source) {
    this.target = target;

    // Lookups throw if either id is missing or of another type, so the layout must contain the
    // indicator and a ViewPager under these ids.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLineListFragment target = this.target;
    // After the first unbind target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
