/*
 * Handles the first forgot-password step: the entered phone number is stripped of spaces and must
 * be 11 characters before ResetPwdPresenterImpl.sendSmsCode is called. On onSuccess, the
 * verification-code screen opens for request code 1024 with the phone and, when given, the forget
 * flag. Error code 1043 opens the graphic verification screen instead. A RESULT_OK from the code
 * screen is passed back to this screen's caller with its tokenId, and this screen finishes.
 */
package com.calnelia.dcw.login.newlogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.login.ResetPwdContract;
import com.calnelia.dcw.login.ResetPwdPresenterImpl;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;

/***
 * 忘记密码：输入手机号获取验证码
 */
@Route(path = "/login/newlogin/NewLoginForgetPwdFragment")
public class NewLoginForgetPwdAct extends BaseActivity implements ResetPwdContract.ResetPwdView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    private ResetPwdContract.ResetPwdPresenter presenter;
    String phone;

    /**
     * Injected in initView. A non-empty value is forwarded as "forget" to the verification
     * screens, and an empty or missing value is not.
     */
    @Autowired(name = "forget")
    String forgetFlag;

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        presenter = new ResetPwdPresenterImpl(this);
        // The click handler removes all spaces, so any spacing left in the field does not count
        // toward the length.
        mEtPhone.addTextChangedListener(new PhoneTextWatcher(mEtPhone) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setVisibility(View.GONE);
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // For example, " 138 1234 5678 " becomes "13812345678", which has 11 characters
                // and passes. Only the length is checked, not whether the characters are digits.
                phone = mEtPhone.getText().toString().trim().replaceAll(" ", "");
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showNormalShort(this, "请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    toast("请输入11位手机号！");
                    return;
                }
                if (presenter != null) {
                    presenter.sendSmsCode(this, phone);
                }

                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Uses the same tokenId forwarding as the login screen, but with RESULT_OK instead
                // of a custom code. A missing extra is sent as "".
                case 1024:
                    Intent result = new Intent();
                    String result2 = "";
                    if (data != null && data.hasExtra("tokenId")) {
                        result2 = data.getStringExtra("tokenId");
                    }
                    result.putExtra("tokenId", result2);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                    break;
            }
        }
    }


    @Override
    public void onSuccess() {

        // Both branches open the same screen with request code 1024. The extra "forget" is added
        // only when forgetFlag is non-empty.
        if (!TextUtils.isEmpty(forgetFlag)){
            ARouter.getInstance().build("/login/revised./VerifyCodeFragment")
                    .withString("which", "forget")
                    .withString("phone", phone)
                    .withString("forget","forget")
                    .greenChannel().navigation(this, 1024);
        }else {
            ARouter.getInstance().build("/login/revised./VerifyCodeFragment")
                    .withString("which", "forget")
                    .withString("phone", phone)
                    .greenChannel().navigation(this, 1024);
        }



    }

    @Override
    public void onCheckSmsSuccess() {

    }

    @Override
    public void onCheckSmsDefeat(String msg) {

    }

    @Override
    public void onResetPwdSmsError(String code, String msg) {
        // Code 1043 opens the graphic verification screen without a request code, so
        // onActivityResult never receives its outcome.
        if (code.equals("1043")) {
            ARouter.getInstance().build("/login/newlogin/GraphicVerificationCodeAct")
                    .withString("busType", "RESET_USER_PWD")
                    .withString("phone", phone)
                    .withString("forget", !TextUtils.isEmpty(forgetFlag) ? "forget" : "")
                    .greenChannel().navigation();
        } else {
            toast(msg);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_login_forget_pwd;
    }
}
