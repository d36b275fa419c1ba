/*
 * Connects the sixteen view fields of a VideoListNewAdapter.ViewHolder to views inside its item
 * layout and later releases them. The constructor looks up each id under the given source view and
 * assigns it to the holder; unbind nulls the same sixteen fields and can run only once per binding
 * object.
 */
package com.calnelia.dcw.view.main.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.gif.GifView;

public class VideoListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private VideoListNewAdapter.ViewHolder target;

  /**
   * Each lookup requires the id to be present under source and of the stated type. The quoted
   * field name only appears in the error raised when a lookup fails, so a layout missing any of
   * these ids fails here rather than at first use.
   */
  @UiThread
  public VideoListNewAdapter$ViewHolder_ViewBinding(VideoListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlcomment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlcomment'", LinearLayout.class);
    target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtComment'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'mTvPlayNum'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvPraiseGif = Utils.findRequiredViewAsType(source, R.id.iv_praise_gif, "field 'mIvPraiseGif'", GifView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
  }

  /**
   * Drops the holder's references to the item views through these fields; CallSuper means
   * subclasses that override this must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoListNewAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvBack = null;
    target.mIvPraise = null;
    target.mIvGoodsPic = null;
    target.mTvComment = null;
    target.mLlcomment = null;
    target.mEdtComment = null;
    target.mTvShare = null;
    target.mLlShare = null;
    target.mTvUserName = null;
    target.mTvPlayNum = null;
    target.mTvLocation = null;
    target.mTvSign = null;
    target.mTvTitle = null;
    target.mIvPraiseGif = null;
    target.mTvPraiseNum = null;
  }
}
