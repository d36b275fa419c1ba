/*
 * Fills VrListfragment's refresh layout, RecyclerView and header image fields with views found by
 * id under the source view. unbind sets those fields to null and clears its own target.
 */
package com.calnelia.dcw.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VrListfragment_ViewBinding implements Unbinder {
  private VrListfragment target;

  @UiThread
  public VrListfragment_ViewBinding(VrListfragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'mHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VrListfragment target = this.target;
    // Because target is cleared below, calling unbind a second time throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mHeader = null;
  }
}
