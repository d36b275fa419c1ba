/*
 * Binds the TabLayout and ViewPager of a SpellGroupRecordFragment and sets them back to null on
 * unbind, which throws IllegalStateException on a second call.
 */
package com.calnelia.dcw.view.strict.group.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellGroupRecordFragment_ViewBinding implements Unbinder {
  private SpellGroupRecordFragment target;

  @UiThread
  public SpellGroupRecordFragment_ViewBinding(SpellGroupRecordFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong type makes the lookup throw an exception
    // naming the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
