/*
 * Binds the main fan center fragment's five views from its inflated layout. Four of them get
 * debounced click listeners that forward to onViewClicked, and mName only gets a field. unbind
 * clears the fields and removes every listener it set. It may be called once.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CircleImageView;

public class LiveAuchorCenterFansMainFm_ViewBinding implements Unbinder {
  private LiveAuchorCenterFansMainFm target;

  /**
   * These four fields keep the views given listeners, so unbind can detach them.
   */
  private View view2131362665;

  private View view2131364510;

  private View view2131363061;

  private View view2131363046;

  @UiThread
  public LiveAuchorCenterFansMainFm_ViewBinding(final LiveAuchorCenterFansMainFm target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first because the same object is cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.icon, "field 'mIcon'", CircleImageView.class);
    view2131362665 = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name view gets only a field and no click handler.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auchor, "field 'mTvAuchor' and method 'onViewClicked'");
    target.mTvAuchor = Utils.castView(view, R.id.tv_auchor, "field 'mTvAuchor'", TextView.class);
    view2131364510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "field 'mLayoutOrder' and method 'onViewClicked'");
    target.mLayoutOrder = Utils.castView(view, R.id.layout_order, "field 'mLayoutOrder'", LinearLayout.class);
    view2131363061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_follow, "field 'mLayoutFollow' and method 'onViewClicked'");
    target.mLayoutFollow = Utils.castView(view, R.id.layout_follow, "field 'mLayoutFollow'", LinearLayout.class);
    view2131363046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuchorCenterFansMainFm target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mTvAuchor = null;
    target.mLayoutOrder = null;
    target.mLayoutFollow = null;

    // Each listener holds the fragment, so removing it releases that reference once the bindings
    // are cleared.
    view2131362665.setOnClickListener(null);
    view2131362665 = null;
    view2131364510.setOnClickListener(null);
    view2131364510 = null;
    view2131363061.setOnClickListener(null);
    view2131363061 = null;
    view2131363046.setOnClickListener(null);
    view2131363046 = null;
  }
}
