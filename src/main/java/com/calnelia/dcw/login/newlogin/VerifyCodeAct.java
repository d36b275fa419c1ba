/*
 * Screen where the user enters the SMS code for phone login, forgotten-password reset or setting a
 * password. It reads its mode from intent extras, shows the masked phone number and starts or
 * requests a code with a 60-second resend countdown. A completed code is sent to the login
 * presenter or the reset presenter. Their callbacks persist the login to Hawk and the local
 * database, or open the reset-password page. Every page opened from here uses request code 1024,
 * and a RESULT_OK for it closes this screen, returning the token.
 */
package com.calnelia.dcw.login.newlogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.greendao.User;
import com.calnelia.dcw.login.BindPhonePresenterImpl;
import com.calnelia.dcw.login.LoginContract;
import com.calnelia.dcw.login.ResetPwdContract;
import com.calnelia.dcw.login.ResetPwdPresenterImpl;
import com.calnelia.dcw.recorddb.UserDao;
import com.calnelia.dcw.utils.CacheUtils;
import com.calnelia.dcw.widget.verifycode.VerifyCodeView;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.user.UserInfoDto;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.Query;

/**
 * 新登录：验证码页面
 */
@Route(path = "/login/revised./VerifyCodeFragment")
public class VerifyCodeAct extends BaseActivity implements LoginContract.LoginView, ResetPwdContract.ResetPwdView {

    /**
     * Only "forget" and "login" are acted on, in both the input handler and sendCode. Any other
     * value matches neither branch.
     */
    @Autowired(name = "which")
    String flowType;//重置密码流程、登录流程
    /**
     * Stays -1 when no extra is given. A value of 1 selects the SMS-login path and is saved to
     * Hawk after a successful login.
     */
    @Autowired(name = "dc.framework.utils.Constants_LOGIN_TYPE")
    int loginType = -1;
    @Autowired(name = "phone")
    String phone;
    @Autowired(name = "forget")
    String forgetFlag;//忘记密码流程
    @Autowired(name = "hasLoginPwd")
    String hasLoginPwd;//设置密码流程（hasLoginPwd 非空时）

    @BindView(R.id.verifycodeview)
    VerifyCodeView mVerifycodeview;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_send)
    LinearLayout mLlSend;

    private LoginContract.LoginPresenter smsPresenter;
    private ResetPwdContract.ResetPwdPresenter resetPwdPresenter;

    private String smsCode;
    /**
     * Set only in onResponseSuccess. finishWithToken reads its tokenId, and sends an empty string
     * if no login happened.
     */
    private UserBean user;//保存登录返回的用户信息，供登录成功后直接退出使用

    public static final String UpdateUserPwd = "0x00";//更改密码
    public static final String SetUserPwd = "0x01";//设置密码

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(Color.parseColor("#F8F8F8"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
    }

    private void onNavigationClick(View v){
        getActivity().onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_validate_code;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection has to run before initIntentData, which reads the injected phone and flags.
        // Presenters are created before initIntentData because sendCode uses them.
        ARouter.getInstance().inject(this);
        setupInputListener();
        initPresenters();
        initIntentData();
    }

    private void setupInputListener() {
        mVerifycodeview.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // Kept in a field because onResponseSuccess saves it and onCheckSmsSuccess
                // forwards it to the reset page.
                smsCode = mVerifycodeview.getEditContent();
                if (!StringUtils.isEmpty(smsCode)) {
                    // These three checks are independent rather than else-if, so each matching
                    // condition triggers its own presenter call.
                    if (!StringUtils.isEmpty(flowType)) {
                        if (flowType.equals("forget")) {//忘记密码的流程
                            resetPwdPresenter.checkSmsCode(phone, "RESET_USER_PWD", smsCode);
                        } else if (flowType.equals("login")) {
                            smsPresenter.showPhonePassword(phone, smsCode);
                        }
                    }
                    if (loginType == 1){
                        smsPresenter.showPhonePassword(phone, smsCode);
                    }
                    //设置密码流程
                    if (!StringUtils.isEmpty(hasLoginPwd)){
                        resetPwdPresenter.checkSmsCode(phone, "RESET_USER_PWD", smsCode);
                    }
                }
            }
            @Override
            public void onInputCleared() {
            }
        });
    }

    private void initPresenters() {
        smsPresenter = new BindPhonePresenterImpl(this);
        resetPwdPresenter = new ResetPwdPresenterImpl(this);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("dc.framework.utils.Constants_LOGIN_TYPE"))
                loginType = intent.getIntExtra("dc.framework.utils.Constants_LOGIN_TYPE", -1);
            if (intent.hasExtra("phone")) phone = intent.getStringExtra("phone");
        }
        // Dashes are removed first. For example, "13812345678" is shown as "138****5678", taking
        // the first 3 and the last 4 digits.
        if (!StringUtils.isEmpty(phone) && phone.length() >= 4) {
            phone = phone.replaceAll("-", "");
            tvPhone.setText(String.format("已向%s****%s发送了一个6位验证码，", phone.substring(0, 3), phone.substring(phone.length() - 4, phone.length())));
        } else {
            tvPhone.setText("手机号为空");
        }
        // On this first call the forget and login flows only start the countdown. The set-password
        // flow sends a code whatever the flag says.
        sendCode(false);
    }

    //计时器
    int countdownSeconds = 60;
    private Subscription countdownSubscription;
    /**
     * Cancels any running countdown first, so two timers never update the same views at once.
     */
    private void startCountdown(){
        if (countdownSubscription != null) countdownSubscription.unsubscribe();
        // take(60) emits 0..59 once per second. remainingSeconds turns these into 59 down to 0,
        // and completion restores the resend button. The subscriber is raw, so onNext casts the
        // value back to Long.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .map(l -> remainingSeconds(l))
                .doOnSubscribe(() -> disableResendText())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object value) {
                        showCountdown((Long) value);
                    }

                    // Runs after the 60th tick. It hides the countdown text and makes the resend
                    // area visible and clickable again.
                    @Override
                    public void onCompleted() {
                        //更新界面代表n秒完后发生的事情
                        mLlSend.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        mLlSend.setClickable(true);
                        mLlSend.setClickable(true);
                        tvTime.setClickable(true);
                        tvTime.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }


                    public void showCountdown(Long seconds) {
                        mLlSend.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText("剩余" + seconds + "秒后可重新获取");
                        mLlSend.setClickable(false);//不可点击
                        tvTime.setClickable(false);
                    }
                });
    }

    /**
     * For example, the first tick l=0 gives 60-0-1 = 59, and the last tick l=59 gives 0.
     */
    private Long remainingSeconds(Long l){
        return countdownSeconds - l - 1L;
    }

    private void disableResendText(){
        tvTime.setEnabled(false);
    }


    //登录及设置返回的用户信息--------------------------------------------------------------------------
    @Override
    public void onResponseSuccess(UserBean userBean) {
        // A null result leaves every cache and the screen unchanged.
        if (userBean == null) return;
        user = userBean;
        // Saves the int field. Further down, the name loginType is redeclared as the server's
        // string.
        Hawk.put("dc.framework.utils.Constants_LOGIN_TYPE", loginType);

        Hawk.delete("dc.framework.utils.Constants_WX_OPENID");//保证清除微信缓存
        CacheUtils.loginCleraCache();
        // For SMS login the entered code is cached. The entered phone number overwrites, or
        // supplies, userInfoDTO.phoneNo before the user object is stored.
        if (loginType == 1){//手机验证码登录
            Hawk.put("dc.framework.utils.Constants_SMS_CODE", smsCode);
            if (userBean.userInfoDTO != null) {
                userBean.userInfoDTO.phoneNo = phone;//手机号使用用户输入的手机号
            } else {//userInfoDTO为空时新建并赋值
                UserInfoDto userInfoDto = new UserInfoDto();
                userInfoDto.phoneNo = phone;
                userBean.setUserInfoDTO(userInfoDto);
            }
        }
        Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);

        // The token and its refresh timestamp are written only when the response carries a
        // non-empty tokenId.
        if (!TextUtils.isEmpty(userBean.tokenId)) {
            Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", userBean.tokenId);
            Hawk.put("TOKEN_REFRESH_CURRENTTIME", System.currentTimeMillis());
        }

        //将账户信息存入数据库
        try {
            // Any exception from the database write is ignored, so the login event and navigation
            // still happen.
            saveUserToDb(phone);
        } catch (Exception e) {
        }

        //发送登录成功事件
        EventBus2.post(new EventMessages.LoginSuccessEvent());

        /* 登录类型不是 LOGIN 时跳转到邀请码页面，否则直接返回
         */
        String loginType = userBean.loginType;
        // This local String shadows the int field. An empty value skips both branches and leaves
        // this screen open. Any value other than "LOGIN" opens the invitation page with request
        // 1024.
        if (!StringUtils.isEmpty(loginType)) {
            if (!loginType.equals("LOGIN")) {
                ARouter.getInstance().build("/login/newlogin/NewLoginInvitationFragment").greenChannel().navigation(this, 1024);
            } else {//若是正常登陆（直接返回到刚才的界面即可）
                finishWithToken();
            }
        }
    }

    //将账户信息存入数据库
    private void saveUserToDb(String name) {
        // Only the phone number is set on this record.
        User user = new User();
        user.setPhoneNum(name);

        UserDao userDao = DcjrApplication.getDaoSession().getUserDao();
        Query<User> userQuery = userDao.queryBuilder().where(UserDao.Properties.PhoneNum.eq(name)).build();
        List<User> historyUsers;
        // When no row matches the phone number, a new row is inserted.
        if (userQuery == null || (historyUsers = userQuery.list()) == null || historyUsers.size() == 0) {
            userDao.insertInTx(user);
            return;
        }

        // Each existing row with this phone number is overwritten by a record that reuses its id
        // and carries only the phone number.
        for (int i = 0; i < historyUsers.size(); i++) {
            user.setId(historyUsers.get(i).getId());
            userDao.insertOrReplaceInTx(user);
        }
    }

    @Override
    public void onError(String errorCode) {
        toast(errorCode);
        // After an error, a touch on the input clears a full six-character entry so the user can
        // type again. Returning false lets the touch still reach the EditText.
        mVerifycodeview.editText.setOnTouchListener((v, event) -> clearCodeOnTouch(v, event));
    }

    private boolean clearCodeOnTouch(View v, MotionEvent event){
        if (mVerifycodeview.editText.getText().toString().length() == 6)
            mVerifycodeview.clearContent();
        return false;
    }

    @Override
    public void onSmsError(String errorCode, String msg) {
        // Error code 1043 closes this screen and opens the graphic-verification page with busType
        // REGISTER. Other codes only show msg.
        if (errorCode.equals("1043")) {
            finish();
            ARouter.getInstance().build("/login/newlogin/GraphicVerificationCodeAct").withString("busType", "REGISTER").withString("phone", phone).greenChannel().navigation(this, 1024);
        } else {
            toast(msg);
        }
    }
    @Override
    public void onResetPwdSmsError(String errorCode, String msg) {
        // Same as onSmsError, except that busType is RESET_USER_PWD.
        if (errorCode.equals("1043")) {
            finish();
            ARouter.getInstance().build("/login/newlogin/GraphicVerificationCodeAct").withString("busType", "RESET_USER_PWD").withString("phone", phone).greenChannel().navigation(this, 1024);
        } else {
            toast(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The invitation, reset-password and graphic-verification pages all use 1024, so an OK
        // result from any of them closes this screen with the token.
        if (resultCode == Activity.RESULT_OK && requestCode == 1024) {
            finishWithToken();
        }
    }

    private void finishWithToken(){
        Intent intent = new Intent();
        intent.putExtra("tokenId", user == null ? "" : user.tokenId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void onSuccess() {
        ToastUtils.showNormalShort(this, "验证码发送成功");
        startCountdown();//开始计时--------
    }

    //重置流程的验证码验证成功
    @Override
    public void onCheckSmsSuccess() {
        // Passes phone, the verified smsCode and both flow flags on to the reset-password
        // fragment, hosted in a generic single-fragment activity.
        toast("验证成功！");
        //Ali path Jump
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/login/newlogin/NewLoginResetPwdFragment")
                .withString("phone", phone)
                .withString("smsCode", smsCode)
                .withString("hasLoginPwd", hasLoginPwd)
                .withString("forget", forgetFlag)
                .greenChannel().navigation(this, 1024);
    }

    @Override
    public void onCheckSmsDefeat(String errorMsg) {
        toast(errorMsg);
        // Same clearing behaviour as onError, installed after a failed code check in the reset
        // flow.
        mVerifycodeview.editText.setOnTouchListener((v, event) -> resetCodeOnTouch(v, event));
    }

    private boolean resetCodeOnTouch(View v, MotionEvent event){
        if (mVerifycodeview.editText.getText().toString().length() == 6)
            mVerifycodeview.clearContent();
        return false;
    }

    @OnClick(R.id.ll_send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_send://发送验证码倒计时的状态
                sendCode(true);
                break;
        }
    }

    /**
     * When resend is true, the forget and login flows ask their presenter for a new code and start
     * the countdown only on its success callback. When it is false they start the countdown
     * directly.
     */
    private void sendCode(boolean resend){
        //流程一：用于忘记密码流程的验证码发送
        if (!TextUtils.isEmpty(flowType) && flowType.equals("forget")) {
            if (resetPwdPresenter != null && resend) {
                resetPwdPresenter.sendSmsCode(this, phone);
            } else {
                startCountdown();
            }
        }
        //流程二：用于登录流程的验证码发送
        if (loginType == 1) {
            if (resend) {
                if (smsPresenter != null)
                    smsPresenter.requestSmsCode(phone);
            } else {
                startCountdown();
            }
        }
        //设置密码流程
        if (!StringUtils.isEmpty(hasLoginPwd)){
            // The set-password flow calls sendSmsCode only when a presenter and a non-empty phone
            // number exist. It has no direct startCountdown call.
            if (resetPwdPresenter!=null){
                if (!StringUtils.isEmpty(phone)) {
                    resetPwdPresenter.sendSmsCode(this, phone);
                }
            }
        }

    }

    @Override
    public void sendSmsCodeSuc() {
        ToastUtils.showNormalShort(this, "验证码发送成功");
        startCountdown();
    }

    @Override
    public void bindPhoneNo(UserBean userBean) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that its callbacks do not touch views after the activity is gone.
        if (countdownSubscription != null) countdownSubscription.unsubscribe();
        super.onDestroy();
    }



}
