/*
 * Shows the detail screen for one pre-sale project, whose id comes from the fragment arguments
 * under "id". requestDetail fetches the project, and onDetailLoaded stores it in cloudDetail and
 * detail. onDetailLoaded calls bindDetail, which fills the header, the sale status and the
 * countdown, and only then requests the recruit records whose reply builds the three tabs. The buy
 * and claim buttons read the stored detail and status later: buying runs an identity check before
 * routing by status, and claiming routes by the claim counts the server returns. An AppBarLayout
 * offset listener, attached only between onResume and onPause, fades the solid title bar in as the
 * header collapses.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.api.ClaimLoader;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CloudDetailBean;
import com.calnelia.dcw.bean.crowd.CloudProDetail;
import com.calnelia.dcw.bean.crowd.CloudProRecruitInfo;
import com.calnelia.dcw.bean.crowd.RecruitInfo;
import com.calnelia.dcw.bean.crowd.claim.ClaimBean;
import com.calnelia.dcw.jpush.TokenEventService;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.utils.TabFragmentAdapter;
import com.calnelia.dcw.view.crowd.selfsale.SelftSaleDiscountItemLayout;
import com.calnelia.dcw.widget.dialog.CommonTipDialog;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.dialog.cloud.CloudClaimHintDialog;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.ShopCountDownTimer;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <Pre>
 * 众筹项目详情
 * </Pre>
 */
@Route(path = "/cloud/detail/CloudProDetailFragment")
public class CloudProDetailFragment2 extends BaseNoLazyFragment implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Butter Knife fills these view fields from the layout set in setLayoutId; they are non-null
     * only after binding, so every method below assumes the view exists.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.view_back)
    LinearLayout mViewBack;
    @BindView(R.id.layout_back)
    FrameLayout mLayoutBack;
    @BindView(R.id.view_back_trans)
    LinearLayout mViewBackTrans;
    /**
     * Only the ON_PRE_SALE branch of bindDetail makes this visible; onDetailLoaded reads its
     * visibility afterwards to choose the claim tip dialog's argument.
     */
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Visible only when the loaded detail has openEntityClaim set; clicks go to requestClaim.
     */
    @BindView(R.id.tv_claim)
    TextView tvClaim;
    @BindView(R.id.top_toolbar)
    Toolbar mTopToolbar;
    @BindView(R.id.view_share_trans)
    FrameLayout mViewShareTrans;
    @BindView(R.id.view_share)
    FrameLayout mViewShare;
    @BindView(R.id.tv_titile)
    TextView mTvTitile;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.discount)
    TextView mDiscount;
    @BindView(R.id.discount_ll)
    LinearLayout mDiscountLl;
    @BindView(R.id.discount_rl)
    RelativeLayout mDiscountRl;

    /**
     * Shown only when detail.isHot is exactly "1".
     */
    @BindView(R.id.iv_hot)
    ImageView ivHot;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    /**
     * Background artwork behind the status strip; only PRE_SALE_FAIL replaces it.
     */
    @BindView(R.id.bg_status)
    ImageView bgStatus;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.tv_produce_period)
    TextView tvProducePeriod;
    @BindView(R.id.tv_recycling_price)
    TextView tvRecyclingPrice;
    @BindView(R.id.tv_recycling_date)
    TextView tvRecyclingDate;
    @BindView(R.id.ll_left_container)
    LinearLayout llLeftContainer;
    /**
     * Status strip with the countdown; bindDetail hides it first and shows it again only for
     * PRE_HOT, ON_PRE_SALE and PRE_SALE_FAIL.
     */
    @BindView(R.id.fl_status)
    FrameLayout flStatus;
    /**
     * Host for a CloudProDetailStatusFragment, which bindDetail replaces on every bind.
     */
    @BindView(R.id.fl_status_container)
    FrameLayout flStatusContainer;

    @BindView(R.id.tv_recycling_num)
    TextView tvRecyclingNum;
    @BindView(R.id.tv_left_num)
    TextView tvLeftNum;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * Sold-count row, shown instead of the progress row (mLlProgress) for CLOUD_BUY_PRO projects.
     */
    @BindView(R.id.layout_sell_numb)
    LinearLayout mLlSellNumb;
    @BindView(R.id.tv_sell_numb)
    TextView mTvSellNumb;
    @BindView(R.id.tv_day_str)
    TextView tvDayStr;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    /**
     * Row that opens the schedule-way dialog; shown only when cloudBuyPopupText is non-empty.
     */
    @BindView(R.id.ll_scheduled_way)
    LinearLayout mLlScheduledWay;
    @BindView(R.id.selft_way)
    TextView mSelftWay;
    @BindView(R.id.selft_im)
    ImageView mSelftIm;
    @BindView(R.id.platform_way)
    TextView mPlatformWay;
    @BindView(R.id.platform_im)
    ImageView mPlatformIm;
    @BindView(R.id.platform_enter)
    TextView mPlatformEnter;
    @BindView(R.id.platform_explain)
    TextView mPlatformExplain;
    @BindView(R.id.ll_buy_unitprice)
    LinearLayout mLlBuyUnitprice;
    /**
     * Link to the H5 page on pre-sale differences; visible only for CLOUD_BUY_PRO projects.
     */
    @BindView(R.id.tv_presell_different)
    TextView mTvPresellDifferent;
    /**
     * 倒计时显示
     */
    @BindView(R.id.tv_day)
    TextView mDay;
    /**
     * Each timer tick writes the hour, minute and second views as two-digit strings; mDay is
     * written without padding.
     */
    @BindView(R.id.tv_hour)
    TextView mHour;
    @BindView(R.id.tv_minute)
    TextView mMinute;
    @BindView(R.id.tv_second)
    TextView mSecond;

    @BindView(R.id.tv_count_down_str)
    TextView tvCountDownStr;


    /**
     * All three loaders are created in initView and used by requestDetail/getRecruitInfo,
     * navigateToBuy and requestClaim.
     */
    private CrowdLoader cloudApi;
    private AccountLoader recordApi;
    private ClaimLoader claimApi;

    /**
     * Same object as cloudDetail.recordList; it stays null until the first successful load, and
     * onBuyClick and setupTabs return early while it is null.
     */
    private CloudProDetail detail;
    CloudDetailBean cloudDetail;
    /**
     * Rebuilt by setupTabs; entries are added in the same order as tabTitles, so the two must stay
     * aligned.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = {"商品介绍", "预购记录", "预购协议"};
    List<CloudProRecruitInfo> recruitInfos;
    /**
     * Sent with the detail, recruit and claim requests and passed on to the claim and record
     * screens.
     */
    String projectId;
    /**
     * Sent with both the detail and the claim-application requests.
     */
    private String source = "app";
    /**
     * Copied from detail.statusEnum in bindDetail; it drives both the status UI switch and the
     * route navigateToBuy picks.
     */
    private String status;
    private CommonDialogFragment confirmDialog;
    private CommonDialogFragment tipDialog;
    private CommonDialogFragment shareDialog;
    /**
     * Built on first use by showScheduleWayDialog and reused afterwards.
     */
    private CommonDialogFragment scheduleWayDialog;
    /**
     * True only when initData found the stored "claim_tip_dialog" flag missing or false;
     * showClaimTipDialog clears it after one display.
     */
    private boolean showClaimTip = false;
    /**
     * 折叠偏移值
     */
    private int collapseOffset = 0;
    /**
     * 垂直线性偏移值
     */
    private int verticalOffset = 0;
    private int screenWidth = 0;

    @Override
    protected boolean isToolBarEnabled() {
        // The fragment draws its own toolbar from the layout rather than the base class one.
        return false;
    }

    @Override
    protected int setLayoutId() {

        return R.layout.fm_cloud_pro_detail2;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the transparent back bar as the title bar so it sits below the status bar, with
        // dark status bar icons.
        mImmersionBar.titleBar(mViewBackTrans).statusBarDarkFont(true, 0.3f).init();
    }

    @Override
    protected void initView() {
        super.initView();

        // Index 0 of the returned size is the width; it sets both the banner's square size and
        // collapseOffset.
        screenWidth = SysUtils.getScreenSize(getContext())[0];

        //计算渐变折叠偏移值
        collapseOffset = screenWidth / 2;

        Bundle args = getArguments();
        // The router passes the project id under this key.
        projectId = args.getString("id");

        // Execution continues past this branch, so the loaders and layout adjustment below still
        // run while the host is closing.
        if (StringUtils.isEmpty(projectId)) {
            ToastUtils.showNormalShort(mActivity, "项目id为空");
            mActivity.onBackPressed();
        }

        cloudApi = new CrowdLoader();
        recordApi = new AccountLoader();
        claimApi = new ClaimLoader();

        // Both rows start hidden; onDetailLoaded shows them only when the server sends popup text
        // or discount entries.
        mLlScheduledWay.setVisibility(View.GONE);
        mDiscountRl.setVisibility(View.GONE);

        adjustStatusBarLayout();
    }

    @Override
    protected void initData() {
        super.initData();

        // The condition means the flag is missing or stored false. Writing true here means the tip
        // can show only on the first opening of any detail screen, and the flag is stored even
        // when this project has no claim button.
        if ((!Hawk.contains("claim_tip_dialog"))
                || (
                Hawk.contains("claim_tip_dialog") &&
                        !Hawk.get("claim_tip_dialog", false)
        )) {
            showClaimTip = true;
            Hawk.put("claim_tip_dialog", true);
        }

        //用户已登录则刷新token，否则直接加载详情
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            TokenEventService.getInstance(mActivity).refreshToken();
        } else {
            refreshData();
        }
    }

    /**
     * At most one timer runs at a time; onDetailLoaded cancels it before rebinding, and
     * onDestroyView cancels it when the view goes away.
     */
    private ShopCountDownTimer countDownTimer;

    /**
     * 适配状态栏
     */
    private void adjustStatusBarLayout() {
        // With no known status bar height, the whole adjustment is skipped, including the square
        // banner sizing below.
        if (DcjrApplication.statusHeight <= 0) {
            return;
        }


        // Posting defers the work until after layout, so mViewBack.getHeight() returns a measured
        // value rather than 0.
        mViewBack.post(new Runnable() {
            @Override
            public void run() {
                //设置头图宽高
                ViewGroup.LayoutParams params = mBanner.getLayoutParams();
                // The cast requires the banner's parent to be a FrameLayout; any other parent
                // would throw ClassCastException.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
                // The banner becomes a square as wide as the screen, for example 1080 by 1080
                // pixels.
                lp.width = screenWidth;
                lp.height = screenWidth;
                mBanner.setLayoutParams(lp);

                //设置padding
                mViewBack.setPadding(0, DcjrApplication.statusHeight, 0, 0);

                CollapsingToolbarLayout.LayoutParams toolParams = (CollapsingToolbarLayout.LayoutParams) mTopToolbar.getLayoutParams();
                // The collapsed toolbar is 10dp shorter than the back bar, so the collapsing
                // layout stops scrolling just before the bar's full height.
                toolParams.height = mViewBack.getHeight() - SysUtils.dip2px(getContext(), 10);
                mTopToolbar.setLayoutParams(toolParams);
            }
        });
    }

    /**
     * Single reload entry point, used by initData and by both event handlers.
     */
    public void refreshData() {
        requestDetail();
    }

    private void requestDetail() {
        RxHelper.toSubscribe(cloudApi.getCloudDetail(projectId, source),
                new LoadingSubscriber<CloudDetailBean>(getActivity()) {
                    @Override
                    protected void _onNext(CloudDetailBean cloudDetail) {
                        onDetailLoaded(cloudDetail);
                    }

                    @Override
                    protected void _onError(String message, String code,boolean isShow) {
                        // Only this exact code and message pair closes the screen; every other
                        // error goes to the default LoadingSubscriber handling.
                        if (code.equals("500") && message.equals("系统繁忙")) {
                            toast("系统繁忙");
                            mActivity.onBackPressed();
                        }else {
                            super._onError(message,code,isShow);
                        }
                    }
                }, true);
    }

    public void onDetailLoaded(CloudDetailBean cloudDetail) {

        // A null bean or a null recordList closes the screen instead of binding.
        if (cloudDetail != null && cloudDetail.recordList != null) {
            //重置一次倒计时
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            this.cloudDetail = cloudDetail;
            detail = cloudDetail.recordList;
            mTvTitile.setText(detail.projectName);

            // 友盟统计 -- 预购详情
            HashMap<String,String> map = new HashMap<>();
            map.put("projectId",SysUtils.goToString(detail.projectId));
            map.put("projectName",detail.projectName);
            MobclickAgent.onEvent(getActivity(), "DCW_0013", map);

            // Must run before the checks below, because the claim tip argument reads the tvBuy
            // visibility that bindDetail sets.
            bindDetail(detail);

            // The tabs are built only when this second request succeeds, so the pager stays empty
            // if it fails.
            RxHelper.toSubscribe(cloudApi.getRecruitInfo(projectId, 1, 10), new LoadingSubscriber<RecruitInfo>(getActivity()) {
                @Override
                protected void _onNext(RecruitInfo recruitInfo) {
                    recruitInfos = recruitInfo.recordList;
                    setupTabs();
                }
            }, true);

            tvClaim.setVisibility(detail.openEntityClaim ? View.VISIBLE : View.GONE);
            if (detail.openEntityClaim) {
                // The argument is true when no buy button is shown. For example, ON_PRE_SALE makes
                // tvBuy visible, so false is passed.
                showClaimTipDialog(tvBuy.getVisibility() != View.VISIBLE);
            }

            // CASH_SALE hides the self-sale option, ENTITY_SALE hides the platform option, and an
            // empty type shows only self-sale; any other value leaves the options as they were.
            if ("CASH_SALE".equals(detail.saleType)) {
                mSelftIm.setVisibility(View.GONE);
                mSelftWay.setVisibility(View.GONE);

            } else if ("ENTITY_SALE".equals(detail.saleType)) {
                mPlatformIm.setVisibility(View.GONE);
                mPlatformWay.setVisibility(View.GONE);

            } else if (TextUtils.isEmpty(detail.saleType)) {
                mSelftIm.setVisibility(View.VISIBLE);
                mSelftWay.setVisibility(View.VISIBLE);
                mPlatformIm.setVisibility(View.GONE);
                mPlatformWay.setVisibility(View.GONE);

            }

            if (!TextUtils.isEmpty(cloudDetail.cloudBuyPopupText)) {
                mLlScheduledWay.setVisibility(View.VISIBLE);
            } else {
                mLlScheduledWay.setVisibility(View.GONE);
            }

            // 优惠项目分割显示
            if (this.cloudDetail.discountInfoList != null &&
                    this.cloudDetail.discountInfoList.size() > 0) {
                showDiscountItems();
                mDiscountRl.setVisibility(View.VISIBLE);
            }
        } else {
            mActivity.onBackPressed();
        }
    }

    private void bindDetail(final CloudProDetail detail) {
        // Made visible first; the SUCCESS status or the CLOUD_BUY_PRO branch may hide it again
        // later in this method.
        llLeftContainer.setVisibility(View.VISIBLE);

        // banner展示
        String imgs = detail.images;
        List<String> mImgList = new ArrayList<>();
        // images is a comma-separated list; an empty value gives an empty banner list.
        // Arrays.asList returns a fixed-size list backed by the split array.
        if (!StringUtils.isEmpty(imgs)) {
            mImgList = Arrays.asList(imgs.split(","));
        }

        // Each banner slide stays for 4000 ms.
        mBanner.setDelayTime(4000);
        mBanner.setImages(mImgList);
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.start();

        int width = SysUtils.getScreenSize(mActivity)[0];


        tvGoodsName.setText(detail.projectName);
        tvGoodsSpec.setText(detail.preSaleSpec);
        tvGoodsPrice.setText(detail.preSalePrice + "");
        // An empty value or the literal text "null" from the server is shown as "0" days.
        if (TextUtils.isEmpty(detail.produceDays) || detail.produceDays.equals("null")) {
            tvProducePeriod.setText("0");
        } else {
            tvProducePeriod.setText(detail.produceDays);
        }
        tvRecyclingPrice.setText("¥" + detail.planRepoPrice);
        tvRecyclingDate.setText(SysUtils.formatDateFourth(detail.planRepoTime));
        tvRecyclingNum.setText(String.valueOf(detail.preSaleNum));
        //云购类型
        this.status = detail.statusEnum;
        flStatus.setVisibility(View.GONE);
        tvLeftNum.setText(detail.leftNum+"");

        // Sold count is the distance between total and remaining. For example, 100 total with 37
        // left gives 63.
        int saleNum = Math.abs(detail.preSaleNum-detail.leftNum);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fmt = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("cloudType", detail.statusEnum);
        CloudProDetailStatusFragment cloudProDetailStatusFragment = new CloudProDetailStatusFragment();
        cloudProDetailStatusFragment.setArguments(bundle);
        // commitAllowingStateLoss lets a network reply that arrives after the state is saved still
        // swap the status fragment without throwing.
        fmt.replace(R.id.fl_status_container, cloudProDetailStatusFragment).
                commitAllowingStateLoss();

        if (!StringUtils.isEmpty(detail.isHot) && detail.isHot.equals("1")) {
            ivHot.setVisibility(View.VISIBLE);
        } else {
            ivHot.setVisibility(View.GONE);
        }

        //======================处理状态数据====================//
        saleStartTime = detail.startTime;
        dateTemplate = "预计%s开始收购";
        // An empty status skips the whole switch, and unlisted statuses match no case, so the
        // defaults above are kept.
        if (!StringUtils.isEmpty(status)) {
            switch (status) {

                case "PRE_HOT":
                    flStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.icon_tv_pre_hot);
                    tvCountDownStr.setText("距开始仅剩");
                    tvCountDownStr.setTextColor(getResources().getColor(R.color.white));
                    tvProgress.setText("已售0%");
                    progressBar.setProgress(0);
                    mTvSellNumb.setText("已售0份");

                    // Math.max clamps a start time already in the past to zero, so the timer
                    // finishes at once and shows 00.
                    long countDownTime = detail.startTime - System.currentTimeMillis();
                    countDownTimer = new ShopCountDownTimer(Math.max(0, countDownTime), 1000);
                    countDownTimer.setOnTimeChangeListener(new ShopCountDownTimer.OnTimeChangeListener() {
                        @Override
                        public void onTimeChange(long time) {
                            try {
                                // DateHelper splits the remaining milliseconds into day, hour,
                                // minute and second parts for display.
                                int day = DateHelper.getDay(time);
                                int hour = DateHelper.getHour2(time);
                                int minute = DateHelper.getMinute(time);
                                int second = DateHelper.getSecond(time);

                                mDay.setText(day + "");
                                // Two-digit padding: 0 shows "00", 7 shows "07", and 12 shows
                                // "12".
                                if (hour == 0)
                                    mHour.setText("00");
                                else if (hour < 10) {
                                    mHour.setText("0" + hour);
                                } else {
                                    mHour.setText(hour + "");
                                }
                                if (minute == 0)
                                    mMinute.setText("00");
                                else if (minute < 10) {
                                    mMinute.setText("0" + minute);
                                } else {
                                    mMinute.setText(minute + "");
                                }
                                if (second == 0)
                                    mSecond.setText("00");
                                else if (second < 10) {
                                    mSecond.setText("0" + second);
                                } else {
                                    mSecond.setText(second + "");
                                }
                            } catch (Exception e) {
                                // A failed tick is logged and the next tick still runs.
                                ErrorLogger.logError(this, e);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Only hours, minutes and seconds are reset at the end; mDay keeps its
                            // last value.
                            mHour.setText("00");
                            mMinute.setText("00");
                            mSecond.setText("00");
                        }
                    });
                    countDownTimer.start();
                    break;
                case "ON_PRE_SALE":
                    flStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.icon_tv_pre_purchasing);
                    tvCountDownStr.setText("距结束仅剩");
                    tvCountDownStr.setTextColor(getResources().getColor(R.color.white));
                    mTvSellNumb.setText(String.format("已售%d份", saleNum));
                    // Buying now means the purchase date is counted from the current time rather
                    // than from the sale start.
                    saleStartTime = System.currentTimeMillis();
                    dateTemplate = "现在购买,%s进行收购";


                    try {
                        // The bar gets a truncated integer percentage and the label is floored to
                        // one decimal. For example, 2 sold of 3 gives 66 on the bar and "66.6" in
                        // the label, and a total of 0 gives 0 for both.
                        int progressSold = detail.preSaleNum != 0 ? (int) ((saleNum * 1f / detail.preSaleNum) * 100) : 0;
                        progressBar.setProgress(progressSold);
                        float saleProgress = detail.preSaleNum != 0 ? (float) Math.floor(((saleNum * 1f / detail.preSaleNum) * 100) * 10) / 10 : 0;

                        tvProgress.setText("已售" + saleProgress + "%");
                    } catch (Exception ignored) {
                    }

                    // Unlike PRE_HOT, this remaining time is passed to the timer without clamping.
                    long countTime = detail.endTime - System.currentTimeMillis();
                    countDownTimer = new ShopCountDownTimer(countTime, 1000);
                    countDownTimer.setOnTimeChangeListener(new ShopCountDownTimer.OnTimeChangeListener() {
                        @Override
                        public void onTimeChange(long time) {
                            try {
                                int day = DateHelper.getDay(time);
                                int hour = DateHelper.getHour2(time);
                                int minute = DateHelper.getMinute(time);
                                int second = DateHelper.getSecond(time);

                                mDay.setText(day + "");
                                if (hour == 0)
                                    mHour.setText("00");
                                else if (hour < 10) {
                                    mHour.setText("0" + hour);
                                } else {
                                    mHour.setText(hour + "");
                                }
                                if (minute == 0)
                                    mMinute.setText("00");
                                else if (minute < 10) {
                                    mMinute.setText("0" + minute);
                                } else {
                                    mMinute.setText(minute + "");
                                }
                                if (second == 0)
                                    mSecond.setText("00");
                                else if (second < 10) {
                                    mSecond.setText("0" + second);
                                } else {
                                    mSecond.setText(second + "");
                                }
                            } catch (Exception e) {
                                ErrorLogger.logError(this, e);
                            }
                        }

                        @Override
                        public void onFinish() {
                            mHour.setText("00");
                            mMinute.setText("00");
                            mSecond.setText("00");

                            // Marks that the sale window has closed once the countdown ends.
                            canBuy = false;
                        }
                    });
                    countDownTimer.start();

                    // The buy button is made visible only in this status.
                    tvBuy.setVisibility(View.VISIBLE);
                    tvBuy.setText("立即购买");
                    break;
                case "PRE_SALE_FAIL":
                    flStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.icon_tv_pre_selling_fail);
                    bgStatus.setImageResource(R.mipmap.bg_pre_sell_fail);
                    tvCountDownStr.setText("已结束");
                    tvCountDownStr.setTextColor(getResources().getColor(R.color.black));
                    // The ended state switches the countdown and progress backgrounds to black.
                    mDay.setBackgroundColor(getResources().getColor(R.color.black));
                    tvProgress.setBackgroundColor(getResources().getColor(R.color.black));
                    mHour.setBackgroundColor(getResources().getColor(R.color.black));
                    mMinute.setBackgroundColor(getResources().getColor(R.color.black));
                    mSecond.setBackgroundColor(getResources().getColor(R.color.black));

                    try {
                        int progressSold = detail.preSaleNum != 0 ? (int) ((saleNum * 1f / detail.preSaleNum) * 100) : 0;
                        progressBar.setProgress(progressSold);
                        float saleProgress = (float) Math.floor(((saleNum * 1f / detail.preSaleNum) * 100) * 10) / 10;

                        tvProgress.setText("已售" + saleProgress + "%");
                    } catch (Exception ignored) {
                    }
                    break;
                case "ON_SALE":
                    // The group-buy text is set but the button stays hidden in this status.
                    tvBuy.setText("我要开团¥" + detail.salePrice);
                    tvBuy.setVisibility(View.GONE);
                    break;
                case "SUCCESS":
                    llLeftContainer.setVisibility(View.GONE);
                    break;
            }
        }

        //======================处理众筹项目和报单项目的数据====================//
        if ("CLOUD_BUY_PRO".equals(detail.cloudBuyProjectType)) {
            //众筹项目的报单
            mLlProgress.setVisibility(View.GONE);
            mLlSellNumb.setVisibility(View.VISIBLE);
            updateRecyclingDate(detail.produceDays);

            mTvPresellDifferent.setVisibility(View.VISIBLE);
            llLeftContainer.setVisibility(View.GONE);
        } else {
            mTvPresellDifferent.setVisibility(View.GONE);
            mLlProgress.setVisibility(View.VISIBLE);
            mLlSellNumb.setVisibility(View.GONE);
        }
    }

    /**
     * Written by bindDetail just before updateRecyclingDate reads them, so the two calls must stay
     * in that order.
     */
    private long saleStartTime = 0;
    private String dateTemplate = "";

    /**
     * 按生产天数推算并显示收购日期
     */
    private void updateRecyclingDate(String days) {
        if (!TextUtils.isEmpty(days)) {
            try {
                // Adds the production days to saleStartTime. For example, "30" adds 30 ×
                // 86,400,000 = 2,592,000,000 ms. A value that is not a number leaves the date
                // unshifted.
                long tempDay = Long.parseLong(days);
                // tempDay is a long, so the whole product is computed in long arithmetic and large
                // day counts do not overflow int.
                long tempDayMills = tempDay * 24 * 60 * 60 * 1000;
                saleStartTime += tempDayMills;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fills the date, formatted as year, month and day, into the template chosen by
        // bindDetail.
        tvRecyclingDate.setText(String.format(dateTemplate, DateHelper.formatDeta(saleStartTime, "yyyy年MM月dd日")));
    }

    /**
     * 显示认领提示弹窗
     */
    private void showClaimTipDialog(boolean show) {
        // Clearing the field after one display keeps later reloads from reopening the tip.
        if (showClaimTip) {
            CloudClaimHintDialog dialog = new CloudClaimHintDialog(getContext());
            dialog.showDialog(show);

            showClaimTip = false;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        tvBuy.setOnClickListener(view -> onBuyClick(view));
        tvClaim.setOnClickListener(view -> requestClaim());
    }

    /**
     * 申请认领：查询可认领信息后进入认领页
     */
    private void requestClaim() {
        // On success, handleClaim decides between the sold-out toast, a confirm step, or going
        // straight to the claim screen.
        RxHelper.toSubscribe(claimApi.getClaimApplication(projectId, source),
                new LoadingSubscriber<ClaimBean>(getActivity()) {
                    @Override
                    protected void _onNext(ClaimBean claim) {
                        handleClaim(claim);
                    }
                }, true);
    }

    // 防快速点击：上次点击时间与最小间隔
    private long lastClickTime = 0;
    private long clickInterval = 1500;
    // 标记是否可购买
    private boolean canBuy = true;

    private void onBuyClick(View view) {

        // With no stored user info, the click goes to login and nothing else runs.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
            return;
        }

        // Guards against clicks before the first detail load finishes.
        if (detail == null || StringUtils.isEmpty(status)) {
            return;
        }

        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime > clickInterval) {

            navigateToBuy();

            // Updated only when a click is accepted, so ignored clicks do not extend the wait.
            lastClickTime = nowTime;
        }
    }

    private void navigateToBuy() {
        //点击开团回接口判断是否可以开团，返回实名错误直接走实名认证流程
        RxHelper.toSubscribe(recordApi.checkUserPerson(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                //能开团了，开团去
                switch (status) {
                    case "ON_PRE_SALE":

                        // A non-null saleType, even an empty one, or missing detail data, goes to
                        // the self-sale count screen with request code 8888, whose result
                        // onActivityResult handles. A null saleType goes to the crowd count screen
                        // and returns no result.
                        if (cloudDetail == null || cloudDetail.recordList == null
                                || cloudDetail.recordList.saleType != null) {
                            ARouter.getInstance().build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/crowd/selfsale/SelftSaleNumberChooseFragment")
                                    .withSerializable("data", cloudDetail)
                                    .navigation(getActivity(), 8888);
                        } else {
                            ARouter.getInstance().build("/view/crowd/CrowdChooseBuyNumFragment")
                                    .withSerializable("data", cloudDetail)
                                    .navigation();
                        }
                        break;
                    case "ON_SALE":
                        //开团
                        ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                                .withString("buyMainId", detail.shopBuyMainId)
                                .greenChannel().navigation();
                        break;
                }
            }

            @Override
            protected void _onError(String message, String code,boolean isShow) {
                // Code 1028 leads to the identity prompt, code 1033 leads to login, and any other
                // code gets the default error handling.
                if ("1028".equals(code)) {
                    ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(mActivity);
                    dialogHelper.show("检测到您未实名认证", null, "去实名", "取消");
                    // The dialog can be closed only through its two buttons.
                    dialogHelper.setCancelableOnTouchOutside(false);
                    dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                        @Override
                        public void onCloseClick() {
                            dialogHelper.dismiss();
                        }

                        @Override
                        public void onConfirmClick() {
                            dialogHelper.dismiss();
                            ARouter.getInstance().build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                                    .withBoolean("IS_DESTORY", true)
                                    .navigation();
                        }
                    });
                } else if ("1033".equals(code)) {
                    ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
                } else {
                    super._onError(message, code,isShow);
                }
            }
        }, true);
    }


    private void setupTabs() {
        // The recruit reply can arrive while no detail is bound; in that case no tabs are built.
        if (detail == null || cloudDetail == null) {
            return;
        }

        // Clearing first keeps repeated loads from stacking extra pages.
        fragments.clear();

        //商品介绍
        Bundle bundle = new Bundle();
        // Under the key "id" this passes detail.detailText, not the project id.
        bundle.putString("id", detail.detailText);
        CloudProIntroFragment2 introFragment = new CloudProIntroFragment2();
        introFragment.setArguments(bundle);
        fragments.add(introFragment);

        //预购记录
        Bundle recordBundle = new Bundle();
        // The record list is handed over as JSON; a null list serializes to the text "null".
        recordBundle.putString("detail", new Gson().toJson(recruitInfos));
        recordBundle.putString("id", projectId);
        RecruitRecordFragment2 recruitRecordFragment = new RecruitRecordFragment2();
        recruitRecordFragment.setArguments(recordBundle);
        fragments.add(recruitRecordFragment);

        //预购协议
        Bundle protocolBundle = new Bundle();
        // Under the key "contractId" this passes the contract's rich text.
        protocolBundle.putString("contractId", cloudDetail.contractRichText);
        CloudProtocolFragment2 protocolFragment = new CloudProtocolFragment2();
        protocolFragment.setArguments(protocolBundle);
        fragments.add(protocolFragment);

        mViewPager.setAdapter(new TabFragmentAdapter(fragments, tabTitles, getChildFragmentManager(), getActivity()));
        // Keeps all three pages alive, so switching tabs never recreates them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Deferred to the tab layout's message queue, so the tabs attach after this method returns
        // and the adapter is already set.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.setupWithViewPager(mViewPager);
            }
        });
    }

    private void handleClaim(final ClaimBean claim) {
        if (claim == null) {
            return;
        }

        // A null or non-positive claimable count ends the flow with a sold-out toast.
        if (claim.canClaimNum == null || claim.canClaimNum <= 0) {
            toast("该商品已售罄");
            return;
        }

        // When the server reports entity items, the user confirms first; otherwise the same claim
        // route opens directly.
        if (claim.totalEntityNum != null && claim.totalEntityNum > 0) {
            // 8 is the value of View.GONE, so the tip dialog shows no title.
            new CommonTipDialog(getContext())
                    .setContent(
                            getString(R.string.claim_sum_tip)
                    )
                    .setTitleVisibility(8)
                    .setOnConfirmListener(new CommonTipDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            ARouter.getInstance().build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/cloud/detail/CloudClaimSumbFragment")
                                    .withParcelable("ClaimBean", claim)
                                    .withString("projectId", projectId)
                                    .withString("agreementUrl", cloudDetail.contractRichText)
                                    .navigation();

                        }
                    })
                    .setOnCancelListener(new CommonTipDialog.OnCancelListener() {
                        @Override
                        public void onCancelClick() {

                        }
                    })
                    .show();
        } else {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/cloud/detail/CloudClaimSumbFragment")
                    .withParcelable("ClaimBean", claim)
                    .withString("projectId", projectId)
                    .withString("agreementUrl", cloudDetail.contractRichText)
                    .navigation();

        }
    }

    @Override
    public void onDestroyView() {
        // Stops ticks from writing to views that no longer exist.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.view_back_trans, R.id.ll_scheduled_way,
            R.id.view_share_trans, R.id.view_share,
            R.id.tv_presell_different, R.id.layout_back,
            R.id.discount_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_presell_different:
                // Opens the H5 page built from the configured base URL and path, with its bar
                // hidden.
                ARouter.getInstance().build("/core/WebActivity")
                        .withString("url", AppConfig.HttpUrlConfig.server_H5_url
                                + AppConfig.HttpUrlConfig.PRESALE_DIFFERENT)
                        .withBoolean("isShowBar", false)
                        .navigation();
                break;
            case R.id.view_share:
            case R.id.view_share_trans:
                // Both share buttons, solid and transparent, start the same share flow for this
                // project.
                ShareUtil.getInstance().getInformation(getActivity(), "share_cloudProjectDetail", projectId, ComplianceHelper.getInstance().getDefaultShareKeys());
                break;
            case R.id.ll_scheduled_way:
                showScheduleWayDialog();
                break;
            case R.id.layout_back:
            case R.id.view_back_trans:
                mActivity.onBackPressed();
                break;
            case R.id.discount_rl:
                showDiscountDialog();
                break;
            default:
                break;
        }
    }


    /**
     * The bind listener reads cloudDetail when the dialog binds its views, so a reload after
     * creation can change the text shown.
     */
    private void showScheduleWayDialog() {
        if (scheduleWayDialog == null) {
            scheduleWayDialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_schedule_way)
                    .setScreenWidthAspect(mActivity, 0.9f)
                    .setScreenHeightAspect(mActivity, 0.5f)
                    .setDimAmount(0.8f)
                    .setCancelableOutside(true)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .addOnClickListener(new int[]{R.id.tv_confirm})
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder viewHolder) {
                            viewHolder.setText(R.id.tv_presell_explain,
                                    cloudDetail != null && !TextUtils.isEmpty(cloudDetail.cloudBuyPopupText)
                                            ? Html.fromHtml(cloudDetail.cloudBuyPopupText)
                                            : "");
                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment commonDialogFragment) {
                            if (view.getId() == R.id.tv_confirm) {
                                scheduleWayDialog.dismiss();
                            }
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .create();
        }

        scheduleWayDialog.show();
    }

    /**
     * 显示优惠详情
     */
    private void showDiscountDialog() {
        // Returns without a dialog when there are no discount entries; each call builds a new
        // dialog.
        if (cloudDetail == null || cloudDetail.discountInfoList == null || cloudDetail.discountInfoList.size() < 1)
            return;
        CommonDialogFragment discountDialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_discount_active)
                .setScreenWidthAspect(mActivity, 0.9f)
                .setScreenHeightAspect(mActivity, 0.5f)
                .setDimAmount(0.8f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.dialogAnim)
                .addOnClickListener(new int[]{R.id.tv_confirm, R.id.iv_close})
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(DialogViewHolder viewHolder) {
                        TextView tv_title1 = (TextView) viewHolder.getView(R.id.tv_title1);
                        // Title 1 is made visible even without a GIFT entry; title 2 and both
                        // descriptions appear only for their type, and a repeated type keeps the
                        // last entry's text.
                        tv_title1.setVisibility(View.VISIBLE);
                        TextView tv_desc1 = (TextView) viewHolder.getView(R.id.tv_desc1);
                        TextView tv_title2 = (TextView) viewHolder.getView(R.id.tv_title2);
                        TextView tv_desc2 = (TextView) viewHolder.getView(R.id.tv_desc2);
                        if (cloudDetail.discountInfoList != null &&
                                cloudDetail.discountInfoList.size() > 0) {
                            for (CloudDetailBean.DiscountInfo discountInfo : cloudDetail.discountInfoList) {
                                if ("GIFT".equals(discountInfo.discountType)) {
                                    tv_title1.setVisibility(View.VISIBLE);
                                    tv_desc1.setVisibility(View.VISIBLE);
                                    tv_desc1.setText(discountInfo.detailExplain);
                                } else if ("FREE_SHIP".equals(discountInfo.discountType)) {
                                    tv_title2.setVisibility(View.VISIBLE);
                                    tv_desc2.setVisibility(View.VISIBLE);
                                    tv_desc2.setText(discountInfo.detailExplain);
                                }
                            }
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment commonDialogFragment) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                commonDialogFragment.dismiss();
                                break;
                            case R.id.tv_confirm:
                                commonDialogFragment.dismiss();

                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .create();

        discountDialog.show();
    }

    /**
     * 显示自定义优惠项目
     */
    private void showDiscountItems() {
        // Clearing first keeps a reload from duplicating items; a type other than FREE_SHIP or
        // GIFT gets an empty name.
        mDiscountLl.removeAllViews();
        mDiscountLl.setVisibility(View.VISIBLE);

        for (CloudDetailBean.DiscountInfo item :
                this.cloudDetail.discountInfoList) {
            String name = "";
            if ("FREE_SHIP".equals(item.discountType)) {
                name = "包邮";
            } else if ("GIFT".equals(item.discountType)) {
                name = "赠品";
            }

            SelftSaleDiscountItemLayout itemLayout = new SelftSaleDiscountItemLayout(getContext());
            itemLayout.setGiftInfo(name, item.concise);

            mDiscountLl.addView(itemLayout);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 8888 is the request code of the self-sale route in navigateToBuy; its 6666 result is
        // passed up and the host activity closes.
        if (requestCode == 8888 && resultCode == 6666) {
            getActivity().setResult(6666);
            getActivity().finish();
        }
    }

    /**
     * Reloads after login only when user info is now stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(EventMessages.LoginSuccessEvent event) {
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            refreshData();
        }
    }

    /**
     * Any data-refresh event reloads the whole screen, timer and tabs included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(EventMessages.DataRefreshEvent event) {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so offsets are handled only while the fragment is
        // resumed.
        appBarLayout.addOnOffsetChangedListener(this);


    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * 设置标题栏的透明度渐变
     *
     * @param appBarLayout
     * @param verticalOffset 从顶部滚动下来的距离 注意，这个值，全部展开时为0，折叠后为负数，
     *                       如果可滑动高度为60dp,折叠后这个值是-60dp
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // Repeated offsets are ignored.
        if (this.verticalOffset != verticalOffset) {
            this.verticalOffset = verticalOffset;
            // Alpha is the scroll distance capped at collapseOffset and scaled to 0–1. With
            // collapseOffset 540, an offset of -270 gives 0.5, and -800 is capped to 540 and gives
            // 1.0.
            float alpha = Math.abs(this.verticalOffset);
            alpha = alpha > collapseOffset ? collapseOffset : alpha;
            alpha = alpha / collapseOffset;

            mViewBack.setAlpha(alpha);

            //当渐变程度超过0.3时，分享/返回按钮的透明背景隐藏，反之显示
            if (alpha > 0.3f) {
                mViewBackTrans.setVisibility(View.INVISIBLE);
                mViewShare.setVisibility(View.VISIBLE);
                mLayoutBack.setVisibility(View.VISIBLE);
            } else {
                mViewBackTrans.setVisibility(View.VISIBLE);
                mViewShare.setVisibility(View.INVISIBLE);
                mLayoutBack.setVisibility(View.INVISIBLE);
            }
        }
    }

}
