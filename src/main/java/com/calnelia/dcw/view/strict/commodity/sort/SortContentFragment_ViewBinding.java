/*
 * Connects SortContentFragment's mRecyclerView field to the view with that id under the given
 * root, failing if it is missing or not a RecyclerView. unbind clears the field and the stored
 * fragment, and throws if called twice.
 */
package com.calnelia.dcw.view.strict.commodity.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SortContentFragment_ViewBinding implements Unbinder {
  private SortContentFragment target;

  @UiThread
  public SortContentFragment_ViewBinding(SortContentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
