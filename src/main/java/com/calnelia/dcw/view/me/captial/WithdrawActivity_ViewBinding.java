/*
 * Binds WithdrawActivity's view fields to the views with matching IDs under a root view, and
 * routes clicks on the confirm, container and rule views to its click method. Every lookup is
 * required, so construction fails if any ID is absent. unbind reverses the binding and may run
 * only once.
 */
package com.calnelia.dcw.view.me.captial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View confirmView;

  private View containerView;

  private View ruleView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is kept so unbind can remove its listener. The debouncing listener filters
    // rapid repeat clicks before calling click.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", EditText.class);
    target.mCharge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'mCharge'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'click'");
    target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", ScrollView.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "field 'mRule' and method 'click'");
    target.mRule = Utils.castView(view, R.id.rule, "field 'mRule'", TextView.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mLayoutCharge = Utils.findRequiredViewAsType(source, R.id.layout_charge, "field 'mLayoutCharge'", LinearLayout.class);
    // Looked up as a plain View, since the activity only toggles its visibility.
    target.mDivCharge = Utils.findRequiredView(source, R.id.div_charge, "field 'mDivCharge'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding the views after unbinding.
    target.mConfirm = null;
    target.mMoney = null;
    target.mCharge = null;
    target.mTotalMoney = null;
    target.mContainer = null;
    target.mRule = null;
    target.mBank = null;
    target.mTvType = null;
    target.mTvAccountName = null;
    target.mLayoutCharge = null;
    target.mDivCharge = null;

    // Removing the listeners drops their references back to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
