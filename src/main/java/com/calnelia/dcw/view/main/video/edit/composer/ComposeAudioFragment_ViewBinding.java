/*
 * Looks up each of the fragment's bound views by id in the inflated layout. It wires the rotate
 * label's click to onViewClicked through a debouncing listener, and unbind clears the fields and
 * the listener again.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class ComposeAudioFragment_ViewBinding implements Unbinder {
  private ComposeAudioFragment target;

  /**
   * Kept so unbind can remove the click listener from the rotate view.
   */
  private View rotateView;

  @UiThread
  public ComposeAudioFragment_ViewBinding(final ComposeAudioFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or has the wrong type, and the
    // description string names the field in that error.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoView'", PLVideoTextureView.class);
    view = Utils.findRequiredView(source, R.id.tv_rotate, "field 'tvRotate' and method 'onViewClicked'");
    target.tvRotate = Utils.castView(view, R.id.tv_rotate, "field 'tvRotate'", TextView.class);
    rotateView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so quick repeated
    // taps don't all rotate the preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llFrameContainer = Utils.findRequiredViewAsType(source, R.id.ll_frame_container, "field 'llFrameContainer'", LinearLayout.class);
    target.mHandlerLeft = Utils.findRequiredView(source, R.id.handler_left, "field 'mHandlerLeft'");
    target.mHandlerRight = Utils.findRequiredView(source, R.id.handler_right, "field 'mHandlerRight'");
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'tvDuration'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.range, "field 'tvRange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComposeAudioFragment target = this.target;
    // A second call to unbind fails here, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.mVideoView = null;
    target.tvRotate = null;
    target.llFrameContainer = null;
    target.mHandlerLeft = null;
    target.mHandlerRight = null;
    target.tvDuration = null;
    target.tvRange = null;

    rotateView.setOnClickListener(null);
    rotateView = null;
  }
}
