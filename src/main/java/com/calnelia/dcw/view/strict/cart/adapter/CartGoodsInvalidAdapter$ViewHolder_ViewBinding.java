/*
 * Finds the two views of a CartGoodsInvalidAdapter.ViewHolder in its item view and stores them in
 * the holder's fields. It fails fast if either view is missing or of the wrong type. unbind clears
 * them again and may run only once.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CartGoodsInvalidAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartGoodsInvalidAdapter.ViewHolder holder;

  @UiThread
  public CartGoodsInvalidAdapter$ViewHolder_ViewBinding(CartGoodsInvalidAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mGoodsClear = Utils.findRequiredViewAsType(source, R.id.goods_clear, "field 'mGoodsClear'", TextView.class);
    holder.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartGoodsInvalidAdapter.ViewHolder holder = this.holder;
    // A null reference means unbind already ran, so a second call throws instead of passing
    // without effect.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mGoodsClear = null;
    holder.mRecyclerView = null;
  }
}
