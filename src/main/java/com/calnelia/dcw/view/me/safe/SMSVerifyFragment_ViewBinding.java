/*
 * Binds SMSVerifyFragment's view fields from the inflated layout. It also routes taps on the code,
 * get_code and next views to the fragment's click method through debouncing listeners. unbind
 * reverses all of this: it nulls the fields, detaches the listeners and clears its own references,
 * and can run only once.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SMSVerifyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private SMSVerifyFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view2131362173;

  private View view2131362501;

  private View view2131363553;

  @UiThread
  public SMSVerifyFragment_ViewBinding(final SMSVerifyFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // findRequiredView fails when the layout lacks this id, so every id bound here must exist in
    // fm_sms_verify.
    view = Utils.findRequiredView(source, R.id.code, "field 'mCode' and method 'click'");
    target.mCode = Utils.castView(view, R.id.code, "field 'mCode'", EditText.class);
    view2131362173 = view;
    // The debouncing listener drops taps that arrive too soon after a previous one, so rapid taps
    // do not fire repeated requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'click'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    view2131362501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'click'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    view2131363553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSVerifyFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mPhoneNum = null;
    target.mNext = null;

    // Removing the listeners drops their captured references to the fragment.
    view2131362173.setOnClickListener(null);
    view2131362173 = null;
    view2131362501.setOnClickListener(null);
    view2131362501 = null;
    view2131363553.setOnClickListener(null);
    view2131363553 = null;
  }
}
