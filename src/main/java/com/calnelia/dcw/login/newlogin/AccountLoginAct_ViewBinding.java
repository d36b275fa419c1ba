/*
 * Binds the login activity's views and click handlers for ButterKnife. The constructor looks up
 * each required view in the source view, casts it into the activity's fields, and wires the seven
 * clickable views to onViewClicked through debouncing listeners. It keeps its own references to
 * those seven views so unbind can detach the listeners after nulling the activity's fields. unbind
 * may run only once; a second call throws.
 */
package com.calnelia.dcw.login.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class AccountLoginAct_ViewBinding implements Unbinder {
  private AccountLoginAct target;

  private View viewVerifycodeNext;

  private View viewAccountLogin;

  private View viewShow;

  private View viewForgetPwd;

  private View viewLogin;

  private View viewVerifycodeLogin;

  private View viewRegister;

  @UiThread
  public AccountLoginAct_ViewBinding(AccountLoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLoginAct_ViewBinding(final AccountLoginAct target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException, naming the field or method, when an id
    // is missing. A layout without one of these ids therefore fails at bind time rather than with
    // a later null.
    target.mEtAccountPhone = Utils.findRequiredViewAsType(source, R.id.et_account_phone, "field 'mEtAccountPhone'", EditText.class);
    // One lookup both registers the click listener and fills mTvNext; castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_verifycode_next, "method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_verifycode_next, "field 'mTvNext'", TextView.class);
    viewVerifycodeNext = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'mTvAccountLogin' and method 'onViewClicked'");
    target.mTvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'mTvAccountLogin'", TextView.class);
    viewAccountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'mIvShow' and method 'onViewClicked'");
    target.mIvShow = Utils.castView(view, R.id.iv_show, "field 'mIvShow'", ImageView.class);
    viewShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'mRlPwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verifycode_login, "field 'mTvVerifycodeLogin' and method 'onViewClicked'");
    target.mTvVerifycodeLogin = Utils.castView(view, R.id.tv_verifycode_login, "field 'mTvVerifycodeLogin'", TextView.class);
    viewVerifycodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_register has no field. Only its view is kept, so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three flip containers are plain lookups with no listeners.
    target.mMainFlContainer = Utils.findRequiredViewAsType(source, R.id.main_fl_container, "field 'mMainFlContainer'", FrameLayout.class);
    target.mFlCartFront = Utils.findRequiredViewAsType(source, R.id.fl_cart_front, "field 'mFlCartFront'", LinearLayout.class);
    target.mFlCartBack = Utils.findRequiredViewAsType(source, R.id.fl_cart_back, "field 'mFlCartBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginAct target = this.target;
    // A second unbind finds target null and throws, so the binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccountPhone = null;
    target.mTvNext = null;
    target.mTvAccountLogin = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mIvShow = null;
    target.mRlPwd = null;
    target.mTvForgetPwd = null;
    target.mTvLogin = null;
    target.mTvVerifycodeLogin = null;
    target.mMainFlContainer = null;
    target.mFlCartFront = null;
    target.mFlCartBack = null;

    // Listeners are cleared on the views kept here, because the activity's fields were nulled
    // above. This drops each listener's reference to the activity.
    viewVerifycodeNext.setOnClickListener(null);
    viewVerifycodeNext = null;
    viewAccountLogin.setOnClickListener(null);
    viewAccountLogin = null;
    viewShow.setOnClickListener(null);
    viewShow = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewVerifycodeLogin.setOnClickListener(null);
    viewVerifycodeLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
