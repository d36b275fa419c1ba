/*
 * Connects ForgetPwdLastFragment2 to its view. The constructor fills etPwd, etPwdAgain and
 * btnCommit from the given root and sends btn_commit clicks to onViewClicked; unbind undoes all of
 * it. Bindings can be made and cleared once per instance, and a second unbind throws.
 */
package com.calnelia.dcw.login.revised;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ForgetPwdLastFragment2_ViewBinding implements Unbinder {
  private ForgetPwdLastFragment2 target;

  private View commitView;

  @UiThread
  public ForgetPwdLastFragment2_ViewBinding(final ForgetPwdLastFragment2 target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // Rapid repeated taps are debounced, so one commit does not call the presenter twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdLastFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPwdAgain = null;
    target.btnCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
