/*
 * Registration screen that also logs the new user in. The presenter is asked for an SMS code, and
 * the entered phone, password, code and optional referrer phone are checked and sent through
 * presenter.login with the password MD5-hashed. The presenter then calls back in two stages.
 * onSuccess keeps the returned UserRegisterDto and asks for the account to be verified.
 * onLoginSuccess uses that kept dto, stores the user, token and login type in Hawk, posts a login
 * event and finishes the activity with LOGIN_RESULT_CODE, so it relies on onSuccess having run
 * first. A 60-second countdown on tv_send follows each successful code request.
 */
package com.calnelia.dcw.login.revised;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.user.UserRegisterDto;
import com.calnelia.dcw.login.LoginContract2;
import com.calnelia.dcw.login.LoginPresenterImpl;
import com.calnelia.dcw.utils.MD5Util;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RegisterFragment extends BaseNoLazyFragment implements LoginContract2.LoginView {

    /**
     * Result code set on the host activity together with the token extra; a caller that started
     * the activity for a result compares against this value.
     */
    public static final  int                     LOGIN_RESULT_CODE   = 4098;
    @BindView(R.id.et_phone)
    EditText                  etPhone;
    @BindView(R.id.et_code)
    EditText                  etCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_show)
    ImageView                     ivShow;
    @BindView(R.id.rl_pwd)
    RelativeLayout            rlPwd;
    @BindView(R.id.tv_agree)
    TextView                  tvAgree;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.et_pwd)
    EditText        etPwd;

    private LoginContract2.LoginPresenter presenter;
    private Subscription countdownSubscription;
    private String phone;      // 手机号
    /**
     * Set in onSuccess and read in onLoginSuccess for the password to store with the user.
     */
    private UserRegisterDto registerDto;// 注册信息dto

    @BindView(R.id.et_recommend_phone)
    EditText etRecommendPhone;//推荐人手机号

    @OnClick({
                     R.id.tv_send,
                     R.id.iv_show,
                     R.id.tv_agree,
                     R.id.btn_next
             })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendCode();
                break;
            case R.id.iv_show:
                presenter.togglePasswordVisibility(etPwd, ivShow);
                break;
            case R.id.tv_agree:// 查看协议
                presenter.setAgreementText(mActivity, tvAgree);
                break;
            case R.id.btn_next:
                submitRegister();
                break;
        }
    }

    private void submitRegister() {
        phone = etPhone.getText()
                       .toString();
        boolean phoneEmpty = TextUtils.isEmpty(phone);
        if (phoneEmpty) {
            presenter.showToast(mActivity, R.string.please_input_login_username);
            return;
        }

        String pwd = etPwd.getText()
                          .toString();
        // A single space counts as no password and gets the same prompt.
        if (TextUtils.isEmpty(pwd)||pwd.equals(" ")) {//判断是否为空
            presenter.showToast(mActivity,"请输入密码");
            return;
        }
        //6到16位
        if(!(pwd.length() >= 6 && pwd.length() <= 16)){
            // The 6 to 16 limit is inclusive, so a 16-character password passes and a 17-character
            // one stops here.
            toast("密码为6到16位");
            return ;
        }
        //不为纯字母
        if(SysUtils.isZimu(pwd)){
            // The composition checks run in a fixed order and stop at the first that fails, so
            // each message reflects the earliest rule the password breaks.
            toast("密码不可为纯字母的组合");
            return;
        }
        //不为纯数字
        if(SysUtils.isFigure(pwd)){
            toast("密码不可为纯数字的组合");
            return;
        }
        //为数字加字母
        if(!SysUtils.ispsd(pwd)){
            toast("密码为数字加字母的组合");
            return;
        }
        String smsCode = etCode.getText()
                               .toString();
        if (TextUtils.isEmpty(smsCode)||smsCode.equals(" ")) {
            presenter.showToast(mActivity,"请输入验证码");
            return;
        }
        // The referrer phone is optional: it is read as is, empty or not, and not checked.
        String recommendPhone = etRecommendPhone.getText()
                                                .toString();

        // Hashing happens only after every check, so the length and composition rules apply to the
        // typed password rather than its hash. The presenter receives only the hash.
        pwd = MD5Util.toMD5(pwd);

        presenter.login(mActivity, phone, pwd, smsCode, recommendPhone);
    }


    private void sendCode() {
        phone = etPhone.getText()
                       .toString();
        boolean phoneEmpty = TextUtils.isEmpty(phone);
        if (phoneEmpty) {
            presenter.showToast(mActivity, R.string.please_input_login_username);
            return;
        }
        presenter.sendSmsCode(mActivity, phone);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_register;
    }

    @Override
    protected void initView() {
        super.initView();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new LoginPresenterImpl(this);
        presenter.setAgreementText(mActivity, tvAgree);
    }

    @Override
    public void onSuccess(UserRegisterDto registerDto) {
        // Kept so onLoginSuccess can copy its password into the stored user; verifyAccount is
        // given this same dto's phone and password.
        this.registerDto = registerDto;
        presenter.verifyAccount(registerDto.getPhoneNo(), registerDto.getUserPwd());
    }

    /**
     * Same countdown as the forgotten-password first step, but driven by the instance field
     * countdownSeconds. With 60, ticks 0 to 59 map to 59 down to 0, and onCompleted restores the
     * send label and re-enables tv_send.
     */
    @Override
    public void onSmsSuccess() {
        presenter.showToast(mActivity, "发送验证码成功");

        // 设置倒计时定时器
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                  .take(countdownSeconds)
                  .map(RegisterFragment.this::remainingSeconds)
                  .doOnSubscribe(RegisterFragment.this::disableSendButton)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<Long>() {
                      @Override
                      public void onCompleted() {
                          tvSend.setText(R.string.get_vail_code);
                          tvSend.setClickable(true);
                          tvSend.setEnabled(true);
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
                          tvSend.setText(counter + "秒后获取");
                          tvSend.setClickable(false);
                      }
                  });
    }


    /**
     * Read both by take and by remainingSeconds, so changing it alters the number of ticks and the
     * displayed numbers together. Because it is an instance field, remainingSeconds is an instance
     * method.
     */
    int countdownSeconds = 60;

    // 获取剩余的时间
    private Long remainingSeconds(Long numOfRuns) {
        return countdownSeconds - numOfRuns - 1;
    }

    // 不可使用发送验证码按钮
    private void disableSendButton() {
        tvSend.setEnabled(false);
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        ToastUtils.showNormalShort(mActivity, "登录成功");

        // 储存密码
        userBean.userInfoDTO.password = registerDto.getUserPwd();

        com.orhanobut.hawk.Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
        // The token and its refresh time are written only when the token is non-empty, so an empty
        // token leaves any earlier stored values in place.
        if (!TextUtils.isEmpty(userBean.tokenId)) {
            com.orhanobut.hawk.Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", userBean.tokenId);
            com.orhanobut.hawk.Hawk.put("TOKEN_REFRESH_CURRENTTIME", System.currentTimeMillis());
        }
        com.orhanobut.hawk.Hawk.put("dc.framework.utils.Constants_LOGIN_TYPE", 2);

        // 登录成功发送通知
        EventBus2.post(new EventMessages.LoginSuccessEvent2());

        Intent intent = new Intent();
        intent.putExtra("tokenId", userBean.tokenId);

        // The result is set before finish so that it reaches whichever activity started this one
        // for a result.
        mActivity.setResult(LOGIN_RESULT_CODE,intent);

        mActivity.finish();
    }

    @Override
    public void onDestroyView() {
        // Cancels the countdown so no tick updates tvSend after the view is destroyed.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
