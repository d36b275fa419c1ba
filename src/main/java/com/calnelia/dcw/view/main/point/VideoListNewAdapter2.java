/*
 * Adapter that shows each ShortVideoDTOEntity as an item with a video player. It plays a row's
 * video while that row's view is attached to the window and pauses it when the view is detached.
 * Rows are built as the inner ViewHolder, whose fields ButterKnife binds from
 * item_short_video_play when the holder is created. convert only records the entity's address URL
 * on the holder and sets the display ratio. The path is handed to the player in startPlay on
 * attach, so a row plays whatever URL its last bind stored.
 */
package com.calnelia.dcw.view.main.point;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.gif.GifView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoListNewAdapter2 extends BaseQuickAdapter<ShortVideoDTOEntity, BaseViewHolder> {

    Fragment fragment;
    String tabType;
    VideoMusicLoader videoHelper;

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_short_video_play, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDTOEntity item) {

        ViewHolder viewHolder = (ViewHolder) helper;
        bindVideo(viewHolder, item);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        startPlay(viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        pausePlay(viewHolder);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.iv_back)
        ImageView mIvBack;
        @BindView(R.id.iv_praise)
        ImageView mIvPraise;
        @BindView(R.id.iv_goods_pic)
        ImageView mIvGoodsPic;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.ll_comment)
        LinearLayout mLlcomment;
        @BindView(R.id.edt_comment)
        TextView mEdtComment;
        @BindView(R.id.tv_share)
        TextView mTvShare;
        @BindView(R.id.ll_share)
        LinearLayout mLlShare;

        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_play_num)
        TextView mTvPlayNum;
        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.tv_sign)
        TextView mTvSign;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_praise_gif)
        GifView mIvPraiseGif;
        @BindView(R.id.tv_praise_num)
        TextView mTvPraiseNum;

        @BindView(R.id.cover_image)
        ImageView coverImage;
        @BindView(R.id.video_texture_view)
        PLVideoTextureView videoView;
        @BindView(R.id.image_pause_play)
        ImageButton pausePlayImage;
        @BindView(R.id.top_view)
        PraiseLayout topView;
        @BindView(R.id.loading_view)
        View loadingView;

        /**
         * URL recorded by bindVideo and read by startPlay. It stays null until the holder is first
         * bound.
         */
        String videoUrl;
        public ViewHolder(View view) {
            super(view);
            // Fields are filled from itemView here, so a layout lacking any bound id fails when
            // the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    public VideoListNewAdapter2(Fragment fragment) {
        // This layout id is the same one inflated in onCreateDefViewHolder.
        super(R.layout.item_short_video_play);

        this.fragment = fragment;
        videoHelper = new VideoMusicLoader();
    }

    protected void bindVideo(ViewHolder viewHolder, final ShortVideoDTOEntity itemData) {

        // The ratio is set again on every bind because holders are reused for other items.
        viewHolder.videoView.setDisplayAspectRatio(2);
        // Only the URL is stored here; loading waits until the row attaches and startPlay runs.
        viewHolder.videoUrl = itemData.addressUrl;
    }

    public void startPlay(ViewHolder viewHolder) {
        // Uses the URL stored by the most recent bind. If the holder was never bound, the path
        // passed here is null.
        viewHolder.videoView.setVideoPath(viewHolder.videoUrl);
        viewHolder.videoView.start();
    }

    public void pausePlay(ViewHolder viewHolder) {
        viewHolder.videoView.pause();
    }

}
