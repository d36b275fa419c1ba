/*
 * Finds FreshCustomerItemFragment's recycler_view and smart_refresh views in the inflated layout
 * and stores them in its fields, and unbind later sets those fields back to null.
 */
package com.calnelia.dcw.fresh.mine.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreshCustomerItemFragment_ViewBinding implements Unbinder {
  private FreshCustomerItemFragment target;

  @UiThread
  public FreshCustomerItemFragment_ViewBinding(FreshCustomerItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, and the field
    // name appears in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshCustomerItemFragment target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
