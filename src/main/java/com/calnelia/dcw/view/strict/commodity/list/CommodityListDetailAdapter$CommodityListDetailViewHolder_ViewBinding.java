/*
 * Generated ButterKnife binder that fills the four view fields of a CommodityListDetailViewHolder
 * from its item view and nulls them again on unbind.
 */
package com.calnelia.dcw.view.strict.commodity.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CommodityListDetailAdapter$CommodityListDetailViewHolder_ViewBinding implements Unbinder {
  private CommodityListDetailAdapter.CommodityListDetailViewHolder target;

  @UiThread
  public CommodityListDetailAdapter$CommodityListDetailViewHolder_ViewBinding(
      CommodityListDetailAdapter.CommodityListDetailViewHolder target, View source) {
    this.target = target;

    // ivHotImg is looked up as optional, so it is null when the layout lacks iv_hot_img; the other
    // three are required, and a missing one throws at bind time.
    target.ivHotImg = Utils.findOptionalViewAsType(source, R.id.iv_hot_img, "field 'ivHotImg'", ImageView.class);
    target.ivSelfSupport = Utils.findRequiredViewAsType(source, R.id.iv_self_support, "field 'ivSelfSupport'", ImageView.class);
    target.tvHotName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'tvHotName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityListDetailAdapter.CommodityListDetailViewHolder target = this.target;
    // A second unbind throws, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHotImg = null;
    target.ivSelfSupport = null;
    target.tvHotName = null;
    target.tvPrice = null;
  }
}
