/*
 * Looks up the farmer fragment's recycler view by id when the fragment binds its layout, and
 * clears it on unbind. The lookup is required, so a layout missing the id fails at bind time. A
 * second unbind throws.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CommodityDetailFarmerFragment_ViewBinding implements Unbinder {
  private CommodityDetailFarmerFragment target;

  @UiThread
  public CommodityDetailFarmerFragment_ViewBinding(CommodityDetailFarmerFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.farmer_recycler_view, "field 'recyclerView'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailFarmerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
