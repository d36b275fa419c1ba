/*
 * Binds VideoInterceptCoversAct's views from a source view, the window's decor view in the
 * one-argument form. Each id is looked up, cast and assigned to its field, and both buttons are
 * routed to onViewClicked. unbind then nulls every field and removes those listeners, and it
 * throws if called a second time.
 */
package com.calnelia.dcw.view.main.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoInterceptCoversAct_ViewBinding implements Unbinder {
  private VideoInterceptCoversAct target;

  /**
   * Held so that unbind can remove the click listeners it set.
   */
  private View cancelView;

  private View confirmView;

  @UiThread
  public VideoInterceptCoversAct_ViewBinding(VideoInterceptCoversAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInterceptCoversAct_ViewBinding(final VideoInterceptCoversAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted text names the field in that error.
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cacel, "field 'mTvCacel' and method 'onViewClicked'");
    target.mTvCacel = Utils.castView(view, R.id.tv_cacel, "field 'mTvCacel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so confirm
    // cannot fire twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlVideoFrame = Utils.findRequiredViewAsType(source, R.id.ll_video_Frame, "field 'mLlVideoFrame'", LinearLayout.class);
    target.mSlideview = Utils.findRequiredViewAsType(source, R.id.slideview, "field 'mSlideview'", ImageView.class);
    target.mRlSlideview = Utils.findRequiredViewAsType(source, R.id.rl_slideview, "field 'mRlSlideview'", RelativeLayout.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'mSwitchBtn'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInterceptCoversAct target = this.target;
    // target doubles as the bound flag, and it is cleared before anything else so that a repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVideo = null;
    target.mTvCacel = null;
    target.mTvConfirm = null;
    target.mLlVideoFrame = null;
    target.mSlideview = null;
    target.mRlSlideview = null;
    target.mSwitchBtn = null;

    // Removing the listeners stops the views from calling back into a torn-down activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
