/*
 * Assigns the payment fragment's views by id and gives four clickable views a
 * DebouncingOnClickListener that forwards to onClick. ButterKnife's Utils methods throw when a
 * required view is missing or has the wrong type. References to the clickable views are kept only
 * so unbind can detach their listeners, and a second unbind throws.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ShopAcountPayment_ViewBinding implements Unbinder {
  private ShopAcountPayment target;

  /**
   * These four fields hold the clicked views, separate from the fragment's fields, so their
   * listeners can be removed even after the fragment fields are cleared.
   */
  private View accountDetailView;

  private View withdrawView;

  private View conversationToStrictView;

  private View refreshView;

  @UiThread
  public ShopAcountPayment_ViewBinding(final ShopAcountPayment target, View source) {
    this.target = target;

    View view;
    target.mTvAvailableMoney = Utils.findRequiredViewAsType(source, R.id.tv_available_money, "field 'mTvAvailableMoney'", TextView.class);
    // This view is both a field and a click target, so it is found first and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_account_detail, "field 'mTvAccountDetail' and method 'onClick'");
    target.mTvAccountDetail = Utils.castView(view, R.id.tv_account_detail, "field 'mTvAccountDetail'", TextView.class);
    accountDetailView = view;
    // The debouncing wrapper drops rapid repeat clicks before calling the fragment's onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'mTvFreezeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onClick'");
    target.mTvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conversation_to_strict, "field 'mTvConversationToStrict' and method 'onClick'");
    target.mTvConversationToStrict = Utils.castView(view, R.id.tv_conversation_to_strict, "field 'mTvConversationToStrict'", TextView.class);
    conversationToStrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAccountDescription = Utils.findRequiredViewAsType(source, R.id.tv_account_description, "field 'mTvAccountDescription'", TextView.class);
    target.mNetWorkErrorContainer = Utils.findRequiredView(source, R.id.network_error_container, "field 'mNetWorkErrorContainer'");
    target.mTvNetTitle = Utils.findRequiredViewAsType(source, R.id.tv_net_title, "field 'mTvNetTitle'", TextView.class);
    target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    // The refresh button is bound only for its click and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onClick'");
    refreshView = view;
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
    ShopAcountPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mTvAvailableMoney = null;
    target.mTvAccountDetail = null;
    target.mTvFreezeMoney = null;
    target.mTvWithdraw = null;
    target.mTvConversationToStrict = null;
    target.mTvAccountDescription = null;
    target.mNetWorkErrorContainer = null;
    target.mTvNetTitle = null;
    target.mLayoutContent = null;

    // Listeners are detached because each one holds a reference to the fragment.
    accountDetailView.setOnClickListener(null);
    accountDetailView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    conversationToStrictView.setOnClickListener(null);
    conversationToStrictView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
