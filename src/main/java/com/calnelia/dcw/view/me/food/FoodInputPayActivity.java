/*
 * Runs a bottom-anchored payment dialog that shows an amount from the intent and lets the user
 * pick a pay way. For the "calneLiaPay" way it also takes a six-digit password on an on-screen
 * keypad. Three panels share one container and are swapped by paired slide animations: the repay
 * summary, the pay-way list backed by FoodPayWayAdapter, and the password pad. A payment moves
 * from toPay to payConfirm, which submits the order through AccountLoader, then to payResult,
 * which dispatches on payWay. For the balance way, pay then sends the hashed password. The close
 * buttons and Back play the exit animation, whose listener finishes the activity.
 */
package com.calnelia.dcw.view.me.food;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.food.FoodPay;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.dcw.utils.PayTool;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach this screen by this ARouter path and must supply a serializable pay-type list
 * under "information" and the amount string under "money", which initData reads.
 */
@Route(path = "/me/food/FoodInputPayActivity")
public class FoodInputPayActivity extends BaseActivity {

    /**
     * Tag used by keyClick when logging the buffer length through ErrorLogger.
     */
    private static final String LOG_TAG = "ACFoodPay";

    /**
     * Tags handed to AnimationFinishListener so one listener class can tell which animation ended;
     * only the close tag leads to any action.
     */
    private static final String ENTER_ANIM_TAG = "enter";
    private static final String EXIT_ANIM_TAG = "exit";
    private static final String CLOSE_ANIM_TAG = "close";

    @BindView(R.id.container) FrameLayout mContainer;                //activity的渐入渐出容器

    @BindView(R.id.pwd_close) ImageView mPwdClose;                   //输入密码界面的关闭按钮
    @BindView(R.id.repay) RelativeLayout mRepayContainer;             //支付信息的container
    @BindView(R.id.repay_close) ImageView mRepayClose;               //支付信息界面的关闭按钮

    /**
     * Six dot images showing how many password digits are entered; initView gathers them in order
     * into pwdDots.
     */
    @BindView(R.id.one) ImageView mOne;
    @BindView(R.id.two) ImageView mTwo;
    @BindView(R.id.three) ImageView mThree;
    @BindView(R.id.four) ImageView mFour;
    @BindView(R.id.five) ImageView mFive;
    @BindView(R.id.six) ImageView mSix;
    /**
     * Keypad digit views; click passes each view's displayed, trimmed text to keyClick, so the
     * digit entered is whatever the layout shows on that key.
     */
    @BindView(R.id.num_one) TextView mNumOne;
    @BindView(R.id.num_two) TextView mNumTwo;
    @BindView(R.id.num_three) TextView mNumThree;
    @BindView(R.id.num_four) TextView mNumFour;
    @BindView(R.id.num_five) TextView mNumFive;
    @BindView(R.id.num_six) TextView mNumSix;
    @BindView(R.id.num_seven) TextView mNumSeven;
    @BindView(R.id.num_eight) TextView mNumEight;
    @BindView(R.id.num_nine) TextView mNumNine;
    @BindView(R.id.num_zero) TextView mNumZero;
    @BindView(R.id.pay) Button mPay;
    @BindView(R.id.money) TextView mTvMoney;                 //金额
    @BindView(R.id.num_delete) ImageView mNumDelete;        //删除数字
    @BindView(R.id.pay_way) LinearLayout mPayWayContainer;            //支付type选择的container
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;          //支付type选择的列表
    @BindView(R.id.pay_way_back) ImageView mBack;                    //回退按钮
    @BindView(R.id.password) RelativeLayout mPwdContainer;            //输入密码的container
    @BindView(R.id.pay_way_choose) TextView mTvPayType;             //选择支付方式
    @BindView(R.id.remark) EditText mRemark;                  //备注的EditText
    /**
     * Created in initView and used for both the order submit in payConfirm and the balance payment
     * in pay.
     */
    private AccountLoader payService;

    private FoodPayWayAdapter payWayAdapter;


    /**
     * Shared by every panel swap; only slideInRightAnim and slideOutLeftAnim get listeners, and
     * those take no action when they end.
     */
    private Animation slideInRightAnim;
    private Animation slideOutLeftAnim;
    private Animation slideInLeftAnim;
    private Animation slideOutRightAnim;
    private Animation closeAnim;

    private List<ImageView> pwdDots = new ArrayList<>(); //密码输入原点图标列表

    /**
     * Pay ways read from the intent; initData marks the first one checked.
     */
    private List<IntegralOrder.PayTypeListBean> payTypes;
    private UserBean user;

    private String pwdInput = "";                        //密码输入缓存
    /**
     * Key of the chosen pay way; it is null until initData picks the first entry or the adapter
     * reports a choice, and toPay refuses to go on while it is null.
     */
    private String payWay;

    /**
     * Amount string passed unchanged from the intent to the money label and to confirmRepayment.
     */
    private String amount;

    /**
     * Builds the adapter, dot list, animations and user record; initData dereferences
     * payWayAdapter, so it depends on this having run.
     */
    @Override
    public void initView() {
        //设置Dialog宽度铺满并在底部显示
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Touches outside do not dismiss the dialog, so leaving goes through the close buttons or
        // Back, which animate out first.
        setFinishOnTouchOutside(false);

        //请求service
        payService = new AccountLoader();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        payWayAdapter = new FoodPayWayAdapter();
        mRecyclerView.setAdapter(payWayAdapter);

        // Picking a pay way in the list runs the same steps as the back button in click: slide
        // back to the repay panel and refresh the label.
        payWayAdapter.setPayWayListener(new FoodPayWayAdapter.OnPayWayChangedListener() {
            @Override
            public void onPayWayChanged() {
                mRepayContainer.startAnimation(slideInLeftAnim);
                mPayWayContainer.startAnimation(slideOutRightAnim);
                mPayWayContainer.setVisibility(View.GONE);
                mRepayContainer.setVisibility(View.VISIBLE);
                // Reads the adapter's checked key rather than the clicked row, so payWay and the
                // list's check state agree.
                payWay = payWayAdapter.getCheckedPayType();
                setPayWay(payWay);
            }
        });

        // Order matters because setPoint fills dots by index: dot i lights once at least i+1
        // digits are held.
        pwdDots.add(mOne);
        pwdDots.add(mTwo);
        pwdDots.add(mThree);
        pwdDots.add(mFour);
        pwdDots.add(mFive);
        pwdDots.add(mSix);

        // Also starts the open animation on the container, so this call is part of showing the
        // dialog.
        initAnimation();
        // Current user from Hawk; pay later reads its privateKey field.
        user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
    }

    @Override
    public void initData() {
        // Unchecked cast of the serializable extra; it must hold PayTypeListBean items.
        payTypes = (List<IntegralOrder.PayTypeListBean>) getIntent().getSerializableExtra("information");
        amount = getIntent().getStringExtra("money");
        mTvMoney.setText(amount);
        payWayAdapter.addPayTypes(payTypes);
        // With an empty list payWay stays null, and a later pay tap shows an error toast instead
        // of proceeding.
        if (payTypes.size() > 0){//默认选择第一个支付方式
            payWay = payTypes.get(0).payType;
            // Marks the first entry checked so the list starts with it selected; setPayWay is not
            // called here, so the label keeps its layout text until a choice is made.
            payTypes.get(0).isCheck = true;
        }
    }

    public void initAnimation() {
        //界面渐入渐出动画
        Animation open = AnimationUtils.loadAnimation(this, R.anim.dialog_enter);
        mContainer.startAnimation(open);

        closeAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_exit);
        slideInRightAnim = AnimationUtils.loadAnimation(this, R.anim.enter_right);
        slideOutLeftAnim = AnimationUtils.loadAnimation(this, R.anim.exit_left);
        slideInLeftAnim = AnimationUtils.loadAnimation(this, R.anim.enter_left);
        slideOutRightAnim = AnimationUtils.loadAnimation(this, R.anim.exit_right);

        // The close animation's listener finishes the activity once the fade-out completes.
        closeAnim.setAnimationListener(new AnimationFinishListener(CLOSE_ANIM_TAG));
        slideInRightAnim.setAnimationListener(new AnimationFinishListener(ENTER_ANIM_TAG));
        slideOutLeftAnim.setAnimationListener(new AnimationFinishListener(EXIT_ANIM_TAG));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_food_pay;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @OnClick({R.id.pwd_close, R.id.forget_deal_pwd, R.id.num_zero, R.id.num_one, R.id.num_two, R.id.num_three, R.id.num_four, R.id.num_five,
            R.id.num_six, R.id.num_seven, R.id.num_eight, R.id.num_nine, R.id.num_delete, R.id.repay_close, R.id.pay_way_back,
            R.id.pay_way_choose, R.id.pay})
    public void click(View v) {
        // One handler for every keypad, close, navigation and pay button, told apart by view id.
        switch (v.getId()) {
            case R.id.pay:
                // Hides the soft keyboard the remark field may have opened before the panels
                // change.
                KeyboardUtils.closeInputMethod(this);
                toPay();
                break;
            case R.id.pwd_close:
            case R.id.repay_close:
                close();
                break;
            case R.id.num_one:
                keyClick(mNumOne.getText().toString().trim());

                break;
            case R.id.num_two:
                keyClick(mNumTwo.getText().toString().trim());
                break;
            case R.id.num_three:
                keyClick(mNumThree.getText().toString().trim());
                break;
            case R.id.num_four:
                keyClick(mNumFour.getText().toString().trim());
                break;
            case R.id.num_five:
                keyClick(mNumFive.getText().toString().trim());
                break;
            case R.id.num_six:
                keyClick(mNumSix.getText().toString().trim());
                break;
            case R.id.num_seven:
                keyClick(mNumSeven.getText().toString().trim());
                break;
            case R.id.num_eight:
                keyClick(mNumEight.getText().toString().trim());
                break;
            case R.id.num_nine:
                keyClick(mNumNine.getText().toString().trim());
                break;
            case R.id.num_zero:
                keyClick(mNumZero.getText().toString().trim());
                break;
            case R.id.num_delete:
                // Delete does nothing on an empty buffer; otherwise it drops the last digit and
                // redraws the dots.
                if (pwdInput.length() > 0) {
                    pwdInput = pwdInput.substring(0, pwdInput.length() - 1);
                    setPoint();
                }
                break;

            case R.id.pay_way_back:  //选择支付方式界面中的返回按钮
                mRepayContainer.startAnimation(slideInLeftAnim);
                mPayWayContainer.startAnimation(slideOutRightAnim);
                mPayWayContainer.setVisibility(View.GONE);
                mRepayContainer.setVisibility(View.VISIBLE);
                payWay = payWayAdapter.getCheckedPayType();
                setPayWay(payWay);
                break;
            case R.id.pay_way_choose:  //选择支付方式按钮
                // Repay panel slides out left while the pay-way list slides in from the right; the
                // back button reverses this with the opposite pair.
                mRepayContainer.startAnimation(slideOutLeftAnim);
                mPayWayContainer.startAnimation(slideInRightAnim);
                mPayWayContainer.setVisibility(View.VISIBLE);
                mRepayContainer.setVisibility(View.GONE);
                break;

            // Opens the card verification fragment in the single-fragment host with hasPwd false,
            // then finishes this dialog directly, without the exit animation.
            case R.id.forget_deal_pwd:
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false)
                        .navigation();
                finish();
                break;
        }
    }

    /**
     * Appends a digit while fewer than six are held and submits when the buffer reaches six.
     * Example: with "12345" buffered, pressing the key showing 6 makes the length 6, all dots
     * light, and examineResult runs.
     */
    public void keyClick(String key) {
        if (pwdInput.length() < 6) {
            pwdInput = pwdInput + key;
            ErrorLogger.e(LOG_TAG, "key click :" + pwdInput.length());
        }
        setPoint();
        if (pwdInput.length() == 6) {
            examineResult();
        }
    }


    /**
     * Single step between a full password and the order submit; it calls payConfirm.
     */
    public void examineResult(){
        payConfirm();
    }

    /**
     * Pays an already created order, identified by busId, from the account balance using the
     * entered password.
     */
    public void pay(String busId) {
        // The local pubKey holds user.privateKey; that same value is sent as the first argument
        // and mixed into the hash.
        String pubKey = user.privateKey;
        String TokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        //交易密码加密：MD5(tokenId + privateKey + MD5(密码))
        String passwords = SysUtils.getMD5(TokenId + pubKey + SysUtils.getMD5(pwdInput));

        // The success callback opens the success fragment; every callback shown here finishes the
        // dialog, whatever the outcome.
        RxHelper.toSubscribe(payService.payByCalneLia(pubKey,busId,passwords), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/food/FoodReturnSuccessFragment").navigation();
                finish();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                finish();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // An error callback carrying code "200" is still treated as success and routes to
                // the success fragment; any other code takes the default error handling.
                if("200".equals(code)){
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/food/FoodReturnSuccessFragment").navigation();
                }else{
                    super._onError(message, code, isShow);
                }
                finish();
            }
        }, true);
    }


    /**
     * 提交订单，获取支付信息
     */
    public void payConfirm() {
        // Maps the internal pay-way key to the type string sent to the server; "calneLiaPay"
        // passes through as is, while the other two mapped keys gain an App suffix.
        String payType = "";
        if("calneLiaPay".equals(payWay)){
            payType = "calneLiaPay";
        }else if ("baofu".equals(payWay)){
            payType = "baofuApp";
        }else if ("shengfutong".equals(payWay)){
            payType = "sftApp";
        }

        // Sends the trimmed remark, or an empty string when the field is blank.
        String remark = "";
        if (!TextUtils.isEmpty(mRemark.getText().toString().trim())){
            remark = mRemark.getText().toString().trim();
        }
        // Creates the order from the amount, mapped type, remark and platform marker; the returned
        // FoodPay carries the busId or payJson that payResult needs.
        RxHelper.toSubscribe(payService.confirmRepayment(amount,payType,remark,"android"), new LoadingSubscriber<FoodPay>(this) {
            @Override
            protected void _onNext(FoodPay foodPay) {
                payResult(foodPay);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // A failed submit clears the password buffer and the dots so the user can type it
                // again.
                pwdInput = "";
                setPoint();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                pwdInput = "";
                setPoint();
            }
        }, true);
    }

    /**
     * Finishes a confirmed order by payWay: the balance way calls pay with busId, the "baofu" key
     * hands payJson.msgContent to PayTool, three keys do nothing, and any other key shows an error
     * toast.
     */
    public void payResult(FoodPay foodPay) {
        switch (payWay) {
            case "calneLiaPay":
                pay(foodPay.busId);
                break;

            case "weixin":
                break;
            case "zhifubao":
                break;

            case "baofu":
                PayTool.toSelfPay(this,foodPay.payJson.msgContent,"AppFinanceRepay");
                break;

            case "shengfutong":
                break;

            default:
                toast("支付方式异常");
                break;
        }
    }


    /**
     * Redraws all six dots from pwdInput's length; for example, length 3 sets the selected
     * drawable on dots 0 to 2 and clears dots 3 to 5 with a null bitmap.
     */
    public void setPoint() {
        for (int i =
             0; i < pwdDots.size(); i++) {
            if (i < pwdInput.length()) {
                pwdDots.get(i).setImageResource(R.drawable.bg_deal_pwd_select);
            } else {
                pwdDots.get(i).setImageBitmap(null);
            }
        }
    }


    /**
     * Only the balance way opens the password pad first; the other listed keys submit the order at
     * once, and a non-null key not listed here matches no case and does nothing.
     */
    public void toPay(){
        if (payWay == null) {
            toast("支付方式异常");
            return;
        }
        switch (payWay) {
            case "calneLiaPay":
                mRepayContainer.startAnimation(slideOutLeftAnim);
                mPwdContainer.startAnimation(slideInRightAnim);
                mRepayContainer.setVisibility(View.GONE);
                mPwdContainer.setVisibility(View.VISIBLE);
                break;

            case "weixin":
                payConfirm();
                break;

            case "zhifubao":
                payConfirm();

                break;

            case "baofu":
                payConfirm();
                break;

            case "shengfutong":
                payConfirm();
                break;
        }
    }

    /**
     * Sets the pay-way label for a known key; a key not listed leaves the current text unchanged.
     */
    public void setPayWay(String where) {
        switch (where) {
            case "calneLiaPay":
                mTvPayType.setText("账户余额");
                break;

            case "weixin":
                mTvPayType.setText("微信支付");
                break;

            case "zhifubao":
                mTvPayType.setText("支付宝支付");
                break;

            case "baofu":
                mTvPayType.setText("宝付支付");
                break;

            case "shengfutong":
                mTvPayType.setText("盛付通支付");
                break;
        }
    }

    /**
     * 使用渐出动画关闭activity
     */
    public void close() {
        // Starts the fade-out only; finish happens in AnimationFinishListener when it ends.
        mContainer.startAnimation(closeAnim);
    }

    @Override
    public void onBackPressed() {
        // Back plays the same exit animation as the close buttons instead of finishing at once.
        close();
    }

    /**
     * 使用监听器监听渐出动画完成，然后关闭activity
     */
    private class AnimationFinishListener implements Animation.AnimationListener {

        private String animationTag;

        public AnimationFinishListener(String tag) {
            animationTag = tag;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only the close tag acts; the enter and exit branches are empty.
            if (CLOSE_ANIM_TAG.equals(animationTag)) {
                //渐出动画完成
                finish();
            } else if (ENTER_ANIM_TAG.equals(animationTag)) {
                //移入动画完成

            } else if (EXIT_ANIM_TAG.equals(animationTag)) {
                //移出动画完成

            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Cancels each loaded animation when the activity is destroyed; the null checks cover a
     * destroy that happens before initAnimation has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (closeAnim != null) {
            closeAnim.cancel();
        }
        if (slideInRightAnim != null) {
            slideInRightAnim.cancel();
        }
        if (slideOutLeftAnim != null) {
            slideOutLeftAnim.cancel();
        }
        if (slideInLeftAnim != null) {
            slideInLeftAnim.cancel();
        }
        if (slideOutRightAnim != null) {
            slideOutRightAnim.cancel();
        }
    }
}
