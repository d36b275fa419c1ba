/*
 * Finds NewLoginForgetPwdAct's phone input and next button in a root view and sends debounced taps
 * on the button to onViewClicked. The lookups are required, so both ids must exist in the layout.
 * unbind nulls both fields, detaches the listener, and throws if called twice.
 */
package com.calnelia.dcw.login.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NewLoginForgetPwdAct_ViewBinding implements Unbinder {
  private NewLoginForgetPwdAct target;

  private View viewNext;

  @UiThread
  public NewLoginForgetPwdAct_ViewBinding(NewLoginForgetPwdAct target) {
    // Defaults the lookup root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginForgetPwdAct_ViewBinding(final NewLoginForgetPwdAct target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    // Debouncing drops repeated taps delivered together, so one tap sends one SMS request.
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
    NewLoginForgetPwdAct target = this.target;
    // The target is nulled on the first unbind, which is what makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
