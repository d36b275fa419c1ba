/*
 * Shows one promoted video, taken from the hosting activity's intent, with actions to play it,
 * like or unlike it, open its comments, share it and submit a shooting request. initView binds the
 * item, then creates the presenter and the dialog the presenter later shows through showDialog.
 * Click handlers call the presenter, and its callbacks update the item in place and refresh the
 * like count and icon. Playback is ended on back press and released when the fragment pauses.
 */
package com.calnelia.dcw.view.main.video.promotion;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.main.VideoPromoteBean;
import com.calnelia.dcw.fresh.mine.order.OrderDialogFactory;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.main.point.VideoCommentFragment;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.bean.SHARE_MEDIA;

@Route(path = "/video/promotion/VideoPromoteDetailFragment")
public class VideoPromoteDetailFragment extends BaseNoLazyFragment implements VideoPromotionContract.View2 {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_belong)
    TextView tvBelong;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_reply_num)
    TextView tvReplyNum;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_shoot)
    TextView tvShoot;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_duang)
    TextView tvDuang;

    /**
     * Read from the intent extra "bean"; while it is null, playing, praising and opening comments
     * do nothing.
     */
    private VideoPromoteBean.VideoPromoteItemBean videoItem;
    private VideoPromotionContract.Presenter presenter;

    private Dialog dialog;
    /**
     * Used as the share id; it is set only in initToolBar and only if videoItem is already bound
     * at that point, otherwise sharing sends an empty string.
     */
    String videoId="";

    /**
     * Target type sent with every praise and cancel request.
     */
    private String targetType="VIDEO";

    @Override
    protected int setLayoutId() {
        return R.layout.fm_video_promote_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(v -> onBackClick(v));
        mToolbarTitle.setText("");
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.drawable.ic_fresh_share);
        if(videoItem!=null&& !TextUtils.isEmpty(videoItem.id)){
            videoId=videoItem.id;
        }
        mToolbarImage.setOnClickListener(v->onShareClick(v));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }
    private void onShareClick(View v) {

        // A completed share is reported back with the same id and share key; start, error and
        // cancel are ignored.
        ShareUtil.getInstance().getInformation(getActivity(), "cloud_promotion_detail_share" ,videoId, ComplianceHelper.getInstance().getDefaultShareKeys(), new ShareUtil.OnShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ShareUtil.getInstance().ShareSccess(getActivity(), videoId, "cloud_promotion_detail_share");
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }

        });

    }


    @Override
    protected void initView() {
        super.initView();
        // The presenter and dialog must exist before any click or presenter callback arrives,
        // since requestShoot, playVideo, togglePraise and showDialog use them.
        bindVideoItem();
        initPresenter();
        initDialog();
    }

    private void initPresenter() {
        // Created once; a repeated initView keeps the existing presenter.
        if (presenter==null) presenter=new PromotionDelegate(this);
    }

    private void initDialog() {
        final OrderDialogFactory factory = new OrderDialogFactory(mActivity);
        // The dialog is kept for showDialog, and any click the factory reports dismisses it if it
        // is showing.
        dialog=factory.showWantRecordDialog();
        factory.setClickListener(v -> dismissDialog(v));
    }

    private void dismissDialog(View v) {
        if (dialog.isShowing()) dialog.dismiss();
    }

    private void bindVideoItem() {
        videoItem= (VideoPromoteBean.VideoPromoteItemBean) getActivity().getIntent().getSerializableExtra("bean");
        if (videoItem==null) return;
        tvTitle.setText(videoItem.title);
        tvBelong.setText(videoItem.userDesc);
        tvShareNum.setText(videoItem.likeNum);
        tvPlayNum.setText(videoItem.browse);
        tvReplyNum.setText(videoItem.commentNum);
        tvDesc.setText(videoItem.descriptionStr);
        tvDuang.setText(videoItem.effect);
        GlideHelper.getInstance().loadImage(mActivity,videoItem.headImgUrl,ivImg,R.drawable.bg_default_banner);
        //动态设置宽高属性
        int[] wh= SysUtils.getScreenSize(mActivity);
        // Cover height is 42% of screen width, as in the list rows.
        ivImg.setLayoutParams(new RelativeLayout.LayoutParams(wh[0],(int)(wh[0]*0.42)));
        // The highlighted heart appears only when the flag is exactly "1"; null, empty or any
        // other value shows the plain icon.
        ivZan.setImageResource(StringUtils.isEmpty(videoItem.isDianZan)||!videoItem.isDianZan.equals("1")?R.drawable.icon_video_like:R.mipmap.ic_heart_list_select);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.iv_play, R.id.ll_play, R.id.ll_praise, R.id.ll_reply, R.id.tv_shoot})
    public void onViewClicked(View view) {
        // The play icon and the play row start the same playback.
        switch (view.getId()) {
            case R.id.iv_play:
            case R.id.ll_play:
                playVideo();
                break;
            case R.id.ll_praise:
                togglePraise();
                break;
            case R.id.ll_reply:
                openComments();
                break;
            case R.id.tv_shoot:
                requestShoot();
                break;
        }
    }

    /**
     * 提交申领，未登录时跳转登录页
     */
    public void requestShoot() {

        // No stored user, or a stored null, sends the user to the login route and no request is
        // made.
        if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")||Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key")==null){
            ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
            return;
        }

        UserBean userBean=(UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        // A user without userInfoDTO has no phone number to submit, so a toast is shown instead.
        if (userBean.userInfoDTO==null){
            ToastUtils.showNormalShort(mActivity,"无用户信息");
            return;
        }
        //提交申领
        presenter.requestShoot(userBean.userInfoDTO.phoneNo);

    }


    private void playVideo() {
        if (videoItem==null) return;

        // Registration id source: without a stored user the guest token is used, with one the
        // private token; a non-empty JPush registration ID then replaces either, and the empty
        // string stays if none exists.
        String registrationId="";
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key")==null){
            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")){
                registrationId=(String)Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
            }
        }else {
            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")){
                registrationId=(String)Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
            }
        }
        registrationId=TextUtils.isEmpty(JPushInterface.getRegistrationID(mActivity))?registrationId:JPushInterface.getRegistrationID(mActivity);
        String userId=TextUtils.isEmpty(videoItem.userDesc)?"":videoItem.userDesc;
        String id=TextUtils.isEmpty(videoItem.id)?"":videoItem.id;
        String videoPlatformType=TextUtils.isEmpty(videoItem.type)?"":videoItem.type;//视频平台类型
        String videoName=TextUtils.isEmpty(videoItem.remark)?"":videoItem.remark;///视频播放的时候放视频名字
        String videoUrl=TextUtils.isEmpty(videoItem.addressUrl)?"":videoItem.addressUrl;///视频地址

        String platformVideoId=TextUtils.isEmpty(videoItem.souce)?"":videoItem.souce;//这个是来自不同平台视频id的对应关系
        String studentId=videoItem.userId;
        // The play record below is submitted before playback starts, so it is sent even when the
        // user then cancels the non-WiFi prompt; empty strings fill the unused arguments.
        String deviceType="app";
        //提交播放记录
        presenter.submitPromotion(registrationId,userId, id,videoPlatformType,"",videoName,videoUrl,"","",deviceType,platformVideoId,studentId);

        //播放
        if (NetworkUtils.isWifiActive(getActivity())) {
            // On WiFi the player opens at once in full screen with the video URL and title.
            JZVideoPlayerStandard.startFullscreen(mActivity, JZVideoPlayerStandard.class, videoItem.addressUrl, videoItem.title);
        }else {
            // Off WiFi, playback starts only from the confirm button; closing just dismisses the
            // dialog.
            final ConfirmDialogHelper confirm = new ConfirmDialogHelper(getActivity());
            confirm.show("检测到您未处于WIFI状态","","继续","取消");
            confirm.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                @Override
                public void onConfirmClick() {
                    confirm.dismiss();
                    JZVideoPlayerStandard.startFullscreen(mActivity, JZVideoPlayerStandard.class, videoItem.addressUrl, videoItem.title);
                }

                @Override
                public void onCloseClick() {
                    confirm.dismiss();
                }
            });
        }

    }

    private void togglePraise() {
        if (videoItem==null) return;
        // Anything other than "1", including null or empty, counts as not yet liked and sends a
        // praise request; "1" sends a cancel.
        final String isPraised=videoItem.isDianZan;
        //先根据是否已点赞成功来判断是否有赞的标识
        if (StringUtils.isEmpty(isPraised)) {
            presenter.requestPraise(videoItem.id,targetType);
        }else {
            if (isPraised.equals("1")){
                presenter.cancelPraise(videoItem.id,targetType);
            }else {
                presenter.requestPraise(videoItem.id,targetType);
            }
        }
    }

    private void openComments() {
        if (videoItem==null) return;
        // The comment sheet receives the video id under "videoId" and is shown as a child dialog
        // fragment.
        Bundle mBundle = new Bundle();
        //传入视频id
        mBundle.putSerializable("videoId", videoItem.id);
        VideoCommentFragment mMyBottomSheetDialogFragment=new VideoCommentFragment();
        mMyBottomSheetDialogFragment.setArguments(mBundle);
        mMyBottomSheetDialogFragment.show(getChildFragmentManager(), "dialog");
    }


    @Override
    public void showDialog() {
        // dialog is null until initDialog has run, so an earlier call shows nothing.
        if (dialog!=null){
            dialog.show();
        }
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void showPromoteList(VideoPromoteBean result) {

    }

    @Override
    public void onLikeSuccess(int id) {

    }

    @Override
    public void onPraiseSuccess() {
        // Toggles the flag: null, empty or "0" becomes "1", anything else "0"; the count is then
        // always raised by one, "12" to "13", and an unparseable count becomes "1".
        final String isPraised=videoItem.isDianZan;
        videoItem.isDianZan=(StringUtils.isEmpty(isPraised)||isPraised.equals("0"))?"1":"0";
        int number=0;
        try {
            number=Integer.parseInt(videoItem.likeNum)+1;
            videoItem.likeNum=String.valueOf(number);
        }catch (Exception e){
            videoItem.likeNum=String.valueOf(1);
        }
        // The like count is shown in tv_share_num.
        tvShareNum.setText(videoItem.likeNum);
        ivZan.setImageResource(videoItem.isDianZan.equals("1")?R.mipmap.ic_heart_list_select:R.drawable.icon_video_like);
    }

    @Override
    public void onCancelPraiseSuccess() {
        // Cancel forces the flag to "0" and lowers the count, "13" to "12"; an unparseable count
        // becomes "0".
        videoItem.isDianZan="0";
        int number=0;
        try {
            number=Integer.parseInt(videoItem.likeNum)-1;
            videoItem.likeNum=String.valueOf(number);
        }catch (Exception e){
            videoItem.likeNum=String.valueOf(0);
        }
        tvShareNum.setText(videoItem.likeNum);
        // With the flag just set to "0", this picks the plain like icon.
        ivZan.setImageResource(videoItem.isDianZan.equals("1")?R.mipmap.icon_video_black_heart:R.drawable.icon_video_like);
    }

    @Override
    public void onUnlikeSuccess(int id) {

    }

    @Override
    public void onPraiseRepeated() {
        // A repeated praise is answered by opening the login route.
        ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void onBackPressed() {
        // When backPress() returns true, the back press is consumed and the fragment stays.
        if (JZVideoPlayer.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing all players stops any video still playing when the fragment leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }

}
