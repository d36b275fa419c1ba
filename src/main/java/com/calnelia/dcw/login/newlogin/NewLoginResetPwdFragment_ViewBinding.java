/*
 * Connects NewLoginResetPwdFragment's two password fields and its commit button to views found
 * under the given root, failing if any is missing or of the wrong type. Commit clicks go through a
 * debouncing listener to onViewClicked. unbind clears the fields and the listener and may run only
 * once.
 */
package com.calnelia.dcw.login.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NewLoginResetPwdFragment_ViewBinding implements Unbinder {
  private NewLoginResetPwdFragment target;

  private View viewCommit;

  @UiThread
  public NewLoginResetPwdFragment_ViewBinding(final NewLoginResetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewCommit = view;
    // Rapid repeat clicks are dropped, so a double tap sends a single call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginResetPwdFragment target = this.target;
    // A second unbind throws because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mEtPwdAgain = null;
    target.mBtnCommit = null;

    // Detaching the listener means the button no longer reaches the fragment through it.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
