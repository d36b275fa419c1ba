/*
 * Binds ChooseWayActivity's wheel picker and its confirm and cancel buttons from a view tree, and
 * sends both buttons' clicks to the activity's click method. Without an explicit root, the
 * window's decor view is searched. unbind clears the three activity fields and removes both
 * listeners. It may be called only once, because it nulls target and a second call throws.
 */
package com.calnelia.dcw.view.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcw.R;

public class ChooseWayActivity_ViewBinding implements Unbinder {
  private ChooseWayActivity target;

  /**
   * Kept so that unbind can remove this button's listener later.
   */
  private View view2131362034;

  private View view2131362199;

  @UiThread
  public ChooseWayActivity_ViewBinding(ChooseWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseWayActivity_ViewBinding(final ChooseWayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is absent or the
    // view is not of the expected type.
    target.mDataPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'mDataPicker'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    view2131362034 = view;
    // The debouncing wrapper collapses rapid repeat taps into one call, so updateSex is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'click'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view2131362199 = view;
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
    ChooseWayActivity target = this.target;
    // Guards against unbinding twice: target is set to null below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataPicker = null;
    target.mConfirm = null;
    target.mCancel = null;

    view2131362034.setOnClickListener(null);
    view2131362034 = null;
    view2131362199.setOnClickListener(null);
    view2131362199 = null;
  }
}
