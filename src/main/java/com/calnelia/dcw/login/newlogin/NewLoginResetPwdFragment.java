/*
 * Fragment where the user sets a new login password after arriving through its route with phone,
 * SMS code and optional old-password arguments. initView injects those arguments and creates the
 * presenter and AccountLoader. On commit both fields are checked in order: non-empty, 6 to 16
 * characters, accepted by SysUtils.ispsd, not parseable as an int, and equal. A valid entry then
 * goes to AccountLoader as an update when a password argument exists, and to the presenter as a
 * registration otherwise. Both success paths post LogoutEvent, clear stored session keys in Hawk
 * and open the login route.
 */
package com.calnelia.dcw.login.newlogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.login.RegisterContract;
import com.calnelia.dcw.login.RegisterPresenterImpl;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 设置新的登录密码
 */
@Route(path = "/login/newlogin/NewLoginResetPwdFragment")
public class NewLoginResetPwdFragment extends BaseNoLazyFragment implements RegisterContract.RegisterView {
    @Autowired(name = "phone")
    String phoneNumber;
    @Autowired(name = "smsCode")
    String smsCodeValue;
    @Autowired(name = "password")
    String loginPassword;
    @Autowired(name = "hasLoginPwd")
    String hasLoginPassword;
    @Autowired(name = "forget")
    String forgetFlag;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_again)
    EditText mEtPwdAgain;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    String newPassword;
    String confirmPassword;
    private RegisterContract.RegisterPresenter presenter;
    private AccountLoader passwordModel;


    @Override
    protected void initView() {
        super.initView();
        // Injection runs before anything reads the route fields, which stay null until then.
        ARouter.getInstance().inject(this);
        initPresenters();
    }

    private void initPresenters() {
        presenter = new RegisterPresenterImpl(this);
        passwordModel = new AccountLoader();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                newPassword = mEtPwd.getText().toString();
                confirmPassword = mEtPwdAgain.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {
                    presenter.showToast(mActivity, "请输入新密码");
                } else if (newPassword.length() < 6 || newPassword.length() > 16) {
                    presenter.showToast(mActivity, R.string.password_remark);
                } else {
                    if (!SysUtils.ispsd(newPassword)) {
                        toast("密码为数字加字母的组合");
                        return;
                    }
                    // If parsing succeeds the text is an all-digit int and is rejected. The
                    // exception path is the accepted case: "12345678" parses and is refused, while
                    // "abc123" throws and continues.
                    try {
                        Integer.valueOf(newPassword);
                         presenter.showToast(mActivity, "密码不能为纯数字组成");
                    } catch (Exception e) {
                        if (TextUtils.isEmpty(confirmPassword)) {
                            presenter.showToast(mActivity, R.string.please_input_login_password_again);
                        } else if (confirmPassword.length() < 6 || confirmPassword.length() > 16) {
                            presenter.showToast(mActivity, R.string.password_remark);
                        } else {
                            if (!SysUtils.ispsd(confirmPassword)) {
                                toast("密码为数字加字母的组合");
                                return;
                            }
                            try {
                                Integer.valueOf(confirmPassword);
                                presenter.showToast(mActivity, "密码不能位纯数字组成");
                            } catch (Exception e1) {
                                if (!newPassword.equals(confirmPassword)) {
                                    presenter.showToast(mActivity, "两次密码不一致");
                                } else {
                                    // A non-empty password argument selects the update path, and
                                    // an empty one selects registration with phone and SMS code.
                                    if (!TextUtils.isEmpty(loginPassword)) {
                                        resetLoginPassword(newPassword, loginPassword);
                                    } else {
                                        presenter.register(mActivity, phoneNumber, smsCodeValue, newPassword);
                                    }
                                }
                            }

                        }
                    }
                }
                break;
        }
    }

    //设置新的登录密码
    public void resetLoginPassword(String tradPassword2, String loginPassword2) {
        String oldLoginPassword = "";
        String tradPassword = "";
        // The new password is MD5-hashed with SysUtils.getMD5 before sending, and an empty one
        // stays empty.
        String password = TextUtils.isEmpty(tradPassword2) ? "" : SysUtils.getMD5(tradPassword2);
        if (!TextUtils.isEmpty(oldLoginPassword)) {
            oldLoginPassword = SysUtils.getMD5(oldLoginPassword);
        }
        // The old login password from the route is hashed the same way before being sent.
        if (!TextUtils.isEmpty(loginPassword2)) {
            loginPassword2 = SysUtils.getMD5(loginPassword2);
        }
        RxHelper.toSubscribe(passwordModel.updateAllPassword(password, tradPassword, loginPassword2, "USER_PWD"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                // Runs only on success. It logs out, removes the stored user, token and login-type
                // keys, resets the unread count to 0 and opens the login route with which=safe.
                toast("修改登录密码成功");
                // 清楚登录信息
                EventBus2.post(new EventMessages.LogoutEvent());
                // 清楚用户信息
                Hawk.delete("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                Hawk.delete("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
                Hawk.delete("TOKEN_REFRESH_CURRENTTIME");
                // 未读消息计数
                Hawk.put("dc.framework.utils.UnReadSysMessageCount", 0);
                // 清楚登陆类型
                Hawk.delete("dc.framework.utils.Constants_LOGIN_TYPE");
                Hawk.delete("dc.framework.utils.Constants_WX_OPENID");
                Hawk.delete("dc.framework.utils.Constants_SMS_CODE");
                ARouter.getInstance().build("/login/LoginActivity")
                        .withTransition(R.anim.login_enter, R.anim.login_exit)
                        .withString("which", "safe")
                        .greenChannel().navigation();
            }
        }, true);
    }

    @Override
    public void onRegisterSuccess() {
        // Registration success takes the same cleanup steps as resetLoginPassword's success path.
        presenter.showToast(mActivity,"重设密码成功，请重新登录");
        EventBus2.post(new EventMessages.LogoutEvent());
        // 清楚用户信息
        Hawk.delete("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        Hawk.delete("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        Hawk.delete("TOKEN_REFRESH_CURRENTTIME");
        // 未读消息计数
        Hawk.put("dc.framework.utils.UnReadSysMessageCount", 0);
        // 清楚登陆类型
        Hawk.delete("dc.framework.utils.Constants_LOGIN_TYPE");
        Hawk.delete("dc.framework.utils.Constants_WX_OPENID");
        Hawk.delete("dc.framework.utils.Constants_SMS_CODE");
        // The which=safe extra is left out only when both hasLoginPwd and forget are empty.
        if (StringUtils.isEmpty(hasLoginPassword) && TextUtils.isEmpty(forgetFlag)) {
            ARouter.getInstance().build("/login/LoginActivity").withTransition(R.anim.login_enter, R.anim.login_exit).greenChannel().navigation();
        } else {
            ARouter.getInstance().build("/login/LoginActivity").withTransition(R.anim.login_enter, R.anim.login_exit).withString("which", "safe").greenChannel().navigation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request code 1024 is handled. It returns the tokenId extra, or an
        // empty string when absent, as the activity's OK result and closes the activity.
        if (resultCode == Activity.RESULT_OK && requestCode == 1024) {
            Intent resultData = new Intent();
            String tokenId = "";
            if(intent!=null&&intent.hasExtra("tokenId")){
                tokenId = intent.getStringExtra("tokenId");
            }
            resultData.putExtra("tokenId",tokenId);
            mActivity.setResult(Activity.RESULT_OK, resultData);
            mActivity.finish();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_login_reset_pwd;
    }
}
