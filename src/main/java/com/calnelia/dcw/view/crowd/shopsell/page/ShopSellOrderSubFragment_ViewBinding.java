/*
 * Binds ShopSellOrderSubFragment's RecyclerView and SmartRefreshLayout fields to views found under
 * the given root, and clears them on unbind.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopSellOrderSubFragment_ViewBinding implements Unbinder {
  private ShopSellOrderSubFragment target;

  @UiThread
  public ShopSellOrderSubFragment_ViewBinding(ShopSellOrderSubFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, with the field name in the message, if the id is absent or the
    // view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSellOrderSubFragment target = this.target;
    // A second unbind throws, because the first sets target to null before the fragment's fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
