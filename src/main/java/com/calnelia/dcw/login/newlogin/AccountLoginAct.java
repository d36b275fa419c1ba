/*
 * Runs a login screen with two cards in one frame: the front card for SMS code login and the back
 * card for password login, switched by a 3D flip. Clicks go through onViewClicked, which either
 * flips the cards and sets loginType, or validates input and hands it to a BindPhonePresenterImpl
 * that answers through the LoginView callbacks. Every screen opened from here uses request code
 * 1024, and onActivityResult turns an OK result from any of them into this activity's own OK
 * result carrying a tokenId. On a direct login success, the user bean, token and login type go
 * into Hawk, the phone number goes into the greenDAO User table, and the activity finishes.
 */
package com.calnelia.dcw.login.newlogin;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.calnelia.dcw.recorddb.UserDao;
import com.calnelia.dcw.utils.CacheUtils;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.user.UserInfoDto;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.dcw.push.MessageJumpHelper;
import com.orhanobut.hawk.Hawk;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.Query;

/**
 * @desc 登录界面，支持账号密码登录和手机号登录
 */

@Route(path = "/login/newlogin/NewPhoneLoginFragment")
public class AccountLoginAct extends BaseActivity implements LoginContract.LoginView {

    /**
     * Created once in initPresenter. doLogin casts it to BindPhonePresenterImpl, and the cast
     * holds because that is the only type assigned here.
     */
    private LoginContract.LoginPresenter presenter;
    /**
     * Loaded once in initFlipAnimators. Each switch click retargets both sets, so the same two
     * sets animate whichever card is leaving and whichever is entering.
     */
    AnimatorSet flipOutAnimator;
    AnimatorSet flipInAnimator;

    @BindView(R.id.fl_cart_back)
    LinearLayout mFlCartBack;

    @BindView(R.id.fl_cart_front)
    LinearLayout mFlCartFront;

    @BindView(R.id.main_fl_container)
    FrameLayout mMainFlContainer;

    @BindView(R.id.tv_account_login)
    TextView mTvAccountLogin;

    /**
     * Read when the flip-in ends to decide which card stays visible; true means the back card.
     */
    boolean accountLoginShown = false; // 是否显示了密码登录界面

    @BindView(R.id.tv_verifycode_login)
    TextView mTvVerifycodeLogin;

    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;

    @BindView(R.id.tv_login)
    TextView mTvLogin;

    @BindView(R.id.tv_verifycode_next)
    @Nullable
    TextView mTvNext;

    @BindView(R.id.iv_show)
    ImageView mIvShow;

    @BindView(R.id.et_account_phone)
    EditText mEtAccountPhone;

    @BindView(R.id.rl_pwd)
    RelativeLayout mRlPwd;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    public static final int LOGIN_SUCCESS = 0x1002;

    /**
     * Filled from the "isJpushJump" extra by the ARouter.inject call in initToolbar. When true, a
     * successful login replays the stored push message before finishing.
     */
    @Autowired(name = "isJpushJump")
    boolean jpushJump;

    /**
     * 登录方式
     */
    private int loginType = 1; // 默认为手机验证码登录

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Injection here fills jpushJump from the launching intent.
        ARouter.getInstance().inject(this);
        mToolbarTitle.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void onNavigationClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        initPresenter();
        initFlipAnimators();
        initCameraDistance();
        mEtPhone.addTextChangedListener(new PhoneNumberTextWatcher(mEtPhone) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
        mEtAccountPhone.addTextChangedListener(new PhoneNumberTextWatcher(mEtAccountPhone) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new BindPhonePresenterImpl(this);
        }
    }

    private void initFlipAnimators() {
        flipOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                R.animator.anim_out);
        flipInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                R.animator.anim_in);

        // The container and both switch links stop taking clicks as soon as a flip starts, so a
        // second switch cannot retarget the animators mid-flip.
        flipOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mMainFlContainer.setClickable(false);
                mTvVerifycodeLogin.setClickable(false);
                mTvAccountLogin.setClickable(false);
            }
        });
        // Clicks return only when the flip-in ends. The visibility settle then leaves just the
        // chosen card visible, the back card when accountLoginShown and otherwise the front, so
        // the GONE card takes no touches.
        flipInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mMainFlContainer != null){
                    mMainFlContainer.setClickable(true);
                }
                mTvVerifycodeLogin.setClickable(true);
                mTvAccountLogin.setClickable(true);
                if (!accountLoginShown) {
                    mFlCartBack.setVisibility(View.GONE);
                    mFlCartFront.setVisibility(View.VISIBLE);
                } else {
                    mFlCartBack.setVisibility(View.VISIBLE);
                    mFlCartFront.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCameraDistance() {
        // The distance is multiplied by display density; on a density-3.0 screen both cards get
        // 3.0 × 10000 = 30000 pixels.
        int distance = 10000;
        float scale = getResources().getDisplayMetrics().density * distance;
        mFlCartFront.setCameraDistance(scale);
        mFlCartBack.setCameraDistance(scale);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_new_phone_login;
    }

    @OnClick({R.id.iv_show, R.id.tv_account_login, R.id.tv_verifycode_login, R.id.tv_login, R.id.tv_forget_pwd, R.id.tv_verifycode_next, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show:  //显示或隐藏密码
                isDisplayPwd(mEtPwd, mIvShow);
                break;
            case R.id.tv_account_login: //账号密码登录
                // Both animators are retargeted before starting, so the front card flips out and
                // the back card flips in. loginType 2 marks password login for onResponseSuccess.
                accountLoginShown = true;
                flipOutAnimator.setTarget(mFlCartFront);
                flipInAnimator.setTarget(mFlCartBack);
                flipOutAnimator.start();
                flipInAnimator.start();
                loginType = 2;
                break;
            case R.id.tv_verifycode_login: //切换到手机验证登录
                // This is the reverse flip: the back card goes out, the front card comes in, and
                // loginType returns to SMS login.
                accountLoginShown = false;
                flipOutAnimator.setTarget(mFlCartBack);
                flipInAnimator.setTarget(mFlCartFront);
                flipOutAnimator.start();
                flipInAnimator.start();
                loginType = 1;
                break;
            case R.id.tv_forget_pwd: //忘记密码
                navigateToForgetPwd();
                break;
            case R.id.tv_login: //登录
                doLogin();
                break;
            case R.id.tv_verifycode_next: //获取验证码
                requestVerifyCode();
                break;
            case R.id.tv_register: //注册
                presenter.openRegister();
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void navigateToForgetPwd() {
        // greenChannel skips ARouter interceptors, and request code 1024 routes this screen's OK
        // result through onActivityResult.
        ARouter.getInstance().build("/login/newlogin/NewLoginForgetPwdFragment").greenChannel().
                navigation(this, 1024);
    }

    /**
     * 显示或隐藏密码
     *
     * @param editText：对应的EditText控件
     * @param imageView：对应的图标控件
     */
    public void isDisplayPwd(final EditText editText, ImageView imageView) {
        // Toggles by comparing class simple names. If the current method is
        // HideReturnsTransformationMethod (text visible), it switches to
        // PasswordTransformationMethod; otherwise it switches to visible. The icon is then picked
        // from the new state, pass_open when the text is visible.
        editText.setTransformationMethod(editText.getTransformationMethod().getClass().getSimpleName()
                .equals(HideReturnsTransformationMethod.getInstance().getClass().getSimpleName()) ?
                PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        imageView.setImageResource(editText.getTransformationMethod().getClass().getSimpleName()
                .equals(HideReturnsTransformationMethod.getInstance().getClass().getSimpleName())
                ? R.mipmap.pass_open : R.mipmap.pass_close);
        //将光标至于末尾，避免被重置
        if (TextUtils.isEmpty(editText.getText())) {
            return;
        }
        // Empty text returns early. Otherwise setSelection(length) puts the cursor after the last
        // character, for example at 8 for an 8-character password.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 用密码登录
     */
    private void doLogin() {
        // Spaces are stripped before validation, so "138 1234 5678" becomes the 11 digits checked
        // below.
        String account = mEtAccountPhone.getText().toString().replaceAll(" ", "");
        if (StringUtils.isEmpty(account)) {
            ToastUtils.showNormalShort(AccountLoginAct.this, "请输入手机号");
            return;
        }
        // An empty field, a non-phone value or an empty password each stops here with a message;
        // only valid input reaches the presenter.
        if (!SysUtils.isElevenPhoneNum(account.replaceAll(" ", ""))) {
            toast("请输入正确的手机号！");
            return;
        }
        String password = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            presenter.showMessageRes(R.string.please_input_login_password);
            return;
        }
        ((BindPhonePresenterImpl) presenter).setPhoneAndPassword(account, password);
        presenter.showLoading();
    }

    private void requestVerifyCode() {
        String phone = mEtPhone.getText().toString().trim().replaceAll(" ", "");
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showNormalShort(AccountLoginAct.this, "请输入手机号");
            return;
        }
        // Only the length is checked here, unlike the isElevenPhoneNum check in doLogin, so any 11
        // characters left after stripping spaces are sent.
        if (phone.length() != 11) {
            toast("请输入11位手机号！");
            return;
        }
        if (presenter != null) {
            presenter.requestSmsCode(phone);
        }
    }

    @Override
    public void sendSmsCodeSuc() {
        ToastUtils.showNormalShort(AccountLoginAct.this, "发送验证码成功");
        // Sending a code fixes loginType at 1. The phone is read again from the field with spaces
        // stripped and passed to the code-entry screen, which opens with request code 1024.
        loginType = 1;
        ARouter.getInstance().build("/login/revised./VerifyCodeFragment").withInt("dc.framework.utils.Constants_LOGIN_TYPE", loginType)
                .withString("phone", mEtPhone.getText().toString().trim().replaceAll(" ", "")).greenChannel().
                navigation(this, 1024);
    }

    @Override
    public void onSmsError(String code, String msg) {
        // 1043 需要先进行图形验证码校验
        if (code.equals("1043")) {
            // Code 1043 opens a graphic check for the same phone with busType REGISTER; any other
            // code only shows the server message.
            ARouter.getInstance().build("/login/newlogin/GraphicVerificationCodeAct")
                    .withString("busType", "REGISTER")
                    .withString("phone", mEtPhone.getText().toString().trim().replaceAll(" ", "")).greenChannel().
                    navigation(this, 1024);
        } else {
            toast(msg);
        }
    }

    @Override
    public void onResponseSuccess(UserBean userBean) {
        // Any exception in the steps below lands in the catch and shows a retry toast. Steps
        // already done, such as Hawk writes, stay done.
        try {
            // username is read from the password card's phone field whatever loginType is, and it
            // is what saveUser stores.
            String username = mEtAccountPhone.getText().toString().trim().replaceAll(" ", "");
            Hawk.put("dc.framework.utils.Constants_LOGIN_TYPE", loginType);
            CacheUtils.loginCleraCache();
            // Only password login (type 2) writes the MD5 of the typed password and the phone into
            // the user info, creating that info when absent. It also stores a non-empty tokenId
            // together with the current time in milliseconds.
            if (2 == loginType && userBean != null) {
                if (userBean.userInfoDTO != null) {
                    userBean.userInfoDTO.password = SysUtils.getMD5(mEtPwd.getText().toString());
                    userBean.userInfoDTO.phoneNo = username;
                } else {
                    UserInfoDto userInfoDto = new UserInfoDto();
                    userInfoDto.password = SysUtils.getMD5(mEtPwd.getText().toString());
                    userInfoDto.phoneNo = username;
                    userBean.setUserInfoDTO(userInfoDto);
                }
                if (!TextUtils.isEmpty(userBean.tokenId)) {
                    Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", userBean.tokenId);
                    Hawk.put("TOKEN_REFRESH_CURRENTTIME", System.currentTimeMillis());
                }
            }
            // The bean is stored after those edits, so for password login the saved copy includes
            // them.
            Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
            Hawk.delete("dc.framework.utils.Constants_WX_OPENID");
            EventBus2.post(new EventMessages.LoginSuccessEvent());//登录成功

            saveUser(username);

            if (jpushJump) {    //如果从极光Push跳转而来，则跳转对应的页面。
                // Replays the push message held by MessageJumpHelper, because this login was
                // opened from a push.
                MessageJumpHelper.getInstance().handleMessage(MessageJumpHelper.getInstance().jpushMessage);
            }

            // The tokenId goes back to the caller in the same extra that onActivityResult forwards
            // from child screens.
            Intent intent=new Intent();
            intent.putExtra("tokenId",userBean.tokenId);
            setResult(RESULT_OK,intent);
            finish();
        } catch (Exception e) {
            toast("登录失败，请重试");
        }
    }

    /**
     * 保存用户数据
     *
     * @param phoneNum
     */
    private void saveUser(String phoneNum) {
        // Works by phone number. With no row for the number, a new one is inserted. Otherwise the
        // id of each matching row is copied into this record and the row is replaced with it.
        User user = new User();
        user.setPhoneNum(phoneNum);
        UserDao dao = DcjrApplication.getDaoSession().getUserDao();
        Query<User> build = dao.queryBuilder().where(UserDao.Properties.PhoneNum.eq(phoneNum)).build();
        if (build == null || build.list() == null || build.list().size() == 0) {
            dao.insertInTx(user);
        } else {
            for (int i = 0; i < build.list().size(); i++) {
                user.setId(build.list().get(i).getId());
                dao.insertOrReplaceInTx(user);
            }
        }

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void bindPhoneNo(UserBean userBean) {
        // Opens the bind-phone fragment inside a container activity; its result returns through
        // request code 1024.
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").greenChannel().navigation(this, 1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen opened with 1024 that returns OK finishes this one too, forwarding its
        // tokenId, or "" when the result carries none. Any other result leaves the screen open.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            Intent intent=new Intent();
            intent.putExtra("tokenId",data!=null&&data.hasExtra("tokenId")?data.getStringExtra("tokenId"):"");
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Runs on the main thread and finishes with RESULT_OK but no data, so a caller reading tokenId
     * gets none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveOrderSuccess(EventMessages.OrderReceivedEvent event) {
        if (event != null) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter this activity through the LoginView contract.
        return this;
    }
}
