/*
 * Links each of the eleven view fields of a farmer row holder to its id in the row layout and
 * checks each view's type. Unbind drops the target and all eleven references.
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
import com.calnelia.dcw.widget.CircleImageView;

public class StrictFarmerItemAdapter$HotFarmerListViewHolder_ViewBinding implements Unbinder {
  private StrictFarmerItemAdapter.HotFarmerListViewHolder target;

  @UiThread
  public StrictFarmerItemAdapter$HotFarmerListViewHolder_ViewBinding(StrictFarmerItemAdapter.HotFarmerListViewHolder target,
                                                                     View source) {
    this.target = target;

    // The description string only names the field in the exception thrown when the id is missing
    // or the view has the wrong type.
    target.farmerSaleOneImage = Utils.findRequiredViewAsType(source, R.id.farmer_sale_one_image, "field 'farmerSaleOneImage'", ImageView.class);
    target.hotSaleOneName = Utils.findRequiredViewAsType(source, R.id.hot_sale_one_name, "field 'hotSaleOneName'", TextView.class);
    target.hotSaleOneRemark = Utils.findRequiredViewAsType(source, R.id.hot_sale_one_remark, "field 'hotSaleOneRemark'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.saleCount = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'saleCount'", TextView.class);
    target.commodityInfo = Utils.findRequiredViewAsType(source, R.id.commodity_info, "field 'commodityInfo'", LinearLayout.class);
    // The avatar is looked up as the app's CircleImageView, so the layout must declare that widget
    // class at this id or the cast fails.
    target.selectFarmerAvt = Utils.findRequiredViewAsType(source, R.id.select_farmer_avt, "field 'selectFarmerAvt'", CircleImageView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictFarmerItemAdapter.HotFarmerListViewHolder target = this.target;
    // A binding can be cleared only once, and this null check turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer refers to the row's views after unbinding.
    target.farmerSaleOneImage = null;
    target.hotSaleOneName = null;
    target.hotSaleOneRemark = null;
    target.price = null;
    target.weight = null;
    target.saleCount = null;
    target.commodityInfo = null;
    target.selectFarmerAvt = null;
    target.sign = null;
    target.nickName = null;
    target.layout = null;
  }
}
