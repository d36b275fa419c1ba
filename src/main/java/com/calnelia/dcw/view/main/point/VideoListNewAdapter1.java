/*
 * Shows a list of short videos with one player per row, and handles each row's like, share,
 * comment, profile and goods actions. bindItem fills a row from the entity in videoList and
 * installs listeners. Most listeners read the holder's layout position at click time, so they act
 * on the entity the row shows now. Attach and detach callbacks track currentHolder, previousHolder
 * and detachedHolder. The host then drives playback through playCurrentVideo, pauseCurrentVideo or
 * stopCurrentVideo, and playCurrentVideo also reports a started video to the server. Like requests
 * go through requestPraise, whose animations update videoList and ask for the row to be rebound.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.gif.GifView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Subscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own click listener for the back icon. All other controls get per-row
 * anonymous listeners created in bindItem.
 */
public class VideoListNewAdapter1 extends BaseQuickAdapter<ShortVideoDTOEntity, VideoListNewAdapter1.ViewHolder> implements View.OnClickListener {

    Activity activity;
    /**
     * The constructor casts the given list to ArrayList, so callers must pass one. Item count and
     * every position lookup in the listeners go through this list.
     */
    private ArrayList<ShortVideoDTOEntity> videoList;
    VideoMusicLoader videoService;
    /**
     * Latest like request. Each call to requestPraise replaces it.
     */
    Subscription praiseSubscription;
    String praiseAction;
    /**
     * Layout position of the row whose like icon was last tapped. A double tap compares its own
     * row against it.
     */
    int currentPosition;
    int sharePosition;
    int commentPosition;
    long lastCommentClickTime = 0;
    long lastShareClickTime = 0;
    /**
     * Time of the last like tap that got past the throttle. Taps less than 1200 ms later are
     * ignored.
     */
    long lastPraiseClickTime = 0;
    /**
     * Reset to 0 on every attach and detach, so the 600 ms double-tap gap starts fresh for the
     * next row.
     */
    long lastDoubleTapTime = 0;//双击事件
    FragmentManager fragmentManager;
    /**
     * Entity picked when the share popup opened. The share listener reads its type to choose the
     * share key.
     */
    ShortVideoDTOEntity currentVideo;
    SharePopupWindow sharePopup;
    int pendingPosition;
    /**
     * A value of 喜欢 makes a successful unlike post FavoriteChangedEvent.
     */
    String channelName;//频道的名称
    boolean isPrepared = false;
    /**
     * previousHolder is the holder that was current before the latest attach of a different row.
     * detachedHolder is the most recently detached row. playCurrentVideo compares them to decide
     * which row to start.
     */
    ViewHolder previousHolder, detachedHolder;
    /**
     * Holder of the most recently attached row, unless the host replaced it through
     * setCurrentHolder.
     */
    private ViewHolder currentHolder;
    /**
     * Latest play-report request, replaced by each reportPlayback call.
     */
    Subscription statSubscription;

    @Override
    protected void convert(ViewHolder helper, ShortVideoDTOEntity item) {
        // BaseQuickAdapter calls convert on each bind. All row filling happens in bindItem.
        bindItem(helper, item);
    }

    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        // Builds the inner ViewHolder with the activity. Its constructor binds the views and
        // configures the player once per created row.
        return new ViewHolder(view, activity);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        onHolderAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        onHolderDetached(holder);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // onHolderRecycled calls super.onViewRecycled itself, so the base behaviour still runs.
        onHolderRecycled(holder);
    }

    public VideoListNewAdapter1(@Nullable List<ShortVideoDTOEntity> data, Activity activity, FragmentManager fragmentManager, String channelName) {
        // Rows inflate view_short_video_new. One VideoMusicLoader per adapter serves both like
        // requests and play reports.
        super(R.layout.view_short_video_new, data);
        videoList = (ArrayList<ShortVideoDTOEntity>) data;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        videoService = new VideoMusicLoader();
        this.channelName = channelName;
    }

    /**
     * Copies the entity into the holder and its views, then installs listeners that capture this
     * holder and entity. Rows are recycled, so each check below sets its view on both branches and
     * no value from the previously shown entity is left behind.
     */
    protected void bindItem(final ViewHolder holder, final ShortVideoDTOEntity entity) {
        holder.rootView.setTag(holder.getLayoutPosition());

        // Kept on the holder so playCurrentVideo and the play report can work from the holder
        // without looking the entity up again.
        holder.playUrl = entity.getAddressUrl();
        holder.headImgUrl = entity.getHeadImgUrl();
        holder.videoId = entity.getId();
        holder.userId = entity.getUserId();
        holder.source = entity.getSouce();
        if (!TextUtils.isEmpty(entity.getUserHeadImg())) {
            GlideHelper.getInstance().loadImage(activity, entity.getUserHeadImg(), holder.mIvAvatar, R.drawable.ic_unlogin);
        } else {
            holder.mIvAvatar.setImageResource(R.drawable.ic_unlogin);
        }
        holder.browseCount = entity.getBrowse();
        // Counts arrive as strings, and a non-numeric one makes Long.valueOf throw
        // NumberFormatException. Counts above 10000 are shown in units of ten thousand with a W+
        // suffix. Here the division is on a long, so 25300 plays hand 2 to getTwoPoint.
        if (!TextUtils.isEmpty(entity.getBrowse())) {
            if (Long.valueOf(entity.getBrowse()) > 10000) {
                holder.mTvPlayNum.setText(SysUtils.getTwoPoint(Long.valueOf(entity.getBrowse()) / 10000) + "W+次播放");
            } else {
                holder.mTvPlayNum.setText(entity.getBrowse() + "次播放");
            }
        } else {
            holder.mTvPlayNum.setText("0次播放");
        }
        if (!TextUtils.isEmpty(entity.getCommentNum())) {
            if (Long.valueOf(entity.getCommentNum()) > 10000) {
                holder.mTvComment.setText(SysUtils.getTwoPoint(Long.valueOf(entity.getCommentNum()) / 10000) + "W+");
            } else {
                holder.mTvComment.setText(entity.getCommentNum());
            }
        } else {
            holder.mTvComment.setText("0");
        }
        if (!TextUtils.isEmpty(entity.getLikeNum())) {
            if (Long.valueOf(entity.getLikeNum()) > 10000) {
                // This division is by 10000f, so 25300 likes hand 2.53 to getTwoPoint rather than
                // 2.
                holder.mTvPraiseNum.setText(SysUtils.getTwoPoint(Long.valueOf(entity.getLikeNum()) / 10000f) + "W+");
            } else {
                holder.mTvPraiseNum.setText(entity.getLikeNum());
            }
        } else {
            holder.mTvPraiseNum.setText("0");
            // An empty like count is also written back to the entity as "0", so later reads of
            // getLikeNum find a number.
            entity.setLikeNum("0");
        }
        if (!TextUtils.isEmpty(entity.getShareNum())) {
            if (Long.valueOf(entity.getShareNum()) > 10000) {
                holder.mTvShare.setText(SysUtils.getTwoPoint(Long.valueOf(entity.getShareNum()) / 10000) + "W+");
            } else {
                holder.mTvShare.setText(entity.getShareNum());
            }
        } else {
            holder.mTvShare.setText("0");
        }

        // The cover is loaded at the two dimensions getScreenSize returns. It stays visible until
        // the player reports that rendering has started.
        GlideHelper.getInstance().loadImage(activity, holder.headImgUrl, holder.coverImage, R.mipmap.bg_video, SysUtils.getScreenSize(activity)[0], SysUtils.getScreenSize(activity)[1]);
        holder.videoType = entity.getType();
        // The goods icon shows for FOODVIDEO entries, or for DETAIL entries that carry a business
        // id. That busId is read from videoList at the layout position, not from entity.
        if ((!TextUtils.isEmpty(entity.getJumpType()) && entity.getJumpType().equals("DETAIL") && !TextUtils.isEmpty(videoList.get(holder.getLayoutPosition()).getBusId())) || (!TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO"))) {
            holder.mIvGoodsPic.setVisibility(View.VISIBLE);
        } else {
            holder.mIvGoodsPic.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.getLocation())) {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(entity.getLocation());
        } else {
            holder.mTvLocation.setVisibility(View.GONE);
        }
        // Food videos show userName as the author and other types show userDesc. The chosen value
        // also goes into authorName for the play report.
        if (!TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO")) {
            holder.authorName = entity.getUserName();
            if (!TextUtils.isEmpty(entity.getUserName())) {
                holder.mTvUserName.setText(entity.getUserName());
            } else {
                holder.mTvUserName.setText("");
            }
        } else {
            holder.authorName = entity.getUserDesc();
            if (!TextUtils.isEmpty(entity.getUserDesc())) {
                holder.mTvUserName.setText(entity.getUserDesc());
            } else {
                holder.mTvUserName.setText("");
            }
        }
        if (!TextUtils.isEmpty(entity.getTitle())) {
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText("#" + entity.getTitle() + "#");
        } else {
            holder.mTvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.getDescriptionStr())) {
            holder.mTvSign.setVisibility(View.VISIBLE);
            holder.mTvSign.setText(entity.getDescriptionStr());
        } else {
            holder.mTvSign.setVisibility(View.GONE);
        }

        holder.videoLabel = entity.getVideoLabel();

        holder.mIvBack.setOnClickListener(this);

        // Looping is set on every bind, so a row's video restarts by itself when it ends.
        holder.videoView.setLooping(true);

        // A missing like flag is set to "0" on the entity. The checks below and in the click
        // handlers then treat the video as not liked.
        if (TextUtils.isEmpty(entity.isDianZan)) {
            entity.setIsDianZan("0");
        }
        if (!TextUtils.isEmpty(entity.isDianZan) && entity.isDianZan.equals("0")) {
            holder.mIvPraise.setImageResource(R.mipmap.ic_video_detail_default);
        } else {
            holder.mIvPraise.setImageResource(R.mipmap.ic_video_play_praise);
        }
        holder.mIvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without stored user info, the tap opens login and sends nothing.
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    // currentPosition is set before the throttle check, so a dropped tap still
                    // moves it. For example, taps at 0 ms and 900 ms send one request.
                    currentPosition = holder.getLayoutPosition();
                    if (System.currentTimeMillis() - lastPraiseClickTime < 1200) {
                        return;
                    }
                    lastPraiseClickTime = System.currentTimeMillis();
                    // The action follows the flag stored in videoList at the current position,
                    // while the request itself is sent for the entity captured at bind time.
                    if (!TextUtils.isEmpty(videoList.get(currentPosition).getIsDianZan()) && videoList.get(currentPosition).getIsDianZan().equals("0")) {
                        praiseAction = "点赞";
                    } else {
                        praiseAction = "取消点赞";
                    }
                    //http请求赞取消赞
                    requestPraise(praiseAction, holder.mIvPraise, entity, currentPosition);
                }
            }
        });

        //分享
        holder.mLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and entity are saved in fields because the shared sharePopupListener
                // reads them after the popup closes. A new popup is built on each tap.
                sharePosition = holder.getLayoutPosition();
                currentVideo = videoList.get(sharePosition);
                sharePopup = new SharePopupWindow(activity, sharePopupListener);
                sharePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // 单击暂停 双击点赞
        holder.topView.setOnTouchListener(new LongPressTouchListener(new LongPressTouchListener.LongPressCallback() {
            @Override
            public void onSingleClick() {
                // A single tap toggles this row's player and shows or hides its pause icon to
                // match.
                if (holder.videoView.isPlaying()) {
                    holder.videoView.pause();
                    holder.pausePlayImage.setVisibility(View.VISIBLE);
                } else {
                    holder.videoView.start();
                    holder.pausePlayImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDoubleClick() {
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                    // A double tap needs a logged-in user and at least 600 ms since the last
                    // accepted double tap, where 0 means none since the last attach or detach. It
                    // sends a like only when the flag is "0" and never sends an unlike.
                    if (lastDoubleTapTime == 0 || ((System.currentTimeMillis() - lastDoubleTapTime) >= 600)) {
                        if (holder.getLayoutPosition() == currentPosition) {
                            if (!TextUtils.isEmpty(videoList.get(currentPosition).getIsDianZan()) && videoList.get(currentPosition).getIsDianZan().equals("0")) {
                                lastDoubleTapTime = System.currentTimeMillis();
                                requestPraise("点赞", holder.mIvPraise, videoList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                            }
                        } else {
                            if (!TextUtils.isEmpty(videoList.get(holder.getLayoutPosition()).isDianZan) && videoList.get(holder.getLayoutPosition()).isDianZan.equals("0")) {
                                lastDoubleTapTime = System.currentTimeMillis();
                                requestPraise("点赞", holder.mIvPraise, videoList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                            }
                        }
                    }
                }
            }
        }));

        holder.mLlcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comment sheet with the position, the comment count ("0" when empty)
                // and the entity as arguments.
                commentPosition = holder.getLayoutPosition();
                Bundle bundle = new Bundle();
                bundle.putInt("position", commentPosition);
                bundle.putString("commentNum", TextUtils.isEmpty(videoList.get(holder.getLayoutPosition()).getCommentNum()) ? "0" : videoList.get(holder.getLayoutPosition()).getCommentNum());
                bundle.putSerializable("bean", (Serializable) videoList.get(holder.getLayoutPosition()));
                VedioCommentListFragment fragment = new VedioCommentListFragment();
                fragment.setArguments(bundle);

                fragment.show(fragmentManager, "dialog");
                fragment.setCommentCountListener(new VedioCommentListFragment.CommentCountListener() {
                    @Override
                    public void onCommentCountChanged(String commentCount, int position) {
                        if (position == commentPosition) {//根据返回的位置更新评论数目
                            // The count is written back and the row rebound with a payload.
                            videoList.get(commentPosition).setCommentNum(commentCount);
                            notifyItemChanged(commentPosition, "commentPosition");
                        }
                    }
                });
            }
        });
        // TYPE_NULL stops a soft keyboard from being offered for this view, so a tap only reaches
        // the listener below.
        holder.mEdtComment.setInputType(InputType.TYPE_NULL);
        holder.mEdtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same sheet as the comment block, but sets no count listener, so a
                // changed count is not written back when the sheet is opened from here.
                commentPosition = holder.getLayoutPosition();
                Bundle bundle = new Bundle();
                bundle.putInt("position", commentPosition);
                bundle.putString("commentNum", TextUtils.isEmpty(videoList.get(holder.getLayoutPosition()).getCommentNum()) ? "0" : videoList.get(holder.getLayoutPosition()).getCommentNum());
                bundle.putSerializable("bean", (Serializable) videoList.get(holder.getLayoutPosition()));
                VedioCommentListFragment fragment = new VedioCommentListFragment();
                fragment.setArguments(bundle);

                fragment.show(fragmentManager, "dialog");
            }
        });

        holder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty user id is passed as "" rather than null. greenChannel makes this
                // navigation skip ARouter interceptors.
                String personId = videoList.get(holder.getLayoutPosition()).getUserId();
                if (TextUtils.isEmpty(personId)) {
                    personId = "";
                }
                ARouter.getInstance().build("/video/personal/VideoPersonCenterActivity")
                        .withString("userId", personId)
                        .greenChannel().navigation();
            }
        });
        holder.mIvGoodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same rule as the icon's visibility. FOODVIDEO opens recipe detail by
                // video id, and DETAIL opens the buy sheet with busId. Any other case does
                // nothing.
                if (!TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO")) {
                    //美食视频
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/main/food/detail/RecipeDetailFragment")
                            .withString("videoId", videoList.get(holder.getLayoutPosition()).getId())
                            .greenChannel().navigation();
                } else if (!TextUtils.isEmpty(entity.getJumpType()) && entity.getJumpType().equals("DETAIL")) {
                    VideoBuyFragment buyFragment = new VideoBuyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", videoList.get(holder.getLayoutPosition()).getBusId());
                    buyFragment.setArguments(bundle);
                    buyFragment.show(fragmentManager, "buy");
                }
            }
        });
    }

    private void requestPraise(final String action, final ImageView imageView, final ShortVideoDTOEntity entity, final int position) {

        // Sends the like or unlike for the entity's id with type VIDEO. Neither the icon nor the
        // entity changes until the server answers. A String result, or an error whose message is
        // "detail is null", runs the matching animation, and that animation's end callback updates
        // videoList at position.
        praiseSubscription = RxHelper.toSubscribe(videoService.toggleLike(entity.getId(), "VIDEO", action),
                new LoadingSubscriber(activity) {
                    @Override
                    protected void _onNext(Object o) {
                        if (praiseSubscription != null && praiseSubscription.isUnsubscribed()) {
                            praiseSubscription.unsubscribe();
                        }
                        if (o instanceof String) {
                            if (action.equals("点赞")) {
                                playPraiseAnimation(imageView, position);
                            } else {
                                // An unlike in the 喜欢 channel posts FavoriteChangedEvent before
                                // the animation plays.
                                if (!TextUtils.isEmpty(channelName) && channelName.equals("喜欢")) {
                                    EventBus2.post(new EventMessages.FavoriteChangedEvent());
                                }
                                playUnpraiseAnimation(imageView, position);
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {

                        if (praiseSubscription != null && praiseSubscription.isUnsubscribed()) {
                            praiseSubscription.unsubscribe();
                        }
                        if (message.equals("detail is null")) {
                            if (action.equals("点赞")) {
                                playPraiseAnimation(imageView, position);
                            } else {
                                if (!TextUtils.isEmpty(channelName) && channelName.equals("喜欢")) {
                                    EventBus2.post(new EventMessages.FavoriteChangedEvent());
                                }
                                playUnpraiseAnimation(imageView, position);
                            }
                        } else {
                            // Any other error goes to LoadingSubscriber's own error handling, and
                            // no animation runs.
                            super._onError(message, messageCode, isShow);
                        }
                    }
                }, false);
    }

    @Override
    public void onClick(View view) {
        // Registered on each row's back icon. A tap triggers back on the host activity.
        switch (view.getId()) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts videoList, the list handed to the constructor.
        return videoList.size();
    }

    /**
     * Holds the bound views plus the entity values bindItem copies in, so playback and reporting
     * can work from a holder alone.
     */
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
         * Plain values copied from the entity in bindItem and read by playCurrentVideo for
         * playback and the play report.
         */
        String playUrl;
        String headImgUrl;
        String videoId;
        String userId;
        String videoType;
        String authorName;
        String videoLabel;
        String browseCount;
        String extraId;
        String source;
        View rootView;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            // Views must be bound before the player is configured, because the following lines use
            // videoView, loadingView and coverImage.
            ButterKnife.bind(this, itemView);
            // Each holder's player gets its own options from createPlayerOptions and display
            // aspect ratio mode 1. loadingView is handed to the player as its buffering indicator.
            videoView.setAVOptions(createPlayerOptions());

            videoView.setDisplayAspectRatio(1);
            videoView.setBufferingIndicator(loadingView);
            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    // The cover stays over the player until the first frame renders.
                    // onHolderAttached shows it again for the row's next play.
                    if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                        coverImage.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * A single listener serves every popup and reads sharePosition and currentVideo, which the
     * share tap saved. It dismisses the popup and sets window alpha back to 1 before acting on the
     * tapped option.
     */
    private View.OnClickListener sharePopupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sharePopup.dismiss();
            sharePopup.setWindowAlpha(activity, 1f);
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    // Food videos use the cloud_food_video_share key and others use
                    // cloud_short_video_share. An empty id is sent as "". On a result, ShareSccess
                    // reports the share with the same id and key.
                    ShareUtil.getInstance().Share(activity,
                            !TextUtils.isEmpty(currentVideo.getType()) && currentVideo.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share",
                            TextUtils.isEmpty(videoList.get(sharePosition).getId()) ? "" : videoList.get(sharePosition).getId(), SHARE_MEDIA.WEIXIN,
                            ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ShareUtil.OnShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ShareUtil.getInstance().ShareSccess(activity, TextUtils.isEmpty(videoList.get(sharePosition).getId()) ? "" : videoList.get(sharePosition).getId(),
                                            !TextUtils.isEmpty(currentVideo.getType()) && currentVideo.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share");

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                    break;
                case R.id.pengyouquan:
                    // Same flow as above, with the WEIXIN_CIRCLE target.
                    ShareUtil.getInstance().Share(activity,
                            !TextUtils.isEmpty(currentVideo.getType()) && currentVideo.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share",
                            TextUtils.isEmpty(videoList.get(sharePosition).getId()) ? "" : videoList.get(sharePosition).getId(), SHARE_MEDIA.WEIXIN_CIRCLE,
                            ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ShareUtil.OnShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ShareUtil.getInstance().ShareSccess(activity, TextUtils.isEmpty(videoList.get(sharePosition).getId()) ? "" : videoList.get(sharePosition).getId(),
                                            !TextUtils.isEmpty(currentVideo.getType()) && currentVideo.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share");

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                    break;
                case R.id.link:
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // With no address URL, nothing is copied and no toast is shown.
                    if (!TextUtils.isEmpty(videoList.get(sharePosition).getAddressUrl())) {
                        cm.setText(videoList.get(sharePosition).getAddressUrl());
                        Toast.makeText(DcjrApplication.getContext(), "链接已复制成功！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.report:
                    // Reporting needs stored user info. Otherwise the report page opens with this
                    // video's id as busId.
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/report/ReportFragment")
                                .withString("busId", videoList.get(sharePosition).getId())
                                .greenChannel().navigation();
                    }
                    break;
            }

        }
    };

    /**
     * Runs as a row enters the window. If a different holder was current, it becomes
     * previousHolder, and then the new row becomes currentHolder. Playback does not start here; it
     * waits for the host to call playCurrentVideo.
     */
    public void onHolderAttached(final ViewHolder holder) {
        lastDoubleTapTime = 0;
        if (currentHolder != null && currentHolder.videoView != null) {
            if (currentHolder != holder) {
                previousHolder = currentHolder;
                Log.e("mPreViewHolder", currentHolder.toString());
            }
        }
        currentHolder = holder;
        Log.e("mCurViewHolder", currentHolder.toString());

        // The pause icon is hidden and the cover shown, so the row starts from its cover until the
        // next first frame renders.
        holder.pausePlayImage.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Releases a row that leaves the window. It clears the row's cover request, stops and hides
     * the loading GIF, stops playback and empties Glide's memory cache. The row is recorded as
     * detachedHolder for playCurrentVideo to compare against.
     */
    public void onHolderDetached(final ViewHolder holder) {
        lastDoubleTapTime = 0;
        detachedHolder = holder;
        Log.e("onViewDetachedFrom", holder.toString());
        ImageView coverImage = holder.coverImage;
        if (coverImage != null) {
            Glide.with(activity).clear(coverImage);
        }

        if (holder.loadingView != null) {
            ((GifView) holder.loadingView).stop();
            holder.loadingView.setVisibility(View.GONE);
        }

        if (holder != null && holder.videoView != null) {
            holder.videoView.stopPlayback();
        }
        // clearMemory empties Glide's whole memory cache, not just this row's images.
        Glide.get(activity).clearMemory();

        if (praiseSubscription != null && praiseSubscription.isUnsubscribed()) {
            praiseSubscription.unsubscribe();
        }
        if (statSubscription != null && statSubscription.isUnsubscribed()) {
            statSubscription.unsubscribe();
        }

    }

    public void onHolderRecycled(ViewHolder holder) {
        // The cover request is cleared so that a pending load for the old entity does not land in
        // the reused view.
        super.onViewRecycled(holder);
        ImageView coverImage = holder.coverImage;
        if (coverImage != null) {
            Glide.with(activity).clear(coverImage);
        }
    }

    public void setCurrentHolder(ViewHolder holder) {
        // Sets the current row directly and leaves previousHolder and detachedHolder as they are.
        currentHolder = holder;
    }

    public void playCurrentVideo() {
        // If the current holder is also the last detached one, the previous row is restarted from
        // its URL and no report is sent. Otherwise the current row starts only when it is not
        // already playing, and that start is reported.
        if (previousHolder != null && previousHolder.videoView != null && currentHolder == detachedHolder) {
            previousHolder.videoView.setVideoPath(previousHolder.playUrl);
            previousHolder.videoView.start();
        } else if (currentHolder != null && !currentHolder.videoView.isPlaying()) {
            Log.e("startCurVideoView", currentHolder.toString());
            currentHolder.videoView.setVideoPath(currentHolder.playUrl);
            currentHolder.videoView.start();
            currentHolder.pausePlayImage.setVisibility(View.GONE);

            // 上报播放信息
            String token = "";
            // Token choice: without stored user info, the plain token key is used; with it, the
            // Pri token key is used. If the chosen key is absent, the token stays "".
            if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
                    token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
                }
            } else {
                if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")) {
                    token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
                }
            }
            // The JPush registration id is used when present, else the token. Duration and
            // position are read right after start(), so they reflect the player at that moment.
            // Empty holder values are sent as "".
            reportPlayback(TextUtils.isEmpty(JPushInterface.getRegistrationID(activity.getApplicationContext())) ? token : JPushInterface.getRegistrationID(activity.getApplicationContext()),
                    TextUtils.isEmpty(currentHolder.authorName) ? "" : currentHolder.authorName,
                    TextUtils.isEmpty(currentHolder.videoId) ? "" : currentHolder.videoId,
                    TextUtils.isEmpty(currentHolder.videoType) ? "" : currentHolder.videoType,
                    TextUtils.isEmpty(currentHolder.videoLabel) ? "" : currentHolder.videoLabel,
                    TextUtils.isEmpty(currentHolder.extraId) ? "" : currentHolder.extraId,
                    TextUtils.isEmpty(currentHolder.playUrl) ? "" : currentHolder.playUrl,
                    String.valueOf(currentHolder.videoView.getDuration()),
                    String.valueOf(currentHolder.videoView.getCurrentPosition()), "app",
                    TextUtils.isEmpty(currentHolder.source) ? "" : currentHolder.source, "");
        }
    }

    private void reportPlayback(String userId, String authorName, String videoId, String videoType, String videoLabel,
                                String extraId, String playUrl, String duration, String position, String appName, String source, String browse) {
        // Sends the record through recordVideoPlay and keeps the subscription in statSubscription.
        // _onError does not call the base handler, so a failed report shows nothing.
        statSubscription = RxHelper.toSubscribe(videoService.recordVideoPlay(userId, authorName, videoId, videoType, videoLabel, extraId,
                playUrl, duration, position, appName, source, browse),
                new LoadingSubscriber(activity) {
                    @Override
                    protected void _onNext(Object o) {
                        if (statSubscription != null && statSubscription.isUnsubscribed()) {
                            statSubscription.unsubscribe();
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {

                        if (statSubscription != null && statSubscription.isUnsubscribed()) {
                            statSubscription.unsubscribe();
                        }
                    }
                }, false);
    }

    public void pauseCurrentVideo() {
        // Only pauses the player. The cover and pause icon are left as they are, and a null
        // current holder is ignored.
        Log.e("pauseCurVideoView", String.valueOf(currentHolder));
        if (currentHolder != null && currentHolder.videoView != null) {
            currentHolder.videoView.pause();
        }
    }

    public void stopCurrentVideo() {
        Log.e("stopCurVideoView", String.valueOf(currentHolder));
        // Stops both the previous and the current player, but only the current row gets its cover
        // shown again.
        if (previousHolder != null && previousHolder.videoView != null) {
            previousHolder.videoView.stopPlayback();
        }
        if (currentHolder != null && currentHolder.videoView != null) {
            currentHolder.videoView.stopPlayback();
            currentHolder.coverImage.setVisibility(View.VISIBLE);
        }
    }

    public static AVOptions createPlayerOptions() {
        // Static, so it needs no adapter instance. Each call builds a new AVOptions, and every
        // ViewHolder takes one in its constructor.
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        // 首选视频的格式
        options.setInteger("prefer-format", 2);
        //日志等级设置选项
        options.setInteger("log-level", 0);
        //快速打开优化：禁用部分检测,缩短RTMP，HLS的首屏时间
        options.setInteger("fast-open", 1);
        return options;
    }

    private void playPraiseAnimation(ImageView ivPraise, int position) {
        // Swaps in the splash icon, then scales it from 0.8 to 1.5 about its centre over 200 ms.
        ivPraise.setImageResource(R.mipmap.ic_video_play_splash);
        Animation scale_animation = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale_animation.setDuration(200);
        scale_animation.setRepeatCount(0);
        ivPraise.startAnimation(scale_animation);
        scale_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the scale, a 100 ms wobble from -10 to 10 degrees plays. Only when the
                // wobble ends does the entity change.
                RotateAnimation rotate_animation = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate_animation.setDuration(100);
                rotate_animation.setRepeatCount(0);
                ivPraise.startAnimation(rotate_animation);
                rotate_animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        videoList.get(position).setIsDianZan("1");
                        // The count goes up only while below 10000. For example, "42" becomes
                        // "43", while "12000" is left unchanged.
                        if (!TextUtils.isEmpty(videoList.get(position).getLikeNum()) && Long.valueOf(videoList.get(position).getLikeNum()) < 10000) {
                            videoList.get(position).setLikeNum((Integer.valueOf(videoList.get(position).getLikeNum()) + 1) + "");
                        }
                        // notifyItemChanged with a payload asks the adapter to rebind this row, so
                        // the new icon and count come from the updated entity.
                        notifyItemChanged(position, "3333");
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void playUnpraiseAnimation(ImageView ivPraise, int position) {
        // A 200 ms wobble from -10 to 10 degrees, with no icon swap before it.
        RotateAnimation rotate_animation = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate_animation.setDuration(200);
        rotate_animation.setRepeatCount(0);
        ivPraise.startAnimation(rotate_animation);
        rotate_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                videoList.get(position).setIsDianZan("0");
                // The count drops by one only when it lies between 1 and 9999. For example, "43"
                // becomes "42", while "0" stays "0".
                if (!TextUtils.isEmpty(videoList.get(position).getLikeNum()) && Long.valueOf(videoList.get(position).getLikeNum()) < 10000 && Integer.valueOf(videoList.get(position).getLikeNum()) > 0) {
                    videoList.get(position).setLikeNum((Integer.valueOf(videoList.get(position).getLikeNum()) - 1) + "");
                }
                notifyItemChanged(position, "2222");
            }
        });
    }
}
