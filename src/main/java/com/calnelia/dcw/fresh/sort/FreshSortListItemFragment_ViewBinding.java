/*
 * Binds the recycler view of a FreshSortListItemFragment from a given view tree and later clears
 * it. The constructor stores the target and looks up the required view; unbind releases both and
 * may run only once per binding.
 */
package com.calnelia.dcw.fresh.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSortListItemFragment_ViewBinding implements Unbinder {
  private FreshSortListItemFragment target;

  @UiThread
  public FreshSortListItemFragment_ViewBinding(FreshSortListItemFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSortListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its field, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.mRecyclerView = null;
  }
}
