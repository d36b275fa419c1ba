/*
 * First forgotten-password step: collects a phone number and an SMS code and asks the presenter to
 * send a code. After the presenter reports the send through onSuccess, it runs a 60-second
 * countdown on the get-code view. Pressing next checks both fields, then asks the presenter to
 * verify the code; when onCheckSmsSuccess comes back, the stored phone and code are passed on to
 * resetPassword. The phone and code fields are filled by the click handlers and read later in the
 * callbacks, so those callbacks depend on an earlier click. The countdown subscription is
 * cancelled in onDestroyView.
 */
package com.calnelia.dcw.login.revised;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.login.ResetPwdContract;
import com.calnelia.dcw.login.ResetPwdPresenterImpl;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Description: 忘记密码第一页
 */

public class ForgetPwdFirstFragment2 extends BaseNoLazyFragment implements
        ResetPwdContract.ResetPwdView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    private ResetPwdContract.ResetPwdPresenter presenter;

    private String phone;
    private String code;

    /**
     * Holds the running countdown so onDestroyView can stop it before the views it writes to are
     * released.
     */
    private Subscription countdownSubscription;

    /**
     * 倒计时
     */
    private static final int COUNTDOWN_SECONDS = 60;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_forget_pwd_first2;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        initPresenter();
    }

    private void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    private void initPresenter() {
        presenter = new ResetPwdPresenterImpl(this);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.btn_next:
                submit();
                break;
        }
    }

    private void sendCode() {
        phone = etPhone.getText()
                       .toString();
        // Only emptiness is checked here; the presenter receives the text exactly as typed.
        boolean phoneEmpty = TextUtils.isEmpty(phone);
        if (phoneEmpty) {
            presenter.showToast(mActivity, R.string.please_input_login_username);
            return;
        }
        presenter.sendSmsCode(mActivity, phone);
    }

    private void submit() {
        phone = etPhone.getText()
                       .toString();
        boolean phoneEmpty = TextUtils.isEmpty(phone);
        if (phoneEmpty) {
            presenter.showToast(mActivity, R.string.please_input_login_username);
            return;
        }

        code = etCode.getText()
                     .toString();
        boolean codeEmpty = TextUtils.isEmpty(code);
        if (codeEmpty) {
            presenter.showToast(mActivity, "请输入验证码");
            return;
        }

        // 先校验验证码
        presenter.checkSmsCode(phone, "RESET_USER_PWD", code);
    }

    /**
     * Fires once the presenter reports the code was sent. interval(0, 1s) emits 0, 1, 2, … at once
     * and then every second off the main thread, and take(60) stops after 60 ticks. map turns tick
     * n into 60 - n - 1, so the view shows 59 down to 0, and onCompleted then restores the label.
     * doOnSubscribe disables the view as soon as the chain starts, and observeOn moves every text
     * update to the main thread.
     */
    @Override
    public void onSuccess() {// 获取验证码监听

        presenter.showToast(mActivity, "验证码发送成功");

        // 设置倒计时定时器
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS)
                .map(ForgetPwdFirstFragment2::remainingSeconds)
                .doOnSubscribe(ForgetPwdFirstFragment2.this::disableGetCodeButton)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        tvGetCode.setText(R.string.get_vail_code);
                        // Every tick cleared clickable and subscribing cleared enabled, so both
                        // have to be restored before another code can be requested.
                        tvGetCode.setClickable(true);
                        tvGetCode.setEnabled(true);
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    // 更新倒计时
                    @Override
                    public void onNext(Long restSeconds) {
                        showCountdown(restSeconds);
                    }


                    public void showCountdown(Long counter) {
                        tvGetCode.setText(counter + "秒后获取");
                        tvGetCode.setClickable(false);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        // Stopping the countdown here keeps later ticks from writing to tvGetCode after its view
        // is gone.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    // 获取剩余的时间
    private static Long remainingSeconds(Long numOfRuns) {
        // Ticks count from 0, hence the extra minus one: tick 0 gives 60 - 0 - 1 = 59, and the
        // last tick, 59, gives 0.
        return COUNTDOWN_SECONDS - numOfRuns - 1;
    }

    // 不可使用发送验证码按钮
    private void disableGetCodeButton() {
        tvGetCode.setEnabled(false);
    }


    /**
     * Uses the phone and code stored by submit, so it relies on submit having run before the check
     * was requested.
     */
    @Override
    public void onCheckSmsSuccess() {
        // 验证码验证成功，准备重设密码
        presenter.resetPassword(mActivity, phone, code);
    }

    @Override
    public void onCheckSmsDefeat(String message) {

    }



    @Override
    public void onResetPwdSmsError(String code, String message) {

    }


}
