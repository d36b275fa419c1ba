/*
 * Copies the dialog's views into its fields by id and routes clicks on the confirm view to
 * onViewClicked. ButterKnife.bind constructs it in onCreateView, and unbind, called from
 * onDestroyView, reverses every step.
 */
package com.calnelia.dcw.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LiveRulesDialog_ViewBinding implements Unbinder {
  private LiveRulesDialog target;

  private View confirmView;

  @UiThread
  public LiveRulesDialog_ViewBinding(LiveRulesDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent from the inflated layout or the view has
    // another type.
    target.mTvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'mTvRules'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // Kept so that unbind can detach the click listener.
    confirmView = view;
    // The debouncing listener ignores clicks that arrive too quickly after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRulesDialog target = this.target;
    // target is nulled on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRules = null;
    target.mLlBottom = null;
    target.mTvConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
