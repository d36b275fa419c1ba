/*
 * Connects the views of an inflated fragment layout to the fields of a
 * SmallLandlordsSettledFragment, routes clicks on eight of those views to the fragment's
 * onViewClick, and undoes all of this in unbind. The constructor looks up each id under the source
 * view with Butter Knife's Utils helpers and writes each result straight into the target's fields.
 * For the eight clickable views, the binding also keeps its own reference so that unbind can later
 * detach their listeners. unbind is meant to run once after construction: a second call throws,
 * and afterwards every view field set here is null on the fragment.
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

public class SmallLandlordsSettledFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and unbind uses a
   * null value here as its marker that the bindings were already cleared.
   */
  private SmallLandlordsSettledFragment target;

  /**
   * Held only so unbind can remove this view's click listener after the fragment's own field has
   * been nulled. The other seven view fields below play the same role for the other clickable
   * views.
   */
  private View viewWaitSettledAmount;

  private View viewSelfActualsaleamountTip;

  private View viewSelfPickupRecord;

  private View viewSelfSalerecord;

  private View viewChannelActualsaleamountTip;

  private View viewChannelSalebackamountTip;

  private View viewCheckGift;

  private View viewCheckDetail;

  /**
   * Must run on the UI thread. source is the root view that every id is searched under. Fields are
   * set in order, so if a lookup throws partway through, the earlier fields stay set on the
   * fragment and no Unbinder is returned.
   */
  @UiThread
  public SmallLandlordsSettledFragment_ViewBinding(final SmallLandlordsSettledFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused by each clickable view, which needs both a typed field and an
    // untyped View for its listener and the stored reference.
    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is not
    // under source or the view is not of the given class. Every required lookup in this
    // constructor therefore ties the layout and the fragment together strictly.
    target.mIvCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'mIvCommodity'", ImageView.class);
    target.mTvBuyStatus = Utils.findRequiredViewAsType(source, R.id.tv_buy_status, "field 'mTvBuyStatus'", TextView.class);
    target.mTvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'mTvCommodityName'", TextView.class);
    target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvCheckBuyDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_buy_detail, "field 'mTvCheckBuyDetail'", TextView.class);
    target.mLlCommodityInfo = Utils.findRequiredViewAsType(source, R.id.ll_commodity_info, "field 'mLlCommodityInfo'", LinearLayout.class);
    target.mTvSaleTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_totalmoney, "field 'mTvSaleTotalmoney'", TextView.class);
    target.mTvPickupNum = Utils.findRequiredViewAsType(source, R.id.tv_pickup_num, "field 'mTvPickupNum'", TextView.class);
    target.mTvHaveSettledAmount = Utils.findRequiredViewAsType(source, R.id.tv_have_settled_amount, "field 'mTvHaveSettledAmount'", TextView.class);
    // For clickable views, the untyped lookup comes first so the same View can be cast for the
    // field and also receive a listener. The description names both the field and the method, so a
    // failure message points at both.
    view = Utils.findRequiredView(source, R.id.tv_wait_settled_amount, "field 'mTvWaitSettledAmount' and method 'onViewClick'");
    target.mTvWaitSettledAmount = Utils.castView(view, R.id.tv_wait_settled_amount, "field 'mTvWaitSettledAmount'", TextView.class);
    // Without this reference, unbind could not reach the view once target.mTvWaitSettledAmount is
    // set to null.
    viewWaitSettledAmount = view;
    // Butter Knife's debouncing listener ignores a click that arrives before an earlier click from
    // any such listener has been re-enabled on the main thread. A quick double tap therefore
    // produces a single onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views call this same method with the tapped view, so the fragment
        // has to tell them apart, for example by v.getId().
        target.onViewClick(v);
      }
    });
    target.mLlSaleAmount = Utils.findRequiredViewAsType(source, R.id.ll_sale_amount, "field 'mLlSaleAmount'", LinearLayout.class);
    target.mTvSelfSaleAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_sale_amount, "field 'mTvSelfSaleAmount'", TextView.class);
    // Bound as a plain View with no cast, so any view type with the id view_split satisfies it.
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    target.mTvSelfPickupNum = Utils.findRequiredViewAsType(source, R.id.tv_self_pickup_num, "field 'mTvSelfPickupNum'", TextView.class);
    // Follows the same pattern as the wait-settled amount: an untyped lookup, a cast into the
    // field, a stored reference, then a debounced listener to onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_self_actualsaleamount_tip, "field 'mTvSelfActualsaleamountTip' and method 'onViewClick'");
    target.mTvSelfActualsaleamountTip = Utils.castView(view, R.id.tv_self_actualsaleamount_tip, "field 'mTvSelfActualsaleamountTip'", TextView.class);
    viewSelfActualsaleamountTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvSelfActualsaleamount = Utils.findRequiredViewAsType(source, R.id.tv_self_actualsaleamount, "field 'mTvSelfActualsaleamount'", TextView.class);
    target.mTvSelfStoreSalenum = Utils.findRequiredViewAsType(source, R.id.tv_self_store_salenum, "field 'mTvSelfStoreSalenum'", TextView.class);
    target.mTvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'mTvFreezeMoney'", TextView.class);
    target.mTvSelfChannelSaleback = Utils.findRequiredViewAsType(source, R.id.tv_self_channel_saleback, "field 'mTvSelfChannelSaleback'", TextView.class);
    target.mTvSelfSalebackamount = Utils.findRequiredViewAsType(source, R.id.tv_self_salebackamount, "field 'mTvSelfSalebackamount'", TextView.class);
    target.mTvSelfSalebackaverage = Utils.findRequiredViewAsType(source, R.id.tv_self_salebackaverage, "field 'mTvSelfSalebackaverage'", TextView.class);
    // The pickup-record and sale-record views that follow are bound as clickable in the same way.
    view = Utils.findRequiredView(source, R.id.tv_self_pickup_record, "field 'mTvSelfPickupRecord' and method 'onViewClick'");
    target.mTvSelfPickupRecord = Utils.castView(view, R.id.tv_self_pickup_record, "field 'mTvSelfPickupRecord'", TextView.class);
    viewSelfPickupRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_salerecord, "field 'mTvSelfSalerecord' and method 'onViewClick'");
    target.mTvSelfSalerecord = Utils.castView(view, R.id.tv_self_salerecord, "field 'mTvSelfSalerecord'", TextView.class);
    viewSelfSalerecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLlSelfButton = Utils.findRequiredViewAsType(source, R.id.ll_self_button, "field 'mLlSelfButton'", LinearLayout.class);
    target.mLlSelfSale = Utils.findRequiredViewAsType(source, R.id.ll_self_sale, "field 'mLlSelfSale'", LinearLayout.class);
    target.mTvChannelSaleAmount = Utils.findRequiredViewAsType(source, R.id.tv_channel_sale_amount, "field 'mTvChannelSaleAmount'", TextView.class);
    target.mTvChannelOpengroupSalenum = Utils.findRequiredViewAsType(source, R.id.tv_channel_opengroup_salenum, "field 'mTvChannelOpengroupSalenum'", TextView.class);
    // The channel-side tip views reuse the same pattern and the same onViewClick handler as the
    // self-side tips above.
    view = Utils.findRequiredView(source, R.id.tv_channel_actualsaleamount_tip, "field 'mTvChannelActualsaleamountTip' and method 'onViewClick'");
    target.mTvChannelActualsaleamountTip = Utils.castView(view, R.id.tv_channel_actualsaleamount_tip, "field 'mTvChannelActualsaleamountTip'", TextView.class);
    viewChannelActualsaleamountTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvChannelActualsaleamount = Utils.findRequiredViewAsType(source, R.id.tv_channel_actualsaleamount, "field 'mTvChannelActualsaleamount'", TextView.class);
    target.mTvChannelSaleAverage = Utils.findRequiredViewAsType(source, R.id.tv_channel_sale_average, "field 'mTvChannelSaleAverage'", TextView.class);
    target.mTvChannelChannelSaleback = Utils.findRequiredViewAsType(source, R.id.tv_channel_channel_saleback, "field 'mTvChannelChannelSaleback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_channel_salebackamount_tip, "field 'mTvChannelSalebackamountTip' and method 'onViewClick'");
    target.mTvChannelSalebackamountTip = Utils.castView(view, R.id.tv_channel_salebackamount_tip, "field 'mTvChannelSalebackamountTip'", TextView.class);
    viewChannelSalebackamountTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvChannelSalebackamount = Utils.findRequiredViewAsType(source, R.id.tv_channel_salebackamount, "field 'mTvChannelSalebackamount'", TextView.class);
    target.mTvChannelSalebackavaverage = Utils.findRequiredViewAsType(source, R.id.tv_channel_salebackavaverage, "field 'mTvChannelSalebackavaverage'", TextView.class);
    target.mLlChannelAcquisition = Utils.findRequiredViewAsType(source, R.id.ll_channel_acquisition, "field 'mLlChannelAcquisition'", LinearLayout.class);
    target.mTvPrebuyNum = Utils.findRequiredViewAsType(source, R.id.tv_prebuy_num, "field 'mTvPrebuyNum'", TextView.class);
    target.mTvPrebuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_prebuy_amount, "field 'mTvPrebuyAmount'", TextView.class);
    target.mTvGiftInfo = Utils.findRequiredViewAsType(source, R.id.tv_gift_info, "field 'mTvGiftInfo'", TextView.class);
    target.mLlGiftInfo = Utils.findRequiredViewAsType(source, R.id.ll_gift_info, "field 'mLlGiftInfo'", LinearLayout.class);
    // The gift and detail views are the last two clickable bindings, which brings the total with
    // stored references to eight.
    view = Utils.findRequiredView(source, R.id.tv_check_gift, "field 'mTvCheckGift' and method 'onViewClick'");
    target.mTvCheckGift = Utils.castView(view, R.id.tv_check_gift, "field 'mTvCheckGift'", TextView.class);
    viewCheckGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'mTvCheckDetail' and method 'onViewClick'");
    target.mTvCheckDetail = Utils.castView(view, R.id.tv_check_detail, "field 'mTvCheckDetail'", TextView.class);
    viewCheckDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvPrebuydetailContinueprebuy = Utils.findRequiredViewAsType(source, R.id.tv_prebuydetail_continueprebuy, "field 'mTvPrebuydetailContinueprebuy'", TextView.class);
    target.mLlPrebuyButton = Utils.findRequiredViewAsType(source, R.id.ll_prebuy_button, "field 'mLlPrebuyButton'", LinearLayout.class);
    target.mLlPrebuyDetail = Utils.findRequiredViewAsType(source, R.id.ll_prebuy_detail, "field 'mLlPrebuyDetail'", LinearLayout.class);
    // The lookup goes by R.id.ll_freze_amount and not by the field name, so the layout must
    // declare that exact id.
    target.mLlFreezeAmount = Utils.findRequiredViewAsType(source, R.id.ll_freze_amount, "field 'mLlFreezeAmount'", LinearLayout.class);
    target.mLlSelfPick = Utils.findRequiredViewAsType(source, R.id.ll_self_pick, "field 'mLlSelfPick'", LinearLayout.class);
    target.mTvShopSell = Utils.findRequiredViewAsType(source, R.id.tv_shop_sell, "field 'mTvShopSell'", TextView.class);
    target.mLlShopSell = Utils.findRequiredViewAsType(source, R.id.ll_shop_sell, "field 'mLlShopSell'", LinearLayout.class);
    target.mLayoutGroupSell = Utils.findRequiredViewAsType(source, R.id.layout_group_sell, "field 'mLayoutGroupSell'", LinearLayout.class);
    // This is the final lookup. unbind clears the fragment's fields in the same order these
    // assignments appear.
    target.mTvProjectTag = Utils.findRequiredViewAsType(source, R.id.tv_project_tag, "field 'mTvProjectTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because this.target is nulled on the next line, while the fragment's
    // fields still need clearing.
    SmallLandlordsSettledFragment target = this.target;
    // A second unbind, or one after the target was otherwise cleared, fails here with
    // IllegalStateException before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as cleared before the fields are touched, so the guard above sees it on
    // any later call.
    this.target = null;

    // Drops each view reference held by the fragment, so the fragment instance no longer keeps the
    // old view hierarchy reachable after unbinding.
    target.mIvCommodity = null;
    target.mTvBuyStatus = null;
    target.mTvCommodityName = null;
    target.mTvSpec = null;
    target.mTvNum = null;
    target.mTvDate = null;
    target.mTvCheckBuyDetail = null;
    target.mLlCommodityInfo = null;
    target.mTvSaleTotalmoney = null;
    target.mTvPickupNum = null;
    target.mTvHaveSettledAmount = null;
    target.mTvWaitSettledAmount = null;
    target.mLlSaleAmount = null;
    target.mTvSelfSaleAmount = null;
    target.mViewSplit = null;
    target.mTvSelfPickupNum = null;
    target.mTvSelfActualsaleamountTip = null;
    target.mTvSelfActualsaleamount = null;
    target.mTvSelfStoreSalenum = null;
    target.mTvFreezeMoney = null;
    target.mTvSelfChannelSaleback = null;
    target.mTvSelfSalebackamount = null;
    target.mTvSelfSalebackaverage = null;
    target.mTvSelfPickupRecord = null;
    target.mTvSelfSalerecord = null;
    target.mLlSelfButton = null;
    target.mLlSelfSale = null;
    target.mTvChannelSaleAmount = null;
    target.mTvChannelOpengroupSalenum = null;
    target.mTvChannelActualsaleamountTip = null;
    target.mTvChannelActualsaleamount = null;
    target.mTvChannelSaleAverage = null;
    target.mTvChannelChannelSaleback = null;
    target.mTvChannelSalebackamountTip = null;
    target.mTvChannelSalebackamount = null;
    target.mTvChannelSalebackavaverage = null;
    target.mLlChannelAcquisition = null;
    target.mTvPrebuyNum = null;
    target.mTvPrebuyAmount = null;
    target.mTvGiftInfo = null;
    target.mLlGiftInfo = null;
    target.mTvCheckGift = null;
    target.mTvCheckDetail = null;
    target.mTvPrebuydetailContinueprebuy = null;
    target.mLlPrebuyButton = null;
    target.mLlPrebuyDetail = null;
    target.mLlFreezeAmount = null;
    target.mLlSelfPick = null;
    target.mTvShopSell = null;
    target.mLlShopSell = null;
    target.mLayoutGroupSell = null;
    target.mTvProjectTag = null;

    // Listeners are removed through the binding's own references, because the matching target
    // fields were just set to null. Clearing each listener also releases the anonymous class,
    // which captured target.
    viewWaitSettledAmount.setOnClickListener(null);
    viewWaitSettledAmount = null;
    viewSelfActualsaleamountTip.setOnClickListener(null);
    viewSelfActualsaleamountTip = null;
    viewSelfPickupRecord.setOnClickListener(null);
    viewSelfPickupRecord = null;
    viewSelfSalerecord.setOnClickListener(null);
    viewSelfSalerecord = null;
    viewChannelActualsaleamountTip.setOnClickListener(null);
    viewChannelActualsaleamountTip = null;
    viewChannelSalebackamountTip.setOnClickListener(null);
    viewChannelSalebackamountTip = null;
    viewCheckGift.setOnClickListener(null);
    viewCheckGift = null;
    viewCheckDetail.setOnClickListener(null);
    // After this last clear, the binding holds no views and no target, so it cannot be reused.
    viewCheckDetail = null;
  }
}
