/*
 * Finds the five views of a CartRecommendGoodsChildAdapter.ViewHolder by id and type and stores
 * them in its fields: the image, name, price, old-price ElideTextView and add icon. Any missing
 * view makes the constructor fail. unbind drops the holder reference and nulls each field. A
 * second unbind throws, because the reference is already null.
 */
package com.calnelia.dcw.view.strict.cart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.textview.ElideTextView;

public class CartRecommendGoodsChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartRecommendGoodsChildAdapter.ViewHolder holder;

  @UiThread
  public CartRecommendGoodsChildAdapter$ViewHolder_ViewBinding(
      CartRecommendGoodsChildAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    holder.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", ElideTextView.class);
    holder.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartRecommendGoodsChildAdapter.ViewHolder holder = this.holder;
    // A null reference means the bindings were cleared by an earlier unbind.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image = null;
    holder.name = null;
    holder.price = null;
    holder.oldPrice = null;
    holder.add = null;
  }
}
