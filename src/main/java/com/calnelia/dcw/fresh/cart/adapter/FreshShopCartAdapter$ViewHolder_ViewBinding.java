/*
 * Fills the seventeen view fields of a FreshShopCartAdapter.ViewHolder from a cart row view by id,
 * and nulls the same fields again on unbind. Construction and unbind must run in that order, once
 * each: an unbind after an earlier unbind throws.
 */
package com.calnelia.dcw.fresh.cart.adapter;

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

public class FreshShopCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreshShopCartAdapter.ViewHolder holder;

  @UiThread
  public FreshShopCartAdapter$ViewHolder_ViewBinding(FreshShopCartAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup is required: it throws if the row layout lacks the id or the view is not of the
    // given type, so every field is non-null once construction returns.
    holder.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", CheckBox.class);
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    holder.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    holder.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    holder.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    holder.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    holder.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    holder.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    holder.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    holder.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    holder.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    holder.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    holder.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
    holder.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    holder.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshShopCartAdapter.ViewHolder holder = this.holder;
    // holder is null only after an earlier unbind, so this guard is what makes a second call fail.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding keeps no link to the
    // holder afterwards.
    this.holder = null;

    // After these assignments the holder no longer references any of the row's views.
    holder.itemCheck = null;
    holder.ivImg = null;
    holder.tvName = null;
    holder.tvSpec = null;
    holder.tvFlag = null;
    holder.tvPrice = null;
    holder.tvMarketPrice = null;
    holder.tvCount = null;
    holder.tvReduce = null;
    holder.etCount = null;
    holder.tvIncrease = null;
    holder.ivDelete = null;
    holder.llEdit = null;
    holder.delete = null;
    holder.tvSpecial = null;
    holder.tvDiscount = null;
    holder.llLayout = null;
  }
}
