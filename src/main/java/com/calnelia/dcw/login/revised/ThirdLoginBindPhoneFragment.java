/*
 * Screen that links a phone number to a third-party sign-in. A send tap asks the presenter to bind
 * the number, and the login tap submits phone and code. When the presenter reports success, the
 * user bean and token go to Hawk, local greenDAO users stored under the cached WeChat openid get
 * the phone number, an event is posted, and the activity finishes. Error code 1043 redirects to
 * the graphic verification route. That route can return here with the phone preset and the
 * countdown already running. countdownSubscription is the single timer state: each start replaces
 * it, and onDestroyView drops it.
 */
package com.calnelia.dcw.login.revised;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.greendao.User;
import com.calnelia.dcw.bean.greendao.VideoRecordInfo;
import com.calnelia.dcw.login.WebLinkSpan;
import com.calnelia.dcw.login.revised.signin.LoginContract;
import com.calnelia.dcw.login.revised.signin.LoginPresenter;
import com.calnelia.dcw.recorddb.UserDao;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.Query;

/**
 * The route path is the exact string ARouter callers must build to reach this fragment, dots and
 * slashes included.
 */
@Route(path = "/login/revised./ThirdLoginBindPhoneFragment")
public class ThirdLoginBindPhoneFragment extends BaseNoLazyFragment implements LoginContract.LoginView {

    /**
     * Created in initPresenter and then reused; the click handlers rely on initView having run
     * first.
     */
    private LoginContract.LoginAction presenter;
    /**
     * The current countdown, if any; each startCountdown replaces it so only one timer drives
     * tvSend.
     */
    private Subscription countdownSubscription;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;

    private String phoneNum;
    private String verifyCode;
    /**
     * These default to empty, so the checks in initView still work when the arguments lack these
     * keys.
     */
    String jumpFlag = "";
    String presetPhone = "";


    /**
     * This is both the number of one-second ticks and the value the remaining time counts down
     * from.
     */
    int countdownSeconds = 60;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.mipmap.back_arrow);
        mToolbarTitle.setText("绑定手机");
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
    }

    private void onNavigationClicked(View view) {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }


    @Override
    protected void initView() {
        super.initView();
        if (null != getArguments()) {
            if (getArguments().containsKey("jumpFromImageCode")) {//从图形验证码页面跳转过来
                jumpFlag = getArguments().getString("jumpFromImageCode");
            }
            if (getArguments().containsKey("phone")) {
                presetPhone = getArguments().getString("phone");
            }
            // The phone is preset, focus moved to the code field and the timer started only when
            // the flag is exactly jumpFromImageCode; with any other flag the fields stay empty.
            if (!TextUtils.isEmpty(jumpFlag) && jumpFlag.equals("jumpFromImageCode")) {
                etPhone.setText(presetPhone);
                etCode.requestFocus();
                startCountdown();
            }
        }
        // The null check in initPresenter keeps a repeated initView from replacing the presenter.
        initPresenter();
    }

    private void initPresenter() {
        if (null == presenter)
            presenter = new LoginPresenter(this);
        
    }

    @Override
    public void onLoginSuccess(UserBean bean) {
        // The whole bean is stored first; the token and its refresh timestamp are stored only when
        // tokenId is non-empty, so an empty token leaves any earlier stored token in place.
        Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", bean);
        if (!TextUtils.isEmpty(bean.tokenId)) {
            Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", bean.tokenId);
            //刷新当前Token 时间戳
            Hawk.put("TOKEN_REFRESH_CURRENTTIME", System.currentTimeMillis());
        }
        try {
            // Runs only when a WeChat openid is cached and the response has a phone number. Local
            // users with that openid get the phone number, and their records move to the local
            // user of that phone number; with no such user they stay. Any exception in this block
            // is swallowed, so login still completes.
            if (Hawk.contains("dc.framework.utils.Constants_WX_OPENID")
                    && bean!=null
                    && bean.userInfoDTO != null
                    && !StringUtils.isEmpty(bean.userInfoDTO.phoneNo)) {
                String openId = (String) Hawk.get("dc.framework.utils.Constants_WX_OPENID");
                UserDao userDao = DcjrApplication.getDaoSession().getUserDao();
                Query<User> openIdQuery = userDao.queryBuilder().where(UserDao.Properties.OpenId.eq(openId)).build();
                
                // limit(1) keeps only the first local user with this phone; its id becomes the
                // owner of the reassigned records.
                Query<User> phoneQuery = userDao.queryBuilder().where(UserDao.Properties.PhoneNum.eq(bean.userInfoDTO.phoneNo)).limit(1).build();
                
                Long userId = null;
                
                if (null != phoneQuery.list() && phoneQuery.list().size()!=0){
                    User user = phoneQuery.list().get(0);
                    userId = user.getId();
                }
                if (null != openIdQuery &&null !=openIdQuery.list()){
                    for (int i = 0; i < openIdQuery.list().size(); i++) {
                        User user = openIdQuery.list().get(i);
                        user.setPhoneNum(bean.userInfoDTO.phoneNo);
                        // Each openid user is saved with the phone before its records are touched,
                        // so a failure while moving records still leaves the phone set on the
                        // users already processed.
                        userDao.update(user);
                        if (null != userId && null != user.getRecordBeans()){
                            for (int j = 0; j < user.getRecordBeans().size(); j++) {
                                VideoRecordInfo infor = user.getRecordBeans().get(j);
                                infor.setUserId(userId);
                                DcjrApplication.getDaoSession().update(infor);
    
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
        
        }
        // Subscribers to LoginSuccessEvent are notified before the activity finishes with
        // RESULT_OK.
        EventBus2.post(new EventMessages.LoginSuccessEvent());
        //返回上一个Activity
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    public void onUserNotFound() {
        ToastUtils.showNormalShort(mActivity, "绑定失败");
    }

    @Override
    public void onBindSuccess() {
        // The countdown begins only when this callback arrives, not on the send tap itself, so a
        // request that never succeeds leaves the send button usable.
        ToastUtils.showNormalShort(mActivity, "发送验证码成功");
        //开启计时
        startCountdown();
    }

    private void startCountdown() { //计时器
        // Unsubscribing first stops an older timer from writing its own numbers into tvSend
        // alongside the new one.
        if (countdownSubscription != null) countdownSubscription.unsubscribe();
        // interval(0, 1s) emits ticks 0, 1, 2 and so on, with the first tick at once, and take(60)
        // stops after tick 59. remainingSeconds turns those ticks into a label that runs from 59
        // down to 0. doOnSubscribe disables the button before the first tick, and observeOn moves
        // every callback from the interval's background scheduler to the main thread.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                  .take(countdownSeconds)
                  .map(this::remainingSeconds)
                  .doOnSubscribe(this::disableSendButton)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                // Completion resets the label text, clickable and enabled together, undoing both
                // disableSendButton and each showCountdown.
                tvSend.setText(R.string.get_vail_code);
                tvSend.setClickable(true);
                tvSend.setEnabled(true);
            }
            
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
            
            @Override
            public void onNext(Object o) {
                showCountdown((Long) o);
            }
            
            // Clickable is cleared on every tick; enabled was already cleared when the
            // subscription started.
            public void showCountdown(Long o) {
                tvSend.setText(o+"秒后获取");
                tvSend.setClickable(false);
            }
        });
    }


    @Override
    public void onError2(String code, String message) {
        // For code "1043" this screen closes and the graphic verification page opens with busType
        // THIRD_PARTY_BINDING and the phone last read by a click handler. greenChannel skips
        // ARouter interceptors for this jump. Any other code just shows the message.
        if (code.equals("1043")) {//需要输入图形验证码
            mActivity.finish();
            ARouter.getInstance().build("/login/newlogin/GraphicVerificationCodeAct")
                    .withString("busType", "THIRD_PARTY_BINDING")
                    .withString("phone", phoneNum)
                    .greenChannel()
                    .navigation();
        } else  {
            toast(message);
        }

    }

    /**
     * Turns a tick index into seconds left: with countdownSeconds at 60, tick 0 gives 60 - 0 - 1 =
     * 59 and tick 59 gives 0.
     */
    private Long remainingSeconds(Long seconds) {
        return countdownSeconds - seconds - 1;
    }

    private void disableSendButton() {
        tvSend.setEnabled(false);
    }
    
    @Override
    protected int setLayoutId() {
        return R.layout.fm_third_bind_phone;
    }

    @OnClick({R.id.tv_send, R.id.btn_login, R.id.tv_skip})
    public void onViewClicked(View view) {
        // Ids not in the switch fall through with no action.
        switch (view.getId()) {
            case R.id.tv_send:
                onSendCodeClicked();
                break;
            case R.id.btn_login:
                onBindClicked();
                break;
            case R.id.tv_skip:
                finishWithResult();
                break;
        }
    }
    
    /**
     * Only emptiness is checked here; any non-empty text goes to bindThirdParty as typed.
     */
    private void onSendCodeClicked() {
        phoneNum = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showNormalShort(mActivity, "请输入手机号");
            return;
        }
        presenter.bindThirdParty(phoneNum);
    }

    /**
     * The phone is checked before the code, so with both fields empty only the phone toast shows.
     */
    private void onBindClicked() {
        phoneNum = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showNormalShort(mActivity, "请输入手机号");
            return;
        }
        verifyCode = etCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showNormalShort(mActivity, "请输入验证码");
            return;
        }

        presenter.login(phoneNum, verifyCode);
    }
    /**
     * Skip, back and the toolbar arrow all end here with RESULT_OK, the same result a successful
     * login sets.
     */
    private void finishWithResult() {
        //返回上一个Activity
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }



    /**
     * @Description: 设置协议文本
     */
    public void setAgreementText(Context sContext, TextView textView) {
        // The agreement string must contain two 《…》 pairs: the first pair carries the service link
        // and the last pair the privacy link, and each span runs from its 《 up to, but not
        // including, its 》.
        String agreement = sContext.getResources().getString(R.string.login_agreement);
        SpannableString spannableString = new SpannableString(agreement);
        WebLinkSpan webLinkUser = new WebLinkSpan(sContext, String.format("%s%s", AppConfig.HttpUrlConfig.server_url,
                AppConfig.HttpUrlConfig.webProtocol), "服务协议");
        spannableString.setSpan(webLinkUser, agreement.indexOf("《"), agreement.indexOf("》"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        WebLinkSpan webLinkPrivacy = new WebLinkSpan(sContext, String.format("%s%s", AppConfig.HttpUrlConfig.server_url,
                AppConfig.HttpUrlConfig.webrivacy), "隐私条款");
        spannableString.setSpan(webLinkPrivacy, agreement.lastIndexOf("《"),
                agreement.lastIndexOf("》"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod is what lets taps on the spans reach WebLinkSpan; without it the
        // links are shown but do not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer before super.onDestroyView keeps later ticks from touching tvSend
        // once the view is gone.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
