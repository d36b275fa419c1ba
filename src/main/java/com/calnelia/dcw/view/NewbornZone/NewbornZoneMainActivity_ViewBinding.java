/*
 * Looks up the views of a NewbornZoneMainActivity layout by id, stores them in the activity's
 * fields, and sends clicks on the four icon views to the activity's one onViewClicked method. The
 * constructor does all the binding. unbind reverses it by nulling the activity fields and
 * detaching each click listener. Bind once and unbind at most once, because a second unbind
 * throws.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewbornZoneMainActivity_ViewBinding implements Unbinder {
  private NewbornZoneMainActivity activity;

  /**
   * This field is kept only so unbind can later detach this view's click listener, and the other
   * three click-target fields follow the same rule.
   */
  private View backClickTarget;

  private View shareClickTarget;

  private View backWhiteClickTarget;

  private View shareWhiteClickTarget;

  @UiThread
  public NewbornZoneMainActivity_ViewBinding(NewbornZoneMainActivity activity) {
    // Binds against the window's decor view, so every id below is searched for in the activity's
    // whole view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NewbornZoneMainActivity_ViewBinding(final NewbornZoneMainActivity activity, View view) {
    this.activity = activity;

    // A findRequired call throws if the id is absent from the layout, naming the field from its
    // description string, so binding stops at the first missing view.
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    activity.mIvBack = Utils.castView(view1, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backClickTarget = view1;
    // DebouncingOnClickListener suppresses clicks that land in quick succession. The clicked view
    // is passed on unchanged, so the one handler receives whichever of the four icons was tapped.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // view1 is reused for each click target, and its value is saved into the matching field before
    // it is overwritten.
    view1 = Utils.findRequiredView(view, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    activity.mIvShare = Utils.castView(view1, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareClickTarget = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    view1 = Utils.findRequiredView(view, R.id.iv_back_white, "field 'mIvBackWhite' and method 'onViewClicked'");
    activity.mIvBackWhite = Utils.castView(view1, R.id.iv_back_white, "field 'mIvBackWhite'", ImageView.class);
    backWhiteClickTarget = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.iv_share_white, "field 'mIvShareWhite' and method 'onViewClicked'");
    activity.mIvShareWhite = Utils.castView(view1, R.id.iv_share_white, "field 'mIvShareWhite'", ImageView.class);
    shareWhiteClickTarget = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mTitleBarWhite = Utils.findRequiredViewAsType(view, R.id.title_bar_white, "field 'mTitleBarWhite'", RelativeLayout.class);
    activity.mSmartRefresh = Utils.findRequiredViewAsType(view, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbornZoneMainActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the views are reset, so any later unbind call hits the null
    // check above and throws.
    this.activity = null;

    activity.mRecyclerView = null;
    activity.mIvBack = null;
    activity.mIvShare = null;
    activity.mTitleBar = null;
    activity.mIvBackWhite = null;
    activity.mIvShareWhite = null;
    activity.mTitleBarWhite = null;
    activity.mSmartRefresh = null;

    // Removing the listeners detaches the anonymous listeners, which capture the activity, from
    // the views.
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;
    shareClickTarget.setOnClickListener(null);
    shareClickTarget = null;
    backWhiteClickTarget.setOnClickListener(null);
    backWhiteClickTarget = null;
    shareWhiteClickTarget.setOnClickListener(null);
    shareWhiteClickTarget = null;
  }
}
