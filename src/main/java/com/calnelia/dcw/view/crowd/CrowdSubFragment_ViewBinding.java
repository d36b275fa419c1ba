/*
 * Connects the fragment's RecyclerView field to its layout view and clears it again on unbind,
 * which may run only once.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdSubFragment_ViewBinding implements Unbinder {
  private CrowdSubFragment target;

  @UiThread
  public CrowdSubFragment_ViewBinding(CrowdSubFragment target, View source) {
    this.target = target;

    // This is a required lookup: a layout without this id throws here, so mRecyclerView is
    // non-null after binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
