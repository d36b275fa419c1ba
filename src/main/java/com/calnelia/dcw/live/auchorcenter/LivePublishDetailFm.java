/*
 * Shows a live-stream preview page: it reads a "recordId" argument, loads the preview detail and
 * the anchor's live status, and fills in the anchor name and avatar, cover image, expandable
 * description, start time with a countdown, and follow button. initData creates the loader and
 * then calls getData before getAnchorStatus, because getData assigns liveNoticeId synchronously
 * and the status request is skipped without it. The status reply decides which confirm dialog, if
 * any, appears. Follow state is held in isFollow and mLivePublishDetail.follow, and it spreads
 * through FocusChangedEvent, LiveFocus and the anchor dialog's setIsFocus callback. The countdown
 * timer is created in setData and cancelled in onResume when the activity is finishing, and in
 * onDestroyView.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.minovik.module_compliance.ConfirmCallback;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.live.LiveAnchorStatus;
import com.calnelia.dcw.bean.live.LivePublishDetail;
import com.calnelia.dcw.live.dialog.LiveAnchorPersonalInfoDialogFragment;
import com.calnelia.dcw.live.dialog.LiveShareNoticeDialog;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path; implementing the anchor dialog's listener lets follow
 * changes made in that dialog reach setIsFocus.
 */
@Route(path = "/dcw/live/LivePublishDetailFm")
public class LivePublishDetailFm extends BaseNoLazyFragment implements LiveAnchorPersonalInfoDialogFragment.ClickFocuListener {
    @BindView(R.id.clos)
    ImageView mClos;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.day)
    TextView mDay;
    @BindView(R.id.hour)
    TextView mHour;
    @BindView(R.id.fen)
    TextView mFen;
    @BindView(R.id.second)
    TextView mSecond;
    @BindView(R.id.layout_discount_time)
    LinearLayout mLayoutDiscountTime;
    @BindView(R.id.frame_discount)
    FrameLayout mFrameDiscount;
    @BindView(R.id.layout_user)
    LinearLayout mLayoutUser;
    @BindView(R.id.goods_img)
    ImageView mGoodsImg;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.tv_up)
    TextView mTvUp;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.follow)
    TextView mFollow;
    @BindView(R.id.defult)
    TextView mDefult;
    @BindView(R.id.down_end)
    TextView mDownEnd;
    @BindView(R.id.live_share)
    ImageView mLiveShare;
    @BindView(R.id.live_share_france)
    TextView mLiveShareFrance;
    @BindView(R.id.constraint_share)
    ConstraintLayout mConstraintShare;
    @BindView(R.id.top_view)
    View mTopView;
    private VideoMusicLoader mNewMainLoader;

    /**
     * Background given to the description block while it is expanded; read once in initView.
     */
    private int contentBgColor;
    /**
     * Countdown to the broadcast start; created in setData, cancelled and set to null in onResume
     * when the activity is finishing and in onDestroyView.
     */
    private TimeCount mTimeCount;
    /**
     * Taken from the "recordId" argument in getData; stays null when that argument is missing or
     * empty, and getAnchorStatus then returns early.
     */
    private String liveNoticeId;
    /**
     * Built lazily on first avatar tap and kept, so it holds the detail bean passed at that first
     * creation.
     */
    private LiveAnchorPersonalInfoDialogFragment mLiveAnchorPersonalInfoDialogFragment;
    //是否关注
    private boolean isFollow = false;
    private LiveShareNoticeDialog mLiveShareNoticeDialog;
    /**
     * Filled by setData; handleFollow does nothing while it is empty, so follow taps before the
     * detail arrives are ignored.
     */
    private String anchorUserId;
    private LivePublishDetail mLivePublishDetail;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView serves as the title bar so content sits below the status bar, which is tinted
        // with the live black colour at alpha 0.2.
        mImmersionBar.titleBar(mTopView).statusBarColor(R.color.color_live_black, 0.2f).init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_publish_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Rounded translucent pill backgrounds; the radius is given in dp and converted to px for
        // this screen.
        mLayoutUser.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 23f), Color.parseColor("#33F6F6F6")));
        mFrameDiscount.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 20f), Color.parseColor("#33F6F6F6")));
        // Left-to-right purple gradient for the follow button; setFollow rebuilds the same
        // drawable when the state returns to not followed.
        mFollow.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 17f), new int[]{Color.parseColor("#D27CE4"), Color.parseColor("#8461F8")}, GradientDrawable.Orientation.LEFT_RIGHT));
        // Tag true means the next tap expands; onViewClicked casts this tag to boolean and flips
        // it, so it must be set before any click.
        mTvUp.setTag(true);
        mLayoutContent.setBackground(null);
        contentBgColor = getResources().getColor(R.color.color_live_content);
        // The share area stays hidden until setData has a loaded detail.
        mConstraintShare.setVisibility(View.GONE);
        if(mGoodsImg != null && mGoodsImg.getLayoutParams() != null){
            // Cover spans the full screen width at a 375:300 ratio, e.g. 1080 px wide gives 1080 *
            // 300 / 375 = 864 px tall.
            mGoodsImg.getLayoutParams().width = SysUtils.getScreenSize(getActivity())[0];
            mGoodsImg.getLayoutParams().height = (int) (mGoodsImg.getLayoutParams().width * 300f/375f) ;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mNewMainLoader = new VideoMusicLoader();
        // Must precede getAnchorStatus, since getData sets liveNoticeId before subscribing; the
        // first status check runs without the loading indicator.
        getData();
        getAnchorStatus(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops the countdown when the activity is finishing so ticks no longer update this page.
        if (getActivity().isFinishing() && mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView so no further tick reaches this fragment's views.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        super.onDestroyView();
    }
    @OnClick({R.id.clos, R.id.layout_user, R.id.follow, R.id.tv_up, R.id.icon, R.id.down_end, R.id.constraint_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_up:
                //true 时展开全文，false 时收起为两行
                boolean expand = (boolean) mTvUp.getTag();
                if (expand) {
                    mLayoutContent.setBackgroundColor(contentBgColor);
                    mContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    mLayoutContent.setBackground(null);
                    mContent.setMaxLines(2);
                }
                mTvUp.setTag(!expand);
                // The label names the next action: after expanding it reads "收起", after collapsing
                // it reads "展开".
                mTvUp.setText(expand ? "收起" : "展开");
                break;
            case R.id.clos:
                getActivity().finish();
                break;
            //分享
            case R.id.constraint_share:
                hanldeShareEvent();
                break;
            case R.id.layout_user:
            case R.id.icon:
                //弹出主播详情弹框展示信息
                clickAnchorAvatar();
                break;
            case R.id.follow:
                //关注/取消关注
                handleFollow(isFollow ? "cancel" : "attention");
                break;
            //到时间刷新
            case R.id.down_end:
                // down_end only becomes visible in TimeCount.onFinish; this re-queries the status
                // with loading shown, so the dialog reports whether the anchor has gone live.
                getAnchorStatus(true);
                break;
            default:
                break;
        }
    }

    /**
     * 处理分享按钮的事件
     */
    private void hanldeShareEvent() {
        //请求分享平台权限
        ComplianceHelper.getInstance().requestShareMediaBatch(getActivity(), new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN_CIRCLE}, ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"), new ConfirmCallback() {
            // Runs only after ComplianceHelper confirms the WeChat Moments share request; onCancel
            // does nothing.
            @Override
            public void onConfirm() {
                //初始化分享界面
                if(mLiveShareNoticeDialog == null){
                    // Created once with the liveNoticeId current at that moment; later taps reuse
                    // this instance.
                    mLiveShareNoticeDialog = new LiveShareNoticeDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("liveNoticeId",liveNoticeId);
                    mLiveShareNoticeDialog.setArguments(bundle);
                }
                // A second tap while the dialog is attached dismisses it, so the share button
                // toggles it.
                if (mLiveShareNoticeDialog.isAdded()) {
                    mLiveShareNoticeDialog.dismiss();
                } else {
                    mLiveShareNoticeDialog.show(mActivity.getFragmentManager(), "liveNoticeshare");
                }
            }
            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * 获取公告详情
     */
    private void getData() {
        // A missing or empty recordId leaves liveNoticeId null, only shows a toast, and loads
        // nothing.
        if (getArguments() != null && getArguments().containsKey("recordId") &&
                !TextUtils.isEmpty(getArguments().getString("recordId"))) {
            this.liveNoticeId = getArguments().getString("recordId");
            RxHelper.toSubscribe(LiveLoader.getInstance().getNoticeDetail(liveNoticeId), new LoadingSubscriber(getActivity()) {

                @Override
                protected void _onNext(Object data) {
                    // Any reply that is not a LivePublishDetail is ignored and the page keeps its
                    // empty state.
                    if(data != null && data instanceof LivePublishDetail){
                        LivePublishDetail bean = (LivePublishDetail) data;
                        mLivePublishDetail = bean;
                        setData();
                    }
                }
            },true);
        } else {
            toast("预告 id 不能为空");
        }
    }

    /**
     * 关注或者取消关注
     */
    private void handleFollow(final String type) {
        if (TextUtils.isEmpty(anchorUserId)) {
            return;
        }
        // With no user info stored under this Hawk key, the login screen opens and no request is
        // sent.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return;
        }
        // type is "attention" to follow or "cancel" to unfollow, chosen in onViewClicked from
        // isFollow.
        RxHelper.toSubscribe(mNewMainLoader.updateAttention(anchorUserId, type), new LoadingSubscriber(getActivity()) {

            @Override
            protected void _onNext(Object data) {
                focusSuccess(type);
            }

            @Override
            protected void _onError(String message, String code, boolean showToast) {
                // An error whose message is exactly "detail is null" is handled as a successful
                // change.
                if (message.equals("detail is null")) {
                    focusSuccess(type);
                } else {
                    super._onError(message, code, showToast);
                }
            }

            @Override
            protected void _onError(String message, String code) {
                // Code "1020" gets no default error handling; every other code falls through to
                // the superclass.
                if (code.equals("1020")) {
                } else {
                    super._onError(message, code);
                }
            }
        }, true);
    }





    /**
     * 获取直播的状态
     */
    private void getAnchorStatus(boolean showLoading){
        // Skipped before initData has created the loader, or when no notice id was given.
        if(mNewMainLoader == null || TextUtils.isEmpty(liveNoticeId)){return;}
        RxHelper.toSubscribe(LiveLoader.getInstance().getAnchorStatus(liveNoticeId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                // Only a LiveAnchorStatus reply is passed on to handleShare, which picks the
                // dialog.
                if(data != null && data instanceof LiveAnchorStatus){
                    handleShare((LiveAnchorStatus) data);
                }
            }
        },showLoading);

    }


    private void setData() {
        if (mLivePublishDetail == null) {
            return;
        }
        // Sharing is offered only once a detail exists, since the share dialog needs liveNoticeId.
        mConstraintShare.setVisibility(View.VISIBLE);
        anchorUserId = mLivePublishDetail.anchorUserId;
        if (!TextUtils.isEmpty(mLivePublishDetail.userName)) {
            mName.setText(mLivePublishDetail.userName);
        }
        if (!TextUtils.isEmpty(mLivePublishDetail.userHeadImg)) {
            GlideHelper.getInstance().loadImageCircle(this,mLivePublishDetail.userHeadImg, mIcon,R.drawable.live_user_im);
        }
        if(!TextUtils.isEmpty(mLivePublishDetail.headImg)){
            GlideHelper.getInstance().loadImage(this,mLivePublishDetail.headImg, mGoodsImg,R.drawable.bg_crowd);
        }
        // 是否关注
        if (mLivePublishDetail.follow != null) {
            // follow is a nullable Boolean; null keeps the current isFollow, which starts false.
            isFollow = mLivePublishDetail.follow;
        }
        setFollow(isFollow);
        if (!TextUtils.isEmpty(mLivePublishDetail.title)) {
            mContent.setText(mLivePublishDetail.title);
            //显示展开
            mContent.post(new Runnable() {
                @Override
                public void run() {
                    // Only text longer than two lines is collapsed and given the expand toggle.
                    if (mContent.getLineCount() > 2) {
                        mContent.setMaxLines(2);
                        mTvUp.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        String startTime="";
        // A numeric start time (epoch ms) drives the countdown; e.g. 90,000 ms ahead gives 90
        // one-second ticks, and a past time makes CountDownTimer call onFinish at once.
        if(DateHelper.isValidLong(mLivePublishDetail.startTime)){
            long time = Long.valueOf(mLivePublishDetail.startTime);
            mTimeCount = new TimeCount(time - System.currentTimeMillis(), 1000L);
            mTimeCount.start();
            startTime = SysUtils.formateDateFive(time);
        }else{
            // A non-numeric value is shown as given, with no countdown.
            startTime = mLivePublishDetail.startTime;
        }
        // "开播" is appended only when there is a time to show.
        startTime =TextUtils.isEmpty(startTime) ? "":startTime+"开播";
        mTitle.setText(startTime);
    }

    @Override
    public void setIsFocus(boolean focus) {
        setFollow(focus);
    }

    /**
     * Any type other than "attention" is treated as unfollow; the posted event is the one
     * LiveFocus handles to refresh the button.
     */
    private void focusSuccess(String type) {
        if (type.equals("attention")) {
            toast("关注成功!");
            isFollow = true;
        } else {
            toast("取消关注成功!");
            isFollow = false;
        }
        com.calnelia.framework.event.EventBus2.post(new EventMessages.FocusChangedEvent(isFollow));
    }

    private void setFollow(boolean focus) {
        // Views may already be unbound when an event or dialog callback arrives.
        if(mFollow == null){return;}
        if(mLivePublishDetail != null){
            // Keeps the bean's flag in step with the button, since the anchor dialog is created
            // from this bean.
            mLivePublishDetail.follow = focus;
        }
        // Text and gradient are reset only when not following; when following, the button is
        // hidden instead.
        if (!focus) {
            mFollow.setText("关注");
            mFollow.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 17f), new int[]{Color.parseColor("#D27CE4"), Color.parseColor("#8461F8")}, GradientDrawable.Orientation.LEFT_RIGHT));
            mFollow.setTextColor(getResources().getColor(R.color.white));
        }
        mFollow.setVisibility(focus ? View.GONE:View.VISIBLE);
    }

    private void clickAnchorAvatar() {
        if (mLivePublishDetail == null) {
            return;
        }
        // Created once with the detail as it is now; later taps only toggle this same instance.
        if (mLiveAnchorPersonalInfoDialogFragment == null) {
            mLiveAnchorPersonalInfoDialogFragment = new LiveAnchorPersonalInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LivePublishDetailBean", mLivePublishDetail);
            mLiveAnchorPersonalInfoDialogFragment.setArguments(bundle);
            mLiveAnchorPersonalInfoDialogFragment.setClickFocuListener(this);
        }
        // Tapping the avatar while the dialog is attached closes it.
        if (mLiveAnchorPersonalInfoDialogFragment.isAdded()) {
            mLiveAnchorPersonalInfoDialogFragment.dismiss();
        } else {
            mLiveAnchorPersonalInfoDialogFragment.show(getActivity().getFragmentManager(), "liveAnchorPersonal");
        }
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                int day = DateHelper.getDay(millisUntilFinished);
                int hour = DateHelper.getHour2(millisUntilFinished);
                int minute = DateHelper.getMinute(millisUntilFinished);
                int second = DateHelper.getSecond(millisUntilFinished);

                if (day == 0) {
                    mDay.setText("00");
                } else if (day < 10) {
                    mDay.setText("0" + day);
                } else {
                    mDay.setText("" + day);
                }
                if (hour == 0) {
                    mHour.setText("00");
                } else if (hour < 10) {
                    mHour.setText("0" + hour);
                } else {
                    mHour.setText("" + hour);
                }
                if (minute == 0) {
                    mFen.setText("00");
                } else if (minute < 10) {
                    mFen.setText("0" + minute);
                } else {
                    mFen.setText("" + minute);
                }
                if (second == 0) {
                    mSecond.setText("00");
                } else if (second < 10) {
                    mSecond.setText("0" + second);
                } else {
                    mSecond.setText("" + second);
                }
            } catch (Exception e) {
                ErrorLogger.logError(this, e);
            }
        }

        @Override
        public void onFinish() {
            try {
                mDay.setText("00");
                mHour.setText("00");
                mFen.setText("00");
                mSecond.setText("00");
                mLayoutDiscountTime.setVisibility(View.GONE);
                mDownEnd.setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 处理主播的直播信息
     * @param bean
     */
    private void handleShare(LiveAnchorStatus bean) {
        // A reply without a status shows nothing.
        if (bean == null || TextUtils.isEmpty(bean.status)) {
            return;
        }
        //直播的状态
        switch (bean.status) {
            case "NOT_LIVE": // 未开始直播
                //显示对话dialog
                showExitInfoDialog(true, false);
                break;
            case "DELETE": // 直播预告被删除
                showExitInfoDialog(true, true);
                break;
            // No dialog; the countdown keeps running toward the start time.
            case "NOT_START": // 未到直播开始时间
                break;
            // The record id is carried to the dialog so "观看" can open that broadcast.
            case "LIVE": // 正在直播状态
                showExitInfoDialog(false, false,bean.liveRecordId);
                break;
            default:
                break;
        }
    }


    /**
     * Used for the notice-only dialogs, which need no record id.
     */
    private void showExitInfoDialog(final boolean isExit, final boolean deleteAntor) {
        showExitInfoDialog(isExit, deleteAntor, "");
    }
    /**
     * isExit 是否退出
     * @param liveRecordId 直播id
     */
    private void showExitInfoDialog(final boolean isExit, final boolean deleteAntor, final String liveRecordId) {
        final ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(getActivity());
        if (isExit) {
            // The notice variants pass only a confirm label, while the live variant also passes a
            // cancel label.
            dialogHelper.show(deleteAntor ? "主播已删除该预告！" :"还未开始直播，请耐心等待主播开播", null, "确认", null);
        } else {
            dialogHelper.show("主播正在直播，快来观看吧！", null, "观看", "取消");
        }
        // The dialog cannot be cancelled, so the user must tap a button.
        dialogHelper.setCancelable(false);
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                if (dialogHelper != null) {
                    dialogHelper.dismiss();
                }
            }

            @Override
            public void onConfirmClick() {
                if (dialogHelper != null) {
                    dialogHelper.dismiss();
                }
                // Confirm opens the audience screen and closes this page when the anchor is live,
                // only closes the page for a deleted preview, and leaves NOT_LIVE on this page.
                if (!isExit) {
                    // greenChannel makes ARouter skip its interceptors for this navigation.
                    ARouter.getInstance().build("/live/zhibo/audience/LiveAudienceActivity").withString("liveRecordId", liveRecordId).greenChannel().navigation();
                    getActivity().finish();
                }else if(deleteAntor){
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Delivered on the main thread because setFollow changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LiveFocus(EventMessages.FocusChangedEvent event) {
        if (event != null) {
            // Updates the bean flag and the button only; isFollow is left unchanged.
            setFollow(event.isFocus);
        }
    }

}
