/*
 * Generated ButterKnife binder that assigns recyclerView and smartRefresh from the fragment's root
 * view and nulls them again on unbind.
 */
package com.calnelia.dcw.view.strict.commodity.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommodityListDetailFragment_ViewBinding implements Unbinder {
  private CommodityListDetailFragment target;

  @UiThread
  public CommodityListDetailFragment_ViewBinding(CommodityListDetailFragment target, View source) {
    this.target = target;

    // Both views are required; a layout missing either id makes the lookup throw
    // IllegalStateException at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityListDetailFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
