/*
 * First step of the forgotten-password flow: the user enters a phone number, requests an SMS code
 * and submits the phone and code for checking. Clicks go through onViewClicked to sendCode or
 * verifyInput, which reject empty fields with a toast and otherwise pass the work to a
 * ResetPwdPresenterImpl. The presenter answers through the ResetPwdView callbacks. onSuccess
 * starts a 60-second countdown on the get-code label, and onCheckSmsSuccess asks the presenter to
 * reset the password with the phone and code saved by verifyInput.
 */
package com.calnelia.dcw.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ForgetPwdFirstFragment extends BaseNoLazyFragment implements ResetPwdContract.ResetPwdView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Built in initView with this fragment as its view, so its results come back through the
     * callbacks below.
     */
    private ResetPwdContract.ResetPwdPresenter presenter;
    private ForgetPwdActivity activity;

    /**
     * Overwritten by sendCode and verifyInput; onCheckSmsSuccess uses whatever pair the last
     * verifyInput stored.
     */
    private String phone;
    private String code;
    private static final int COUNTDOWN_SECONDS = 60;
    private Subscription countdownSubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosting this fragment in any other activity fails here with a ClassCastException.
        this.activity = (ForgetPwdActivity) context;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter();
    }


    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    private void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }


    private void createPresenter() {
        this.presenter = new ResetPwdPresenterImpl(this);
    }



    @Override
    protected int setLayoutId() {
        return R.layout.fm_forget_pwd_first;
    }


    @OnClick({R.id.tv_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.btn_next:
                verifyInput();
                break;
        }
    }

    private void sendCode() {
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            presenter.showToast(activity, R.string.please_input_login_username);
            return;
        }
        presenter.sendSmsCode(activity, phone);

    }

    private void verifyInput() {
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            presenter.showToast(activity, R.string.please_input_login_username);
            return;
        }
        code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            presenter.showToast(activity, "请输入验证码");
            return;
        }
        // A passing check comes back through onCheckSmsSuccess, which continues with the phone and
        // code fields set just above.
        presenter.checkSmsCode(phone, "RESET_USER_PWD", code);
    }

    @Override
    public void onSuccess() {
        // interval emits 0, 1, 2 and so on once a second, starting at once on RxJava's computation
        // scheduler. take(60) stops after tick 59, and map turns each tick into seconds left, so
        // the label counts 59 down to 0. observeOn moves the updates to the main thread before
        // they touch the label.
        presenter.showToast(this.activity, "验证码发送成功");
        // 每秒发射一次，共60次，转换为剩余秒数
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60)
                .map(aLong -> remainingSeconds(aLong))
                .doOnSubscribe(() -> {
                    // The label is disabled as soon as the countdown is subscribed, so no second
                    // request starts while it runs; onCompleted enables it again.
                    disableGetCodeButton();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        Long value = (Long) o;
                        showCountdown(value);
                    }

                    private void showCountdown(Long value) {
                        tvGetCode.setText(value + "秒后获取");
                        // Each tick also clears clickable; onCompleted restores both clickable and
                        // enabled.
                        tvGetCode.setClickable(false);
                    }

                    @Override
                    public void onCompleted() {
                        tvGetCode.setText(R.string.get_vail_code);
                        tvGetCode.setClickable(true);
                        tvGetCode.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();

                    }
                });
    }

    private static Long remainingSeconds(Long aLong) {
        // Tick 0 gives 60 - 0 - 1 = 59 and tick 59 gives 0, which lines up with take(60).
        return COUNTDOWN_SECONDS - aLong - 1;
    }


    private void disableGetCodeButton() {
        tvGetCode.setEnabled(false);
    }

    @Override
    public void onResetPwdSmsError(String errorCode, String errorMessage) {

    }

    @Override
    public void onCheckSmsSuccess() {
        presenter.resetPassword(this.activity, phone, code);
    }

    @Override
    public void onCheckSmsDefeat(String errorMessage) {

    }

    @Override
    public void onDestroyView() {
        if (countdownSubscription != null) {
            // Stops the countdown so later ticks don't write to tvGetCode once the view is torn
            // down.
            countdownSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
