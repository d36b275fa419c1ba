/*
 * Binds the fragment's annotated fields to views in the given layout by id, and routes clicks on
 * the duration label and the next button to onViewClicked. unbind undoes both, clears the
 * fragment's view fields and detaches the two click listeners, and it may run only once per
 * binding.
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

public class VideoPhotoComposeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private VideoPhotoComposeFragment target;

  /**
   * The two clickable views are kept here so unbind can still detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View view2131364692;

  private View view2131364944;

  @UiThread
  public VideoPhotoComposeFragment_ViewBinding(final VideoPhotoComposeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rb240 = Utils.findRequiredViewAsType(source, R.id.rb_240, "field 'rb240'", RadioButton.class);
    target.rb352 = Utils.findRequiredViewAsType(source, R.id.rb_352, "field 'rb352'", RadioButton.class);
    target.rb360 = Utils.findRequiredViewAsType(source, R.id.rb_360, "field 'rb360'", RadioButton.class);
    target.rb480 = Utils.findRequiredViewAsType(source, R.id.rb_480, "field 'rb480'", RadioButton.class);
    target.rb540 = Utils.findRequiredViewAsType(source, R.id.rb_540, "field 'rb540'", RadioButton.class);
    target.rb720 = Utils.findRequiredViewAsType(source, R.id.rb_720, "field 'rb720'", RadioButton.class);
    target.rb1080 = Utils.findRequiredViewAsType(source, R.id.rb_1080, "field 'rb1080'", RadioButton.class);
    target.rgSpeed = Utils.findRequiredViewAsType(source, R.id.rg_speed, "field 'rgSpeed'", RadioGroup.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    // The description names both the field and the click method, so a missing view reports what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.tv_duration, "field 'tvDuration' and method 'onViewClicked'");
    target.tvDuration = Utils.castView(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view2131364692 = view;
    // DebouncingOnClickListener filters rapid repeat clicks. Both views call the same method,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131364944 = view;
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
    VideoPhotoComposeFragment target = this.target;
    // A second unbind throws instead of silently passing.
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
    target.tvDuration = null;
    target.tvNext = null;
    target.pickRv = null;

    // Clearing the listeners drops the views' references to the fragment through the anonymous
    // click handlers.
    view2131364692.setOnClickListener(null);
    view2131364692 = null;
    view2131364944.setOnClickListener(null);
    view2131364944 = null;
  }
}
