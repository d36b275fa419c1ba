/*
 * Fills NewbornZoneHotAdapter.ViewHolder's RecyclerView from R.id.recyclerView in the item view,
 * and sets it back to null on unbind. Because the stored target is cleared too, a second unbind
 * throws IllegalStateException. The holder's constructor runs this binding through
 * ButterKnife.bind.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NewbornZoneHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewbornZoneHotAdapter.ViewHolder target;

  @UiThread
  public NewbornZoneHotAdapter$ViewHolder_ViewBinding(NewbornZoneHotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbornZoneHotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
