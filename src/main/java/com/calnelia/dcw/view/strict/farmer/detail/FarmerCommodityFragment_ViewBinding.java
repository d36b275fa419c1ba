/*
 * Binds the commodity fragment's required recycler_view into its recyclerView field, failing with
 * the field description if the layout lacks it. unbind clears the field and throws if it is called
 * a second time.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FarmerCommodityFragment_ViewBinding implements Unbinder {
  /**
   * target stays set until unbind so the field can be cleared there.
   */
  private FarmerCommodityFragment target;

  @UiThread
  public FarmerCommodityFragment_ViewBinding(FarmerCommodityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmerCommodityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
