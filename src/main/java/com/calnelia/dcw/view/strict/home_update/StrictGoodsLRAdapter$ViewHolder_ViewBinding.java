/*
 * Wires the single RecyclerView of StrictGoodsLRAdapter.ViewHolder from its inflated item view by
 * id, and fails if that view is absent or of another type. unbind() clears the held target before
 * nulling the field, so a second unbind() throws IllegalStateException.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictGoodsLRAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrictGoodsLRAdapter.ViewHolder target;

  @UiThread
  public StrictGoodsLRAdapter$ViewHolder_ViewBinding(StrictGoodsLRAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictGoodsLRAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
