/*
 * Binds the discount row holder's widget fields to views found in the row layout, and clears them
 * again. The constructor looks up each of the thirteen fields by resource id and expected type,
 * and unbind nulls the same fields, so the holder stops referencing the row's views. The holder's
 * constructor calls ButterKnife.bind, which is what creates this binding.
 */
package com.calnelia.dcw.view.strict.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class DiscountZoneAdapter$DiscountViewHolder_ViewBinding implements Unbinder {
  private DiscountZoneAdapter.DiscountViewHolder target;

  @UiThread
  public DiscountZoneAdapter$DiscountViewHolder_ViewBinding(DiscountZoneAdapter.DiscountViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.hotSaleOne = Utils.findRequiredViewAsType(source, R.id.hot_sale_one, "field 'hotSaleOne'", ImageView.class);
    target.hotSaleOneName = Utils.findRequiredViewAsType(source, R.id.hot_sale_one_name, "field 'hotSaleOneName'", TextView.class);
    target.nowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'nowPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.toBuy = Utils.findRequiredViewAsType(source, R.id.to_buy, "field 'toBuy'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountZoneAdapter.DiscountViewHolder target = this.target;
    // A second unbind fails here instead of passing quietly, since target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so a new bound field must be added in
    // both places.
    target.hotSaleOne = null;
    target.hotSaleOneName = null;
    target.nowPrice = null;
    target.oldPrice = null;
    target.status = null;
    target.hour = null;
    target.minute = null;
    target.second = null;
    target.timeLayout = null;
    target.toBuy = null;
    target.count = null;
    target.parentLayout = null;
    target.tvTag = null;
  }
}
