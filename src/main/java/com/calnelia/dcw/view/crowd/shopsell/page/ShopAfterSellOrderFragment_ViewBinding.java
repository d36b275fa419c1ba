/*
 * Binds the fragment's mRecyclerView and mSmartRefresh fields to the views with ids recyclerView
 * and smart_refresh inside source, and findRequiredViewAsType fails if either is missing or of
 * another type. unbind nulls both fields and this binding's target, so a second unbind throws
 * IllegalStateException.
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

public class ShopAfterSellOrderFragment_ViewBinding implements Unbinder {
  private ShopAfterSellOrderFragment target;

  @UiThread
  public ShopAfterSellOrderFragment_ViewBinding(ShopAfterSellOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAfterSellOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call stops at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
