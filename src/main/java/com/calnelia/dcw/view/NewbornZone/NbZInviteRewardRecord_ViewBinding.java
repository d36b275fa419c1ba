/*
 * Binds NbZInviteRewardRecord's RecyclerView field to R.id.recyclerView in the given view, and
 * sets it back to null on unbind. Because unbind also clears the stored target, a second unbind
 * throws IllegalStateException.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NbZInviteRewardRecord_ViewBinding implements Unbinder {
  private NbZInviteRewardRecord target;

  @UiThread
  public NbZInviteRewardRecord_ViewBinding(NbZInviteRewardRecord target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NbZInviteRewardRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
