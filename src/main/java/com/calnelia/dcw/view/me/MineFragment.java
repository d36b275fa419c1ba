/*
 * Drives the account tab of the home screen. It fills a header with the cached user's name,
 * avatar, level and balances, a grid of service shortcuts, order-count badges and crowdfunding
 * counters, and routes taps to other screens through ARouter. Data arrives three ways: MePresenter
 * replies through the MeContract.View2 callbacks, Rx subscriptions load the crowd counters and a
 * draw activity, and EventBus events report login, logout and layout switches. Most login checks
 * read the cached user entry in Hawk. initView builds the grid and listeners before initData
 * starts the first loads, and onUserInfo rebuilds the service list before pruning entries the user
 * may not see.
 */
package com.calnelia.dcw.view.me;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdCloudMineInfo;
import com.calnelia.dcw.bean.food.FoodApplyStatus;
import com.calnelia.dcw.bean.food.FoodStatus;
import com.calnelia.dcw.bean.msg.SystemUnReadMsg;
import com.calnelia.dcw.bean.sign.ActInfoBean;
import com.calnelia.dcw.bean.user.UserInfo;
import com.calnelia.dcw.bean.user.UserServiceDto;
import com.calnelia.dcw.bean.video.SelectUserRoleBean;
import com.calnelia.dcw.hy.MessageListener;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.view.HomeActivity;
import com.calnelia.dcw.view.crowd.smalllandlords.page.SmallLandlordsRouter;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.dialog.TDialogUtils;
import com.orhanobut.hawk.Hawk;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemClickListener
        , MeContract.View2 {

    /**
     * Hawk key for the balance show/hide switch. loadEyeState reads it with a default of true, and
     * toggleEyeState writes it on every tap, so the choice survives restarts.
     */
    private static final String EYE = "EYE";
    /**
     * Hawk key written in onUserInfo: true when the server user has a non-empty pcId, false
     * otherwise.
     */
    public static final String IS_OLD_USER = "IS_OLD_USER";
    /**
     * Request code passed with every navigation to the user information screen in openUserInfo.
     */
    public static final int MINE_CODE = 1003;
    /**
     * Push registration id from JPush. It is read in adjustImageSizes and again in initData, then
     * handed to each openWebPage request on first load, pull-to-refresh, resume and login.
     */
    String registrationId;
    UserInfo userInfo;
    private MePresenter mainPresenter;
    /**
     * Created on the first loadUserMineInfo call and reused for every later crowd-counter load.
     */
    private CrowdLoader crowdMineModel;
    /**
     * Built once in initUnreadListener. Its unread-count callback stores the chat count in
     * pendingMsgCount and recomputes the message badge.
     */
    private MessageListener unreadCountListener;
    /**
     * Mirrors the Hawk EYE value. True shows the formatted balances, false shows them masked.
     */
    private boolean isEye;

    /**
     * Counts onResume calls, so the first resume does not repeat the refresh already started from
     * onCreateAnimation.
     */
    int resumeCount;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_all_project)
    TextView tvAllProject;

    @BindView(R.id.tv_pending_pay)
    RelativeLayout tvPendingPay;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_user_money)
    TextView tvUserMoney;

    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.ll_bill)
    LinearLayout mLlBill;
    @BindView(R.id.iv_waitpayment)
    ImageView mIvWaitpayment;
    @BindView(R.id.tv_waitpayment)
    TextView tvWaitPayMent;
    @BindView(R.id.iv_waitreceipt)
    ImageView mIvWaitreceipt;
    @BindView(R.id.iv_waitexpress)
    ImageView mIvWaitexpress;
    @BindView(R.id.tv_waitexpress)
    TextView tvWaitExpress;
    @BindView(R.id.ll_pending_ship)
    RelativeLayout llPendingShip;
    @BindView(R.id.tv_waitreceipt)
    TextView tvWaitReceipt;
    @BindView(R.id.ll_pending_receipt)
    RelativeLayout llPendingReceipt;
    @BindView(R.id.tv_waitevaluate)
    TextView tvWaitEvaluate;
    @BindView(R.id.ll_pending_evaluate)
    RelativeLayout llPendingEvaluate;
    @BindView(R.id.ll_after_sale)
    LinearLayout llAfterSale;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.iv_spell_group)
    ImageView ivSpellGroup;
    @BindView(R.id.iv_right_into)
    ImageView ivRightInto;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.msg_container)
    RelativeLayout mMsgContainer;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    @BindView(R.id.ll_total_money)
    LinearLayout mLlTotalMoney;
    @BindView(R.id.ll_user_money)
    LinearLayout mLlUserMoney;
    @BindView(R.id.ll_onsale_num)
    LinearLayout mLlOnsaleNum;
    @BindView(R.id.ll_project)
    LinearLayout mLlProject;
    @BindView(R.id.ll_inproduce)
    LinearLayout mLlInproduce;
    @BindView(R.id.ll_inproduce_num)
    LinearLayout mLlInproduceNum;
    @BindView(R.id.tv_inproduce_num)
    TextView mTvInproduceNum;
    @BindView(R.id.tv_onsale_num)
    TextView mTvOnsaleNum;
    @BindView(R.id.view_money)
    View mViewMoney;

    @BindView(R.id.ll_success_num)
    LinearLayout mLlSuccessNum;
    @BindView(R.id.tv_success_num)
    TextView mTvSuccessNum;
    @BindView(R.id.tv_crown_rank)
    TextView mTvCrownRank;
    @BindView(R.id.ll_my_project)
    LinearLayout mLlMyProject;
    @BindView(R.id.ll_project_div)
    View mLlProjectDiv;
    @BindView(R.id.ll_my_project_div)
    View mLlMyProjectDiv;
    @BindView(R.id.ll_fresh_pending_receipt)
    RelativeLayout mLlFreshPendingReceipt;
    @BindView(R.id.tv_fresh_waitreceipt)
    TextView mTvFreshWaitreceipt;
    @BindView(R.id.iv_fresh_waitreceipt)
    ImageView mIvFreshWaitreceipt;
    @BindView(R.id.ll_fresh_after_sale)
    LinearLayout mLlFreshAfterSale;
    @BindView(R.id.ll_title_container)
    RelativeLayout mLlTitleContainer;
    @BindView(R.id.rl_fresh_pending_pay)
    RelativeLayout mRlFreshPendingPay;
    @BindView(R.id.iv_fresh_waitpayment)
    ImageView mIvFreshWaitpayment;
    @BindView(R.id.tv_fresh_waitreceive)
    TextView mTvFreshWaitreceive;
    @BindView(R.id.iv_fresh_waitreceive)
    ImageView mIvFreshWaitreceive;
    @BindView(R.id.rl_fresh_waitreceive)
    RelativeLayout mRlFreshWaitreceive;
    @BindView(R.id.iv_evluate)
    ImageView mIvEvluate;
    @BindView(R.id.ll_express_order)
    LinearLayout llExpressOrder;
    @BindView(R.id.ll_fresh_order)
    LinearLayout llFreshOrder;
    @BindView(R.id.tv_order_store)
    TextView tvOrderStore;
    @BindView(R.id.tv_order_express)
    TextView tvOrderExpress;
    @BindView(R.id.tv_fresh_waitpayment)
    TextView mTvFreshWaitpayment;
    @BindView(R.id.rl_mine_gift)
    RelativeLayout mRlMineGift;
    @BindView(R.id.tv_mine_gift_num)
    TextView mTvMineGiftNum;
    @BindView(R.id.tv_minegift_redpoint)
    TextView mTvMinegiftRedpoint;
    @BindView(R.id.tv_lottery)
    TextView mTvLottery;
    @BindView(R.id.ll_cloud)
    LinearLayout mLlCloud;
    @BindView(R.id.ll_mine_account)
    LinearLayout mLlMineAccount;
    @BindView(R.id.tv_mine_account)
    TextView mTvMineAccount;
    @BindView(R.id.tv_signin)
    TextView mTvSignIn;
    @BindView(R.id.tv_project_calendar)
    TextView mTvProjectCalendar;
    @BindView(R.id.tv_project_all)
    TextView mTvProjectAll;
    @BindView(R.id.tv_project_wait)
    TextView mTvProjectWait;
    @BindView(R.id.tv_project_return)
    TextView mTvProjectReturn;
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    @BindView(R.id.tv_all_order)
    TextView mTvAllOrder;

    private ApiRepository apiRepository;
    private SignLoader actInfoModel;
    /**
     * Cached user object taken from Hawk in onUserInfo and refreshUserView. resetToLoggedOut sets
     * it to null, and toggleEyeState treats null as logged out.
     */
    private UserBean userBean;
    /**
     * Avatar url last shown. It is set to an empty string whenever the default avatar is used, the
     * token expires or a load fails.
     */
    private String headImageUrl;
    /**
     * Chat unread count from unreadCountListener. refreshMsgBadge shows the badge when either this
     * or unreadSysMsgCount is above zero.
     */
    private int pendingMsgCount = 0;
    /**
     * System unread count. It is restored from Hawk in loadEyeState and persisted again in
     * onUnreadMessages, so the badge can appear before the first unread request returns.
     */
    private int unreadSysMsgCount = 0;
    /**
     * Host activity cast in onAttach. Its isFramShow flag seeds isAttach, and its isChecked flag
     * gates the message badge.
     */
    private HomeActivity homeActivity;
    private boolean appearFlag = false;
    private boolean financeVisible = false;
    /**
     * Set from the user or food status replies. When true, openFoodCoupon goes straight to the
     * coupon page and updateCouponVisibility picks adapter status 2 or 3 instead of 1.
     */
    private boolean foodOpen = false;
    private boolean qrCodeVisible = false;
    private boolean commissionVisible = false;
    /**
     * Copied from userInfo.detention and passed by onFoodStatus as the needRefresh argument of
     * updateCouponVisibility, where true selects adapter status 3 over 2.
     */
    private boolean detentionFlag = false;//停业 false,没停业   true,停业
    private boolean partnerEnabled = false;

    /**
     * Column count for the service grid. With all 13 services it lays out as three full rows of
     * four and a last row holding one item.
     */
    private int spanCount = 4;//列数
    private UserServiceAdapter serviceAdapter;//适配器
    /**
     * Backing data for the service grid. refreshServiceItems rebuilds it from the two arrays
     * below, removeServiceItem prunes it, and each rebuild is handed to the adapter with
     * setNewData.
     */
    private List<UserServiceDto> serviceList = new LinkedList<>();
    /**
     * Kept parallel to serviceIcons by index: entry i is shown with serviceIcons[i], and both
     * arrays hold 13 entries. These strings are also the keys that onItemClick and
     * removeServiceItem compare against, so renaming one means changing those comparisons too.
     */
    private String[] serviceNames = new String[]{
            "购物车",
            "优惠券",
            "我的粮票",
            "金服",
            "付款码",
            "我的拼团",
            "农企服务",
            "我的市集",
            "团购奖励",
            "积分商城",
            "帮助中心",
            "在线客服",
            "直播服务"
    };
    /**
     * refreshServiceItems indexes this array with the length of serviceNames, so it must be at
     * least as long as that array.
     */
    private int[] serviceIcons = new int[]{
            R.mipmap.icon_mine_basket,
            R.mipmap.icon_mine_coupon,
            R.mipmap.icon_mine_food_stamp,
            R.mipmap.ic_finance,
            R.mipmap.icon_mine_payment_code,
            R.mipmap.icon_mine_group,
            R.mipmap.icon_mine_argo_service,
            R.mipmap.icon_mine_market,
            R.mipmap.ic_terrace_reward,
            R.mipmap.icon_mine_integral,
            R.mipmap.icon_mine_help,
            R.mipmap.ic_online_kefu,
            R.mipmap.ic_mine_live_service,
    };
    /**
     * Public copies of the order badge counts, assigned in onUserInfo when the server count is
     * above zero.
     */
    public int waitPaymentNum = 0;//待付款订单数量
    public int waitExpressNum = 0;//待发货订单数量
    public int waitReceiptNum = 0;//待收货订单数量
    public int waitEvaluateNum = 0;//待评论订单数
    public int freshWaitPaymentNum = 0;//生鲜待付款订单数量
    public int freshWaitPickUpNum = 0;//生鲜待提货订单数量
    public int freshWaitReceiptNum = 0;//生鲜待收货订单数量
    public int freshSpareNum = 0;

    /**
     * Set true only when loadActivityInfo gets a list whose first element is non-null. A tap on
     * tv_signin then opens MeSignInActivity; otherwise it opens SignActivity.
     */
    boolean hasSignedIn = false;//是否有抽奖活动
    /**
     * Copied from the host's isFramShow on attach and replaced by each FarmShowEvent. It decides
     * whether the farm overview views are visible and which screen openBill opens.
     */
    private boolean isAttach = false;

    /**
     * Called on each successful draw-activity load. It reveals the lottery entry and replaces its
     * click listener, so a tap opens the latest first activity.
     */
    private void showLotteryEntry(final ActInfoBean actInfoBean) {
        mTvLottery.setVisibility(View.VISIBLE);
        mTvLottery.setOnClickListener(view -> openActivityUrl(actInfoBean, view));
    }

    /**
     * Opens the shared web page route with the activity's redirectUrl as the url extra.
     */
    private static void openActivityUrl(ActInfoBean actInfoBean, View v) {
        ARouter.getInstance()
                .build("/core/WebActivity")
                .withString("url", actInfoBean.redirectUrl).navigation();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast assumes the host is HomeActivity; any other host throws ClassCastException
        // here, and the null check after it only guards a null activity.
        homeActivity = (HomeActivity) activity;
        if (homeActivity != null) {
            // Read once at attach. Later changes arrive through upIsShowFarm.
            isAttach = homeActivity.isFramShow;
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_mine_center;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads mTopView to the status bar height and uses light status-bar icons.
        // onCreateAnimation applies the same setup again on every enter transition.
        ImmersionBar.with(this).statusBarView(mTopView)
                .statusBarDarkFont(false).init();
    }


    @Override
    protected void initView() {
        // Order matters: the presenter must exist before setupRefresh's listener can call it, and
        // the grid must be built before onUserInfo prunes it. isEye is loaded before any
        // refreshUserView call renders the balances.
        super.initView();
        apiRepository = new ApiRepository();
        initPresenter();
        initRecycler();

        adjustImageSizes();
        setupRefresh();
        initUnreadListener();
        loadEyeState();
    }

    private void loadEyeState() {
        // With no stored value the default true shows balances on first run.
        isEye = Hawk.get(EYE, true);
        unreadSysMsgCount = Hawk.get("dc.framework.utils.UnReadSysMessageCount", 0);
    }


    @Override
    protected void initData() {
        super.initData();

        // Farm overview visibility follows the host flag captured in onAttach.
        if (isAttach) {
            setSmallLandlordLayoutVisibility(View.VISIBLE);
        } else {
            setSmallLandlordLayoutVisibility(View.GONE);
        }
        registrationId = JPushInterface.getRegistrationID(DcjrApplication.getContext());


        // Runs whether or not a user is cached, unlike the unread and crowd loads below, which
        // need a logged-in user.
        mainPresenter.openWebPage(registrationId);

        //查询是否有未读消息
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                loadUserMineInfo();
                mainPresenter.loadUnreadMsg();
            } else {
                resetToLoggedOut();
            }
        } else {
            resetToLoggedOut();
        }
        // The draw activity loads in both states, so the lottery entry can appear before login.
        loadActivityInfo();
    }

    /**
     * Shared by onCreateAnimation, onResume and onPause. It limits each visible phase to one
     * refresh from the animation path; pause or an exit transition clears it so the next entry
     * refreshes again.
     */
    private boolean userRefreshed = false;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            ImmersionBar.with(this).statusBarView(mTopView)
                    .statusBarDarkFont(false).init();
            // Only a logged-in enter sets the flag, so an entry while logged out leaves it false
            // and a later resume may still refresh.
            if (!userRefreshed) {
                if (SysUtils.isLogin()) {
                    userRefreshed = true;
                    mainPresenter.openWebPage(registrationId);
                }
            }
        } else {
            // Leaving the screen clears the flag so the next enter transition refreshes.
            userRefreshed = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so the next resume can refresh if no enter transition does.
        userRefreshed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        // Trace: the first resume has resumeCount 1 and is skipped. A later resume with count 2
        // refreshes only if userRefreshed is still false, which means no enter transition has
        // refreshed since the last pause.
        if (!userRefreshed && resumeCount > 1) {
            if (SysUtils.isLogin()) {
                mainPresenter.openWebPage(registrationId);//resumeCount > 1的目的是 在onCreateAnimation里面已经刷新一次，此处不再刷新

            }
        }
    }

    private void initPresenter() {
        mainPresenter = new MePresenter(this);
    }

    /**
     * The adapter is created once and kept if the view is rebuilt. The grid gets spanCount columns
     * and 5dp spacing, and it starts with the full unpruned list until onUserInfo trims it.
     */
    private void initRecycler() {
        //RecyleView的宫格办法
        if (serviceAdapter == null) {
            serviceAdapter = new UserServiceAdapter();
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, spanCount));
        mRecyclerView.setAdapter(serviceAdapter);
        // dip2px converts 5dp to pixels for the current density, for example 15px on a density-3
        // screen. The same value is used for both spacing directions.
        int margin = SysUtils.dip2px(mActivity, 5);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(margin, margin));
        refreshServiceItems();
        serviceAdapter.setNewData(serviceList);
        serviceAdapter.setOnItemClickListener(this);
        //默认是true
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    //更新servicelist的元素
    private void refreshServiceItems() {
        if (serviceList != null) serviceList.clear();
        for (int i = 0; i < serviceNames.length; i++) {
            UserServiceDto dto = new UserServiceDto();
            dto.name = serviceNames[i];
            dto.icon = serviceIcons[i];
            serviceList.add(dto);
        }
    }

    /**
     * Sizes the invite and group banners from screen width. On a 1080px-wide screen each becomes
     * 489 x 233 px (0.453 x 1080 = 489.24 and 0.216 x 1080 = 233.28, truncated by the int cast).
     */
    private void adjustImageSizes() {

        registrationId = JPushInterface.getRegistrationID(DcjrApplication.getContext());
        int[] screenSizes = SysUtils.getScreenSize(mActivity);
        int width = screenSizes[0];
        int partWidth = (int) (0.453 * width);
        int partHeight = (int) (0.216 * width);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(partWidth, partHeight);
        ivInvite.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(partWidth, partHeight);
        ivSpellGroup.setLayoutParams(params2);
    }

    /**
     * Pull-to-refresh only; load-more is off. A logged-in user gets the user, unread and crowd
     * reloads, while the draw activity reloads for everyone.
     */
    private void setupRefresh() {

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        mainPresenter.openWebPage(registrationId);
                        mainPresenter.loadUnreadMsg();
                        loadUserMineInfo();
                    }
                }
                loadActivityInfo();
                // Closes the indicator after a 1000ms delay whether or not the requests have
                // finished. The presenter callbacks may also finish it earlier with a success or
                // failure state.
                refreshlayout.finishRefresh(1000);
            }
        });
    }


    private void loadUserMineInfo() {
        if (crowdMineModel == null) {
            crowdMineModel = new CrowdLoader();
        }
        // Each call starts a new subscription with the shared loader. Results of any other type
        // are ignored in _onNext.
        RxHelper.toSubscribe(crowdMineModel.getCrowdCloudMineInfo(), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object data) {
                if (data != null && data instanceof CrowdCloudMineInfo) {
                    CrowdCloudMineInfo crowdCloudMineInfo = (CrowdCloudMineInfo) data;
                    renderCrowdMineInfo(crowdCloudMineInfo);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The error message "detail is null" is treated as having no data, so all four
                // counters show "0". Every other error goes to the default handling.
                if (message.equals("detail is null")) {
                    MineFragment.this.mTvInproduceNum.setText("0");
                    MineFragment.this.mTvOnsaleNum.setText("0");
                    MineFragment.this.mTvSuccessNum.setText("0");
                    MineFragment.this.mTvMineGiftNum.setText("0");
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, false);


    }

    /**
     * Each counter falls back to "0" when its server string is null or empty; otherwise the string
     * is shown as received, unparsed. For example, onSaleNum "" shows "0" and "12" shows "12".
     */
    private void renderCrowdMineInfo(CrowdCloudMineInfo crowdCloudMineInfo) {
        {
            String inProduceNum = TextUtils.isEmpty(crowdCloudMineInfo.inProduceNum) ? "0" : crowdCloudMineInfo.inProduceNum;
            String onSaleNum = TextUtils.isEmpty(crowdCloudMineInfo.onSaleNum) ? "0" : crowdCloudMineInfo.onSaleNum;
            String successNum = TextUtils.isEmpty(crowdCloudMineInfo.successNum) ? "0" : crowdCloudMineInfo.successNum;
            String giftWSNum = TextUtils.isEmpty(crowdCloudMineInfo.giftWaitReceiveAndWaitSendCount) ? "0" : crowdCloudMineInfo.giftWaitReceiveAndWaitSendCount;

            mTvInproduceNum.setText(inProduceNum);
            mTvOnsaleNum.setText(onSaleNum);
            mTvSuccessNum.setText(successNum);
            mTvMineGiftNum.setText(giftWSNum);
        }

    }


    /**
     * 新聊天消息数
     */
    private void initUnreadListener() {
        if (unreadCountListener == null) {
            unreadCountListener = new MessageListener() {
                @Override
                public void onUnreadCountChanged(int unreadCount) {
                    pendingMsgCount = unreadCount;
                    refreshMsgBadge();
                }

                @Override
                public void onMessageReceived(String id) {
                }
            };
        }
    }

    private void loadActivityInfo() {
        if (actInfoModel == null) {
            actInfoModel = new SignLoader();
        }
        // Asks for activities of type "DRAW". Only the first element of the returned list is used
        // for the lottery entry.
        RxHelper.toSubscribe(actInfoModel.getOtherActs("DRAW")
                , new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object data) {
                        if (data != null) {
                            List<ActInfoBean> actInfoBeans = (List<ActInfoBean>) data;
                            // An empty list or a null first element clears the flag but leaves the
                            // lottery entry as it was.
                            if (actInfoBeans == null || actInfoBeans.size() == 0) {
                                hasSignedIn = false;
                                return;
                            }

                            ActInfoBean actInfoBean = actInfoBeans.get(0);
                            if (actInfoBean == null) {
                                hasSignedIn = false;
                                return;
                            }
                            hasSignedIn = true;
                            showLotteryEntry(actInfoBean);
                        } else {
                            hasSignedIn = false;
                        }
                    }

                    // Both error overloads clear the flag, so a sign-in tap after a failed load
                    // opens SignActivity.
                    @Override
                    protected void _onError(String errorMsg) {
                        hasSignedIn = false;
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        hasSignedIn = false;
                    }
                }, false);
    }

    /**
     * The badge shows only when the cached user key holds a non-null value, the host exists with
     * isChecked true, and either count is positive. Example: chat count 0 and system count 3 shows
     * the badge; both 0 hides it.
     */
    public void refreshMsgBadge() {
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null || homeActivity == null || !homeActivity.isChecked) {
                tvMsgNum.setVisibility(View.GONE);
                return;
            }
        } else {
            tvMsgNum.setVisibility(View.GONE);
            return;
        }
        if (pendingMsgCount > 0 || unreadSysMsgCount > 0) {
            tvMsgNum.setVisibility(View.VISIBLE);
        } else {
            tvMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

        // Partners see the crown-rank label; others have it hidden.
        if (userInfo.partner) {//存储如果是团长
            mTvCrownRank.setVisibility(View.VISIBLE);
        } else {
            mTvCrownRank.setVisibility(View.GONE);
        }

        if (userInfo != null) {//存储是否老用户，显示等级
            if (!TextUtils.isEmpty(userInfo.pcId)) {
                Hawk.put(IS_OLD_USER, true);
            } else {
                Hawk.put(IS_OLD_USER, false);
            }
            // gradeName "3" shows "L3", and an empty grade shows "LV0". refreshUserView may
            // overwrite this later from the cached grade.
            if (TextUtils.isEmpty(userInfo.gradeName)) {
                tvLevel.setText("LV0");
            } else {
                tvLevel.setText("L" + userInfo.gradeName);
            }
        }

        // Ends a running pull-to-refresh with a success state.
        mRefreshLayout.finishRefresh(true);
        userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");

        // Rebuilding first restores all 13 entries, so each reply prunes from a full list. A user
        // whose role becomes FARMERS therefore gets those two entries back.
        refreshServiceItems();//先更新列表，再操作

        //非农户没有市集和农企服务
        if (userInfo == null || TextUtils.isEmpty(userInfo.roleCode) || !userInfo.roleCode.equals("FARMERS")) {
            removeServiceItem("我的市集");
            removeServiceItem("农企服务");
        }


        // Only with a cached user are the name and balances copied into the cached DTO and written
        // back to Hawk, so refreshUserView at the end shows the new balances. The visibility flags
        // and removals in this block are skipped when nothing is cached.
        if (userBean != null) {
            //原来的userInfo存在，则更新缓存中的userInfo
            userBean.userInfoDTO.userName = userInfo.userName;
            userBean.userInfoDTO.accountSum = userInfo.accountSum;
            userBean.userInfoDTO.usableSum = userInfo.usableSum;

            Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
            appearFlag = userInfo.appear;
            financeVisible = userInfo.androidShowFinanceService;//控制金服显示
            foodOpen = userInfo.open;
            detentionFlag = userInfo.detention;//停业状态
            updateFinanceVisibility(financeVisible);

            qrCodeVisible = userInfo.showQRCode;//控制二维码显示
            updateQrCodeVisibility(qrCodeVisible);
            // This only switches the commission menu on; a false value here leaves
            // commissionVisible unchanged.
            if (userInfo.showCommissionMenu) {
                commissionVisible = true;
                setCommissionMenuVisible(commissionVisible);
            }
            updateStoreVisibility(userInfo.partner);
        }
        // Re-binds the pruned list so the grid reflects all removals above.
        serviceAdapter.setNewData(serviceList);
        if (userInfo != null) {

            //订单数量
            if (userInfo.waitPaymentOrderNum > 0) {//待付款
                waitPaymentNum = userInfo.waitPaymentOrderNum;
                tvWaitPayMent.setVisibility(View.VISIBLE);
                // Badges cap their text at "99+": 150 shows "99+", 42 shows "42", and 0 hides the
                // badge. The same pattern repeats for the next three counts.
                if (userInfo.waitPaymentOrderNum > 99) {
                    tvWaitPayMent.setText("99+");
                } else {
                    tvWaitPayMent.setText(userInfo.waitPaymentOrderNum + "");
                }
            } else {
                tvWaitPayMent.setVisibility(View.GONE);
            }

            if (userInfo.waitExpressOrderNum > 0) {//待发货
                waitExpressNum = userInfo.waitExpressOrderNum;
                tvWaitExpress.setVisibility(View.VISIBLE);
                if (userInfo.waitExpressOrderNum > 99) {
                    tvWaitExpress.setText("99+");
                } else {
                    tvWaitExpress.setText(userInfo.waitExpressOrderNum + "");
                }
            } else {
                tvWaitExpress.setVisibility(View.GONE);
            }
            if (userInfo.waitReceiptOrderNum > 0) {//待收货
                waitReceiptNum = userInfo.waitReceiptOrderNum;
                tvWaitReceipt.setVisibility(View.VISIBLE);
                if (userInfo.waitReceiptOrderNum > 99) {
                    tvWaitReceipt.setText("99+");
                } else {
                    tvWaitReceipt.setText(userInfo.waitReceiptOrderNum + "");
                }
            } else {
                tvWaitReceipt.setVisibility(View.GONE);
            }
            if (userInfo.waitEvaluateOrderNum > 0) {//待评论
                waitEvaluateNum = userInfo.waitEvaluateOrderNum;
                tvWaitEvaluate.setVisibility(View.VISIBLE);
                if (userInfo.waitEvaluateOrderNum > 99) {
                    tvWaitEvaluate.setText("99+");
                } else {
                    tvWaitEvaluate.setText(userInfo.waitEvaluateOrderNum + "");
                }
            } else {
                tvWaitEvaluate.setVisibility(View.GONE);
            }

            //生鲜订单
            if (!TextUtils.isEmpty(userInfo.freshWaitPaymentOrderNum)
                    && !userInfo.freshWaitPaymentOrderNum.equals("0")) {
                freshWaitPaymentNum = Integer.valueOf(userInfo.freshWaitPaymentOrderNum);
                mTvFreshWaitpayment.setVisibility(View.VISIBLE);
                if (freshWaitPaymentNum > 99) {
                    mTvFreshWaitpayment.setText("99+");
                } else {
                    mTvFreshWaitpayment.setText(userInfo.freshWaitPaymentOrderNum + "");
                }
            } else {
                mTvFreshWaitpayment.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(userInfo.freshWaitPickUpNum)
                    && !userInfo.freshWaitPickUpNum.equals("0")) {
                freshWaitPickUpNum = Integer.valueOf(userInfo.freshWaitPickUpNum);
                mTvFreshWaitreceipt.setVisibility(View.VISIBLE);
                if (freshWaitPickUpNum > 99) {
                    mTvFreshWaitreceipt.setText("99+");
                } else {
                    mTvFreshWaitreceipt.setText(userInfo.freshWaitPickUpNum + "");
                }
            } else {
                mTvFreshWaitreceipt.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(userInfo.freshWaitReceiptOrderNum)
                    && !userInfo.freshWaitReceiptOrderNum.equals("0")) {
                freshWaitReceiptNum = Integer.valueOf(userInfo.freshWaitReceiptOrderNum);
                mTvFreshWaitreceive.setVisibility(View.VISIBLE);
                if (freshWaitReceiptNum > 99) {
                    mTvFreshWaitreceive.setText("99+");
                } else {
                    mTvFreshWaitreceive.setText(userInfo.freshWaitReceiptOrderNum + "");
                }
            } else {
                mTvFreshWaitreceive.setVisibility(View.GONE);
            }
        }
        // Redraws the name, avatar, level and balances from the Hawk cache updated above.
        refreshUserView();
    }

    /**
     * 去掉服务列表中指定名称的项
     */
    private void removeServiceItem(String name) {
        if (serviceList == null) {
            return;
        }
        for (int i = serviceList.size() - 1; i >= 0; i--) {
            if (serviceList.get(i).name.equals(name)) {
                serviceList.remove(i);
            }
        }
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * 是否显示优惠券
     */
    public void updateCouponVisibility(boolean couponVisible, boolean needRefresh) {
        if (!couponVisible) {//如果优惠券的开关关闭
            removeServiceItem("我的粮票");

        } else {
            if (foodOpen) {
                if (needRefresh) {
                    serviceAdapter.setStatus(3);
                } else {
                    serviceAdapter.setStatus(2);
                }
            } else {
                serviceAdapter.setStatus(1);
            }
        }
    }

    /**
     * 控制金服入口显示
     */
    public void updateFinanceVisibility(boolean visible) {
        if (!visible) {
            removeServiceItem("金服");
        }
    }

    //控制付款码入口显示
    public void updateQrCodeVisibility(boolean visible) {
        if (!visible) {
            removeServiceItem("付款码");
        }
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the 我的店铺 entry for non-partners and redraws the grid.
     */
    public void updateStoreVisibility(boolean visible) {
        if (!visible) {
            removeServiceItem("我的店铺");
        }
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * 用缓存中的数据刷新界面
     */
    public void refreshUserView() {
        // With a cached user this draws the nickname (falling back to "新用户"), a circular avatar
        // loaded through Glide with the default image as placeholder, and the level when the
        // cached grade is non-empty. Balances go through SysUtils.getTwoPoint, or show "*****"
        // when isEye is false.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (!TextUtils.isEmpty(userBean.nickName)) {//设置名字
                tvName.setText(userBean.nickName);
            } else {
                tvName.setText("新用户");
            }
            if (userBean.userInfoDTO != null) {
                if (TextUtils.isEmpty(userBean.userInfoDTO.headImg)) {//设置头像
                    ivAvatar.setImageResource(R.drawable.ic_unlogin);
                    headImageUrl = "";//存储url
                } else {
                    //使用glide显示imageView
                    GlideHelper.getInstance().loadImageCircle(MineFragment.this, userBean.userInfoDTO.headImg,
                            ivAvatar, R.drawable.ic_unlogin);
                    headImageUrl = userBean.userInfoDTO.headImg;
                }

                if (!TextUtils.isEmpty(userBean.userInfoDTO.gradeName)) {
                    tvLevel.setText("L" + userBean.userInfoDTO.gradeName);
                }


            } else {
                ivAvatar.setImageResource(R.drawable.ic_unlogin);
                headImageUrl = "";
                tvLevel.setText("LV0");
            }


            //显示金额，眼睛开关为 true 时展示数据
            if (isEye && userBean != null && userBean.userInfoDTO != null) {
                ivEye.setImageResource(R.mipmap.icon_mine_eye);
                tvTotalMoney.setText(SysUtils.getTwoPoint(userBean.userInfoDTO.accountSum));
                tvUserMoney.setText(SysUtils.getTwoPoint(userBean.userInfoDTO.usableSum));
            } else {
                ivEye.setImageResource(R.mipmap.icon_mine_eye_clode);
                tvTotalMoney.setText("*****");
                tvUserMoney.setText("*****");
            }

        } else {
            tvName.setText("未登录");
            tvLevel.setText("点击登录/注册");
            tvTotalMoney.setText("0");
            tvUserMoney.setText("0");
            ivAvatar.setImageResource(R.drawable.ic_unlogin);


            tvWaitPayMent.setVisibility(View.GONE);
            tvWaitExpress.setVisibility(View.GONE);
            tvWaitReceipt.setVisibility(View.GONE);
            tvWaitEvaluate.setVisibility(View.GONE);
            mTvCrownRank.setVisibility(View.GONE);
            tvMsgNum.setVisibility(View.GONE);
        }


    }

    @Override
    public void onTokenExpired() {
        {
            toast("请先登录!");
            mRefreshLayout.finishRefresh(true);
            appearFlag = false;
            financeVisible = false;
            qrCodeVisible = false;
            commissionVisible = false;
            partnerEnabled = false;
            updateFinanceVisibility(financeVisible);
            updateQrCodeVisibility(qrCodeVisible);
            setCommissionMenuVisible(commissionVisible);
            updateStoreVisibility(partnerEnabled);

            headImageUrl = "";
        }
    }

    @Override
    public void onLoadFailed() {
        mRefreshLayout.finishRefresh(false);
        headImageUrl = "";
    }

    /**
     * 美食优惠券状态
     */
    @Override
    public void onFoodStatus(FoodStatus foodStatus) {
        //更新优惠券显示
        //转化为成员属性
        if (foodStatus.appear) {
            appearFlag = true;
            foodOpen = foodStatus.open;
            //更新状态
            updateCouponVisibility(appearFlag, detentionFlag);
        } else {
            appearFlag = false;
            foodOpen = false;
            updateCouponVisibility(appearFlag, detentionFlag);
        }

    }

    /**
     * 系统未读消息数
     */
    @Override
    public void onUnreadMessages(SystemUnReadMsg systemUnReadMsg) {
        // The count is persisted so loadEyeState can restore the badge after a restart.
        unreadSysMsgCount = systemUnReadMsg.count;
        Hawk.put("dc.framework.utils.UnReadSysMessageCount", systemUnReadMsg.count);
        refreshMsgBadge();
    }

    @Override
    public void onUnreadFailed() {
    }

    @Override
    public void onFoodApplyStatus(FoodApplyStatus status) {
        if ("NOT_AUDIT".equals(status.financeOpenAuditStatus)) {
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/food/FoodApplyFragment")
                    .withParcelable("food", status)
                    .withBoolean("IS_DESTORY", true)
                    .navigation();
        } else if ("SUCCESS_AUDIT".equals(status.financeOpenAuditStatus)) {
            openSingleFragment("/me/food/FoodCouponFragment");
        } else {
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/me/food/ApplyAuditFragment")
                    .withBoolean("IS_DESTORY", true)
                    .withParcelable("food", status)
                    .navigation();
        }
    }


    //查看农事服务
    private void openFarmService() {
        // Without a cached user this opens login instead; otherwise H5SwitchHelper resolves the
        // page registered under "userService".
        if(Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null){
            //未登录
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return;
        }
        H5SwitchHelper.getInstance().getShowUrl(getActivity(), "userService");
    }

    //我的拼团
    private void openGroupRecord() {
        ARouter.getInstance().build("/fresh/group/UserGroupRecordAct").navigation();
    }

    //积分商城
    private void openIntegralStore() {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/integral/IntegralStoreFragment")
                .navigation();
    }

    //我的市集
    private void openMarketInfo() {
        // Same login gate as openFarmService, resolving "marketInformation" instead.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            //未登录
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return;
        }
        H5SwitchHelper.getInstance().getShowUrl(getActivity(), "marketInformation");
    }

    /**
     * The shared container activity loads the fragment named by the FRAGMENT_NAME route; many
     * entries in this class reuse it.
     */
    private void openSingleFragment(String fragmentName) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", fragmentName)
                .navigation();
    }

    //扫一扫
    private void scanGoods() {
        // Requests storage and camera permission first. On success it opens the scan page with
        // greenChannel, which skips ARouter interceptors; a refusal does nothing.
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_scan", new CallBack() {
            @Override
            public void onSuccess(Object o) {
                //通过路由跳转到扫一扫
                ARouter.getInstance()
                        .build("/fresh/scan/ScanGoodsFragment")
                        .greenChannel()
                        .navigation();
            }

            @Override
            public void onError(String error) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    /**
     * 检查拍照权限
     */
    private boolean checkCameraPermission() {
        PermissionChecker permissionChecker = new PermissionChecker(mActivity);
        // Before Android 6 permissions are granted at install time, so the check returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return permissionChecker.checkPermission(this);
        else
            return true;
    }

    //生鲜售后服务
    private void openFreshAfterSale() {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/order/FreshCustomerServiceFragment")
                .navigation();
    }

    //点击上云，我的项目
    private void openCloudProjects(String type) {
        // The type string is forwarded as projectStatusEnum. Callers pass "ON_SALE", "IN_PRODUCE"
        // or "SUCCESS", while openCrowdCloudAll opens the same fragment without a status.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                .withString("projectStatusEnum", type)
                .navigation();
    }

    //众筹上云用户首页
    private void openCrowdCloudAll() {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                .navigation();
    }

    //跳转到拼团页
    private void openGroupBook() {
        ARouter.getInstance()
                .build("/strict/group/GroupBookActivity")
                .navigation();
    }



    private void openSignIn() {
        ARouter.getInstance()
                .build("/me/sign/MeSignInActivity")
                .navigation();
    }

    //邀请好友，跳转到邀请好友
    private void openInvite() {
        H5SwitchHelper.getInstance().getShowUrl(getActivity(), "InvitedRebate");

    }

    //售后
    private void openAfterSale() {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/order/AfterSaleFragment")
                .navigation();
    }

    //订单列表
    private void openOrderList(int pos) {
        // pos picks the starting tab. Callers use 1 for pending payment, 2 for pending shipment, 3
        // for pending receipt and 4 for pending review.
        ARouter.getInstance()
                .build("/me/order/OrderListActivity2")
                .withInt("pos", pos)
                .withBoolean("isFresh", false)
                .navigation();
    }

    //生鲜订单列表
    private void openFreshOrderList(int pos) {
        // Same screen with isFresh true. Callers use 1 for pending payment, 2 for pending receipt
        // and 3 for pickup.
        ARouter.getInstance()
                .build("/me/order/OrderListActivity2")
                .withInt("pos", pos)
                .withBoolean("isFresh", true)
                .navigation();
    }

    //众筹历史界面"我的项目"
    private void openCrowdHistory(int pos) {
        // Callers pass 0 for all projects, 1 and 2 for tv_project_wait and tv_project_return, and
        // 3 for ll_project_failre.
        ARouter.getInstance()
                .build("/me/crowd/CrowdHistoryActivity")
                .withInt("pos", pos)
                .navigation();
    }

    //充值
    private void openRecharge() {
        ARouter.getInstance()
                .build("/me/captial/RechargeActivity")
                .navigation();
    }

    //提现
    private void openWithdraw() {
        ARouter.getInstance()
                .build("/me/captial/WithdrawActivity")
                .navigation();
    }

    private void openBill() {
        // With the farm overview shown this opens the money screen and passes the last server
        // userInfo, which is null before the first onUserInfo. Otherwise it opens the bill list.
        if (isAttach) {
            ARouter.getInstance()
                    .build("/me/account/MoneyActivity")
                    .withSerializable("dto", userInfo)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/me/account/BillActivity")
                    .navigation();
        }

    }

    //跳转到资金明细
    private void openBillPage() {
        ARouter.getInstance()
                .build("/me/account/BillActivity")
                .navigation();
    }

    //眼睛开启与否
    private void toggleEyeState() {
        // Flips isEye and persists the new value to Hawk. The userBean field decides the logged-in
        // case: hiding masks real balances with "*****" but shows "0" when logged out, and showing
        // uses the cached DTO balances or "0" when either the user or the DTO is missing.
        if (isEye) {//开启眼睛
            if (userBean != null) {//登陆状态
                //不显示，隐藏钱
                ivEye.setImageResource(R.mipmap.icon_mine_eye_clode);
                tvTotalMoney.setText("*****");
                tvUserMoney.setText("*****");
            } else {
                ivEye.setImageResource(R.mipmap.icon_mine_eye_clode);
                tvTotalMoney.setText("0");
                tvUserMoney.setText("0");
            }
            Hawk.put(EYE, false);
            isEye = false;

        } else {//关闭眼睛，显示钱
            if (userBean != null) {
                ivEye.setImageResource(R.mipmap.icon_mine_eye);
                if (userBean.userInfoDTO != null) {
                    tvTotalMoney.setText(SysUtils.getTwoPoint(userBean.userInfoDTO.accountSum));
                    tvUserMoney.setText(SysUtils.getTwoPoint(userBean.userInfoDTO.usableSum));
                } else {
                    tvTotalMoney.setText("0");
                    tvUserMoney.setText("0");
                }
            } else {
                ivEye.setImageResource(R.mipmap.icon_mine_eye);
                tvTotalMoney.setText("0");
                tvUserMoney.setText("0");
            }
            Hawk.put(EYE, true);
            isEye = true;
        }
    }

    //open message activity
    private void openMessage() {
        ARouter.getInstance()
                .build("/message/MessageActivity")
                .navigation();
    }


    //open setting
    private void openSettings() {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/SettingFragment")
                .greenChannel()
                .navigation();
    }

    //打开用户个人信息
    private void openUserInfo() {
        // Every branch opens the same user information screen with MINE_CODE. Only a cached user
        // whose stored login type is 3 goes through greenChannel, skipping interceptors. The cast
        // unboxes the stored value, so it must be an Integer.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            if (Hawk.contains("dc.framework.utils.Constants_LOGIN_TYPE")) {
                int type = (int) Hawk.get("dc.framework.utils.Constants_LOGIN_TYPE");
                if (type == 3) {
                    ARouter.getInstance()
                            .build("/me/information/UserInformationActivity")
                            .greenChannel()
                            .navigation(getActivity(), MINE_CODE);

                } else {
                    ARouter.getInstance()
                            .build("/me/information/UserInformationActivity")
                            .navigation(getActivity(), MINE_CODE);
                }
            } else {
                ARouter.getInstance()
                        .build("/me/information/UserInformationActivity")
                        .navigation(getActivity(), MINE_CODE);
            }

        } else {
            ARouter.getInstance()
                    .build("/me/information/UserInformationActivity")
                    .navigation(getActivity(), MINE_CODE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatch goes by display name, not position, because pruning shifts positions: after 金服
        // is removed, position 3 holds 付款码. Names with no matching branch do nothing.
        UserServiceDto bean = (UserServiceDto) serviceAdapter.getData().get(position);
        if (bean == null || StringUtils.isEmpty(bean.name)) return;
        if (bean.name.equals("我的市集"))//我的市集  跳转到市集商品信息界面,流向h5页面
            openMarketInfo();
        else if (bean.name.equals("购物车")) openSingleFragment("/strict/cart/ShoppingCartFragment");
        else if (bean.name.equals("优惠券")) openCoupon();
        else if (bean.name.equals("我的粮票")) openFoodCoupon();
        else if (bean.name.equals("金服")) openFinanceService();
        else if (bean.name.equals("积分商城")) openIntegralStore();
        else if (bean.name.equals("付款码"))
            H5SwitchHelper.getInstance().getShowUrl(getActivity(), "codePayOpen");
        else if (bean.name.equals("我的拼团"))
            openGroupRecord();
        else if (bean.name.equals("帮助中心"))
            H5SwitchHelper.getInstance().getShowUrl(getActivity(), "helpCenter");
        else if (bean.name.equals("农企服务")) {
            openFarmService();
        } else if (bean.name.equals("电话客服")) {
            SysUtils.call(getActivity(), getString(R.string.customer_service_phone));
        } else if (bean.name.equals("我的店铺")) {
            H5SwitchHelper.getInstance().getShowUrl(getActivity(), "MePartner");
        } else if (bean.name.equals("团购奖励")) {
            openRewardRecord();
        } else if (bean.name.equals("在线客服")) {
            openCustomerChat();
        } else if (bean.name.equals("直播服务")) {
            openLiveCenter();
        }

    }

    private void openLiveCenter() {
        // The live screen opens only after the compliance prompt is confirmed; cancelling does
        // nothing.
        ComplianceHelper.getInstance().requestTencentLivePlatform(mActivity, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorCenterMainFm")
                        .navigation();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    private void openCustomerChat() {
        ChatHelper.getInstance().handleKefuEvent(mActivity);
    }

    private void openRewardRecord() {
        ARouter.getInstance().build("/view/strict/goods/reward/MineRewardRecordActivity").navigation();
    }

    private void openCoupon() {
        ARouter.getInstance()
                .build("/me/coupon/CouponActivity")
                .navigation();
    }


    //我的粮票
    private void openFoodCoupon() {
        // With food open this goes straight to the coupon page. Otherwise it asks the presenter
        // for the food status and does not navigate here.
        if (foodOpen) {
            openSingleFragment("/me/food/FoodCouponFragment");
        } else {
            mainPresenter.loadFoodStatus();
        }
    }

    //金服
    private void openFinanceService(){
        H5SwitchHelper.getInstance().getShowUrl(getActivity(), "finance_service");
    }

    public void setCommissionMenuVisible(boolean visible) {

    }

    @OnClick({R.id.iv_avatar, R.id.iv_eye,
            R.id.tv_withdraw, R.id.tv_recharge, R.id.ll_bill,
            R.id.ll_onsale_num, R.id.ll_inproduce_num,
            R.id.rl_fresh_pending_pay, R.id.rl_fresh_waitreceive,
            R.id.ll_fresh_pending_receipt,
            R.id.ll_pending_ship, R.id.ll_pending_receipt, R.id.ll_pending_evaluate, R.id.ll_after_sale,
            R.id.iv_invite, R.id.iv_spell_group, R.id.iv_right_into, R.id.ll_contact, R.id.ll_setting,
            R.id.tv_name, R.id.tv_level,
            R.id.ll_success_num, R.id.ll_project_failre,
            R.id.tv_project_all, R.id.ll_more,
            R.id.tv_signin, R.id.rl_mine_gift,
            R.id.tv_all_project, R.id.ll_fresh_after_sale, R.id.tv_scan,
            R.id.tv_project_calendar, R.id.tv_project_wait, R.id.tv_project_return,
            R.id.tv_community, R.id.tv_order_store, R.id.tv_order_express,R.id.tv_pending_pay,
            R.id.msg_container})
    public void onViewClicked(View v) {
        // One handler serves every bound view. Ids stacked on the same case share an action, such
        // as avatar, level and name all opening user information.
        switch (v.getId()) {
            case R.id.iv_avatar://显示头像
            case R.id.tv_level://等级L
            case R.id.tv_name://昵称
                openUserInfo();
                break;
            case R.id.iv_eye:
                toggleEyeState();
                break;
            case R.id.tv_withdraw:
                openWithdraw();
                break;
            case R.id.tv_recharge:
                openRecharge();
                break;
            case R.id.ll_bill://查看账单
            case R.id.iv_right_into:
                openBill();
                break;
            case R.id.ll_pending_ship://待发货
                openOrderList(2);
                break;
            case R.id.ll_pending_receipt://待收货
                openOrderList(3);
                break;
            case R.id.ll_pending_evaluate://待评论
                openOrderList(4);
                break;
            case R.id.ll_after_sale://售后
                openAfterSale();
                break;
            case R.id.iv_invite://邀请好友
                openInvite();
                break;
            case R.id.iv_spell_group://拼团
                openGroupBook();
                break;
            case R.id.ll_contact://聊天中心
            case R.id.msg_container://消息聊天中心跳转
                openMessage();
                break;
            case R.id.rl_mine_gift://我的赠送
                SmallLandlordsRouter.openShopSellMain(false);
                break;
            case R.id.ll_setting://设置
                openSettings();
                break;
            case R.id.ll_onsale_num://上云在售
                openCloudProjects("ON_SALE");
                break;
            case R.id.ll_inproduce_num://上云筹备中
                openCloudProjects("IN_PRODUCE");
                break;
            case R.id.ll_more://上云全部
                openCrowdCloudAll();
                break;
            case R.id.ll_success_num://上云众筹成功
                openCloudProjects("SUCCESS");
                break;
            case R.id.ll_project_failre:
                openCrowdHistory(3);
                break;
            case R.id.tv_project_all:
            case R.id.tv_all_project:
                openCrowdHistory(0);//全部项目
                break;
            case R.id.tv_project_wait:
                openCrowdHistory(1);
                break;
            case R.id.tv_project_return:
                openCrowdHistory(2);
                break;
            case R.id.rl_fresh_pending_pay://生鲜待付款订单
                openFreshOrderList(1);
                break;
            case R.id.rl_fresh_waitreceive://生鲜提货订单
                openFreshOrderList(3);
                break;
            case R.id.ll_fresh_pending_receipt://生鲜待收货订单
                openFreshOrderList(2);
                break;
            case R.id.ll_fresh_after_sale://生鲜售后服务
                openFreshAfterSale();
                break;
            case R.id.tv_order_store://商城
                // The two order tabs are mutually exclusive. The chosen tab gets blue text and the
                // selected background, and the store tab shows llFreshOrder while the express tab
                // shows llExpressOrder.
                tvOrderStore.setTextColor(getResources().getColor(R.color.color_mine_blue));
                tvOrderStore.setBackgroundResource(R.drawable.shape_mine_chooseorder);
                tvOrderExpress.setTextColor(getResources().getColor(R.color.color_text3));
                tvOrderExpress.setBackgroundResource(R.drawable.shape_mine_chooseorder_default);
                llExpressOrder.setVisibility(View.GONE);
                llFreshOrder.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_order_express://速递
                tvOrderExpress.setTextColor(getResources().getColor(R.color.color_mine_blue));
                tvOrderExpress.setBackgroundResource(R.drawable.shape_mine_chooseorder);
                tvOrderStore.setTextColor(getResources().getColor(R.color.color_text3));
                tvOrderStore.setBackgroundResource(R.drawable.shape_mine_chooseorder_default);
                llExpressOrder.setVisibility(View.VISIBLE);
                llFreshOrder.setVisibility(View.GONE);
                break;
            case R.id.tv_project_calendar://日历
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/crowd/CalenderCrowdFragment")
                        .withBoolean("isFarm",true)
                        .navigation();
                break;


            case R.id.tv_signin:
                // The destination depends on whether loadActivityInfo found a draw activity.
                if(hasSignedIn){
                    ARouter.getInstance().build("/me/sign/MeSignInActivity").navigation();
                }else{
                    ARouter.getInstance().build("/core/SignActivity").navigation();
                }
                break;
            case R.id.tv_scan:
                scanGoods();
                break;
            case R.id.tv_pending_pay:
                openOrderList(1);
                break;
            case R.id.tv_community://商城
                // Debounces taps by 1500ms. With an accepted tap at time t, a tap at t+800 is
                // ignored and one at t+1600 passes. lastClickTime moves only on accepted taps.
                long nowTime = System.currentTimeMillis();
                if((nowTime-lastClickTime)>clickIntervalMs){
                    openMiniProgram();
                    lastClickTime = nowTime;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last accepted community tap. It starts at 0, so the first tap always passes.
     */
    private long lastClickTime = 0L;
    private long clickIntervalMs = 1500;//点击间隔时间

    private void openMiniProgram(){
        // Without WeChat installed this shows a notice and stops. Otherwise it calls
        // JumpUtils.openWx, then sends a request to open the mini program at its home-page path in
        // the release build type.
        if(!SysUtils.isWeixinAvilible(DcjrApplication.getContext())){
            TDialogUtils.showConfirmOrCancelDialog(this.getContext(), getFragmentManager(),
                    "检测到您未安装微信APP,无法打开小程序", null, "确定", true, null);
            return;
        }else{
            JumpUtils.openWx(mActivity);//通过微信打开
        }

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/homePage/homePage";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCouponSuccess(EventMessages.MsgClearedEvent e) {
        tvMsgNum.setVisibility(View.GONE);

    }

    //收到显示/隐藏众筹项目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upIsShowFarm(EventMessages.FarmShowEvent e) {
        if (e != null) {
            isAttach = e.isShow;
            if (e.isShow) {
                setSmallLandlordLayoutVisibility(View.VISIBLE);
            } else {
                setSmallLandlordLayoutVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LoginSuccessEvent e) {//登陆成功啦
        mainPresenter.openWebPage(registrationId);
        loadUserMineInfo();
        mainPresenter.loadUnreadMsg();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.DestroyEvent e) {
        loadUserMineInfo();
    }

    //退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LogoutEvent event) {
        resetToLoggedOut();

    }

    //重置
    private void resetToLoggedOut() {
        userBean = null;
        tvName.setText("未登录");
        tvLevel.setText("点击登录/注册");
        tvTotalMoney.setText("0");
        tvUserMoney.setText("0");

        mTvInproduceNum.setText("0");
        mTvOnsaleNum.setText("0");
        mTvSuccessNum.setText("0");
        mTvMineGiftNum.setText("0");
        mTvMinegiftRedpoint.setVisibility(View.GONE);

        ivAvatar.setImageResource(R.drawable.ic_unlogin);
        tvWaitPayMent.setVisibility(View.GONE);
        tvWaitExpress.setVisibility(View.GONE);
        tvWaitReceipt.setVisibility(View.GONE);
        tvWaitEvaluate.setVisibility(View.GONE);
        mTvCrownRank.setVisibility(View.GONE);
        tvMsgNum.setVisibility(View.GONE);
    }

    /**
     * 控制农场业务的概览元素是否显示
     */
    private void setSmallLandlordLayoutVisibility(int visibility) {
        // Any exception from these three calls is printed and swallowed, and the calls after the
        // failing one are skipped.
        try {
            mLlProjectDiv.setVisibility(visibility);
            mLlCloud.setVisibility(visibility);
            mLlInproduce.setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdataUserHeadImage(EventMessages.HeadImageEvent e) {
        // A null or empty url is ignored; otherwise the new avatar is drawn in a circle and
        // remembered in headImageUrl.
        if (e != null && !TextUtils.isEmpty(e.imageUrl)) {
            GlideHelper.getInstance().loadImageCircle(MineFragment.this, e.imageUrl
                    , ivAvatar, R.drawable.ic_unlogin);
            headImageUrl = e.imageUrl;
        }

    }

    @Override
    public void onUserRole(SelectUserRoleBean selectUserRoleBean) {

    }

}
