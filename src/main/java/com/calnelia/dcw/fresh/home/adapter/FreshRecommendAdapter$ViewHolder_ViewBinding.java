/*
 * Assigns the recommend-card holder's five views (image, name, original price, discounted price
 * and add button) from the item view during ButterKnife.bind, and sets them back to null on
 * unbind. Each lookup is required, so a missing id or a view of another class throws while the
 * holder is built. unbind works only once; a second call sees target as null and throws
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

public class FreshRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshRecommendAdapter.ViewHolder target;

  @UiThread
  public FreshRecommendAdapter$ViewHolder_ViewBinding(FreshRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrinigalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orinigal_price, "field 'tvOrinigalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshRecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvOrinigalPrice = null;
    target.tvDiscountPrice = null;
    target.ivAdd = null;
  }
}
