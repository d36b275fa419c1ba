/*
 * Fills the five view fields of a HotGoodsViewHolder by looking up ids in its item layout, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this
 * constructor. unbind is allowed once, after which the holder holds no views.
 */
package com.calnelia.dcw.view.strict.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictHotGoodsAdapter$HotGoodsViewHolder_ViewBinding implements Unbinder {
  private StrictHotGoodsAdapter.HotGoodsViewHolder target;

  @UiThread
  public StrictHotGoodsAdapter$HotGoodsViewHolder_ViewBinding(StrictHotGoodsAdapter.HotGoodsViewHolder target, View source) {
    this.target = target;

    // The lookup throws, naming the field in its message, if an id is missing or the view has
    // another type.
    target.itemHotSaleImg = Utils.findRequiredViewAsType(source, R.id.item_hot_sale_img, "field 'itemHotSaleImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.itemHotSalePrice = Utils.findRequiredViewAsType(source, R.id.item_hot_sale_price, "field 'itemHotSalePrice'", TextView.class);
    target.itemHotSaleWeight = Utils.findRequiredViewAsType(source, R.id.item_hot_sale_weight, "field 'itemHotSaleWeight'", TextView.class);
    target.ivSelfSupport = Utils.findRequiredViewAsType(source, R.id.iv_self_support, "field 'ivSelfSupport'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictHotGoodsAdapter.HotGoodsViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHotSaleImg = null;
    target.name = null;
    target.itemHotSalePrice = null;
    target.itemHotSaleWeight = null;
    target.ivSelfSupport = null;
  }
}
