/*
 * Connects each farm-row holder field to its view in an inflated row, and later detaches them. The
 * constructor looks up fifteen views by id in the source view and assigns them to the holder.
 * unbind clears the same fields. The constructor must run before the holder is bound, and unbind
 * may run only once.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.RatingBar;

public class StrictFarmAdapter$VrViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private StrictFarmAdapter.VrViewHolder target;

  @UiThread
  public StrictFarmAdapter$VrViewHolder_ViewBinding(StrictFarmAdapter.VrViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.ivFarmAvatar = Utils.findRequiredViewAsType(source, R.id.iv_farm_avatar, "field 'ivFarmAvatar'", ImageView.class);
    target.ivNewcomer = Utils.findRequiredViewAsType(source, R.id.iv_newcomer, "field 'ivNewcomer'", ImageView.class);
    target.tvFarmerName = Utils.findRequiredViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'", TextView.class);
    target.tvFarmDesc = Utils.findRequiredViewAsType(source, R.id.tv_farm_desc, "field 'tvFarmDesc'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tvShipping'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.commodityInfo = Utils.findRequiredViewAsType(source, R.id.commodity_info, "field 'commodityInfo'", LinearLayout.class);
    target.farmerContainer = Utils.findRequiredViewAsType(source, R.id.farmer_container, "field 'farmerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictFarmAdapter.VrViewHolder target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the holder.
    this.target = null;

    // Dropping every view reference stops the holder from keeping the row's views reachable
    // through these fields.
    target.ivFarmAvatar = null;
    target.ivNewcomer = null;
    target.tvFarmerName = null;
    target.tvFarmDesc = null;
    target.ratingBar = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsDesc = null;
    target.tvShipping = null;
    target.tvGoodsSpec = null;
    target.ivCart = null;
    target.tvGoodsPrice = null;
    target.tvSales = null;
    target.commodityInfo = null;
    target.farmerContainer = null;
  }
}
