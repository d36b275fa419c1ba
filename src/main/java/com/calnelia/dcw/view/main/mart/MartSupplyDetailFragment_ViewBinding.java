/*
 * Connects MartSupplyDetailFragment's annotated fields to views in its inflated layout, and later
 * releases them. The constructor looks up each id under the given root view and stores the view in
 * the matching field. unbind is meant to be called once when the views go away; it clears the same
 * fields so the fragment no longer holds them.
 */
package com.calnelia.dcw.view.main.mart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MartSupplyDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MartSupplyDetailFragment target;

  @UiThread
  public MartSupplyDetailFragment_ViewBinding(MartSupplyDetailFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the field from the
    // quoted text, if the id is absent from source or the view is not of the expected class. A
    // layout missing any of these ids therefore fails here rather than later.
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvMarketDate = Utils.findRequiredViewAsType(source, R.id.tv_market_date, "field 'mTvMarketDate'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mBtnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'mBtnContact'", Button.class);
    target.mIcAnnualFeeMember = Utils.findRequiredViewAsType(source, R.id.ic_annual_fee_member, "field 'mIcAnnualFeeMember'", ImageView.class);
    target.mTvProductIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_product_introduce, "field 'mTvProductIntroduce'", TextView.class);
    target.mIvProductPic1 = Utils.findRequiredViewAsType(source, R.id.iv_product_pic1, "field 'mIvProductPic1'", ImageView.class);
    target.mIvProductPic2 = Utils.findRequiredViewAsType(source, R.id.iv_product_pic2, "field 'mIvProductPic2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MartSupplyDetailFragment target = this.target;
    // Unbinding twice is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so a field added there must be cleared
    // here too.
    target.mIvBanner = null;
    target.mTvGoodsTitle = null;
    target.mTvDate = null;
    target.mTvPrice = null;
    target.mTvAddress = null;
    target.mTvMarketDate = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mBtnContact = null;
    target.mIcAnnualFeeMember = null;
    target.mTvProductIntroduce = null;
    target.mIvProductPic1 = null;
    target.mIvProductPic2 = null;
  }
}
