/*
 * Drives the check-in screen. initData starts a chain that loads the sign-in info, then the daily
 * task stages, then the list of other activities; each step starts the next after an error or
 * after a result of the expected type. The sign-in info fills the reward, the points and the
 * remind switch, plus a horizontal calendar of days. In that calendar, todaySignIndex and
 * signDayCount are found at bind time and steer the first scroll, the left and right arrow paging
 * through moveToPosition, and the big-prize banner. The daily task response builds inflated stage
 * groups with one row per action, and each row's button opens another screen. Signing in updates
 * the labels and today's calendar cell locally, and the remind switch toggles a server setting
 * whose confirmed state is kept in remindEnabled.
 */
package com.calnelia.dcw.view.me.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.dcw.bean.sign.SignInInfo;
import com.calnelia.dcw.bean.sign.SignInOtherActiveBean;
import com.calnelia.dcw.bean.sign.SignInResult;
import com.calnelia.dcw.api3.SignLoader;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.ScrollStateChangeView;
import com.calnelia.dcw.widget.b.ThrottledClickListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * 签到
 */
@Route(path = "/me/sign/MeSignInActivity")
public class MeSignInActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Turns from transparent to solid as the page scrolls, and is also handed to the immersion bar
     * in initImmersionBar.
     */
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    /**
     * Shown only when every daily stage is complete; the check runs at the end of bindDailyTask.
     */
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;

    @BindView(R.id.tv_reward_money)
    TextView mTvRewardMoney;
    @BindView(R.id.tv_reward_explain)
    TextView mTvRewardExplain;
    @BindView(R.id.tv_mine_integral)
    TextView mTvMineIntegral;
    @BindView(R.id.tv_reward_record)
    TextView mTvRewardRecord;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    @BindView(R.id.switch_btn)
    Switch mSwitchBtn;

    @BindView(R.id.tv_daily_rule)
    TextView mTvDailyRule;
    @BindView(R.id.ll_task_group)
    LinearLayout mLlTaskGroup;
    @BindView(R.id.iv_detaily_task_bottom)
    ImageView mIvDetailyTaskBottom; //每日任务底部背景

    /**
     * Horizontal calendar of sign-in days. setupListeners intercepts all of its touches, so it
     * moves only through bindSignInInfo and the arrow buttons.
     */
    @BindView(R.id.rl_redpacket)
    RecyclerView mRlRedpacket;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_red_packet)
    ImageView mIvRedPacket;
    @BindView(R.id.btn_signin)
    Button mBtnSignin;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView; //其他活动横向列表
    /**
     * Hidden when the daily task response has no stages, shown otherwise.
     */
    @BindView(R.id.ll_daily_task)
    LinearLayout mLlDialyTask;
    @BindView(R.id.ll_active)
    LinearLayout mLlActive;
    @BindView(R.id.ll_detaily_task_bottom)
    LinearLayout mLlDialyTaskBottom;

    /**
     * Big-prize banner. bindSignInInfo and moveToPosition set its visibility from superPrize,
     * today's position and the visible seven-day window.
     */
    @BindView(R.id.ll_redpacket_big)
    LinearLayout mLlRedpacketBig;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.ll_tip)
    LinearLayout mLlTip;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.scrollView)
    ScrollStateChangeView mScrollView;

    /**
     * Layout manager of the calendar strip, kept so that bindSignInInfo, the arrow handlers and
     * moveToPosition can read and set its zero-based scroll position.
     */
    LinearLayoutManager layoutManager;
    SignInOtherActiveAdapter activeAdapter;
    //签到日历adapter
    MeSignRedPacketAdapter redPacketAdapter;

    /**
     * Last sign-in info loaded. It is null until the first successful load, and onSignInSuccess
     * marks today's entry in its signDetail list as signed.
     */
    SignInInfo signInInfo;

    MeSignInSuccessDialog signInSuccessDialog;
    MeSignInActiveRuleDialog activeRuleDialog;

    SignLoader signInRepository;

    int signDayCount = 0;   //签到日历的天数
    int todaySignIndex = 1; //今天在日历中的位置(从1开始)
    int pageIndex = 0;
    /**
     * Zero-based adapter positions read from layoutManager in the arrow handlers; they only hold
     * meaning during that click.
     */
    int firstVisiblePosition, firstVisibleIndex;
    int lastVisibleIndex;
    /**
     * Remind state last confirmed by the server or by the initial load; toggleRemind falls back to
     * it when the request fails.
     */
    boolean remindEnabled = false;
    /**
     * Empty until the sign-in info loads, and the rule dialog is not opened while it is empty.
     */
    String signRule = "";
    /**
     * Today's date as produced by DateHelper.convertMillis2Str. It is matched with equals against
     * each signDetail date, so both must use the same format.
     */
    String today = "";

    @Override
    protected int setLayoutId() {
        return R.layout.act_me_signin;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * today is set before setupAdapters because the calendar adapter receives it in its
     * constructor. setupListeners runs last because it registers a listener on activeAdapter,
     * which setupAdapters creates.
     */
    @Override
    protected void initView() {
        super.initView();
        today = DateHelper
                .convertMillis2Str(System.currentTimeMillis());
        setupScrollListener();
        setupAdapters();
        setupListeners();
    }

    /**
     * Tints the title bar by the scroll offset that ScrollStateChangeView reports; if either view
     * is missing, it does nothing.
     */
    private void setupScrollListener() {
        if (mScrollView == null
                || mTitleBar == null) {
            return;
        }
        mScrollView.setOnStateChangeListener(new ScrollStateChangeView.OverScrollListener() {
            @Override
            public void onPositionChanged(int position) {
                // Any positive offset gives a solid bar, and from 200 on alpha is also forced to
                // 1. An offset of 0 or less makes the bar transparent again; below 200, alpha is
                // left as it is.
                if (position > 0 && position < 200) {
                    mTitleBar.setBackgroundColor(Color.parseColor("#734BD8"));
                } else if (position >= 200) {
                    mTitleBar.setAlpha(1);
                    mTitleBar.setBackgroundColor(Color.parseColor("#734BD8"));
                } else if (position <= 0) {
                    mTitleBar.setAlpha(1);
                    mTitleBar.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
    }

    /**
     * Each adapter is built only once, so a second call cannot add a second layout manager or a
     * second item decoration.
     */
    private void setupAdapters() {
        if (redPacketAdapter == null) {
            redPacketAdapter = new MeSignRedPacketAdapter(this, today);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mRlRedpacket.setLayoutManager(layoutManager);
            mRlRedpacket.setAdapter(redPacketAdapter);
        }
        //其他活动列表
        if (activeAdapter == null) {
            activeAdapter = new SignInOtherActiveAdapter(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // A 12dp gap between activity cards, converted to pixels for the current display.
            int spaceWidth = SysUtils.dip2px(this, 12);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceWidth, 0));
            mRecyclerView.setAdapter(activeAdapter);
        }
    }

    /**
     * Creates the loader lazily and starts the load chain. The daily task and other-activity
     * requests are started from loadSignInInfo's callbacks, not here.
     */
    @Override
    protected void initData() {
        super.initData();
        if (signInRepository == null) {
            signInRepository = new SignLoader();
        }
        loadSignInInfo();
    }

    /**
     * First step of the load chain. A SignInInfo result is bound before the daily tasks are
     * requested, and either error callback also moves on to loadDailyTask, so a failed info
     * request does not leave the task section unloaded.
     */
    private void loadSignInInfo() {
        RxHelper.toSubscribe(signInRepository.getSignInInfo(),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // A result of any other type ends the chain here, so neither the daily
                        // tasks nor the other activities are requested.
                        if (o instanceof SignInInfo) {
                            SignInInfo signInInfo = (SignInInfo) o;
                            bindSignInInfo(signInInfo);
                            loadDailyTask();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        super._onError(message, code);
                        loadDailyTask();
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShowToast) {
                        loadDailyTask();
                        // For code "1033" the default error handling is skipped. If the user
                        // stored in Hawk has no phone number, the bind-phone fragment opens in a
                        // new task. Any other code goes to the default handling.
                        if (code.equals("1033")) {
                            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                                    && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                                UserBean userInfoBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                                if (userInfoBean != null
                                        && userInfoBean.userInfoDTO != null
                                        && StringUtils.isEmpty(userInfoBean.userInfoDTO.phoneNo)) {
                                    // 未绑定手机号
                                    ARouter.getInstance()
                                            .build("/core/SingleFragmentActivity")
                                            .withString("FRAGMENT_NAME",
                                                    "/login/revised./ThirdLoginBindPhoneFragment")
                                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation();
                                }
                            }
                        } else {
                            super._onError(message, code, isShowToast);
                        }
                    }
                }, true);
    }

    /**
     * Fills the header, the remind switch and the calendar from the response. It then finds today
     * in signDetail to set the sign button, the banner, the first scroll and the selection. If no
     * entry matches today, those last steps are skipped and todaySignIndex keeps its previous
     * value.
     */
    private void bindSignInInfo(SignInInfo signInInfo) {
        if (signInInfo == null) {
            return;
        }
        this.signInInfo = signInInfo;
        signRule = signInInfo.signRule;
        //已领奖励
        mTvRewardMoney.setText(SysUtils.getTwoPoint(signInInfo.totalReward));
        updateRewardExplain(false);
        //积分
        mTvMineIntegral.setText(signInInfo.myIntegral + "");
        //提醒开关
        remindEnabled = signInInfo.isNeedRemind;
        mSwitchBtn.setChecked(signInInfo.isNeedRemind);
        // The listener is attached only after setChecked, so restoring the server state does not
        // fire onCheckedChanged and start a toggle request.
        mSwitchBtn.setOnCheckedChangeListener(this);
        if (signInInfo.signDetail != null && signInInfo.signDetail.size() > 0) {
            signDayCount = signInInfo.signDetail.size();
        } else {
            signDayCount = 0;
        }
        // With no days, the calendar adapter keeps its old data and nothing below runs.
        if (signDayCount == 0) {
            return;
        }

        redPacketAdapter.setNewData(signInInfo.signDetail);
        for (int i = 0; i < signInInfo.signDetail.size(); i++) {
            SignInInfo.SignDetailEntity signDetailEntity = signInInfo.signDetail.get(i);
            if (signDetailEntity.date.equals(today)) {//找到今天的时间
                // todaySignIndex is one-based: if the first entry matching today sits at list
                // index 9, the value is 10.
                todaySignIndex = i + 1;
                //判断大红包
                if (signInInfo.superPrize != null
                        && signInInfo.signDetail.size() != todaySignIndex
                        && todaySignIndex < (signDayCount - 6)) {
                    // The banner shows only when a super prize exists, today is not the last day,
                    // and at least seven days follow today. With 30 days, today 10 passes (10 <
                    // 24), but today 25 does not.
                    mLlRedpacketBig.setVisibility(View.VISIBLE);
                    mTvDay.setText(signInInfo.superPrize.days + "天");
                    if (signInInfo.superPrize != null &&
                            signInInfo.superPrize.isSuperPrize == 1 &&
                            !TextUtils.isEmpty(signInInfo.superPrize.superPrizeName)) { //有大奖名称则显示提示
                        mLlTip.setVisibility(View.VISIBLE);
                        mTvTip.setText(signInInfo.superPrize.superPrizeName);
                    } else {
                        mLlTip.setVisibility(View.INVISIBLE);
                    }

                } else {
                    mLlTip.setVisibility(View.INVISIBLE);
                    mLlRedpacketBig.setVisibility(View.GONE);
                }

                // isSign == 1 means today is already signed, so the button is disabled; any other
                // value leaves it enabled.
                if (signDetailEntity.isSign == 1) {
                    //已签到
                    mBtnSignin.setText("已签到");
                    mBtnSignin.setBackground(getResources().getDrawable(R.drawable.bg_btn_have_signin));
                    mBtnSignin.setEnabled(false);
                } else {
                    //马上签到
                    mBtnSignin.setText("马上签到");
                    mBtnSignin.setBackground(getResources().getDrawable(R.drawable.bg_btn_signin));
                    mBtnSignin.setEnabled(true);
                }

                //超过一屏时，尽量让今天显示在第4个位置
                int scrollIndex;
                // Scroll positions are zero-based while todaySignIndex is one-based, and the strip
                // shows seven days. Scrolling to todaySignIndex - 4 puts today in the fourth slot:
                // with 30 days and today 10, position 6 comes first, positions 6 to 12 are shown,
                // and today (position 9) is fourth. When today is among the first three days, the
                // strip stays at 0.
                if (signDayCount <= 7) { //不足一屏，停在最前
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    scrollIndex = 0;
                } else {
                    if (todaySignIndex >= 4) {
                        if (todaySignIndex >= 4 && todaySignIndex <= (signDayCount - 3)) {
                            layoutManager.scrollToPositionWithOffset((todaySignIndex - 4), 0);
                            scrollIndex = todaySignIndex - 4;
                        } else {
                            // Near the end, the strip stops at the last seven days: with 30 days
                            // and today 29, scrolling to 23 shows positions 23 to 29.
                            layoutManager.scrollToPositionWithOffset(signDayCount - 7, 0);
                            scrollIndex = signDayCount - 7;
                        }
                    } else {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        scrollIndex = 0;
                    }
                }
                // Passes today's zero-based position and the last position of the seven-day window
                // (scrollIndex + 6); moveToPosition passes the same pair after each arrow move.
                redPacketAdapter.updateSelection(todaySignIndex - 1, scrollIndex + 6);
                break;
            }
        }
    }

    /**
     * Builds the consecutive-days label. isSuccess adds one to the loaded continueDay locally, so
     * the label reflects a sign-in without a reload.
     */
    private void updateRewardExplain(boolean isSuccess) {
        if (signInInfo == null) {
            return;
        }
        int continueDay = signInInfo.continueDay;
        if (isSuccess) {
            continueDay += 1;
        }
        String sOption = "已领奖励(元) | 连续签到%s天";
        String textExplain = String.format(sOption, continueDay);
        SpannableString spannableString = new SpannableString(textExplain);
        // Colours only the number between "到" and "天". For 5 days the text ends in "连续签到5天" and
        // the span covers the "5"; the prefix contains neither character, so the first matches are
        // the right ones.
        int startIndex = textExplain.indexOf("到") + 1;
        int endIndex = textExplain.indexOf("天");
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#fde4a9"));
        spannableString.setSpan(foregroundSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvRewardExplain.setText(spannableString);
    }

    /**
     * Second step of the chain. A SignDailyTask result is stored in DailyTaskManager before it is
     * bound, and both error callbacks still go on to loadOtherActive.
     */
    private void loadDailyTask() {
        addHttpVisit("DailyRewardTask", RxHelper.toSubscribe(signInRepository.getDailyTask("DAILY_QUEST"),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof SignDailyTask) {
                            SignDailyTask signDailyTask = (SignDailyTask) o;
                            // Only a SignDailyTask result reaches this point; a result of another
                            // type stops the chain before the other activities are loaded.
                            DailyTaskManager.setDailyTask(signDailyTask);
                            bindDailyTask(signDailyTask);
                            loadOtherActive();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        super._onError(message, code);
                        loadOtherActive();
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShowToast) {
                        super._onError(message, code, isShowToast);
                        loadOtherActive();
                    }
                }, false));
    }

    /**
     * Last step of the chain. A non-empty list shows the activity section, while an empty or null
     * list, or any error, hides both the title row and the list.
     */
    private void loadOtherActive() {
        addHttpVisit("otherActive", RxHelper.toSubscribe(signInRepository.getOtherActives("ACTIVITY"),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // The result is cast to the list type without an instanceof check; a null
                        // result takes the hiding branch.
                        List<SignInOtherActiveBean> signInOtherActiveBeans = (List<SignInOtherActiveBean>) o;
                        if (signInOtherActiveBeans == null || signInOtherActiveBeans.size() == 0) {
                            mLlActive.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mLlActive.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            activeAdapter.setNewData(signInOtherActiveBeans);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        super._onError(message, code);
                        mLlActive.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShowToast) {
                        super._onError(message, code, isShowToast);
                        mLlActive.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }, false));
    }

    /**
     * Rebuilds the daily task section. It strips tags from the description, then inflates a group
     * per stage with a row per action, and sets each stage's reward, icon and progress bar. Stages
     * are shown in list order and numbered from their list index.
     */
    private void bindDailyTask(SignDailyTask signDailyTask) {
        if (signDailyTask == null) {
            return;
        }
        if (!TextUtils.isEmpty(signDailyTask.actDesc)) {
            // Removes anything shaped like an HTML tag, so "<p>Do <b>3</b> tasks</p>" becomes "Do
            // 3 tasks".
            String desc = signDailyTask.actDesc.replaceAll("</?[^>]+>", "");
            mTvDailyRule.setText(desc);
        }
        if (mLlTaskGroup == null) {
            return;
        }
        // Clears the previous groups first, so binding again does not duplicate them.
        mLlTaskGroup.removeAllViews();
        if (signDailyTask.dailyTaskRuleList == null || signDailyTask.dailyTaskRuleList.size() <= 0) {
            //没有每日任务 隐藏
            mLlDialyTask.setVisibility(View.GONE);
            return;
        }
        mLlDialyTask.setVisibility(View.VISIBLE);
        //有每日任务
        List<SignDailyTask.DailyTaskRuleListEntity> dailyTaskRuleList = signDailyTask.dailyTaskRuleList;
        for (int i = 0; i < dailyTaskRuleList.size(); i++) { //任务阶段
            // The loop stops at the first null stage or at a stage without extraTaskInfo, and
            // later stages are not built.
            if (dailyTaskRuleList.get(i) == null || dailyTaskRuleList.get(i).extraTaskInfo == null) {
                break;
            }
            // Inflated without a parent, so the root's layout params only take effect once the
            // view is added to a container.
            View groupView = LayoutInflater.from(this).inflate(R.layout.layout_signin_group_new, null);
            TextView tvGray = groupView.findViewById(R.id.tv_progress_gray);
            final TextView tvProgress = groupView.findViewById(R.id.tv_progress); //底部百分比
            tvProgress.setVisibility(View.GONE);
            TextView tvTaskTime = groupView.findViewById(R.id.tv_task_time);
            final TextView tvGetPro = groupView.findViewById(R.id.tv_get_redpacket); //领取奖励
            ImageView ivGet = groupView.findViewById(R.id.iv_reward_icon); //领取奖励状态图标
            TextView tvRewardMoney = groupView.findViewById(R.id.tv_reward_money); //钱字隐藏
            tvRewardMoney.setVisibility(View.INVISIBLE);
            tvGetPro.setVisibility(View.INVISIBLE);
            if (dailyTaskRuleList.get(i).dailyTaskActionRuleList != null
                    && dailyTaskRuleList.get(i).dailyTaskActionRuleList.size() > 0) {
                // Gives a title such as "第一阶段 完成下面3个任务" for the stage at index 0 with three
                // actions.
                tvTaskTime.setText("第" + toChineseNumeral(i) + "阶段 完成下面" + dailyTaskRuleList.get(i).dailyTaskActionRuleList.size() + "个任务");
            }
            LinearLayout linearLayout = groupView.findViewById(R.id.ll_task_child);
            if (dailyTaskRuleList.get(i).dailyTaskActionRuleList != null
                    && dailyTaskRuleList.get(i).dailyTaskActionRuleList.size() > 0) {
                List<SignDailyTask.DailyTaskRuleListEntity.DailyTaskActionRuleListEntity> dailyTaskActionRuleList = dailyTaskRuleList.get(i).dailyTaskActionRuleList;
                for (int j = 0; j < dailyTaskActionRuleList.size(); j++) { //阶段内的任务
                    SignDailyTask.DailyTaskRuleListEntity.DailyTaskActionRuleListEntity ruleListEntity = dailyTaskActionRuleList.get(j);
                    final String actionType = ruleListEntity.actionType;
                    View childView = LayoutInflater.from(this).inflate(R.layout.layout_signin_task, null);
                    ImageView ivTaskIcon = childView.findViewById(R.id.iv_task_icon);
                    Glide.with(this).load(ruleListEntity.icon).into(ivTaskIcon);
                    TextView tvTitle = childView.findViewById(R.id.tv_task_title);
                    tvTitle.setText(ruleListEntity.actionName);
                    final TextView tvProgressLeft = childView.findViewById(R.id.tv_task_progress);
                    int actionRequire = ruleListEntity.requireNum;
                    int actionComplete = ruleListEntity.completeNum;

                    // Counts are capped at the requirement, so 7 done of 5 shows as 5/5; the
                    // second-based values below are capped the same way.
                    if (actionComplete > actionRequire) {
                        actionComplete = actionRequire;
                    }
                    // Second values arrive as strings and are parsed as doubles; an empty string
                    // leaves the value at 0.
                    double actionTimeRequire = 0; //所需时间
                    if (!TextUtils.isEmpty(ruleListEntity.requireNumSec)) {
                        actionTimeRequire = Double.valueOf(ruleListEntity.requireNumSec);
                    }
                    double actionTimeComplete = 0;
                    if (!TextUtils.isEmpty(ruleListEntity.completeNumSec)) {
                        actionTimeComplete = Double.valueOf(ruleListEntity.completeNumSec);
                    }
                    if (actionTimeComplete > actionTimeRequire) {
                        actionTimeComplete = actionTimeRequire;
                    }
                    // Online-time actions show whole seconds through setSecondsProgressText; every
                    // other action type shows counts with its unit.
                    if (!TextUtils.isEmpty(ruleListEntity.actionType)
                            && ruleListEntity.actionType.equals("EFFECTIVE_ONLINE_TIME")) { //有效上网时长
                        setSecondsProgressText(tvProgressLeft, ruleListEntity.unit,
                                String.valueOf(actionTimeComplete), String.valueOf(actionTimeRequire));
                    } else {
                        setProgressText(tvProgressLeft, ruleListEntity.unit, String.valueOf(actionComplete), String.valueOf(actionRequire));
                    }

                    final TextView tvGoTo = childView.findViewById(R.id.tv_task_status);
                    // A completed action gets a disabled grey button with no click listener.
                    // Otherwise the button shows buttonText, or is hidden when that text is empty,
                    // and when tapped it opens a screen chosen by actionType.
                    if (ruleListEntity.isActionComplete == 1) {
                        //完成
                        tvGoTo.setText("已完成");
                        tvGoTo.setTextColor(Color.parseColor("#a2a2a2"));
                        tvGoTo.setBackground(getResources().getDrawable(R.drawable.shape_btn_have_complete));
                        tvGoTo.setEnabled(false);
                    } else {
                        if (!TextUtils.isEmpty(ruleListEntity.buttonText)) {
                            tvGoTo.setVisibility(View.VISIBLE);
                            tvGoTo.setText(ruleListEntity.buttonText);
                        } else {
                            tvGoTo.setVisibility(View.GONE);
                        }
                        tvGoTo.setTextColor(Color.parseColor("#FF732B"));
                        tvGoTo.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_complete));
                        tvGoTo.setEnabled(true);
                        tvGoTo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // actionType is captured as a final local, so each listener uses
                                // its own row's type. Shopping types open home tab 1, FRESH_BUY
                                // opens tab 2, GROUP_SUCCESS opens the group page, and the invest
                                // types open tab 3.
                                switch (actionType) {
                                    case "SHOP_BUY":
                                    case "BUY_SUCCESS":
                                        ARouter.getInstance()
                                                .build("/core/HomeActivity")
                                                .withInt("position", 1)
                                                .navigation();
                                        break;
                                    case "FRESH_BUY":
                                        ARouter.getInstance()
                                                .build("/core/HomeActivity")
                                                .withInt("position", 2)
                                                .navigation();
                                        break;
                                    case "GROUP_SUCCESS":
                                        ARouter.getInstance()
                                                .build("/strict/group/GroupBookActivity")
                                                .greenChannel()
                                                .navigation();
                                        break;
                                    case "INVEST_SUCCESS":
                                    case "INVEST_SUCCESS_MONEY":
                                    case "CLOUD_BUY_INVEST":
                                    case "INVEST":
                                        ARouter.getInstance()
                                                .build("/core/HomeActivity")
                                                .withInt("position", 3)
                                                .navigation();
                                        break;
                                    // Any other action type opens home with the jump flag set and
                                    // tab position 1.
                                    default:
                                        ARouter.getInstance()
                                                .build("/core/HomeActivity")
                                                .withBoolean("jumpToMainTab", true)
                                                .withInt("jumpToMainTabPosition", 1)
                                                .greenChannel()
                                                .navigation();
                                        break;
                                }
                            }
                        });
                    }

                    TextView tvTaskDesc = childView.findViewById(R.id.tv_task_desc);
                    tvTaskDesc.setText(ruleListEntity.desc);
                    linearLayout.addView(childView);
                }
                // A stage's group view is added only when the stage has at least one action; a
                // stage with none is still evaluated below, but it is not shown.
                mLlTaskGroup.addView(groupView); //任务阶段group
            }

            // 已完成
            if (dailyTaskRuleList.get(i).isTaskComplete == 1) {
                // A completed stage gets the completion icon and its progress bar is shown at its
                // layout height. When prizeValue is present, it is passed through getTwoPoint and
                // followed by "¥".
                ivGet.setBackground(getResources().getDrawable(R.mipmap.ic_sign_complete));
                tvGetPro.setVisibility(View.VISIBLE);
                String prizeValue = dailyTaskRuleList.get(i).prizeValue;
                if (!TextUtils.isEmpty(prizeValue)) {
                    String prizeText = SysUtils.getTwoPoint(Double.valueOf(prizeValue)) + "¥";
                    tvGetPro.setText(prizeText);
                }
                tvProgress.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(dailyTaskRuleList.get(i).actionCompleteNum)
                    || TextUtils.isEmpty(dailyTaskRuleList.get(i).actionRequireNum)
                    || Integer.valueOf(dailyTaskRuleList.get(i).actionCompleteNum) <= 0) {  //未开始 隐藏进度
                // The stage counts as not started when either count is missing or the completed
                // count is 0 or less, and its progress bar stays hidden.
                mIvDetailyTaskBottom.setBackground(getResources().getDrawable(R.mipmap.ic_signin_none_gray));
                tvProgress.setVisibility(View.GONE);
            } else {// 进行中：按完成比例设置进度高度
                ivGet.setBackground(getResources().getDrawable(R.mipmap.ic_sign_start));
                final int position = i;
                // Posted so that it runs after tvGray has been laid out; before layout, getHeight
                // returns 0 and the bar would have no height.
                tvGray.post(new Runnable() {
                    @Override
                    public void run() {
                        tvProgress.setVisibility(View.VISIBLE);
                        int height = tvGray.getHeight();
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) tvProgress.getLayoutParams();
                        // Float divided by Integer is float division, so 2 of 5 on a 200px gray
                        // bar gives 200 * 0.4 = 80px rather than 0. The stage is looked up through
                        // the captured index because the loop variable is not final.
                        linearParams.height = (int) (height * (Float.valueOf(dailyTaskRuleList.get(position).actionCompleteNum) / Integer.valueOf(dailyTaskRuleList.get(position).actionRequireNum)));
                        tvProgress.setLayoutParams(linearParams);
                    }
                });
            }
        }
        //是否全部阶段完成
        int completeNum = signDailyTask.taskCompleteNum;
        // All stages count as done when taskCompleteNum equals the number of stages; that shows
        // the total time and switches the bottom image.
        if (dailyTaskRuleList.size() == completeNum) {
            mTvTotalTime.setVisibility(View.VISIBLE);
            mIvDetailyTaskBottom.setBackground(getResources().getDrawable(R.mipmap.ic_sign_progress));
        } else {
            mTvTotalTime.setVisibility(View.GONE);
            mIvDetailyTaskBottom.setBackground(getResources().getDrawable(R.mipmap.ic_signin_none_gray));
        }

    }

    /**
     * Renders "完成a/b" followed by the unit, or by "次" when there is no unit, and colours the
     * completed count.
     */
    private void setProgressText(TextView view, String unit, String completeNumber, String requireNumber) {
        String sOption = "完成%s/%s次";
        if (!TextUtils.isEmpty(unit))
            sOption = "完成%s/%s" + unit;//有单位则显示单位
        String textPro = String.format(sOption, completeNumber, requireNumber);
        //查找下标
        SpannableString spannableString = new SpannableString(textPro);
        // The span runs from just after the first "成" to the first "/", so in "完成3/5次" it colours
        // the "3".
        int startIndex = textPro.indexOf("成") + 1;
        int endIndex = textPro.indexOf("/");
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#F7A676"));
        spannableString.setSpan(foregroundSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * Works like setProgressText, but always ends in "秒" and drops any fraction from the numbers
     * first.
     */
    private void setSecondsProgressText(TextView view, String unit, String completeNumber, String requireNumber) {
        // Truncates rather than rounds: String.valueOf(120.0) gives "120.0", which shows as 120,
        // and 59.9 shows as 59.
        if (!TextUtils.isEmpty(completeNumber) && completeNumber.contains("."))
            completeNumber = completeNumber.substring(0, completeNumber.indexOf("."));  //如果有小数点，截掉
        if (!TextUtils.isEmpty(requireNumber) && requireNumber.contains("."))
            requireNumber = requireNumber.substring(0, requireNumber.indexOf(".")); //如果有小数点，截掉
        String sOption = "完成%s/%s秒";
        String textPro = String.format(sOption, completeNumber, requireNumber);
        //查找下标
        SpannableString spannableString = new SpannableString(textPro);
        int startIndex = textPro.indexOf("成") + 1;
        int endIndex = textPro.indexOf("/");
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#F7A676"));
        spannableString.setSpan(foregroundSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * Registers the calendar touch block, the activity card click and the sign button;
     * activeAdapter must already exist, which initView ensures.
     */
    private void setupListeners() {
        mRlRedpacket.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Intercepting every event, with an empty onTouchEvent, consumes all touches on
                // the calendar, so it cannot be dragged and its cells cannot be touched.
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        activeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the clicked position is cast to SignInOtherActiveBean. Only a click
                // on its picture navigates, opening redirectUrl in the web page without a bar.
                SignInOtherActiveBean signInOtherActiveBean = (SignInOtherActiveBean) adapter.getData().get(position);
                if (view.getId() == R.id.iv_pic) {  //活动图
                    ARouter.getInstance()
                            .build("/core/WebActivity")
                            .withString("url", signInOtherActiveBean.redirectUrl)
                            .withBoolean("isShowBar", false)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                }
            }
        });
        //防止重复点击过快
        mBtnSignin.setOnClickListener(new ThrottledClickListener() {

            @Override
            protected void onThrottledClick() {
                signIn(); //签到
            }
        });
    }

    /**
     * Handles the header buttons and the calendar arrows. The arrow cases page the seven-day strip
     * through moveToPosition. They step by seven without a super prize and by six with one, and
     * try to land today in a fixed slot when it is near.
     */
    @OnClick({R.id.tv_reward_explain, R.id.iv_share, R.id.iv_left, R.id.iv_right, R.id.iv_back,
            R.id.tv_reward_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_reward_record: //领取记录
                // isBindingWx falls back to false when no sign-in info has been loaded.
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/main/RewardRecordFragment")
                        .withBoolean("isBindingWx", this.signInInfo != null ? this.signInInfo.isBindingWx : false) //是否绑定微信
                        .greenChannel()
                        .navigation();
                break;
            case R.id.iv_share: //分享
                // Share content is fetched under the key "share_signIn", using the default share
                // keys from ComplianceHelper.
                ShareUtil.getInstance().getNeedLoginShareInformation(this, "share_signIn", "", ComplianceHelper.getInstance().getDefaultShareKeys());
                break;
            case R.id.tv_reward_explain: //签到规则说明
                // The dialog instance is reused, but it gets a fresh Bundle with the current rule
                // each time it opens.
                if (TextUtils.isEmpty(signRule))
                    break;
                if (activeRuleDialog == null) {
                    activeRuleDialog = new MeSignInActiveRuleDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putString("signInRule", signRule);
                activeRuleDialog.setArguments(bundle);
                activeRuleDialog.show(getSupportFragmentManager(), "MeSignInActiveDialog");
                break;
            case R.id.iv_left: //向左
                //获取第一个完整可见项位置
                firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // The left arrow acts only for strips longer than seven days, and only when the
                // first fully visible position is not already 0. Below, d = firstVisiblePosition +
                // 1 - todaySignIndex is how many days after today the window starts.
                if (signDayCount > 7) {
                    if (firstVisiblePosition != 0) {
                        // Within the first seven positions, the strip snaps to the start.
                        if (firstVisiblePosition <= 6) {
                            moveToPosition(0);
                        } else if (firstVisiblePosition + 1 - todaySignIndex < 0) {
                            // The window starts before today (d < 0), so the strip steps back a
                            // full seven.
                            moveToPosition(firstVisiblePosition - 7);
                        } else if (firstVisiblePosition + 1 - todaySignIndex > 0 && firstVisiblePosition + 1 - todaySignIndex < 7) {
                            //当前在明天与7天后之间
                            if (signInInfo.superPrize == null) {
                                // The window starts 1 to 6 days after today, so the strip steps
                                // back d + 3, plus one more without a super prize. With today 10
                                // and first 12, d = 3, so the move goes to 12 - 6 - 1 = 5, or to 6
                                // with a prize, where today sits fourth.
                                moveToPosition(firstVisiblePosition - ((firstVisiblePosition + 1 - todaySignIndex) + 3) - 1);
                            } else {
                                moveToPosition(firstVisiblePosition - ((firstVisiblePosition + 1 - todaySignIndex) + 3));
                            }
                        } else {
                            //大于7天后
                            if (signInInfo.superPrize == null) {
                                // d is 0, or 7 or more: the strip steps back seven, or six with a
                                // super prize.
                                moveToPosition(firstVisiblePosition - 7);
                            } else {
                                moveToPosition(firstVisiblePosition - 6);
                            }
                        }
                    }
                }
                break;
            case R.id.iv_right: //向右
                if (signDayCount <= 7) {
                    break;
                }
                //获取第一个和最后一个可见项位置
                firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
                // For the right arrow, todaySignIndex - (lastVisibleIndex + 1) below is how many
                // days today lies beyond the last visible day.
                lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
                // Paging happens only while the last visible position is between 6 and
                // signDayCount - 8. Once it reaches signDayCount - 7, the strip jumps to the final
                // seven days, and below 6 nothing moves.
                if (lastVisibleIndex >= 6 && lastVisibleIndex < (signDayCount - 7)) {
                    // Today is already at or before the last visible day, so the strip steps
                    // forward seven, or six with a super prize.
                    if ((todaySignIndex - (lastVisibleIndex + 1)) < 0) {
                        if (signInInfo.superPrize == null) {
                            moveToPosition(firstVisibleIndex + 7);
                        } else {
                            moveToPosition(firstVisibleIndex + 6);
                        }
                    } else if ((todaySignIndex - (lastVisibleIndex + 1)) >= 0 && (todaySignIndex - (lastVisibleIndex + 1)) <= 7) {
                        if (signInInfo.superPrize == null) {
                            // Today is 0 to 7 days past the window, so the strip moves forward
                            // that gap + 3, plus one more without a super prize. With first 10,
                            // last 16 and today 20, the gap is 3, so with a prize the move goes to
                            // 16; that shows 16 to 22, with today (position 19) fourth.
                            moveToPosition(firstVisibleIndex + ((todaySignIndex - (lastVisibleIndex + 1)) + 3) + 1);
                        } else {
                            moveToPosition(firstVisibleIndex + ((todaySignIndex - (lastVisibleIndex + 1)) + 3));
                        }
                    } else if ((todaySignIndex - (lastVisibleIndex + 1)) > 7) {
                        // Today is more than seven days ahead, so the strip steps forward seven
                        // whether or not there is a super prize.
                        moveToPosition(firstVisibleIndex + 7);
                    }
                } else if (lastVisibleIndex >= (signDayCount - 7)) {
                    //到达最右侧
                    moveToPosition((signDayCount - 7));
                }
                break;
        }
    }

    /**
     * Sends the sign-in request. Only a SignInResult updates the page, and errors go to the
     * default handling.
     */
    private void signIn() {
        addHttpVisit("signin", RxHelper.toSubscribe(signInRepository.signIn(),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        if (o != null && o instanceof SignInResult) {
                            SignInResult result = (SignInResult) o;
                            onSignInSuccess(result);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShowToast) {
                        super._onError(message, code, isShowToast);
                    }
                }, true));
    }

    /**
     * 签到成功之后
     */
    private void onSignInSuccess(SignInResult result) {
        // Updates the page from the sign-in response without a reload: the button, total reward,
        // consecutive days, points and today's calendar cell. It then shows the success dialog.
        if (mBtnSignin != null) {
            mBtnSignin.setBackground(getResources().getDrawable(R.drawable.bg_btn_have_signin));
            mBtnSignin.setText("已签到");
            mBtnSignin.setEnabled(false);
        }
        //已领奖励累加
        if (result != null && !TextUtils.isEmpty(result.totalAmount)) {
            // totalAmount and totalIntegral are strings parsed as doubles before formatting; empty
            // values leave their labels unchanged.
            mTvRewardMoney.setText(SysUtils.getTwoPoint(Double.valueOf(result.totalAmount)));
        }
        // Adds one to the loaded consecutive-day count. continueDay itself is not changed, so a
        // second call would show the same number.
        updateRewardExplain(true);
        if (mTvMineIntegral != null) {
            if (result != null && !TextUtils.isEmpty(result.totalIntegral)) {
                mTvMineIntegral.setText(SysUtils.getTwoPoint(Double.valueOf(result.totalIntegral)));
            }
        }
        //更新日历中今天的签到状态
        if (signInInfo != null && signInInfo.signDetail != null && signInInfo.signDetail.size() > 0
                && redPacketAdapter != null) {
            // Relies on the todaySignIndex found by bindSignInInfo. The local entry is marked
            // signed, and only that cell is rebound, with the "signIn" payload.
            signInInfo.signDetail.get(todaySignIndex - 1).isSign = 1;
            redPacketAdapter.setSignInResult(result);
            redPacketAdapter.notifyItemChanged(todaySignIndex - 1, "signIn");
        }

        // Without a result, the success dialog is not shown.
        if (result == null) {
            return;
        }
        // The dialog is created once and reused, with new arguments for each result.
        if (signInSuccessDialog == null) {
            signInSuccessDialog = new MeSignInSuccessDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        signInSuccessDialog.setArguments(bundle);

        // If the dialog is still attached, it is dismissed instead of being shown again.
        if (signInSuccessDialog.isAdded()) {
            signInSuccessDialog.dismiss();
        } else {
            signInSuccessDialog.show(getSupportFragmentManager(), "MeSignInSuccessDialog");
        }
    }

    /**
     * 滑动到position
     * 目标项滑动到最左侧
     *
     * @param position 满足一片内的项位置position
     */
    private void moveToPosition(int position) {
        // Scrolls the calendar so that position becomes the leftmost of the seven visible days,
        // then recomputes the banner and the selection for that window. It needs redPacketAdapter,
        // which initView sets up.
        Log.e("position", "move position=" + position);
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
        if (signInInfo == null) {
            return;
        }
        if (signInInfo.signDetail == null) {
            return;
        }
        if (signInInfo.superPrize != null // 有大红包
                && signInInfo.signDetail.size() != todaySignIndex) {
            // The banner applies only with a super prize and when today is not the last day. It
            // also applies only while the window does not reach the end of the list (position + 7
            // < signDayCount).
            if ((position + 7) < signDayCount) {
                //滑动后7天之内的范围
                if ((position + 7) < todaySignIndex) {
                    // The window ends before today: with today 20, position 10 gives 17 < 20, so
                    // the banner is hidden.
                    mLlRedpacketBig.setVisibility(View.GONE); //今天前
                } else {
                    mLlRedpacketBig.setVisibility(View.VISIBLE); //当前未来
                    mTvDay.setText(signInInfo.superPrize.days + "天");
                    if (signInInfo.superPrize != null &&
                            signInInfo.superPrize.isSuperPrize == 1 &&
                            !TextUtils.isEmpty(signInInfo.superPrize.superPrizeName)) { //有大奖名称则显示提示
                        mLlTip.setVisibility(View.VISIBLE);
                        mTvTip.setText(signInInfo.superPrize.superPrizeName);
                    } else {
                        mLlTip.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mLlTip.setVisibility(View.INVISIBLE);
                mLlRedpacketBig.setVisibility(View.GONE);
            }
        } else {
            mLlTip.setVisibility(View.INVISIBLE);
            mLlRedpacketBig.setVisibility(View.GONE);
        }
        // The same selection call as in bindSignInInfo, with position + 6 as the window's last
        // position.
        redPacketAdapter.updateSelection(todaySignIndex - 1, position + 6);
    }

    /**
     * Turning the switch on first asks ComplianceHelper for push permission, and the setting is
     * toggled only on confirm; turning it off toggles the setting at once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ComplianceHelper.getInstance().requestJpushPlatform(this, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    toggleRemind();
                }

                @Override
                public void onCancel() {
                    // Put back without the listener: the server was not asked, so no request.
                    applyRemindState(!isChecked);
                }
            });
            return;
        }
        // Reached only when the switch is turned off.
        toggleRemind();
    }

    /**
     * The request carries no target state: the server flips the setting and returns the new one,
     * which the switch then shows.
     */
    private void toggleRemind() {
        addHttpVisit("signRemind", RxHelper.toSubscribe(signInRepository.toggleRemind(),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        if (o instanceof Boolean) {
                            // A result that is not a Boolean leaves the switch as the user set it
                            // and remindEnabled unchanged.
                            applyRemindState(((Boolean) o).booleanValue());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // On failure, the switch goes back to the last confirmed state.
                        applyRemindState(remindEnabled);
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShowToast) {
                        super._onError(message, code, isShowToast);
                        applyRemindState(remindEnabled);
                    }
                }, false));
    }

    /**
     * Records the state and sets the switch with no listener attached, so the change does not
     * re-enter onCheckedChanged and send another toggle.
     */
    private void applyRemindState(boolean enabled) {
        remindEnabled = enabled;
        mSwitchBtn.setOnCheckedChangeListener(null);
        mSwitchBtn.setChecked(enabled);
        mSwitchBtn.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The base toolbar is off: the page's own title bar (返回, 分享) goes below the status bar.
        mImmersionBar.titleBar(mTitleBar).init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Turns a zero-based stage index into a one-based Chinese numeral, so 0 gives "一" and 10 gives
     * "十一"; any other index falls back to "一".
     */
    private String toChineseNumeral(int i) {
        String sChinese = "一";
        switch (i) {
            case 0:
                sChinese = "一";
                break;
            case 1:
                sChinese = "二";
                break;
            case 2:
                sChinese = "三";
                break;
            case 3:
                sChinese = "四";
                break;
            case 4:
                sChinese = "五";
                break;
            case 5:
                sChinese = "六";
                break;
            case 6:
                sChinese = "七";
                break;
            case 7:
                sChinese = "八";
                break;
            case 8:
                sChinese = "九";
                break;
            case 9:
                sChinese = "十";
                break;
            case 10:
                sChinese = "十一";
                break;
        }
        return sChinese;
    }
}
