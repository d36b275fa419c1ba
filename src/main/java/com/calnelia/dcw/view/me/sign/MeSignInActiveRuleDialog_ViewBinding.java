/*
 * Binds the rule dialog's cancel image and rule text to the fragment and sends cancel-image
 * clicks, debounced, to onViewClicked. unbind nulls both fields, removes the listener and throws
 * if called a second time.
 */
package com.calnelia.dcw.view.me.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MeSignInActiveRuleDialog_ViewBinding implements Unbinder {
  private MeSignInActiveRuleDialog target;

  /**
   * Kept so unbind can detach the listener after the fragment's field is nulled.
   */
  private View viewIvCancle;

  @UiThread
  public MeSignInActiveRuleDialog_ViewBinding(final MeSignInActiveRuleDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = Utils.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    viewIvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rule text view has no listener; it only receives the rendered rules.
    target.mTvActiveRule = Utils.findRequiredViewAsType(source, R.id.tv_active_rule, "field 'mTvActiveRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeSignInActiveRuleDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCancle = null;
    target.mTvActiveRule = null;

    viewIvCancle.setOnClickListener(null);
    viewIvCancle = null;
  }
}
