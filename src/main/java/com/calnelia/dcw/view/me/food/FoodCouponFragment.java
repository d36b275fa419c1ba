/*
 * Screen that shows the user's food coupon balance and bill state, and links to bill details,
 * repayment, limit raising, help and bill history. onResume calls loadFoodInfo on every resume,
 * which fetches FoodInfo through AccountLoader; a successful result sets dataLoaded and is passed
 * to showFoodInfo, which stores it and updates the amount, status line, button label and the yuqi
 * block. click sends taps to ARouter routes, and most of them do nothing until dataLoaded is true.
 * showYuQiRemindDialog depends on the foodInfo that showFoodInfo stored, so it does nothing before
 * the first load succeeds.
 */
package com.calnelia.dcw.view.me.food;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.food.FoodInfo;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/me/food/FoodCouponFragment")
public class FoodCouponFragment extends BaseNoLazyFragment {

    /**
     * Created in initView and used by loadFoodInfo, so initView must run before the first
     * onResume.
     */
    private AccountLoader service;

    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.look)
    TextView mLook;
    @BindView(R.id.update_limit)
    LinearLayout mUpdateLimit;
    @BindView(R.id.help)
    LinearLayout mHelp;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.yuqi_container)
    RelativeLayout mYuQiContainer;
    @BindView(R.id.yuqi_price)
    TextView mYuQiPrice;

    /**
     * Turns true after the first successful load and is never set back to false, so later failed
     * reloads leave navigation enabled.
     */
    private boolean dataLoaded = false;

    /**
     * The last FoodInfo received; it stays null until a load succeeds.
     */
    private FoodInfo foodInfo;

    private boolean toHome = false;

    @Override
    protected void initView() {
        super.initView();
        service = new AccountLoader();
        // getArguments() must not be null here, or initView throws NullPointerException.
        toHome = getArguments().getBoolean("toHome");
        // Sets a default label before any data arrives; showFoodInfo later overwrites it based on
        // billMoney.
        mConfirm.setText("立即还款");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.food_coupon);
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Look, update limit, confirm and bill history do nothing until data has loaded; help always
     * works, and remind depends on foodInfo instead of dataLoaded.
     */
    @OnClick({R.id.look, R.id.update_limit, R.id.help, R.id.confirm, R.id.bill_history, R.id.remind})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.look:
                if (dataLoaded) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/food/FoodBillFragment").withBoolean("IS_DESTORY", true).navigation();
                }
                break;
            case R.id.update_limit:
                if (dataLoaded) {
                    // The page URL is the server_url and raiseAmountPage strings joined with
                    // nothing between them.
                    ARouter.getInstance().build("/core/WebActivity").withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.raiseAmountPage)).navigation();
                }
                break;
            case R.id.help:
                ARouter.getInstance().build("/core/WebActivity").withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.foodHelpPage)).navigation();
                break;
            case R.id.confirm:
                if (dataLoaded) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/food/FoodRepayFragment").withBoolean("IS_DESTORY", true).navigation();
                }
                break;
            case R.id.bill_history:
                if (dataLoaded) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/food/FoodBillHistoryListFragment").withBoolean("IS_DESTORY", true).navigation();
                }
                break;
            case R.id.remind:
                showYuQiRemindDialog();
                break;
        }
    }


    public void showYuQiRemindDialog() {
        // Before any successful load there is nothing to show, so the tap is ignored with no
        // message.
        if (foodInfo == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Fills the food_yuqi_remind placeholders in this order: tardyAmount, lateAmount,
        // billAmount, each formatted by getTwoPoint.
        builder.setMessage(String.format(getResources().getString(R.string.food_yuqi_remind), SysUtils.getTwoPoint(foodInfo.tardyAmount), SysUtils.getTwoPoint(foodInfo.lateAmount), SysUtils.getTwoPoint(foodInfo.billAmount))).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    public void loadFoodInfo() {
        // Only _onNext is overridden, so a failed request changes neither dataLoaded nor the
        // values already shown.
        RxHelper.toSubscribe(service.getFoodInfo(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object m) {
                dataLoaded = true;
                showFoodInfo((FoodInfo) m);
            }
        }, true);
    }

    public void showFoodInfo(FoodInfo foodInfo) {
        // Saved before the views are updated so the remind dialog can read the same data.
        this.foodInfo = foodInfo;
        mMoney.setText(SysUtils.getTwoPoint(foodInfo.usableAmount));
        // When billMoney is true, the status shows the bill's start and end year and month and the
        // button offers immediate repayment; otherwise it shows the used amount and the billing
        // day, and the button offers early repayment.
        if (foodInfo.billMoney) {
            mStatus.setText(String.format(getString(R.string.bill_is_month), DateHelper.formatDataToYY(foodInfo.startMonth), DateHelper.formatDataToMM(foodInfo.startMonth), DateHelper.formatDataToYY(foodInfo.endMonth), DateHelper.formatDataToMM(foodInfo.endMonth)));
            mConfirm.setText("立即还款");
        } else {
            mStatus.setText(String.format(getString(R.string.bill_no_month), SysUtils.getTwoPoint(foodInfo.usedAmount), DateHelper.formatDateToMD(foodInfo.billingDate)));
            mConfirm.setText("提前还款");
        }

        // The price shown here comes from tardyMoney through SysUtils.getDouble, while the remind
        // dialog uses tardyAmount.
        if (foodInfo.tardy) {
            mYuQiContainer.setVisibility(View.VISIBLE);
            mYuQiPrice.setText(SysUtils.getTwoPoint(SysUtils.getDouble(foodInfo.tardyMoney)));
        } else {
            mYuQiContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded on every resume, so coming back from the repay or bill screens
        // shows up-to-date amounts.
        loadFoodInfo();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_food_coupon;
    }
}
