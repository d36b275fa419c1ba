/*
 * Shows an order confirmation screen with two tabs, express delivery and store pickup, and acts as
 * the view side of a ConfirmOrderContract presenter. initView reads the order id and the
 * "shareInfo" and "OrderStoreBean" extras, creates the presenter and builds the tab pages, and
 * initData then asks the presenter for the order and the pickup rules. Presenter callbacks store
 * the order, the store and the rules in fields and post EventBus2 events. Password-based payments
 * go through InputPayActivity under request code 1006 and come back through onActivityResult to
 * the presenter's pay methods, while Alipay results arrive as an event. Every successful payment
 * posts OrderCompleteEvent, opens either the group page (when shareInfo is set) or the order list,
 * and then finishes the activity.
 */
package com.calnelia.dcw.view.strict.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.AMapBaseActivity;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.view.crowd.project.detail.CrowdDetailActivity;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单页面2
 */
public class ConfirmOrderActivity2 extends AMapBaseActivity implements
        ConfirmOrderContract.ConfirmOrderView {

    private static final String TAG = "ConfirmOrderActivity2";
    /**
     * Pay-type keys. onActivityResult compares YUE, FOODSTAMP and SI_XUN with the payType extra
     * returned by InputPayActivity to choose balance, food-stamp or card payment.
     */
    public static final String SI_XUN = "memberPay";
    public static final String ZHIFUBAO = "alipay";
    public static final String YUE = "calneLiaPay";
    public static final String WEIXIN = "weixin";
    public static final String FOODSTAMP = "foodStamps";
    public static final String RONGBAO = "baofu";

    /**
     * Filled by ARouter.inject in initView from the "mainOrderId" intent extra. It stays null
     * until then, and it is passed to loadConfirmOrder and to every pay call.
     */
    @Autowired(name = "mainOrderId")
    public String mainOrderId;


    /**
     * Read from the "OrderStoreBean" serializable extra in initView. It is null when the extra is
     * absent.
     */
    OrderStoreBean orderStore;


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    /**
     * fragments and tabTitles are kept in the same order: index 0 is express delivery and index 1
     * is store pickup.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Sent unchanged to loadConfirmOrder. It is empty unless a subclass sets it before initData
     * runs.
     */
    protected String orderSource = "";

    @Override
    protected int setLayoutId() {
        return R.layout.ac_order_confirm;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)

                .init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarTitle.setText(R.string.confirm_order);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        // The extra toolbar icon opens the rule dialog, which shows nothing until queryRuleSuc has
        // delivered rules.
        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setImageResource(R.mipmap.ic_mark_grey);
        mToolbarImage2.setOnClickListener(this::onMarkClick);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onMarkClick(View view) {
        showRuleDialog();
    }

    @Override
    protected void initView() {
        super.initView();
        // This fills mainOrderId, so it has to run before anything reads that field, including
        // loadConfirmOrder in initData.
        ARouter.getInstance().inject(this);
        // shareInfo decides where a successful payment navigates. When the extra is absent it
        // stays null and the order list is opened instead.
        shareInfo = (SpellGroupShareInfoBean) getIntent().getSerializableExtra("shareInfo");
        orderStore = (OrderStoreBean) getIntent().getSerializableExtra("OrderStoreBean");
        // The presenter must exist before initData calls loadConfirmOrder on it.
        initPresenter();
        initFragments();

    }


    /**
     * 给ViewPager 设置适配器
     */
    private void initFragments() {
        // The fragment list is cleared and refilled with two new fragments on every call. Titles
        // are added and the adapter is built only while pagerAdapter is null, so a second call
        // neither duplicates the titles nor replaces the adapter.
        if (fragments != null) {
            fragments.clear();
        }
        ExpressDeliveryFragment expressDeliveryFragment = new ExpressDeliveryFragment();
        fragments.add(expressDeliveryFragment);
        StorePickingFragment storePickingFragment = new StorePickingFragment();
        fragments.add(storePickingFragment);
        if (pagerAdapter == null) {
            tabTitles.add("快递配送");
            tabTitles.add("门店自提");
            pagerAdapter = new TabFragmentAdapter3(getSupportFragmentManager(), fragments, tabTitles);
        }

        // With two pages, a limit of fragments.size() keeps both pages alive, so switching tabs
        // does not destroy either fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }



    //订阅支付宝支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent event) {
        // businessType is copied from the loaded order into shareInfo so that the group page
        // receives it. When the order has not loaded yet, shareInfo keeps its own value.
        if (shareInfo != null && confirmOrder != null) {
            shareInfo.businessType = confirmOrder.businessType;
        }
        // resultStatus must be non-null. "9000" is handled as success, "6001" shows the cancelled
        // toast, and any other value shows the failure toast.
        if (event.resultStatus.equals("9000")) {
            //订单状态变为交易成功触发此通知
            EventBus2.post(new EventMessages.OrderCompleteEvent());
            if (shareInfo != null) {
                ARouter.getInstance().build("/view/strict/group/MySpellGroupAct")
                        .withString("isNew", "1")
                        .withSerializable("shareInfo", shareInfo)
                        .navigation();
            } else {
                ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
            }
            // Closes the confirmation page once the next page has been started, so going back does
            // not return to an order that is already paid.
            finish();
        } else if (event.resultStatus.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }
    }

    /**
     * 初始化presenter相关
     */
    private void initPresenter() {
        // The presenter is created once, so a repeated initView keeps the same presenter and any
        // state it holds.
        if (presenter == null) {
            presenter = new ConfirmOrderPresenterImpl(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the injected mainOrderId and orderSource. The results come back through
        // queryOrderInfoSuccess, querySoreInfoSuc or userNoStoreInfo, and queryRuleSuc.
        presenter.loadConfirmOrder(mainOrderId, orderSource);
        presenter.loadPickupRules();

    }


    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void showDealDialog() {
        showSetPayPasswordDialog();
    }

    @Override
    public void showIsCard() {
        // The dialog cannot be dismissed by tapping outside it. Confirming marks
        // CrowdDetailActivity as not destroyed in ActivityManager and then opens the identity card
        // fragment with IS_DESTORY set to true.
        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(this);
        dialog.show("检测到您未实名认证", null, "去实名", "取消");
        dialog.setCancelableOnTouchOutside(false);
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ActivityManager.getInstance().setActivityIsDestroy(CrowdDetailActivity.class.getName(), false);
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment")
                        .withBoolean("IS_DESTORY", true)
                        .navigation();
            }
        });
    }

    @Override
    public void shengFuTongPaySuccess(String url) {
        // Hands the presenter's URL to the system browser, and the order page stays open.
        SysUtils.openBrowser(getActivity(), url);
    }

    /**
     * 跳转密码输入界面
     *
     * @param pays
     */
    @Override
    public void PaySuccess(String money, String pays) {
        // The money argument is not used. Request code 1006 is the code that onActivityResult
        // checks, and payType is sent so that InputPayActivity can hand it back with the password.
        ARouter.getInstance().build("/me/captial/InputPayActivity")
                .withString("payType", pays)
                .navigation(getActivity(), 1006);
    }

    @Override
    public void payComplete() {

        // Follows the same sequence as the Alipay success branch: post the completion event,
        // navigate according to shareInfo, then finish.
        EventBus2.post(new EventMessages.OrderCompleteEvent());

        if (shareInfo != null) {
            if (confirmOrder != null) {
                shareInfo.businessType = confirmOrder.businessType;
            }
            ARouter.getInstance().build("/view/strict/group/MySpellGroupAct")
                    .withString("isNew", "1")
                    .withSerializable("shareInfo", shareInfo)
                    .navigation();
        }
        else {
            ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
        }
        finish();
    }

    @Override
    public void toastMessage(String toast) {

    }

    @Override
    public void closeOrderSuccess() {

    }

    @Override
    public void confirmOrderFail() {

    }



    @Override
    public void setAddress(String name, String phoneNum, String Address, int addressId) {

    }

    @Override
    public void setAddressNot() {

    }

    @Override
    public void setShopInformation(List<ConfirmOrderShop> shops) {

    }

    @Override
    public void setCommodityPrice(String commodityPrice) {

    }

    @Override
    public void setFeightPrice(String feightPrice) {

    }

    @Override
    public void setSumPrice(String sumPrice) {

    }

    @Override
    public void setPayList(List<IntegralOrder.PayTypeListBean> list) {

    }

    @Override
    public void setPaylistOnlyAmount() {

    }

    @Override
    public void setCouponName(String couponName) {

    }

    @Override
    public void setCouponNameHide() {

    }

    @Override
    public void setCouponCount(String couponCount) {

    }

    @Override
    public void setTime(long time) {

    }

    @Override
    public void setStatus(String status) {

    }

    @Override
    public void setCreateTime(String time) {

    }

    @Override
    public void setGoodCount(String count) {

    }

    @Override
    public void setCouponPrice(String couponPrice) {

    }

    @Override
    public void setCouponId(int couponId) {

    }

    @Override
    public String getMoney() {
        return null;
    }

    @Override
    public void queryOrderInfoSuccess(ConfirmOrder order) {

        // The order is stored before the event is posted, so confirmOrder is already set when
        // OrderConfirmedEvent goes out. It also supplies businessType during later payment
        // navigation.
        confirmOrder = order;
        EventBus2.post(new EventMessages.OrderConfirmedEvent());

    }

    /**
     * 没有门店 信息
     */
    @Override
    public void userNoStoreInfo() {
        // No store is stored here. selectedStore keeps whatever value it had before, which is null
        // if nothing was loaded.
        EventBus2.post(new EventMessages.NoStoreInfoEvent());
    }

    /**
     * 加载 订单中的门店信息
     */
    @Override
    public void querySoreInfoSuc(OrderStoreBean bean) {

        // The store is stored before StoreInfoLoadedEvent is posted, so the field is already set
        // when the event goes out.
        selectedStore = bean;
        EventBus2.post(new EventMessages.StoreInfoLoadedEvent());
    }

    List<String> rules;

    @Override
    public void queryRuleSuc(List<String> stringList) {
        // Kept for showRuleDialog. A null or empty list means the mark icon shows no dialog.
        rules = stringList;
    }


    private TabFragmentAdapter3 pagerAdapter;

    /**
     * 移除门店自提界面
     */
    private void removeStorePickingFragment() {
        if (!confirmOrder.receiveTypeList.contains("MENTION")) {
            fragments.remove(fragments.size() - 1);
            tabTitles.remove(tabTitles.size() - 1);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    protected Long orderId;
    /**
     * Null until queryOrderInfoSuccess runs. Payment paths check it before reading businessType.
     */
    protected ConfirmOrder confirmOrder;
    protected int selectedTab;
    protected OrderStoreBean selectedStore;
    SpellGroupShareInfoBean shareInfo;
    /**
     * Set once by initPresenter, and must be non-null before initData and onActivityResult call
     * it.
     */
    protected ConfirmOrderContract.ConfirmOrderPresenter presenter;

    /**
     * 设置交易密码
     */
    private void showSetPayPasswordDialog() {
        // Reached through showDealDialog. Confirming opens the card verification fragment with
        // hasPwd set to false.
        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("设置交易密码", "未设置交易密码，是否要去设置", "去设置", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false)
                        .navigation();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Both conditions must hold. A request 1006 that returns any other result code falls into
        // the else branch and is forwarded to the fragments instead.
        if (resultCode == InputPayActivity.COMPILE_PWD && requestCode == 1006) {
            // 密码输入界面
            if (data == null) {
                // Without data there is no password or payType, so no payment is attempted.
                return;
            }
            String pass = data.getStringExtra("password");
            final String payType = data.getStringExtra("payType");
            // A payType that matches none of the three keys does nothing.
            if (YUE.equals(payType)) {
                presenter.payByBalance(mainOrderId, pass);

            } else if (FOODSTAMP.equals(payType)) {
                presenter.payByFoodStamps(mainOrderId, pass);

            } else if (SI_XUN.equals(payType)) {
                //会员支付
                presenter.payByCard(mainOrderId, pass);

            }
        } else {
            // All other results are forwarded to every attached fragment and to each fragment's
            // children.
            FragmentManager fragmentManager = getSupportFragmentManager();
            for (int fragIndex = 0; fragIndex < fragmentManager.getFragments().size(); fragIndex++) {
                Fragment fragment = fragmentManager.getFragments().get(fragIndex);
                // getFragments can hold null entries, and those entries are skipped.
                if (fragment == null)
                    continue;
                dispatchResultToFragment(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 遍历所有Fragment并把结果透传
     */
    private void dispatchResultToFragment(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Visits the fragments depth-first, delivering to the parent before its children. For
        // example, a fragment with one child delivers first to itself and then to that child.
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFrag : childFragments) {
                if (childFrag == null)
                    continue;
                dispatchResultToFragment(childFrag, requestCode, resultCode, data);
            }
        }
    }




    private void showRuleDialog() {
        // No dialog appears until the rules arrive from the presenter.
        if (rules == null || rules.size() == 0)
            return;
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < rules.size(); i++) {
            // Non-empty rules are concatenated with no separator. For example, ["a", "", "b"]
            // produces the message "ab".
            if (!TextUtils.isEmpty(rules.get(i))) {
                sb.append(rules.get(i));
            }
        }
        new AlertDialog.Builder(this)
                .setMessage(sb.toString())
                .setNegativeButton("确定",
                        (dialog, which) -> dismissDialog(dialog, which))
                .create().show();
    }

    /**
     * Closes the dialog when its only button is pressed. The null check skips the call when no
     * dialog is passed.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
