/*
 * Binds the views of a FreshCardTabAdapter row holder for ButterKnife and clears them in unbind.
 * iv_img is looked up as optional, so that field may stay null when the row lacks it, while the
 * other five views must exist or binding throws. No listeners are attached, so unbind only nulls
 * the fields and throws IllegalStateException if called twice.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshCardTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshCardTabAdapter.ViewHolder target;

  @UiThread
  public FreshCardTabAdapter$ViewHolder_ViewBinding(FreshCardTabAdapter.ViewHolder target, View source) {
    this.target = target;

    // The optional lookup matches the @Nullable annotation on ivImg in the holder.
    target.ivImg = Utils.findOptionalViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshCardTabAdapter.ViewHolder target = this.target;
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
