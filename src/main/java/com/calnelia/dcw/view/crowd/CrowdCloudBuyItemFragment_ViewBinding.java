/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the given view and assigns
 * them to its fields, and unbind sets them back to null. Each lookup throws if the id is missing
 * or the view has another type.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrowdCloudBuyItemFragment_ViewBinding implements Unbinder {
  private CrowdCloudBuyItemFragment target;

  @UiThread
  public CrowdCloudBuyItemFragment_ViewBinding(CrowdCloudBuyItemFragment target, View source) {
    // The target is kept so unbind can clear the same fragment's fields.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdCloudBuyItemFragment target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
