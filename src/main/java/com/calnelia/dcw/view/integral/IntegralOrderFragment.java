/*
 * Runs the confirm-and-pay screen for a points order. initView creates an OrderPresenterImpl with
 * this fragment as its view and sets up the pay-type list, and initData asks the presenter to load
 * the order. The presenter then calls the OrderView methods below; these fill the views and also
 * record state: quantity, unit price, whether an address is needed and whether a pay type must be
 * chosen. The confirm button reads that state to call presenter.pay. The address choice and the
 * account password come back through onActivityResult, and Alipay and WeChat outcomes arrive as
 * EventBus events.
 */
package com.calnelia.dcw.view.integral;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.pay.alipay.TradePayHelper;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分版 确认兑换  支付
 */

@Route(path = "/integral/IntegralOrderFragment")
public class IntegralOrderFragment extends BaseNoLazyFragment implements OrderContract.OrderView {

    private static final String TAG = "FMIntegralOrder";
    @BindView(R.id.people_name)
    TextView mPeopleName;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.choose_address)
    TextView mChooseAddress;
    @BindView(R.id.information_container)
    LinearLayout mInformationContainer;
    @BindView(R.id.address_container)
    LinearLayout mAddressContainer;
    @BindView(R.id.more_address)
    ImageView mMoreAddress;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.integral)
    TextView mIntegral;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.pay_type)
    TextView mPayType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.use_integral)
    TextView mUserIntegral;
    @BindView(R.id.sum)
    TextView mSum;
    @BindView(R.id.confirm)
    TextView mConfirm;

    /**
     * Lists the available pay types; onClick reads its checked entry when paying.
     */
    private IntegralPayAdapter payAdapter;
    private OrderContract.OrderPresenter presenter;
    /**
     * initData skips loading while this is -1; because getInt returns 0 for a missing key,
     * initView always replaces it with either the argument or 0.
     */
    private int orderId = -1;
    /**
     * Stays -1 until an address is chosen or showCount sets it; onClick treats -1 as no address
     * chosen and blocks payment.
     */
    private int addressId = -1;

    /**
     * Both flags start true and are changed only by presenter callbacks: setNumEditable sets
     * noAddressRequired, and showPayTypes clears payTypeRequired when the list is empty.
     */
    private boolean noAddressRequired = true;
    private boolean payTypeRequired = true;

    /**
     * Set by payByAccount and read when the password screen returns, to submit the signed order.
     */
    private String payOrderNo;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_intrgral_order;
    }

    @Override
    protected void initView() {
        // The presenter gets this fragment as its view, so its callbacks drive the setters below.
        presenter = new OrderPresenterImpl(this);
        orderId = getArguments().getInt("id");
        payAdapter = new IntegralPayAdapter(getActivity());

        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(payAdapter);
        presenter.initData();
    }

    @Override
    protected void initData() {
        super.initData();
        if (orderId != -1) {
            presenter.changeNum(orderId);
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @OnClick({R.id.information_container, R.id.confirm, R.id.choose_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.information_container:
            case R.id.choose_address:
                // Both the filled address block and the empty-address prompt open the address
                // chooser with request code 104, whose result is handled in onActivityResult.
                ARouter.getInstance()
                    .build("/me/address/ChooseAddressActivity")
                    .navigation(getActivity(), 104);
                break;
            case R.id.confirm:
                // With no address required, the address id sent is -1 and the checked pay type is
                // sent, or empty when none is checked.
                // Quantity falls back to "0" while setNum has not run.
                if (noAddressRequired) {
                    String checkedPayType = payAdapter.getCheckedPayType();
                    presenter.pay(orderId,
                        TextUtils.isEmpty(quantity) ? "0" : quantity,
                        -1,//如果无需选择地址，地址id传-1
                        TextUtils.isEmpty(checkedPayType) ? "" : checkedPayType);
                    return;
                }
                // When an address is required it must be chosen first; after that, the pay type is
                // sent empty if no pay types were offered, and otherwise one must be checked.
                if (addressId != -1) {
                    if (!payTypeRequired) {
                        presenter.pay(orderId, TextUtils.isEmpty(quantity) ? "0" : quantity,
                            addressId,
                            "");
                    } else {
                        // Only null counts as no selection in this branch.
                        if (payAdapter.getCheckedPayType() == null) {
                            toast("请选择支付方式");
                            return;
                        }
                        presenter.pay(orderId, TextUtils.isEmpty(quantity) ? "0" : quantity,
                            addressId,
                            payAdapter.getCheckedPayType());
                    }
                } else {
                    toast("请选择收货地址");
                }
                break;
        }
    }

    /**
     * unitPrice is filled by setPrice, and quantity by setNum.
     */
    private String unitPrice;
    private String quantity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address comes back with request 104 and result 11. Name, phone and address replace
        // the shown text only when they are non-empty, and addressId falls back to -1 when the
        // extra is missing, which keeps confirm blocked.
        if (resultCode == 11
            && requestCode == 104) {
            if (data == null) return;
            mInformationContainer.setVisibility(View.VISIBLE);
            mChooseAddress.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getStringExtra("addressName"))) {
                mPeopleName.setText(data.getStringExtra("addressName"));
            }
            if (!TextUtils.isEmpty(data.getStringExtra("addressPhone"))) {
                mPhoneNum.setText(data.getStringExtra("addressPhone"));
            }
            if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                mAddress.setText(data.getStringExtra("address"));
            }
            addressId = data.getIntExtra("addressId", -1);
        }
        // The password comes back for an account payment; the order is submitted only when both
        // the password and the order number saved by payByAccount are non-empty.
        if (requestCode == 1006 && resultCode
            == InputPayActivity.COMPILE_PWD) {
            if (data == null) return;
            String pwd = data.getStringExtra("password");
            if (!TextUtils.isEmpty(pwd)) {
                if (!TextUtils.isEmpty(payOrderNo)) {
                    presenter.submitSignedOrder(payOrderNo, pwd);
                }
            }
        }
    }

    @Override
    public void setUserName(String userName) {
        mPeopleName.setText(userName);
    }

    @Override
    public void setPhone(String phone) {
        mPhoneNum.setText(phone);
    }

    @Override
    public void setAddress(String address) {
        mAddress.setText(address);
    }

    @Override
    public void showRemainingCount(int num) {
    }

    /**
     * Switches between the filled address block and the choose-address prompt; only one of them is
     * visible at a time.
     */
    @Override
    public void setAddressEmpty(boolean empty) {
        if (empty) {
            mInformationContainer.setVisibility(View.GONE);
            mChooseAddress.setVisibility(View.VISIBLE);
        } else {
            mInformationContainer.setVisibility(View.VISIBLE);
            mChooseAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGiftName(String giftName) {
        mName.setText(giftName);
    }

    @Override
    public void setGiftImage(String imgPath) {
        GlideHelper.getInstance().loadImage(this, imgPath, mImage, R.drawable.bg_crowd);
    }

    @Override
    public void setIntegral(String integral) {
        mIntegral.setText(integral + "积分");
    }

    @Override
    public void setPrice(String price) {
        unitPrice = price;
        // The price must be numeric text, because Float.valueOf throws on anything else. A zero
        // value hides the money line instead of showing +0元.
        if (Float.valueOf(price).floatValue() == 0.0f) {
            mMoney.setVisibility(View.GONE);
        } else {
            mMoney.setText("+" + price + "元");
        }
    }

    @Override
    public void setNum(String num) {
        quantity = num;
        mNum.setText("数量:" + num);
    }

    @Override
    public void setUsableIntegral(String usableIntegral) {
        // A null value shows "0" without the unit; any other value is followed by 积分.
        mUserIntegral.setText("可用积分: " + (usableIntegral == null ? "0" : usableIntegral + "积分"));
    }

    /**
     * The count received here is stored as the address id, so any value other than -1 lets confirm
     * proceed past the address check.
     */
    @Override
    public void showCount(int count) {
        addressId = count;
    }

    @Override
    public void setTradeNum(String tradeNum) {
    }

    @Override
    public void showPayTypes(List<IntegralOrder.PayTypeListBean> beans) {
        payAdapter.setNewData(beans);
        // An empty list means there is no pay type to choose: payTypeRequired is cleared and the
        // pay-type label is hidden.
        if (beans.size() <= 0) {
            payTypeRequired = false;
            mPayType.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIntegralAndPrice(String integral, String price) {
        // For example, integral "200" with price "0" shows 200积分, and with price "3.5" shows
        // 200积分+3.5元; a non-numeric price throws.
        if (Float.valueOf(price).floatValue() == 0.0f) {
            mSum.setText(integral + "积分");
        } else {
            mSum.setText(integral + "积分" + "+" + price + "元");
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    @Override
    public void showPaySuccess(String msg) {
        toast(msg);
    }

    @Override
    public void finishPage() {
        // Opens the success page in the single-fragment host, then closes this screen's activity
        // so back navigation skips the order.
        ARouter.getInstance()
            .build("/core/SingleFragmentActivity")
            .withString("FRAGMENT_NAME", "/integral/IntegralSuccessFragment")
            .navigation();
        getActivity().finish();
    }

    @Override
    public void showPayError(String msg) {
        toast(msg);
    }

    @Override
    public void setNumEditable(boolean editable) {
        // An editable quantity is taken to mean that no delivery address is needed: the address
        // block is hidden and confirm skips the address check.
        if (editable) {
            mAddressContainer.setVisibility(View.GONE);
            noAddressRequired = true;
        } else {
            noAddressRequired = false;
        }
    }

    @Override
    public void payByZhifubao(String orderInfo) {
        // The Alipay result comes back as an AliPayResultEvent, which the AliPay handler below
        // processes.
        TradePayHelper.getInstance(getActivity()).pay(null, orderInfo);
    }

    @Override
    public void payByAccount(String orderNo) {
        // The order number is saved before the password screen opens with request code 1006,
        // because the submission happens later in onActivityResult.
        payOrderNo = orderNo;
        ARouter.getInstance()
            .build("/me/captial/InputPayActivity")
            .navigation(getActivity(), 1006);
    }

    /**
     * This callback and the next two open the success page directly, without finishing the
     * activity as finishPage does.
     */
    @Override
    public void payByWeixin(String orderInfo) {
        ARouter.getInstance()
            .build("/core/SingleFragmentActivity")
            .withString("FRAGMENT_NAME", "/integral/IntegralSuccessFragment")
            .navigation();
    }

    @Override
    public void payByBaofu(String orderInfo) {
        ARouter.getInstance()
            .build("/core/SingleFragmentActivity")
            .withString("FRAGMENT_NAME", "/integral/IntegralSuccessFragment")
            .navigation();
    }

    @Override
    public void dismissLoading() {
        ARouter.getInstance()
            .build("/core/SingleFragmentActivity")
            .withString("FRAGMENT_NAME", "/integral/IntegralSuccessFragment")
            .navigation();
    }

    /**
     * Runs on the main thread. Status "9000" opens the success page, "6001" shows the cancelled
     * toast, and any other value shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent event) {
        if (event.resultStatus.equals("9000")) {

            ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/integral/IntegralSuccessFragment")
                .navigation();
        } else if (event.resultStatus.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }
    }

    /**
     * "Success" and "Cancel" are matched exactly. For any other status the event's own message is
     * shown when it is non-empty; otherwise a generic failure toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinMiNi(EventMessages.PayResult2 event) {
        if (event.status.equals("Success")) {
            ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/integral/IntegralSuccessFragment")
                .navigation();
        } else if (event.status.equals("Cancel")) {
            toast("已取消支付");
        } else {
            if (!TextUtils.isEmpty(event.message)) {
                toast(event.message);
            } else {
                toast("支付失败");
            }
        }
    }
}
