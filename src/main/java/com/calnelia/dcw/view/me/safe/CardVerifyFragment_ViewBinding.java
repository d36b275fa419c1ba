/*
 * Binds CardVerifyFragment's four view fields through ButterKnife and routes clicks on the code,
 * get_code and next views to target.click. The three clickable views are kept in fields so unbind
 * can detach their listeners after it clears the fragment's references.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CardVerifyFragment_ViewBinding implements Unbinder {
  private CardVerifyFragment target;

  private View codeView;

  private View getCodeView;

  private View nextView;

  @UiThread
  public CardVerifyFragment_ViewBinding(final CardVerifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.code, "field 'mCode' and method 'click'");
    target.mCode = Utils.castView(view, R.id.code, "field 'mCode'", EditText.class);
    codeView = view;
    // DebouncingOnClickListener filters repeated clicks in quick succession before forwarding to
    // the fragment's single click handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'click'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    // next has no field in the fragment, only the click method, so nextView is its only reference
    // here.
    view = Utils.findRequiredView(source, R.id.next, "method 'click'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardVerifyFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCode = null;
    target.mCard = null;
    target.mGetCode = null;
    target.mPhoneNum = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous click
    // handlers.
    codeView.setOnClickListener(null);
    codeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
