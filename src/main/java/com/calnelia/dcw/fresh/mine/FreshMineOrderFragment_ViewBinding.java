/*
 * Binds FreshMineOrderFragment's pager and tab indicator by id, throwing at bind time if either is
 * missing or of another type, and clears both in unbind.
 */
package com.calnelia.dcw.fresh.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;

public class FreshMineOrderFragment_ViewBinding implements Unbinder {
  private FreshMineOrderFragment target;

  @UiThread
  public FreshMineOrderFragment_ViewBinding(FreshMineOrderFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling target first makes a second unbind throw "Bindings already
    // cleared." instead of quietly repeating.
    FreshMineOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
  }
}
