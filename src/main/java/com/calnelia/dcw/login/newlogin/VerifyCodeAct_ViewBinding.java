/*
 * Connects VerifyCodeAct's annotated fields to views in its layout and sends clicks on the resend
 * area to onViewClicked. The one-argument constructor looks views up from the window's decor view.
 * The two-argument constructor does the lookups and throws if a required view is missing or of the
 * wrong type. unbind reverses this, and it may run only once.
 */
package com.calnelia.dcw.login.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.verifycode.VerifyCodeView;

public class VerifyCodeAct_ViewBinding implements Unbinder {
  private VerifyCodeAct target;

  /**
   * Kept separately so that unbind can remove the click listener after the activity's field has
   * been set to null.
   */
  private View llSendView;

  @UiThread
  public VerifyCodeAct_ViewBinding(VerifyCodeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeAct_ViewBinding(final VerifyCodeAct target, View source) {
    this.target = target;

    View view;
    target.mVerifycodeview = Utils.findRequiredViewAsType(source, R.id.verifycodeview, "field 'mVerifycodeview'", VerifyCodeView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_send, "field 'mLlSend' and method 'onViewClicked'");
    target.mLlSend = Utils.castView(view, R.id.ll_send, "field 'mLlSend'", LinearLayout.class);
    llSendView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps do not all reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeAct target = this.target;
    // A second unbind finds target already set to null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifycodeview = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.mLlSend = null;

    llSendView.setOnClickListener(null);
    llSendView = null;
  }
}
