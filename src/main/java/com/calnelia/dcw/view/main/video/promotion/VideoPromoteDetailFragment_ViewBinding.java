/*
 * Wires the fragment's annotated views and its onViewClicked handler to a layout, then undoes that
 * wiring. The constructor looks up each view by id, stores it in the fragment's fields and
 * attaches debouncing click listeners for the five clickable ids; unbind clears those fields and
 * listeners and can run only once per binding.
 */
package com.calnelia.dcw.view.main.video.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class VideoPromoteDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VideoPromoteDetailFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners, including ll_praise and
   * ll_reply, which have no fragment field.
   */
  private View viewIvPlay;

  private View viewLlPlay;

  private View viewTvShoot;

  private View viewLlPraise;

  private View viewLlReply;

  @UiThread
  public VideoPromoteDetailFragment_ViewBinding(final VideoPromoteDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBelong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tvBelong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    // The debouncing listener drops a click that arrives before the reset posted by the previous
    // click has run, so a double tap in that window is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play, "field 'llPlay' and method 'onViewClicked'");
    target.llPlay = Utils.castView(view, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    viewLlPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
    // tv_detail is bound as a field only and gets no click listener.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shoot, "field 'tvShoot' and method 'onViewClicked'");
    target.tvShoot = Utils.castView(view, R.id.tv_shoot, "field 'tvShoot'", TextView.class);
    viewTvShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvDuang = Utils.findRequiredViewAsType(source, R.id.tv_duang, "field 'tvDuang'", TextView.class);
    // ll_praise and ll_reply are looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'onViewClicked'");
    viewLlPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reply, "method 'onViewClicked'");
    viewLlReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPromoteDetailFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy.
    target.ivImg = null;
    target.tvTitle = null;
    target.tvBelong = null;
    target.ivPlay = null;
    target.llPlay = null;
    target.tvPlayNum = null;
    target.tvShareNum = null;
    target.tvReplyNum = null;
    target.tvDetail = null;
    target.tvShoot = null;
    target.tvDesc = null;
    target.ivZan = null;
    target.tvDuang = null;

    // Listeners are removed before the stored views are released, so those views no longer call
    // back into the fragment.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewLlPlay.setOnClickListener(null);
    viewLlPlay = null;
    viewTvShoot.setOnClickListener(null);
    viewTvShoot = null;
    viewLlPraise.setOnClickListener(null);
    viewLlPraise = null;
    viewLlReply.setOnClickListener(null);
    viewLlReply = null;
  }
}
