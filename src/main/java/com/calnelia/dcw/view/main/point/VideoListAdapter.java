/*
 * Feeds a RecyclerView with one short video per item. bindItem fills each item from videoList and
 * wires its like, share, comment, profile and buy taps, while the attach, detach and recycle
 * callbacks record currentHolder, previousHolder and detachedHolder and release players and
 * images. Outside code drives playback through playCurrent, pauseCurrent and stopCurrent, which
 * act on those recorded holders, and playCurrent arranges a play report once the first frame
 * renders. A like goes to the server first; the animation that follows updates the entry's flag
 * and count and rebinds the item. Comment counts come back through EventBus, registered in the
 * constructor and unregistered in unregisterAdapterDataObserver.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.orhanobut.hawk.Hawk;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.UpdateCommentNum;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.gif.GifView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频列表适配器
 */

public class VideoListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Used for image loading, toasts, the clipboard and back navigation, and passed to each
     * LoadingSubscriber.
     */
    Activity activity;

    /**
     * Held as given by the caller. The item count, the bind data and every like, comment and share
     * update read or write entries here by adapter position.
     */
    private ArrayList<ShortVideoDTOEntity> videoList;
    VideoMusicLoader videoService;
    SharePopupWindow sharePopup;
    String currentAction;
    /**
     * Positions recorded by the most recent share, comment and like taps. shareMenuListener,
     * onEvent and the like handlers read them later, so each reflects only the last tap of its
     * kind.
     */
    int sharePosition, commentPosition, praisePosition;
    /**
     * Only compared against "喜欢": when it matches, a successful unlike also posts
     * FavoriteChangedEvent.
     */
    String listSource;
    long lastShareTime = 0;
    long lastCommentTime = 0;
    /**
     * Like taps within 1200 ms of this time are dropped.
     */
    long lastPraiseClick = 0;    //最后一次点赞按钮点击
    /**
     * Time of the last double-tap like; double taps within 600 ms of it are ignored. showHolder
     * and releaseHolder reset it to 0 so the guard does not carry over to another item.
     */
    long lastTouchTime = 0;
    /**
     * Overwritten by every bindItem call, so it holds the entry bound most recently, not
     * necessarily the one on screen.
     */
    ShortVideoDTOEntity currentVideo;

    boolean isDisplayed = false;

    /**
     * Holder most recently attached to the window; playCurrent starts it and pauseCurrent and
     * stopCurrent act on it.
     */
    private ViewHolder currentHolder;
    /**
     * Holder that was current before a different one attached; stopCurrent also stops it, and
     * playCurrent may restart it.
     */
    ViewHolder previousHolder;
    /**
     * Holder most recently detached from the window, compared with currentHolder in playCurrent.
     */
    ViewHolder detachedHolder;

    int itemIndex;

    FragmentManager fragmentManager;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder. The
        // payload variant of onBindViewHolder is not overridden, so notifyItemChanged calls with
        // payloads also end up here and rebind the whole item.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Registers with the default EventBus immediately so onEvent receives comment-count updates;
     * the matching unregister is in unregisterAdapterDataObserver.
     */
    public VideoListAdapter(ArrayList<ShortVideoDTOEntity> videoList, Activity activity, FragmentManager supportFragmentManager, String listSource) {
        this.fragmentManager = supportFragmentManager;
        this.activity = activity;
        this.videoList = videoList;
        videoService = new VideoMusicLoader();
        this.listSource = listSource;
        EventBus.getDefault().register(this);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_short_video, parent, false);
        return new ViewHolder(view, context);
    }

    /**
     * Fills one item from videoList.get(position) and installs all its tap handlers. Each handler
     * captures position as of this bind, so items must be rebound after the list changes for taps
     * to reach the right entry. Returns early on a null or empty list.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        if (videoList == null || videoList.size() == 0) return;
        currentVideo = videoList.get(position);
        holder.videoUrl = currentVideo.getAddressUrl();
        holder.headImgUrl = currentVideo.getHeadImgUrl();
        holder.videoId = currentVideo.getId();
        holder.userId = currentVideo.getUserId();
        holder.source = currentVideo.getSouce();
        holder.itemView.setTag(position);
        // Loads the cover from the head image URL, sized to the screen width and height returned
        // by getScreenSize.
        GlideHelper.getInstance().loadImage(activity, holder.headImgUrl,
                holder.coverImage, R.drawable.bg_crowd, SysUtils.getScreenSize(activity)[0], SysUtils.getScreenSize(activity)[1]);
        holder.videoType = currentVideo.getType();
        // The buy button shows for a "DETAIL" jump type that has a busId, or for any "FOODVIDEO".
        // For example, jumpType "DETAIL" with an empty busId on a non-food type hides it.
        if ((!TextUtils.isEmpty(currentVideo.getJumpType()) && currentVideo.getJumpType().equals("DETAIL") &&
                !TextUtils.isEmpty(videoList.get(position).getBusId())) || (!TextUtils.isEmpty(currentVideo.getType())
                && currentVideo.getType().equals("FOODVIDEO"))) {
            holder.mTvBuy.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBuy.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(currentVideo.getLikeNum())) {
            holder.mTvPraiseNum.setText(currentVideo.getLikeNum());
        } else {
            // An empty like count is also written back as "0", so the like and unlike animations
            // always find a number to add to or subtract from.
            holder.mTvPraiseNum.setText("0");
            videoList.get(position).setLikeNum("0");
        }
        if (!TextUtils.isEmpty(currentVideo.getCommentNum())) {
            holder.mTvComment.setText(currentVideo.getCommentNum());
        } else {
            // Unlike the like count, empty comment and share counts are only shown as "0", not
            // written back.
            holder.mTvComment.setText("0");
        }
        if (!TextUtils.isEmpty(currentVideo.getShareNum())) {
            holder.mTvShare.setText(currentVideo.getShareNum());
        } else {
            holder.mTvShare.setText("0");
        }
        // 美食视频显示用户名和描述，其他视频显示用户简介和标题
        if (!TextUtils.isEmpty(currentVideo.getType()) && currentVideo.getType().equals("FOODVIDEO")) {
            // The chosen name is also kept on the holder because playCurrent sends it in the play
            // report.
            holder.userName = currentVideo.getUserName();
            if (!TextUtils.isEmpty(currentVideo.getUserName())) {
                holder.mTvUserName.setText(currentVideo.getUserName());
            } else {
                holder.mTvUserName.setText("");
            }
        } else {
            holder.userName = currentVideo.getUserDesc();
            if (!TextUtils.isEmpty(currentVideo.getUserDesc())) {
                holder.mTvUserName.setText(currentVideo.getUserDesc());
            } else {
                holder.mTvUserName.setText("");
            }
        }

        if (!TextUtils.isEmpty(currentVideo.getType()) && currentVideo.getType().equals("FOODVIDEO")) {
            holder.signText = currentVideo.getDescriptionStr();
            if (!TextUtils.isEmpty(currentVideo.getDescriptionStr())) {
                holder.mTvSign.setText(currentVideo.getDescriptionStr());
            } else {
                holder.mTvSign.setText("");
            }
        } else {
            holder.signText = currentVideo.getTitle();
            if (!TextUtils.isEmpty(currentVideo.getTitle())) {
                holder.mTvSign.setText(currentVideo.getTitle());
            } else {
                holder.mTvSign.setText("");
            }
        }
        holder.videoLabel = currentVideo.getVideoLabel();
        // INVISIBLE rather than GONE keeps the label's space in the layout when there is no label.
        if (TextUtils.isEmpty(currentVideo.getVideoLabel())) {
            holder.mTvLabel.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvLabel.setVisibility(View.VISIBLE);
            holder.mTvLabel.setText(currentVideo.getVideoLabel());
        }
        // The back button goes to the adapter's own onClick, which calls onBackPressed.
        holder.mIvBack.setOnClickListener(this);
        // With looping on, the player restarts at the end instead of finishing.
        holder.videoView.setLooping(true);

        // A missing like flag is set to "0"; from then on "0" shows the unliked icon and any other
        // value shows the liked icon.
        if (TextUtils.isEmpty(currentVideo.isDianZan)) {
            currentVideo.setIsDianZan("0");
        }
        if (!TextUtils.isEmpty(currentVideo.isDianZan) && currentVideo.isDianZan.equals("0")) {
            holder.mIvPraise.setImageResource(R.mipmap.ic_video_detail_default);
        } else {
            holder.mIvPraise.setImageResource(R.mipmap.ic_video_play_praise);
        }
        holder.mIvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no user info stored under this key, the tap opens the login route and does
                // nothing else.
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                    return;
                }
                // praisePosition is set before the 1200 ms check, so even a dropped tap updates
                // it; the double-tap handler compares against it.
                praisePosition = position;
                // Taps within 1200 ms of the last accepted one are ignored. For example, a second
                // tap 800 ms later returns here.
                if (System.currentTimeMillis() - lastPraiseClick < 1200) {
                    return;
                } else {
                    lastPraiseClick = System.currentTimeMillis();
                }
                // The entry's current flag picks the request: "0" sends "点赞" (like), any other
                // value sends "取消点赞" (cancel like).
                if (!TextUtils.isEmpty(videoList.get(praisePosition).getIsDianZan()) &&
                        videoList.get(praisePosition).getIsDianZan().equals("0")) {
                    currentAction = "点赞";
                } else {
                    currentAction = "取消点赞";
                }
                toggleLike(currentAction, holder.mIvPraise, videoList.get(position), praisePosition);
            }
        });

        holder.mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareMenuListener reads sharePosition only once an option is picked, so it must
                // be set before the popup shows.
                sharePosition = position;
                sharePopup = new SharePopupWindow(activity, shareMenuListener);
                sharePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                return;
            }
        });

        // LongPressTouchListener reports taps on the PraiseLayout through this callback; a single
        // tap toggles playback and the pause button's visibility.
        holder.praiseLayout.setOnTouchListener(new LongPressTouchListener(new LongPressTouchListener.LongPressCallback() {
            @Override
            public void onSingleClick() {
                if (holder.videoView.isPlaying()) {
                    holder.videoView.pause();
                    holder.pausePlayButton.setVisibility(View.VISIBLE);
                } else {
                    holder.videoView.start();
                    holder.pausePlayButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDoubleClick() {
                // With no stored user info, a double tap does nothing, unlike the like button,
                // which opens login.
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    return;
                }
                // Blocks another double-tap like within 600 ms of the last one; a lastTouchTime of
                // 0 means no guard.
                if (lastTouchTime != 0 && System.currentTimeMillis() - lastTouchTime < 600) {
                    return;
                }
                // 双击只点赞，不取消
                if (position == praisePosition) {
                    if (!TextUtils.isEmpty(videoList.get(praisePosition).getIsDianZan()) && videoList.get(praisePosition).getIsDianZan().equals("0")) {
                        // lastTouchTime changes only when a like request is actually sent.
                        lastTouchTime = System.currentTimeMillis();
                        toggleLike("点赞", holder.mIvPraise, videoList.get(position), position);
                    }
                } else {
                    if (!TextUtils.isEmpty(videoList.get(position).isDianZan) && videoList.get(position).isDianZan.equals("0")) {
                        lastTouchTime = System.currentTimeMillis();
                        toggleLike("点赞", holder.mIvPraise, videoList.get(position), position);
                    }
                }
            }
        }));

        holder.mTvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onEvent later matches incoming comment-count updates against commentPosition.
                commentPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("position", commentPosition);
                bundle.putString("commentNum", TextUtils.isEmpty(videoList.get(position).getCommentNum())
                        ? "0" : videoList.get(position).getCommentNum());
                // The whole entry goes into the bundle, so ShortVideoDTOEntity must be
                // Serializable or this cast throws.
                bundle.putSerializable("bean", (Serializable) videoList.get(position));
                VedioCommentListFragment commentDialog = new VedioCommentListFragment();
                commentDialog.setArguments(bundle);
                commentDialog.show(fragmentManager, "dialog");
            }
        });

        holder.mLlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user id is sent as "" rather than null.
                String userId = videoList.get(position).getUserId();
                userId = TextUtils.isEmpty(userId) ? "" : userId;
                ARouter.getInstance().build("/video/personal/VideoPersonCenterActivity")
                        .withString("userId", userId)
                        .greenChannel()
                        .navigation();
            }
        });

        holder.mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A food video opens the recipe detail route by video id; otherwise a "DETAIL"
                // jump opens the purchase dialog with busId. Any other case does nothing.
                ShortVideoDTOEntity clickedVideo = videoList.get(position);
                if (!TextUtils.isEmpty(clickedVideo.getType()) && clickedVideo.getType().equals("FOODVIDEO")) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/main/food/detail/RecipeDetailFragment")
                            .withString("videoId", videoList.get(position).getId())
                            .greenChannel()
                            .navigation();
                } else if (!TextUtils.isEmpty(clickedVideo.getJumpType()) && clickedVideo.getJumpType().equals("DETAIL")) {
                    VideoBuyFragment fragment = new VideoBuyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", videoList.get(position).getBusId());
                    fragment.setArguments(bundle);
                    fragment.show(fragmentManager, "buy");
                }
            }
        });
    }

    /**
     * Records a completed share with the server for the entry at sharePosition, with the share
     * type chosen by whether it is a food video. Both the result and errors are ignored. Only the
     * SHARE_MEDIA.WEIXIN share's onResult calls it.
     */
    private void shareVideo() {
        String shareType = "";
        ShortVideoDTOEntity sharedVideo = videoList.get(sharePosition);
        if (!TextUtils.isEmpty(sharedVideo.getType()) && sharedVideo.getType().equals("FOODVIDEO")) {
            shareType = "cloud_food_video_share";
        } else {
            shareType = "cloud_short_video_share";
        }
        String busId = TextUtils.isEmpty(videoList.get(sharePosition).getId()) ? "" : videoList.get(sharePosition).getId();
        RxHelper.toSubscribe(videoService.recordShareSuccess(busId, shareType), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object o) {

            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {

            }
        }, false);
    }


    private void checkBusId(String busId, String source) {
        if (TextUtils.isEmpty(busId)) {
            Toast.makeText(activity, "busId为空", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    /**
     * Sends the like or unlike request for one entry and, on success, animates imageView. The
     * animation's end handler updates videoList and rebinds the item, so the flag and count change
     * only after the server answers and the animation completes.
     */
    private void toggleLike(String action, ImageView imageView, ShortVideoDTOEntity entity, final int position) {
        RxHelper.toSubscribe(videoService.toggleLike(entity.getId(), "VIDEO", action),
                new LoadingSubscriber(activity) {
                    @Override
                    protected void _onNext(Object o) {
                        // Only a String result counts as success; a result of any other type
                        // leaves the icon and the list unchanged.
                        if (o instanceof String) {
                            if (action.equals("点赞")) {
                                playLikeAnimation(imageView, position);
                            } else {
                                if (!TextUtils.isEmpty(listSource) && listSource.equals("喜欢")) {
                                    EventBus2.post(new EventMessages.FavoriteChangedEvent());
                                }
                                playUnlikeAnimation(imageView, position);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        // An error whose message is exactly "detail is null" is handled like
                        // success; other errors go to LoadingSubscriber's default handling.
                        if (message.equals("detail is null")) {
                            if (action.equals("点赞")) {
                                playLikeAnimation(imageView, position);
                            } else {
                                if (!TextUtils.isEmpty(listSource) && listSource.equals("喜欢")) {
                                    EventBus2.post(new EventMessages.FavoriteChangedEvent());
                                }
                                playUnlikeAnimation(imageView, position);
                            }
                        } else {
                            super._onError(message, messageCode, isShow);
                        }
                    }
                }, false);
    }

    /**
     * Handles the share popup's buttons for the entry at sharePosition. It first dismisses the
     * popup and restores the window alpha to 1.0.
     */
    private View.OnClickListener shareMenuListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            sharePopup.dismiss();
            sharePopup.setWindowAlpha(activity, 1.0f);
            switch (v.getId()) {
                // Shares to SHARE_MEDIA.WEIXIN_CIRCLE with the share type and video id. Its
                // callbacks are empty, so this path never calls shareVideo.
                case R.id.pengyouquan:
                    String shareType = "";
                    ShortVideoDTOEntity circleVideo = videoList.get(sharePosition);
                    if (!TextUtils.isEmpty(circleVideo.getType()) && circleVideo.getType().equals("FOODVIDEO")) {
                        shareType = "cloud_food_video_share";
                    } else {
                        shareType = "cloud_short_video_share";
                    }
                    String busId;
                    busId = TextUtils.isEmpty(videoList.get(sharePosition).getId()) ? "" : videoList.get(sharePosition).getId();

                    ShareUtil.getInstance().Share(activity, shareType, busId, SHARE_MEDIA.WEIXIN_CIRCLE, ComplianceHelper.getInstance().
                            getSingleKey("PLATFORM_WEIXIN"), new ShareUtil.OnShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }
                    });

                    break;

                // Same share as above but to SHARE_MEDIA.WEIXIN; here a successful result calls
                // shareVideo to record the share.
                case R.id.weixinghaoyou:
                    String shareTypeHaoyou;
                    ShortVideoDTOEntity friendVideo = videoList.get(sharePosition);
                    if (!TextUtils.isEmpty(friendVideo.getType()) && friendVideo.getType().equals("FOODVIDEO")) {
                        shareTypeHaoyou = "cloud_food_video_share";
                    } else {
                        shareTypeHaoyou = "cloud_short_video_share";
                    }
                    String busIdHaoyou;
                    busIdHaoyou = TextUtils.isEmpty(videoList.get(sharePosition).getId()) ? "" : videoList.get(sharePosition).getId();

                    ShareUtil.getInstance().Share(activity, shareTypeHaoyou, busIdHaoyou, SHARE_MEDIA.WEIXIN, ComplianceHelper.getInstance().
                            getSingleKey("PLATFORM_WEIXIN"), new ShareUtil.OnShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            shareVideo();
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                        }
                    });

                    break;

                // Copies the video address URL; when it is empty, nothing is copied and no toast
                // shows.
                case R.id.link:
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (!TextUtils.isEmpty(videoList.get(sharePosition).getAddressUrl())) {
                        clipboardManager.setText(videoList.get(sharePosition).getAddressUrl());
                        Toast.makeText(activity, "链接已复制成功！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Report needs stored user info, as the like button does, and opens the report
                // route with the video id as busId.
                case R.id.report:
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                        return;
                    }
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/report/ReportFragment")
                            .withString("busId", videoList.get(sharePosition).getId())
                            .greenChannel()
                            .navigation();
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Only the back button is wired to this listener, in bindItem.
        switch (view.getId()) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_texture_view)
        PLVideoTextureView mVideoTextureView;
        @BindView(R.id.iv_back)
        ImageView mIvBack;
        @BindView(R.id.image_pause_play)
        ImageButton mImagePausePlay;
        @BindView(R.id.top_view)
        PraiseLayout mTopView;
        @BindView(R.id.tv_buy)
        TextView mTvBuy;
        @BindView(R.id.iv_praise)
        ImageView mIvPraise;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_share)
        TextView mTvShare;
        @BindView(R.id.tv_at)
        TextView mTvAt;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_label)
        TextView mTvLabel;
        @BindView(R.id.tv_sign)
        TextView mTvSign;
        @BindView(R.id.iv_praise_gif)
        GifView mIvPraiseGif;
        @BindView(R.id.ll_bottom)
        LinearLayout mLlBottom;
        @BindView(R.id.tv_praise_num)
        TextView mTvPraiseNum;

        /**
         * The data fields below are copied from the entry in bindItem and read again by
         * playCurrent's play report.
         */
        String videoUrl;
        ImageView coverImage;
        PraiseLayout praiseLayout;
        PLVideoTextureView videoView;
        ImageButton pausePlayButton;
        View loadingView;
        View itemView;
        int pageIndex = 0;
        String headImgUrl;
        String userName;
        String videoType;
        String videoId;
        String signText;
        String videoLabel;
        String userId;
        String source;
        /**
         * Set by playCurrent and run at most once by the info listener when the first frame
         * renders.
         */
        Runnable onRendered;


        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Holds the same view that was passed to super.
            this.itemView = itemView;
            coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
            videoView = (PLVideoTextureView) itemView.findViewById(R.id.video_texture_view);
            pausePlayButton = (ImageButton) itemView.findViewById(R.id.image_pause_play);
            praiseLayout = (PraiseLayout) itemView.findViewById(R.id.top_view);
            // Each holder's player gets its own options from createAVOptions.
            videoView.setAVOptions(createAVOptions());
            videoView.setDisplayAspectRatio(2);
            loadingView = itemView.findViewById(R.id.loading_view);
            // The player shows loadingView while buffering; releaseHolder later stops and hides
            // it.
            videoView.setBufferingIndicator(loadingView);
            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    // 视频开始渲染后隐藏封面
                    if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                        coverImage.setVisibility(View.GONE);
                        if (onRendered != null) {
                            // The runnable is cleared before it runs, so one playCurrent call
                            // produces at most one play report.
                            Runnable rendered = onRendered;
                            onRendered = null;
                            rendered.run();
                        }
                    }
                }
            });
        }
    }

    /**
     * Called on attach. It makes viewHolder current and keeps the old current as previousHolder
     * only when the two differ. It also shows the cover with the pause button hidden until
     * playback renders.
     */
    public void showHolder(ViewHolder viewHolder) {
        lastTouchTime = 0;
        if (currentHolder != null && currentHolder.videoView != null && currentHolder != viewHolder) {
            previousHolder = currentHolder;
            Log.e("mPreViewHolder", currentHolder.toString());
        }
        currentHolder = viewHolder;
        Log.e("mCurViewHolder", currentHolder.toString());
        viewHolder.pausePlayButton.setVisibility(View.GONE);
        viewHolder.coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Called on detach. It records the holder as detachedHolder, clears its cover image, stops and
     * hides the loading GIF, stops playback and then clears Glide's memory cache. loadingView must
     * be a GifView for the cast.
     */
    public void releaseHolder(ViewHolder viewHolder) {
        lastTouchTime = 0;
        detachedHolder = viewHolder;
        Log.e("onViewDetachedFrom", viewHolder.toString());
        ImageView coverImage = viewHolder.coverImage;
        if (coverImage != null) {
            Glide.with(activity).clear(coverImage);
        }
        if (viewHolder.loadingView != null) {
            GifView loadingGif = (GifView) viewHolder.loadingView;
            loadingGif.stop();
            viewHolder.loadingView.setVisibility(View.GONE);
        }
        if (viewHolder != null && viewHolder.videoView != null) {
            viewHolder.videoView.stopPlayback();
        }
        // clearMemory empties Glide's whole in-memory cache, not just this holder's images, and
        // has to run on the main thread.
        Glide.get(activity).clearMemory();
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        showHolder((ViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        releaseHolder((ViewHolder) holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((ViewHolder) holder);
    }

    /**
     * Runs the default recycle behaviour, then clears the cover's Glide request so the recycled
     * holder does not keep the previous item's image.
     */
    public void recycleHolder(ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView coverImage = holder.coverImage;
        if(coverImage != null) {
            Glide.with(activity).clear(coverImage);
        }
    }

    @Override
    public int getItemCount() {
        // videoList must be non-null here.
        return videoList.size();
    }

    /**
     * Sets the current holder without updating previousHolder, unlike showHolder.
     */
    public void setCurrentHolder(ViewHolder holder) {
        currentHolder = holder;
    }

    /**
     * Starts playback for the current holder. When the current holder is also the most recently
     * detached one and a previous holder exists, it instead restarts the previous holder from its
     * URL and returns.
     */
    public void playCurrent() {
        if (previousHolder != null && previousHolder.videoView != null &&
                currentHolder == detachedHolder) {
            previousHolder.videoView.setVideoPath(previousHolder.videoUrl);
            previousHolder.videoView.start();
            return;
        }
        // Starts only when not already playing. Duration and position are read once the player has
        // rendered the first frame and sent as the total and continuous durations.
        if (currentHolder != null && !currentHolder.videoView.isPlaying()) {
            Log.e("startCurVideoView", currentHolder.toString());
            currentHolder.videoView.setVideoPath(currentHolder.videoUrl);
            currentHolder.videoView.start();
            currentHolder.pausePlayButton.setVisibility(View.GONE);
            String accessToken = "";
            // With no user info stored, the general token key is used; with user info, the private
            // token key is used. If the chosen key is absent, the token stays "".
            if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
                    accessToken = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
                }
            } else {
                if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")) {
                    accessToken = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
                }
            }
            // Captured in a final local so the runnable reports this holder even if currentHolder
            // changes before the first frame.
            final ViewHolder playingHolder = currentHolder;
            // The push registration ID is reported when it is non-empty; otherwise the access
            // token chosen above is used.
            final String reportToken = !TextUtils.isEmpty(JPushInterface.getRegistrationID(activity.getApplicationContext()))
                    ? JPushInterface.getRegistrationID(activity.getApplicationContext()) : accessToken;
            // Set after start(); the info listener runs it at the first rendered frame. Each empty
            // text field is sent as "".
            playingHolder.onRendered = new Runnable() {
                @Override
                public void run() {
                    reportPlayEvent(reportToken,
                            !TextUtils.isEmpty(playingHolder.userName) ? playingHolder.userName : "",
                            !TextUtils.isEmpty(playingHolder.videoId) ? playingHolder.videoId : "",
                            !TextUtils.isEmpty(playingHolder.videoType) ? playingHolder.videoType : "",
                            !TextUtils.isEmpty(playingHolder.videoLabel) ? playingHolder.videoLabel : "",
                            !TextUtils.isEmpty(playingHolder.signText) ? playingHolder.signText : "",
                            !TextUtils.isEmpty(playingHolder.videoUrl) ? playingHolder.videoUrl : "",
                            String.valueOf(playingHolder.videoView.getDuration()),
                            String.valueOf(playingHolder.videoView.getCurrentPosition()), "app",
                            !TextUtils.isEmpty(playingHolder.source) ? playingHolder.source : "", "");
                }
            };
        }
    }

    /**
     * Sends one play record to the server; the result and errors are ignored.
     */
    private void reportPlayEvent(String accessToken, String userName, String videoId,
                                 String videoType, String videoLabel, String videoDescription, String videoUrl,
                                 String videoTotalDuration, String videoContinuousDuration, String deviceType,
                                 String videoSource, String extra) {
        RxHelper.toSubscribe(videoService.recordVideoPlay(accessToken, userName, videoId, videoType, videoLabel,
                videoDescription, videoUrl, videoTotalDuration, videoContinuousDuration, deviceType,
                videoSource, extra), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object o) {

            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {

            }
        }, false);
    }

    /**
     * Pauses only the current holder; previousHolder is left as it is.
     */
    public void pauseCurrent() {
        Log.e("pauseCurVideoView", String.valueOf(currentHolder));
        if (currentHolder != null && currentHolder.videoView != null) {
            currentHolder.videoView.pause();
        }
    }

    /**
     * Stops both the previous and the current players and shows the current cover again, so the
     * cover stays until the next render start hides it.
     */
    public void stopCurrent() {
        Log.e("stopCurVideoView", String.valueOf(currentHolder));
        if (previousHolder != null && previousHolder.videoView != null) {
            previousHolder.videoView.stopPlayback();
        }
        if (currentHolder != null && currentHolder.videoView != null) {
            currentHolder.videoView.stopPlayback();
            currentHolder.coverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every holder gets the same values: a timeout of 10 * 1000, live-streaming 0 and fast-open 1,
     * with the mediacodec, prefer-format and log-level values passed as given.
     */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("prefer-format", 2);
        options.setInteger("log-level", 0);
        options.setInteger("fast-open", 1);
        return options;
    }

    /**
     * Runs on the main thread. It applies a new comment count only when the event's position
     * equals the position of the last comment dialog opened, then rebinds that item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateCommentNum commentNum) {
        if (commentNum.getCommentPosition() == commentPosition) {
            videoList.get(commentPosition).setCommentNum(commentNum.getCommentNum());
            //单独更新底部刷新
            notifyItemChanged(commentPosition, "commentPosition");
        }
    }

    // 点赞动画实现
    private void playLikeAnimation(final ImageView view, final int position) {
        // The splash icon shows while the animation runs; the final icon comes from the rebind
        // that notifyItemChanged triggers after isDianZan becomes "1".
        view.setImageResource(R.mipmap.ic_video_play_splash);
        // Scales from 0.8 to 1.5 around the centre for 200 ms, then rotates from -10 to 10 degrees
        // for 100 ms. The entry changes only when the rotation ends.
        Animation animation = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setRepeatCount(0);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation aniRotate = new RotateAnimation(-10.0f, 10.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                aniRotate.setDuration(100);
                aniRotate.setRepeatCount(0);
                view.startAnimation(aniRotate);
                aniRotate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // For example, likeNum "12" becomes "13". Counts containing "W" are left
                        // unchanged because they are not parsed as integers.
                        videoList.get(position).setIsDianZan("1");
                        if (!TextUtils.isEmpty(videoList.get(position).getLikeNum()) && !videoList.get(position).getLikeNum().contains("W")) {
                            videoList.get(position).setLikeNum(Integer.valueOf(videoList.get(position).getLikeNum()) + 1 + "");
                        }
                        notifyItemChanged(position, "3333");
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // 取消点赞动画实现
    private void playUnlikeAnimation(final ImageView view, final int position) {
        // Rotates from -10 to 10 degrees over 200 ms; when it ends, the entry is marked "0" and
        // the item is rebound.
        Animation aniRotate = new RotateAnimation(-10.0f, 10.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        aniRotate.setDuration(200);
        aniRotate.setRepeatCount(0);
        view.startAnimation(aniRotate);
        aniRotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                videoList.get(position).setIsDianZan("0");
                // Decrements only a plain positive count, for example "5" to "4". "0" stays "0",
                // and counts containing "W" are left unchanged.
                if (!TextUtils.isEmpty(videoList.get(position).getLikeNum()) && !videoList.get(position).getLikeNum().contains("W") &&
                        Integer.valueOf(videoList.get(position).getLikeNum()) > 0) {
                    videoList.get(position).setLikeNum(Integer.valueOf(videoList.get(position).getLikeNum()) - 1 + "");
                }
                notifyItemChanged(position, "2222");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
