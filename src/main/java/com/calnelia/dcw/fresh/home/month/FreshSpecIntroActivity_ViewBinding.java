/*
 * ButterKnife binding for the spec intro activity. It finds the close icon and the text view, and
 * sends clicks on the close icon to onViewClicked through a DebouncingOnClickListener. The
 * one-argument constructor binds against the window's decor view. unbind clears the fields and
 * detaches the click listener, which is why the close view is kept in its own field.
 */
package com.calnelia.dcw.fresh.home.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSpecIntroActivity_ViewBinding implements Unbinder {
  private FreshSpecIntroActivity target;

  private View ivCloseView;

  @UiThread
  public FreshSpecIntroActivity_ViewBinding(FreshSpecIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreshSpecIntroActivity_ViewBinding(final FreshSpecIntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable step
    // it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshSpecIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tv = null;

    // Removing the listener drops its reference to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
