/*
 * Connects ApplyAuditFragment's @BindView fields and its confirm click handler to views found in
 * the inflated layout, and undoes that in unbind. Each view is looked up as required, so a layout
 * lacking any of the five ids fails when binding instead of leaving a null field.
 */
package com.calnelia.dcw.view.me.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ApplyAuditFragment_ViewBinding implements Unbinder {
  private ApplyAuditFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewConfirm;

  @UiThread
  public ApplyAuditFragment_ViewBinding(final ApplyAuditFragment target, View source) {
    this.target = target;

    View view;
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    // Taps reach target.click through a debouncing listener, so a rapid repeat tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAuditFragment target = this.target;
    // target is cleared first so that a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatus = null;
    target.mDesc = null;
    target.mConfirm = null;
    target.mImage = null;
    target.mTopView = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
