/*
 * Binds each annotated view field of the adapter's ViewHolder to its view inside one inflated row,
 * and later clears those fields. The constructor looks up every listed id under the given root
 * view, checks the view's type and writes it into the holder. unbind drops the holder reference
 * first and then nulls the same fields, so a second unbind throws instead of quietly repeating.
 */
package com.calnelia.dcw.view.main.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.gif.GifView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * ButterKnife.bind in the ViewHolder constructor creates an instance of this class, which wires
 * one holder to one inflated row.
 */
public class VideoListNewAdapter1$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. After that it is null, which marks the binding as
   * cleared.
   */
  private VideoListNewAdapter1.ViewHolder target;

  @UiThread
  public VideoListNewAdapter1$ViewHolder_ViewBinding(VideoListNewAdapter1.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message raised when the view is absent
    // or has the wrong type.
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
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoView'", PLVideoTextureView.class);
    target.pausePlayImage = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'pausePlayImage'", ImageButton.class);
    // PraiseLayout is resolved from this same package, since no import names it.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", PraiseLayout.class);
    // loadingView is bound as a plain View. The adapter later casts it to GifView when it stops
    // the indicator.
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListNewAdapter1.ViewHolder target = this.target;
    // target is copied to a local and the field is cleared before any views are released. A second
    // call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive its row without keeping the view tree reachable
    // through it.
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
    target.coverImage = null;
    target.videoView = null;
    target.pausePlayImage = null;
    target.topView = null;
    target.loadingView = null;
  }
}
