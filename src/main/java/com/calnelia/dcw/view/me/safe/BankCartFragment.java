/*
 * Runs a three-step bank card binding screen: the user first verifies a phone number by SMS code,
 * then enters card, bank, province, city and address details, and finally sees a success panel.
 * The status field records the current step, and the shared next button dispatches on it:
 * verifyPhoneCode moves from verify to bind, and bindBankCard moves from bind to success. The step
 * panels and step circles are switched only inside the success callbacks, so a failed request
 * leaves the screen on its current step. Bank, province and city are picked in other screens
 * launched for a result, and onActivityResult writes the picks back into the form.
 */
package com.calnelia.dcw.view.me.safe;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.dcw.bean.safe.Bank;
import com.calnelia.dcw.utils.CodeTimeCount;
import com.calnelia.dcw.view.me.information.ChooseWayActivity;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class BankCartFragment extends BaseNoLazyFragment {

    /**
     * The three step values compared in click; status moves only forward through them in the shown
     * code.
     */
    private static final String STATUS_VERIFY = "STATUS_VERIFY";
    private static final String STATUS_BIND = "STATUS_BIND";
    private static final String STATUS_SUCCESS = "STATUS_SUCCESS";

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.one)
    ImageView mOneCircle;
    @BindView(R.id.two)
    ImageView mTwoCircle;
    @BindView(R.id.three)
    ImageView mThreeCircle;

    @BindView(R.id.cart)
    TextView mCart;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    @BindView(R.id.code)
    TextView mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.cart_num)
    TextView mBankCart;
    @BindView(R.id.province)
    TextView mProvince;
    @BindView(R.id.bank)
    TextView mBank;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.city)
    TextView mCity;

    @BindView(R.id.bank_pop)
    ImageView mBankPop;
    @BindView(R.id.province_pop)
    ImageView mProvincePop;
    @BindView(R.id.city_pop)
    ImageView mCityPop;

    @BindView(R.id.next)
    TextView mNext;

    @BindView(R.id.identity)
    LinearLayout mIdentity;
    @BindView(R.id.bind)
    LinearLayout mBind;
    @BindView(R.id.success)
    FrameLayout mSuccess;


    private ApiRepository bankCardApi;

    private ArrayList<String> bankNames = new ArrayList<>();

    /**
     * Stays -1 until a province result arrives, and city selection refuses to open while it is -1.
     */
    private int provinceId = -1;

    // 当前步骤：验证身份 / 绑定银行卡 / 绑定成功
    private String status;

    private String cardId, name, phone;

    private UserBean userBean;


    @Override
    protected int setLayoutId() {
        return R.layout.fm_bank_cart;
    }


    @Override
    protected void initView() {
        bankCardApi = new ApiRepository();
        userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        status = STATUS_VERIFY;

        // The ID number, name and phone come in through the fragment arguments; only the phone is
        // editable afterwards.
        cardId = getArguments().getString("cardId");
        name = getArguments().getString("name");
        phone = getArguments().getString("phone");

        if (!TextUtils.isEmpty(phone)) {
            mPhoneNum.setText(phone);
        }

        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must be non-empty and pass the eleven-digit check before an SMS
                // code is requested.
                if (!TextUtils.isEmpty(mPhoneNum.getText().toString().trim())) {
                    if (SysUtils.isElevenPhoneNum(mPhoneNum.getText().toString().trim())) {
                        sendVerifyCode(mPhoneNum.getText().toString().trim());
                    } else {
                        toast("手机号格式不对");
                    }
                } else {
                    toast("手机号不能为空");
                }
            }
        });

        // 设置用户的身份证
        try {
            // Keeps the first 3 and last 4 characters around a fixed run of asterisks, e.g.
            // "110101199001011234" becomes "110***********1234".
            if (!TextUtils.isEmpty(cardId)) {
                String firstDigits = cardId.substring(0, 3);
                String lastDigits = cardId.substring(cardId.length() - 4, cardId.length());
                mCart.setText(firstDigits + "***********" + lastDigits);
            }

        } catch (Exception e) {
            if (!TextUtils.isEmpty(cardId)) {
                mCart.setText(cardId);
            }
        }

        // 设置用户的姓名
        StringBuilder sb;
        // Masks every character except the last, e.g. a 3-character name becomes "**" plus its
        // final character; a 1-character name is shown as is.
        if (!TextUtils.isEmpty(name)) {

            if (name.length() <= 1) {
                mName.setText(name);
            } else {
                sb = new StringBuilder();
                for (int i = 0; i < name.length() - 1; i++) {
                    sb.append("*");
                }
                StringBuilder replace = sb.append(name.substring(name.length() - 1));
                mName.setText(replace.toString());
            }
        }

    }


    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * 获取验证码
     */
    public void sendVerifyCode(String phoneNum) {
        // The code is requested for the phoneNum argument, the same number that is later verified.
        if (SysUtils.isElevenPhoneNum(phoneNum)) {
            RxHelper.toSubscribe(bankCardApi.sendSmsCode(phoneNum, "BANK_CARD_BIND"), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    // The countdown runs for 60 seconds in 1-second ticks on the get-code button,
                    // and starts only after the server accepts the send request.
                    codeTimeCount = new CodeTimeCount(60000L, 1000L, mGetCode, getActivity());
                    codeTimeCount.start();
                    toast("验证码已发送");
                }
            }, true);
        } else {
            toast("手机号格式错误");
        }
    }


    /**
     * 进行验证
     */
    public void verifyPhoneCode(String phoneNum, String code) {
        // Both fields must be non-empty and the number must be well formed before checkSmsCode is
        // called with the same purpose string used when sending.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phoneNum)) {
            if (SysUtils.isElevenPhoneNum(phoneNum)) {
                RxHelper.toSubscribe(bankCardApi.checkSmsCode(phoneNum, "BANK_CARD_BIND", code), new LoadingSubscriber(getActivity()) {

                    @Override
                    protected void _onNext(Object o) {
                        toast("校验成功");
                        // On success, the identity panel is swapped for the bind panel, the button
                        // label changes and the highlight moves to the second circle, so the next
                        // click goes to bindBankCard.
                        mIdentity.setVisibility(View.GONE);
                        mBind.setVisibility(View.VISIBLE);
                        mNext.setText("绑定");
                        mOneCircle.setBackgroundResource(R.drawable.bg_bank_cart_grey);
                        mTwoCircle.setBackgroundResource(R.drawable.bg_bank_cart_light);
                        status = STATUS_BIND;
                    }
                }, true);
            } else {
                toast("手机号格式错误");
            }
        } else {
            toast("手机号或验证码不能为空");
        }
    }


    @OnClick({R.id.bank_pop, R.id.ll_select_bank,
            R.id.city, R.id.city_pop,
            R.id.next,
            R.id.province, R.id.province_pop})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.next:
                // In the success step the next button is hidden, so only the verify and bind steps
                // are dispatched here.
                if (status.equals(STATUS_VERIFY)) {
                    if (!TextUtils.isEmpty(cardId)) {
                        verifyPhoneCode(mPhoneNum.getText().toString().trim(), mCode.getText().toString().trim());
                    } else {
                        verifyPhoneCode(mPhoneNum.getText().toString().trim(), mCode.getText().toString().trim());
                    }
                } else if (status.equals(STATUS_BIND)) {
                    // The real name comes from the arguments rather than a view, and null becomes
                    // an empty string so that bindBankCard's empty check rejects it.
                    bindBankCard(mBankCart.getText().toString().trim(),
                            mBank.getText().toString().trim(),
                            mAddress.getText().toString().trim(),
                            name == null ? "" : name.trim(),
                            mPhoneNum.getText().toString().trim());
                }
                break;
            //选择银行
            case R.id.bank_pop:
            case R.id.ll_select_bank:
                // The bank list is fetched again on every tap; clearing first stops names from
                // piling up across repeated taps before they are passed to the chooser.
                RxHelper.toSubscribe(bankCardApi.getBankList(), new LoadingSubscriber<List<Bank>>(getActivity()) {
                    @Override
                    protected void _onNext(List<Bank> Banks) {
                        bankNames.clear();
                        for (Bank bank : Banks) {
                            bankNames.add(bank.bankChineseName);
                        }
                        ARouter.getInstance().build("/me/information/ChooseWayActivity").
                                withStringArrayList("data", bankNames).
                                navigation(getActivity(), 102);
                    }
                }, true);
                break;
            case R.id.province:
            case R.id.province_pop:
                // Province, city and bank choosers all use request code 102, so onActivityResult
                // tells them apart only by result code.
                ARouter.getInstance().build("/me/safe/ChooseRegionActivity").
                        withString("type", "province").
                        withInt("id", 1).
                        navigation(getActivity(), 102);
                break;
            case R.id.city:
            case R.id.city_pop:
                // Cities are requested by the chosen province's id, so a province must be picked
                // first.
                if (provinceId == -1) {
                    toast("请先选择省份");
                } else {
                    ARouter.getInstance().build("/me/safe/ChooseRegionActivity").
                            withString("type", "city").
                            withInt("id", provinceId).
                            navigation(getActivity(), 102);
                }
                break;
            default:
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or empty result carries no data and is ignored before any extras are read.
        if (data == null) {
            return;
        }
        // Result code 101 carries a Region under "province"; its id is kept for the later city
        // lookup.
        if (requestCode == 102 && resultCode == 101) {
            Region region = (Region) data.getSerializableExtra("province");
            provinceId = region.id;
            mProvince.setText(region.regionName);
        }
        // 选择城市后设置城市
        if (requestCode == 102 && resultCode == 103) {
            Region region = (Region) data.getSerializableExtra("city");
            mCity.setText(region.regionName);
        }
        // 选择银行后设置银行
        if (requestCode == 102 && resultCode == ChooseWayActivity.RESULT) {
            String chinese = data.getStringExtra("data");
            mBank.setText(chinese);
        }
    }


    /**
     * 绑定银行卡
     */
    public void bindBankCard(String cardNo, String bankName, String address, String realName, String phoneNum) {
        // Province and city must be filled in even though neither is passed to addBankCard; the
        // phone number is not checked here.
        if (TextUtils.isEmpty(cardNo) ||
                TextUtils.isEmpty(bankName) ||
                TextUtils.isEmpty(address) ||
                TextUtils.isEmpty(realName) ||
                TextUtils.isEmpty(mProvince.getText().toString()) ||
                TextUtils.isEmpty(mCity.getText().toString())) {
            toast("请把信息填写完整");
        } else {
            RxHelper.toSubscribe(bankCardApi.addBankCard(cardNo, bankName, address, realName, phoneNum),
                    new LoadingSubscriber<Object>(getActivity()) {
                        @Override
                        protected void _onNext(Object o) {
                            toast("绑定成功！");
                            // On success, the highlight moves to the third circle, the bind panel
                            // gives way to the success panel and the next button is hidden, ending
                            // the flow.
                            mThreeCircle.setBackgroundResource(R.drawable.bg_bank_cart_light);
                            mTwoCircle.setBackgroundResource(R.drawable.bg_bank_cart_grey);
                            mBind.setVisibility(View.GONE);
                            mSuccess.setVisibility(View.VISIBLE);
                            status = STATUS_SUCCESS;
                            mNext.setVisibility(View.GONE);
                        }
                    }, true);
        }

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.bind_bank_cart);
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
        mImmersionBar.titleBar(mToolbar).init();
    }

    private CodeTimeCount codeTimeCount;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown exists only after a code was sent; cancelling it stops ticks from updating
        // the button after the fragment is gone.
        if (codeTimeCount != null) {
            codeTimeCount.cancel();
        }
    }
}
