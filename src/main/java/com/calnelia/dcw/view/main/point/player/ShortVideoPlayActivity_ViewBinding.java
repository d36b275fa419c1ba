/*
 * Binds the short-video player activity's views to its fields: the vertical video pager, the
 * upload cover and progress widgets, the banner and the time overlay. It also wires the back
 * button, through a debouncing listener, to back(). The one-argument constructor binds against the
 * window's decor view. unbind clears every field and the listener and may run only once.
 */
package com.calnelia.dcw.view.main.point.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.short_video.VerticalViewPager;
import com.youth.banner.Banner;

public class ShortVideoPlayActivity_ViewBinding implements Unbinder {
  private ShortVideoPlayActivity target;

  /**
   * The back button has no field on the activity, so it is kept here only so unbind can detach its
   * listener.
   */
  private View backButton;

  @UiThread
  public ShortVideoPlayActivity_ViewBinding(ShortVideoPlayActivity target) {
    // Using the decor view as the root lets the lookup reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoPlayActivity_ViewBinding(final ShortVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewpager'", VerticalViewPager.class);
    target.rlUploadContainer = Utils.findRequiredViewAsType(source, R.id.rl_upload_container, "field 'rlUploadContainer'", RelativeLayout.class);
    target.ivUploadCover = Utils.findRequiredViewAsType(source, R.id.iv_upload_cover, "field 'ivUploadCover'", ImageView.class);
    target.tvUploadProgress = Utils.findRequiredViewAsType(source, R.id.tv_upload_progress, "field 'tvUploadProgress'", TextView.class);
    target.pbUploadProgress = Utils.findRequiredViewAsType(source, R.id.pb_upload_progress, "field 'pbUploadProgress'", ProgressBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", RelativeLayout.class);
    // Found without a cast because bgTimeView is declared as a plain View.
    target.bgTimeView = Utils.findRequiredView(source, R.id.bg_time_view, "field 'bgTimeView'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Bound only for its click; a missing iv_back still fails the lookup, because the view is
    // required.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoPlayActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewpager = null;
    target.rlUploadContainer = null;
    target.ivUploadCover = null;
    target.tvUploadProgress = null;
    target.pbUploadProgress = null;
    target.mBanner = null;
    target.llTime = null;
    target.bgTimeView = null;
    target.tvTime = null;

    // Removing the listener stops the retained button from holding the activity after unbinding.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
