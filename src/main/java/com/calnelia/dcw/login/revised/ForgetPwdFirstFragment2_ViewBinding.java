/*
 * Connects ForgetPwdFirstFragment2 to its inflated view. The constructor fills etPhone, etCode,
 * tvGetCode and btnNext from the given root, and it sends clicks on the get-code and next views to
 * the same onViewClicked, which tells them apart by view id. unbind clears the fields and both
 * listeners and may run only once per instance.
 */
package com.calnelia.dcw.login.revised;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ForgetPwdFirstFragment2_ViewBinding implements Unbinder {
  private ForgetPwdFirstFragment2 target;

  private View getCodeView;

  private View nextView;

  /**
   * Each lookup fails at once if its id is missing from the layout under source, rather than
   * leaving a field null for later code to trip over.
   */
  @UiThread
  public ForgetPwdFirstFragment2_ViewBinding(final ForgetPwdFirstFragment2 target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a click that arrives before the main thread has come round
    // again after the previous one, so a double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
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
    ForgetPwdFirstFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnNext = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
