/*
 * Second forgotten-password step: reads the phone and SMS code handed over in its arguments and
 * checks the new password and its repeat. It then passes phone, code and password to the
 * presenter's register call. The presenter reports back through onRegisterSuccess, which shows a
 * toast, requests the login route and then triggers back on the host activity. Each check in
 * submit shows its own message and returns at the first failure, so only a password that passes
 * every check on both fields and matches is sent.
 */
package com.calnelia.dcw.login.revised;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.login.RegisterContract;
import com.calnelia.dcw.login.RegisterPresenterImpl;
import com.calnelia.framework.utils.SysUtils;

/**
 * Description:忘记密码第二页
 */

public class ForgetPwdLastFragment2 extends BaseNoLazyFragment implements
        RegisterContract.RegisterView {

    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private RegisterContract.RegisterPresenter presenter;

    private String phone;
    private String smsCode;

    private String pwd;// 密码
    private String pwdAgain;// 确认密码

    @Override
    protected int setLayoutId() {
        return R.layout.fm_forget_pwd_last2;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, phone and smsCode stay null and are passed on as null once submit
        // reaches the presenter.
        Bundle bundle = getArguments();
        if (null == bundle) return;
        phone = bundle.getString("phone");
        smsCode = bundle.getString("smsCode");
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
        presenter = new RegisterPresenterImpl(this);
    }

    // 重设密码成功
    @Override
    public void onRegisterSuccess() {
        // 通知用户重设密码成功
        presenter.showToast(mActivity, "重设密码成功，请重新登录");
        // 跳转至登录页面
        ARouter.getInstance()
               .build("/login/LoginActivity")
               .greenChannel()
               .navigation();
        mActivity.onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        pwd = etPwd.getText()
                   .toString();
        pwdAgain = etPwdAgain.getText()
                             .toString();
        boolean empty = TextUtils.isEmpty(pwd);
        if (empty) {
            presenter.showToast(mActivity, "请输入新密码");
            return;
        }
        //密码不小于6位
        if (!(pwd.length() >= 6 && pwd.length() <= 16)) {
            // Accepted lengths run from 6 to 16 inclusive: a five-character entry such as abc12
            // lands here, as does any entry of 17 characters.
            presenter.showToast(mActivity, R.string.password_remark);
            return;
        }
        if (!SysUtils.ispsd(pwd)) {
            toast("密码为数字加字母的组合");
            return;
        }
        try {
            // Used only as a test. A string that parses as an int, such as 123456, reaches the
            // toast and returns. One that throws, such as abc123, falls into the catch, and
            // checking goes on.
            Integer.valueOf(pwd);
            presenter.showToast(mActivity, "密码不能为纯数字组成");
            return;
        } catch (Exception e) {
            // 非纯数字，继续校验
        }


        boolean secondEmpty = TextUtils.isEmpty(pwdAgain);


        if (secondEmpty) {
            presenter.showToast(mActivity, R.string.please_input_login_password_again);
            return;
        }


        if (!(pwdAgain.length() >= 6 && pwdAgain.length() <= 16)) {
            presenter.showToast(mActivity, R.string.password_remark);
            return;
        }

        if (!SysUtils.ispsd(pwdAgain)) {
            toast("密码为数字加字母的组合");
            return;
        }
        try {
            Integer.valueOf(pwdAgain);
            presenter.showToast(mActivity,"密码不能位纯数字组成");
            return;
        } catch (Exception e) {
            // 非纯数字，继续校验
        }


        // Reached only after both entries have passed the same checks; equals compares them
        // exactly, letter case included.
        boolean rePwd = pwd.equals(pwdAgain);
        if (!rePwd) {
            presenter.showToast(mActivity, "两次密码不一致");
            return;
        }

        // The password goes to the presenter as typed, together with the phone and code taken from
        // the arguments in onCreate.
        presenter.register(mActivity, phone, smsCode, pwd);
    }

}
