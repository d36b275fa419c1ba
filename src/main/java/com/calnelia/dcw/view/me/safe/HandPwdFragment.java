/*
 * Sets or changes a gesture password drawn on a PatternLockLayout. When a password exists, each
 * completed pattern is checked on the server until one passes; then hasPwd becomes false, and the
 * same listener runs a two-pass flow. That flow takes a pattern of at least four characters and
 * then requires the same pattern again. A matching second pattern is hashed and sent with the old
 * pattern's hash and the optional code, and on success the raw pattern is stored in Hawk under
 * PWD_KEY. The arguments are read in onCreate, before initView installs the listener that depends
 * on them.
 */
package com.calnelia.dcw.view.me.safe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.widget.pattern.PatternLockLayout;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

@Route(path = "/me/safe/HandPwdFragment")
public class HandPwdFragment extends BaseNoLazyFragment {


    @BindView(R.id.pattern)
    PatternLockLayout mPattern;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.forget_pwd)
    TextView mForgetPwd;

    /**
     * True while waiting for the first of the two new patterns, and set back to true after a
     * mismatched confirmation.
     */
    private boolean firstStep = true;
    private String firstPattern;
    /**
     * While true, every completed pattern is sent for verification; a successful verifyOldPwd
     * turns it off.
     */
    private boolean hasPwd = false;
    private String pendingPwd = "";


    public static final String PWD_KEY = "PWD";
    private boolean isCreating = true;

    private AccountLoader api;
    private Animation shakeAnimation;
    /**
     * Holds the raw old pattern after verification and stays null on first-time setup, which
     * savePwd sends as an empty string.
     */
    private String oldPwd;
    private String code;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasPwd = getArguments().getBoolean("hasPwd");
        code = getArguments().getString("code");
    }

    @Override
    protected void initView() {
        api = new AccountLoader();
        mPattern.setOnPatternStateListener(new PatternLockLayout.OnPatternStateListener() {
            @Override
            public void onPatternStart() {

            }

            @Override
            public void onPatternComplete(String password, int passwordSize) {
                if (hasPwd) {
                    verifyOldPwd(password);
                } else if (firstStep) {
                    // A pattern whose password string is shorter than four characters is rejected
                    // with a shake, and the first step repeats.
                    if (password.length() < 4) {
                        mTitle.startAnimation(shakeAnimation);
                        mTitle.setText(R.string.pwd_low_again);

                    } else {
                        mTitle.setText(R.string.input_pwd_again);
                        firstPattern = password;
                        firstStep = false;
                    }
                } else {
                    if (password.equals(firstPattern)) {
                        savePwd(isCreating, password);
                    } else {
                        mTitle.startAnimation(shakeAnimation);
                        mTitle.setText(R.string.pwd_error_again);
                        firstPattern = "";
                        firstStep = true;
                    }
                }
            }
        });
        mForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens SMS verification with type HAND_FORGET_PWD, then closes this activity.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME","/me/safe/SMSVerifyFragment")
                        .withString("type","HAND_FORGET_PWD")
                        .navigation() ;
                getActivity().finish();
            }
        });

        if (hasPwd) {
            isCreating = false;
            mForgetPwd.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.input_pwd);
        }

        shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.password_translate);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_hand_pwd;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.hand_pwd);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }


    public void verifyOldPwd(String pwd) {
        // Checks the pattern's MD5 as HAND_PWD. Success keeps the raw pattern and turns hasPwd
        // off, and since firstStep is still true, the next pattern starts the new-pattern flow.
        RxHelper.toSubscribe(api.checkAllPassword(SysUtils.getMD5(pwd), "HAND_PWD"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {

                oldPwd = pwd;
                ToastUtils.showToast(getActivity(),getString(R.string.pwd_success),Toast.LENGTH_SHORT);

                mForgetPwd.setVisibility(View.INVISIBLE);
                mTitle.setText(R.string.input_pwd);
                hasPwd = false;

            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                showPwdError();
            }
        }, true);
    }

    public void showPwdError() {
        mTitle.setText(R.string.pwd_error_again);
        mTitle.startAnimation(shakeAnimation);
    }

    /**
     * The raw pattern is saved locally and the activity closed only after the server accepts the
     * update.
     */
    public void savePwd(boolean isCreating,String pwd) {

        RxHelper.toSubscribe(api.updateAllPassword(
                SysUtils.getMD5(pwd),
                TextUtils.isEmpty(code) ? "" : code,
                TextUtils.isEmpty(oldPwd) ? "" : SysUtils.getMD5(oldPwd), "HAND_PWD"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("设置手势密码成功");
                Hawk.put(PWD_KEY, pwd);
                getActivity().finish();
            }
        }, true);

    }
}
