/*
 * Finds the fragment's two annotated views in the inflated layout and writes them into its
 * package-visible fields, then sets them back to null on unbind. findRequiredViewAsType throws if
 * an id is missing or the view has another class. A second unbind throws IllegalStateException
 * because the first one already set target to null.
 */
package com.calnelia.dcw.fresh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreshHomeTabFragment_ViewBinding implements Unbinder {
  private FreshHomeTabFragment target;

  @UiThread
  public FreshHomeTabFragment_ViewBinding(FreshHomeTabFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshHomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
