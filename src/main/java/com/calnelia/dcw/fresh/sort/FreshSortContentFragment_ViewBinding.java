/*
 * Looks up the grid of a FreshSortContentFragment by id and stores it in mRecyclerView, failing if
 * the view is missing or not a RecyclerView; unbind clears that field and throws if called a
 * second time.
 */
package com.calnelia.dcw.fresh.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSortContentFragment_ViewBinding implements Unbinder {
  private FreshSortContentFragment target;

  @UiThread
  public FreshSortContentFragment_ViewBinding(FreshSortContentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSortContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
