/*
 * Copies the anchor dialog's name, follow button and avatar views into the target's fields and
 * routes follow-button clicks to the target's onViewClicked. The clicked view is also kept in a
 * field of its own so unbind can remove its listener. Unbind nulls every bound field, then
 * detaches the listener. It can run only once; a second call throws.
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

public class LiveFocusAnchorDialogFragment_ViewBinding implements Unbinder {
  private LiveFocusAnchorDialogFragment target;

  /**
   * Holds the follow button only so unbind can remove its click listener.
   */
  private View view2131364741;

  @UiThread
  public LiveFocusAnchorDialogFragment_ViewBinding(final LiveFocusAnchorDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onViewClicked'");
    target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    view2131364741 = view;
    // Debounced, so a burst of taps sends a single follow request through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFocusAnchorDialogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAnchorName = null;
    target.mTvFocus = null;
    target.mIvAvatar = null;

    // The listener holds the final target, so removing it keeps the button from holding the
    // fragment after unbind.
    view2131364741.setOnClickListener(null);
    view2131364741 = null;
  }
}
