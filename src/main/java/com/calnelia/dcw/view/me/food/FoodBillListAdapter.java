/*
 * Shows each bill record as a list row with its date range, its consumed amount and a repayment
 * line that depends on the record's status. convert passes each record to bindItem, which fills
 * the title and amount, makes a tap on the row open the bill detail screen through ARouter, and
 * then calls bindRepayStatus. bindRepayStatus chooses the visibility of the repay text and the
 * contents of the time text from four known status strings. The Activity given to the constructor
 * supplies the string resources used for formatting.
 */
package com.calnelia.dcw.view.me.food;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.food.FoodListAllHistory;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

public class FoodBillListAdapter extends BaseQuickAdapter<FoodListAllHistory.PageBeanBean.RecordListBean, FoodBillListAdapter.BillListViewHolder> {

    /**
     * These four constants are matched against record.status in bindRepayStatus; a status equal to
     * none of them sets nothing.
     */
    private static final String notAccountedStatus = "NOT_ACCOUNTED";

    private static final String waitBackStatus = "WAIT_BACK";

    private static final String payOffStatus = "PAY_OFF";

    private static final String arrearsInStatus = "ARREARS_IN";

    /**
     * Used only to read string resources, so it must stay valid for as long as rows are bound.
     */
    private Activity activity;

    /**
     * BaseQuickAdapter calls this once for each row it binds; all of the work is in bindItem.
     */
    @Override
    protected void convert(BillListViewHolder helper, FoodListAllHistory.PageBeanBean.RecordListBean item) {
        bindItem(helper, item);
    }

    public FoodBillListAdapter(Activity activity) {
        super(R.layout.item_food_bill_list);
        this.activity = activity;
    }

    /**
     * The record is final so that the click listener can capture it; each rebind replaces the
     * listener, so a recycled row opens the bill it currently shows.
     */
    protected void bindItem(BillListViewHolder holder, final FoodListAllHistory.PageBeanBean.RecordListBean record) {
        // The bill_month resource receives two formatted dates, the bill start first and the bill
        // end second, in the order its placeholders expect.
        holder.title.setText(String.format(activity.getResources().getString(R.string.bill_month), DateHelper.formatDataToYMDCN(record.billStartDate), DateHelper.formatDataToYMDCN(record.billEndDate)));
        holder.money.setText(SysUtils.getTwoPoint(record.consumeAmount));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the single-fragment host on the bill detail route, passing type MAIN_BILL
                // together with this record's billId and status.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/food/FoodBillItemFragment").withString("type", "MAIN_BILL").withString("billId", record.billId).withString("status", record.status).navigation();
            }
        });
        bindRepayStatus(record, holder);

    }

    /**
     * A switch on a String throws NullPointerException when bean.status is null. For an unknown
     * status no case runs, so a recycled holder keeps the repay visibility and time text from the
     * record it showed before.
     */
    public void bindRepayStatus(FoodListAllHistory.PageBeanBean.RecordListBean bean, BillListViewHolder holder) {

        switch (bean.status) {
            // An amount still to repay shows the formatted needPayAmount, for example 12.5 shown
            // as 12.50 if getTwoPoint keeps two decimals, along with the last pay date.
            case waitBackStatus:
                holder.repay.setVisibility(View.VISIBLE);
                holder.repay.setText(String.format(activity.getResources().getString(R.string.money_may_return), SysUtils.getTwoPoint(bean.needPayAmount)));
                holder.time.setText(String.format(activity.getResources().getString(R.string.food_coupon_back_money), DateHelper.formatDataToYMD(bean.lastPayDate)));
                break;
            // When the bill is settled, the repay line is hidden and the time text is a fixed
            // literal with no date.
            case payOffStatus:
                holder.repay.setVisibility(View.GONE);
                holder.time.setText("已还清");
                break;
            // When the bill is not yet accounted, the last pay date is shown but the repay line is
            // hidden.
            case notAccountedStatus:
                holder.repay.setVisibility(View.GONE);
                holder.time.setText(String.format(activity.getResources().getString(R.string.food_coupon_back_money), DateHelper.formatDataToYMD(bean.lastPayDate)));
                break;
            // This case matches the wait-back case except that it uses the money_not_return
            // resource in place of money_may_return.
            case arrearsInStatus:
                holder.repay.setVisibility(View.VISIBLE);
                holder.repay.setText(String.format(activity.getResources().getString(R.string.money_not_return), SysUtils.getTwoPoint(bean.needPayAmount)));
                holder.time.setText(String.format(activity.getResources().getString(R.string.food_coupon_back_money), DateHelper.formatDataToYMD(bean.lastPayDate)));
                break;
        }
    }

    public class BillListViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.repay)
        TextView repay;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;

        /**
         * ButterKnife.bind fills the four annotated fields; until it returns they are null.
         */
        public BillListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
