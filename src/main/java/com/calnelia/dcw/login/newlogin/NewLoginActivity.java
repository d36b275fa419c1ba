/*
 * Hosts the login choice screen: the user must tick the agreement box, then either opens the
 * phone-login screen for a result or goes through WeChat authorization with the UMeng share API
 * after a compliance prompt. The WeChat profile, with its union id RSA-encrypted, is passed to
 * BindPhonePresenterImpl.register. As a LoginContract.LoginView this activity is called back on
 * onResponseSuccess or bindPhoneNo, and both store the user and token in Hawk and a greenDAO User
 * row. Results from the phone-login and bind-phone screens arrive in onActivityResult under
 * request codes 1024 and 520 and are forwarded to the caller with LOGIN_SUCCESS and a tokenId
 * extra.
 */
package com.calnelia.dcw.login.newlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.greendao.User;
import com.calnelia.dcw.login.BindPhonePresenterImpl;
import com.calnelia.dcw.login.LoginContract;
import com.calnelia.dcw.login.WebLinkSpan;
import com.calnelia.dcw.push.MessageJumpHelper;
import com.calnelia.dcw.recorddb.UserDao;
import com.calnelia.dcw.utils.CacheUtils;
import com.calnelia.dcw.utils.thirdlogin.RSAUtils;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.greendao.query.Query;

/***
 * 新登录页
 */
@Route(path = "/login/LoginActivity")
public class NewLoginActivity extends BaseActivity implements LoginContract.LoginView {
    /**
     * Injected by ARouter.inject in initView. The value "safe" makes back navigation and a
     * forwarded result open the home screen at position 4, and any non-empty value stops back from
     * finishing this screen.
     */
    @Autowired(name = "which")
    String from;
    /**
     * Set when the screen was opened from a push message. It is passed on to the phone-login
     * screen and, on success, makes onResponseSuccess replay the message held by
     * MessageJumpHelper.
     */
    @Autowired(name = "isJpushJump")//JPush推送跳转
    boolean jpushJump;

    /**
     * Result code sent back with the tokenId extra by onResponseSuccess and finishWithResult, in
     * place of Activity.RESULT_OK.
     */
    public static final int LOGIN_SUCCESS = 0x1002;//登录成功的结果码
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.rl_wechat_login)
    RelativeLayout mRlWechatLogin;
    @BindView(R.id.rl_phone_login)
    RelativeLayout mRlPhoneLogin;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;

    /**
     * Created lazily in initPresenter and bound to this activity as its LoginContract.LoginView.
     */
    private LoginContract.LoginPresenter presenter;

    /**
     * Written under the login-type Hawk key in onResponseSuccess. It is never reassigned, so it
     * always stores 3, the same value bindPhoneNo writes directly.
     */
    private int loginType = 3;//登录类型


    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The back arrow goes through onBackPressed, so the rules for "from" apply to it as well.
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection has to run before anything reads from or jpushJump, which is why it comes
        // first in initView.
        ARouter.getInstance().inject(this);
        setHyperlink(this, mTvAgree);
        initPresenter();
    }


    @OnClick({R.id.rl_phone_login, R.id.rl_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone_login:
                // Both buttons require the agreement box to be ticked, and consent is recorded
                // only after that check, so an unticked box leaves the consent state untouched.
                if (!mCheckBox.isChecked()) {
                    toast("请阅读并勾选页面协议");
                    return;
                }
                //通过手机认证登录用户表示接受了合规
                ComplianceHelper.getInstance().setPrivacyAgreed(true);
                navigateToPhoneLogin();
                break;
            case R.id.rl_wechat_login:
                if (!mCheckBox.isChecked()) {
                    toast("请阅读并勾选页面协议");
                    return;
                }
                //微信认证登录用户表示接受了合规
                ComplianceHelper.getInstance().setPrivacyAgreed(true);
                loginWithWechat();
                break;
        }
    }

    private void navigateToPhoneLogin() {
        // Opens phone login for a result with request code 1024, which onActivityResult forwards
        // through finishWithResult. greenChannel skips ARouter interceptors.
        ARouter.getInstance().build("/login/newlogin/NewPhoneLoginFragment").withBoolean("isJpushJump", jpushJump).greenChannel()
                .navigation(this, 1024);
    }

    /**
     * WeChat authorization starts only after the compliance prompt is confirmed. Cancelling it
     * does nothing, so the user stays on this screen.
     */
    private void loginWithWechat() {
        // 动态隐私合规申请微信分享权限
        ComplianceHelper.getInstance().requestShareMediaBatch(getActivity(),
                new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN},
                ComplianceHelper.getInstance().getSingleKey("PLATFORM_WEIXIN"),
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // 用户同意了微信登录权限
                        UMShareConfig config = new UMShareConfig();
                        // Asks UMeng to run authorization when fetching the user info instead of
                        // reusing an earlier grant.
                        config.isNeedAuthOnGetUserInfo(true);
                        UMShareAPI.get(NewLoginActivity.this.getActivity()).setShareConfig(config);
                        // Results arrive on authListener, and only onComplete continues the login.
                        UMShareAPI.get(NewLoginActivity.this.getActivity()).getPlatformInfo(
                                NewLoginActivity.this.getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                    }

                    @Override
                    public void onCancel() {
                        //未隐私授权
                    }
                });

    }

    //获取微信登录资料
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The success toast is shown before the profile is parsed, so a failure in
            // onWechatAuthSuccess shows the failure toast right after it.
            Toast.makeText(getActivity(), "授权成功", Toast.LENGTH_SHORT).show();
            onWechatAuthSuccess(map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getActivity(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Filled from the WeChat profile in onWechatAuthSuccess. unionId is reused by bindPhoneNo as
     * the greenDAO OpenId and the Hawk value. phone is never assigned here, so register always
     * receives null for it.
     */
    String unionId;
    String userName;
    String iconUrl;
    String region;
    String gender;
    String phone;
    /**
     * Platform tag sent with each register call.
     */
    String platform = "WEI_XIN";

    /***
     * 获取到微信资料
     * @param map
     */
    private void onWechatAuthSuccess(Map<String, String> map) {
        // If encryption or a lookup throws, the failure is shown and register is not called.
        try {
            // Only the union id is RSA-encrypted, and the OpenId and Hawk value stored later hold
            // this encrypted form.
            unionId = RSAUtils.encryp(map.get("unionid"));
            userName = map.get("name");
            iconUrl = map.get("iconurl");
            // The parts are joined without separators, and a missing part appears as the text
            // "null". For example, country "CN", province null and city "X" give "CNnullX".
            region = map.get("country") + map.get("province") + map.get("city");
            gender = map.get("gender");
        } catch (Exception e) {
            Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
            return;
        }

        presenter.register(unionId, userName, iconUrl, region, gender, phone, platform);
    }

    /**
     * 在用户协议和隐私协议中设置超链接
     *
     * @param context
     * @param p_contact_us_content
     */
    public void setHyperlink(Context context, TextView p_contact_us_content) {
        // The agreement string needs two 《…》 pairs. The first pair links to the service agreement
        // and the last pair to the privacy terms, and each span covers the brackets themselves
        // because of the end index + 1.
        final String str = context.getResources().getString(R.string.login_agreement);

        SpannableString spanableInfo = new SpannableString(str);
        //通过》和《截取出要被点击的选项的内容
        String service = str;
        // With only one pair, both spans cover the same text. With none, the start index is -1,
        // which SpannableString rejects by throwing.
        spanableInfo.setSpan(new WebLinkSpan(context, String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.webProtocol), "服务协议"), service.indexOf("《"), service.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new WebLinkSpan(context, String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.webrivacy), "隐私条款"), service.lastIndexOf("《"), service.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        p_contact_us_content.setText(spanableInfo);
        // LinkMovementMethod is needed for the link spans to receive taps.
        p_contact_us_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new BindPhonePresenterImpl(this);
        }
    }

    @Override
    public void onResponseSuccess(UserBean userBean) {
        // Cached data is cleared before the new user's values are written, so entries from an
        // earlier login do not mix with them.
        CacheUtils.loginCleraCache();
        Hawk.put("dc.framework.utils.Constants_LOGIN_TYPE", loginType);
        Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
        // The token and its refresh timestamp are written only when the token is non-empty.
        if (!TextUtils.isEmpty(userBean.tokenId)) {
            Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", userBean.tokenId);
            Hawk.put("TOKEN_REFRESH_CURRENTTIME", System.currentTimeMillis());
        }
        // Failures in the local greenDAO bookkeeping are swallowed so they cannot block the login
        // result.
        try {
            if (userBean != null && userBean.userInfoDTO != null && !StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                saveUserByPhone(userBean.userInfoDTO.phoneNo);
            }
        } catch (Exception e) {

        }

        //发送登录成功事件
        EventBus2.post(new EventMessages.LoginSuccessEvent());


        if (jpushJump) {
            // Replays the pending push message now that the user is logged in.
            MessageJumpHelper.getInstance().handleMessage(MessageJumpHelper.getInstance().jpushMessage);
        }


        // The caller receives LOGIN_SUCCESS with the tokenId extra, which may be empty.
        Intent result = new Intent();
        result.putExtra("tokenId", userBean.tokenId);
        setResult(LOGIN_SUCCESS, result);
        finish();
    }


    /**
     * Upserts a User keyed by phone number. With no match a new row is inserted. With a match (at
     * most one, because of limit(1)) its id is copied so that insertOrReplace overwrites that row.
     * Each build.list() call runs the query again.
     */
    private void saveUserByPhone(String phoneNum) {
        User user = new User();
        user.setPhoneNum(phoneNum);
        UserDao userDao = DcjrApplication.getDaoSession().getUserDao();
        Query<User> build = userDao.queryBuilder().where(UserDao.Properties.PhoneNum.eq(phoneNum)).limit(1).build();
        if (build == null || build.list() == null || build.list().size() == 0) {
            userDao.insertInTx(user);
        } else {
            for (int i = 0; i < build.list().size(); i++) {
                user.setId(build.list().get(i).getId());
                userDao.insertOrReplaceInTx(user);
            }
        }
    }

    /**
     * Stores the user and token the way onResponseSuccess does, then records the union id and
     * opens the bind-phone screen for request code 520 instead of finishing. The result for this
     * screen's caller is set later in finishWithResult.
     */
    @Override
    public void bindPhoneNo(UserBean userBean) {
        Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key", userBean);
        Hawk.put("dc.framework.utils.Constants_LOGIN_TYPE", 3);
        if (!TextUtils.isEmpty(userBean.tokenId)) {
            Hawk.put("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key", userBean.tokenId);
            Hawk.put("TOKEN_REFRESH_CURRENTTIME", System.currentTimeMillis());
        }
        try {
            User user = new User();
            user.setOpenId(unionId);
            UserDao userDao = DcjrApplication.getDaoSession().getUserDao();
            // Unlike saveUserByPhone, this query has no limit, so each matching row is rewritten
            // under its own id to hold only this OpenId.
            Query<User> build = userDao.queryBuilder().where(UserDao.Properties.OpenId.eq(unionId)).build();
            if (build == null || build.list() == null || build.list().size() == 0) {
                userDao.insertInTx(user);
            } else {
                for (int i = 0; i < build.list().size(); i++) {
                    user.setId(build.list().get(i).getId());
                    userDao.insertOrReplaceInTx(user);
                }
            }
        } catch (Exception ex) {
        }

        // Saved under the WX open id key before the bind-phone screen opens.
        Hawk.put("dc.framework.utils.Constants_WX_OPENID", unionId);
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME",
                        "/login/revised./ThirdLoginBindPhoneFragment")
                .greenChannel()
                .navigation(this, 520);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSmsError(String code, String msg) {
        toast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from either child screen counts. Any other result leaves this screen
        // open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 520://第三方登录绑定手机号从注册跳转
                    finishWithResult(data);
                    break;
                case 1024:
                    finishWithResult(data);
                    break;
            }
        }

    }

    /**
     * Forwards the child's tokenId, or "" when the child sent none, with LOGIN_SUCCESS. When from
     * equals "safe", the home screen at position 4 is also opened after finish.
     */
    private void finishWithResult(Intent data) {
        Intent result = new Intent();
        String result2 = "";
        if (data != null && data.hasExtra("tokenId")) {
            result2 = data.getStringExtra("tokenId");
        }
        result.putExtra("tokenId", result2);
        setResult(LOGIN_SUCCESS, result);
        finish();
        if (!TextUtils.isEmpty(from) && from.equals("safe"))
            ARouter.getInstance().build("/core/HomeActivity")
                    .withInt("position", 4).greenChannel().navigation();
    }

    @Override
    public void onBackPressed() {
        // With from empty, normal back runs. With "safe", the home screen opens but this activity
        // is not finished. Any other value ignores the press.
        if (!TextUtils.isEmpty(from)) {
            if (from.equals("safe"))
                ARouter.getInstance().build("/core/HomeActivity")
                        .withInt("position", 4).greenChannel().navigation();
        } else
            super.onBackPressed();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void sendSmsCodeSuc() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_new_login;
    }
}
