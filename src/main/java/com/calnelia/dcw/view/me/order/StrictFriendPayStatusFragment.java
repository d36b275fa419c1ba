/*
 * Shows the result screen for a pay-for-a-friend order. In initView it reads a serialized
 * StrictFriendsPayBean from the "BEAN" argument and fills in the status text, icon and
 * description, then the amount, order number, creation time and payment method. In onCreate,
 * ARouter injection fills the @Autowired payStatus field. Leaving the screen, by the toolbar arrow
 * or by onBackPressed, sets result code 4444 on the host activity and finishes it.
 */
package com.calnelia.dcw.view.me.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.strict.StrictFriendsPayBean;
import com.calnelia.framework.utils.DateHelper;

@Route(path = "/view/order/StrictFriendPayStatusFragment")
public class StrictFriendPayStatusFragment extends BaseNoLazyFragment {

    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.tv_pay_desc)
    TextView mTvPayDesc;
    @BindView(R.id.tv_real_money)
    TextView mTvRealMoney;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.iv_pay_status)
    ImageView mIvPayStatus;
    @Autowired(name = "PAY_STATUS")
    String payStatus;
    StrictFriendsPayBean payBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the @Autowired payStatus field from the "PAY_STATUS" value passed at
        // routing time.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // If the key is missing, the value is null, or payStatus is empty, nothing is filled and
        // the views keep their layout defaults. The isEmpty check also keeps a null status out of
        // the string switch below, which would throw.
        if (getArguments() != null && getArguments().containsKey("BEAN")) {
            if (getArguments().getSerializable("BEAN") != null) {
                payBean = (StrictFriendsPayBean) getArguments().getSerializable("BEAN");
                if (!TextUtils.isEmpty(payBean.payStatus)) {
                    showPayStatus(payBean);
                }
            }
        }
    }

    private void showPayStatus(StrictFriendsPayBean bean) {
        // A status other than the four listed leaves the status text, icon and description
        // unchanged, but the amount, order number, time and payment method are still filled.
        switch (bean.payStatus) {
            case "PAY_SUCCESS":
            case "SUCCESS_DELETE":
                mTvPayStatus.setText("支付成功");
                mIvPayStatus.setImageResource(R.mipmap.ic_strict_friendpay_success);
                mTvPayDesc.setText("感謝您的购买!");
                break;
            case "CLOSE":
            case "CLOSE_DELETE":
                mTvPayStatus.setText("支付失败");
                mIvPayStatus.setImageResource(R.mipmap.ic_strict_friendpay_defeat);
                mTvPayDesc.setText("订单超过有效期!");
                break;
        }
        // realAmount is appended after the currency sign in its plain string form, with no
        // formatting.
        mTvRealMoney.setText("¥" + bean.realAmount);
        mTvOrderNum.setText(bean.orderNo);
        // Reads the payBean field instead of the bean parameter; these are the same object when
        // called from initView.
        if (!TextUtils.isEmpty(payBean.orderTime)) {
            //判断时间是否为纯数字
            boolean isNumber = DateHelper.isNumeric2(payBean.orderTime);
            // A digits-only string is parsed as a number and formatted by DateHelper; any other
            // non-empty string is shown exactly as received.
            if (isNumber) {
                long orderTime = Long.valueOf(payBean.orderTime);
                mTvCreateTime.setText(DateHelper.formatRealTime2Data(orderTime));
            } else {
                mTvCreateTime.setText(payBean.orderTime);
            }
        }
        // The payment label is set last; an unknown type leaves tv_pay_way as it was.
        showPayWay(bean.payType);
    }

    /**
     * 获取付款方式的显示------（支付方式：calneLiaPay 账户余额、baofu  宝付支付、weixin 微信支付、alipay 支付宝、foodStamps DC粮票）
     */
    public void showPayWay(String payWay) {
        // The constant is on the left of each equals, so a null payWay matches no branch and
        // leaves the text unchanged. "weixin" and "weixinH5" produce the same label.
        if ("calneLiaPay".equals(payWay)) {
            mTvPayWay.setText("付款方式：账户余额");
        } else if ("baofu".equals(payWay)) {
            mTvPayWay.setText("付款方式：宝付支付");
        } else if ("weixin".equals(payWay)) {
            mTvPayWay.setText("付款方式：微信支付");
        } else if ("alipay".equals(payWay)) {
            mTvPayWay.setText("付款方式：支付宝");
        } else if ("foodStamps".equals(payWay)) {
            mTvPayWay.setText("付款方式：DC粮票");
        } else if ("memberPay".equals(payWay)) {
            mTvPayWay.setText("付款方式：会员支付");
        } else if ("weixinH5".equals(payWay)) {
            mTvPayWay.setText("付款方式：微信支付");
        } else if ("calneLiaPay_alipay".equals(payWay)) {
            mTvPayWay.setText("付款方式：组合支付(支付宝+余额)");
        } else if ("calneLiaPay_weixinMini".equals(payWay)) {
            mTvPayWay.setText("付款方式：组合支付(微信+余额)");
        } else if ("weixinPayFor".equals(payWay)) {
            mTvPayWay.setText("付款方式：微信代付");
        } else if ("smsPay".equals(payWay)) {
            mTvPayWay.setText("付款方式：短信验证码支付");
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText("微信代付");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow goes through the same exit path as the back button, so both
                // return the same result code.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The caller receives result code 4444 however the screen is left.
        mActivity.setResult(4444);
        mActivity.finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_friend_pay_status;
    }
}
