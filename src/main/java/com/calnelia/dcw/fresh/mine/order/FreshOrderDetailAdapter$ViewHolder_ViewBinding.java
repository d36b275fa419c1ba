/*
 * Binds the seven view fields of FreshOrderDetailAdapter.ViewHolder to child views of a source
 * view, looked up by resource ID, and clears them again on unbind(). Each instance keeps its
 * target until unbind() runs, so a binding clears its fields at most once and a second unbind()
 * throws.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshOrderDetailAdapter.ViewHolder target;

  @UiThread
  public FreshOrderDetailAdapter$ViewHolder_ViewBinding(FreshOrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field's name so that a missing ID or a view of the wrong class fails
    // with an error naming that field.
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshOrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind() hits the null check above
    // and throws.
    this.target = null;

    target.tvGoodsType = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvRefund = null;
    target.tvSpecial = null;
  }
}
