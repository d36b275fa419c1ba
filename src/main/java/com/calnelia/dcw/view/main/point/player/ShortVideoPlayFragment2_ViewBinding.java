/*
 * Binds ShortVideoPlayFragment2's vertical video pager and wires the back button, through a
 * debouncing listener, to the fragment's back method. unbind clears the pager field and the
 * listener and may run only once.
 */
package com.calnelia.dcw.view.main.point.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.short_video.VerticalViewPager;

public class ShortVideoPlayFragment2_ViewBinding implements Unbinder {
  private ShortVideoPlayFragment2 target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment holds no field for the
   * back button.
   */
  private View backButton;

  @UiThread
  public ShortVideoPlayFragment2_ViewBinding(final ShortVideoPlayFragment2 target, View source) {
    this.target = target;

    View view;
    target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewpager'", VerticalViewPager.class);
    // Required lookup: a layout without iv_back fails here instead of leaving the back button
    // silently unwired.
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
    ShortVideoPlayFragment2 target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewpager = null;

    // Detaching the listener drops its reference to the fragment.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
