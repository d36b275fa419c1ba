/*
 * Connects ShopSellMainSubFragment's indicator and pager fields to views found under the given
 * root, and nulls them again on unbind.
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

public class ShopSellMainSubFragment_ViewBinding implements Unbinder {
  private ShopSellMainSubFragment target;

  @UiThread
  public ShopSellMainSubFragment_ViewBinding(ShopSellMainSubFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it. A missing or wrongly typed view fails at
    // once, with the field name in the error.
    target.mMagicindicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'mMagicindicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSellMainSubFragment target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicindicator = null;
    target.mViewPager = null;
  }
}
