/*
 * Binds the seven views of one goods card to a StrictSortGoodsItemAdapter.ViewHolder, and unbind
 * clears them again. The constructor looks up every view by id and by expected type. unbind nulls
 * each field so the holder stops referring to the layout's views.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictSortGoodsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrictSortGoodsItemAdapter.ViewHolder target;

  @UiThread
  public StrictSortGoodsItemAdapter$ViewHolder_ViewBinding(StrictSortGoodsItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so
    // item_strict_recommend_goods must contain all seven ids.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.ivNewComer = Utils.findRequiredViewAsType(source, R.id.iv_newcomer, "field 'ivNewComer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictSortGoodsItemAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once; a repeat call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsSpec = null;
    target.tvGoodsPrice = null;
    target.tvSales = null;
    target.ivCart = null;
    target.ivNewComer = null;
  }
}
