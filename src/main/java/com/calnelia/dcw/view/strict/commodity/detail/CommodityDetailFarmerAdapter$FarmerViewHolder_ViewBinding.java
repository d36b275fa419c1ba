package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

/**
 * Optional lookups: an id absent from the layout leaves the field null instead of throwing, while
 * a view of another type still throws.
 */
public class CommodityDetailFarmerAdapter$FarmerViewHolder_ViewBinding implements Unbinder {
  private CommodityDetailFarmerAdapter.FarmerViewHolder target;

  @UiThread
  public CommodityDetailFarmerAdapter$FarmerViewHolder_ViewBinding(
      CommodityDetailFarmerAdapter.FarmerViewHolder target, View source) {
    this.target = target;

    target.ivFarmerImg = Utils
        .findOptionalViewAsType(source, R.id.iv_farmer_img, "field 'ivFarmerImg'",
            ImageView.class);
    target.ivSelfSupport = Utils
        .findOptionalViewAsType(source, R.id.iv_self_support, "field 'ivSelfSupport'",
            ImageView.class);
    target.tvFarmerName = Utils
        .findOptionalViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'",
            TextView.class);
    target.tvFarmerPrice = Utils
        .findOptionalViewAsType(source, R.id.tv_farmer_price, "field 'tvFarmerPrice'",
            TextView.class);
    target.tvFarmerSame = Utils
        .findOptionalViewAsType(source, R.id.tv_farmer_same, "field 'tvFarmerSame'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Same one-shot rule: a second unbind throws, and every field is nulled afterwards.
    CommodityDetailFarmerAdapter.FarmerViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivFarmerImg = null;
    target.ivSelfSupport = null;
    target.tvFarmerName = null;
    target.tvFarmerPrice = null;
    target.tvFarmerSame = null;
  }
}
