/*
 * Binds GroupGoodContinueShareDialog's share text and content layout from the inflated view. It
 * routes share clicks to the dialog's onViewClicked, and unbind undoes both exactly once.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodContinueShareDialog_ViewBinding implements Unbinder {
  private GroupGoodContinueShareDialog target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View shareView;

  @UiThread
  public GroupGoodContinueShareDialog_ViewBinding(final GroupGoodContinueShareDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws during bind if the layout has no tv_share, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    shareView = view;
    // Debounced, so quick repeated taps do not start several shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The content layout is bound without a listener.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGoodContinueShareDialog target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShare = null;
    target.mLlContent = null;

    // Removing the listener stops the view from holding the dialog after it is destroyed.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
