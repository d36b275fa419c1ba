/*
 * Binds ShopSellOrderFragment's indicator and pager fields to views found under the given root,
 * and nulls them again on unbind.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class ShopSellOrderFragment_ViewBinding implements Unbinder {
  private ShopSellOrderFragment target;

  @UiThread
  public ShopSellOrderFragment_ViewBinding(ShopSellOrderFragment target, View source) {
    this.target = target;

    target.mMagicindicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'mMagicindicator'", MagicIndicator.class);
    // The pager field is looked up under the container id. Either lookup fails at once if the view
    // is absent or of another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSellOrderFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicindicator = null;
    target.mViewPager = null;
  }
}
