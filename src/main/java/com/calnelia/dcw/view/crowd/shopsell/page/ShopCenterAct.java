/*
 * Shows a shop center screen whose main figure is the shop sell account total. initData requests
 * the total through CrowdLoader, shows it prefixed with "¥" and caches it in Hawk under
 * "shop_sell_acount_total". Each overridden error callback shows a toast and falls back to that
 * cached value. A non-null AccountRefreshEvent delivered on the main thread repeats the request.
 * Clicks on five row layouts open other screens through ARouter: a single-fragment host given a
 * fragment path, the pick-up record screen, or a web page whose address depends on the configured
 * server.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellAcountBean;
import com.calnelia.dcw.view.crowd.smalllandlords.page.SmallLandlordsRouter;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/shopsell/ShopCenterAct")
public class ShopCenterAct extends BaseActivity {

    /**
     * Created on the first loadAccount call and reused by refresh events.
     */
    private CrowdLoader service;

    /**
     * Written from a successful response or from the cached total when a request fails.
     */
    @BindView(R.id.tv_payment_account)
    TextView mTvPaymentAccount;
    @BindView(R.id.ll_payment_account)
    LinearLayout mLlPaymentAccount;
    @BindView(R.id.ll_sale_order)
    LinearLayout mLlSaleOrder;
    @BindView(R.id.ll_delivery_record)
    LinearLayout mLlDeliveryRecord;
    @BindView(R.id.tv_old_version)
    TextView mTvOldVersion;
    @BindView(R.id.tv_receive_gift)
    TextView mTvReceiveGift;
    @BindView(R.id.ll_receive_gift)
    LinearLayout mLlReceiveGift;
    @BindView(R.id.tv_transaction_desc)
    TextView mTvTransactionDesc;
    @BindView(R.id.ll_transaction_desc)
    LinearLayout mLlTransactionDesc;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_shop_center;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener((view) -> goBack(view));
        mToolbarTitle.setText("店铺中心");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        loadAccount();
    }

    private void loadAccount() {
        if (service == null) {
            service = new CrowdLoader();
        }
        // All four error callbacks are overridden to the same fallback, so whichever one
        // LoadingSubscriber invokes, the user gets the toast and the cached total.
        RxHelper.toSubscribe(service.getShopSellAccount(), new LoadingSubscriber<Object>(this) {
            @Override
            protected void _onNext(Object data) {
                showAccount(data);
            }

            @Override
            protected void _onErrorNew(String message) {
                showCachedAccount();
            }

            @Override
            protected void onNetError(String msg) {
                showCachedAccount();
            }

            @Override
            protected void _onError(String error, String errorCode) {
                showCachedAccount();
            }

            @Override
            protected void _onError(String error,String errorCode,boolean isShow) {
                showCachedAccount();
            }
        }, true);
    }


    private void showAccount(Object data) {
        // The instanceof check also rejects null; a response of any other type leaves both the
        // text and the cache unchanged.
        if (data != null && data instanceof ShopSellAcountBean) {
            ShopSellAcountBean bean = (ShopSellAcountBean) data;
            if (bean.totalAmount != null) {
                mTvPaymentAccount.setText("¥" + bean.totalAmount);
            }
            // Runs even when totalAmount is null, which is why showCachedAccount checks both that
            // the key exists and that its value is non-null.
            Hawk.put("shop_sell_acount_total", bean.totalAmount);
        }
    }

    // Falls back to the last cached total when the request fails
    private void showCachedAccount() {
        // The toast appears on every failure, even when a cached total can be shown.
        ToastUtils.showNormalShort(this, "网络异常，获取数据失败，请稍后重试！");
        // The key is absent until the first successful response, so the label keeps its layout
        // text until then.
        if (Hawk.contains("shop_sell_acount_total") && Hawk.get("shop_sell_acount_total") !=
                null) {
            mTvPaymentAccount.setText("¥" + Hawk.get("shop_sell_acount_total"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shoSellAccountRefresh(EventMessages.AccountRefreshEvent event) {
        if (event != null) {
            loadAccount();
        }
    }

    @OnClick({R.id.ll_payment_account, R.id.ll_sale_order, R.id.ll_delivery_record, R
              .id.ll_receive_gift, R.id.ll_transaction_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_payment_account:
                ARouter.getInstance()
                                  .build("/core/SingleFragmentActivity")
                                  .withString("FRAGMENT_NAME", "/shopsell/ShopAcountPayment")
                                  .navigation();
                break;
            case R.id.ll_sale_order:
                ARouter.getInstance()
                                  .build("/core/SingleFragmentActivity")
                                  .withString("FRAGMENT_NAME", "/shopsell/ShopSellOrderFragment")
                                  .navigation();
                break;
            case R.id.ll_delivery_record:
                // Opens the pick-up record screen, passing null as its argument.
                SmallLandlordsRouter.openPickUpRecord(null);
                break;
            case R.id.ll_receive_gift:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                                  .withString("FRAGMENT_NAME", "/crowd/selfsale/SmallLandlordGiftFragment")
                                  .navigation();
                break;
            case R.id.ll_transaction_desc:
                String tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
                // Production server opens the release H5 page, any other server the test H5 page
                if (AppConfig.HttpUrlConfig.server_url.contains("www.crowdshop.example")) {
                    // String.format here just joins the two strings, so the URL is the H5 base,
                    // then SMALL_LAND_TRADE_TRAIN, then "?tokenId=" with the stored token and
                    // "&model=1"; the test branch below builds the same URL from
                    // server_H5_test_url.
                    ARouter.getInstance().build("/core/WebActivity").withString("url",
                                                                         String.format("%s%s", AppConfig.HttpUrlConfig
                                                                                               .server_H5_url, AppConfig
                                                                                               .HttpUrlConfig.SMALL_LAND_TRADE_TRAIN) + "?tokenId=" + tokenId + "&model=1")
                                      .navigation();
                } else {
                    ARouter.getInstance().build("/core/WebActivity").withString("url",
                                                                         String.format("%s%s", AppConfig.HttpUrlConfig
                                                                                               .server_H5_test_url, AppConfig
                                                                                               .HttpUrlConfig.SMALL_LAND_TRADE_TRAIN) + "?tokenId=" + tokenId + "&model=1")
                                      .navigation();
                }
                break;
            // Only the five ids listed in @OnClick reach this method, so this branch does nothing.
            default:
                break;
        }
    }
}
