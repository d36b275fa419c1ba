/*
 * Connects CameraPermissionDialogFragment's two text fields to their views and routes both views'
 * clicks to its onViewClicked. The constructor looks up and casts each view and attaches a
 * debouncing listener. unbind reverses this once, and throws if it is called again.
 */
package com.calnelia.dcw.fresh.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CameraPermissionDialogFragment_ViewBinding implements Unbinder {
  private CameraPermissionDialogFragment target;

  /**
   * The views are kept here so that unbind can detach their listeners after clearing the target's
   * fields.
   */
  private View confirmView;

  private View ignoreView;

  @UiThread
  public CameraPermissionDialogFragment_ViewBinding(final CameraPermissionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'tvIgnore' and method 'onViewClicked'");
    target.tvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
    ignoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraPermissionDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvIgnore = null;

    // Detaching the listeners stops them from calling into a fragment whose bindings are gone.
    confirmView.setOnClickListener(null);
    confirmView = null;
    ignoreView.setOnClickListener(null);
    ignoreView = null;
  }
}
