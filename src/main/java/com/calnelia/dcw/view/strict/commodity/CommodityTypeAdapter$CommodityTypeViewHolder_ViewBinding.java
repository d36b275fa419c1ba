/*
 * Binds the divider view and name label of a commodity type row holder by id, and unbind clears
 * them.
 */
package com.calnelia.dcw.view.strict.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CommodityTypeAdapter$CommodityTypeViewHolder_ViewBinding implements Unbinder {
  private CommodityTypeAdapter.CommodityTypeViewHolder target;

  @UiThread
  public CommodityTypeAdapter$CommodityTypeViewHolder_ViewBinding(CommodityTypeAdapter.CommodityTypeViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id, or, for name, if the view is not a
    // TextView.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityTypeAdapter.CommodityTypeViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.name = null;
  }
}
