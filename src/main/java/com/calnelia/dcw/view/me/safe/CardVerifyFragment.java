/*
 * Verifies the user's ID card number together with an SMS code, then opens the trade-password
 * screen. initView loads the stored user and shows a masked copy of its phone number; if no phone
 * is bound, it closes the host activity. The get-code button calls sendCode, which texts the
 * stored number and starts a 60-second countdown on that button. The next button passes the
 * trimmed ID and code to verifyCard. On success, verifyCard routes to DealPwdFragment with the
 * code and the hasPwd flag, then closes this screen. onDestroy cancels the countdown that sendCode
 * stored in codeTimer.
 */
package com.calnelia.dcw.view.me.safe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.CodeTimeCount;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.orhanobut.hawk.Hawk;

/**
 * Describe:  验证身份证
 */
@Route(path = "/me/safe/CardVerifyFragment")
public class CardVerifyFragment extends BaseNoLazyFragment {
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.card)
    EditText mCard;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    /**
     * Loaded from Hawk in initView; while it is null no phone text is shown and sendCode refuses
     * to send.
     */
    private UserBean user;
    private ApiRepository api;
    /**
     * Copied from the "hasPwd" argument and forwarded unchanged to DealPwdFragment after a
     * successful check.
     */
    private boolean hasPassword = false;
    /**
     * Set only after an SMS is sent successfully, and replaced by a new instance on each
     * successful send.
     */
    private CodeTimeCount codeTimer;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_card_verify;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        api = new ApiRepository();
        // The fragment must be opened with an arguments Bundle; a missing "hasPwd" key reads as
        // false.
        hasPassword = getArguments().getBoolean("hasPwd");
        user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(user.userInfoDTO.phoneNo)) {
            toast("请先绑定手机号");
            getActivity().finish();
            return;
        }
        String phoneNo = user.userInfoDTO.phoneNo;
        try {
            // Masks the middle digits, e.g. 13812345678 becomes 138****5678. A number shorter than
            // 11 characters throws, shows the toast and is displayed unmasked; characters past the
            // eleventh are dropped.
            phoneNo = phoneNo.substring(0, 3).intern() + "****" + phoneNo.substring(7, 11).intern();
        } catch (StringIndexOutOfBoundsException e) {
            toast("电话号码有误");
        }
        mPhoneNum.setText("请用" + phoneNo + "接收验证码");
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("身份验证");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);//返回键图标
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @OnClick({R.id.get_code, R.id.next, R.id.code})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Only the code is checked here; verifyCard checks both values again, so an empty
                // ID number still gets its own toast.
                if (!TextUtils.isEmpty(mCode.getText().toString().trim())){
                    verifyCard(mCard.getText().toString().trim(), mCode.getText().toString().trim());
                }else {
                    toast("验证码不能为空");
                }
                break;
            case R.id.get_code://发送验证码
                sendCode();
                break;
            case R.id.code:
                break;
        }
    }

    public void verifyCard(final String idNo, final String code) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(idNo)) {
            toast("身份证或验证码不能为空");
            return;
        }
        RxHelper.toSubscribe(api.verifyIdNumber(idNo, code), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("校验成功");
                // The verified code travels with the route so the password screen can reuse it;
                // finishing afterwards removes this step from the back stack.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/DealPwdFragment")
                        .withString("code", code)
                        .withBoolean("hasPwd", hasPassword)
                        .navigation();
                getActivity().finish();
            }
        }, true);
    }

    /**
     * 发送验证码
     */
    public void sendCode() {
        // Requires exactly 11 characters, the same length that the masking in initView assumes.
        if (user == null || TextUtils.isEmpty(user.userInfoDTO.phoneNo) || user.userInfoDTO.phoneNo.length() != 11) {
            toast("手机号格式错误");
            return;
        }
        RxHelper.toSubscribe(api.sendSmsCode(user.userInfoDTO.phoneNo, "APP_UPDATE_TRADE_PASSWORD"), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // 60000 ms in 1000 ms ticks drives a 60-step countdown on mGetCode.
                codeTimer = new CodeTimeCount(60000, 1000, mGetCode, getActivity());
                codeTimer.start();
                toast("验证码已发送");
            }

        }, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates mGetCode after the fragment is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }
}
