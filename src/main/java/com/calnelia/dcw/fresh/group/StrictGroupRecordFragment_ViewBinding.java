/*
 * Butter Knife binding for StrictGroupRecordFragment. The constructor finds the tab layout and the
 * view pager in source by id and stores them in the fragment, throwing if either is missing or has
 * the wrong type. unbind nulls both fields and throws if it is called a second time.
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

public class StrictGroupRecordFragment_ViewBinding implements Unbinder {
  private StrictGroupRecordFragment target;

  @UiThread
  public StrictGroupRecordFragment_ViewBinding(StrictGroupRecordFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ScollTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictGroupRecordFragment target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
