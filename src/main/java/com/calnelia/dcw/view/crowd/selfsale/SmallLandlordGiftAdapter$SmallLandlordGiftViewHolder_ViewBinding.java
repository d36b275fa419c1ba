/*
 * Fills the gift list view holder's ten view fields by looking each id up under the item's root
 * view, and clears them again in unbind. ButterKnife.bind runs this from the holder's constructor,
 * so every field is set before the adapter binds any data.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SmallLandlordGiftAdapter$SmallLandlordGiftViewHolder_ViewBinding implements Unbinder {
  private SmallLandlordGiftAdapter.SmallLandlordGiftViewHolder target;

  @UiThread
  public SmallLandlordGiftAdapter$SmallLandlordGiftViewHolder_ViewBinding(SmallLandlordGiftAdapter.SmallLandlordGiftViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field from the quoted string. No click listeners are set here, because the adapter
    // registers clicks on each bind.
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'mTvCommodityName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvReceiveTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_receive_time_tip, "field 'mTvReceiveTimeTip'", TextView.class);
    target.mTvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'mTvRed'", TextView.class);
    target.mTvGray = Utils.findRequiredViewAsType(source, R.id.tv_gray, "field 'mTvGray'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mGoodsContainer = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'mGoodsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallLandlordGiftAdapter.SmallLandlordGiftViewHolder target = this.target;
    // The target is nulled right after this check, so a second unbind throws instead of clearing a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectName = null;
    target.mTvStatus = null;
    target.mIvPic = null;
    target.mTvCommodityName = null;
    target.mTvNum = null;
    target.mTvReceiveTimeTip = null;
    target.mTvRed = null;
    target.mTvGray = null;
    target.mTvPrice = null;
    target.mGoodsContainer = null;
  }
}
