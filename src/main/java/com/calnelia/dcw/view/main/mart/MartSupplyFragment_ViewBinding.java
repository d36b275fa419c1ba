/*
 * Binds MartSupplyFragment's RecyclerView field to the recyclerView id in its layout, and clears
 * it on unbind. The lookup throws IllegalStateException if that id is missing or is not a
 * RecyclerView.
 */
package com.calnelia.dcw.view.main.mart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MartSupplyFragment_ViewBinding implements Unbinder {
  private MartSupplyFragment target;

  @UiThread
  public MartSupplyFragment_ViewBinding(MartSupplyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MartSupplyFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
