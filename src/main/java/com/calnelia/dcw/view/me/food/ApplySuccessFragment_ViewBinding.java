/*
 * Binds ApplySuccessFragment's confirm button to its mConfirm field and sends debounced taps on it
 * to the fragment's click method; unbind clears the field and the listener.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ApplySuccessFragment_ViewBinding implements Unbinder {
  private ApplySuccessFragment target;

  private View viewConfirm;

  @UiThread
  public ApplySuccessFragment_ViewBinding(final ApplySuccessFragment target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a layout without confirm fails here rather than at the first tap.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySuccessFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirm = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
