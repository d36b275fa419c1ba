/*
 * Binds the image and three text fields of one goods cell holder to views by id under the given
 * root, and sets them back to null on unbind.
 */
package com.calnelia.dcw.view.strict.farmer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FarmerListItemAdapter$FarmerListItemViewHolder_ViewBinding implements Unbinder {
  private FarmerListItemAdapter.FarmerListItemViewHolder target;

  @UiThread
  public FarmerListItemAdapter$FarmerListItemViewHolder_ViewBinding(
      FarmerListItemAdapter.FarmerListItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, naming the field in the
    // message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvSpecPrice = Utils.findRequiredViewAsType(source, R.id.tv_spec_price, "field 'tvSpecPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmerListItemAdapter.FarmerListItemViewHolder target = this.target;
    // Unbind can run once per binding; after it the stored target is null and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvCurrentPrice = null;
    target.tvSpecPrice = null;
    target.tvGoodsName = null;
  }
}
