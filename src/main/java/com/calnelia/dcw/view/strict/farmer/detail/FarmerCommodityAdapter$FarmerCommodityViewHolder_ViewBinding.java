/*
 * Binds the commodity row holder's views from an inflated row: the constructor looks up each id in
 * source and stores the view on the target holder, and unbind later clears those fields. Six
 * lookups are optional and leave the field null when the layout lacks that id. mView, tvSpellBuy
 * and ivPlay are required, and a missing one makes the lookup fail with the quoted field
 * description.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FarmerCommodityAdapter$FarmerCommodityViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder is kept until unbind so its fields can be cleared there.
   */
  private FarmerCommodityAdapter.FarmerCommodityViewHolder target;

  @UiThread
  public FarmerCommodityAdapter$FarmerCommodityViewHolder_ViewBinding(FarmerCommodityAdapter.FarmerCommodityViewHolder target,
      View source) {
    this.target = target;

    target.ivHotImg = Utils.findOptionalViewAsType(source, R.id.iv_hot_img, "field 'ivHotImg'", ImageView.class);
    target.mLlRight = Utils.findOptionalViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.ivSelfSupport = Utils.findOptionalViewAsType(source, R.id.iv_self_support, "field 'ivSelfSupport'", ImageView.class);
    target.tvHotName = Utils.findOptionalViewAsType(source, R.id.tv_hot_name, "field 'tvHotName'", TextView.class);
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpellBuy = Utils.findRequiredViewAsType(source, R.id.tv_spell_buy, "field 'tvSpellBuy'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmerCommodityAdapter.FarmerCommodityViewHolder target = this.target;
    // unbind can run once per binding. A second call finds target already null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHotImg = null;
    target.mLlRight = null;
    target.mView = null;
    target.ivSelfSupport = null;
    target.tvHotName = null;
    target.tvPrice = null;
    target.tvSpellBuy = null;
    target.ivPlay = null;
  }
}
