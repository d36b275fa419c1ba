/*
 * Changes or sets the login password in two stages that share the isSetPwd flag. First the next
 * button checks the old password through checkAllPassword. Alternatively, an activity result
 * carrying a code skips straight to the second stage. The second stage validates the new password
 * and sends it with updateAllPassword. On success, four cached Hawk entries are deleted,
 * LoginActivity is opened, and the host activity finishes.
 */
package com.calnelia.dcw.view.me.safe;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

public class LoginPwdFragment extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.password)
    EditText mPwd;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.forget_pwd)
    TextView mForgetPwd;
    private AccountLoader loginService;
    /**
     * Filled only from the activity result. When empty, changePwd sends "" in its place.
     */
    private String verifyCode;
    /**
     * Holds the plain old password once verifyOldPwd succeeds. It stays "" when the user arrives
     * through the verification-code result instead.
     */
    private String oldPwd = "";
    private boolean pwdFlag = true;
    /**
     * When false, the next button verifies the old password. When true, it submits a new password.
     */
    private boolean isSetPwd = false;
    /**
     * Stays true when the argument is absent, which matches the else branch below that shows the
     * update title and the forget link.
     */
    boolean hasLoginPwd = true;

    private ApiRepository pwdService;

    @Override
    protected void initView() {
        super.initView();
        pwdService = new ApiRepository();
        loginService = new AccountLoader();
        if (getArguments() != null && getArguments().containsKey("hasLoginPwd")) {
            hasLoginPwd = getArguments().getBoolean("hasLoginPwd");

            mToolbarTitle.setText(hasLoginPwd ? getString(R.string.update_login_pwd) : "设置登录密码");
            mForgetPwd.setVisibility(hasLoginPwd ? View.VISIBLE : View.GONE);
        } else {
            mToolbarTitle.setText(R.string.update_login_pwd);
            mForgetPwd.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request/result code pair is handled. A null intent is ignored. isSetPwd
        // defaults to true when the extra is missing, so a returned code normally moves the screen
        // straight to new-password entry.
        if (requestCode == 1011 && resultCode == 1010) {
            if (data == null) return;
            verifyCode = data.getStringExtra("code");
            isSetPwd = data.getBooleanExtra("isSetPwd", true);
            mPwd.setText("");
            mTitle.setText("请输入新的登录密码");
            mNext.setText("设置登录密码");
        }
    }

    @OnClick({R.id.next, R.id.forget_pwd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.next:

                String pwd = mPwd.getText().toString().trim();
                // Which stage runs depends only on isSetPwd, so the same button first verifies and
                // then sets.
                if (!isSetPwd) {
                    if (!TextUtils.isEmpty(pwd)) {
                        verifyOldPwd(mPwd.getText().toString().trim());
                    } else {
                        toast("密码不能为空");
                    }
                } else {
                    if (!TextUtils.isEmpty(pwd)) {
                        // Checks run in order: empty, then length 6 to 16, then SysUtils.ispsd.
                        // For example, "abc12" fails on length before the character-mix check is
                        // reached.
                        if (pwd.length() >= 6 && pwd.length() <= 16) {
                            if (SysUtils.ispsd(pwd)) {
                                changePwd(pwd);
                            } else {
                                toast("密码为数字加字母的组合");
                            }
                        } else {
                            toast("密码为6到16位");
                        }
                    } else {
                        toast("密码不能为空");
                    }
                }
                break;
            case R.id.forget_pwd:

                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/login/newlogin/NewLoginResetPwdFragment").navigation();
                break;
        }
    }

    public void verifyOldPwd(final String password) {

        // Sends the MD5 hash with the "USER_PWD" type. On success, the plain text is kept in
        // oldPwd and hashed again in changePwd.
        RxHelper.toSubscribe(loginService.checkAllPassword(SysUtils.getMD5(password), "USER_PWD"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                oldPwd = password;
                mPwd.setText("");
                mTitle.setText("请输入新的登录密码");
                mNext.setText("设置登录密码");
                isSetPwd = true;

            }

            // Each of the three error overloads runs the base handling and then showPwdError.
            // isSetPwd stays false, so the next tap verifies again.
            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                showPwdError();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                showPwdError();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                showPwdError();
            }
        }, true);
    }

    public void changePwd(String pwd) {
        // Empty values are sent as "" instead of being hashed. This is why a user arriving with
        // only a verification code sends "" for the old password.
        RxHelper.toSubscribe(loginService.updateAllPassword(TextUtils.isEmpty(pwd) ? "" : SysUtils.getMD5(pwd),
                TextUtils.isEmpty(verifyCode) ? "" : verifyCode,
                TextUtils.isEmpty(oldPwd) ? "" : SysUtils.getMD5(oldPwd), "USER_PWD"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o1) {
                toast("修改登录密码成功");
                // 清除缓存
                Hawk.delete("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                Hawk.delete("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
                Hawk.delete("TOKEN_REFRESH_CURRENTTIME");
                Hawk.delete("dc.framework.utils.Constants_LOGIN_TYPE");
                // With the cached entries deleted, the user is sent to LoginActivity to sign in
                // again with the new password.
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                getActivity().finish();
            }
        }, true);
    }


    /**
     * Changes only the prompt text. The field and the stage flag are left as they were.
     */
    public void showPwdError() {
        mTitle.setText(R.string.pwd_error_again);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .init();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_login_pwd;
    }
}
