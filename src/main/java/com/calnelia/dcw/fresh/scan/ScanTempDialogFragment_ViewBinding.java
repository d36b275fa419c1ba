/*
 * Binds the close icon and confirm text of ScanTempDialogFragment to its fields and sends clicks
 * on both to onViewClicked, passing along the clicked view. Clicks go through
 * DebouncingOnClickListener, which ignores a click that comes right after another one. Both views
 * are kept here so unbind can detach their listeners.
 */
package com.calnelia.dcw.fresh.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ScanTempDialogFragment_ViewBinding implements Unbinder {
  private ScanTempDialogFragment target;

  /**
   * Kept apart from the target's fields, because unbind nulls those fields but still needs the
   * views to remove the listeners.
   */
  private View ivCloseView;
  private View tvConfirmView;

  @UiThread
  public ScanTempDialogFragment_ViewBinding(final ScanTempDialogFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same instance is both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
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
    ScanTempDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvConfirm = null;

    // Removing the listeners stops clicks from reaching the fragment after its bindings are
    // cleared.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
