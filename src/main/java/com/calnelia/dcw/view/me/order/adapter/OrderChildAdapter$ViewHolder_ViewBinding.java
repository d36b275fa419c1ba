/*
 * Binding class for the order-card ViewHolder: it looks up seven views by id in the row view and
 * assigns them to the holder's fields, and sets them back to null on unbind. Each lookup throws if
 * the id is missing or the view has another type, so item_order_child must contain all of them
 * with matching widget types. It is used through ButterKnife.bind in the holder's constructor.
 */
package com.calnelia.dcw.view.me.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class OrderChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderChildAdapter.ViewHolder target;

  @UiThread
  public OrderChildAdapter$ViewHolder_ViewBinding(OrderChildAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind knows which holder's fields to clear.
    this.target = target;

    target.ivShopType = Utils.findRequiredViewAsType(source, R.id.iv_shop_type, "field 'ivShopType'", ImageView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    target.goodsContainer = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'goodsContainer'", LinearLayout.class);
    target.returnGoods = Utils.findRequiredViewAsType(source, R.id.return_goods, "field 'returnGoods'", TextView.class);
    target.btnGrey = Utils.findRequiredViewAsType(source, R.id.btn_grey, "field 'btnGrey'", TextView.class);
    target.btnTheme = Utils.findRequiredViewAsType(source, R.id.btn_theme, "field 'btnTheme'", TextView.class);
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'btnContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChildAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopType = null;
    target.tvShopType = null;
    target.goodsContainer = null;
    target.returnGoods = null;
    target.btnGrey = null;
    target.btnTheme = null;
    target.btnContainer = null;
  }
}
