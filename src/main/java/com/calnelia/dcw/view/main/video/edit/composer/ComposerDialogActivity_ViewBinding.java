/*
 * Binds ComposerDialogActivity's three TextViews and its container LinearLayout from a view tree,
 * and routes clicks on tv_video, tv_photo and cancel to onViewClicked. The view references kept in
 * tvVideoView, tvPhotoView and cancelView let unbind detach those listeners later. unbind may run
 * only once.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ComposerDialogActivity_ViewBinding implements Unbinder {
  private ComposerDialogActivity target;

  private View tvVideoView;

  private View tvPhotoView;

  private View cancelView;

  @UiThread
  public ComposerDialogActivity_ViewBinding(ComposerDialogActivity target) {
    // The activity form searches the window's decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComposerDialogActivity_ViewBinding(final ComposerDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that message. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a double
    // tap cannot navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onViewClicked'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComposerDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideo = null;
    target.tvPhoto = null;
    target.cancel = null;
    target.container = null;

    // The listeners are removed because each anonymous listener holds target, which would
    // otherwise stay reachable from these views.
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
