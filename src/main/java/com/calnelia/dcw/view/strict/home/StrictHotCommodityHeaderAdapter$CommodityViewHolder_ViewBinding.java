/*
 * Connects a CommodityViewHolder to the views of its inflated item layout. The constructor looks
 * up seven views by id in the source view and stores each one in the matching holder field, and
 * unbind later sets those fields back to null. ButterKnife.bind, called in the holder's
 * constructor, reaches this constructor through the class name. unbind must come after binding and
 * may run only once.
 */
package com.calnelia.dcw.view.strict.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictHotCommodityHeaderAdapter$CommodityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private StrictHotCommodityHeaderAdapter.CommodityViewHolder target;

  @UiThread
  public StrictHotCommodityHeaderAdapter$CommodityViewHolder_ViewBinding(StrictHotCommodityHeaderAdapter.CommodityViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout has no view with that id or
    // the view is of another type. A layout that drops one of these ids therefore fails at bind
    // time rather than later.
    target.hotSaleOneImage = Utils.findRequiredViewAsType(source, R.id.hot_sale_one_image, "field 'hotSaleOneImage'", ImageView.class);
    target.hotSaleOneName = Utils.findRequiredViewAsType(source, R.id.hot_sale_one_name, "field 'hotSaleOneName'", TextView.class);
    target.hotSaleOneRemark = Utils.findRequiredViewAsType(source, R.id.hot_sale_one_remark, "field 'hotSaleOneRemark'", TextView.class);
    target.hotSaleOnePrice = Utils.findRequiredViewAsType(source, R.id.hot_sale_one_price, "field 'hotSaleOnePrice'", TextView.class);
    target.hotSaleOneWeight = Utils.findRequiredViewAsType(source, R.id.hot_sale_one_weight, "field 'hotSaleOneWeight'", TextView.class);
    target.saleCount = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'saleCount'", TextView.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'hotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictHotCommodityHeaderAdapter.CommodityViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotSaleOneImage = null;
    target.hotSaleOneName = null;
    target.hotSaleOneRemark = null;
    target.hotSaleOnePrice = null;
    target.hotSaleOneWeight = null;
    target.saleCount = null;
    target.hotLayout = null;
  }
}
