/*
 * Binds FreshMonthCardFragment's price label, spec label and container from a given root view.
 * Taps on tv_spec go to the fragment's no-argument onViewClicked. unbind clears those fields and
 * the listener, and it may be called only once.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshMonthCardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private FreshMonthCardFragment target;

  private View tvSpecView;

  @UiThread
  public FreshMonthCardFragment_ViewBinding(final FreshMonthCardFragment target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_spec, "field 'tvSpec' and method 'onViewClicked'");
    target.tvSpec = Utils.castView(view, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    tvSpecView = view;
    // Taps are debounced, and the view is not passed on because the fragment's handler takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshMonthCardFragment target = this.target;
    // Repeating unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvSpec = null;
    target.rlContainer = null;

    tvSpecView.setOnClickListener(null);
    tvSpecView = null;
  }
}
