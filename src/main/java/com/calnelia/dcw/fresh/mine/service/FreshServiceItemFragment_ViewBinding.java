/*
 * Links FreshServiceItemFragment's RecyclerView field to its layout by looking up the required
 * view by id. unbind clears the field and the target reference, and a second call throws
 * IllegalStateException.
 */
package com.calnelia.dcw.fresh.mine.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshServiceItemFragment_ViewBinding implements Unbinder {
  private FreshServiceItemFragment target;

  @UiThread
  public FreshServiceItemFragment_ViewBinding(FreshServiceItemFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshServiceItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
