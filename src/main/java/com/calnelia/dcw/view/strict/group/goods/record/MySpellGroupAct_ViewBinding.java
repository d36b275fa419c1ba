/*
 * Binds MySpellGroupAct's tabLayout and viewPager to views found by id, either in a given root
 * view or, by default, in the activity window's decor view, and clears both fields again on
 * unbind.
 */
package com.calnelia.dcw.view.strict.group.goods.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.ScollTabLayout;

public class MySpellGroupAct_ViewBinding implements Unbinder {
  private MySpellGroupAct target;

  @UiThread
  public MySpellGroupAct_ViewBinding(MySpellGroupAct target) {
    // Searches the whole window, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySpellGroupAct_ViewBinding(MySpellGroupAct target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or its view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ScollTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySpellGroupAct target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
