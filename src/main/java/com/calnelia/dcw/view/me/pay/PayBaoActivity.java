/*
 * A payment screen opened by route that shows an order and its linked bank card, sends a
 * verification code, then confirms the payment with it. initView injects tradeNo and busType from
 * the intent, and initData loads the order details with them, which setView puts on screen.
 * Tapping get_code calls the pre-pay API, keeps its PayResult and starts a 60-second countdown;
 * tapping pay needs that PayResult, since the confirm call sends the entered code with the trade
 * number taken from it. A successful confirm shows a toast and closes the screen, and onDestroy
 * cancels the countdown.
 */
package com.calnelia.dcw.view.me.pay;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.pay.PayInformation;
import com.calnelia.dcw.bean.pay.PayResult;
import com.calnelia.dcw.utils.CodeTimeCount;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/me/safe/PayBaoActivity")
public class PayBaoActivity extends BaseActivity {
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.bank_icon)
    ImageView bankIcon;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.max_money)
    TextView maxMoney;
    @BindView(R.id.bank)
    LinearLayout bank;
    @BindView(R.id.bank_card)
    ImageView bankCard;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.code_input)
    EditText codeInput;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.pay)
    Button pay;

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.title_desc)
    TextView mTitleDesc;

    @Autowired(name = "tradeNo")
    String tradeNo;
    @Autowired(name = "busType")
    String busType;

    private ApiRepository payApi;
    private CountDownTimer timer;
    private PayResult payResult;

    @Override
    protected void initView() {
        // Fills tradeNo and busType, which getData and getCode pass to the API; they stay null
        // until this has run.
        ARouter.getInstance().inject(this);
        payApi = new ApiRepository();
        if (mTitleDesc != null) {
            // Posted to the view's queue so the width is read after layout has measured it; a
            // width of 0 would give the gradient no length. The gradient spans the text's measured
            // width horizontally and repeats past it.
            mTitleDesc.post(new Runnable() {
                @Override
                public void run() {
                    int measuredWidth = mTitleDesc.getMeasuredWidth();
                    LinearGradient mLinearGradient = new LinearGradient(0, 0, measuredWidth, 0.0f,
                            new int[]{Color.parseColor("#3023AE"), Color.parseColor("#53A0FD"), Color.parseColor("#B4EC51")}, null,
                            Shader.TileMode.REPEAT);
                    mTitleDesc.getPaint().setShader(mLinearGradient);
                    mTitleDesc.setText("尊享版");
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView stands in for the status bar area and status bar icons are drawn dark, as this
        // screen turns off the base toolbar and uses its own pay_back button.
        mImmersionBar.statusBarView(mTopView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_pay_bao;
    }

    @Override
    protected void onDestroy() {
        // timer stays null if get_code never succeeded.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @OnClick({R.id.pay_back, R.id.get_code, R.id.pay})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.pay_back:
                finish();
                break;
            case R.id.get_code:
                getCode();
                break;
            case R.id.pay:
                confirmPay();
                break;
        }
    }

    public void getCode() {
        RxHelper.toSubscribe(payApi.goToBaoFuPrePay(tradeNo, busType), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Kept for confirmPay: its msgContent.tradeNo, not the intent's tradeNo,
                // identifies the payment at confirm time.
                payResult = (PayResult) o;
                // Counts 60000 ms down in 1000 ms ticks, so the countdown lasts 60 seconds; the
                // getCode view and this activity are handed to CodeTimeCount.
                timer = new CodeTimeCount(60000, 1000, getCode, PayBaoActivity.this);
                timer.start();
                toast("验证码已发送");
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Only the base error handling runs; payResult keeps any earlier value, so a
                // previous successful request still allows confirmPay.
                super._onError(message, code, isShow);
            }
        }, true);
    }

    public void confirmPay() {
        // Enforces the call order: without a successful get_code there is no trade number to
        // confirm with.
        if (payResult == null) {
            toast("请先获取验证码");
            return;
        }
        // The code is trimmed of surrounding spaces and otherwise sent as typed, empty included.
        RxHelper.toSubscribe(payApi
            .baofuConfirmPay(codeInput.getText()
                .toString()
                .trim(), payResult.msgContent.tradeNo), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                toast("支付成功");
                finish();
            }
        }, true);
    }

    public void getData() {
        RxHelper.toSubscribe(payApi.getBaofuPayData(tradeNo, busType), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // The response is cast to PayInformation, so getBaofuPayData has to emit that
                // type.
                PayInformation information = (PayInformation) o;
                setView(information);
            }
        }, true);
    }

    public void setView(PayInformation information) {
        // The amount goes through getTwoPoint before it fills the group_price format string.
        money.setText(String.format(getResources().getString(R.string.group_price),
            SysUtils.getTwoPoint(information.money)));
        orderNo.setText("订单号：" + information.orderNo);
        orderTime.setText("订单时间：" + DateHelper.formatDetailTimeData(information.orderTime));
        GlideHelper.getInstance().loadImage(this, information.bankImgUrl, bankIcon);
        // An empty card name leaves the text from the layout in place.
        if (!TextUtils.isEmpty(information.bankCardName)) {
            bankName.setText(information.bankCardName);
        }
        // maxMoney shows the card number after hideBankCard, and name joins the masked real name
        // with the masked ID number in parentheses.
        maxMoney.setText(SysUtils.hideBankCard(information.bankCardNo));
        name.setText(SysUtils.hideName(information.realName) + "(" + SysUtils.hideIdNo(information.idNo) + ")");
        phone.setText(information.userPhone);
    }
}
