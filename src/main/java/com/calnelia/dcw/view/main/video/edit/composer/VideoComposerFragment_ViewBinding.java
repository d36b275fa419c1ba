/*
 * Binds VideoComposerFragment's seven size RadioButtons, the rg_speed RadioGroup, both
 * RecyclerViews and tv_next from a view tree, and sends tv_next clicks to onViewClicked.
 * tvNextView is kept only so that unbind can detach that listener. unbind clears every bound field
 * and may run only once.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoComposerFragment_ViewBinding implements Unbinder {
  private VideoComposerFragment target;

  private View tvNextView;

  @UiThread
  public VideoComposerFragment_ViewBinding(final VideoComposerFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has another type,
    // so the layout must contain all of these views.
    target.rb240 = Utils.findRequiredViewAsType(source, R.id.rb_240, "field 'rb240'", RadioButton.class);
    target.rb352 = Utils.findRequiredViewAsType(source, R.id.rb_352, "field 'rb352'", RadioButton.class);
    target.rb360 = Utils.findRequiredViewAsType(source, R.id.rb_360, "field 'rb360'", RadioButton.class);
    target.rb480 = Utils.findRequiredViewAsType(source, R.id.rb_480, "field 'rb480'", RadioButton.class);
    target.rb540 = Utils.findRequiredViewAsType(source, R.id.rb_540, "field 'rb540'", RadioButton.class);
    target.rb720 = Utils.findRequiredViewAsType(source, R.id.rb_720, "field 'rb720'", RadioButton.class);
    target.rb1080 = Utils.findRequiredViewAsType(source, R.id.rb_1080, "field 'rb1080'", RadioButton.class);
    target.rgSpeed = Utils.findRequiredViewAsType(source, R.id.rg_speed, "field 'rgSpeed'", RadioGroup.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // Debouncing drops clicks that follow an accepted one too closely, so a quick double tap on
    // tv_next reaches startCompose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pickRv = Utils.findRequiredViewAsType(source, R.id.pick_rv, "field 'pickRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoComposerFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb240 = null;
    target.rb352 = null;
    target.rb360 = null;
    target.rb480 = null;
    target.rb540 = null;
    target.rb720 = null;
    target.rb1080 = null;
    target.rgSpeed = null;
    target.contentRv = null;
    target.tvNext = null;
    target.pickRv = null;

    // Detaching the listener keeps tvNextView from holding the fragment reachable through the
    // anonymous listener.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
