/*
 * Copies the holder's nested RecyclerView out of the inflated item view by id into the holder's
 * field, and clears it on unbind. unbind can run only once per instance.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSpellRecommendGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshSpellRecommendGoodsAdapter.ViewHolder target;

  @UiThread
  public FreshSpellRecommendGoodsAdapter$ViewHolder_ViewBinding(
      FreshSpellRecommendGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpellRecommendGoodsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
