/*
 * Binds ChooseRegionActivity's wheel, confirm and cancel views and routes clicks on confirm and
 * cancel to target.click; unbind clears these fields and listeners. The one-argument constructor
 * binds against the window's decor view, so the content view must already be set when it runs.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcw.R;

public class ChooseRegionActivity_ViewBinding implements Unbinder {
  private ChooseRegionActivity target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public ChooseRegionActivity_ViewBinding(ChooseRegionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRegionActivity_ViewBinding(final ChooseRegionActivity target, View source) {
    this.target = target;

    View view;
    // The wheel is bound as a field only; its selection is read when confirm is clicked.
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    // Rapid repeat clicks are filtered before reaching click, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'click'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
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
    ChooseRegionActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvince = null;
    target.mConfirm = null;
    target.mCancel = null;

    // Detaching the listeners stops the views from holding the activity through the click
    // handlers.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
