/*
 * Shows the detail of a single bill record. initView reads the "id" and "type" arguments and
 * adjusts the titles and visible rows for a refund, repayment or consumption record. initData then
 * fetches the record through AccountLoader and fills the bound text views. The type string is
 * compared against BillHistoryFragment's constants in both steps, so the layout set-up and the
 * status text always follow the same value. setPayWay turns the record's payment code into a
 * display label.
 */
package com.calnelia.dcw.view.me.food;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.food.FoodBillDetail;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * 明细
 */
@Route(path = "/me/food/BillDetailFragment")
public class BillDetailFragment extends BaseNoLazyFragment {

    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.pay_way)
    TextView mPayWay;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.order_no)
    TextView mOrderNo;
    @BindView(R.id.remind)
    TextView mRemind;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.remind_container)
    LinearLayout mRemindContainer;
    @BindView(R.id.reBack_container)
    LinearLayout mReBackContainer;
    @BindView(R.id.reback)
    TextView mReBack;
    @BindView(R.id.time_title)
    TextView mTimeTitle;

    /**
     * billType is expected to be one of BillHistoryFragment's TYPE_ constants. Any other value
     * leaves initView's titles untouched and makes loadDetail report a consumption.
     */
    private String billId, billType;
    private AccountLoader billApi;

    @Override
    protected void initView() {
        super.initView();
        billApi = new AccountLoader();
        billId = getArguments().getString("id");
        billType = getArguments().getString("type");
        // An empty or missing id skips all type-specific set-up, leaving the titles and both
        // containers as the layout defines them.
        if (TextUtils.isEmpty(billId))
            return;
        // Refund records hide the remind row and show the row holding mReBack, which loadDetail
        // later fills with busId.
        if (BillHistoryFragment.TYPE_REFUND.equals(billType)){//退款
            mRemindContainer.setVisibility(View.GONE);
            mReBackContainer.setVisibility(View.VISIBLE);
            mTimeTitle.setText("退款时间");
            mToolbarTitle.setText("退款详情");
        }else if (BillHistoryFragment.TYPE_REPAY.equals(billType)){//还款
            mToolbarTitle.setText("还款详情");
            mTimeTitle.setText("还款时间");
        }else if (BillHistoryFragment.TYPE_CONSUME.equals(billType)){//消费
            mToolbarTitle.setText("消费详情");
            mTimeTitle.setText("消费时间");
        }

    }

    @Override
    protected void initData() {
        super.initData();
        loadDetail();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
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

    /**
     * 获取账单详情
     */
    public void loadDetail() {
        // The response object is cast to FoodBillDetail on success, so the loader must emit that
        // type. The LoadingSubscriber is tied to the current activity.
        RxHelper.toSubscribe(billApi.getFoodBillDetail(billId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                FoodBillDetail detail = (FoodBillDetail) object;
                // The amount is passed through SysUtils.getTwoPoint before it is displayed.
                mMoney.setText(SysUtils.getTwoPoint(detail.amount));
                setPayWay(detail.payType);
                mDesc.setText(detail.description);
                mTime.setText(DateHelper.formatDetailTimeData(detail.recordTime));
                mOrderNo.setText(detail.id);
                // busId is written for every type, but its row is visible only when the refund
                // branch of initView has shown it.
                mReBack.setText(detail.busId);
                // Only repayment records show the remark. The status text follows billType, and
                // any value other than REPAY or REFUND is reported as a consumption.
                if (BillHistoryFragment.TYPE_REPAY.equals(billType)) {
                    mRemind.setText(detail.remark);
                    mStatus.setText("还款成功");
                } else if (BillHistoryFragment.TYPE_REFUND.equals(billType)) {
                    mStatus.setText("退款成功");
                } else {
                    mStatus.setText("消费成功");
                }

            }
        }, true);
    }

    /**
     * 设置支付方式
     */
    public void setPayWay(String type) {
        // The four codes that share one case map to a single label. Any code not listed falls
        // through to the unknown-payment label.
        switch (type) {
            case "weixin":
                mPayWay.setText("微信支付");
                break;
            case "zhifubao":
                mPayWay.setText("支付宝支付");
                break;
            case "baofu":
            case "baofuApp":
            case "baofuH5":
            case "baofuPc":
                mPayWay.setText("宝付支付");
                break;
            case "shengfutong":
                mPayWay.setText("盛付通支付");
                break;
            case "calneLiaPay":
                mPayWay.setText("余额支付");
                break;
            case "foodStamps":
                mPayWay.setText("粮票支付");
                break;
            default:
                mPayWay.setText("未知支付");
                break;
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_bill_detail;
    }


}
