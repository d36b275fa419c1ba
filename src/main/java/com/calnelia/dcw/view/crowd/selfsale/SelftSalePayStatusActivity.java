/*
 * Shows the result of a payment by polling the server until it reports a final state or five
 * requests have been made. initData picks one of two queries. One is an order-status check by
 * mainOrderId that answers with a Boolean. The other is a pre-invest check by projectId and
 * investPayNoId that answers with a CrowdPreInvestBean, whose status means success, refusal or
 * wait. Undecided or failed answers go through scheduleRetryOrTimeout, which raises retryCount and
 * arms a one-second PayStatusTimer whose onFinish repeats the same query. The state this leaves
 * behind (projectType, payDone, paySuccess, preInvest) decides where the back key and the bottom
 * button navigate before the screen closes.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.crowd.CrowdPreInvestBean;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/crowd/selfsale/SelftSalePayStatusActivity")
public class SelftSalePayStatusActivity extends BaseActivity {

    /*projectType 类型: strict / crow / recharge*/

    @BindView(R.id.pay_icon)
    ImageView mPayIcon;
    @BindView(R.id.pay_status)
    TextView mPayStatus;
    @BindView(R.id.pay_tip)
    TextView mPayTip;
    @BindView(R.id.sumbt)
    TextView mSumbt;
    @BindView(R.id.pay_status_ll)
    LinearLayout mPayStatusLl;
    @BindView(R.id.pay_anim)
    LottieAnimationView mPayAnim;
    @BindView(R.id.pay_wait_ll)
    LinearLayout mPayWaitLl;

    /**
     * 项目ID
     **/
    @Autowired(name = "projectId")
    String projectId;
    @Autowired(name = "investPayNoId")
    String investPayNoId;
    /**
     * 订单 ID
     **/
    @Autowired(name = "mainOrderId")
    String mainOrderId;

    @Autowired(name = "payType")
    String payType;

    /**
     * 是否是拼团
     */
    @Autowired(name = "isGroup")
    boolean group;

    /**
     * 开团id
     */
    @Autowired(name = "openGroupId")
    String openGroupId;

    /**
     * OrderDetailId
     */
    @Autowired(name = "orderDetailId")
    String orderDetailId;

    /**
     * 是否新用户
     */
    @Autowired(name = "isNewUser")
    boolean newUser;

    /**
     * 新品标识
     */
    @Autowired(name = "isNew")
    String newFlag;
    /**
     * 分享开团相关参数
     */
    private SpellGroupShareInfoBean shareInfo;
    @Autowired(name = "investId")
    String investId;

    // 支付成功的参数
    @Autowired(name = "giftNum")
    String giftNum;
    @Autowired(name = "entityNum")
    String entityNum;

    /**
     * Created only in initData, so its being non-null also marks that initData has already run.
     */
    private CrowdLoader crowdService;
    private CrowdPreInvestBean preInvest;

    private WeakReference<PayStatusTimer> timerRef;
    /**
     * The one pending poll timer. startPollTimer cancels it before replacing it, and onDestroy
     * cancels it.
     */
    private PayStatusTimer timer;
    /**
     * 购买项目类型
     **/
    @SuppressWarnings("FieldCanBeLocal")
    private final String strictType = "strict";
    /**
     * 购买项目类型
     **/
    @SuppressWarnings("FieldCanBeLocal")
    private final String crowType = "crow";
    /**
     * 充值类型
     **/
    @SuppressWarnings("FieldCanBeLocal")
    private final String rechargeType = "recharge";

    /**
     * The crow initializer does not survive injection: ARouter overwrites it with the extra's
     * value, or with null when the extra is absent.
     */
    @Autowired(name = "projectType")
    String projectType = crowType;

    /**
     * Counts requests made so far, starting at 1 for the first. Polling stops once it reaches 5,
     * so at most five queries run: counts 1→2→3→4→5, with a one-second wait before each repeat.
     */
    private int retryCount = 1;
    private Map<String, Object> requestParams = new LinkedHashMap<>();

    /**
     * Set only by showPaidState, after an order-status answer. navigateAfterPay needs both to be
     * true before it takes its paid routes.
     */
    private boolean payDone = false;
    private boolean paySuccess = false;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_background));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onNavigationClicked);
        mToolbarTitle.setText("支付结果");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.color_000000));
    }

    private void onNavigationClicked(View vt) {
        handleBack();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_selft_sale_pay_status;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills the @Autowired fields from the intent extras; initData reads those fields to
        // choose its flow.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // A second initData call returns here at once instead of starting a second chain of polls.
        if (null == crowdService) {
            crowdService = new CrowdLoader();
        } else {
            return;
        }

        // A mainOrderId selects the order-status flow. Otherwise the pre-invest flow runs, and it
        // needs both projectId and investPayNoId.
        if (!TextUtils.isEmpty(mainOrderId)) {
            requestParams.clear();
            if (!TextUtils.isEmpty(mainOrderId)) {
                requestParams.put("orderId", mainOrderId);
            } else {
                toast("订单 Id 不能为空");
                return;
            }

            // 充值状态
            if (!TextUtils.isEmpty(projectType) && projectType.equals("recharge")) {
                projectType = rechargeType;
            } else {
                projectType = strictType;
            }

            loadPayResult();

            // shareInfo is not @Autowired, so it is read from the intent here; it is only passed
            // on when navigateAfterPay opens the group page.
            if (getIntent().getSerializableExtra("shareInfo") != null) {
                shareInfo = (SpellGroupShareInfoBean) getIntent().getSerializableExtra("shareInfo");
            }

        } else {
            if ((projectId != null) && (investPayNoId != null)) {
                loadPreInvestInfo();
            } else {
                toast("项目 Id 不能为空");
            }
        }
    }

    @OnClick(R.id.sumbt)
    public void onViewClicked() {

        finishPayFlow();
    }

    /**
     * Route for the back key and the toolbar arrow. It matches finishPayFlow except that a
     * CALLBACK_SUCCESS pre-invest result returns to HomeActivity at position 3 instead of the
     * cloud project list. Every branch ends by finishing this activity.
     */
    private void handleBack() {
         if (strictType.equals(projectType)) {
            navigateAfterPay();
        } else if (rechargeType.equals(projectType)) {
            openMeTab();
         } else if (null != preInvest) {
             if ("CALLBACK_REFUSE".equals(preInvest.status)) {
                 // Hands result code 6666 to a caller waiting for a result, then reopens the
                 // project detail page for projectId.
                 setResult(6666);
                 ARouter.getInstance().build("/core/SingleFragmentActivity")
                         .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                         .withString("id", projectId)
                         .navigation();
             } else if ("CALLBACK_SUCCESS".equals(preInvest.status)) {
                 // 返回首页
                 ARouter.getInstance()
                         .build("/core/HomeActivity")
                         .withInt("position", 3)
                         .greenChannel()
                         .navigation();

             } else {
                 ARouter.getInstance().build("/core/SingleFragmentActivity")
                         .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                         .navigation();
             }
            finish();
        } else {
             ARouter.getInstance().build("/core/SingleFragmentActivity")
                     .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                     .navigation();
            finish();
         }
    }

    /**
     * Used for recharge results: opens HomeActivity at position 4, posts HomeTabRefreshEvent on
     * EventBus2, and closes this screen.
     */
    private void openMeTab() {
        ARouter.getInstance()
                .build("/core/HomeActivity")
                .withInt("position", 4)
                .greenChannel()
                .navigation();
        EventBus2.post(new EventMessages.HomeTabRefreshEvent());
        finish();
    }

    /**
     * 点击按钮后根据项目类型跳转
     */
    private void finishPayFlow() {
        if (strictType.equals(projectType)) {
            navigateAfterPay();
        } else if (rechargeType.equals(projectType)) {
            openMeTab();
        } else if (null != preInvest && "CALLBACK_REFUSE".equals(preInvest.status)) {
            setResult(6666);
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                    .withString("id", projectId)
                    .navigation();
            finish();
        } else {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                    .navigation();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default close, so leaving by back always goes through handleBack's
        // navigation.
        handleBack();
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    private void loadPreInvestInfo() {
        // Any answer that is not a CrowdPreInvestBean, and either kind of error, counts as a
        // failed attempt. These all go to scheduleRetryOrTimeout and use up the same five-request
        // budget.
        RxHelper.toSubscribe(crowdService.getInvestPayBack(projectId, investPayNoId), new LoadingSubscriber(SelftSalePayStatusActivity.this) {
            @Override
            protected void _onNext(Object o) {
                if (null != o && o instanceof CrowdPreInvestBean) {
                    preInvest = (CrowdPreInvestBean) o;
                    showPreInvestStatus();
                } else {
                    scheduleRetryOrTimeout();
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                scheduleRetryOrTimeout();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                scheduleRetryOrTimeout();
            }
        }, false);
    }

    private void loadPayResult() {
        // Expects a Boolean order status. Any other answer, and either kind of error, is treated
        // as a failed attempt and retried or timed out.
        RxHelper.toSubscribe(crowdService.findOrderStatus(mainOrderId), new LoadingSubscriber(SelftSalePayStatusActivity.this) {
            @Override
            protected void _onNext(Object o) {

                if (null != o && o instanceof Boolean) {
                    boolean status = (boolean) o;
                    showPaidState(status);
                } else {
                    scheduleRetryOrTimeout();
                }

            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                scheduleRetryOrTimeout();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                scheduleRetryOrTimeout();
            }
        }, false);
    }

    // 用于查询支付结果时候使用
    private void showPreInvestStatus() {
        // WAIT_CALLBACK polls again. CALLBACK_REFUSE shows the failure view and stops.
        // CALLBACK_SUCCESS opens the success fragment with the bean's gift, entity and invest
        // values and closes this screen. Any other status changes nothing and schedules no further
        // poll.
        if ("WAIT_CALLBACK".equals(preInvest.status)) {
            scheduleRetryOrTimeout();
        } else if ("CALLBACK_REFUSE".equals(preInvest.status)) {
            mPayIcon.setBackgroundResource(R.drawable.pay_fail);
            mPayStatus.setText("支付失败");
            mPayTip.setText("所选商品份数超出剩余份数， 支付金额已为您原路返回，请重新选择购买！");
            mPayWaitLl.setVisibility(View.GONE);
            mPayStatusLl.setVisibility(View.VISIBLE);
        } else if ("CALLBACK_SUCCESS".equals(preInvest.status)) {

            if (preInvest != null) {
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSalePaySuccessFragment")
                        .withString("giftNum", preInvest.giftNum)
                        .withString("entityNum", preInvest.entityNum)
                        .withString("investId", preInvest.investId)
                        .greenChannel()
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSalePaySuccessFragment")
                        .greenChannel()
                        .navigation();
            }


            finish();
        }
    }


    // 用于查询支付结果时候使用
    private void showPaidState(boolean status) {
        // Clearing the tip first means a timeout reached through this method shows an empty tip,
        // even when projectType is crow.
        mPayTip.setText("");
        payDone = true;
        paySuccess = status;

        if (status) {
            mPayIcon.setBackgroundResource(R.drawable.ic_card_success);
            mPayStatus.setText("支付成功");
            mPayWaitLl.setVisibility(View.GONE);
            mPayStatusLl.setVisibility(View.VISIBLE);

        } else {
            // Uses the same limit as scheduleRetryOrTimeout. A false answer at retryCount 5 shows
            // the timeout here directly.
            if (retryCount < 5) {
                scheduleRetryOrTimeout();
            } else {
                mPayIcon.setBackgroundResource(R.drawable.pay_time_out);
                mPayStatus.setText("请求超时");
                mPayWaitLl.setVisibility(View.GONE);
                mPayStatusLl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void scheduleRetryOrTimeout() {
        // Example: the first request runs at count 1. After four failures the count has gone 2, 3,
        // 4, 5, each followed by a new request; the fifth failure finds 5 and shows the timeout.
        if (retryCount < 5) {
            retryCount++;
            startPollTimer();
        } else {
            mPayIcon.setBackgroundResource(R.drawable.pay_time_out);
            mPayStatus.setText("请求超时");
            // Only an explicit crow projectType shows the pointer to pre-order details. The order
            // flow has already rewritten projectType to strict or recharge, and a missing extra
            // leaves it null.
            if (crowType.equals(projectType)) {
                mPayTip.setText("稍候请前往”我的预购“查看购买详情。如订单含自提售卖商品，请完善配送地址信息，如获得赠品，可前往”DC预售赠品“进行领取！");
            } else {
                mPayTip.setText("");
            }
            mPayWaitLl.setVisibility(View.GONE);
            mPayStatusLl.setVisibility(View.VISIBLE);
        }
    }

    private void startPollTimer() {
        // Any earlier timer is cancelled before a new one is made, so only one poll waits at a
        // time.
        if (null == timerRef) {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            // The duration equals the interval, so onTick has nothing to do and onFinish fires
            // about one second later to send the next query.
            timer = new PayStatusTimer(1000, 1000);
            timerRef = new WeakReference<>(timer);
            timer.start();
            timerRef = null;
        }
    }

    /**
     * Inner class, so onFinish reads mainOrderId at firing time and calls back into this activity.
     */
    public class PayStatusTimer extends CountDownTimer {
        public PayStatusTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Uses the same mainOrderId test as initData, so every repeat calls the same endpoint
            // as the first request.
            if (TextUtils.isEmpty(mainOrderId)) {
                loadPreInvestInfo();
            } else {
                loadPayResult();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops a pending onFinish from sending a request after the screen is
        // gone. Any exception during this cleanup is swallowed.
        try {
            if (null != timer) {
                timer.cancel();
            }
            timer = null;
            timerRef = null;
            if (null != mPayAnim) {
                mPayAnim.cancelAnimation();
                mPayAnim = null;
            }
        } catch (Exception e) {
        }
    }

    private void navigateAfterPay() {
        // A confirmed payment goes to a group route when group is set, or else to order list
        // position 2. Within the group route, an openGroupId leads to that group's page and no id
        // leads to the user's group list. Anything not confirmed as paid goes to order list
        // position 0. finish runs on every path.
        if (payDone && paySuccess) {
            if (group) {
                if (!TextUtils.isEmpty(openGroupId)) {
                    // 有开团Id
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                            .withString("openGroupId", openGroupId)
                            .withString("orderDetailId", orderDetailId)
                            .withString("isNew", "1")
                            .withBoolean("isNewUser", newUser)
                            .withSerializable("shareInfo", shareInfo)
                            .navigation();
                } else {
                    // 没有开团Id
                    ARouter.getInstance()
                            .build("/view/strict/group/MySpellGroupAct")
                            .withString("isNew", "1")
                            .navigation();
                }
            } else {
                ARouter.getInstance()
                        .build("/me/order/OrderListActivity2")
                        .withInt("pos", 2)
                        .withBoolean("isFresh", false)
                        .navigation();
            }
        } else {
            ARouter.getInstance()
                    .build("/me/order/OrderListActivity2")
                    .withInt("pos", 0)
                    .withBoolean("isFresh", false)
                    .navigation();
        }
        finish();
    }
}
