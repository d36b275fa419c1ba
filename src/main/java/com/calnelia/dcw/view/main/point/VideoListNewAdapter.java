/*
 * Adapter that shows one short video per RecyclerView item, with its counters, a video view and
 * tap targets for like, comment, share, profile and goods pages. onBindViewHolder fills a holder
 * from the entity at its position and installs listeners that capture that position. Attach and
 * detach callbacks track current, previous and detached holders, which the host drives through
 * playCurrentVideo, pauseCurrentVideo and stopCurrentVideo. A like goes through toggleLike to the
 * loader, then an animation whose end writes the new state and count into the list and rebinds the
 * item.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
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
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.gif.GifView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.FileUtils;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.plattysoft.leonids.ParticleSystem;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Subscription;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * 视频列表适配器
 */
public class VideoListNewAdapter extends RecyclerView.Adapter<VideoListNewAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * The caller's list, kept by reference. Like state, like counts and comment counts are written
     * back into its entities, and getItemCount reads its size directly.
     */
    private ArrayList<ShortVideoDTOEntity> videos;
    Activity activity;
    /**
     * Holder most recently attached to the window; playCurrentVideo starts it, and
     * pauseCurrentVideo and stopCurrentVideo act on it.
     */
    private ViewHolder currentHolder;
    FragmentManager fragmentManager;
    /**
     * Overwritten on every bind, so it only describes the item being bound while onBindViewHolder
     * runs.
     */
    ShortVideoDTOEntity currentVideo;
    VideoMusicLoader videoMusicLoader;
    /**
     * Music icon size, measured once layout has happened and used to place the particle burst at
     * the icon's bottom centre.
     */
    private int musicWidth, musicHeight;
    long lastPlayTime=0;
    /**
     * Position whose comment dialog was opened from the comment row; count updates reported for
     * any other position are ignored.
     */
    int commentPosition;
    long lastCommentTime = 0;
    /**
     * Position whose share popup was opened last; the share listener, downloadVideo and
     * downloadFile all read it when they run, not when the popup opened.
     */
    int selectedPosition;
    SharePopupWindow sharePopup;
    String currentAction;
    /**
     * Time of the last accepted tap on the like icon, used for a 1200 ms throttle.
     */
    long lastLikeClickTime = 0;
    /**
     * Position whose like icon was tapped last; it is set even when the tap is then throttled.
     */
    int currentPosition;
    /**
     * Hold the latest like and play-record requests; each new request replaces the stored one.
     */
    Subscription likeSubscription;
    Subscription recordSubscription;
    /**
     * Decides which EventBus2 event, if any, toggleLike posts after a like change.
     */
    String pageType;
    /**
     * previousHolder is the holder that was current before the latest attach of a different
     * holder; detachedHolder is the last holder detached. playCurrentVideo compares them.
     */
    ViewHolder previousHolder, detachedHolder;
    boolean hasBound = false;
    /**
     * Time of the last double tap that sent a like. A value of 0 means none since the last attach
     * or detach, which skips the 600 ms throttle.
     */
    long lastDoubleTapTime = 0;
    int currentIndex;

    /**
     * Keeps references to the list, activity and fragment manager as given; pageType is only
     * compared against fixed strings later.
     */
    public VideoListNewAdapter(ArrayList<ShortVideoDTOEntity> videos, Activity activity, FragmentManager fragmentManager, String pageType) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.videos = videos;
        videoMusicLoader = new VideoMusicLoader();
        this.pageType = pageType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("aaa", "onCreateViewHolder————");
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_short_video_new, parent, false);
        return new ViewHolder(view,context) ;
    }


    /**
     * Rebinds every field and listener on each call, including partial updates: notifyItemChanged
     * with a payload lands here too, because the payload variant is not overridden. Counts above
     * 10000 are shown in units of ten thousand with a W+ suffix. A count that is not a number
     * makes Long.valueOf throw NumberFormatException.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d("aaa", "onBindViewHolder————"+position);

            // With an empty list nothing is touched, so the holder keeps whatever it showed
            // before.
            if (videos == null || videos.size() == 0) return;

            currentVideo = videos.get(position);

            holder.videoUrl = currentVideo.getAddressUrl();
            holder.avatarUrl = currentVideo.getHeadImgUrl();
            holder.videoId = currentVideo.getId();
            holder.userId = currentVideo.getUserId();
            holder.source = currentVideo.getSouce();
            holder.rootView.setTag(position);
            if (!TextUtils.isEmpty(currentVideo.getUserHeadImg())) {
                GlideHelper.getInstance().loadImage(activity, currentVideo.getUserHeadImg(), holder.mIvAvatar,R.drawable.ic_unlogin);
            } else {
                holder.mIvAvatar.setImageResource(R.drawable.ic_unlogin);
            }
            holder.browseCount = currentVideo.getBrowse();
            if (!TextUtils.isEmpty(currentVideo.getBrowse())) {
                // This is whole-number division: a browse count of 25000 gives 25000 / 10000 = 2,
                // so getTwoPoint receives 2 and its result is followed by W+ and the play suffix.
                // Exactly 10000 is not above the limit and is shown as is.
                if (Long.valueOf(currentVideo.getBrowse()) > 10000) {
                    holder.mTvPlayNum.setText(SysUtils.getTwoPoint(Long.valueOf(currentVideo.getBrowse()) / 10000) + "W+" + "次播放");
                } else {
                    holder.mTvPlayNum.setText(currentVideo.getBrowse() + "次播放");
                }
            } else {
                holder.mTvPlayNum.setText("0次播放");
            }
            if (!TextUtils.isEmpty(currentVideo.getCommentNum())) {
                if (Long.valueOf(currentVideo.getCommentNum()) > 10000) {
                    holder.mTvComment.setText(SysUtils.getTwoPoint(Long.valueOf(currentVideo.getCommentNum()) / 10000) + "W+");
                } else {
                    holder.mTvComment.setText(currentVideo.getCommentNum());
                }

            } else {
                holder.mTvComment.setText("0");
            }
            if (!TextUtils.isEmpty(currentVideo.getLikeNum())) {
                if (Long.valueOf(currentVideo.getLikeNum()) > 10000) {
                    // Unlike the other counters, this divides by 10000f, so 25000 likes passes 2.5
                    // to getTwoPoint instead of 2.
                    holder.mTvPraiseNum.setText(SysUtils.getTwoPoint(Long.valueOf(currentVideo.getLikeNum()) / 10000f) + "W+");
                } else {
                    holder.mTvPraiseNum.setText(currentVideo.getLikeNum());
                }

            } else {
                holder.mTvPraiseNum.setText("0");
                // An empty like count is written back as 0, so later binds and the like animations
                // see a number rather than an empty string.
                videos.get(position).setLikeNum("0");
            }
            if (!TextUtils.isEmpty(currentVideo.getShareNum())) {
                if (Long.valueOf(currentVideo.getShareNum()) > 10000) {
                    holder.mTvShare.setText(SysUtils.getTwoPoint(Long.valueOf(currentVideo.getShareNum()) / 10000) + "W+");
                } else {
                    holder.mTvShare.setText(currentVideo.getShareNum());
                }

            } else {
                holder.mTvShare.setText("0");
            }

            // The cover comes from holder.avatarUrl, which holds getHeadImgUrl, sized to the
            // screen. It stays visible until the player reports the first rendered frame.
            GlideHelper.getInstance().loadImage(activity, holder.avatarUrl,
                    holder.coverImage, R.mipmap.bg_video,SysUtils.getScreenSize(activity)[0],SysUtils.getScreenSize(activity)[1]);
            // 视频类型
            holder.videoType = currentVideo.getType();
            // && binds tighter than ||, so the goods icon shows when the jump type is DETAIL with
            // a non-empty busId, or when the type is FOODVIDEO regardless of jump type.
            if (!TextUtils.isEmpty(currentVideo.getJumpType())&&currentVideo.getJumpType().equals("DETAIL")&&!TextUtils.isEmpty(videos.get(position).getBusId())||(!TextUtils.isEmpty(currentVideo.getType())&&currentVideo.getType().equals("FOODVIDEO"))) {
                holder.mIvGoodsPic.setVisibility(View.VISIBLE);
            } else {
                holder.mIvGoodsPic.setVisibility(View.GONE);
            }
            // 定位
            if (!TextUtils.isEmpty(currentVideo.getLocation())) {
                holder.mTvLocation.setVisibility(View.VISIBLE);
                holder.mTvLocation.setText(currentVideo.getLocation());
            } else {
                holder.mTvLocation.setVisibility(View.GONE);
            }
            // 用户描述
            if (!TextUtils.isEmpty(currentVideo.getType()) && currentVideo.getType().equals("FOODVIDEO")) {
                // userLabel also feeds the user-name argument of recordPlay, so food videos report
                // the user name and other videos report the user description.
                holder.userLabel = currentVideo.getUserName();
                if (!TextUtils.isEmpty(currentVideo.getUserName())) {
                    holder.mTvUserName.setText(currentVideo.getUserName());
                } else {
                    holder.mTvUserName.setText("");
                }
            } else {
                holder.userLabel = currentVideo.getUserDesc();
                if (!TextUtils.isEmpty(currentVideo.getUserDesc())) {
                    holder.mTvUserName.setText(currentVideo.getUserDesc());
                } else {
                    holder.mTvUserName.setText("");
                }
            }

            // 视频标题
            if (!TextUtils.isEmpty(currentVideo.getTitle())) {
                holder.mTvTitle.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText("#" + currentVideo.getTitle() + "#");
            } else {
                holder.mTvTitle.setVisibility(View.GONE);
            }

            // 签名
            if (!TextUtils.isEmpty(currentVideo.getDescriptionStr())) {
                holder.mTvSign.setVisibility(View.VISIBLE);
                holder.mTvSign.setText(currentVideo.getDescriptionStr());
            } else {
                holder.mTvSign.setVisibility(View.GONE);
            }

            // 视频标签
            holder.videoLabel = currentVideo.getVideoLabel();
            holder.mIvBack.setOnClickListener(this);
            holder.videoView.setLooping(true);
            // An empty like flag becomes 0, so from here on 0 means not liked and any other value
            // means liked.
            if (TextUtils.isEmpty(currentVideo.isDianZan)) {
                currentVideo.setIsDianZan("0");
            }
            if (!TextUtils.isEmpty(currentVideo.isDianZan) && currentVideo.isDianZan.equals("0")) {
                holder.mIvPraise.setImageResource(R.mipmap.ic_video_detail_default);
            } else {
                holder.mIvPraise.setImageResource(R.mipmap.ic_video_play_praise);
            }
            // Taps while logged out open the login screen. Otherwise a tap is dropped if it comes
            // within 1200 ms of the last accepted one: with taps at 1000 and 2000 ms only the
            // first is accepted, since 2000 - 1000 < 1200. The action string is chosen from the
            // entity's current flag, so each accepted tap toggles.
            holder.mIvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                        return;
                    } else {
                        currentPosition = position;
                        if (System.currentTimeMillis() - lastLikeClickTime < 1200L) {
                            // 两次按钮的时间过短
                            return;
                        }
                        lastLikeClickTime = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(videos.get(currentPosition).getIsDianZan())
                                && videos.get(currentPosition).getIsDianZan().equals("0")) {
                            currentAction = "点赞";
                        } else {
                            currentAction = "取消点赞";
                        }
                        toggleLike(currentAction,holder.mIvPraise, videos.get(position),currentPosition);
                    }
                }
            });
            holder.mLlShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    // A new popup is created on every tap; shareClickListener later dismisses
                    // whichever one this field holds.
                    sharePopup = new SharePopupWindow(activity, shareClickListener);
                    sharePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
            // A single tap toggles play and pause and shows the pause button only while paused. A
            // double tap can only like, never unlike, and only when logged in.
            holder.praiseLayout.setOnTouchListener(new LongPressTouchListener(new LongPressTouchListener.LongPressCallback() {
                @Override
                public void onSingleClick() {
                      if (holder.videoView.isPlaying()) {
                        holder.videoView.pause();
                        holder.pauseButton.setVisibility(View.VISIBLE);
                    } else {
                          holder.videoView.start();
                        holder.pauseButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onDoubleClick() {
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        // The empty first branch lets the first double tap after an attach or
                        // detach through; later ones within 600 ms of the last sent like are
                        // dropped.
                        if (lastDoubleTapTime == 0) {
                        } else if (System.currentTimeMillis() - lastDoubleTapTime < 600L) {
                            // 两次按钮的时间过短
                            return;
                        }
                        // Both branches check the like flag of the entity at this holder's
                        // position and send a like only when it is 0; lastDoubleTapTime changes
                        // only when a request is sent.
                        if (position == currentPosition) {
                            if (!TextUtils.isEmpty(videos.get(currentPosition).getIsDianZan())
                                    && videos.get(currentPosition).getIsDianZan().equals("0")) {
                                lastDoubleTapTime = System.currentTimeMillis();
                                toggleLike("点赞", holder.mIvPraise, videos.get(position), position);
                            }
                        } else {
                            if (!TextUtils.isEmpty(videos.get(position).isDianZan) && videos.get(position).isDianZan.equals("0")) {
                                lastDoubleTapTime = System.currentTimeMillis();
                                toggleLike("点赞", holder.mIvPraise, videos.get(position), position);
                            }
                        }
                    }
                }
            }));
            // Opens the comment dialog with the position, the count (0 when empty) and the entity
            // itself. When the dialog reports a new count for the same position, the count is
            // stored in the list and the item rebinds; a report for a position other than
            // commentPosition is dropped.
            holder.mLlcomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentPosition = position;
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", commentPosition);
                    bundle.putString("commentNum", TextUtils.isEmpty(videos.get(position).getCommentNum()) ? "0" : videos.get(position).getCommentNum());
                    bundle.putSerializable("bean", (Serializable) videos.get(position));
                    VideoCommentFragment videoCommentFragment = new VideoCommentFragment();
                    videoCommentFragment.setArguments(bundle);
                    videoCommentFragment.show(fragmentManager, "dialog");
                    videoCommentFragment.setCommentCountListener(new VideoCommentFragment.CommentCountListener() {
                        @Override
                        public void onCountChanged(String commentCount, int commentPosition1) {
                            if (commentPosition1 == commentPosition) {
                                videos.get(commentPosition).setCommentNum(commentCount);
                                notifyItemChanged(commentPosition, "commentPosition");
                            }
                        }
                    });
                }
            });

            // TYPE_NULL keeps the soft keyboard from opening on this field, so a tap only runs the
            // listener below. That listener opens the same dialog without registering a count
            // listener.
            holder.mEdtComment.setInputType(InputType.TYPE_NULL);
            holder.mEdtComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentPosition = position;
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", commentPosition);
                    bundle.putString("commentNum", TextUtils.isEmpty(videos.get(position).getCommentNum()) ? "0" : videos.get(position).getCommentNum());
                    bundle.putSerializable("bean", (Serializable) videos.get(position));
                    VideoCommentFragment videoCommentFragment = new VideoCommentFragment();
                    videoCommentFragment.setArguments(bundle);
                    videoCommentFragment.show(fragmentManager, "dialog");
                }
            });
            holder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing user id is passed as an empty string rather than null.
                    String userId = videos.get(position).getUserId();
                    userId = TextUtils.isEmpty(userId) ? "" : userId;
                    ARouter.getInstance().build("/video/personal/VideoPersonCenterActivity")
                            .withString("userId", userId)
                            .greenChannel()
                            .navigation();

                }
            });
            // Food videos open the recipe page by video id. Other items open the buy dialog with
            // busId only when the jump type is DETAIL; otherwise the tap does nothing.
            holder.mIvGoodsPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch and the ids both come from this position.
                    if (!TextUtils.isEmpty(videos.get(position).getType()) && videos.get(position).getType().equals("FOODVIDEO")) {
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/main/food/detail/RecipeDetailFragment")
                                .withString("videoId", videos.get(position).getId())
                                .greenChannel()
                                .navigation();
                    } else if (!TextUtils.isEmpty(videos.get(position).getJumpType()) && videos.get(position).getJumpType().equals("DETAIL")) {
                        VideoBuyFragment videoBuyFragment = new VideoBuyFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", videos.get(position).getBusId());
                        videoBuyFragment.setArguments(bundle);
                        videoBuyFragment.show(fragmentManager, "buy");
                    }
                }
            });

    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Shared click handler, set only on the back icon in onBindViewHolder; it forwards to the
     * activity's back handling.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            activity.onBackPressed();
        }
    }

    /**
     * Keeps the item's views, sixteen bound through ButterKnife and the rest found by id. It also
     * holds strings copied from the entity at bind time, which playCurrentVideo and recordPlay
     * read instead of the list.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView musicIcon;
        ImageView coverImage;
        PLVideoTextureView videoView;
        PraiseLayout praiseLayout;
        View loadingView;
        ImageButton pauseButton;
        String videoUrl;
        String avatarUrl;
        String browseCount;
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
        String videoType;
        String userLabel;
        String videoId;
        String userId;
        String videoLabel;
        String source;
        int boundPosition = 0;
        String category;

        /**
         * ButterKnife.bind runs first so the annotated fields are filled. The player options and
         * buffering indicator are set once per holder, not on every bind.
         */
        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            musicIcon = (ImageView) itemView.findViewById(R.id.iv_music);
            coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
            videoView = (PLVideoTextureView) itemView.findViewById(R.id.video_texture_view);
            pauseButton = (ImageButton) itemView.findViewById(R.id.image_pause_play);
            praiseLayout = (PraiseLayout) itemView.findViewById(R.id.top_view);
            videoView.setAVOptions(createAvOptions());
            videoView.setDisplayAspectRatio(1);
            loadingView = itemView.findViewById(R.id.loading_view);
            videoView.setBufferingIndicator(loadingView);
            // The cover is hidden only when the player reports the first rendered frame;
            // onAttachHolder and stopCurrentVideo make it visible again.
            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    // first video frame rendered, hide the cover
                    if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                        coverImage.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * The attach, detach and recycle callbacks only forward to the public methods below, which can
     * also be called directly.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        onAttachHolder(holder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        onDetachHolder(holder);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        onRecycleHolder(holder);
   }

    /**
     * Makes the attached holder current. The old current holder becomes previousHolder only when
     * it exists, has a video view and differs from the new one, so reattaching the same holder
     * keeps the earlier previous. Resetting lastDoubleTapTime lets the next double tap through
     * without the 600 ms check.
     */
    public void onAttachHolder(ViewHolder holder) {
        lastDoubleTapTime = 0;
        if (currentHolder != null && currentHolder.videoView != null && currentHolder != holder) {
            previousHolder = currentHolder;
            Log.e("mPreViewHolder", currentHolder.toString());
        }
        currentHolder = holder;
        Log.e("mCurViewHolder", currentHolder.toString());
        // A newly attached item starts with its cover visible and the pause button hidden until
        // playback renders a frame.
        holder.pauseButton.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Records the holder as detachedHolder, then stops what it had going: its cover load, the
     * loading indicator and its player. It also clears Glide's whole memory cache, not just this
     * item's images.
     */
    public void onDetachHolder(ViewHolder holder) {
        lastDoubleTapTime = 0;
        detachedHolder = holder;
        Log.e("onViewDetachedFrom", holder.toString());
        ImageView coverImage = holder.coverImage;
        if (coverImage != null) {
            Glide.with(activity).clear(coverImage);
        }
        // The cast below assumes the layout's loading view is a GifView.
        if (holder.loadingView != null) {
            ((GifView) holder.loadingView).stop();
            holder.loadingView.setVisibility(View.GONE);
        }
        if (holder != null && holder.videoView != null) {
            holder.videoView.stopPlayback();
        }
        Glide.get(activity).clearMemory();
        if (likeSubscription != null && likeSubscription.isUnsubscribed()) {
            likeSubscription.unsubscribe();
        }
        if (recordSubscription != null && recordSubscription.isUnsubscribed()) {
            recordSubscription.unsubscribe();
        }
    }

    /**
     * Cancels the Glide request on the cover so a reused holder does not receive an image meant
     * for its old item.
     */
    public void onRecycleHolder(ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView coverImage = holder.coverImage;
        if (coverImage != null) {
            Glide.with(activity).clear(coverImage);
        }
    }

    /**
     * Replaces the holder chosen by onAttachHolder; later play, pause and stop calls act on this
     * one.
     */
    public void setCurrentHolder(ViewHolder viewHolder) {
        this.currentHolder = viewHolder;
    }

    /**
     * 开始播放视频流
     */
    public void playCurrentVideo() {
        // If the current holder is also the last one detached, the previous holder's video is
        // restarted from its URL instead, with no animation or play record. Otherwise, when the
        // current player is not playing, it starts that video, spins the music icon, schedules one
        // particle burst, hides the pause button and records the play. A current holder that is
        // already playing is left alone.
        if (previousHolder != null && previousHolder.videoView != null&& currentHolder==detachedHolder) {
            previousHolder.videoView.setVideoPath(previousHolder.videoUrl);
            previousHolder.videoView.start();
        } else
            if (currentHolder != null && !currentHolder.videoView.isPlaying()) {
            Log.e("startCurVideoView", currentHolder.toString());
                currentHolder.videoView.setVideoPath(currentHolder.videoUrl);
            currentHolder.videoView.start();
            // One full turn every 2000 ms around the icon centre, at constant speed and repeated
            // without end.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
                currentHolder.musicIcon.startAnimation(rotateAnimation);
                ViewTreeObserver viewTreeObserver1 = currentHolder.musicIcon.getViewTreeObserver();
            // The on-screen position is read now, while the icon size is read later in the layout
            // callback. The burst goes at x + width / 2 and y + height, the icon's bottom centre:
            // a location of (100, 800) with a 60 x 60 icon gives (130, 860).
            final int[] location = new int[2];
                currentHolder.musicIcon.getLocationOnScreen(location);
            viewTreeObserver1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                        // Removing the listener first makes the burst fire on the next layout pass
                        // only, not on every later one; it reads currentHolder at that time.
                        currentHolder.musicIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        musicWidth = currentHolder.musicIcon.getWidth();
                        musicHeight = currentHolder.musicIcon.getHeight();
                    // emit note particles from the music icon once it is laid out
                    new ParticleSystem(activity, 5, R.mipmap.dspyff2, 2500L)
                            .setSpeedModuleAndAngleRange(0.02f, 0.05f, -145, -135)
                            .setRotationSpeed(30f)
                            .setAcceleration(0.0f, 90)
                            .setScaleRange(0.4f, 0.5f)
                            .setFadeOut(1000L)
                            .emit(location[0]+musicWidth/2, location[1]+musicHeight, 1);
                }
            });
                currentHolder.pauseButton.setVisibility(View.GONE);

            // When logged out it reads the TokenId key, and when logged in the Pri_TokenId key; an
            // absent key leaves the token empty.
            String token = "";
            if(Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key")==null){
                if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key"))
                    token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
            }else{
                if(Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key"))
                    token=(String)Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
            }
            // The push registration id is sent when non-empty, otherwise the token. Every other
            // string is sent as empty instead of null, and the duration and watch position are
            // read right after start() is called.
            recordPlay(!TextUtils.isEmpty(JPushInterface.getRegistrationID(activity.getApplicationContext()))?JPushInterface.getRegistrationID(activity.getApplicationContext()):token, !TextUtils.isEmpty(currentHolder.userLabel)?currentHolder.userLabel:"", !TextUtils.isEmpty(currentHolder.videoId)?currentHolder.videoId:"",
                    !TextUtils.isEmpty(currentHolder.videoType)? currentHolder.videoType:"", !TextUtils.isEmpty(currentHolder.videoLabel)? currentHolder.videoLabel:"", !TextUtils.isEmpty(currentHolder.category)?currentHolder.category:"",
                    !TextUtils.isEmpty(currentHolder.videoUrl)?currentHolder.videoUrl:"",String.valueOf(currentHolder.videoView.getDuration()), String.valueOf(currentHolder.videoView.getCurrentPosition()), "app", !TextUtils.isEmpty(currentHolder.source)?currentHolder.source:"", "");
        }
    }

    /**
     * Sends one play record through the loader and keeps its subscription in recordSubscription,
     * replacing any earlier one. Neither callback touches the UI, and _onError does not pass the
     * error on to the base subscriber the way toggleLike's does.
     */
    private void recordPlay(String rId, String userName, String videoId, String videoType, String videoLable, String
            sType, String videoUrl, String videoTime, String videoWatchTime, String pla, String source, String se) {
        recordSubscription = RxHelper.toSubscribe(
            videoMusicLoader.recordVideoPlay(rId, userName, videoId, videoType, videoLable, sType, videoUrl, videoTime,
                    videoWatchTime, pla, source, se), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object o) {
                if (recordSubscription != null && recordSubscription.isUnsubscribed()) {
                    recordSubscription.unsubscribe();
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if (recordSubscription != null && recordSubscription.isUnsubscribed()) {
                    recordSubscription.unsubscribe();
                }
            }
        }, false);
    }


    /**
     * 暂停当前播放的视频流
     */
    public void pauseCurrentVideo() {
        // Pauses only the current holder; the previous holder's player is not touched.
        Log.e("pauseCurVideoView", String.valueOf(currentHolder));
        if (currentHolder != null && currentHolder.videoView != null) {
            currentHolder.videoView.pause();
        }
    }

    /**
     * Stops both the previous and current players, then shows the current cover so the item looks
     * unplayed until the next first frame.
     */
    public void stopCurrentVideo() {
        Log.e("stopCurVideoView", String.valueOf(currentHolder));
        if (previousHolder != null && previousHolder.videoView != null) {
            previousHolder.videoView.stopPlayback();
        }
        if (currentHolder != null && currentHolder.videoView != null) {
            currentHolder.videoView.stopPlayback();
        currentHolder.coverImage.setVisibility(View.VISIBLE);}
    }

    /**
     * Options shared by every holder's player; live-streaming is always 0 because the flag is a
     * constant false.
     */
    public static AVOptions createAvOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        // 一般如果是直播就需要加上 LIVE_STREAMING 设置 1
        boolean isLiveStreaming = false;
        options.setInteger("live-streaming", isLiveStreaming ? 1 : 0);
        // 1 -> hw codec enable, 0 -> disable
        options.setInteger("mediacodec", 0);
        options.setInteger("prefer-format", 2);
        options.setInteger("log-level", 4);
        return options;
    }


    /**
     * Sends a like or unlike for the video id with the type VIDEO. A String result, or an error
     * whose message is exactly detail is null, counts as success. A like then plays its animation
     * and posts the page's like event; an unlike posts the page's event and then plays its
     * animation. Other results do nothing, other errors go to the base subscriber, and the list is
     * only updated when an animation ends.
     */
    private void toggleLike(String action,final ImageView icon,ShortVideoDTOEntity videoDTOEntity,final int position){
        likeSubscription= RxHelper.toSubscribe(videoMusicLoader.toggleLike(videoDTOEntity.getId(),"VIDEO",action), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object o) {
                if(likeSubscription!=null&&likeSubscription.isUnsubscribed()){
                    likeSubscription.unsubscribe();
                }
                if (o instanceof String) {
                    // 点赞
                    if (action.equals("点赞")) {
                        playLikeAnimation(icon, position);
                        // For a like, 点频 or 附近 post NearbyLikeEvent, 美食视频 posts FoodLikeEvent, and
                        // any other page posts nothing.
                        if (!TextUtils.isEmpty(pageType) && (pageType.equals("点频") || pageType.equals("附近"))) {
                            EventBus2.post(new EventMessages.NearbyLikeEvent(position));
                        } else if (!TextUtils.isEmpty(pageType) && pageType.equals("美食视频")) {
                            EventBus2.post(new EventMessages.FoodLikeEvent(position));
                        }
                    } else {
                        // For an unlike, 喜欢 posts FavoriteChangedEvent with no position, while the
                        // nearby and food pages post their own favorite events with the position.
                        if (!TextUtils.isEmpty(pageType) && pageType.equals("喜欢")) {
                            EventBus2.post(new EventMessages.FavoriteChangedEvent());
                        } else if (!TextUtils.isEmpty(pageType) && (pageType.equals("点频") || pageType.equals("附近"))) {
                            EventBus2.post(new EventMessages.NearbyFavoriteEvent(position));
                        } else if (!TextUtils.isEmpty(pageType) && pageType.equals("美食视频")) {
                            EventBus2.post(new EventMessages.FoodFavoriteEvent(position));
                        }
                        playUnlikeAnimation(icon, position);
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if(likeSubscription!=null&&likeSubscription.isUnsubscribed()){
                    likeSubscription.unsubscribe();
                }
                // This message is handled exactly like a successful String result; any other
                // message falls through to the base handler.
                if(message.equals("detail is null")){
                    if (action.equals("点赞")) {
                        playLikeAnimation(icon, position);
                        if (!TextUtils.isEmpty(pageType) && (pageType.equals("点频") || pageType.equals("附近"))) {
                            EventBus2.post(new EventMessages.NearbyLikeEvent(position));
                        } else if (!TextUtils.isEmpty(pageType) && pageType.equals("美食视频")) {
                            EventBus2.post(new EventMessages.FoodLikeEvent(position));
                        }
                    } else {
                        if (!TextUtils.isEmpty(pageType) && pageType.equals("喜欢")) {
                            EventBus2.post(new EventMessages.FavoriteChangedEvent());
                        } else if (!TextUtils.isEmpty(pageType) && (pageType.equals("点频") || pageType.equals("附近"))) {
                            EventBus2.post(new EventMessages.NearbyFavoriteEvent(position));
                        } else if (!TextUtils.isEmpty(pageType) && pageType.equals("美食视频")) {
                            EventBus2.post(new EventMessages.FoodFavoriteEvent(position));
                        }
                        playUnlikeAnimation(icon, position);
                    }
                }else{
                    super._onError(message, messageCode, isShow);
                }
            }
        },false);
    }


    // 点赞动画
    private void playLikeAnimation(final ImageView icon, final int position) {
        // Swaps in the splash icon at once, scales it from 0.8 to 1.5 over 200 ms, then swings it
        // from -10 to 10 degrees over 100 ms. Only when the swing ends is the flag set to 1 and
        // the count raised; the rebind then sets the final icon and text.
        icon.setImageResource(R.mipmap.ic_video_play_splash);
        // icon放大
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setRepeatCount(0);
        icon.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // icon摆动动画
                RotateAnimation rotateAnimation = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(100);
                rotateAnimation.setRepeatCount(0);
                icon.startAnimation(rotateAnimation);
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        videos.get(position).setIsDianZan("1");
                        // Counts of 10000 and above are left alone because they are shown
                        // abbreviated: 9999 becomes 10000, while 25000 stays 25000.
                        if (!TextUtils.isEmpty(videos.get(position).getLikeNum()) && Long.valueOf(videos.get(position).getLikeNum()) < 10000) {
                            videos.get(position).setLikeNum("" + (Integer.valueOf(videos.get(position).getLikeNum()) + 1));
                        }
                        // The rebind reads the updated entity, so the icon and count text follow
                        // the new flag and count.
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

    // 取消点赞动画
    private void playUnlikeAnimation(final ImageView icon, final int position) {
        // icon摆动动画
        RotateAnimation rotateAnimation = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Swings the icon for 200 ms, then sets the flag to 0 and lowers a count between 1 and
        // 9999 by one: 1 becomes 0, while 0 stays 0. Then it rebinds the item.
        rotateAnimation.setDuration(200);
        rotateAnimation.setRepeatCount(0);
        icon.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                videos.get(position).setIsDianZan("0");
                if (!TextUtils.isEmpty(videos.get(position).getLikeNum()) && Long.valueOf(videos.get(position).getLikeNum())<10000&& Integer.valueOf(videos.get(position).getLikeNum()) > 0)
                    videos.get(position).setLikeNum("" + (Integer.valueOf(videos.get(position).getLikeNum()) - 1));
                notifyItemChanged(position, "2222");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Handles every button of the share popup. It first dismisses the popup and restores full
     * window alpha, then acts on the item at selectedPosition.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sharePopup.dismiss();// 关闭popupWindow
            sharePopup.setWindowAlpha(activity, 1.0f);
            switch (v.getId()) {
                case R.id.download: // 下载
                    downloadVideo();
                    break;
                case R.id.link: // 复制链接
                    ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Nothing is copied and no toast shows when the item has no address URL.
                    if (!TextUtils.isEmpty(videos.get(selectedPosition).getAddressUrl())) {
                        manager.setText(videos.get(selectedPosition).getAddressUrl());
                        Toast.makeText(DcjrApplication.getContext(), "链接已复制成功！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.pengyouquan: // 分享
                    // The share key takes the food variant when the selected item is FOODVIDEO. The
                    // shared id comes from selectedPosition.
                    ShareUtil.getInstance().Share(activity, (!TextUtils.isEmpty(videos.get(selectedPosition).getType())&&videos.get(selectedPosition).getType().equals("FOODVIDEO"))?"cloud_food_video_share":"cloud_short_video_share", TextUtils.isEmpty(videos.get(selectedPosition).getId()) ? "" : videos.get(selectedPosition).getId(), SHARE_MEDIA.WEIXIN_CIRCLE, ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ShareUtil.OnShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            // A completed share is reported with the same id and share key, read
                            // again from selectedPosition when the result arrives.
                            ShareUtil.getInstance().ShareSccess(activity, TextUtils.isEmpty(videos.get(selectedPosition).getId()) ? "" : videos.get(selectedPosition).getId(),(!TextUtils.isEmpty(videos.get(selectedPosition).getType())&&videos.get(selectedPosition).getType().equals("FOODVIDEO"))?"cloud_food_video_share":"cloud_short_video_share");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    });
                    break;
                case R.id.weixinghaoyou: // 分享
                    ShareUtil.getInstance().Share(activity, (!TextUtils.isEmpty(videos.get(selectedPosition).getType())&&videos.get(selectedPosition).getType().equals("FOODVIDEO"))?"cloud_food_video_share":"cloud_short_video_share", TextUtils.isEmpty(videos.get(selectedPosition).getId()) ? "" : videos.get(selectedPosition).getId(), SHARE_MEDIA.WEIXIN, ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ShareUtil.OnShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            ShareUtil.getInstance().ShareSccess(activity, TextUtils.isEmpty(videos.get(selectedPosition).getId()) ? "" : videos.get(selectedPosition).getId(),(!TextUtils.isEmpty(videos.get(selectedPosition).getType())&&videos.get(selectedPosition).getType().equals("FOODVIDEO"))?"cloud_food_video_share":"cloud_short_video_share");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    });
                    break;
                case R.id.report: // 举报
                    // Reporting needs a login; the early return skips the report screen.
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                        return;
                    }
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/report/ReportFragment")
                            .withString("busId", videos.get(selectedPosition).getId())
                            .greenChannel()
                            .navigation();
                    break;
            }
        }
    };

    // 下载视频
    private void downloadVideo(){
        // Builds the target path as the DCIM/Camera folder under external storage plus the URL's
        // last path segment, adding .mp4 when missing. A URL ending in /v/abc is saved as
        // DCIM/Camera/abc.mp4, and one ending in /v/abc.mp4 keeps its name. A non-cancelable
        // spinner is shown before the copy starts on a new thread.
        String url = videos.get(selectedPosition).getAddressUrl();
        String root = Environment.getExternalStorageDirectory().getPath();
        final String filePath= root + File.separator + "DCIM" + File.separator + "Camera";
        File outFile = new File(filePath);
        if (!outFile.exists()) {
            // mkdir creates only the last folder, so it succeeds only when DCIM already exists.
            outFile.mkdir();
        }
        url = filePath + url.substring(url.lastIndexOf("/"),url.length());
        if (!url.endsWith(".mp4")){
            url = url + ".mp4";
        }
        final String path = url;
        final File saveFile = new File(url);
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage("正在下载中...");
        progress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadFile(path, progress);
            }
        }).start();
    }

    /**
     * Runs on the download thread. It reads the URL again from selectedPosition, copies the
     * response into the file in 1024-byte chunks and asks the media scanner to index it. On
     * success or failure, the dialog is dismissed on the UI thread with a toast.
     */
    private void downloadFile(String file, ProgressDialog progressDialog) {
        String url = videos.get(selectedPosition).getAddressUrl();
        InputStream is = null;
        OutputStream fos = null;
        try {
            // 创建url资源
            URL url_icon = new URL(url);
            // 打开连接
            URLConnection urlConn = url_icon.openConnection();
            // 创建输入流
            is = urlConn.getInputStream();
            // 创建输出流
            byte[] buffer = new byte[1024];
            int len = -1;
            fos = new FileOutputStream(file);
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            // Clearing fos marks the file as complete: if a later step throws, the catch block
            // sees null and keeps the file instead of deleting it.
            fos = null;
            is.close();
            // 广播
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast asks the media scanner to add the saved file to MediaStore, where
            // gallery apps can find it.
            Uri localUri = Uri.fromFile(new File(file));
            intent.setData(localUri);
            activity.sendBroadcast(intent);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtils.showNormalShort(activity, "下载成功");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.closeQuietly(fos);
            FileUtils.closeQuietly(is);
            // A non-null fos means the copy did not finish, so the partial file is removed; a
            // failure before the file was opened leaves nothing to delete.
            if (fos != null) {
                new File(file).delete();
            }
            // the dialog is not cancelable, so close it on failure as well
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtils.showNormalShort(activity, "下载失败");
                }
            });
        }

    }

    /**
     * Looks up the MediaStore video row whose data path equals srcUrl. If one exists, it inserts a
     * mini thumbnail row pointing at destUrl for that video id.
     */
    private void insertThumbnail(String srcUrl, String destUrl) {
        Cursor cursor = null;
        String videoId;
        cursor = activity.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.MediaColumns._ID}, String.format("%s = ?", MediaStore.MediaColumns.DATA),
                new String[] {srcUrl}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                videoId = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Thumbnails.DATA, destUrl);
                values.put(MediaStore.Video.Thumbnails.VIDEO_ID, videoId);
                values.put(MediaStore.Video.Thumbnails.KIND, MediaStore.Video.Thumbnails.MINI_KIND);
                // Get the image width and height.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap source = BitmapFactory.decodeFile(destUrl, options);
                if (source != null) {
                    values.put(MediaStore.Video.Thumbnails.WIDTH, source.getWidth());
                    values.put(MediaStore.Video.Thumbnails.HEIGHT, source.getHeight());
                    if(source != null && !source.isRecycled()) {
                        source.recycle();
                    }
                }
                activity.getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, values);
            }

            // The cursor is closed whether or not a row matched.
            cursor.close();
        }

    }


    /**
     * Builds MediaStore-style column values for a file: its name as title and display name, one
     * System.currentTimeMillis value for both added and modified, its absolute path, and its
     * length, which File.length gives as 0 for a missing file.
     */
    private static ContentValues buildVideoValues(File file) {
        ContentValues values = new ContentValues();
        long currentTime = System.currentTimeMillis();
        String name = file.getName();
        values.put("title", name);
        values.put("_display_name", name);
        values.put("date_modified", Long.valueOf(currentTime));
        values.put("date_added", Long.valueOf(currentTime));
        values.put("_data", file.getAbsolutePath());
        Log.e("TAGD", "saveFile.getAbsolutePath()" + file.getAbsolutePath());
        Log.e("TAGD", " saveFile.getName()" + file.getName());
        values.put("_size", Long.valueOf(file.length()));
        return values;
    }

}
