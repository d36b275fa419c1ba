/*
 * Links the two view fields of FreshHomeActivity to views in its hierarchy, and clears those
 * fields again through unbind.
 */
package com.calnelia.dcw.fresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.FragmentTabHost;

public class FreshHomeActivity_ViewBinding implements Unbinder {
  private FreshHomeActivity target;

  @UiThread
  public FreshHomeActivity_ViewBinding(FreshHomeActivity target) {
    // With no source view given, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshHomeActivity_ViewBinding(FreshHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, so both
    // fields are non-null once construction finishes.
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshHomeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
    target.container = null;
  }
}
