/*
 * Binds SmallLandlordGiftFragment's indicator and pager to the inflated layout by id, failing if
 * either view is missing or has the wrong type. unbind clears both fields and the stored target,
 * so the bindings can be released only once.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class SmallLandlordGiftFragment_ViewBinding implements Unbinder {
  private SmallLandlordGiftFragment target;

  @UiThread
  public SmallLandlordGiftFragment_ViewBinding(SmallLandlordGiftFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the expected class;
    // the text names the field in that message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallLandlordGiftFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
