/*
 * Wires a SmallLandlordsPickUpDetailFragment to its layout: the constructor looks up each view by
 * id in the source view, stores it in the matching target field, and hooks the pickup-number and
 * confirm-receive views to the fragment's onClick. unbind reverses this by nulling those fields
 * and detaching both click listeners, so it must follow the constructor and may run only once per
 * binding instance.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SmallLandlordsPickUpDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private SmallLandlordsPickUpDetailFragment target;

  /**
   * Own references to the two clickable views, kept so unbind can still detach their listeners
   * after the target's fields have been nulled.
   */
  private View confirmReceiveView;

  private View pickupNumberView;

  @UiThread
  public SmallLandlordsPickUpDetailFragment_ViewBinding(
      final SmallLandlordsPickUpDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is missing from
    // the source view or the view has a different type.
    target.mIvCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'mIvCommodity'", ImageView.class);
    target.mTvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'mTvCommodityName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    // Looked up once and used twice: cast into the field and given a click listener, which is why
    // the quoted text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_pickup_numer, "field 'mTvPickupNumer' and method 'onClick'");
    target.mTvPickupNumer = Utils.castView(view, R.id.tv_pickup_numer, "field 'mTvPickupNumer'", TextView.class);
    pickupNumberView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the clicked view to the
    // fragment's single onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPickupTime = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'mTvPickupTime'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mLlOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'mLlOrderInfo'", LinearLayout.class);
    target.mLlLogisticsContainer = Utils.findRequiredViewAsType(source, R.id.ll_logistics_container, "field 'mLlLogisticsContainer'", LinearLayout.class);
    target.mLlLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.ll_logistics_info, "field 'mLlLogisticsInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_receive, "field 'mTvConfirmReceive' and method 'onClick'");
    target.mTvConfirmReceive = Utils.castView(view, R.id.tv_confirm_receive, "field 'mTvConfirmReceive'", TextView.class);
    confirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallLandlordsPickUpDetailFragment target = this.target;
    // Clearing this.target before anything else makes any later call fail here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCommodity = null;
    target.mTvCommodityName = null;
    target.mTvNum = null;
    target.mTvStatus = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mLlAddress = null;
    target.mTvPickupNumer = null;
    target.mTvPickupTime = null;
    target.mTvGoodsNum = null;
    target.mLlOrderInfo = null;
    target.mLlLogisticsContainer = null;
    target.mLlLogisticsInfo = null;
    target.mTvConfirmReceive = null;

    // The anonymous listeners capture the fragment, so detaching them keeps the views from holding
    // on to it after unbinding.
    pickupNumberView.setOnClickListener(null);
    pickupNumberView = null;
    confirmReceiveView.setOnClickListener(null);
    confirmReceiveView = null;
  }
}
