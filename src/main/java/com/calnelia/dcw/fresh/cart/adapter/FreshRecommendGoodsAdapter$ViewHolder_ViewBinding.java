/*
 * Fills the five view fields of a FreshRecommendGoodsAdapter.ViewHolder from a row view by id, and
 * nulls them again on unbind.
 */
package com.calnelia.dcw.fresh.cart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshRecommendGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshRecommendGoodsAdapter.ViewHolder holder;

  @UiThread
  public FreshRecommendGoodsAdapter$ViewHolder_ViewBinding(
      FreshRecommendGoodsAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Required lookups throw when the layout lacks an id, so every field is non-null once
    // construction returns; bindHolder relies on this and uses them without checks.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    holder.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    holder.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    holder.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    holder.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshRecommendGoodsAdapter.ViewHolder holder = this.holder;
    // Calling unbind twice throws, because the first call set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivImg = null;
    holder.tvOldPrice = null;
    holder.tvDiscount = null;
    holder.ivAdd = null;
    holder.tvSpec = null;
  }
}
