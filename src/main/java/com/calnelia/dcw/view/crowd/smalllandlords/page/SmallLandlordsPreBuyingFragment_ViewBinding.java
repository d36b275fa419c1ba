/*
 * Connects SmallLandlordsPreBuyingFragment to its inflated layout. The constructor looks up each
 * required view by id and assigns it to the matching fragment field. Four text views also get a
 * debouncing click listener that forwards to the fragment's onClick. unbind reverses this exactly
 * once: it nulls every field and detaches the four listeners, and a second call throws.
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

public class SmallLandlordsPreBuyingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, and a null value here is how a repeated unbind is detected.
   */
  private SmallLandlordsPreBuyingFragment target;

  /**
   * Clickable views are kept here, apart from the fragment fields, so unbind can still reach them
   * to remove their listeners after the fragment's fields are nulled.
   */
  private View viewCheckBuyDetail;

  private View viewCheckDetail;

  private View viewContinuePrebuy;

  private View viewCheckGift;

  @UiThread
  public SmallLandlordsPreBuyingFragment_ViewBinding(SmallLandlordsPreBuyingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted text names the field in that error message.
    target.mIvCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'mIvCommodity'", ImageView.class);
    target.mTvBuyStatus = Utils.findRequiredViewAsType(source, R.id.tv_buy_status, "field 'mTvBuyStatus'", TextView.class);
    target.mTvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'mTvCommodityName'", TextView.class);
    target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // Views that also take clicks are found first as a plain View and then cast, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_check_buy_detail, "field 'mTvCheckBuyDetail' and method 'onClick'");
    target.mTvCheckBuyDetail = Utils.castView(view, R.id.tv_check_buy_detail, "field 'mTvCheckBuyDetail'", TextView.class);
    viewCheckBuyDetail = view;
    // The debouncing listener filters rapid repeat taps, then hands the view to target.onClick,
    // which tells the four buttons apart by id. It captures the constructor's target parameter
    // rather than the field, so it keeps the fragment reachable until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlCommodityInfo = Utils.findRequiredViewAsType(source, R.id.ll_commodity_info, "field 'mLlCommodityInfo'", LinearLayout.class);
    target.mTvPrebuyNum = Utils.findRequiredViewAsType(source, R.id.tv_prebuy_num, "field 'mTvPrebuyNum'", TextView.class);
    target.mTvPrebuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_prebuy_amount, "field 'mTvPrebuyAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'mTvCheckDetail' and method 'onClick'");
    target.mTvCheckDetail = Utils.castView(view, R.id.tv_check_detail, "field 'mTvCheckDetail'", TextView.class);
    viewCheckDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prebuydetail_continueprebuy, "field 'mTvPrebuydetailContinueprebuy' and method 'onClick'");
    target.mTvPrebuydetailContinueprebuy = Utils.castView(view, R.id.tv_prebuydetail_continueprebuy, "field 'mTvPrebuydetailContinueprebuy'", TextView.class);
    viewContinuePrebuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlPrebuyButton = Utils.findRequiredViewAsType(source, R.id.ll_prebuy_button, "field 'mLlPrebuyButton'", LinearLayout.class);
    target.mLlPrebuyDetail = Utils.findRequiredViewAsType(source, R.id.ll_prebuy_detail, "field 'mLlPrebuyDetail'", LinearLayout.class);
    target.mTvGiftInfo = Utils.findRequiredViewAsType(source, R.id.tv_gift_info, "field 'mTvGiftInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_gift, "field 'mTvCheckGift' and method 'onClick'");
    target.mTvCheckGift = Utils.castView(view, R.id.tv_check_gift, "field 'mTvCheckGift'", TextView.class);
    viewCheckGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlGiftInfo = Utils.findRequiredViewAsType(source, R.id.ll_gift_info, "field 'mLlGiftInfo'", LinearLayout.class);
    target.mTvProjectTag = Utils.findRequiredViewAsType(source, R.id.tv_project_tag, "field 'mTvProjectTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before the field is cleared so the fragment's view fields can still be
    // nulled below.
    SmallLandlordsPreBuyingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its references to views from a view hierarchy that is
    // being torn down.
    target.mIvCommodity = null;
    target.mTvBuyStatus = null;
    target.mTvCommodityName = null;
    target.mTvSpec = null;
    target.mTvNum = null;
    target.mTvDate = null;
    target.mTvCheckBuyDetail = null;
    target.mLlCommodityInfo = null;
    target.mTvPrebuyNum = null;
    target.mTvPrebuyAmount = null;
    target.mTvCheckDetail = null;
    target.mTvPrebuydetailContinueprebuy = null;
    target.mLlPrebuyButton = null;
    target.mLlPrebuyDetail = null;
    target.mTvGiftInfo = null;
    target.mTvCheckGift = null;
    target.mLlGiftInfo = null;
    target.mTvProjectTag = null;

    // Removing each listener breaks the path from the view back to the fragment held inside the
    // anonymous listener. Each field is nulled only afterwards, since it is needed for the call.
    viewCheckBuyDetail.setOnClickListener(null);
    viewCheckBuyDetail = null;
    viewCheckDetail.setOnClickListener(null);
    viewCheckDetail = null;
    viewContinuePrebuy.setOnClickListener(null);
    viewContinuePrebuy = null;
    viewCheckGift.setOnClickListener(null);
    viewCheckGift = null;
  }
}
