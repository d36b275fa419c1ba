/*
 * Shows one short video's page inside a vertical player. It reads the video entity and its list
 * position from the arguments, fills the counters, author, title, music and like/follow state, and
 * wires the buttons. Likes go to the parent ShortVideoPlayFragment along with this page's
 * position. Following and goods lookups run through VideoMusicLoader requests, while comments,
 * buying and sharing open child dialogs or a share popup. The public startMusicAnimation and
 * stopMusicAnimation drive a spinning music icon with a particle trail; the two animation fields
 * double as the "already running" flag, so they must be nulled before a new start takes effect.
 * Downloading copies the video file on a worker thread and reports back on the UI thread.
 */
package com.calnelia.dcw.view.main.point.player;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.video.FarmerGoodDetail;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.main.point.SharePopupWindow;
import com.calnelia.dcw.view.main.point.VedioCommentListFragment;
import com.calnelia.dcw.view.main.point.VideoBuyFragment;
import com.calnelia.dcw.widget.textview.MyTextView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.plattysoft.leonids.ParticleSystem;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Lazy-loaded fragment; initView triggers argument loading, so every view binding below must
 * already be injected before loadArguments runs.
 */
public class ShortVideoPlayItemFragment extends BaseLazyFragment {
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.iv_music)
    @Nullable
    ImageView mIvMusic;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.edt_comment)
    EditText mEdtComment;
    @BindView(R.id.iv_avatar)
    @Nullable
    ImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_music_title)
    MyTextView mTvMusicTitle;
    @BindView(R.id.iv_goods_pic)
    @Nullable
    ImageView mIvGoodsPic;
    @Nullable
    @BindView(R.id.iv_foces)
    ImageView mIvFocus;
    @BindView(R.id.iv_praise)
    @Nullable
    ImageView mIvPraise;
    @BindView(R.id.tv_play_num)
    @Nullable
    TextView mTvPlayNum;
    @BindView(R.id.tv_praise_num)
    TextView mTvPraiseNum;
    @BindView(R.id.ll_music_title)
    LinearLayout mLlMusicTitle;

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    /**
     * Non-null while the music icon is animating; startMusicAnimation refuses to start again until
     * this and particleEffect are both null.
     */
    public RotateAnimation rotateAnimation;
    public ParticleSystem particleEffect;
    /**
     * The video shown on this page; loadArguments takes it from the "entity" argument, and other
     * methods update its like and comment counts in place.
     */
    public ShortVideoDTOEntity videoEntity;
    /**
     * Index of this page in the parent's list; it is sent with likes, follow events and comment
     * dialogs so results can be matched back to the right page.
     */
    public int position;

    @BindView(R.id.ll_comment)
    LinearLayout mLlcomment;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;

    private SharePopupWindow sharePopup;
    @Nullable
    @BindView(R.id.cover_img)
    ImageView ivCoverImg;
    /**
     * Recreated on each follow or goods request rather than kept between calls.
     */
    VideoMusicLoader videoApi;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_short_video_play;
    }

    @Override
    protected void initView() {
        super.initView();
        // All binding happens here, so a page created without an "entity" argument shows the raw
        // layout and has no click handlers.
        loadArguments();
    }


    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Reads "entity" and "position" independently; a missing position leaves the field at 0.
     * Binding and listeners run only when an entity was supplied.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("entity")) {
            videoEntity = (ShortVideoDTOEntity) bundle.getSerializable("entity");
        }
        if (bundle != null && bundle.containsKey("position")) {
            position = bundle.getInt("position");
        }
        if (videoEntity == null) return;
        bindVideoInfo();
        bindListeners();
    }

    /**
     * Copies the entity's fields into the views. Counters above 10000 are shown in units of ten
     * thousand with a "W+" suffix, and empty like and liked-state values are written back to the
     * entity as "0" so later clicks see a defined value.
     */
    private void bindVideoInfo() {

        if (mIvAvatar != null) {
            GlideHelper.getInstance().loadImage(mActivity, videoEntity.getUserHeadImg(), mIvAvatar, R.drawable.ic_unlogin);
        }

        // Play count: for "25000", 25000 / 10000 is the integer 2, which passes through
        // SysUtils.getTwoPoint before "W+次播放" is appended. Exactly 10000 is not greater than the
        // limit and is shown unchanged.
        String browse = videoEntity.getBrowse();
        if (!TextUtils.isEmpty(browse)) {
            if (Long.valueOf(browse) > 10000) {
                mTvPlayNum.setText(SysUtils.getTwoPoint(Long.valueOf(browse) / 10000) + "W+次播放");
            } else {
                mTvPlayNum.setText(browse + "次播放");
            }
        } else {
            mTvPlayNum.setText("0次播放");
        }

        String commentNum = videoEntity.getCommentNum();
        // An empty comment count leaves the text view as the layout set it, unlike the other
        // counters, which fall back to "0".
        if (!TextUtils.isEmpty(commentNum)) {
            if (Long.valueOf(commentNum) > 10000) {
                mTvComment.setText(SysUtils.getTwoPoint(Long.valueOf(commentNum) / 10000) + "W+");
            } else {
                mTvComment.setText(commentNum);
            }
        }
        String likeNum = videoEntity.getLikeNum();
        if (!TextUtils.isEmpty(likeNum)) {
            if (Long.valueOf(likeNum) > 10000) {
                mTvPraiseNum.setText(SysUtils.getTwoPoint(Long.valueOf(likeNum) / 10000) + "W+");
            } else {
                mTvPraiseNum.setText(likeNum);
            }
        } else {
            // Storing "0" keeps the entity consistent with the displayed count for the like
            // request made later.
            mTvPraiseNum.setText("0");
            videoEntity.setLikeNum("0");
        }
        String shareNum = videoEntity.getShareNum();
        if (!TextUtils.isEmpty(shareNum)) {
            if (Long.valueOf(shareNum) > 10000) {
                mTvShare.setText(SysUtils.getTwoPoint(Long.valueOf(shareNum) / 10000) + "W+");
            } else {
                mTvShare.setText(shareNum);
            }
        } else {
            mTvShare.setText("0");
        }

        String type = videoEntity.getType();

        // The goods/recipe icon appears for a "DETAIL" jump that has a business id, or for any
        // "FOODVIDEO"; onGoodsClick uses the same two cases to decide where to go.
        if ((!TextUtils.isEmpty(videoEntity.getJumpType()) && videoEntity.getJumpType().equals("DETAIL")
                && !TextUtils.isEmpty(videoEntity.getBusId()))
                || (!TextUtils.isEmpty(videoEntity.getType()) && videoEntity.getType().equals("FOODVIDEO"))) {
            mIvGoodsPic.setVisibility(View.VISIBLE);
        } else {
            mIvGoodsPic.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videoEntity.getLocation())) {
            mTvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(videoEntity.getLocation());
        } else {
            mTvLocation.setVisibility(View.GONE);
        }
        // Recipe videos show the author's user name; all other videos show the user description in
        // the same view.
        if (!TextUtils.isEmpty(videoEntity.getType()) && videoEntity.getType().equals("FOODVIDEO")) {
            if (!TextUtils.isEmpty(videoEntity.getUserName())) {
                mTvUserName.setText(videoEntity.getUserName());

            } else {
                mTvUserName.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(videoEntity.getUserDesc())) {
                mTvUserName.setText(videoEntity.getUserDesc());
            } else {
                mTvUserName.setText("");
            }

        }
        if (!TextUtils.isEmpty(videoEntity.getTitle())) {
            mTvTitle.setVisibility(View.VISIBLE);
            // The title is wrapped in "#" marks, so "Spring" is shown as "#Spring#".
            mTvTitle.setText("#" + videoEntity.getTitle() + "#");
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(videoEntity.getDescriptionStr())) {
            mTvSign.setVisibility(View.VISIBLE);
            mTvSign.setText(videoEntity.getDescriptionStr());
        } else {
            mTvSign.setVisibility(View.GONE);

        }

        // A missing liked flag counts as not liked ("0"); any other value shows the filled praise
        // icon.
        if (TextUtils.isEmpty(videoEntity.isDianZan)) {
            videoEntity.setIsDianZan("0");
        }
        if (!TextUtils.isEmpty(videoEntity.isDianZan) && videoEntity.isDianZan.equals("0")) {
            if (mIvPraise != null) {
                mIvPraise.setImageResource(R.mipmap.ic_video_detail_default);
            }
        } else {
            if (mIvPraise != null) {
                mIvPraise.setImageResource(R.mipmap.ic_video_play_praise);
            }
        }

        if (!TextUtils.isEmpty(videoEntity.getAuthorAttentionStatus())) {
            // The follow button is visible only when the status is exactly "NO_ATTENTION"; any
            // other or empty status hides it.
            if (videoEntity.getAuthorAttentionStatus().equals("NO_ATTENTION")) {
                mIvFocus.setVisibility(View.VISIBLE);
            } else {
                mIvFocus.setVisibility(View.GONE);

            }
        } else {
            mIvFocus.setVisibility(View.GONE);

        }


        // All music names are joined with no separator, so "A" and "B" become "AB". Without music,
        // the line reads the uploader's name followed by "发布了短视频", and the view is made visible in
        // both cases.
        if (videoEntity.getMusicRelationList() != null && videoEntity.getMusicRelationList().size() > 0) {
            mTvMusicTitle.setVisibility(View.VISIBLE);
            String musicName = "";
            for (ShortVideoDTOEntity.MusicRelation relation : videoEntity.getMusicRelationList()) {
                musicName += relation.getMusicName();
            }
            mTvMusicTitle.setText(musicName);
        } else {
            mTvMusicTitle.setVisibility(View.VISIBLE);
            mTvMusicTitle.setText(videoEntity.getUserName()+"发布了短视频");

        }


    }

    /**
     * Size and screen position of the music icon, used to place the particle emitter at its bottom
     * centre.
     */
    int musicWidth;
    int musicHeight;
    int[] musicLocation;

    /**
     * Cancels and nulls both effects; nulling them is what allows a later startMusicAnimation call
     * to run again.
     */
    public void stopMusicAnimation() {
        if (particleEffect != null) {
            particleEffect.cancel();
            particleEffect = null;
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }

    }

    /**
     * Starts the rotation and particles only if neither is already active. The screen location is
     * read right away, while the size is read in a one-shot global-layout callback so the icon has
     * real dimensions by then.
     */
    public void startMusicAnimation() {

        if (mIvMusic != null && (rotateAnimation == null && particleEffect == null)) {
            ViewTreeObserver vto = mIvMusic.getViewTreeObserver();
            musicLocation = new int[2];
            mIvMusic.getLocationOnScreen(musicLocation);
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mIvMusic != null) {
                        // Removing the listener makes this run once per start call instead of on
                        // every later layout pass.
                        mIvMusic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        musicWidth = mIvMusic.getWidth();
                        musicHeight = mIvMusic.getHeight();
                        // Clears any effect left in place between registering and firing, so only
                        // one rotation and one particle system are live at a time.
                        if (rotateAnimation != null) {
                            rotateAnimation.cancel();
                        }
                        rotateAnimation = null;
                        if (particleEffect != null) {
                            particleEffect.cancel();
                        }
                        particleEffect = null;
                        // One full turn around the icon's own centre (pivot 0.5, 0.5 relative to
                        // itself).
                        rotateAnimation = new RotateAnimation(0f,
                                359f, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(2 * 1000);
                        // The rotation loops forever, with each turn lasting 2 s at a constant
                        // speed.
                        rotateAnimation.setRepeatCount(Animation.INFINITE);
                        rotateAnimation.setRepeatMode(Animation.RESTART);
                        LinearInterpolator interpolator = new LinearInterpolator();
                        rotateAnimation.setInterpolator(interpolator);
                        mIvMusic.startAnimation(rotateAnimation);

                        // 音符粒子效果，从音乐图标底部中间发出
                        particleEffect = new ParticleSystem(mActivity, 5,
                                R.mipmap.dspyff2, 2500L)
                                .setSpeedModuleAndAngleRange(0.02f, 0.05f,
                                        -145,
                                        (-135))
                                .setRotationSpeed(30f).setAcceleration(0f, 90)
                                .setScaleRange(0.4f, 0.5f)
                                .setFadeOut(1000L);
                        // Emits from x = left + width / 2 and y = top + height, for example (100 +
                        // 40 / 2, 300 + 40) = (120, 340) for a 40-pixel icon at (100, 300), at one
                        // particle per second.
                        particleEffect.emit(musicLocation[0] + musicWidth / 2,
                                musicLocation[1] + musicHeight, 1);
                    }
                }
            });
        }

    }

    /**
     * Listeners need the parent ShortVideoPlayFragment because likes are handled there; if this
     * fragment has no parent, no button gets a handler.
     */
    private void bindListeners() {
        ShortVideoPlayFragment fragment = (ShortVideoPlayFragment) getParentFragment();
        if (fragment == null) return;

        mIvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing stored user-info entry in Hawk is treated as logged out and sends the
                // user to the login screen instead of following.
                Object userInfo = Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                if (userInfo == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    followAuthor();
                }
            }
        });

        // The lambda captures the parent fragment so onPraiseClick can hand the like request to
        // it.
        mIvPraise.setOnClickListener(view -> onPraiseClick(fragment, view));
        mLlShare.setOnClickListener(ShortVideoPlayItemFragment.this::showSharePopup);
        mLlcomment.setOnClickListener(ShortVideoPlayItemFragment.this::openCommentList);
        // With no input type, tapping the field opens the comment dialog instead of a keyboard, so
        // it acts as a button.
        mEdtComment.setInputType(InputType.TYPE_NULL);
        mEdtComment.setOnClickListener(ShortVideoPlayItemFragment.this::openCommentInput);
        mIvAvatar.setOnClickListener(ShortVideoPlayItemFragment.this::openAuthorCenter);
        mIvGoodsPic.setOnClickListener(ShortVideoPlayItemFragment.this::onGoodsClick);
    }
    
    /**
     * Time of the last accepted like click, used to ignore repeated taps.
     */
    long lastPraiseTime = 0;
    long lastClickTime = 0;
    /**
     * Requires a logged-in user. Taps within 1200 ms of the last accepted one are dropped, so a
     * tap at t=1000 followed by one at t=1800 sends only one request. The parent gets "点赞" (like)
     * when the entity's flag is "0" and "取消点赞" (unlike) otherwise, along with the entity and this
     * page's position.
     */
    private void onPraiseClick(ShortVideoPlayFragment fragment, View v) {
        Object userInfo = Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userInfo == null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            if (System.currentTimeMillis() - lastPraiseTime < 1200) {
                return;
            }
            lastPraiseTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(videoEntity.getIsDianZan()) && videoEntity.getIsDianZan().equals("0")) {
                fragment.tag = "点赞";
            } else {
                fragment.tag = "取消点赞";
            }
            fragment.likeVideo(fragment.tag, videoEntity,  position);
        }
    }

    private void showSharePopup(View v) {
        // A new popup is built per tap, and the listener keeps the entity so each menu action
        // works on the video shown here.
        sharePopup = new SharePopupWindow(mActivity, new ShareMenuListener(videoEntity));
        sharePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Opens the comment dialog with the entity under "entity". Only counts reported for this
     * page's position are written back to the entity, so updates meant for other pages are
     * ignored.
     */
    private void openCommentList(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("commentNum", TextUtils.isEmpty(videoEntity.getCommentNum()) ? "0" : videoEntity.getCommentNum());
        bundle.putSerializable("entity", videoEntity);

        VedioCommentListFragment commentDialog = new VedioCommentListFragment();
        commentDialog.setArguments(bundle);
        commentDialog.show(getChildFragmentManager(), "dialog");
        commentDialog.setCommentCountListener((commentNum, index) -> {
            if (index == position) {
                videoEntity.setCommentNum(commentNum);
            }
        });
    }

    /**
     * Opens the same dialog class, but passes the entity under "bean" and registers no count
     * listener, so comment counts from this path are not copied back.
     */
    private void openCommentInput(View view) {

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("commentNum", TextUtils.isEmpty(videoEntity.getCommentNum()) ? "0" : videoEntity.getCommentNum());
        bundle.putSerializable("bean", videoEntity);

        VedioCommentListFragment commentDialog = new VedioCommentListFragment();
        commentDialog.setArguments(bundle);
        commentDialog.show(getChildFragmentManager(), "dialog");
    }

    /**
     * 跳转到作者个人主页
     */
    private void openAuthorCenter(View view) {
        // An empty user id is sent as "" rather than null.
        String userId = videoEntity.getUserId();
        if (TextUtils.isEmpty(userId)) userId = "";
        ARouter
                .getInstance()
                .build("/video/personal/VideoPersonCenterActivity")
                .withString("userId", userId)
                .greenChannel()
                .navigation();
    }

    /**
     * 跳转到商品或者菜谱
     */
    private void onGoodsClick(View view) {
        // Recipe videos open the recipe detail screen keyed by the video id. "DETAIL" videos first
        // fetch the product by business id; any other video does nothing on tap.
        if (!TextUtils.isEmpty(videoEntity.getType()) && videoEntity.getType().equals("FOODVIDEO")) {
            ARouter
                    .getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/main/food/detail/RecipeDetailFragment")
                    .withString("videoId", videoEntity.getId())
                    .greenChannel()
                    .navigation();
        } else if (!TextUtils.isEmpty(videoEntity.getJumpType()) && videoEntity.getJumpType().equals("DETAIL")) {
            loadGoodDetail(videoEntity.getBusId());
        }
    }

    /**
     * Fetches the product and opens the buy dialog only when its status is "0", "1" or "3"; any
     * other status shows the server's status hint as a toast instead. Replies that are not a
     * FarmerGoodDetail are ignored.
     */
    private void loadGoodDetail(String videoId) {
        videoApi = new VideoMusicLoader();
        if (TextUtils.isEmpty(videoId)) videoId = "";
        RxHelper.toSubscribe(videoApi.getCommodityById(videoId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {

                if (t instanceof FarmerGoodDetail) {
                    FarmerGoodDetail farmerGoodDetail = (FarmerGoodDetail) t;
                    if (farmerGoodDetail.getStatus().equals("0") || farmerGoodDetail.getStatus().equals("1") || farmerGoodDetail.getStatus().equals("3")) {
                        showBuyDialog(farmerGoodDetail);
                    } else {
                        ShortVideoPlayItemFragment.this.toast(farmerGoodDetail.getStatusHint());
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }
        }, true);
    }

    /**
     * Shown as a child dialog so it is tied to this page's fragment manager.
     */
    private void showBuyDialog(FarmerGoodDetail farmerGoodDetail) {
        VideoBuyFragment fragment = new VideoBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("farmerGoodDetail", farmerGoodDetail);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), "buy");
    }

    /**
     * Sends the follow request for the author. On success it confirms with a toast, posts a
     * FollowEvent carrying this page's position so other listeners can update, and hides the
     * follow button.
     */
    private void followAuthor() {
        videoApi = new VideoMusicLoader();
        RxHelper.toSubscribe(videoApi.updateAttention(videoEntity.getUserId(), "attention"), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object t) {
                ToastUtils.showNormalShort(ShortVideoPlayItemFragment.this.mActivity, "关注成功!");
                EventBus2.post(new EventMessages.FollowEvent(position));
                mIvFocus.setVisibility(View.GONE);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // An error whose message is exactly "detail is null" gets the same handling as
                // success; all other errors fall back to the default handling of
                // LoadingSubscriber.
                if (message.equals("detail is null")) {
                    ToastUtils.showNormalShort(ShortVideoPlayItemFragment.this.mActivity, "关注成功!");
                    EventBus2.post(new EventMessages.FollowEvent(position));
                    mIvFocus.setVisibility(View.GONE);
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        }, false);
    }

    /**
     * Click handler for the share popup's menu; it always dismisses the popup and resets the
     * window alpha to 1.0 before running the chosen action.
     */
    public class ShareMenuListener implements View.OnClickListener {

        public ShortVideoDTOEntity entity;

        public ShareMenuListener(ShortVideoDTOEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            ShortVideoPlayItemFragment.this.sharePopup.dismiss();
            ShortVideoPlayItemFragment.this.sharePopup.setWindowAlpha(mActivity, 1.0f);
            switch (v.getId()) {
                // Shares to a WeChat chat. The share key is "cloud_food_video_share" for recipe
                // videos and "cloud_short_video_share" otherwise. A missing id is sent as "", and
                // only a completed share is reported back through ShareSccess.
                case R.id.weixinghaoyou:
                    ShareUtil
                            .getInstance()
                            .Share(mActivity,
                                    !TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share",
                                    TextUtils.isEmpty(entity.getId()) ? "" : entity.getId(), SHARE_MEDIA.WEIXIN,
                                    ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"),

                                    new ShareUtil.OnShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA media) {


                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            ShareUtil.getInstance().ShareSccess(mActivity,
                                                    TextUtils.isEmpty(entity.getId()) ? "" : entity.getId(),
                                                    !TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share");
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA media, Throwable throwable) {


                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA media) {


                                        }
                                    });
                    break;
                // Same flow as the chat share, but it posts to WeChat Moments.
                case R.id.pengyouquan:
                    ShareUtil
                            .getInstance()
                            .Share(mActivity,
                                    !TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share",
                                    TextUtils.isEmpty(entity.getId()) ? "" : entity.getId(), SHARE_MEDIA.WEIXIN_CIRCLE,
                                    ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"),

                                    new ShareUtil.OnShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA media) {


                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            ShareUtil.getInstance().ShareSccess(mActivity,
                                                    TextUtils.isEmpty(entity.getId()) ? "" : entity.getId(),
                                                    !TextUtils.isEmpty(entity.getType()) && entity.getType().equals("FOODVIDEO") ? "cloud_food_video_share" : "cloud_short_video_share");
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA media, Throwable throwable) {


                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA media) {


                                        }
                                    });
                    break;
                case R.id.download:
                    downloadVideo(entity);
                    break;
                // Reporting requires login and opens the report screen with the video id as the
                // business id.
                case R.id.report:
                    Object userInfo = Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                    if (userInfo == null) {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                    } else {
                        ARouter
                                .getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/report/ReportFragment")
                                .withString("busId",  entity.getId())
                                .greenChannel()
                                .navigation();
                    }
                    break;
                case R.id.link:
                    ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the video's address URL to the clipboard; with no URL nothing is
                    // copied and no toast is shown.
                    if (!TextUtils.isEmpty(entity.getAddressUrl())) {
                        cm.setText(entity.getAddressUrl());
                        Toast.makeText(DcjrApplication.getContext(), "链接已复制成功！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Saves the video into DCIM/Camera on external storage. The name is the URL's last path
     * segment with ".mp4" added if missing, so a URL ending in "/clip" becomes
     * ".../Camera/clip.mp4". A non-cancelable spinner stays up until downloadFile dismisses it on
     * success or failure.
     */
    private void downloadVideo(final ShortVideoDTOEntity entity) {
        //要保存的视频链接
        String url = entity.getAddressUrl();
        String destFileDir = Environment.getExternalStorageDirectory().getPath() + File.separator+"DCIM"+ File.separator+"Camera";
        // 视频保存路径
        File appDir = new File(destFileDir);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // The substring starts at the last "/", so the slash becomes the separator between the
        // folder and the file name.
        String destFileName = destFileDir + url.substring(url.lastIndexOf("/"), url.length());
        if (!destFileName.endsWith(".mp4")) {
            destFileName = destFileName + ".mp4";
        }
        File file = new File(destFileName);
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在下载中...");
        progressDialog.show();
        //开启一个新线程下载
        String destFileName2 = destFileName;
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadFile(entity.getAddressUrl(), destFileName2, progressDialog);
            }
        }).start();
    }

    /**
     * Runs on the worker thread. It streams the URL into the file in 1 KB chunks until read
     * returns -1, then asks the media scanner to index the file. The result toast and the dialog
     * dismissal are posted to the UI thread.
     */
    private void downloadFile(String url, String destFileName, ProgressDialog progressDialog) {
        boolean partial = false;
        try {
            URL httpUrl = new URL(url);
            InputStream is = httpUrl.openConnection().getInputStream();
            try {
                byte[] buffer = new byte[1024];
                OutputStream os = new FileOutputStream(destFileName);
                // Marks that a file now exists on disk; it is reset only after the copy completes,
                // so a failure in between deletes the incomplete file.
                partial = true;
                try {
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    os.close();
                }
                partial = false;
            } finally {
                is.close();
            }

            //扫描本地相册
            File file = new File(destFileName);
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(file));
            mActivity.sendBroadcast(scanIntent);

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtils.showNormalShort(mActivity, "下载成功");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (partial) {
                new File(destFileName).delete();
            }
            // 下载失败时关闭不可取消的进度框
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtils.showNormalShort(mActivity, "下载失败");
                }
            });
        }
    }

    /**
     * These getters expose the cover image, the video container and the like icon to code outside
     * this fragment.
     */
    public ImageView getCoverImage() {
        return ivCoverImg;
    }

    public FrameLayout getContainer() {
        return mContainer;
    }
    public ImageView getPraiseIcon() {
        return mIvPraise;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears both effects when the view is torn down, so a recreated view can start the
        // animation again.
        if (particleEffect != null) {
            particleEffect.cancel();
            particleEffect = null;
        }
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }

    }
}
