/*
 * Connects CommoditySortFragment2 to its layout. The constructor looks up the tab layout and the
 * pager by id under the given root view and stores them in the fragment's fields, failing if
 * either is missing or of the wrong type. unbind clears those fields and the back reference, and a
 * second call throws because the bindings are already cleared.
 */
package com.calnelia.dcw.view.strict.commodity.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.verticalSort.VerViewpager;
import com.calnelia.dcw.widget.verticalSort.VerticalTabLayout;

public class CommoditySortFragment2_ViewBinding implements Unbinder {
  private CommoditySortFragment2 target;

  @UiThread
  public CommoditySortFragment2_ViewBinding(CommoditySortFragment2 target, View source) {
    this.target = target;

    target.verticalTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'verticalTabLayout'", VerticalTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", VerViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommoditySortFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalTabLayout = null;
    target.viewPager = null;
  }
}
