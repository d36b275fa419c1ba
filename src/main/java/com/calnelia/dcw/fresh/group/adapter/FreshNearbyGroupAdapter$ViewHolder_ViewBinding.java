/*
 * Finds the seven views of one nearby-group row in the source view and stores them in the
 * ViewHolder's fields, using typed required lookups that throw when an id is missing or the view
 * has another type. unbind nulls every field and clears target, so a second call throws
 * IllegalStateException.
 */
package com.calnelia.dcw.fresh.group.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshNearbyGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshNearbyGroupAdapter.ViewHolder target;

  /**
   * The ViewHolder constructor calls ButterKnife.bind(this, view), which reaches here with the
   * row's root view as source.
   */
  @UiThread
  public FreshNearbyGroupAdapter$ViewHolder_ViewBinding(FreshNearbyGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tvLeftNum'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshNearbyGroupAdapter.ViewHolder target = this.target;
    // target is cleared before the view fields are nulled, so a repeated unbind stops at this null
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvLeftNum = null;
    target.tvGoodsName = null;
    target.tvCurrentPrice = null;
    target.tvOldPrice = null;
    target.tvBuy = null;
    target.cardContainer = null;
  }
}
