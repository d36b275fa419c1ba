/*
 * Attaches the ExchangeHistoryFragment's refresh layout and RecyclerView from its root view, and
 * detaches them on unbind. Both lookups are required, so a layout lacking either id fails at bind
 * time instead of leaving a null field.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeHistoryFragment_ViewBinding implements Unbinder {
  private ExchangeHistoryFragment target;

  @UiThread
  public ExchangeHistoryFragment_ViewBinding(ExchangeHistoryFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHistoryFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
