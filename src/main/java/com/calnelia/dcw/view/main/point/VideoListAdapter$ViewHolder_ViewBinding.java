/*
 * Binds the fifteen annotated view fields of VideoListAdapter.ViewHolder to views inside one
 * inflated item layout, and clears them again. The constructor fills each field from the source
 * view by id, and unbind drops those references. Between the two calls, the binding keeps the
 * holder in target.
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
import com.calnelia.dcw.widget.gif.GifView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private VideoListAdapter.ViewHolder target;

    @UiThread
    public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and casts the view to the given
        // class. A missing view or a wrong type throws with the quoted field description in the
        // message, so layout ids and field types must stay in step.
        target.mVideoTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'mVideoTextureView'", PLVideoTextureView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mImagePausePlay = Utils.findRequiredViewAsType(source, R.id.image_pause_play, "field 'mImagePausePlay'", ImageButton.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", PraiseLayout.class);
        target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
        target.mTvAt = Utils.findRequiredViewAsType(source, R.id.tv_at, "field 'mTvAt'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
        target.mIvPraiseGif = Utils.findRequiredViewAsType(source, R.id.iv_praise_gif, "field 'mIvPraiseGif'", GifView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before clearing, so a repeated
        // call fails at once with the exception below instead of touching the holder again.
        VideoListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the item's views be collected even while the holder
        // object is still referenced.
        target.mVideoTextureView = null;
        target.mIvBack = null;
        target.mImagePausePlay = null;
        target.mTopView = null;
        target.mTvBuy = null;
        target.mIvPraise = null;
        target.mTvComment = null;
        target.mTvShare = null;
        target.mTvAt = null;
        target.mTvUserName = null;
        target.mTvLabel = null;
        target.mTvSign = null;
        target.mIvPraiseGif = null;
        target.mLlBottom = null;
        target.mTvPraiseNum = null;
    }
}
