/*
 * Connects LivePublishNotice's view fields to the views in the given layout and forwards clicks on
 * four of them to onViewClicked; unbind later clears those fields and removes the listeners.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.RoundImageView;

public class LivePublishNotice_ViewBinding implements Unbinder {
  private LivePublishNotice target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View view2131363576;

  private View view2131362344;

  private View view2131363113;

  private View view2131364286;

  @UiThread
  public LivePublishNotice_ViewBinding(final LivePublishNotice target, View source) {
    this.target = target;

    View view;
    // The description string is used for the error that is raised when the view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.notice_im, "field 'mNoticeIm' and method 'onViewClicked'");
    target.mNoticeIm = Utils.castView(view, R.id.notice_im, "field 'mNoticeIm'", RoundImageView.class);
    view2131363576 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked with the
    // clicked view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_intorduct, "field 'mEditIntorduct' and method 'onViewClicked'");
    target.mEditIntorduct = Utils.castView(view, R.id.edit_intorduct, "field 'mEditIntorduct'", TextView.class);
    view2131362344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_canlender, "field 'mLiveCanlender' and method 'onViewClicked'");
    target.mLiveCanlender = Utils.castView(view, R.id.live_canlender, "field 'mLiveCanlender'", ImageView.class);
    view2131363113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status, "field 'mStatus' and method 'onViewClicked'");
    target.mStatus = Utils.castView(view, R.id.status, "field 'mStatus'", TextView.class);
    view2131364286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time text and the image tip are bound without click handling.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mImageTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'mImageTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePublishNotice target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeIm = null;
    target.mEditIntorduct = null;
    target.mLiveCanlender = null;
    target.mStatus = null;
    target.mTvTime = null;
    target.mImageTip = null;

    // Removing the listeners means the views no longer hold a reference to the fragment through
    // the forwarding closures.
    view2131363576.setOnClickListener(null);
    view2131363576 = null;
    view2131362344.setOnClickListener(null);
    view2131362344 = null;
    view2131363113.setOnClickListener(null);
    view2131363113 = null;
    view2131364286.setOnClickListener(null);
    view2131364286 = null;
  }
}
