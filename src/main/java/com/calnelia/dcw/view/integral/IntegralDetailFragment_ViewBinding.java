/*
 * Wires IntegralDetailFragment's views and clicks by id. The constructor fills every view field
 * with required lookups, which fail at bind time if the layout lacks an id. The sub, add and
 * confirm views get listeners that all forward to the fragment's single click(View) method, which
 * switches on the view id. unbind nulls the fields, then removes those three listeners so the
 * views no longer hold the fragment; it can run only once.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IntegralDetailFragment_ViewBinding implements Unbinder {
  private IntegralDetailFragment target;

  /**
   * Kept only so unbind can detach the listener from this same view; viewAdd and viewConfirm play
   * the same role.
   */
  private View viewSub;

  private View viewAdd;

  private View viewConfirm;

  @UiThread
  public IntegralDetailFragment_ViewBinding(final IntegralDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mSurNum = Utils.findRequiredViewAsType(source, R.id.sur_num, "field 'mSurNum'", TextView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegral'", TextView.class);
    target.mUseIntegral = Utils.findRequiredViewAsType(source, R.id.use_integral, "field 'mUseIntegral'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    // The view is looked up once and used both as the typed field and as the click target, so the
    // field and the listener always refer to the same widget.
    view = Utils.findRequiredView(source, R.id.sub, "field 'mSub' and method 'click'");
    target.mSub = Utils.castView(view, R.id.sub, "field 'mSub'", TextView.class);
    viewSub = view;
    // DebouncingOnClickListener ignores clicks until a re-enable posted to the main thread has
    // run, so a fast double tap on sub, add or confirm is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'click'");
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mNum = Utils.findRequiredViewAsType(source, R.id.exchange_num, "field 'mNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailFragment target = this.target;
    // Clearing target first means a second unbind call throws here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mSurNum = null;
    target.mIntegral = null;
    target.mUseIntegral = null;
    target.mMoney = null;
    target.mDetail = null;
    target.mSub = null;
    target.mAdd = null;
    target.mNum = null;
    target.mConfirm = null;
    target.mWebView = null;

    // Listener removal uses the three view references kept by the constructor. They are nulled
    // here as well, so this step can also run only once.
    viewSub.setOnClickListener(null);
    viewSub = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
