/*
 * ButterKnife binding for the month tab fragment. The constructor finds the RecyclerView and the
 * SmartRefreshLayout in the fragment's view and assigns them, and unbind nulls both. Both lookups
 * are required, so a layout missing either id throws during binding.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreshMonthTabFragment_ViewBinding implements Unbinder {
  private FreshMonthTabFragment target;

  @UiThread
  public FreshMonthTabFragment_ViewBinding(FreshMonthTabFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshMonthTabFragment target = this.target;
    // Throws if unbind runs twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
