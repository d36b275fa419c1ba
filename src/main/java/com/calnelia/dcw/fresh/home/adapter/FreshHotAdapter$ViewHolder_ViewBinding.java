/*
 * When the holder calls ButterKnife.bind, assigns the hot-item holder's six views (image, name,
 * description, old price, discount and add button) from the item view, and sets them back to null
 * on unbind. Every lookup is required, so a missing id or a view of another class throws while the
 * holder is being built. unbind may run only once: the second call finds target null and throws
 * IllegalStateException.
 */
package com.calnelia.dcw.fresh.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshHotAdapter.ViewHolder target;

  @UiThread
  public FreshHotAdapter$ViewHolder_ViewBinding(FreshHotAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshHotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvDesc = null;
    target.tvOldPrice = null;
    target.tvDiscount = null;
    target.ivAdd = null;
  }
}
