/*
 * Loads the shop-sell account summary and shows the usable and frozen amounts and the account rule
 * as HTML. It also stores the total amount in Hawk. Any load failure hides the content and shows a
 * network error panel whose refresh button reloads. Clicks open the account detail page or the
 * withdraw screen, which receives the usable amount and one of two action types. A received
 * AccountRefreshEvent reloads the summary.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellAcountBean;
import com.calnelia.dcw.view.crowd.smalllandlords.page.SmallLandlordsRouter;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/shopsell/ShopAcountPayment")
public class ShopAcountPayment extends BaseNoLazyFragment {


    @BindView(R.id.tv_available_money)
    TextView mTvAvailableMoney;
    @BindView(R.id.tv_account_detail)
    TextView mTvAccountDetail;
    @BindView(R.id.tv_freeze_money)
    TextView mTvFreezeMoney;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_conversation_to_strict)
    TextView mTvConversationToStrict;
    @BindView(R.id.tv_account_description)
    TextView mTvAccountDescription;
    @BindView(R.id.network_error_container)
    View mNetWorkErrorContainer;
    @BindView(R.id.tv_net_title)
    TextView mTvNetTitle;
    @BindView(R.id.layout_content)
    View mLayoutContent;
    private CrowdLoader accountService;
    private ShopSellAcountBean accountBean;
    private String accountRule;
    /**
     * Holds 0.0 until a reply carries a usable amount. The withdraw and conversion screens receive
     * it either way.
     */
    private double usableAmount;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shop_account_payment;
    }


    /**
     * 初始化沉浸栏
     **/
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
        mToolbarTitle.setText("账户收款");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }


    @Override
    protected void initData() {
        super.initData();
        loadAccount();
    }

    /**
     * The loader is created on first use and reused. Every error callback shows the same network
     * error panel.
     */
    private void loadAccount() {
        if (null == accountService) {
            accountService = new CrowdLoader();
        }

        RxHelper.toSubscribe(accountService.getShopSellAccount(), new LoadingSubscriber(getContext()) {
            @Override
            protected void onNetError(String message) {
                showNetError();
            }

            @Override
            protected void _onNext(Object t) {
                // Shown state is reset before binding, so a successful retry after a failure
                // brings the content back.
                mNetWorkErrorContainer.setVisibility(View.GONE);
                mLayoutContent.setVisibility(View.VISIBLE);
                bindAccount(t);
            }

            @Override
            protected void _onErrorNew(String msg) {
                showNetError();
            }

            @Override
            protected void _onError(String message, String messageCode) {
                showNetError();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                showNetError();
            }
        }, true);

    }

    private void bindAccount(Object data) {

        if (null != data && data instanceof ShopSellAcountBean) {
            accountBean = (ShopSellAcountBean) data;
            // A null amount leaves the previous text in place. Amounts are joined with the yen
            // sign by string concatenation, so 12.5 shows as "¥12.5".
            if (null != accountBean.usableAmount) {
                usableAmount = accountBean.usableAmount;
                mTvAvailableMoney.setText("¥" + usableAmount);
            }
            if (null != accountBean.frozenAmount) {
                mTvFreezeMoney.setText("¥" + accountBean.frozenAmount);
            }
            accountRule = accountBean.accountRule;
            mTvAccountDescription.setText(Html.fromHtml(accountBean.accountRule));

            // Stored under this key for reading elsewhere. It is written on each successful load,
            // even when totalAmount is null.
            Hawk.put("shop_sell_acount_total", accountBean.totalAmount);
        }
    }


    private void showNetError() {
        mTvNetTitle.setText("手机网络波动");
        mNetWorkErrorContainer.setVisibility(View.VISIBLE);
        mLayoutContent.setVisibility(View.GONE);
    }

    @OnClick({R.id.refresh, R.id.tv_account_detail, R.id.tv_withdraw, R.id.tv_conversation_to_strict})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                // Retry goes through initData, which runs the base setup again before reloading.
                initData();
                break;
            case R.id.tv_account_detail:
                SmallLandlordsRouter.openShopAccountDetail();
                break;
            case R.id.tv_withdraw:
                // Both buttons open the same withdraw screen. They differ only in action_type:
                // cloudBuyToCard here, cloudBuyToShop for the conversion button.
                ARouter.getInstance().build("/me/captial/WithdrawActivity")
                        .withString("source_from","from_shop_sell")
                        .withString("action_type","cloudBuyToCard")
                        .withDouble("shop_sell_usableAmount", usableAmount).navigation();

                break;
            case R.id.tv_conversation_to_strict:
                ARouter.getInstance().build("/me/captial/WithdrawActivity")
                        .withString("source_from","from_shop_sell")
                        .withString("action_type","cloudBuyToShop")
                        .withDouble("shop_sell_usableAmount", usableAmount).navigation();
                break;
        }
    }

    /**
     * Runs on the main thread. Any non-null event triggers a fresh load of the summary.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shoSellAccountRefresh(EventMessages.AccountRefreshEvent event) {
        if (null != event) {
            loadAccount();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
