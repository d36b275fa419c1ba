/*
 * Finds ShopCenterAct's views by id, assigns them to the activity's fields, and gives each of the
 * five row layouts a DebouncingOnClickListener that forwards the click to the activity's onClick.
 * The one-argument constructor binds against the window's decor view. The five clickable views are
 * also kept in this binding, so that unbind can detach their listeners after it nulls the
 * activity's fields. A second unbind throws IllegalStateException.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ShopCenterAct_ViewBinding implements Unbinder {
  private ShopCenterAct target;

  /**
   * Each of these five view fields is kept only so unbind can remove the click listener it set.
   */
  private View paymentAccountView;

  private View saleOrderView;

  private View deliveryRecordView;

  private View receiveGiftView;

  private View transactionDescView;

  @UiThread
  public ShopCenterAct_ViewBinding(ShopCenterAct activity) {
    // Searches the whole window hierarchy, so the activity's content view must be set before this
    // constructor runs or the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShopCenterAct_ViewBinding(final ShopCenterAct target, View source) {
    this.target = target;

    View view;
    target.mTvPaymentAccount = Utils.findRequiredViewAsType(source, R.id.tv_payment_account, "field 'mTvPaymentAccount'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.ll_payment_account, "field 'mLlPaymentAccount' and method 'onClick'");
    target.mLlPaymentAccount = Utils.castView(view, R.id.ll_payment_account, "field 'mLlPaymentAccount'", LinearLayout.class);
    paymentAccountView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so a fast double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the switch on its id in onClick picks the row.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_order, "field 'mLlSaleOrder' and method 'onClick'");
    target.mLlSaleOrder = Utils.castView(view, R.id.ll_sale_order, "field 'mLlSaleOrder'", LinearLayout.class);
    saleOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delivery_record, "field 'mLlDeliveryRecord' and method 'onClick'");
    target.mLlDeliveryRecord = Utils.castView(view, R.id.ll_delivery_record, "field 'mLlDeliveryRecord'", LinearLayout.class);
    deliveryRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no clicks, so they are only looked up and cast.
    target.mTvOldVersion = Utils.findRequiredViewAsType(source, R.id.tv_old_version, "field 'mTvOldVersion'", TextView.class);
    target.mTvReceiveGift = Utils.findRequiredViewAsType(source, R.id.tv_receive_gift, "field 'mTvReceiveGift'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_receive_gift, "field 'mLlReceiveGift' and method 'onClick'");
    target.mLlReceiveGift = Utils.castView(view, R.id.ll_receive_gift, "field 'mLlReceiveGift'", LinearLayout.class);
    receiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTransactionDesc = Utils.findRequiredViewAsType(source, R.id.tv_transaction_desc, "field 'mTvTransactionDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transaction_desc, "field 'mLlTransactionDesc' and method 'onClick'");
    target.mLlTransactionDesc = Utils.castView(view, R.id.ll_transaction_desc, "field 'mLlTransactionDesc'", LinearLayout.class);
    transactionDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCenterAct target = this.target;
    // target is nulled below, so any later call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPaymentAccount = null;
    target.mLlPaymentAccount = null;
    target.mLlSaleOrder = null;
    target.mLlDeliveryRecord = null;
    target.mTvOldVersion = null;
    target.mTvReceiveGift = null;
    target.mLlReceiveGift = null;
    target.mTvTransactionDesc = null;
    target.mLlTransactionDesc = null;

    // Removing the listeners stops the views from holding the activity once the binding is
    // cleared.
    paymentAccountView.setOnClickListener(null);
    paymentAccountView = null;
    saleOrderView.setOnClickListener(null);
    saleOrderView = null;
    deliveryRecordView.setOnClickListener(null);
    deliveryRecordView = null;
    receiveGiftView.setOnClickListener(null);
    receiveGiftView = null;
    transactionDescView.setOnClickListener(null);
    transactionDescView = null;
  }
}
