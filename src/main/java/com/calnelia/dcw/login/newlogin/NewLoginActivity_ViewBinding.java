/*
 * Connects NewLoginActivity's bound fields to views looked up in a root view and routes taps on
 * the WeChat and phone login rows to onViewClicked through debounced listeners. Each lookup is
 * required and fails when its view id is missing, so the layout must already be set. unbind clears
 * the fields and listeners, and throws if called a second time.
 */
package com.calnelia.dcw.login.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  private View viewWechatLogin;

  private View viewPhoneLogin;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat_login, "field 'mRlWechatLogin' and method 'onViewClicked'");
    target.mRlWechatLogin = Utils.castView(view, R.id.rl_wechat_login, "field 'mRlWechatLogin'", RelativeLayout.class);
    // The clickable view is kept so that unbind can detach its listener after the target fields
    // are cleared.
    viewWechatLogin = view;
    // The debouncing listener drops repeated taps delivered together, so a double tap does not
    // start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_login, "field 'mRlPhoneLogin' and method 'onViewClicked'");
    target.mRlPhoneLogin = Utils.castView(view, R.id.rl_phone_login, "field 'mRlPhoneLogin'", RelativeLayout.class);
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // Guards against a second unbind, since the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTv = null;
    target.mRlWechatLogin = null;
    target.mRlPhoneLogin = null;
    target.mTvAgree = null;
    target.mCheckBox = null;

    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
  }
}
