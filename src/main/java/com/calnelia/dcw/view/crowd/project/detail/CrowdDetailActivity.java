/*
 * Shows a crowdfunding project's detail screen. initView inflates the top page and finds its
 * views, and injects projectId, which getData sends to the detail request. setView fills the views
 * from the result, builds the bottom tab page and joins both pages in a snapping layout. The DTO's
 * "LAND_TRANSFER" flag decides the labels, the return-way text and which tab fragments are built,
 * and borrowStatus decides the status text and the confirm button. crowdDetail, stored by setView,
 * is read by the confirm and tip handlers, which do nothing until it is set.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.crowd.CrowdDetail;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.utils.TabFragmentAdapter;
import com.calnelia.dcw.view.web.WebFragment;
import com.calnelia.dcw.widget.ProgressView;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.dialog.TipDialog;
import com.calnelia.dcw.widget.mcoy.CrowdBottomView;
import com.calnelia.dcw.widget.mcoy.CrowdTopView;
import com.calnelia.dcw.widget.mcoy.McoySnapPageLayout;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/crowd/CrowdDetailActivity")
public class CrowdDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife. setConfirmCanClick sets its text and colours, and confirmClick handles
     * its taps.
     */
    @BindView(R.id.confirm)
    Button mConfirm;
    /**
     * Receives the top and bottom pages through setSnapPages in setView.
     */
    @BindView(R.id.flipLayout)
    McoySnapPageLayout mcoySnapPageLayout;


    private CrowdLoader projectService;
    private AccountLoader orderService;
    /**
     * Created only in setView when the status is "3" and more than one second remains before
     * startTime. onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Stays null until the first successful load. confirmClick and the tip click return early
     * while it is null.
     */
    private CrowdDetail crowdDetail;//详情数据

    /**
     * Built in initView. The top-page view fields below are all looked up inside its content view.
     */
    private CrowdTopView topView = null; //顶部视图
    /**
     * Created anew on each setView call, with a flag that is true for land-transfer projects.
     */
    private CrowdBottomView bottomView = null; //底部视图


    private TextView scrollText;//跑马灯
    private TextView projectNameView;        //项目标题
    private TextView cityView, termView;        //区县、借款期限
    private TextView remainCopiesView, availableView;        //表头
    private ImageView coverImage;           //项目封面
    private ImageView tipIcon;
    private TextView surplusTimeView, landAreaView;        //剩余时间
    /**
     * Set by the generated injector from the "id" extra. Without the extra it keeps the int
     * default of 0.
     */
    @Autowired(name = "id")
    int projectId;
    private TextView moneyView, unitView;                //项目金额
    private TextView rewardsView;        //年化受益
    private TextView rewardsWayView;        //回报方式
    private TextView rewardsTimeView;        //起息时间
    private TextView publisherNameView;        //发起人名字
    private ImageView publisherIcon;        //发起人头像
    private RatingBar ratingBar;        //评分
    private LinearLayout farmerLayout;        //是否有农场
    private TextView projectDescView;        //简介
    private TextView projectDetailView;        //简介
    private ProgressView progressView;        //进度
    private LinearLayout landAreaLayout;
    /**
     * Built lazily on the first tip click from the crowdDetail at that moment, then reused on
     * later clicks.
     */
    TipDialog tipDialog;
    /**
     * Set from the DTO in setView, compared against "LAND_TRANSFER" in many branches, and passed
     * on to the return-choice screen.
     */
    String isLandTurnAround = "";

    /**
     * setupTabs appends to this list in tab order. The order must line up with tabTitles or
     * landTabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private static final String VALUE_0 = "0";
    private static final String VALUE_1 = "1";
    private static final String VALUE_2 = "2";
    private static final String VALUE_3 = "3";
    /**
     * Three titles for normal projects, matching the intro, dynamic and invest fragments added in
     * that order.
     */
    private String[] tabTitles = new String[]{"项目介绍", "风控记录", "预购记录"};//Tab标题
    /**
     * Four titles for land-transfer projects, matching three WebFragments followed by one
     * InvestFragment.
     */
    private String[] landTabTitles = new String[]{"基地详情", "产品详情", "流转规则", "流转记录"};//Tab标题

    /**
     * Mirrors the last setConfirmCanClick call. It starts true, so before any status applies the
     * only thing blocking confirmClick is crowdDetail being null.
     */
    private boolean confirmEnabled = true;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_crowd_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs the generated injector, which fills projectId before getData uses it.
        ARouter.getInstance().inject(this);
        projectService = new CrowdLoader();
        orderService = new AccountLoader();
        // Inflated without a parent. McoySnapPageLayout attaches it later in setView.
        topView = new CrowdTopView(CrowdDetailActivity.this.getActivity(), LayoutInflater.from(this).inflate(R.layout.view_crowd_detail_top, null));
        scrollText = (TextView) topView.getContentView().findViewById(R.id.scroll_text);

        projectNameView = (TextView) topView.getContentView().findViewById(R.id.name);
        tipIcon = (ImageView) topView.getContentView().findViewById(R.id.iv_tip);
        tipIcon.setOnClickListener(this);
        landAreaLayout = (LinearLayout) topView.getContentView().findViewById(R.id.ll_land_area);
        landAreaView = (TextView) topView.getContentView().findViewById(R.id.tv_land_area);
        surplusTimeView = (TextView) topView.getContentView().findViewById(R.id.surplus_time);
        remainCopiesView = (TextView) topView.getContentView().findViewById(R.id.tv_remain_copies);
        moneyView = (TextView) topView.getContentView().findViewById(R.id.money);
        availableView = (TextView) topView.getContentView().findViewById(R.id.tv_available);
        unitView = (TextView) topView.getContentView().findViewById(R.id.unit);
        rewardsView = (TextView) topView.getContentView().findViewById(R.id.rewards);
        rewardsWayView = (TextView) topView.getContentView().findViewById(R.id.rewards_way);
        rewardsTimeView = (TextView) topView.getContentView().findViewById(R.id.rewards_time);
        farmerLayout = (LinearLayout) topView.getContentView().findViewById(R.id.farmer);
        projectDescView = (TextView) topView.getContentView().findViewById(R.id.tv_project_desc);
        projectDetailView = (TextView) topView.getContentView().findViewById(R.id.project_detail);

        cityView = (TextView) topView.getContentView().findViewById(R.id.city);
        progressView = (ProgressView) topView.getContentView().findViewById(R.id.progressBar);
        termView = (TextView) topView.getContentView().findViewById(R.id.term);

        publisherIcon = (ImageView) topView.getContentView().findViewById(R.id.icon);
        publisherNameView = (TextView) topView.getContentView().findViewById(R.id.people_name);
        ratingBar = (RatingBar) topView.getContentView().findViewById(R.id.star);

        coverImage = (ImageView) topView.getContentView().findViewById(R.id.image);
        // Sizes the cover to the full screen width with a 750:660 aspect ratio. For example, a
        // width of 1080 gives a height of 1080*660/750 = 950 after integer division.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(SysUtils.getScreenSize(getActivity())[0], SysUtils.getScreenSize(getActivity())[0] * 660 / 750);
        coverImage.setLayoutParams(linearParams);


    }

    /**
     * Animates the progress bar from 0 to target over 500 ms, showing target as a percentage of
     * total. For example, total 10000 and target 2500 end at 100*2500/10000 = 25.
     */
    public void startProgressAnim(final double total, double target) {
        final ValueAnimator mAnimator = ValueAnimator.ofFloat(0, (float) target);
        mAnimator.setDuration(500);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animationIn) {
                // The animated value runs from 0 to target. Multiplying by 100 before dividing by
                // total yields a percentage, and the int cast drops any fraction.
                double animatedValue = 100 * ((float) animationIn.getAnimatedValue());
                progressView.setProgress((int) (animatedValue / total));
            }
        });
        mAnimator.start();

    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    public void getData() {
        // Requests the detail for projectId. On success the result is cast to CrowdDetail and
        // handed to setView. Failures go to LoadingSubscriber's default handling.
        RxHelper.toSubscribe(projectService.getCrowdDetail(projectId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object data) {
                setView((CrowdDetail) data);
            }
        }, true);
    }

    /**
     * Fills the whole screen from one detail response. It creates the bottom page, snaps both
     * pages, fills the top-page texts by project type and status, starts the progress animation,
     * sets the confirm button and finally builds the tabs.
     */
    public void setView(CrowdDetail detail) {

        //区分土地类型流转和普通类型
        isLandTurnAround = detail.appProjectDTO.isLandTurnAround;
        // A null or empty flag counts as a normal project. Only the exact text "LAND_TRANSFER"
        // selects the land layout.
        if (!TextUtils.isEmpty(isLandTurnAround) && isLandTurnAround.equals("LAND_TRANSFER")) {
            bottomView = new CrowdBottomView(CrowdDetailActivity.this.getActivity(), LayoutInflater.from(this).inflate(R.layout.view_crowd_detail_bottom, null), true);
        } else {
            bottomView = new CrowdBottomView(CrowdDetailActivity.this.getActivity(), LayoutInflater.from(this).inflate(R.layout.view_crowd_detail_bottom, null), false);
        }
        tabLayout = (TabLayout) bottomView.getContentView().findViewById(R.id.tabLayout);
        viewPager = (ViewPager) bottomView.getContentView().findViewById(R.id.container);

        // Must follow the bottomView creation above, because both pages are handed to the layout
        // together.
        mcoySnapPageLayout.setSnapPages(topView, bottomView);
        mcoySnapPageLayout.setPageSnapListener(new McoySnapPageLayout.PageSnapListener() {
            @Override
            public void onPageSnapped(int index) {
            }

        });
        // From here on, confirmClick and the tip icon are able to act.
        crowdDetail = detail;

        // Sends an analytics event carrying the project id and name.
        HashMap<String, String> map = new HashMap<>();
        map.put("projectId", SysUtils.goToString(detail.appProjectDTO.projectId));
        map.put("projectName", detail.appProjectDTO.projectName);
        MobclickAgent.onEvent(this.getActivity(), "DCW_0013", map);

        // 图片处理
        GlideHelper.getInstance().loadImage(CrowdDetailActivity.this, detail.appProjectDTO.imgPath, coverImage, R.drawable.bg_crowd);
        // 标题
        projectNameView.setText(detail.appProjectDTO.projectName);

        // An empty or null city name shows a placeholder text instead.
        if (TextUtils.isEmpty(detail.appProjectDTO.cityName)) {
            cityView.setText("暂无");
        } else {
            cityView.setText(detail.appProjectDTO.cityName);
        }
        if (!TextUtils.isEmpty(isLandTurnAround) && isLandTurnAround.equals("LAND_TRANSFER")) {//土地类型
            remainCopiesView.setText("剩余份数");
            // The subtraction runs before the string concatenation, so totalSum 100 and nowSum 40
            // display "60份".
            moneyView.setText(detail.appProjectDTO.totalSum - detail.appProjectDTO.nowSum + "份");
            availableView.setText("到期每份可获得");
            unitView.setText(detail.appProjectDTO.standard);
            // If there is no buy-back price, a different format string is used and filled with
            // "0.00".
            if (!TextUtils.isEmpty(detail.appProjectDTO.buyBackPrice)) {
                rewardsView.setText(String.format(getString(R.string.land_rewards_new), detail.appProjectDTO.buyBackPrice));//年化受益
            } else {
                rewardsView.setText(String.format(getString(R.string.land_rewards), "0.00"));//年化受益
            }

            rewardsWayView.setText(String.format(getString(R.string.rewards_way), chooseLandReturn(detail.appProjectDTO.borrowWay, detail)));//回报方式
            rewardsTimeView.setText(String.format(getString(R.string.rewards_time), DateHelper.formatDataToYMDMS(detail.appProjectDTO.startTime)));//起息时间
            projectDetailView.setText(detail.appProjectDTO.projectAbstract);//项目简介


        } else {
            // Normal projects show annualRate formatted to two decimals by SysUtils.getTwoPoint.
            rewardsView.setText(String.format(getString(R.string.rewards), SysUtils.getTwoPoint(detail.appProjectDTO.annualRate)));//年化受益
            rewardsWayView.setText(String.format(getString(R.string.rewards_way), chooseReturn(detail.appProjectDTO.borrowWay, detail)));//回报方式
            rewardsTimeView.setText(String.format(getString(R.string.rewards_time), DateHelper.formatDataToYMDMS(detail.appProjectDTO.startTime)));//起息时间
            unitView.setText(detail.appProjectDTO.smallestFlowUnit + "元/份");
            remainCopiesView.setText("目标金额");
            availableView.setText("预购单位");
            moneyView.setText(String.format(getResources().getString(R.string.unit), detail.appProjectDTO.borrowAmount));
        }

        // Status "3" shows a countdown to startTime, "5" and "6" show fixed texts, and any other
        // status shows either the land area or the days left.
        if ("3".equals(detail.appProjectDTO.borrowStatus)) {
            // With one second or less remaining, the zero text is shown directly and no timer is
            // created.
            if ((detail.appProjectDTO.startTime - System.currentTimeMillis()) > 1000) {
                // Ticks every 1000 ms, rendering the remaining milliseconds through
                // SysUtils.getCountTime. onFinish leaves the zero text showing.
                countDownTimer = new CountDownTimer(detail.appProjectDTO.startTime - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        surplusTimeView.setText(SysUtils.getCountTime(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        surplusTimeView.setText("距离开始 ：00:00:00");

                    }
                }.start();
            } else {
                surplusTimeView.setText("距离开始 ：00:00:00");
            }
        } else if ("5".equals(detail.appProjectDTO.borrowStatus)) {
            surplusTimeView.setText("待回报");
        } else if ("6".equals(detail.appProjectDTO.borrowStatus)) {
            surplusTimeView.setText("已回报");
        } else {
            if (!TextUtils.isEmpty(isLandTurnAround) && isLandTurnAround.equals("LAND_TRANSFER")) {
                // Land projects swap the time text for the land-area row.
                surplusTimeView.setVisibility(View.GONE);
                landAreaLayout.setVisibility(View.VISIBLE);
                // An empty area shows "0.00". Otherwise the text is parsed with Double.valueOf and
                // formatted by getTwoPoint.
                String landArea = TextUtils.isEmpty(detail.appProjectDTO.areaOfLand) ? "0.00" : SysUtils.getTwoPoint(Double.valueOf(detail.appProjectDTO.areaOfLand));
                landAreaView.setText(landArea + "亩");
            } else {
                surplusTimeView.setVisibility(View.VISIBLE);
                landAreaLayout.setVisibility(View.GONE);
                // Days left is DateHelper.getDayNum between now and endTime.
                surplusTimeView.setText("剩余" + SysUtils.goToString(DateHelper.getDayNum(System.currentTimeMillis(), detail.appProjectDTO.endTime)) + "天");
            }
        }

        //进度
        startProgressAnim(detail.appProjectDTO.borrowAmount, detail.appProjectDTO.nowAmount);

        termView.setText(detail.appProjectDTO.deadline + "个月");
        // 发布人
        if (null != detail.appPublisherDTO) {
            if (detail.appPublisherDTO.farmerPublisher) {
                GlideHelper.getInstance().loadImage(CrowdDetailActivity.this, detail.appPublisherDTO.shopHeadImg, publisherIcon);
                setIsShowFarmer(true);
                publisherNameView.setText(detail.appProjectDTO.publisher);
                if (!TextUtils.isEmpty(detail.appPublisherDTO.shopScore)) {
                    // Float.valueOf accepts whole or fractional text such as "4.5".
                    ratingBar.setRating(Float.valueOf(detail.appPublisherDTO.shopScore));
                }
            } else {
                setIsShowFarmer(false);
            }
        } else {
            setIsShowFarmer(false);
        }

        // 按钮变化
        switch (detail.appProjectDTO.borrowStatus) {
            case VALUE_3:
                setConfirmCanClick(false, "项目预热中");
                break;
            case "4":
                if (!TextUtils.isEmpty(isLandTurnAround) && isLandTurnAround.equals("LAND_TRANSFER")) {
                    setConfirmCanClick(true, "流转单价 ¥" + detail.appProjectDTO.smallestFlowUnit + "/份");
                } else {
                    setConfirmCanClick(true, "我要预购");
                }

                break;
            case "5":
                if (!TextUtils.isEmpty(isLandTurnAround) && isLandTurnAround.equals("LAND_TRANSFER")) {
                    setConfirmCanClick(false, getString(R.string.crowd_land_success));
                } else {
                    setConfirmCanClick(false, getString(R.string.crowd_success));
                }

                break;
            case "6":
                setConfirmCanClick(false, "已回报");
                break;
            case "7":
                if (!TextUtils.isEmpty(isLandTurnAround) && isLandTurnAround.equals("LAND_TRANSFER")) {
                    setConfirmCanClick(false, "流转失败");
                } else {
                    setConfirmCanClick(false, "众筹失败");
                }
        }
        mToolbarTitle.setText(detail.appProjectDTO.projectName);
        // Runs last because it needs the viewPager and tabLayout taken from this call's
        // bottomView.
        setupTabs(detail);
    }

    /**
     * Creates the tab fragments for the project type, attaches them to the ViewPager with the
     * matching title array, and links the TabLayout. A null detail returns without doing anything.
     */
    private void setupTabs(CrowdDetail detail) {
        if (null == detail) return;
        // Reads isLandTurnAround straight from the DTO. A null value falls to the normal branch.
        Bundle bundle;
        if ("LAND_TRANSFER".equals(detail.appProjectDTO.isLandTurnAround)) {
            //基地详情
            bundle = new Bundle();
            // The three web tabs get the same DTO and differ only in their "position" argument, 1
            // to 3.
            bundle.putSerializable("AppProjectDTOBean", detail.appProjectDTO);
            bundle.putInt("position", 1);
            WebFragment baseDetailFragment = new WebFragment();
            baseDetailFragment.setArguments(bundle);
            fragments.add(baseDetailFragment);
            //产品详情
            bundle = new Bundle();
            bundle.putSerializable("AppProjectDTOBean", detail.appProjectDTO);
            bundle.putInt("position", 2);
            WebFragment baseProductDetailFragment = new WebFragment();
            baseProductDetailFragment.setArguments(bundle);
            fragments.add(baseProductDetailFragment);
            //流转规则
            bundle = new Bundle();
            bundle.putSerializable("AppProjectDTOBean", detail.appProjectDTO);
            bundle.putInt("position", 3);
            WebFragment turnAroundRuleFragment = new WebFragment();
            turnAroundRuleFragment.setArguments(bundle);
            fragments.add(turnAroundRuleFragment);
            //流转记录
            bundle = new Bundle();
            // The record tab gets the whole detail plus the land flag as a string.
            bundle.putSerializable("detail", detail);
            bundle.putString("isLandTurnAround", "LAND_TRANSFER");
            InvestFragment turnAroundRecodeFragment = new InvestFragment();
            turnAroundRecodeFragment.setArguments(bundle);

            fragments.add(turnAroundRecodeFragment);
            viewPager.setAdapter(new TabFragmentAdapter(fragments, landTabTitles, getSupportFragmentManager(), getActivity()));
            // A limit of 4 keeps every land tab alive while swiping. The normal branch uses 3 for
            // its three tabs.
            viewPager.setOffscreenPageLimit(4);
        } else {
            //项目介绍
            bundle = new Bundle();
            // The intro tab receives only the project id.
            bundle.putInt("id", detail.appProjectDTO.projectId);
            Fragment detailIntroduceFragment = new DetailIntroduceFragment();
            detailIntroduceFragment.setArguments(bundle);
            fragments.add(detailIntroduceFragment);

            //风控记录

            bundle = new Bundle();
            bundle.putSerializable("detail", detail);

            DynamicFragment dynamicFragment = new DynamicFragment();
            dynamicFragment.setArguments(bundle);

            fragments.add(dynamicFragment);
            //预购记录
            bundle = new Bundle();
            bundle.putSerializable("detail", detail);

            InvestFragment investFragment = new InvestFragment();
            investFragment.setArguments(bundle);

            fragments.add(investFragment);

            viewPager.setAdapter(new TabFragmentAdapter(fragments, tabTitles, getSupportFragmentManager(), getActivity()));
            viewPager.setOffscreenPageLimit(3);
        }


        // Posted to the view's message queue, so the linking runs after setView has returned.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);//给Tabs设置ViewPager
            }
        });
    }


    /**
     * Sends the user to login when no user info is stored. Otherwise it asks the server to check
     * the user, then opens the return-choice screen with the detail and land flag.
     */
    @OnClick(R.id.confirm)
    public void confirmClick() {
        // Ignores taps while the status has disabled the button or before the detail has loaded.
        if (!confirmEnabled || crowdDetail == null) {
            return;
        }
        // A missing user-info entry in Hawk storage sends the user to login, with no server call.
        if (null == Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return;
        }
        RxHelper.toSubscribe(orderService.checkUserPerson(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object data) {
                // Marks this activity in ActivityManager with true before continuing. The
                // identity-verification path below passes false instead.
                ActivityManager.getInstance().setActivityIsDestroy(CrowdDetailActivity.class.getName(), true);
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/crowd/CrowdChooseReturnFragment").
                        withBoolean("IS_DESTORY", true).withSerializable("detail", crowdDetail).withString("isLandTurnAround", isLandTurnAround).navigation();
            }

            @Override
            protected void _onError(String msg, String messageCode, boolean isShow) {
                // Code "1028" shows a dialog whose confirm action opens the identity-card screen.
                // Code "1033" opens login. Any other code falls back to the default error
                // handling.
                if ("1028".equals(messageCode)) {
                    ConfirmDialogHelper dialog = new ConfirmDialogHelper(CrowdDetailActivity.this);
                    dialog.show("检测到您未实名认证", null, "去实名", "取消");
                    dialog.setCancelableOnTouchOutside(false);
                    dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                        @Override
                        public void onCloseClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirmClick() {
                            dialog.dismiss();
                            ActivityManager.getInstance().setActivityIsDestroy(CrowdDetailActivity.class.getName(), false);
                            ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment").withBoolean("IS_DESTORY", true).navigation();
                        }
                    });
                } else if ("1033".equals(messageCode)) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    super._onError(msg, messageCode, isShow);
                }
            }
        }, true);

    }

    /**
     * Stores the enabled state and sets the text. Only the disabled branch changes the colours, so
     * a later call with true changes the text alone.
     */
    public void setConfirmCanClick(boolean isCanClick, String message) {
        confirmEnabled = isCanClick;
        if (isCanClick) {
            mConfirm.setText(message);
        } else {
            mConfirm.setTextColor(getResources().getColor(R.color.text_white));
            mConfirm.setText(message);
            mConfirm.setBackgroundColor(getResources().getColor(R.color.bg_integral_btn));
        }
    }

    /**
     * Shows or hides the farmer layout of the top page.
     */
    public void setIsShowFarmer(boolean isShow) {
        if (isShow) {
            farmerLayout.setVisibility(View.VISIBLE);
        } else {
            farmerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the toolbar white with black text and a back icon. It also shows a share icon that
     * shares this projectId.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_black);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares under the "share_projectDetail" key, passing projectId as a string
                // together with the compliance helper's default share keys.
                ShareUtil.getInstance().getInformation(CrowdDetailActivity.this.getActivity(), "share_projectDetail", SysUtils.goToString(projectId), ComplianceHelper.getInstance().getDefaultShareKeys());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places the status bar over the toolbar and switches it to dark icons.
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)

                .init();
    }


    /**
     * Maps borrowWay "0", "1" or "2" to return-type text, then appends extras when isFarmer or
     * isBarter is "1". Any other borrowWay returns "" with no extras. For example, "2" with
     * isFarmer "1" gives "权益回报，实物回报，DC预售回报".
     */
    public String chooseReturn(String borrowWay, CrowdDetail detail) {
        String result = "";
        switch (borrowWay) {
            case "0":
                result = "权益回报";
                break;
            case "1":
                result = "实物回报";
                break;
            case "2":
                result = "权益回报，实物回报";
                break;
            default:
                return result;
        }
        // The extras are appended in a fixed order: farmer first, then barter.
        if (detail.appProjectDTO.isFarmer.equals("1")) {
            result += "，DC预售回报";
        }

        if (detail.appProjectDTO.isBarter.equals("1")) {
            result += "，组合回报";
        }


        return result;
    }

    /**
     * Works like chooseReturn, but with the land-project labels for the three borrowWay values.
     */
    public String chooseLandReturn(String borrowWay, CrowdDetail detail) {
        String result = "";
        switch (borrowWay) {
            case "0":
                result = "获取收入";
                break;
            case "1":
                result = "获取实物";
                break;
            case "2":
                result = "获取收入，获取实物";
                break;
            default:
                return result;
        }
        if (detail.appProjectDTO.isFarmer.equals("1")) {
            result += "，DC预售回报";
        }

        if (detail.appProjectDTO.isBarter.equals("1")) {
            result += "，组合回报";
        }


        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop writing to views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    @Override
    protected void addActivity() {
        // Registers this activity with ActivityManager, passing true.
        ActivityManager.getInstance().addActivity(this, true);
    }

    /**
     * The tip icon is the only view that registers this listener. Its click shows the tip dialog
     * once the detail has loaded.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_tip) {
            if (crowdDetail == null) return;

            if (tipDialog == null) {
                tipDialog = new TipDialog(this, crowdDetail);
            }
            tipDialog.setCanceledOnTouchOutside(true);
            tipDialog.show();

        }
    }

    /**
     * Returns this activity. The views, loaders and share helper above receive it as their
     * activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
