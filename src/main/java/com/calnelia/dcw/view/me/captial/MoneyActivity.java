/*
 * Shows a user's account balances on one screen. It fetches a single AccountDetail through
 * AccountLoader, writes its amounts into the header, summary and tab text views, and caches it in
 * accountDetail. Three tab handlers (showCrowdLayout, showSelectLayout, showCrowdAccount) later
 * re-read that cached object. The "dto" UserInfo extra decides whether the farmer-only crowd
 * account section appears. The Loading widget wraps the content: initData starts it, loadData ends
 * it in success or failure, and its refresh callback calls loadData again. Scrolling fades in the
 * title bar's background.
 */
package com.calnelia.dcw.view.me.captial;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.captial.AccountDetail;
import com.calnelia.dcw.bean.user.UserInfo;
import com.calnelia.dcw.widget.ScrollStateChangeView;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * ARouter opens this screen by this path; to show the farmer section, the caller must also put a
 * UserInfo under the extra "dto".
 */
@Route(path = "/me/account/MoneyActivity")
public class MoneyActivity extends BaseActivity {

    @BindView(R.id.all_money)
    TextView mAllMoney;
    @BindView(R.id.select_money)
    TextView mSelectMoney;
    @BindView(R.id.crowd_money)
    TextView mCrowdMoney;
    @BindView(R.id.all_earnings)
    TextView mAllEarning;
    @BindView(R.id.expenditure_all)
    TextView mAllExpenditure;
    @BindView(R.id.withdraw_money)
    TextView mWithDrawMoney;
    @BindView(R.id.buy_money)
    TextView mBuyMoney;
    @BindView(R.id.bottom_one)
    TextView mBottomOne;
    @BindView(R.id.bottom_two)
    TextView mBottomTwo;
    @BindView(R.id.bottom_three)
    TextView mBottomThree;
    @BindView(R.id.bottom_four)
    TextView mBottomFour;
    @BindView(R.id.crowd_one)
    TextView mCrowdOne;
    @BindView(R.id.other_one)
    TextView mOtherOne;
    @BindView(R.id.loading)
    Loading mLoading;
    @BindView(R.id.fm_content)
    FrameLayout mFmContent;
    @BindView(R.id.money_back)
    ImageView mMoneyBack;
    @BindView(R.id.bg_title)
    ImageView mBgTitle;
    @BindView(R.id.left)
    LinearLayout mLeft;
    @BindView(R.id.center)
    LinearLayout mCenter;
    @BindView(R.id.right)
    LinearLayout mRight;
    @BindView(R.id.bill)
    ImageView mBill;
    @BindView(R.id.scrollView)
    ScrollStateChangeView mScrollView;
    @BindView(R.id.title_bar)
    FrameLayout mTitleBar;
    @BindView(R.id.tab_four)
    TextView mTabFour;
    @BindView(R.id.tab_three)
    TextView mTabThree;
    @BindView(R.id.tab_one)
    TextView mTabOne;
    @BindView(R.id.ll_crowd_account)
    LinearLayout mLlCrowdAccount;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.crowd)
    LinearLayout mCrowd;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.select)
    LinearLayout mSelect;
    @BindView(R.id.imageView3)
    ImageView mImageView3;
    @BindView(R.id.select_earning)
    LinearLayout mSelectEarning;
    @BindView(R.id.imageView4)
    ImageView mImageView4;
    @BindView(R.id.crowd_earning)
    LinearLayout mCrowdEarning;
    @BindView(R.id.tab_one_title)
    TextView mTabOneTitle;
    @BindView(R.id.tab_one_container)
    LinearLayout mTabOneContainer;
    @BindView(R.id.tab_three_title)
    TextView mTabThreeTitle;
    @BindView(R.id.tab_three_container)
    LinearLayout mTabThreeContainer;
    @BindView(R.id.tab_four_container)
    LinearLayout mTabFourContainer;
    @BindView(R.id.tab_five_container)
    LinearLayout mTabFiveContainer;
    @BindView(R.id.tab_five)
    TextView mTabFive;
    @BindView(R.id.tv_crowd_amount)
    TextView mTvCrowdAmount;
    @BindView(R.id.view_frozen_amount)
    View mViewFrozenAmount;
    @BindView(R.id.view_useable_amount)
    View mViewUseableAmount;
    @BindView(R.id.view_sales_back)
    View mViewSalesBack;
    /**
     * Created in initView, and created again by loadData if still null, so the request never runs
     * on a null loader.
     */
    private AccountLoader repository;

    /**
     * Last successful response; the show* tab handlers read it without a null check.
     */
    private AccountDetail accountDetail;
    /**
     * Starts true and is never changed here, so every setData call also fills the crowd tab
     * values.
     */
    private boolean showTabValues =  true;
    UserInfo userInfo;
    /**
     * True only when the user's roleCodeList contains "FBC_FARMER"; it decides whether mRight is
     * hidden with INVISIBLE or removed with GONE.
     */
    private boolean isFarmer  = false;
    private int currentTab = 0;
    @Override
    protected void initView() {
        super.initView();
        // Without a "dto" extra, userInfo stays null and the screen takes the non-farmer layout.
        if (getIntent() != null && getIntent().getSerializableExtra("dto") != null) {
            userInfo = (UserInfo) getIntent().getSerializableExtra("dto");
        }
        repository = new AccountLoader();
        mScrollView.setOnStateChangeListener(new ScrollStateChangeView.OverScrollListener() {
            @Override
            public void onPositionChanged(int position) {
                // The title bar fades in over the first 200 pixels of scroll. For example,
                // position 100 gives alpha 100/200 = 0.5 on the purple background, and 250 gives
                // full alpha.
                if (position > 0 && position < 200) {
                    mTitleBar.setAlpha(position/200f);
                    mTitleBar.setBackgroundColor(Color.parseColor("#734BD8"));
                } else if (position >= 200) {
                    mTitleBar.setAlpha(1f);
                    mTitleBar.setBackgroundColor(Color.parseColor("#734BD8"));
                }else if (position <=0){
                    mTitleBar.setAlpha(1f);
                    mTitleBar.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        // The size() check is redundant with contains() but harmless; any list without the role
        // code, or a null list, gives a non-farmer.
        if (userInfo != null && userInfo.roleCodeList != null && userInfo.roleCodeList.size() > 0 && userInfo.roleCodeList.contains("FBC_FARMER")) {
            isFarmer = true;
            mLlCrowdAccount.setVisibility(View.VISIBLE);
            mRight.setVisibility(View.VISIBLE);
        }else {
            isFarmer = false;
        }
        // Initial state matches showCrowdLayout. Exactly one of mLeft, mCenter and mRight is
        // VISIBLE, marking the selected tab. The other indicators are INVISIBLE so they keep their
        // space, except mRight for non-farmers, which is GONE.
        mLeft.setVisibility(View.VISIBLE);
        mCenter.setVisibility(View.INVISIBLE);
        // This overrides the VISIBLE set a few lines above for farmers, so the farmer tab starts
        // unselected but still takes up room.
        mRight.setVisibility(isFarmer? View.INVISIBLE:View.GONE);
        mTabOneContainer.setVisibility(View.VISIBLE);
        mTabThreeContainer.setVisibility(View.VISIBLE);
        mTabFourContainer.setVisibility(View.VISIBLE);
        // Tab five and the sales-back view belong only to the farmer crowd account tab, so they
        // start hidden.
        mTabFiveContainer.setVisibility(View.GONE);
        mViewUseableAmount.setVisibility(View.VISIBLE);
        mViewFrozenAmount.setVisibility(View.VISIBLE);
        mViewSalesBack.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The content frame stays hidden until onLoadSuccess below reveals it. Until then, the
        // loading view covers the screen.
        mLoading.showLoading();
        mLoading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh from the loading widget repeats the whole request and, on success, the
                // whole setData pass.
                loadData();
            }


            @Override
            public void onLoadSuccess() {
                mFmContent.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });
        loadData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The base toolbar is turned off below: the page's own title bar (返回, 账单) goes below
        // the status bar.
        mImmersionBar.titleBar(mTitleBar)
                .init();
    }
    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_money_new;
    }

    /**
     * The three tab clicks only re-read the cached accountDetail; none of them starts a new
     * request.
     */
    @OnClick({R.id.bill, R.id.crowd, R.id.select, R.id.ll_crowd_account, R.id.money_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bill:
                ARouter.getInstance().build("/me/account/BillActivity").navigation();
                break;
            case R.id.crowd:
                showCrowdLayout();
                break;
            case R.id.select:
                showSelectLayout();
                break;
            case R.id.money_back:
                finish();
                break;
            case R.id.ll_crowd_account:
                showCrowdAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Farmer tab: only tab containers four and five are shown, and only the sales-back marker
     * view. Tab four, used for frozen amounts on the other tabs, is reused here for the farmer
     * freeze.
     */
    private void showCrowdAccount() {
        mLeft.setVisibility(View.INVISIBLE);
        mCenter.setVisibility(View.INVISIBLE);
        mRight.setVisibility(View.VISIBLE);
        mTabOneContainer.setVisibility(View.GONE);
        mTabThreeContainer.setVisibility(View.GONE);
        mTabFourContainer.setVisibility(View.VISIBLE);
        mTabFiveContainer.setVisibility(View.VISIBLE);
        Double farmerFreeze = 0D;
        if (accountDetail.fbcFarmerFreeze != null){
            farmerFreeze = accountDetail.fbcFarmerFreeze;
        }
        // Tab four always shows farmerFreeze, which is 0 when the freeze value is missing.
        mTabFour.setText(SysUtils.calculateProfit(farmerFreeze));
        // A missing sale-back value shows as 0 instead of keeping earlier text, unlike the other
        // tabs, which skip null fields.
        Double farmerSaleBack = 0D;
        if (accountDetail.fbcFarmerSaleBack != null){
            farmerSaleBack = accountDetail.fbcFarmerSaleBack;
        }
        mTabFive.setText(SysUtils.calculateProfit(farmerSaleBack));
        // Each tab shows a different set of marker views: crowd shows usable and frozen, select
        // shows only frozen, and crowd account shows only sales back.
        mViewUseableAmount.setVisibility(View.GONE);
        mViewFrozenAmount.setVisibility(View.GONE);
        mViewSalesBack.setVisibility(View.VISIBLE);

    }

    /**
     * Select tab: containers three and four hold the shop usable and frozen amounts. Tab one is
     * hidden because the shop side has no value for it here.
     */
    private void showSelectLayout() {
        mLeft.setVisibility(View.INVISIBLE);
        mCenter.setVisibility(View.VISIBLE);
        mRight.setVisibility(isFarmer? View.INVISIBLE:View.GONE);
        mTabOneContainer.setVisibility(View.GONE);
        mTabThreeContainer.setVisibility(View.VISIBLE);
        mTabFourContainer.setVisibility(View.VISIBLE);
        mTabFiveContainer.setVisibility(View.GONE);
        // A null shop field leaves the text the tab already had. For example, if shopFrozenAmount
        // is null after viewing the crowd tab, tab four still shows proFrozenAmount.
        if (accountDetail.shopUsableAmount != null) {
            mTabThree.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.shopUsableAmount.doubleValue())));
        }
        if (accountDetail.shopFrozenAmount != null) {
            mTabFour.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.shopFrozenAmount.doubleValue())));
        }
        mViewUseableAmount.setVisibility(View.GONE);
        mViewFrozenAmount.setVisibility(View.VISIBLE);
        mViewSalesBack.setVisibility(View.GONE);

    }

    /**
     * Crowd tab: the same three pro* values that setData writes, so returning to this tab restores
     * them after the other tabs overwrote tabs three and four.
     */
    private void showCrowdLayout() {
        mLeft.setVisibility(View.VISIBLE);
        mCenter.setVisibility(View.INVISIBLE);
        mRight.setVisibility(isFarmer? View.INVISIBLE:View.GONE);
        mTabOneContainer.setVisibility(View.VISIBLE);
        mTabThreeContainer.setVisibility(View.VISIBLE);
        mTabFourContainer.setVisibility(View.VISIBLE);
        mTabFiveContainer.setVisibility(View.GONE);
        if (accountDetail.proWaitPrincipal != null) {
            mTabOne.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.proWaitPrincipal.doubleValue())));
        }
        if (accountDetail.proUsableAmount != null) {
            mTabThree.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.proUsableAmount.doubleValue())));
        }
        if (accountDetail.proFrozenAmount != null) {
            mTabFour.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.proFrozenAmount.doubleValue())));
        }
        mViewUseableAmount.setVisibility(View.VISIBLE);
        mViewFrozenAmount.setVisibility(View.VISIBLE);
        mViewSalesBack.setVisibility(View.GONE);

    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Guards against a call that arrives before initView has created the loader.
        if (repository == null) {
            repository = new AccountLoader();
        }
        RxHelper.toSubscribe(repository.getAccountDetail(), new LoadingSubscriber<Object>(this) {

            @Override
            protected void _onNext(Object data) {
                // Marks the load as successful before the type check, so the content is shown even
                // if the payload is not an AccountDetail. In that case the views keep their layout
                // text and accountDetail keeps any earlier value.
                mLoading.showSuccess();
                if (data instanceof AccountDetail) {
                    accountDetail = (AccountDetail) data;
                    setData();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // Each of the three error overloads ends in the same fail state, so the screen
                // leaves the spinner whichever overload the subscriber routes the error to.
                mLoading.showDefaultFail();
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                mLoading.showDefaultFail();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                mLoading.showDefaultFail();
            }
        }, false);

    }

    /**
     * Writes the cached response into every summary view. Any null amount is skipped, leaving that
     * view's current text. Values pass through SysUtils.getTwoPoint and then goToString before
     * display.
     */
    public void setData() {
        if (accountDetail != null) {
            if (accountDetail.accountSum != null) {
                mAllMoney.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.accountSum.doubleValue())));
            }
            if (accountDetail.proAmount != null) {
                mCrowdMoney.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.proAmount.doubleValue())));
            }
            if (accountDetail.shopAmount != null) {
                mSelectMoney.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.shopAmount.doubleValue())));
            }
            // The farmer crowd total treats each missing part as 0. For example, a null freeze and
            // a sale-back of 12.5 give calculateProfit(12.5).
            Double farmerFreeze = 0D;
            if (accountDetail.fbcFarmerFreeze != null){
                farmerFreeze = accountDetail.fbcFarmerFreeze;
            }
            Double farmerSaleBack = 0D;
            if (accountDetail.fbcFarmerSaleBack != null){
                farmerSaleBack = accountDetail.fbcFarmerSaleBack;
            }
            mTvCrowdAmount.setText(SysUtils.calculateProfit(farmerFreeze+farmerSaleBack));
            // These are the crowd tab's values, matching the tab selected in initView. A reload
            // while another tab is showing writes them into tabs one, three and four anyway.
            if (showTabValues) {
                if (accountDetail.proWaitPrincipal != null) {
                    mTabOne.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.proWaitPrincipal.doubleValue())));
                }
                if (accountDetail.proUsableAmount != null) {
                    mTabThree.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.proUsableAmount.doubleValue())));
                }
                if (accountDetail.proFrozenAmount != null) {
                    mTabFour.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.proFrozenAmount.doubleValue())));
                }
            }

            if (accountDetail.incomeSum != null) {
                mAllEarning.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.incomeSum.doubleValue())));
            }
            if (accountDetail.paySum != null) {
                mAllExpenditure.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.paySum.doubleValue())));
            }
            if (accountDetail.withdrawFeeSum != null) {
                mWithDrawMoney.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.withdrawFeeSum.doubleValue())));
            }
            if (accountDetail.shoppingSum != null) {
                mBuyMoney.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.shoppingSum.doubleValue())));
            }
            if (accountDetail.proSum != null) {
                mBottomOne.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.proSum.doubleValue())));
            }
            // incomeSum feeds both mAllEarning above and this bottom view, so the two always show
            // the same figure.
            if (accountDetail.incomeSum != null) {
                mBottomTwo.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.incomeSum.doubleValue())));
            }
            if (accountDetail.rechargeSum != null) {
                mBottomThree.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.rechargeSum.doubleValue())));
            }
            if (accountDetail.withdrawSum != null) {
                mBottomFour.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.withdrawSum.doubleValue())));
            }
            if (accountDetail.farmerMoney != null) {
                mCrowdOne.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.farmerMoney.doubleValue())));
            }
            if (accountDetail.eshopMoney != null) {
                mOtherOne.setText(SysUtils.goToString(SysUtils.getTwoPoint(accountDetail.eshopMoney.doubleValue())));
            }
        }
    }

    /**
     * Returns this screen itself wherever an Activity reference is requested.
     */
    @Override
    public Activity getActivity() {
        return MoneyActivity.this;
    }
}
