/*
 * Second step of the forgotten-password flow: the user types a new password twice and submits it
 * along with the phone and SMS code passed in the fragment's arguments. submitNewPassword checks
 * each entry in turn and stops with a toast at the first failure. Only when both entries pass and
 * match does it call the presenter's register with phone, code and password. Success comes back
 * through onRegisterSuccess, which opens the login screen and leaves ForgetPwdActivity.
 */
package com.calnelia.dcw.login;

import android.content.Context;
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
import com.calnelia.framework.utils.SysUtils;

public class ForgetPwdLastFragment extends BaseNoLazyFragment implements RegisterContract.RegisterView {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private RegisterContract.RegisterPresenter presenter;
    private ForgetPwdActivity activity;
    /**
     * Read from the arguments in onCreate; these stay null if no bundle was set.
     */
    private String phone;
    private String smsCode;
    private String password;
    private String passwordAgain;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (ForgetPwdActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        phone = bundle.getString("phone");
        smsCode = bundle.getString("smsCode");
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
        this.presenter = new RegisterPresenterImpl(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_forget_pwd_last;
    }


    @Override
    public void onRegisterSuccess() {
        presenter.showToast(activity, "重设密码成功，请重新登录");
        // greenChannel skips ARouter interceptors for this navigation. The back press that follows
        // finishes the host activity, which has no back stack entries, and closes the keyboard.
        ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
        activity.onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        submitNewPassword();
    }

    private void submitNewPassword() {
        password = etPwd.getText().toString();
        passwordAgain = etPwdAgain.getText().toString();
        if (TextUtils.isEmpty(password)) {
            presenter.showToast(activity, "请输入新密码");
            return;
        }
        // Length is checked before the character rule, so "abc12" (5 chars) stops here even though
        // it mixes letters and digits.
        if (password.length() < 6 || password.length() > 16) {
            presenter.showToast(activity, R.string.password_remark);
            return;
        }
        if (!SysUtils.ispsd(password)) {
            toast("密码为数字加字母的组合");
            return;
        }
        try {
            // A successful parse means the text is an integer, e.g. "123456", and it is rejected
            // here. Non-numeric text throws and falls through, as does a digit string too large
            // for an int, such as eleven digits.
            Integer.valueOf(password);
            presenter.showToast(activity, "密码不能为纯数字组成");
            return;
        } catch (Exception e) {
            // 解析失败说明不是纯数字，继续校验
        }
        // The second entry goes through the same checks, in the same order, before the equality
        // test.
        if (TextUtils.isEmpty(passwordAgain)) {
            presenter.showToast(activity, R.string.please_input_login_password_again);
            return;
        }
        if (passwordAgain.length() < 6 || passwordAgain.length() > 16) {
            presenter.showToast(activity, R.string.password_remark);
            return;
        }
        if (!SysUtils.ispsd(passwordAgain)) {
            toast("密码为数字加字母的组合");
            return;
        }
        try {
            Integer.valueOf(passwordAgain);
            presenter.showToast(activity, "密码不能位纯数字组成");
            return;
        } catch (Exception e) {
            // 解析失败说明不是纯数字，继续校验
        }
        // Compared only after both entries pass every rule, so the mismatch toast appears only for
        // two passwords that are each valid.
        if (!password.equals(passwordAgain)) {
            presenter.showToast(activity, "两次密码不一致");
            return;
        }
        presenter.register(activity, phone, smsCode, password);
    }
}
