/*
 * Finds the confirm button and the flip layout in the activity's view tree and stores them in the
 * activity's fields. Clicks on the button go to confirmClick through a debouncing listener. unbind
 * reverses this by clearing both fields and detaching the listener, and it can succeed only once
 * per binding object.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.mcoy.McoySnapPageLayout;

public class CrowdDetailActivity_ViewBinding implements Unbinder {
  private CrowdDetailActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's mConfirm field has
   * been nulled.
   */
  private View confirmView;

  @UiThread
  public CrowdDetailActivity_ViewBinding(CrowdDetailActivity target) {
    // When only the activity is given, the window's decor view is the search root for both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrowdDetailActivity_ViewBinding(final CrowdDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'confirmClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // double tap does not call confirmClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirmClick();
      }
    });
    target.mcoySnapPageLayout = Utils.findRequiredViewAsType(source, R.id.flipLayout, "field 'mcoySnapPageLayout'", McoySnapPageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirm = null;
    target.mcoySnapPageLayout = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
