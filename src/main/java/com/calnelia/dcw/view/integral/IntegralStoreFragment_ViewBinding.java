/*
 * Binds the points-store fragment's list and refresh layout from its root view and nulls them on
 * unbind. Both lookups are required, so a missing id or a view of another type makes the
 * constructor fail. unbind works once, and a second call throws.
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

public class IntegralStoreFragment_ViewBinding implements Unbinder {
  private IntegralStoreFragment target;

  @UiThread
  public IntegralStoreFragment_ViewBinding(IntegralStoreFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralStoreFragment target = this.target;
    // A null target marks the binding as cleared. The target is nulled before the fields, so a
    // repeated call is rejected at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
