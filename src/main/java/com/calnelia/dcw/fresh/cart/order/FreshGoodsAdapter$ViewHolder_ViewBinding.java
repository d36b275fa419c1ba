/*
 * Wires each view field of FreshGoodsAdapter.ViewHolder to its child view in an item row, and
 * later clears those fields. The constructor looks up fifteen ids under the given source view with
 * Butterknife's required lookup. Because of that, a missing id or a view of the wrong class fails
 * when the row is bound, not when the field is first used. unbind nulls the same fields, and it
 * can succeed only once per instance.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private FreshGoodsAdapter.ViewHolder target;

  @UiThread
  public FreshGoodsAdapter$ViewHolder_ViewBinding(FreshGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or its view is not of the given class, and
    // the quoted field name goes into the error message.
    target.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", CheckBox.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    // The field is named tvType but is bound to the tv_goods_type id, so the names differ.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvType'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshGoodsAdapter.ViewHolder target = this.target;
    // A second call throws instead of doing nothing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // keeps that layout reachable.
    target.itemCheck = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.tvCount = null;
    target.tvReduce = null;
    target.etCount = null;
    target.tvIncrease = null;
    target.llEdit = null;
    target.delete = null;
    target.llLayout = null;
    target.tvType = null;
    target.tvDiscount = null;
  }
}
