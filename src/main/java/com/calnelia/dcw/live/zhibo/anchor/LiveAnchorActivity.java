/*
 * Runs the anchor side of a phone-camera live broadcast, from the setup screen to the end-of-live
 * summary. The setup screen shows a camera preview and offers beauty settings, a cover upload and
 * a title. The start button only sends a start request. Its success stores the push URL and IM
 * credentials, switches the UI to the chat overlay and fetches room info. That fetch starts a
 * three-second countdown, and the countdown leads to permission checks, an IM login if needed and
 * stream pushing. Once pushing, the activity creates the chat room and connects a socket whose
 * count messages pass through a Handler. Those counts are rebroadcast to the room as custom
 * messages sharing one LoginInfo. Back, dialogs and room errors all end the broadcast through
 * stopTimer, stopPublish and the summary panel, and teardown happens in onPause only when
 * finishing.
 */
package com.calnelia.dcw.live.zhibo.anchor;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.application.DcLog;
import com.calnelia.dcw.bean.live.AnchorBringGoodsBean;
import com.calnelia.dcw.bean.live.AuchorCloseLiveBean;
import com.calnelia.dcw.bean.live.AuchorStartLiveBean;
import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.bean.live.AudienceInfo;
import com.calnelia.dcw.bean.live.GiftPoin;
import com.calnelia.dcw.bean.live.LoginInfo;
import com.calnelia.dcw.bean.live.TCSimpleUserInfo;
import com.calnelia.dcw.live.dialog.LiveAuchorCenterGoodsDialog;
import com.calnelia.dcw.live.dialog.LiveSharePicDialog;
import com.calnelia.dcw.live.liveroom.IMLVBLiveRoomListener;
import com.calnelia.dcw.live.livesocket.LiveSocketHelper;
import com.calnelia.dcw.live.livesocket.LiveSocketListener;
import com.calnelia.dcw.live.livesocket.bean.LiveRoomMsgBean;
import com.calnelia.dcw.live.livesocket.bean.LiveVirtualUserInfoBean;
import com.calnelia.dcw.live.livesocket.socketmanneger.LiveSocketService;
import com.calnelia.dcw.live.mvp.constract.LiveAnchorConstract;
import com.calnelia.dcw.live.mvp.constract.LiveAudienceConstract;
import com.calnelia.dcw.live.mvp.presenter.LiveAnchorPresenter;
import com.calnelia.dcw.live.mvp.presenter.LiveAudiencePresenter;
import com.calnelia.dcw.live.utils.TCUtils;
import com.calnelia.dcw.live.zhibo.audience.TCFrequeControl;
import com.calnelia.dcw.live.zhibo.beauty.BeautyPanel;
import com.calnelia.dcw.live.zhibo.beauty.BeautyParams;
import com.calnelia.dcw.live.zhibo.liveconstant.LiveConstants.LiveSocketConstant.LiveHandleMsg;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机摄像头直播
 * 具有IM功能的直播类，在原有直播类的基础上增加了聊天，点赞，弹幕功能。
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/live/zhibo/anchor/PhoneCameraAnchorActivity")
public class LiveAnchorActivity extends BaseLiveAnchorActivity implements LiveSocketListener,
   LiveAnchorConstract.ILiveAnchorView, LiveAudienceConstract.ILiveAudienceView, BeautyPanel
   .OnClickBeautyPanelEmpty {
	
	private static final String TAG = LiveAnchorActivity.class.getSimpleName();
	/**
	 * Handler message code that handleMsg posts when virtual-viewer data arrives; initHandle maps
	 * it to updataVirtualData.
	 */
	private static final int UPDATE_HEADER = 1;
	//IM服务的SDKAppID
	private static final int IMLVB_SDKAPPID = 0;
	
	private boolean isbindService;
	/**
	 * Assigned only in mServiceConnection after a binding completes, at which point the service
	 * gets this activity as its socket listener.
	 */
	private LiveSocketService mLiveSocketService;
	/**
	 * Latest real-count snapshot from the socket; handleMsg writes it and synchroRealData reads it
	 * when the Handler message arrives.
	 */
	private LiveRoomMsgBean mLiveRoomMsgBean;
	/**
	 * Latest virtual-viewer snapshot from the socket, consumed by updataVirtualData.
	 */
	private LiveVirtualUserInfoBean mLiveVirtualUserInfoBean;
	TCFrequeControl mLikeFrequeControl;
	UserBean mUserBean;
	private String tokenId = "";
	/**
	 * Keeps createRoom from running twice when the push callback fires again. A failure resets it
	 * to false so the status dialog's refresh can retry.
	 */
	private boolean isCreateRoomSuccess = false;
	/**
	 * Set when onStop pauses an active push, so onStart resumes only a push that was actually
	 * paused.
	 */
	private boolean isPauseSuccess = false;
	/**
	 * Set by closeLiveSuccess. Later stopPublish calls then skip the close request; destryResoce
	 * resets it.
	 */
	private boolean isCloseSuccess = false;
	/**
	 * Set after a successful exitRoom so stopPublish does not exit twice. A failed exit leaves it
	 * false so the next stopPublish tries again.
	 */
	private boolean isExitRoom = false;
	/**
	 * Counts 1101 push errors while live. Only the first one shows a toast.
	 */
	private int count = 0;
	long lastClickTime = 0L;
	long MIN_CLICK_DELAY_TIME = 1000L;
	
	/**
	 * The cast assumes the bound service returns a LiveSocketService.LiveServiceBind.
	 * Disconnection leaves mLiveSocketService as it was.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			LiveSocketService.LiveServiceBind binder = (LiveSocketService.LiveServiceBind) service;
			mLiveSocketService = binder.getLiveSocketService();
			mLiveSocketService.setLvieSocketListener(LiveAnchorActivity.this);
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};
	
	@BindView(R.id.anchor_video_view)
	TXCloudVideoView mTXCloudVideoView;
	
	@BindView(R.id.beautypanel)
	BeautyPanel mBeautypanel;
	
	@BindView(R.id.tv_startlive_beauty)
	TextView mTvBeauty;
	
	//心动主播
	@BindView(R.id.tv_enter)
	TextView mTvEnter;
	
	@BindView(R.id.iv_startlive_close)
	ImageView mIvStartliveClose;
	
	@BindView(R.id.iv_startlive_switchcamera)
	ImageView mIvStartliveSwitchcamera;
	
	@BindView(R.id.live_time)
	TextView mLiveTime;
	@BindView(R.id.numb_looke)
	TextView mNumbLooke;
	@BindView(R.id.numb_add)
	TextView mNumbAdd;
	@BindView(R.id.numb_love)
	TextView mNumbLove;
	@BindView(R.id.authentication_icon)
	CircleImageView mAuthenticationIcon;
	@BindView(R.id.rl_startlive_mode)
	RelativeLayout mRlStartliveMode;
	@BindView(R.id.rl_startlive_mode_container)
	RelativeLayout mRlStartliveModeContainer;
	@BindView(R.id.fl_end_live)
	FrameLayout mFlEndLive;
	
	@BindView(R.id.checkB)
	CheckBox mCheckBox;
	
	@BindView(R.id.cardview_addcover)
	CardView mCardViewAddCover;
	@BindView(R.id.ll_startlive_addcover)
	LinearLayout mLlStartliveAddcover;
	@BindView(R.id.iv_cover)
	ImageView mIvCover;
	@BindView(R.id.edt_live_title)
	EditText mEdtLiveTitle;
	
	@BindView(R.id.tv_start_live)
	TextView mTvStartLive;
	
	@BindView(R.id.fragment_container)
	FrameLayout mFragmentContainer;
	@BindView(R.id.start_down)
	TextView mStartDown;
	@BindView(R.id.layout_start_down)
	FrameLayout mLayoutStartDown;
	//美颜面板开关
	boolean isOpenBeauty = false;
	//是否开始直播
	boolean isStartLive = false;
	//是否是跳转到直播结果页面
	boolean isJumpResult = false;
	
	String mRoomId = "";//房间id
	String mUserName = "";//用户名
	String mUserId = "";//用户id
	String mLevel = "";//用户等级
	String mLevelName = "";//用户等级名称
	String mCoverImg = "";//封面图
	String mAvatar = "";//头像
	String mEdtLiveTitleStr = "";//标题
	String mLiveRecordId = "";//直播id(主播创建直播间,返回直播id)
	String mAuchorId = "";//主播id
	String mLivePushStreamUrl = "";//直播推流地址
	String mHotPushGoodsImg = "";//热推商品图
	String mLiveCoverImg = "";//主播头像
	/**
	 * Filled by ARouter.inject in initView and false when the extra is missing. True hides the
	 * apply-for-selling entry and lets clickGoodsWindow open the goods dialog.
	 */
	@Autowired(name = "ableSellGoods")
	boolean mAbleSellGoods = false;
	String mHotPushGoodsId = "";//热推商品id
	
	@BindView(R.id.layout_agreen)
	LinearLayout mLayoutAgreen;//直播协议
	
	@BindView(R.id.ll_bring_goods)
	LinearLayout mLlBringGoods;//我要带货按钮
	
	/**
	 * One shared LoginInfo serves as both the IM login payload and the envelope for every custom
	 * room message. Each sender overwrites cmd, msg and userName before sending, so those fields
	 * only hold the last message.
	 */
	LoginInfo mLoginInfo;//登陆信息
	LiveAnchorPresenter mLiveAnchorPresenter;
	LiveAudiencePresenter mLiveAudiencePresenter;
	
	TXBeautyManager mTXBeautyManager;
	LiveSharePicDialog mLiveSharePicDialog;//直播分享
	LiveAuchorCenterGoodsDialog mLiveAuchorCenterGoodsDialog;//带货弹窗
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	protected void initView() {
		// Injection follows the base setup and must happen before the mAbleSellGoods check further
		// down; otherwise that check sees the default false.
		super.initView();
		//组件注册
		ARouter.getInstance().inject(this);
		getStatusBarHeight(getActivity());
		// Without a cached user, name, id and cover stay empty strings. The title then becomes
		// just "正在直播", and startLiveClick refuses to start until a cover is uploaded.
		if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
		   && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
			mUserBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
			// The nickname is preferred. Otherwise the DTO userName is used, and the name stays ""
			// if there is no DTO.
			if (!TextUtils.isEmpty(mUserBean.nickName)) {
				mUserName = mUserBean.nickName;
			} else {
				mUserName = mUserBean.getUserInfoDTO() != null ? mUserBean.getUserInfoDTO().userName : mUserName;
			}
			mUserId = mUserBean.getUserInfoDTO() != null ? mUserBean.getUserInfoDTO().userName : mUserId;
			tokenId = mUserBean.tokenId;
			// The head image serves as both cover and avatar. Without one, both fall back to the
			// same default image.
			if (mUserBean.userInfoDTO != null && !TextUtils.isEmpty(mUserBean
			   .userInfoDTO.headImg)) {
				mCoverImg = mUserBean.userInfoDTO.headImg;
				mAvatar = mUserBean.userInfoDTO.headImg;
			} else {
				mCoverImg = "https://cdn.liveapp.example/live_default.png";
				mAvatar = "https://cdn.liveapp.example/live_default.png";
			}
		}
		GlideHelper.getInstance().loadImage(this, mCoverImg, mIvCover);
		mEdtLiveTitle.setText(mUserName + "正在直播");
		mLoginInfo = new LoginInfo();
		
		// Initial state: preview and setup controls visible, chat overlay hidden but keeping its
		// space, end panel and beauty panel gone.
		mTXCloudVideoView.setVisibility(View.VISIBLE);
		mFragmentContainer.setVisibility(View.INVISIBLE);
		mRlStartliveModeContainer.setVisibility(View.VISIBLE);
		mFlEndLive.setVisibility(View.GONE);
		mBeautypanel.setVisibility(View.GONE);
		
		mLiveRoom.startLocalPreview(true, mTXCloudVideoView);
		// Default BeautyParams values are applied to the room's beauty manager before the panel
		// receives it, so the panel starts from the same settings.
		BeautyParams beautyParams = new BeautyParams();
		mTXBeautyManager = mLiveRoom.getBeautyManager();
		mTXBeautyManager.setBeautyStyle(beautyParams.mBeautyStyle);
		mTXBeautyManager.setBeautyLevel(beautyParams.mBeautyLevel);
		mTXBeautyManager.setWhitenessLevel(beautyParams.mWhiteLevel);
		mTXBeautyManager.setRuddyLevel(beautyParams.mRuddyLevel);
		mBeautypanel.setBeautyManager(mTXBeautyManager);
		mBeautypanel.setOnClickBeautyPanelEmpty(this);
		// The anchor presenter handles start, close and the selling application; the audience
		// presenter is used only to fetch room info.
		mLiveAnchorPresenter = new LiveAnchorPresenter(this);
		mLiveAudiencePresenter = new LiveAudiencePresenter(this);
		
		mCheckBox.setChecked(false);
		//显示我要带货
		if(mAbleSellGoods){
			mLlBringGoods.setVisibility(View.GONE);
		}else{
			mLlBringGoods.setVisibility(View.VISIBLE);
		}
		mLiveRoom.setCameraMuteImage(BitmapFactory.decodeResource(getResources(), R
		   .drawable.pause_publish));
	}
	
	/**
	 * 获取手机状态栏高度，并设置顶部边距
	 */
	public void getStatusBarHeight(Context context) {
		try {
			Resources resources = context.getResources();
			int statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height",
			   "dimen", "android"));
			if (mRlStartliveMode != null && statusBarHeight > 0) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout
				   .LayoutParams) mRlStartliveMode.getLayoutParams();
				layoutParams.setMargins(0, statusBarHeight, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Pauses only once live. The flag tells onStart that there is a push to resume.
		if (mLiveRoom != null && isStartLive) {
			isPauseSuccess = true;
			mLiveRoom.onPausePusher();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//退出页面资源释放
		destryResoce();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (mLiveRoom != null && isStartLive && isPauseSuccess) {
			mLiveRoom.onResumePusher();
		}
	}
	
	@OnClick({R.id.tv_start_live, R.id.tv_startlive_beauty, R.id.tv_enter, R.id.iv_startlive_switchcamera, R.id.iv_startlive_close,
	   R.id.cardview_addcover,R.id.live_agreement,R.id.ll_bring_goods})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_start_live://开始直播
				startLiveClick();
				break;
			case R.id.iv_startlive_close:
				finish();
				break;
			case R.id.tv_startlive_beauty:
				// Each tap flips the flag, and clickBeauty shows or hides the panel to match.
				isOpenBeauty = !isOpenBeauty;
				clickBeauty();
				break;
			case R.id.tv_enter:
				//进入心动主播页面
				ARouter.getInstance().build("/core/SingleFragmentActivity")
				   .withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorCenterMainFm")
				   .navigation();
				// Leaves the broadcast screen after navigating to the anchor-center page.
				finish();
				break;
			case R.id.iv_startlive_switchcamera:
				mLiveRoom.switchCamera();
				break;
			case R.id.cardview_addcover://添加封面
				// Request code 1 ties the picker's result to the cover upload in onActivityResult.
				// A denied permission does nothing.
				PermissionHelper.requesPermission(this, getSupportFragmentManager(),
				   "permission_type_image", new CallBack() {
					   @Override
					   public void onSuccess(Object o) {
						   ARouter.getInstance().build("/me/util/CommonPictureSelectActivity")
							  .navigation(getActivity(), 1);
					   }
					
					   @Override
					   public void onError(String err) {
					   }
				   }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
				      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
				break;
			case R.id.live_agreement://直播协议
				// The agreement page address is the H5 base URL followed by the agreement path.
				ARouter.getInstance().build("/core/WebActivity").withString("url", String.format("%s%s",
				   AppConfig.HttpUrlConfig.server_H5_url_https, AppConfig.HttpUrlConfig.liveAgreement))
				   .navigation();
				break;
			case R.id.ll_bring_goods:
				//申请带货功能
				clickBringGoodsApply("您还没有带货功能，确认申请吗？");
				break;
		}
	}
	
	//申请带货功能
	private void clickBringGoodsApply(String msg) {
		//显示确认弹窗
		final ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(this);
		// Outside taps cannot dismiss this dialog. Only confirm sends the apply request, and its
		// result arrives in onBringGoodsApplySuccess.
		dialogHelper.show(msg, null, "确认", "取消");
		dialogHelper.setCancelableOnTouchOutside(false);
		dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
			@Override
			public void onCloseClick() {
				dialogHelper.dismiss();
			}
			
			@Override
			public void onConfirmClick() {
				//关闭弹窗
				dialogHelper.dismiss();
				if (mLiveAnchorPresenter != null) {
					mLiveAnchorPresenter.bringGoodsApply();
				}
			}
		});
	}
	
	//开始直播
	private void startLiveClick() {
		// The checks run in this order: agreement, cover, title, network. The first failure toasts
		// and stops. Passing all of them only sends the start request; pushing begins after
		// onStartLiveSuccess, live info and the countdown.
		if (!mCheckBox.isChecked()) {
			toast("请先阅读并确认'直播协议'");
			return;
		}
		if (TextUtils.isEmpty(mCoverImg)) {
			toast("请先添加封面图片!");
			return;
		}
		// The title is read at click time, so edits made after initView's default are used.
		mEdtLiveTitleStr = mEdtLiveTitle.getText().toString();
		if (TextUtils.isEmpty(mEdtLiveTitleStr)) {
			toast("请先填写直播描述!");
			return;
		}
		//检测当前网络
		if (!TCUtils.isNetworkAvailable(this)) {
			toast("当前网络环境不能发布直播,请检查网络!");
			return;
		}
		//请求开始直播
		if (mLiveAnchorPresenter != null) {
			mLiveAnchorPresenter.startLive(mUserId, mEdtLiveTitleStr, mCoverImg);
		}
	}
	
	@Override
	public void onStartLiveSuccess(AuchorStartLiveBean startLiveBean) {
		//开始直播,获得IM登陆验证
		mUserId = startLiveBean.userId;
		mAuchorId = startLiveBean.anchorId;
		mLiveRecordId = startLiveBean.recordId;
		mLivePushStreamUrl = startLiveBean.livePushStreamUrl;
		mLoginInfo.sdkAppID = IMLVB_SDKAPPID;
		mLoginInfo.userID = mUserId;
		mLoginInfo.userName = mUserName;
		mLoginInfo.level = "";
		mLoginInfo.levelName = "";
		mLoginInfo.userSig = startLiveBean.imUserLoginSign;
		mRoomId = startLiveBean.streamId;
		// realPublish switches the UI right away. getLiveInfo's success later starts the countdown
		// that leads to startLive.
		realPublish();
		getLiveInfo();
	}
	
	/**
	 * Runs when the countdown reaches zero. After permissions are granted, an existing IM login
	 * for mUserId is reused and pushing starts directly; otherwise initIm logs in first. A denied
	 * permission leaves the screen waiting.
	 */
	private void startLive() {
		PermissionHelper.requesPermission(
		   this,
		   getSupportFragmentManager(),
		   "permission_type_live",
		   new CallBack() {
			   @Override
			   public void onSuccess(Object value) {
				   if (!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())
					  && TextUtils.equals(TIMManager.getInstance().getLoginUser(), mUserId)) {
					   //真机登陆成功,判断是否该用户,不是则重新登陆
					   startPublish();
				   } else {
					   initIm();
				   }
			   }
			
			   @Override
			   public void onError(String err) {
			   }
		   }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
		      Manifest.permission.RECORD_AUDIO});
	}
	
	@Override
	protected void showPublishFinishDetailsDialog() {
		super.showPublishFinishDetailsDialog();
		isJumpResult = true;
		mBeautypanel.setVisibility(View.GONE);
		mFragmentContainer.setVisibility(View.INVISIBLE);
		mRlStartliveModeContainer.setVisibility(View.GONE);
		mFlEndLive.setVisibility(View.VISIBLE);
		mFlEndLive.setAlpha(0.8f);
		//直播时长
		mLiveTime.setText(TCUtils.formattedTime(mSecond));
		if (mAudienceEnterLiveInfo != null && mAudienceEnterLiveInfo
		   .anchorDTO != null && mAuthenticationIcon != null) {
			GlideHelper.getInstance().loadImage(this, mAudienceEnterLiveInfo
			   .anchorDTO.headImg, mAuthenticationIcon, R.drawable.live_user_im);
		}
		//观看数
		mNumbLooke.setText(SysUtils.getCensusOnePoint(mWatchCount));
		//喜欢数
		mNumbLove.setText(SysUtils.getCensusOnePoint(mHeartCount));
		//关闭Socket及Handler处理
		stopOrtherHandle();
	}
	
	@Override
	protected void pushStreamSuccess() {
		// Set before super so the push-success callback in startPublish calls this only after the
		// first successful push.
		isStartLiveDownTime = true;
		super.pushStreamSuccess();
	}
	
	@Override
	protected void handleMemberJoinMsg(TCSimpleUserInfo msg) {
		super.handleMemberJoinMsg(msg);
		//设置当前人数
		setAudienceNumb();
		//向服务器同步数据
		synchroLiveRoomMsg();
	}
	
	@Override
	protected void handleMemberQuitMsg(TCSimpleUserInfo msg) {
		super.handleMemberQuitMsg(msg);
		setAudienceNumb();
		//向服务器同步数据
		synchroLiveRoomMsg();
	}
	
	private void clickBeauty() {
		mBeautypanel.setVisibility(isOpenBeauty ? View.VISIBLE : View.GONE);
	}
	
	private void initIm() {
		// Failure only toasts and leaves the anchor on the countdown-finished screen; success goes
		// straight to startPublish.
		mLiveRoom.initIM(mLoginInfo, new IMLVBLiveRoomListener.CreateRoomCallback() {
			@Override
			public void onError(int errCode, String errInfo) {
				toast("直播间初始化失败,请重试!");
			}
			
			@Override
			public void onSuccess(String TCRoomId) {
				startPublish();
			}
		});
	}
	
	private void realPublish() {
		// Hides the setup, end and beauty views and shows the countdown and chat overlay. The
		// hot-goods card stays hidden until live info reports a product.
		if (mRlStartliveModeContainer != null) {
			mRlStartliveModeContainer.setVisibility(View.GONE);
		}
		if (mFlEndLive != null) {
			mFlEndLive.setVisibility(View.GONE);
		}
		if (mBeautypanel != null) {
			mBeautypanel.setVisibility(View.GONE);
		}
		mLayoutStartDown.setVisibility(View.VISIBLE);
		if (mFragmentContainer != null) {
			mFragmentContainer.setVisibility(View.VISIBLE);
			if (mLiveChatFragment != null) {
				if (mLiveChatFragment.mTvSendText != null) {
					mLiveChatFragment.mTvSendText.setText("和粉丝聊几句吧~");
				}
				//是否将主播热推商品关闭
				if (mLiveChatFragment.mFlHotGoods != null) {
					//关闭热推商品信息
					mLiveChatFragment.mFlHotGoods.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * 开始推流
	 */
	protected void startPublish() {
		// The push URL comes from onStartLiveSuccess, so an empty URL means the start response
		// never arrived or lacked it.
		if (TextUtils.isEmpty(mLivePushStreamUrl)) {
			toast("推流链接为空,请重试!");
			return;
		}
		// Routes room errors to onError; stopPublish clears this listener.
		mLiveRoom.setListener(this);
		mLiveRoom.startPushStream(mLivePushStreamUrl, new IMLVBLiveRoomListener
		   .startPushStreamCallback() {
			@Override
			public void onSuccess(String url) {
				Log.e(TAG, "推流成功");
				isStartLive = true;
				if (!isStartLiveDownTime) {
					pushStreamSuccess();
				}
				//创建IM聊天室
				createRoom();
				//连接Socket服务器
				connetLiveSocket();
			}
			
			@Override
			public void onError(int code, String msg) {
				Log.e(TAG, String.format("推流失败, code=%s,error=%s", code, msg));
				if (isStartLive) {
					if (code == -1307 || code == 3004) {
						//推流重连失败,直播异常,停止直播
						stopTimer();
						stopPublish();
						showPublishFinishDetailsDialog();
						showExitInfoDialog(msg, true);
					} else if (code == 1101) {
						//网络状况不佳
						if (count == 0) {
							toast(msg);
						}
						count++;
					}
				} else {
					toast(msg);
					stopTimer();
					stopPublish();
				}
			}
		});
	}
	
	private void createRoom() {
		// Skips if a room was already created. A failure raises the status dialog with code -5,
		// whose refresh calls this again.
		if (isCreateRoomSuccess) {
			return;
		}
		mLiveRoom.createRoom(mRoomId, new IMLVBLiveRoomListener.CreateRoomCallback() {
			@Override
			public void onError(int errCode, String errInfo) {
				isCreateRoomSuccess = false;
				showLiveStatus("创建聊天室失败,请刷新重试!", -5);
			}
			
			@Override
			public void onSuccess(String TCRoomId) {
				isCreateRoomSuccess = true;
				Log.e(TAG, String.format("当前房间号：%s", TCRoomId));
			}
		});
	}
	
	CommonDialogFragment mShowLiveStatusTDialog;
	
	/**
	 * The dialog is rebuilt whenever it is not showing, so its listeners use the msg and errCode of
	 * the current call. A call while it is showing dismisses it instead.
	 */
	public void showLiveStatus(String msg, int errCode) {
		if (mShowLiveStatusTDialog == null || !mShowLiveStatusTDialog.isAdded()) {
			mShowLiveStatusTDialog = new CommonDialogFragment.Builder(getSupportFragmentManager
			   ())
			   .setLayoutRes(R.layout.dialog_confirm_new)
			   .setScreenWidthAspect(this, 0.74f)
			   .setCancelableOutside(false)
			   .setDimAmount(0.8f)
			   .setGravity(Gravity.CENTER)
			   .addOnClickListener(new int[]{R.id.tv_close, R.id.tv_confirm})
			   .setOnViewClickListener(new OnViewClickListener() {
				   @Override
				   public void onViewClick(DialogViewHolder holder, View v,
				                           CommonDialogFragment fragment) {
					   if (v.getId() == R.id.tv_close) {
						   fragment.dismissAllowingStateLoss();
						   //刷新
						   switch (errCode) {
							   case -5:
								   createRoom();
								   break;
							   case -6:
								   getLiveInfo();
								   break;
							   case -7:
								   initIm();
								   break;
						   }
					   } else {
						   if (v.getId() == R.id.tv_confirm) {
							   // For -6, confirm just closes the activity. Any other code first
							   // ends the broadcast and shows the summary.
							   if (errCode == -6) {
								   fragment.dismissAllowingStateLoss();
								   finish();
							   } else {
								   fragment.dismissAllowingStateLoss();
								   //结束直播
								   stopTimer();
								   stopPublish();
								   showPublishFinishDetailsDialog();
							   }
						   }
					   }
				   }
			   }).setOnBindViewListener(new OnBindViewListener() {
				@Override
				public void bindView(DialogViewHolder holder) {
					holder.setText(R.id.tv_title, msg);
					holder.setVisibility(R.id.tv_content, View.GONE);
					holder.setText(R.id.tv_content, "");
					holder.setText(R.id.tv_close, "刷新");
					holder.setText(R.id.tv_confirm, "结束直播");
				}
			}).create();
		}
		// A dialog rebuilt above is never added yet, so it is shown; only a call made while it is
		// showing dismisses it.
		if (mShowLiveStatusTDialog.isAdded()) {
			mShowLiveStatusTDialog.dismissAllowingStateLoss();
		} else {
			mShowLiveStatusTDialog.show();
		}
	}
	
	/**
	 * Skips once info has been fetched, so the -6 refresh re-requests only after a failure. The
	 * empty first argument leaves the record id as the only key.
	 */
	private void getLiveInfo() {
		//获取直播间信息
		if (mLiveAudiencePresenter != null && !isGetLiveInfoSuccess) {
			mLiveAudiencePresenter.getLiveInfo("", mLiveRecordId);
		}
	}
	
	@Override
	public void onBackPressed() {
		// While live and before the summary, back asks for confirmation and confirm ends the
		// broadcast, since isOnlyFinish is false. Otherwise it finishes at once.
		if (isStartLive && !isJumpResult) {
			showExitInfoDialog("是否结束直播吗？", false);
		} else {
			finish();
		}
	}
	
	@Override
	public void clickBack() {
		onBackPressed();
	}
	
	@Override
	public void clickPraise() {
		getPoint(true);
	}
	
	@Override
	public void handlePraiseMsg(TCSimpleUserInfo msg) {
		//增加心数
		getPoint(false);
	}
	
	public void getPoint(boolean isNeedSendMsg) {
		if (isNeedSendMsg) {
			//发送点赞消息
			mLoginInfo.cmd = String.valueOf(5);
			mLoginInfo.msg = "";
			mLoginInfo.userName = mUserName;
			mLiveRoom.sendRoomCustomMsg(mLoginInfo, null);
			addPraiseView();
		} else {
			addPraiseView();
		}
	}
	
	/**
	 * Each like increments mHeartCount and syncs it to the socket server. The animation's start
	 * and end points are computed once, after layout, inside post. For example, zan layout x 100,
	 * zan width 60, gift view height 1000 and zan layout height 200 give a start of (130, 800) and
	 * an end of (130, 0). Later likes reuse these points.
	 */
	private void addPraiseView() {
		mHeartCount++;
		setHeartCount();
		synchroLiveRoomMsg();
		if (startPoint != null && endPoint != null) {
			mLiveChatFragment.mLiveGiftIm.addImageView(startPoint, endPoint);
		} else {
			mLiveChatFragment.mLiveZanLayout.post(new Runnable() {
				@Override
				public void run() {
					startPoint = new GiftPoin(((int) mLiveChatFragment.mLiveZanLayout
					   .getX() + mLiveChatFragment.mLiveZan.getWidth() / 2), mLiveChatFragment
					   .mLiveGiftIm.getHeight() - mLiveChatFragment.mLiveZanLayout
					   .getHeight());
					endPoint = new GiftPoin(startPoint.x, startPoint.y - 800f);
					mLiveChatFragment.mLiveGiftIm.addImageView(startPoint, endPoint);
				}
			});
		}
	}
	
	@Override
	public void clickMore() {
		//切换前后摄像头
		if (mLiveRoom != null) {
			mLiveRoom.switchCamera();
		}
	}
	
	@Override
	public void clickGoodsWindow() {
		//点击货橱,显示带货商品列表
		if (mAbleSellGoods) {
			if (mLiveAuchorCenterGoodsDialog == null) {
				mLiveAuchorCenterGoodsDialog = new LiveAuchorCenterGoodsDialog();
			}
			if (mLiveAuchorCenterGoodsDialog.isAdded()) {
				mLiveAuchorCenterGoodsDialog.dismiss();
			} else {
				mLiveAuchorCenterGoodsDialog.show(getSupportFragmentManager(), "auchor");
			}
		} else {
			toast("您还没有带货功能,请直播结束后到【我的服务】→【直播中心】申请!");
		}
	}
	
	@Override
	public void clickLiveReward() {
	
	}
	
	@Override
	public void clickSingle() {
	
	}
	
	@Override
	public void clickDouble() {
		
	}
	
	@Override
	public void clickAnchorAvatar() {
		
	}
	
	@Override
	public void clickFocus() {
	
	}
	
	@Override
	public void clickFocusSuccess(String msg) {
		
	}
	
	@Override
	public void clickHotPushGoods() {
	
	}
	
	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
	}
	
	@Override
	protected void onActivityResult(int requestCode, final int resultCode,
	                                Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (requestCode == 1) {
				String cameraRealFilePath = data.getStringExtra("filePath");
				getHeadImage(cameraRealFilePath);
			}
		}
		if (mLiveRoom != null) {
			mLiveRoom.startLocalPreview(true, mTXCloudVideoView);
		}
	}
	
	ApiRepository mUtilLoader;
	
	/**
	 * 上传封面图片
	 */
	public void getHeadImage(String filePath) {
		// The repository is created on first upload and reused afterwards.
		if (mUtilLoader == null) {
			mUtilLoader = new ApiRepository();
		}
		RxHelper.toSubscribe(mUtilLoader.uploadImage(filePath), new LoadingSubscriber(getActivity()) {
			
			@Override
			protected void _onNext(Object o) {
				// Only a String result replaces mCoverImg and the preview. Any other result leaves
				// the previous cover.
				if (o instanceof String) {
					toast("上传图片成功");
					mCoverImg = (String) o;
					GlideHelper.getInstance().loadImage(LiveAnchorActivity.this, mCoverImg, mIvCover);
				}
			}
		}, true);
		
	}
	
	@Override
	public void onAudienceEnter(AudienceInfo userInfo) {
		Log.e(TAG, "onAudienceEnter");
	}
	
	@Override
	public void onAudienceExit(AudienceInfo userInfo) {
		Log.e(TAG, "onAudienceExit");
	}
	
	@Override
	public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
		// -7 (the message says the account logged in elsewhere) opens the status dialog, whose
		// refresh re-runs initIm. Any other code toasts and ends the broadcast. The socket and
		// Handler are stopped in both cases.
		if (errorCode == -7) {
			showLiveStatus("您的账号已在其他地方登录，您被迫下线。", errorCode);
		} else {
			toast(errorMsg);
			stopTimer();
			stopPublish();
			showPublishFinishDetailsDialog();
		}
		stopOrtherHandle();
	}
	
	/**
	 * Reached from errors, dialogs, back and destryResoce. The flags skip a room exit that already
	 * succeeded and a close the server already confirmed. The close request is sent only if
	 * pushing had started. Clearing the listener stops further room callbacks to onError.
	 */
	protected void stopPublish() {
		//退出IM房间
		if (!isExitRoom) {
			mLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
				@Override
				public void onSuccess() {
					isExitRoom = true;
					Log.i(TAG, "exitRoom Success");
				}
				
				@Override
				public void onError(int errCode, String errInfo) {
					isExitRoom = false;
					Log.e(TAG, "exitRoom failed, errorCode = " + errCode + " errMessage = " +
					   errInfo);
				}
			});
		}
		if (mLiveAnchorPresenter != null) {
			if (isStartLive && !isCloseSuccess) {
				mLiveAnchorPresenter.closeLive(mLiveRecordId);
			}
		}
		mLiveRoom.setListener(null);
	}
	
	public void showExitInfoDialog(String msg, final boolean isOnlyFinish) {
		final ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(getActivity());
		dialogHelper.show(msg, null, "确认", "取消");
		dialogHelper.setCancelableOnTouchOutside(true);
		dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
			@Override
			public void onCloseClick() {
				dialogHelper.dismiss();
			}
			
			@Override
			public void onConfirmClick() {
				//关闭弹窗
				dialogHelper.dismiss();
				// With isOnlyFinish true, confirm only closes the dialog; the caller has already
				// ended the broadcast.
				if (!isOnlyFinish) {
					stopTimer();
					stopPublish();
					showPublishFinishDetailsDialog();
				}
			}
		});
	}
	
	@Override
	public void onTextSend(String msg, boolean isCustomMsg) {
		// Empty text is dropped. Text over 160 UTF-8 bytes toasts and is dropped; for example, 60
		// Chinese characters at 3 bytes each make 180 bytes. The bullet comment is shown locally
		// through notifyMsg before it is sent as cmd 7, so a failed send toasts but the local copy
		// stays.
		if (msg.length() == 0) {
			return;
		}
		try {
			if (msg.getBytes("utf8").length > 160) {
				Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return;
		}
		//发送弹幕
		mLoginInfo.cmd = String.valueOf(7);
		mLoginInfo.msg = msg;
		mLoginInfo.userName = mUserName;
		TCSimpleUserInfo userInfo = new TCSimpleUserInfo(mUserId, mUserName, mLevel,
		   mLevelName, msg, String.valueOf(7));
		notifyMsg(userInfo);
		mLiveRoom.sendRoomCustomMsg(mLoginInfo, new IMLVBLiveRoomListener
		   .SendRoomCustomMsgCallback() {
			@Override
			public void onError(int errCode, String errInfo) {
				toast(errInfo);
			}
			
			@Override
			public void onSuccess() {
			
			}
		});
	}
	
	@Override
	public void clickBeautyPanelEmpty() {
		// A tap on the panel's empty area closes it and keeps isOpenBeauty in step for the next
		// toggle.
		isOpenBeauty = false;
		clickBeauty();
	}
	
	@Override
	public void clickShare() {
		// The share dialog opens only after the compliance confirm for WeChat Moments. It receives
		// the current watch count and record id, and a second confirm while it is showing
		// dismisses it.
		ComplianceHelper.getInstance().requestShareMediaBatch(getActivity(), new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE},
				ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"),
				new ConfirmCallback() {
					@Override
					public void onConfirm() {
						if (mLiveSharePicDialog == null) {
							mLiveSharePicDialog = new LiveSharePicDialog();
						}
						Bundle bundle = new Bundle();
						bundle.putString("liveLookNum", mWatchCount + "");
						bundle.putString("liveRecordId", mLiveRecordId);
						mLiveSharePicDialog.setArguments(bundle);
						if (mLiveSharePicDialog.isAdded()) {
							mLiveSharePicDialog.dismiss();
						} else {
							mLiveSharePicDialog.show(getFragmentManager(), "liveshare");
						}
					}

					@Override
					public void onCancel() {

					}
				});

	}
	
	@Override
	public void onBringGoodsApplySuccess(String msg) {
		//申请带货功能成功
		toast(msg);
	}
	
	@Override
	public void closeLiveSuccess(AuchorCloseLiveBean closeLiveBean) {
		// Marked closed before the null check, so even an empty response stops stopPublish from
		// closing again. Non-empty server numbers replace the local summary values; a non-numeric
		// string makes parseInt throw.
		isCloseSuccess = true;
		if (closeLiveBean == null) {
			return;
		}
		//新增粉丝
		if (!TextUtils.isEmpty(closeLiveBean.newFansNum)) {
			mNumbAdd.setText(SysUtils.getCensusOnePoint(Integer.parseInt(closeLiveBean.newFansNum)));
		}
		
		//喜爱人数
		if (!TextUtils.isEmpty(closeLiveBean.likePeopleNum)) {
			mNumbLove.setText(SysUtils.getCensusOnePoint(Integer
			   .parseInt(closeLiveBean.likePeopleNum)));
		}
		//观看人数
		if (!TextUtils.isEmpty(closeLiveBean.viewersNum)) {
			mNumbLooke.setText(SysUtils.getCensusOnePoint(Integer.parseInt(closeLiveBean.viewersNum)));
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[]
	   permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For request 100, the first non-granted result (any value other than 0) toasts and stops
		// the loop.
		if (requestCode == 100) {
			for (int i : grantResults) {
				if (i != 0) {
					toast("请先获取必要的权限,才可开启直播");
					return;
				}
			}
		}
	}
	
	//直播间热推商品
	public void setHotPushGoods(AnchorBringGoodsBean
	                               .RecordListEntity.LiveSellGoodsDTOEntity bean) {
		mHotPushGoodsImg = bean.commodityImg;
		// Shows the hot-goods card with image and price and records the product id for the
		// overlay.
		if (bean != null && mLiveChatFragment != null && mLiveChatFragment.mFlHotGoods != null) {
			mLiveChatFragment.mFlHotGoods.setVisibility(View.VISIBLE);
			GlideHelper.getInstance().loadImage(this, bean.commodityImg,
			   mLiveChatFragment.mLiveGoodsIm, R.drawable.bg_crowd);
			mLiveChatFragment.mGoodsHotPrice.setText("¥" + bean.minPrice);
			mHotPushGoodsId = bean.buyMainId;
		}
		// Broadcasts cmd 11 with a JSON body holding buyMainId, commodityImg and price, so viewers
		// can show the same product.
		if (mLiveRoom != null && bean != null) {
			mLoginInfo.cmd = String.valueOf(11);
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("buyMainId", bean.buyMainId);
			jsonObject.addProperty("commodityImg", bean.commodityImg);
			jsonObject.addProperty("price", bean.minPrice);
			mLoginInfo.msg = jsonObject.toString();
			mLoginInfo.userName = mUserName;
			mLiveRoom.sendRoomCustomMsg(mLoginInfo, null);
		}
	}
	
	/**
	 * 向直播间发送点赞数和观众数
	 *
	 * @param viewersNum 观众总数,大于0时发送
	 */
	public void updataRoomMsg(int viewersNum) {
		// Sent as cmd 12. For example, 25 hearts, viewersNum 0 and 3 current members give
		// {"likePeopleNum":"25","currentViewersNum":"3"}. All values are sent as strings.
		if (mLiveRoom != null) {
			mLoginInfo.cmd = String.valueOf(12);
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("likePeopleNum", "" + mHeartCount);
			if (viewersNum > 0) {
				jsonObject.addProperty("viewersNum", "" + viewersNum);
			}
			jsonObject.addProperty("currentViewersNum", "" + mCurrentMemberCount);
			mLoginInfo.msg = jsonObject.toString();
			mLoginInfo.userName = mUserName;
			mLiveRoom.sendRoomCustomMsg(mLoginInfo, null);
		}
	}
	
	public void updateGoodsWindowNum(String goodsWindowNum) {
		//更新货橱商品数
		if (mLiveChatFragment.mLiveGoodsNumb != null) {
			// An empty or null count shows "0".
			mLiveChatFragment.mLiveGoodsNumb.setText(TextUtils.isEmpty(goodsWindowNum) ?
			   "0" : goodsWindowNum);
		}
	}
	
	//获取主播信息房间id获取主播id
	AudienceEnterLiveInfo mAudienceEnterLiveInfo;
	/**
	 * Set on the first successful fetch; getLiveInfo checks it to skip further requests.
	 */
	boolean isGetLiveInfoSuccess = false;
	
	@Override
	public void getLiveInfoSuccess(AudienceEnterLiveInfo liveInfo) {
		isGetLiveInfoSuccess = true;
		mAudienceEnterLiveInfo = liveInfo;
		mLevelName = "";
		if (mAudienceEnterLiveInfo != null && mAudienceEnterLiveInfo
		   .anchorRoomDTO != null) {
			//主播头像
			mLiveCoverImg = mAudienceEnterLiveInfo.anchorRoomDTO.headImg;
		}
		if (mAudienceEnterLiveInfo.sellGoodsDTO != null) {
			//热推商品设置
			mHotPushGoodsImg = mAudienceEnterLiveInfo.sellGoodsDTO.commodityImg;
		}
		if (mLiveChatFragment != null) {
			if (mLiveChatFragment.mLayoutUser != null) {
				mLiveChatFragment.mLayoutUser.setVisibility(View.VISIBLE);
			}
			if (mLiveChatFragment.mLiveGoodsNumb != null) {
				mLiveChatFragment.mLiveGoodsNumb.setText(TextUtils.isEmpty(mAudienceEnterLiveInfo
				   .commodityCounts) ? "0" : mAudienceEnterLiveInfo.commodityCounts);
			}
			if (mLiveChatFragment.mLiveUserIcon != null) {
				GlideHelper.getInstance().loadImageCircle(this,
				   mAudienceEnterLiveInfo.anchorDTO.headImg,
				   mLiveChatFragment.mLiveUserIcon, R.drawable.ic_unlogin);
			}
			if (mLiveChatFragment.mLiveName != null) {
				mLiveChatFragment.mLiveName.setText(mAudienceEnterLiveInfo
				   .anchorDTO.userName);
			}
			if (mAudienceEnterLiveInfo.anchorRoomDTO != null && mAudienceEnterLiveInfo
			   .anchorRoomDTO.totalViewers != null) {
				// The server's total viewers seed mWatchCount before setAudienceNumb refreshes the
				// label.
				mWatchCount = mAudienceEnterLiveInfo.anchorRoomDTO
				   .totalViewers;
			}
			setAudienceNumb();
			if (mAudienceEnterLiveInfo.sellGoodsDTO != null) {
				//热推商品设置
				mHotPushGoodsImg = mAudienceEnterLiveInfo.sellGoodsDTO.commodityImg;
				if (mLiveChatFragment.mFlHotGoods != null) {
					mLiveChatFragment.mFlHotGoods.setVisibility(View.VISIBLE);
				}
				if (mLiveChatFragment.mLiveGoodsIm != null) {
					GlideHelper.getInstance().loadImage(this,
					   mAudienceEnterLiveInfo.sellGoodsDTO.commodityImg,
					   mLiveChatFragment.mLiveGoodsIm, R.drawable.bg_crowd);
				}
				if (mLiveChatFragment.mGoodsHotPrice != null) {
					mLiveChatFragment.mGoodsHotPrice.setText("¥" + mAudienceEnterLiveInfo
					   .sellGoodsDTO.minPrice);
				}
				mHotPushGoodsId = mAudienceEnterLiveInfo.sellGoodsDTO.buyMainId;
			} else {
				// No hot product hides the card.
				mLiveChatFragment.mFlHotGoods.setVisibility(View.GONE);
			}
		}
		statDownTimer();
	}
	
	@Override
	public void getLiveInfoFailure() {
		// Code -6 makes the dialog's refresh refetch info, while confirm just finishes the
		// activity.
		showLiveStatus("获取直播间信息失败,请重试！", -6);
	}
	
	//Socket连接模块
	
	/**
	 * 连接Socket服务器
	 */
	private void connetLiveSocket() {
		// Registers this activity on the shared socket helper and connects for the current record
		// id.
		LiveSocketHelper.getInstance().setLiveSocketListener(this).connetSocket(getActivity(),
		   mLiveRecordId);
	}
	
	private void synchroLiveRoomMsg() {
		// Sends hearts, total, current and displayed watch counts. Called on every like and every
		// member join or quit.
		LiveSocketHelper.getInstance().sendLiveRealTimeData(mHeartCount, mTotalMemberCount,
		   mCurrentMemberCount, mWatchCount);
	}
	
	@Override
	public void handleMsg(String code, Object data) {
		// Stores the bean and posts a Handler message, so the counting runs in handleMessage. Null
		// data and other types are only logged, and exceptions are printed and swallowed.
		DcLog.logInfo("websocket", "收到 websocket msg " + code + " " + data);
		if (data != null) {
			try {
				//虚假数
				if (data instanceof LiveVirtualUserInfoBean) {
					//更新虚假数
					mLiveVirtualUserInfoBean = (LiveVirtualUserInfoBean) data;
					if (mHandler !=  null) {
						mHandler.sendEmptyMessage(UPDATE_HEADER);
					}
				}
				//真实数
				else if (data instanceof LiveRoomMsgBean) {
					mLiveRoomMsgBean = (LiveRoomMsgBean) data;
					mHandler.sendEmptyMessage(LiveHandleMsg.SYNCHRO_REALDATA);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Last computed display target: the real total plus the server's virtual viewers. It keeps its
	 * old value when a snapshot has no virtualViewersNum.
	 */
	int virtua = 0;
	
	/**
	 * 更新虚假数据
	 */
	private synchronized void updataVirtualData() throws Exception {
		// Nothing to do until the first virtual snapshot arrives.
		if (mLiveVirtualUserInfoBean == null) {
			return;
		}
		if (mLiveVirtualUserInfoBean.virtualViewersNum != null) {
			virtua = mTotalMemberCount + mLiveVirtualUserInfoBean.virtualViewersNum;
		}
		//显示进入直播间的用户
		if (virtua > mWatchCount && mLiveVirtualUserInfoBean.userNameList != null) {
			//采取摊平处理
			int add = virtua - mWatchCount;//服务器数-模拟数
			// For example, total 20 and virtual 30 give virtua 50. With mWatchCount at 42, add is
			// 8.
			List<String> list = mLiveVirtualUserInfoBean.userNameList;
			int count = 0;
			if (list != null) {
				count = mLiveVirtualUserInfoBean.userNameList.size() > 10 ? 10 :
				   mLiveVirtualUserInfoBean.userNameList.size();
			}
			// Capped at the available names, at most 10. With only 5 names, add drops to 5 and
			// mWatchCount jumps to 45 at once.
			add = add > count ? count : add;//不超过可用用户名数
			mWatchCount = virtua - add;
			setAudienceNumb();
			//同步观众数到直播间
			updataRoomMsg(virtua - add);
			// Each name is sent as a cmd 9 entry message, increments mWatchCount and adds a local
			// entry line. In both examples the count ends at 50 when the room exists.
			for (int i = 0; i < add; i++) {
				if (mLiveRoom != null) {
					mLoginInfo.cmd = String.valueOf(9);
					mLoginInfo.userName = mLiveVirtualUserInfoBean.userNameList.get(i);
					mLoginInfo.msg = mLoginInfo.userName + "进入了直播间";
					mLiveRoom.sendRoomCustomMsg(mLoginInfo, null);
					mWatchCount++;
					setAudienceNumb();
					addNickName(mLoginInfo.msg);
				}
			}
			Log.e("webSocket_log", " virtua = " + virtua + " mWatchCount = " + mWatchCount);
		}
	}
	
	/**
	 * Every count only grows: server values at or below the local ones are ignored, so a stale
	 * snapshot cannot roll numbers back; local 30 hearts stays 30 against a server 25. mWatchCount
	 * is then broadcast to the room.
	 */
	private synchronized void synchroRealData() throws Exception {
		if (mLiveRoomMsgBean != null) {
			//更新真实点赞数
			if (mLiveRoomMsgBean.likePeopleNum != null && mLiveRoomMsgBean.likePeopleNum > mHeartCount) {
				mHeartCount = mLiveRoomMsgBean.likePeopleNum;
				setHeartCount();
			}
			//更新观众总数
			if (mLiveRoomMsgBean.viewersNum != null && mLiveRoomMsgBean.viewersNum > mTotalMemberCount) {
				mTotalMemberCount = mLiveRoomMsgBean.viewersNum;
			}
			//更新当前在线人
			if (mLiveRoomMsgBean.currentViewersNum != null && mLiveRoomMsgBean.currentViewersNum > mCurrentMemberCount) {
				mCurrentMemberCount = mLiveRoomMsgBean.currentViewersNum;
			}
			//更新虚拟数
			if (mLiveRoomMsgBean.virtualViewersNum != null && mLiveRoomMsgBean.virtualViewersNum > mWatchCount) {
				mWatchCount = mLiveRoomMsgBean.virtualViewersNum;
			}
			updataRoomMsg(mWatchCount);
		}
	}
	
	@Override
	protected void initHandle() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					switch (msg.what) {
						case UPDATE_HEADER:
							//更新虚假数
							updataVirtualData();
							break;
						case LiveHandleMsg.SYNCHRO_REALDATA:
							//同步真实数
							synchroRealData();
							break;
						case LiveHandleMsg.ENTRY_ROOM:
							//进入动画
							startEntryAnima();
							break;
						case LiveHandleMsg.GOTO_SHOP:
							gotoShop();
							break;
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}
	
	//关闭其他处理
	private void stopOrtherHandle() {
		//断开Socket连接
		LiveSocketHelper.getInstance().disconnect();
		//清空handle
		cancleHandle();
	}
	
	//释放资源
	private void destryResoce() {
		// Acts only when the activity is finishing. The steps share one try, so an exception skips
		// every step after it without any report.
		if (isFinishing()) {
			try {
				stopTimer();
				//停止推流
				stopPublish();
				//解绑presenter
				if (mLiveAnchorPresenter != null) {
					mLiveAnchorPresenter.detachView();
				}
				//重置状态
				isCloseSuccess = false;
				isExitRoom = false;
				//释放Socket
				LiveSocketHelper.getInstance().destry();
				//结束倒计时页面
				stopStartTimer();
			} catch (Exception e) {
			
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	//开启倒计时
	private void statDownTimer() {
		if (mLayoutStartDown != null) {
			mLayoutStartDown.setVisibility(View.VISIBLE);
			mStartDown.setVisibility(View.VISIBLE);
		}
		// The timer is created only once and runs as a daemon, first ticking after 1 s and then
		// every 1 s. Starting from 3, the label shows 2, then 1, and the third tick runs
		// startLive, about 3 s after live info arrives.
		if (mStartDownTimer == null) {
			mStartDownTimer = new Timer(true);
			mStartDownTimerTask = new StartDownTimerTask();
			mStartDownTimer.schedule(mStartDownTimerTask, 1000, 1000);//延时1000ms后执行，1000ms执行一次
		}
	}
	
	//停止计时器
	private void stopStartTimer() {
		// Nulling the timer lets statDownTimer create a new one later.
		if (mStartDownTimerTask != null) {
			mStartDownTimerTask.cancel();
		}
		if (mStartDownTimer != null) {
			mStartDownTimer.cancel();
			mStartDownTimer = null;
		}
	}

	//计时器
	private long startDownTime = 3;
	private Timer mStartDownTimer;
	private StartDownTimerTask mStartDownTimerTask;
	/**
	 * Set in pushStreamSuccess so the push callback calls that method only once.
	 */
	private boolean isStartLiveDownTime = false;
	
	/**
	 * Decrements on the timer thread and posts label updates to the UI thread. At zero it resets
	 * to 3 before starting the live, so any later countdown starts from the full value.
	 */
	class StartDownTimerTask extends TimerTask {
		@Override
		public void run() {
			--startDownTime;
			if (startDownTime > 0) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mStartDown != null) {
							mStartDown.setText( startDownTime + "");
						}
					}
				});
			} else {
				startDownTime = 3;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						//开启直播
						startLive();
						stopStartTimer();
						if (mStartDown != null) {
							mStartDown.setText("0");
						}
						if (mLayoutStartDown != null) {
							mLayoutStartDown.setVisibility(View.GONE);
							mStartDown.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}
	
	@Override
	protected int setLayoutId() {
		return R.layout.ac_phone_camera_anchor;
	}
	
	@Override
	protected boolean isToolBarEnabled() {
		return false;
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}
	
	
}
