/*
 * Runs the order-confirmation screen for a fresh-goods order: it reads the main order id from the
 * intent, creates the presenter, and asks it for the delivery gate and the delivery info. Either
 * load can finish first, so each stores its data and posts a DeliveryInfoEvent, and the
 * shortfall-to-minimum hint is computed only once both are present. The gate result builds two
 * tabs, home delivery and store pickup, and the pay button reads the selected tab's fragment for
 * address and pay type, then sends it to one of two presenter paths. Payment ends through
 * PaySuccess, onActivityResult, payComplete or an Alipay event; the success paths open the order
 * list and finish.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.DeliveryInfoBean;
import com.calnelia.dcw.bean.fresh.FreshDeliveryGateBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter calls back through View2, and page changes are observed so the starting-price
 * hints can be hidden on the pickup tab.
 */
public class FreshConfirmOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CartOrderContract.View2 {
    /**
     * Pay-type keys are compared with the value from each fragment's payAdapter and passed
     * unchanged to the presenter and routes.
     */
    public static final String FOODSTAMP = "foodStamps";
    public static final String RONGBAO = "baofu";
    public static final String SI_XUN = "memberPay";
    public static final String WEIXIN = "weixin";
    public static final String YUE = "calneLiaPay";
    public static final String ZHIFUBAO = "alipay";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_starting_price)
    TextView tvStartingPrice;
    @BindView(R.id.tv_gap_price)
    TextView tvGapPrice;
    /**
     * The list order must match tabTitles and the tab positions, because submitPayment indexes it
     * with the selected tab position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"送货上门", "门店自取"};
    private TabFragmentAdapter3 pagerAdapter;
    protected CartOrderPresenter presenter;

    /**
     * This stays null if the intent has no "mainOrderId" extra, and is then passed as-is to every
     * presenter call.
     */
    protected String mainOrderId;
    private final String TAG = FreshConfirmOrderActivity.class.getSimpleName();
    private String addressId;
    private String storeId;
    /**
     * Set only by loadSuccess; it stays null until the gate arrives, which receiveOrderSuccess
     * checks before it computes anything.
     */
    protected FreshDeliveryGateBean deliveryGate;


    @Override
    protected int setLayoutId() {
        return R.layout.ac_fresh_confirm_order;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2F).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("确认订单");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }


    private void onNavigationClick(View view) {
        onBackPressed();
    }


    @Override
    protected void initView() {
        super.initView();
        // Extras are read and the presenter is created here, because initData uses both presenter
        // and mainOrderId.
        readIntentExtras();
        initPresenter();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("mainOrderId")) {
            mainOrderId = intent.getStringExtra("mainOrderId");
        }
    }

    /**
     * Repeated loads call this again, so the list is cleared to avoid duplicate pages; the adapter
     * is built once and holds this same list, so it shows the new fragments.
     */
    private void setupViewPager() {
        Bundle args = new Bundle();
        // Both fragments receive the same Bundle instance, which carries the gate bean under
        // "data".
        args.putSerializable("data", deliveryGate);
        if (fragments != null) {
            fragments.clear();
        }
        FreshDeliveryHomeFragment freshDeliveryHomeFragment = new FreshDeliveryHomeFragment();
        freshDeliveryHomeFragment.setArguments(args);
        fragments.add(freshDeliveryHomeFragment);
        FreshShopHelpFragment deliveryFragment = new FreshShopHelpFragment();
        deliveryFragment.setArguments(args);
        fragments.add(deliveryFragment);
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter3(getSupportFragmentManager(), fragments, Arrays.asList(tabTitles));
        }
        // The limit equals the page count (2), so neither page is destroyed when the user switches
        // tabs, and its address and pay-type selections stay readable.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new CartOrderPresenter(this);
        }
    }

    @Override
    public void loadSuccess(FreshDeliveryGateBean deliveryGate) {
        // The pager is built even when the confirm DTO is null; only the total price and the gap
        // event are skipped in that case.
        this.deliveryGate = deliveryGate;
        setupViewPager();
        if (this.deliveryGate.getFreshOrderConfirmDTO() == null) return;
        tvTotalPrice.setText("¥" + this.deliveryGate.getFreshOrderConfirmDTO().getTotal());
        // Posting here lets receiveOrderSuccess fill in the gap hint if the delivery info has
        // already arrived.
        EventBus2.post(new EventMessages.DeliveryInfoEvent());
    }


    @Override
    public void loadFailure() {
        // Without the gate there are no tabs to pay from, so the screen closes.
        finish();
    }


    @Override
    public void confirmOrderFailure() {

    }


    @Override
    public void getCartTotalPriceSuccess(FreshTotalPriceBean responseBody) {

    }


    @Override
    public void bindPhone() {

    }


    @Override
    public void dispatchTradeInfo(PayTradeNo tradeNo) {

    }

    /**
     * Member pay opens the SMS screen with request 1024, which is handled on RESULT_OK. Every
     * other type opens password entry with request 1006, whose result returns the password and
     * payType.
     */
    @Override
    public void PaySuccess(String tradeNo, String payType) {
        if (payType.equals(SI_XUN)) {
            ARouter.getInstance().build("/fresh/cart/order/FreshMemoryPaySmsActivity")
                    .withString("tradeNo", tradeNo)
                    .withString("type", "FRESH_ORDER_SIXUN")
                    .withString("payType", payType)
                    .navigation(this, 1024);
            return;
        }
        ARouter.getInstance()
                .build("/me/captial/InputPayActivity")
                .withString("payType", payType)
                .navigation(getActivity(), 1006);
    }

    /**
     * Shown when no transaction password is set; confirming opens card verification with hasPwd
     * false.
     */
    @Override
    public void showDealDialog() {
        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(getActivity());
        dialogHelper.show("设置交易密码", "未设置交易密码，是否要去设置",
                "去设置", "取消");
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialogHelper.dismiss();
            }


            @Override
            public void onConfirmClick() {
                dialogHelper.dismiss();
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false)
                        .navigation();
            }
        });
    }


    @Override
    public void payComplete() {
        // Opens the order list and posts CartChangedEvent before finishing, so cart views can
        // refresh.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/FreshMyOrderFragment")
                .navigation();
        EventBus2.post(new EventMessages.CartChangedEvent());
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getDeliveryInfoSuccess(DeliveryInfoBean response) {
        // A null response leaves startingPrice at -1, so the gap hint never appears.
        if (response == null) {
            return;
        }
        deliveryInfo = response;
        Spanned spannedText = Html.fromHtml("起送金额为¥<font color='#FF0000'>" + response.getStartingPrice() + "</font>");
        tvStartingPrice.setText(spannedText);
        // Double.valueOf throws NumberFormatException on a non-numeric string; "29.9" becomes
        // 29.9, which replaces the -1 "not loaded" value.
        startingPrice = Double.valueOf(response.getStartingPrice());
        EventBus2.post(new EventMessages.DeliveryInfoEvent());
    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests are sent one after the other, and their callbacks may return in either
        // order.
        presenter.loadDeliveryGate(mainOrderId);
        presenter.loadDeliveryInfo();
    }


    @OnClick({R.id.tv_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account:
                submitPayment();
                break;
        }
    }

    /**
     * Nothing happens before the gate has loaded, because the fragment list is empty until then.
     */
    private void submitPayment() {
        if (fragments.isEmpty()) {
            return;
        }
        // This relies on the tab position matching the index in fragments (0 is delivery, 1 is
        // pickup).
        Fragment fragment = fragments.get(tabLayout.getSelectedTabPosition());
        if (fragment instanceof FreshDeliveryHomeFragment) {
            FreshDeliveryHomeFragment fragment1 = (FreshDeliveryHomeFragment) fragment;
            String addressId = fragment1.addressId;
            if (TextUtils.isEmpty(addressId)) {
                toast("请选择收货地址");
                return;
            }
            String payType = fragment1.payAdapter.getCheckedPayType();
            if (TextUtils.isEmpty(payType)) {
                toast("请选择一种支付方式");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("payType", payType);
                object.put("addressId", addressId);
                object.put("orderId", mainOrderId);
                object.put("receiveType", "DELIVERY");
                object.put("storeId", storeId);
                // For delivery, balance and food stamps go through the password check before
                // payment; member pay and Alipay request payment directly.
                if (payType.equals(YUE) || FOODSTAMP.equals(payType)) {
                    presenter.checkPasswordThenPay(
                            payType, addressId, mainOrderId, "DELIVERY", storeId);
                } else if (payType.equals(SI_XUN)) {
                    presenter.requestPayment(payType,
                            addressId, mainOrderId, "DELIVERY", storeId);
                } else if (payType.equals(ZHIFUBAO)) {
                    presenter.requestPayment(payType,
                            addressId, mainOrderId, "DELIVERY", storeId);
                } else if (TextUtils.equals(payType, WEIXIN)) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            FreshShopHelpFragment fragment1 = (FreshShopHelpFragment) fragment;
            // For pickup, this check uses only the text of the fragment's tvGoodsCount; the
            // address id actually sent is the activity's own addressId field.
            String addressId = fragment1.tvGoodsCount.getText().toString();
            if (TextUtils.isEmpty(addressId)) {
                toast("请选择收货地址");
                return;
            }
            String payType = fragment1.payAdapter.getCheckedPayType();
            if (TextUtils.isEmpty(payType)) {
                toast("请选择一种支付方式");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("payType", payType);
                object.put("addressId", this.addressId);
                object.put("orderId", mainOrderId);
                object.put("receiveType", "MENTION");
                object.put("storeId", fragment1.storeId + "");
                // Unlike delivery, member pay here also goes through the password check.
                if (payType.equals(YUE) || FOODSTAMP.equals(payType) || SI_XUN.equals(payType)) {
                    presenter.checkPasswordThenPay(
                            payType, this.addressId, mainOrderId, "MENTION", fragment1.storeId + "");
                } else if (payType.equals(ZHIFUBAO)) {
                    presenter.requestPayment(payType,
                            this.addressId, mainOrderId, "MENTION", fragment1.storeId + "");
                } else if (TextUtils.equals(payType, WEIXIN)) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password-entry result pays by balance only when payType is the balance key; other
        // types are ignored.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            if (data == null) {
                return;
            }
            String password = data.getStringExtra("password");
            String payType = data.getStringExtra("payType");
            if (YUE.equals(payType)) {
                presenter.payByBalance(mainOrderId, password);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1024) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/mine/FreshMyOrderFragment")
                    .navigation();
            EventBus2.post(new EventMessages.CartChangedEvent());
            finish();
        } else { // 我们有可能需要中转分发Activity结果到我们的Fragment中
            // Any other result is forwarded to every attached fragment and its child fragments, so
            // the fragments' own launches get their results.
            FragmentManager fm = getSupportFragmentManager();
            for (int i = 0; i < fm.getFragments().size(); i++) {
                Fragment frag = fm.getFragments().get(i);
                if (frag != null) {
                    dispatchActivityResult(frag, requestCode, resultCode, data);
                }
            }
        }

    }

    /**
     * Depth-first: the fragment handles the result before its children, recursing through any
     * nesting level.
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFrag : childFragments) {
                if (childFrag != null) {
                    dispatchActivityResult(childFrag, requestCode, resultCode, data);
                }
            }
        }
    }


    private boolean payInProgress = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent event) {
        payInProgress = true;
        // Result code "9000" is treated as success: it opens the order list, posts OrderPayEvent
        // on RxBus and finishes. "6001" shows the cancellation toast, and any other code shows the
        // failure toast.
        if (event.resultCode.equals("9000")) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/mine/FreshMyOrderFragment")
                    .navigation();
            RxBus.getDefault().post(new OrderPayEvent());
            finish();
        } else if (event.resultCode.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }
    }

    protected DeliveryInfoBean deliveryInfo;
    /**
     * -1 marks the price as not loaded yet; a real starting price of exactly -1 would be read the
     * same way.
     */
    private double startingPrice = -1;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOrderSuccess(EventMessages.DeliveryInfoEvent event) {

        // Both the gate total and the starting price are needed, and each load's event leads here,
        // so the check passes only after the second of them has arrived.
        if (deliveryGate == null || startingPrice == -1) {
            return;
        }
        try {
            // A positive result is shown as the amount still missing, and zero or less shows that
            // the minimum is reached. A null confirm DTO throws here, the exception is swallowed,
            // and the hint stays as it was.
            double diffPrice = DFUtils.reduce(startingPrice, deliveryGate.getFreshOrderConfirmDTO().getTotal());
            if (diffPrice > 0) {
                Spanned spannedText = Html.fromHtml("目前还差<font color='#FF0000'>"
                        + ((diffPrice > 0) ? (diffPrice + "") : 0) + "</font>元起送");
                tvGapPrice.setText(spannedText);
            } else {
                tvGapPrice.setText("已达到起送金额");
            }
        } catch (Exception e) {

        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // With two pages, position 1 (store pickup) hides the starting-price and gap hints, and
        // position 0 shows them.
        tvStartingPrice.setVisibility(position == fragments.size() - 1 ? View.GONE : View.VISIBLE);
        tvGapPrice.setVisibility(position == fragments.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
