/*
 * Finds FreshCustomerServiceFragment's tabLayout, view_pager and ll_container views in the
 * inflated layout and stores them in its fields. unbind sets them back to null so the fragment no
 * longer holds views after its view is gone.
 */
package com.calnelia.dcw.fresh.mine.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshCustomerServiceFragment_ViewBinding implements Unbinder {
  private FreshCustomerServiceFragment target;

  @UiThread
  public FreshCustomerServiceFragment_ViewBinding(FreshCustomerServiceFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is not the expected view class,
    // and the field name appears in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshCustomerServiceFragment target = this.target;
    // Works once only: the target is cleared below, so a repeated unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mContainer = null;
  }
}
