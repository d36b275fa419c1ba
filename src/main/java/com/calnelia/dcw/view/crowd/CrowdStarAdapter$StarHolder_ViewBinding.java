/*
 * Binds StarHolder's nested RecyclerView from the star card layout and clears it on unbind. The
 * lookup is required, so a layout without a RecyclerView under the id recyclerView fails when the
 * holder is built. unbind throws if it is called twice.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdStarAdapter$StarHolder_ViewBinding implements Unbinder {
  private CrowdStarAdapter.StarHolder target;

  @UiThread
  public CrowdStarAdapter$StarHolder_ViewBinding(CrowdStarAdapter.StarHolder target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    CrowdStarAdapter.StarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
