/*
 * Connects VedioReplyMessageFragment's seven view fields to views found by ID in the inflated
 * layout, and clears them again on unbind.
 */
package com.calnelia.dcw.view.main.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CircleImageView;

public class VedioReplyMessageFragment_ViewBinding implements Unbinder {
  private VedioReplyMessageFragment target;

  /**
   * Each lookup is required and type-checked, so a missing ID or a wrong view class throws when
   * binding, not later in use.
   */
  @UiThread
  public VedioReplyMessageFragment_ViewBinding(VedioReplyMessageFragment target, View source) {
    this.target = target;

    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtComment'", EditText.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
  }

  /**
   * Can be called only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    VedioReplyMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the fragment.
    this.target = null;

    target.mTvCommentNum = null;
    target.mIvClose = null;
    target.mEdtComment = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvComment = null;
  }
}
