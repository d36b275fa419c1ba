/*
 * Binds the record list fragment's RecyclerView and SmartRefreshLayout fields to views looked up
 * by id in the source view, and unbind nulls both fields again. unbind may run only once per
 * binding instance.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmallLandlordsPickUpRecordFragment_ViewBinding implements Unbinder {
  private SmallLandlordsPickUpRecordFragment target;

  @UiThread
  public SmallLandlordsPickUpRecordFragment_ViewBinding(
      SmallLandlordsPickUpRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallLandlordsPickUpRecordFragment target = this.target;
    // A second call finds target already null and throws; clearing this.target first guarantees
    // that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
