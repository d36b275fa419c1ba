/*
 * Binds the fragment's list and refresh layout fields to the views with matching ids under the
 * root view, and clears them on unbind. Unbind works once; a second call throws
 * IllegalStateException because the target is already cleared.
 */
package com.calnelia.dcw.view.strict.farmer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FarmerListFragment_ViewBinding implements Unbinder {
  private FarmerListFragment target;

  @UiThread
  public FarmerListFragment_ViewBinding(FarmerListFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
