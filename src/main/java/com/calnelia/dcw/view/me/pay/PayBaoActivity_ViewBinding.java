/*
 * Wires PayBaoActivity's annotated view fields to views found by id under a root view, and routes
 * taps on get_code, pay and pay_back to its click method. Each tap passes through a
 * DebouncingOnClickListener, and the three clicked views are kept so unbind can detach their
 * listeners after clearing every field. unbind works once; a second call throws.
 */
package com.calnelia.dcw.view.me.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class PayBaoActivity_ViewBinding implements Unbinder {
  private PayBaoActivity target;

  private View getCodeView;

  private View payView;

  private View payBackView;

  @UiThread
  public PayBaoActivity_ViewBinding(PayBaoActivity target) {
    // Uses the window's decor view as root, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBaoActivity_ViewBinding(final PayBaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bankIcon'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.maxMoney = Utils.findRequiredViewAsType(source, R.id.max_money, "field 'maxMoney'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", LinearLayout.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCard'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'codeInput'", EditText.class);
    // One view serves both the getCode field and the click route; castView checks its type, while
    // the listener goes on the plain view.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'click'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops further taps until the main thread has run the reset posted by
    // the first, so a double tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'click'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mTitleDesc = Utils.findRequiredViewAsType(source, R.id.title_desc, "field 'mTitleDesc'", TextView.class);
    // pay_back has no field, only the click route, so it is held just in payBackView.
    view = Utils.findRequiredView(source, R.id.pay_back, "method 'click'");
    payBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBaoActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.orderNo = null;
    target.orderTime = null;
    target.bankIcon = null;
    target.bankName = null;
    target.maxMoney = null;
    target.bank = null;
    target.bankCard = null;
    target.name = null;
    target.phone = null;
    target.codeInput = null;
    target.getCode = null;
    target.pay = null;
    target.mTopView = null;
    target.mTitleDesc = null;

    // Removing the listeners stops the views from keeping this binding and the activity reachable.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    payView.setOnClickListener(null);
    payView = null;
    payBackView.setOnClickListener(null);
    payBackView = null;
  }
}
