/*
 * Binds the refresh layout and the RecyclerView of IntegralBillFragment by id, and clears both
 * fields on unbind. Required lookups fail at bind time if the layout lacks either id, so the
 * fragment can use these fields without null checks until unbind. unbind works once; a second call
 * throws.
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

public class IntegralBillFragment_ViewBinding implements Unbinder {
  private IntegralBillFragment target;

  @UiThread
  public IntegralBillFragment_ViewBinding(IntegralBillFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
