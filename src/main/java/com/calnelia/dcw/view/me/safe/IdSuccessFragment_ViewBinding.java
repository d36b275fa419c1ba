/*
 * Connects IdSuccessFragment to its inflated layout. The constructor looks up the three required
 * text views, assigns them to the fragment, and wires the complete button to target.click()
 * through a debounced listener. unbind reverses this and may be called only once.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class IdSuccessFragment_ViewBinding implements Unbinder {
  private IdSuccessFragment target;

  private View viewComplete;

  @UiThread
  public IdSuccessFragment_ViewBinding(final IdSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.confirm_name, "field 'mName'", TextView.class);
    target.midNo = Utils.findRequiredViewAsType(source, R.id.confirm_card, "field 'midNo'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    // The complete button has no field on the fragment. It is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.complete, "method 'click'");
    viewComplete = view;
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
    IdSuccessFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.midNo = null;
    target.mStatus = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
