/*
 * Looks up the fragment's views in the inflated layout and stores them in its fields, then clears
 * those fields again on unbind. The constructor runs once per layout, and unbind may run once,
 * after which every view field it set is null. Optional lookups leave a field null when the layout
 * lacks that id, while required lookups fail at bind time, so fragment code only needs null checks
 * on the optionally bound fields.
 */
package com.calnelia.dcw.view.main.point.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.textview.MyTextView;

public class ShortVideoPlayItemFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; it is set to null on unbind, which is how a second
   * unbind call is detected.
   */
  private ShortVideoPlayItemFragment target;

  @UiThread
  public ShortVideoPlayItemFragment_ViewBinding(ShortVideoPlayItemFragment target, View source) {
    this.target = target;

    // Optional lookup: when the layout has no view with this id, the field is left null instead of
    // throwing.
    target.ivCoverImg = Utils.findOptionalViewAsType(source, R.id.cover_img, "field 'ivCoverImg'", ImageView.class);
    target.mIvAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvPlayNum = Utils.findOptionalViewAsType(source, R.id.tv_play_num, "field 'mTvPlayNum'", TextView.class);
    // Required lookup: a missing id or a view of another type throws here, with the quoted field
    // name in the message, so a layout change that drops this view fails at bind time rather than
    // on first use.
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mIvGoodsPic = Utils.findOptionalViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mIvPraise = Utils.findOptionalViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mLlcomment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlcomment'", LinearLayout.class);
    target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtComment'", EditText.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mIvMusic = Utils.findOptionalViewAsType(source, R.id.iv_music, "field 'mIvMusic'", ImageView.class);
    target.mIvFocus = Utils.findOptionalViewAsType(source, R.id.iv_foces, "field 'mIvFocus'", ImageView.class);
    // Typed as the custom MyTextView, so the layout must use that class for this id or the
    // required lookup fails.
    target.mTvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'mTvMusicTitle'", MyTextView.class);
    target.mLlMusicTitle = Utils.findRequiredViewAsType(source, R.id.ll_music_title, "field 'mLlMusicTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoPlayItemFragment target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment release its views; any field added in the constructor
    // needs a matching line here.
    target.ivCoverImg = null;
    target.mIvAvatar = null;
    target.mTvPlayNum = null;
    target.mTvComment = null;
    target.mTvPraiseNum = null;
    target.mTvShare = null;
    target.mIvGoodsPic = null;
    target.mTvLocation = null;
    target.mTvUserName = null;
    target.mTvTitle = null;
    target.mTvSign = null;
    target.mIvPraise = null;
    target.mLlcomment = null;
    target.mEdtComment = null;
    target.mLlShare = null;
    target.mContainer = null;
    target.mFlContainer = null;
    target.mIvMusic = null;
    target.mIvFocus = null;
    target.mTvMusicTitle = null;
    target.mLlMusicTitle = null;
  }
}
