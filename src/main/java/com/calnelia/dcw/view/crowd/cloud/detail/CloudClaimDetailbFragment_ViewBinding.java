/*
 * Connects CloudClaimDetailbFragment to its inflated view tree. The constructor looks up each
 * annotated view by id, casts it to the field's type and stores it on the target; for the five
 * clickable views it also installs a debouncing listener that forwards to target.onViewClicked. It
 * keeps its own references to those five views so unbind can detach their listeners after the
 * target's fields are cleared. The constructor must run on the UI thread before the fragment uses
 * its views, and unbind may run only once, after which every bound field on the fragment is null
 * again.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;

/**
 * Implements Unbinder so whatever holds this object can release all bindings with one unbind call.
 */
public class CloudClaimDetailbFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private CloudClaimDetailbFragment target;

  /**
   * The clickable views are kept here instead of read back from the target, because unbind nulls
   * the target's fields before it detaches the listeners.
   */
  private View viewClaimSellRecord;

  private View viewClaimClaimedDetailState;

  private View viewClaimRecord;

  private View viewClaimClaimedDetail;

  private View viewClaimSumbBt;

  /**
   * All lookups search the given source view; a missing id or wrong type raises an exception whose
   * message includes the quoted field description.
   */
  @UiThread
  public CloudClaimDetailbFragment_ViewBinding(final CloudClaimDetailbFragment target,
      View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a click listener.
    View view;
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", CustomRoundAngleImageView.class);
    target.mClaimTitle = Utils.findRequiredViewAsType(source, R.id.claim_title, "field 'mClaimTitle'", TextView.class);
    target.mClaimDetail = Utils.findRequiredViewAsType(source, R.id.claim_detail, "field 'mClaimDetail'", TextView.class);
    target.mClaimDayName = Utils.findRequiredViewAsType(source, R.id.claim_day_name, "field 'mClaimDayName'", TextView.class);
    target.mClaimState = Utils.findRequiredViewAsType(source, R.id.claim_state, "field 'mClaimState'", TextView.class);
    target.mClaimDay = Utils.findRequiredViewAsType(source, R.id.claim_day, "field 'mClaimDay'", TextView.class);
    target.mClaimStateName = Utils.findRequiredViewAsType(source, R.id.claim_state_name, "field 'mClaimStateName'", TextView.class);
    target.mClaimMoneyBackName = Utils.findRequiredViewAsType(source, R.id.claim_money_back_name, "field 'mClaimMoneyBackName'", TextView.class);
    target.mClaimMoneyBack = Utils.findRequiredViewAsType(source, R.id.claim_money_back, "field 'mClaimMoneyBack'", TextView.class);
    target.mClaimBenjinName = Utils.findRequiredViewAsType(source, R.id.claim_benjin_name, "field 'mClaimBenjinName'", TextView.class);
    target.mClaimBenjin = Utils.findRequiredViewAsType(source, R.id.claim_benjin, "field 'mClaimBenjin'", TextView.class);
    target.mClaimProfitName = Utils.findRequiredViewAsType(source, R.id.claim_profit_name, "field 'mClaimProfitName'", TextView.class);
    target.mClaimProfit = Utils.findRequiredViewAsType(source, R.id.claim_profit, "field 'mClaimProfit'", TextView.class);
    target.mClaimSellRecordName = Utils.findRequiredViewAsType(source, R.id.claim_sell_record_name, "field 'mClaimSellRecordName'", TextView.class);
    // Clickable views are found untyped first so the same instance can be cast for the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.claim_sell_record, "field 'mClaimSellRecord' and method 'onViewClicked'");
    target.mClaimSellRecord = Utils.castView(view, R.id.claim_sell_record, "field 'mClaimSellRecord'", ImageView.class);
    viewClaimSellRecord = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mClaimSellLl = Utils.findRequiredViewAsType(source, R.id.claim_sell_ll, "field 'mClaimSellLl'", LinearLayout.class);
    target.mClaimDSellItemLl = Utils.findRequiredViewAsType(source, R.id.claim_sell_item_ll, "field 'mClaimDSellItemLl'", LinearLayout.class);
    target.mClaimSellDetailName = Utils.findRequiredViewAsType(source, R.id.claim_sell_detail_name, "field 'mClaimSellDetailName'", TextView.class);
    target.mClaimClaimedCountState = Utils.findRequiredViewAsType(source, R.id.claim_claimed_count_state, "field 'mClaimClaimedCountState'", TextView.class);
    // This TextView and claim_claimed_detail share one branch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.claim_claimed_detail_state, "field 'mClaimClaimedDetailState' and method 'onViewClicked'");
    target.mClaimClaimedDetailState = Utils.castView(view, R.id.claim_claimed_detail_state, "field 'mClaimClaimedDetailState'", TextView.class);
    viewClaimClaimedDetailState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mClaimSellDetailLl = Utils.findRequiredViewAsType(source, R.id.claim_sell_detail_ll, "field 'mClaimSellDetailLl'", LinearLayout.class);
    target.mClaimTvMessage = Utils.findRequiredViewAsType(source, R.id.claim_tv_message, "field 'mClaimTvMessage'", TextView.class);
    target.mClaimPrice = Utils.findRequiredViewAsType(source, R.id.claim_price, "field 'mClaimPrice'", TextView.class);
    target.mClaimCount = Utils.findRequiredViewAsType(source, R.id.claim_count, "field 'mClaimCount'", TextView.class);
    target.mClaimMoney = Utils.findRequiredViewAsType(source, R.id.claim_money, "field 'mClaimMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.claim_record, "field 'mClaimRecord' and method 'onViewClicked'");
    target.mClaimRecord = Utils.castView(view, R.id.claim_record, "field 'mClaimRecord'", ImageView.class);
    viewClaimRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mClaimRecordItemLl = Utils.findRequiredViewAsType(source, R.id.claim_record_item_ll, "field 'mClaimRecordItemLl'", LinearLayout.class);
    target.mClaimRecordLl = Utils.findRequiredViewAsType(source, R.id.claim_record_ll, "field 'mClaimRecordLl'", LinearLayout.class);
    target.mClaimClaimedCount = Utils.findRequiredViewAsType(source, R.id.claim_claimed_count, "field 'mClaimClaimedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.claim_claimed_detail, "field 'mClaimClaimedDetail' and method 'onViewClicked'");
    target.mClaimClaimedDetail = Utils.castView(view, R.id.claim_claimed_detail, "field 'mClaimClaimedDetail'", TextView.class);
    viewClaimClaimedDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mClaimDetailLl = Utils.findRequiredViewAsType(source, R.id.claim_detail_ll, "field 'mClaimDetailLl'", LinearLayout.class);
    target.mClaimMessageConstr = Utils.findRequiredViewAsType(source, R.id.claim_message_constr, "field 'mClaimMessageConstr'", ConstraintLayout.class);
    // The submit button is bound as a TextView, matching its declared field type.
    view = Utils.findRequiredView(source, R.id.claim_sumb_bt, "field 'mClaimSumbBt' and method 'onViewClicked'");
    target.mClaimSumbBt = Utils.castView(view, R.id.claim_sumb_bt, "field 'mClaimSumbBt'", TextView.class);
    viewClaimSumbBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are plain typed lookups with no listener.
    target.mClaimCompletConstr = Utils.findRequiredViewAsType(source, R.id.claim_complet_constr, "field 'mClaimCompletConstr'", ConstraintLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mClaimCompletIm = Utils.findRequiredViewAsType(source, R.id.claim_complet_im, "field 'mClaimCompletIm'", ImageView.class);
  }

  /**
   * Any subclass overriding unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    CloudClaimDetailbFragment target = this.target;
    // A second call throws, so the owner must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any later call fails the check above, even if a step
    // below throws.
    this.target = null;

    // Nulls each bound field so the fragment no longer holds views from the released tree.
    target.mImageIcon = null;
    target.mClaimTitle = null;
    target.mClaimDetail = null;
    target.mClaimDayName = null;
    target.mClaimState = null;
    target.mClaimDay = null;
    target.mClaimStateName = null;
    target.mClaimMoneyBackName = null;
    target.mClaimMoneyBack = null;
    target.mClaimBenjinName = null;
    target.mClaimBenjin = null;
    target.mClaimProfitName = null;
    target.mClaimProfit = null;
    target.mClaimSellRecordName = null;
    target.mClaimSellRecord = null;
    target.mClaimSellLl = null;
    target.mClaimDSellItemLl = null;
    target.mClaimSellDetailName = null;
    target.mClaimClaimedCountState = null;
    target.mClaimClaimedDetailState = null;
    target.mClaimSellDetailLl = null;
    target.mClaimTvMessage = null;
    target.mClaimPrice = null;
    target.mClaimCount = null;
    target.mClaimMoney = null;
    target.mClaimRecord = null;
    target.mClaimRecordItemLl = null;
    target.mClaimRecordLl = null;
    target.mClaimClaimedCount = null;
    target.mClaimClaimedDetail = null;
    target.mClaimDetailLl = null;
    target.mClaimMessageConstr = null;
    target.mClaimSumbBt = null;
    target.mClaimCompletConstr = null;
    target.mNestedScrollView = null;
    target.mClaimCompletIm = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment from these views.
    viewClaimSellRecord.setOnClickListener(null);
    viewClaimSellRecord = null;
    viewClaimClaimedDetailState.setOnClickListener(null);
    viewClaimClaimedDetailState = null;
    viewClaimRecord.setOnClickListener(null);
    viewClaimRecord = null;
    viewClaimClaimedDetail.setOnClickListener(null);
    viewClaimClaimedDetail = null;
    viewClaimSumbBt.setOnClickListener(null);
    viewClaimSumbBt = null;
  }
}
