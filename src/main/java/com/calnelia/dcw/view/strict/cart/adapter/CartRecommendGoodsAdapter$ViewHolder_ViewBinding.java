/*
 * Finds the RecyclerView of a CartRecommendGoodsAdapter.ViewHolder by id and type and stores it in
 * the holder. unbind nulls the field again, and it throws on a second call because the holder
 * reference is already cleared.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CartRecommendGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartRecommendGoodsAdapter.ViewHolder holder;

  @UiThread
  public CartRecommendGoodsAdapter$ViewHolder_ViewBinding(
      CartRecommendGoodsAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartRecommendGoodsAdapter.ViewHolder holder = this.holder;
    // A repeat unbind is reported as an error instead of being ignored.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.recyclerView = null;
  }
}
