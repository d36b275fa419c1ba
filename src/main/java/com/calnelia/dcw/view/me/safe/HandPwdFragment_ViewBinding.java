/*
 * Connects HandPwdFragment's pattern view, prompt and forgot link to the layout by id in the
 * constructor. unbind() sets the three fields and the target to null, after which a second
 * unbind() throws.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.pattern.PatternLockLayout;

public class HandPwdFragment_ViewBinding implements Unbinder {
  private HandPwdFragment target;

  @UiThread
  public HandPwdFragment_ViewBinding(HandPwdFragment target, View source) {
    this.target = target;

    // Each lookup fails when its id is absent or holds another type, so initView, which uses all
    // three views, needs them present.
    target.mPattern = Utils.findRequiredViewAsType(source, R.id.pattern, "field 'mPattern'", PatternLockLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mForgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'mForgetPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPattern = null;
    target.mTitle = null;
    target.mForgetPwd = null;
  }
}
