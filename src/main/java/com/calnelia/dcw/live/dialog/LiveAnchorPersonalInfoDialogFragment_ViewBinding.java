/*
 * Connects the dialog's view fields and click handlers to an inflated view, and disconnects them
 * again on unbind. The constructor looks up each view by id and assigns it into the fragment. Both
 * clickable views route to onViewClicked, which tells them apart by id. The binding can be unbound
 * only once.
 */
package com.calnelia.dcw.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class LiveAnchorPersonalInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private LiveAnchorPersonalInfoDialogFragment target;

  /**
   * Kept so unbind can remove the listeners it attached.
   */
  private View tvFocusView;
  private View tvAnchorPersonalView;

  @UiThread
  public LiveAnchorPersonalInfoDialogFragment_ViewBinding(
      final LiveAnchorPersonalInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.mTvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onViewClicked'");
    target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    tvFocusView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anchor_personal, "field 'mTvAnchorPersonal' and method 'onViewClicked'");
    target.mTvAnchorPersonal = Utils.castView(view, R.id.tv_anchor_personal, "field 'mTvAnchorPersonal'", TextView.class);
    tvAnchorPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnchorPersonalInfoDialogFragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are released.
    target.mTvAnchorName = null;
    target.mTvFansNum = null;
    target.mTvLiveTime = null;
    target.mTvFocus = null;
    target.mTvAnchorPersonal = null;
    target.mIvAvatar = null;

    // Removing the listeners stops clicks from reaching a fragment that is being destroyed.
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    tvAnchorPersonalView.setOnClickListener(null);
    tvAnchorPersonalView = null;
  }
}
