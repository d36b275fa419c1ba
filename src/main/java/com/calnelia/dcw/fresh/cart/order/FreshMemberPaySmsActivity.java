/*
 * Confirms a member payment with an SMS code. initView reads tradeNo, type and payType from the
 * intent, creates the two repositories, and shows the stored user's phone number with its middle
 * digits masked. The get_code button requests a code for that phone and starts a 60-second
 * countdown on the button. The next button submits the entered code to either the card payment
 * call or the order payment call, chosen by the type extra. On success, or on an error whose code
 * is "100", the screen returns RESULT_OK with the payType extra and finishes.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.utils.CodeTimeCount;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

@Route(path = "/fresh/cart/order/FreshMemoryPaySmsActivity")
public class FreshMemberPaySmsActivity extends BaseActivity {
    @BindView(R.id.phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView tvGetCode;
    @BindView(R.id.next)
    TextView tvNext;

    /**
     * Trade number passed to both payment calls; it comes from the tradeNo extra.
     */
    private String tradeNo;
    /**
     * Comes from the "type" extra. It serves as the code type for sendSmsCode and also picks card
     * or order payment in submitSmsCode.
     */
    private String payType;
    private CodeTimeCount codeTimer;
    private UserBean userInfo;
    private ApiRepository smsCodeRepository; //获取短信验证码
    private OrderLoader payConfirmRepository;
    /**
     * Set by submitSmsCode from etCode before either payment call reads it.
     */
    private String smsCode;
    /**
     * Comes from the "payType" extra and is only handed back in the result intent.
     */
    private String paymentType;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_sms_verify;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("短信验证");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        this.onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent.hasExtra("tradeNo")) {
            tradeNo = intent.getStringExtra("tradeNo");
        }
        if (intent.hasExtra("type")) {
            payType = intent.getStringExtra("type");
        }
        if (intent.hasExtra("payType")) {
            paymentType = intent.getStringExtra("payType");
        }
        // The null checks keep any repository that already exists if initView runs again.
        if (smsCodeRepository == null) {
            smsCodeRepository = new ApiRepository();
        }
        if (payConfirmRepository == null) {
            payConfirmRepository = new OrderLoader();
        }
        // Reads the user stored in Hawk under this key. If none is stored, initView stops before
        // setting the phone text, and getVailCode later rejects the request.
        userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userInfo == null) return;
        // A user with no phone number gets a toast and the screen closes immediately.
        if (TextUtils.isEmpty(userInfo.userInfoDTO.phoneNo)) {
            toast("请先绑定手机号");
            getActivity().finish();
            return;
        }
        //隐藏敏感数据
        String phoneNum = userInfo.userInfoDTO.phoneNo;
        try {
            // Keeps characters 0–2 and 7–10 around four stars, so an 11-digit number shows its
            // first three and last four digits. If the number is too short for these indices, the
            // toast is shown and phoneNum keeps the value it had before this line.
            phoneNum = phoneNum.substring(0, 3).intern() + "****" + phoneNum.substring(7, 11).intern();
        } catch (StringIndexOutOfBoundsException e) {
            toast("电话号码有误");
        }

        tvPhoneNum.setText("请用" + phoneNum + "接收验证码");
    }

    @OnClick({R.id.get_code, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getVailCode();
                break;
            case R.id.next:
                submitSmsCode();
                break;
        }
    }

    public void getVailCode() {

        // An empty type extra stops the request before any network call is made.
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.showNormalShort(this, "短信验证码类型不能为null");
            return;
        }
        // Only a phone number of exactly 11 characters is sent.
        if (userInfo == null || TextUtils.isEmpty(userInfo.userInfoDTO.phoneNo) || userInfo.userInfoDTO.phoneNo.length() != 11) {

            toast("手机号格式错误");
            return;
        }

        // On success, any running countdown is cancelled before a new one starts, so two timers
        // never update tvGetCode at once. 60000 ms in 1000 ms ticks gives a 60-second countdown.
        RxHelper.toSubscribe(smsCodeRepository.sendSmsCode(userInfo.userInfoDTO.phoneNo, payType), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (codeTimer != null) {
                    codeTimer.cancel();
                }
                codeTimer = new CodeTimeCount(60000, 1000, tvGetCode, getActivity());
                codeTimer.start();

                toast("验证码已发送");
            }

        }, true);
    }

    private void submitSmsCode() {
        smsCode = etCode.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showNormalShort(this, "验证码不能为空");
            return;
        }
        // After the empty check, any type other than these two values does nothing. A null type
        // makes this switch throw NullPointerException, as switch on a null String does in Java.
        switch (payType) {
            case "FRESH_CARD_SIXUN": //生鲜会员卡 支付验证
                payWithCardSms();
                break;
            case "FRESH_ORDER_SIXUN": //订单验证
                payWithOrderSms();
                break;
        }
    }

    /**
     * 订单支付时，短信验证
     */
    private void payWithOrderSms() {
        RxHelper.toSubscribe(payConfirmRepository.payOrder(tradeNo, smsCode), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                onPaySuccess();

            }

            @Override
            protected void _onError(String message, String code) {
                // Error code "100" takes the same success path as _onNext; every other code goes
                // to the subscriber's default error handling.
                if (code.equals("100")) {
                    onPaySuccess();
                } else {
                    super._onError(message, code);
                }

            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The same "100" rule repeats in the overload that takes isShow, so whichever
                // error callback the subscriber uses still applies it.
                if (code.equals("100")) {
                    onPaySuccess();
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    /**
     * 支付会员卡，短信验证
     */
    private void payWithCardSms() {
        // Mirrors the order flow, but calls payCard and keeps the same "100" handling.
        RxHelper.toSubscribe(payConfirmRepository.payCard(tradeNo, smsCode), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                onPaySuccess();
            }

            @Override
            protected void _onError(String message, String code) {
                if (code.equals("100")) {
                    onPaySuccess();
                } else {
                    super._onError(message, code);
                }

            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (code.equals("100")) {
                    onPaySuccess();
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    /**
     * Shows a toast, returns RESULT_OK with the payType extra to the caller, and closes the
     * screen.
     */
    private void onPaySuccess() {
        ToastUtils.showNormalShort(FreshMemberPaySmsActivity.this, "会员支付成功");
        Intent intent = new Intent();
        intent.putExtra("payType", paymentType);
        setResult(RESULT_OK, intent);
        FreshMemberPaySmsActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps it from updating tvGetCode after the activity is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
