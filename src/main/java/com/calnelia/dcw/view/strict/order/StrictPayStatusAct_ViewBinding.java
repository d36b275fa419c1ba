/*
 * Connects StrictPayStatusAct's annotated view fields to views found by id under a root view, and
 * sends taps on the go-home, submit and discount views to onViewClicked through debouncing
 * listeners. unbind undoes this: it clears the activity's view fields and detaches the three
 * listeners. It may run only once.
 */
package com.calnelia.dcw.view.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictPayStatusAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private StrictPayStatusAct target;

  /**
   * The view is kept so unbind can detach its listener after the activity field is cleared.
   */
  private View payGotoHomeView;

  private View paySumbtView;

  private View payDiscountView;

  @UiThread
  public StrictPayStatusAct_ViewBinding(StrictPayStatusAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrictPayStatusAct_ViewBinding(final StrictPayStatusAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.mPayIcon = Utils.findRequiredViewAsType(source, R.id.pay_icon, "field 'mPayIcon'", ImageView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'mPayStatus'", TextView.class);
    target.mPayTip = Utils.findRequiredViewAsType(source, R.id.pay_tip, "field 'mPayTip'", TextView.class);
    target.mLlPayHead = Utils.findRequiredViewAsType(source, R.id.ll_pay_head, "field 'mLlPayHead'", LinearLayout.class);
    target.mPayView = Utils.findRequiredView(source, R.id.pay_view, "field 'mPayView'");
    target.mPayCount = Utils.findRequiredViewAsType(source, R.id.pay_count, "field 'mPayCount'", TextView.class);
    target.mPayOrder = Utils.findRequiredViewAsType(source, R.id.pay_order, "field 'mPayOrder'", TextView.class);
    target.mPayOrderTime = Utils.findRequiredViewAsType(source, R.id.pay_order_time, "field 'mPayOrderTime'", TextView.class);
    target.mPayWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'mPayWay'", TextView.class);
    target.mRlPayOrder = Utils.findRequiredViewAsType(source, R.id.rl_pay_order, "field 'mRlPayOrder'", RelativeLayout.class);
    // One lookup serves both the field and the click listener for this id.
    view = Utils.findRequiredView(source, R.id.pay_goto_home, "field 'mPayGotoHome' and method 'onViewClicked'");
    target.mPayGotoHome = Utils.castView(view, R.id.pay_goto_home, "field 'mPayGotoHome'", TextView.class);
    payGotoHomeView = view;
    // The debouncing listener ignores a tap that arrives right after a handled click, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_sumbt, "field 'mPaySumbt' and method 'onViewClicked'");
    target.mPaySumbt = Utils.castView(view, R.id.pay_sumbt, "field 'mPaySumbt'", TextView.class);
    paySumbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_discount, "field 'mPayDiscount' and method 'onViewClicked'");
    target.mPayDiscount = Utils.castView(view, R.id.pay_discount, "field 'mPayDiscount'", ImageView.class);
    payDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictPayStatusAct target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.mPayIcon = null;
    target.mPayStatus = null;
    target.mPayTip = null;
    target.mLlPayHead = null;
    target.mPayView = null;
    target.mPayCount = null;
    target.mPayOrder = null;
    target.mPayOrderTime = null;
    target.mPayWay = null;
    target.mRlPayOrder = null;
    target.mPayGotoHome = null;
    target.mPaySumbt = null;
    target.mPayDiscount = null;

    // Each listener is detached before the reference to its view is dropped, so no view keeps
    // calling back into the activity.
    payGotoHomeView.setOnClickListener(null);
    payGotoHomeView = null;
    paySumbtView.setOnClickListener(null);
    paySumbtView = null;
    payDiscountView.setOnClickListener(null);
    payDiscountView = null;
  }
}
