/*
 * Connects AdvertisingActivity to its layout: the constructors find four views, store them in the
 * activity's fields, and attach debouncing click listeners that send taps on iv_img, tv_jump and
 * fl_skip to onViewClicked. unbind clears the fields and the three listeners, and throws if it is
 * called again.
 */
package com.calnelia.dcw.view.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CircleProgressBar;

public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity target;

  private View viewIvImg;

  private View viewTvJump;

  private View viewFlSkip;

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    // Without an explicit source, views are searched in the window's decor view, which holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingActivity_ViewBinding(final AdvertisingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view throws here, and the message names the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    viewIvImg = view;
    // DebouncingOnClickListener ignores further taps until the next frame, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; it takes no clicks.
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    viewTvJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_skip, "field 'flSkip' and method 'onViewClicked'");
    target.flSkip = Utils.castView(view, R.id.fl_skip, "field 'flSkip'", FrameLayout.class);
    // Each clickable view is kept so unbind can remove its listener.
    viewFlSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.circleProgressBar = null;
    target.tvJump = null;
    target.flSkip = null;

    // Removing the listeners stops taps from reaching the activity after unbind.
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewTvJump.setOnClickListener(null);
    viewTvJump = null;
    viewFlSkip.setOnClickListener(null);
    viewFlSkip = null;
  }
}
