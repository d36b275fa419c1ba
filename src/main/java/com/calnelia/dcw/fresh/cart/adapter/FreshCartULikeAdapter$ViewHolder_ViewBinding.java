/*
 * Fills the five view fields of a FreshCartULikeAdapter.ViewHolder from a row view by id, and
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

public class FreshCartULikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshCartULikeAdapter.ViewHolder holder;

  @UiThread
  public FreshCartULikeAdapter$ViewHolder_ViewBinding(FreshCartULikeAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Optional lookups return null instead of throwing when the layout lacks the id, so any of
    // these fields may be null after binding.
    holder.ivImg = Utils.findOptionalViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    holder.tvOldPrice = Utils.findOptionalViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    holder.tvDiscount = Utils.findOptionalViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    holder.ivAdd = Utils.findOptionalViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    holder.tvSpec = Utils.findOptionalViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshCartULikeAdapter.ViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws, so each binding can be cleared only
    // once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivImg = null;
    holder.tvOldPrice = null;
    holder.tvDiscount = null;
    holder.ivAdd = null;
    holder.tvSpec = null;
  }
}
