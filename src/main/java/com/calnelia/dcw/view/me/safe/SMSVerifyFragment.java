/*
 * Shows the user's masked phone number, sends an SMS code to it and checks the code the user
 * types, then moves on to the screen that matches the "type" argument. initView reads that
 * argument and the user cached in Hawk. A tap on get_code goes to sendCode, and a tap on next goes
 * to verifyCode. Both map the type through toResetType, so the send request and the check request
 * carry the same purpose string. A successful check runs navigateAfterVerify and closes the host
 * activity. The countdown made on each successful send is cancelled in onDestroy.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.CodeTimeCount;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;

/**
 * 短信验证
 */
@Route(path = "/me/safe/SMSVerifyFragment")
public class SMSVerifyFragment extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.next)
    TextView mNext;

    /*手势密码*/
    public static final String TYPE_HAND_PWD = "HAND_PWD";
    /*忘记手势密码*/
    public static final String TYPE_HAND_FORGET_PWD = "HAND_FORGET_PWD";
    /*交易密码*/
    public static final String TYPE_DEAL_PWD = "DEAL_PWD";
    /*忘记交易密码*/
    public static final String TYPE_DEAL_FORGET_PWD = "DEAL_FORGET_PWD";
    /*用户验证*/
    public static final String TYPE_USER = "USER";
    /*用户重置密码时*/
    public static final String TYPE_RESET_USER_PWD = "RESET_USER_PWD";


    /**
     * One of the TYPE_ constants, read from the "type" argument; it picks both the server purpose
     * string and the screen opened after a successful check.
     */
    private String type;

    /**
     * Created anew on each successful send and cancelled in onDestroy; it stays null until the
     * first send succeeds.
     */
    private CodeTimeCount timeCount;

    private ApiRepository api;
    /**
     * Stays null when Hawk holds no user under the key, and click then ignores every tap.
     */
    private UserBean user;

    @Override
    protected void initView() {
        super.initView();

        // The fragment must be started with an arguments bundle; getArguments() returning null
        // would throw here.
        type = getArguments().getString("type");

        api = new ApiRepository();

        user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        // Without a cached user the phone label is never filled.
        if (user == null) return;
        if (TextUtils.isEmpty(user.userInfoDTO.phoneNo)) {
            toast("请先绑定手机号");
            getActivity().finish();
            return;
        }
        String phoneNum = user.userInfoDTO.phoneNo;
        try {
            // For "13812345678" this gives "138****5678". A number shorter than 11 characters
            // throws, the toast is shown, and phoneNum keeps the full unmasked number for the
            // label.
            phoneNum = phoneNum.substring(0, 3).intern() + "****" + phoneNum.substring(7, 11).intern();
        } catch (StringIndexOutOfBoundsException e) {
            toast("电话号码有误");
        }
        mPhoneNum.setText("请用" + phoneNum + "接收验证码");
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * R.id.code is bound here but has no case below, so tapping the input field does nothing in
     * this method.
     */
    @OnClick({R.id.get_code, R.id.next, R.id.code})
    public void click(View view) {
        if (user == null) return;
        switch (view.getId()) {
            case R.id.get_code:
                //获取验证码
                sendCode();
                break;
            case R.id.next:
                //验证
                if (!TextUtils.isEmpty(mCode.getText().toString().trim()))
                    verifyCode(user.userInfoDTO.phoneNo, mCode.getText().toString().trim(), type);
                else toast("验证码不能为空");
                break;
        }
    }


    public void sendCode() {
        /**
         * 发送验证码
         */
        if (!SysUtils.isElevenPhoneNum(user.userInfoDTO.phoneNo)) {
            toast("手机号格式错误");
            return;
        }
        RxHelper.toSubscribe(api.sendSmsCode(user.userInfoDTO.phoneNo, toResetType(type)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // Counts 60 seconds in 1-second ticks and drives the mGetCode view while it runs.
                timeCount = new CodeTimeCount(60000L, 1000L, mGetCode, getActivity());
                timeCount.start();
                toast("验证码已发送");
            }

        }, true);
    }

    /**
     * Both hand types map to "RESET_HAND_PWD" and both deal types map to "RESET_TRADE_PWD". An
     * unknown type gives "", and a null type throws, because a switch on a String dereferences it.
     */
    public String toResetType(String type) {
        switch (type) {
            case TYPE_HAND_PWD:
                return "RESET_HAND_PWD";
            case TYPE_HAND_FORGET_PWD:
                return "RESET_HAND_PWD";
            case TYPE_DEAL_PWD:
                return "RESET_TRADE_PWD";
            case TYPE_DEAL_FORGET_PWD:
                return "RESET_TRADE_PWD";
            case TYPE_USER:
                return "PROOF_USER";
            case TYPE_RESET_USER_PWD:
                return "RESET_USER_PWD";
            default:
                return "";
        }
    }

    public void verifyCode(String phone, final String code, String type_code) {
        /**
         * 验证验证码
         */
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            toast("手机号或验证码不能为空");
            return;
        }

        if (!SysUtils.isElevenPhoneNum(phone)) {
            toast("手机号格式错误");
            return;
        }
        // The same mapping as sendCode is used, so the check matches the purpose the code was sent
        // for.
        RxHelper.toSubscribe(api.checkSmsCode(phone, toResetType(type_code), code), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("校验成功");
                // Navigation happens before finish so the next screen is launched while this
                // activity still exists.
                navigateAfterVerify(code);
                getActivity().finish();
            }

        }, true);
    }

    /**
     * Only the forget-password types and TYPE_RESET_USER_PWD pass the verified code on.
     * TYPE_DEAL_PWD and TYPE_USER open nothing, so the caller's finish simply closes the screen.
     */
    public void navigateAfterVerify(String code) {
        /**
         * 根据类型进行页面跳转
         */
        switch (type) {
            case TYPE_HAND_PWD:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/safe/HandPwdFragment")
                        .withBoolean("hasPwd", false).navigation();
                break;
            case TYPE_HAND_FORGET_PWD:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/safe/HandPwdFragment")
                        .withBoolean("hasPwd", false).withString("code", code).navigation();
                break;
            case TYPE_DEAL_FORGET_PWD:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/safe/DealPwdFragment")
                        .withString("code", code).withBoolean("hasPwd", false).navigation();
                break;
            case TYPE_DEAL_PWD:
                break;
            case TYPE_USER:
                break;
            case TYPE_RESET_USER_PWD:
                Intent data = new Intent();
                data.putExtra("isSetPwd", true);
                data.putExtra("code", code);
                // Returns result code 1010 with isSetPwd and the code to whichever screen started
                // this host for a result.
                getActivity().setResult(1010, data);
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.sms);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回键监听事件
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking against a destroyed view.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_sms_verify;
    }
}
