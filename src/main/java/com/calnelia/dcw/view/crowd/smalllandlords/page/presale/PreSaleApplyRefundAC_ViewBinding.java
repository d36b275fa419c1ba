/*
 * Binds the refund activity's views to its fields and routes clicks to its onClick. The
 * constructor looks up each view by id under the given root and assigns it to the activity; three
 * of them also get a debouncing click listener that calls target.onClick. unbind reverses this by
 * clearing the activity's view fields and detaching those listeners, and it may be called only
 * once.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class PreSaleApplyRefundAC_ViewBinding implements Unbinder {
  private PreSaleApplyRefundAC target;

  /**
   * Kept so unbind can remove the click listeners from the views it wired.
   */
  private View viewLlRefundReason;

  private View viewEditNumb;

  private View viewConfirm;

  @UiThread
  public PreSaleApplyRefundAC_ViewBinding(PreSaleApplyRefundAC target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreSaleApplyRefundAC_ViewBinding(final PreSaleApplyRefundAC target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout, or of another type, makes binding fail with
    // an exception naming the field.
    target.mCommodityImg = Utils.findRequiredViewAsType(source, R.id.commodity_img, "field 'mCommodityImg'", ImageView.class);
    target.mCommodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'mCommodityName'", TextView.class);
    target.mTvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'mTvSpace'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
    // Views with both a field and a click handler are looked up once, then cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_refund_reason, "field 'mLlRefundReason' and method 'onClick'");
    target.mLlRefundReason = Utils.castView(view, R.id.ll_refund_reason, "field 'mLlRefundReason'", LinearLayout.class);
    viewLlRefundReason = view;
    // The debouncing listener suppresses repeated clicks in quick succession before calling the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The count field is clickable too, though the activity's onClick takes no action for it.
    view = Utils.findRequiredView(source, R.id.edit_numb, "field 'mEditNumb' and method 'onClick'");
    target.mEditNumb = Utils.castView(view, R.id.edit_numb, "field 'mEditNumb'", EditText.class);
    viewEditNumb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNumContainer = Utils.findRequiredViewAsType(source, R.id.num_container, "field 'mNumContainer'", RelativeLayout.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mMoneyContainer = Utils.findRequiredViewAsType(source, R.id.money_container, "field 'mMoneyContainer'", LinearLayout.class);
    target.mTvRefundReply = Utils.findRequiredViewAsType(source, R.id.tv_refund_reply, "field 'mTvRefundReply'", TextView.class);
    target.mRefundDescription = Utils.findRequiredViewAsType(source, R.id.refundDescription, "field 'mRefundDescription'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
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
    PreSaleApplyRefundAC target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.mCommodityImg = null;
    target.mCommodityName = null;
    target.mTvSpace = null;
    target.mMoney = null;
    target.mNum = null;
    target.mTvRefundReason = null;
    target.mLlRefundReason = null;
    target.mEditNumb = null;
    target.mNumContainer = null;
    target.mAmount = null;
    target.mMoneyContainer = null;
    target.mTvRefundReply = null;
    target.mRefundDescription = null;
    target.mRecyclerView = null;
    target.mConfirm = null;

    // Removing the listeners drops the views' references to the activity.
    viewLlRefundReason.setOnClickListener(null);
    viewLlRefundReason = null;
    viewEditNumb.setOnClickListener(null);
    viewEditNumb = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
