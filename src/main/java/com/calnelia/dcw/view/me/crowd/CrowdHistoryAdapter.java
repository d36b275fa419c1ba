/*
 * Fills one list row per investment record in the history list, writing into the holder's bound
 * views. Land-transfer records get relabelled captions and show acres and a farm resale price.
 * Other records show unit, months, rate, shares and amount. setStatus then writes the status tag
 * and the matching time line. Tapping a row opens the detail screen with the record's investId and
 * flag, which CrowdDetailPresenter.readIntent reads back.
 */
package com.calnelia.dcw.view.me.crowd;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.CrowdHistory;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class CrowdHistoryAdapter extends BaseQuickAdapter<CrowdHistory.RecordListBean, CrowdHistoryHolder> {

    private static final String TAG = "CrowdHistoryAdapter";
    /**
     * Supplies the resources for the status tag backgrounds in setStatus.
     */
    private Activity activity;
    /**
     * Passed to the image loader and used to read the string resources for the share and amount
     * lines.
     */
    private android.support.v4.app.Fragment fragment;

    @Override
    protected void convert(CrowdHistoryHolder helper, CrowdHistory.RecordListBean item) {
        // convert runs each time the list binds a row, so both branches below set the same views;
        // otherwise a recycled row would keep text from an earlier record.
        bindRecord(helper, item);
    }

    public CrowdHistoryAdapter(Fragment fragment, Activity activity) {
        super(R.layout.crowd_history_item);
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * 绑定数据
     */
    protected void bindRecord(CrowdHistoryHolder holder, final CrowdHistory.RecordListBean record) {
        GlideHelper.getInstance().loadImage(fragment, record.imgPath, holder.image, R.drawable.bg_crowd);
        // A new listener is attached on each bind and captures this row's record, so a recycled
        // view opens the record it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/me/crowd/CrowdDetailActivity")
                        .withString("id", record.investId)
                        .withString("isLandTurnAround", record.isLandTurnAround)
                        .navigation();
            }
        });
        // A NullPointerException from any view or field below is logged and stops binding the rest
        // of the row. The views not yet reached keep whatever they showed before.
        try {
            if (!TextUtils.isEmpty(record.isLandTurnAround) && record.isLandTurnAround.equals("LAND_TRANSFER")) {
                holder.mTvUnit.setText("流转单位");
                //交易单位
                String unitPrice = TextUtils.isEmpty(record.transferUnit) ? "0" : record.transferUnit;
                holder.unit.setText(unitPrice + "亩/份");

                holder.mTvMonth.setText("期限");
                //投资期限
                holder.month.setText(record.deadline + "个月");

                holder.mTvReturnP.setText("农场代销价");
                //农场代销价
                String sell_star = TextUtils.isEmpty(record.buyBackPrice) ? "0元/份" : record.buyBackPrice;
                holder.return_p.setText(sell_star);

                double all_num;
                // The guard checks transferUnit, the value the product uses. For example, 4
                // shares at "0.5" each give 2.0 before formatting.
                if (!TextUtils.isEmpty(record.transferUnit)) {
                    all_num = record.totalNumber * Double.valueOf(unitPrice);
                    // getTwoPoint formats the product, and the string resource supplies the
                    // surrounding text.
                    holder.num.setText(String.format(fragment.getString(R.string.personal_land_num), SysUtils.getTwoPoint(all_num) + ""));
                } else {
                    holder.num.setText(String.format(fragment.getString(R.string.personal_land_num), "0"));
                }
                holder.money.setText(String.format(fragment.getString(R.string.personal_land_money), String.valueOf(record.totalMoney)));
            } else {
                holder.mTvUnit.setText("单位(元/份)");
                //最小交易单位
                holder.unit.setText(String.valueOf((int) record.smallestFlowUnit));
                holder.mTvMonth.setText("预购期限(月)");
                //期限(月)
                holder.month.setText(String.valueOf(record.deadline));
                holder.mTvReturnP.setText("同期参考回报率");
                //回报率
                holder.return_p.setText(SysUtils.getOnePoint(record.annualRate) + "%");
                //交易份数
                holder.num.setText(String.format(fragment.getString(R.string.personal_crowd_num), String.valueOf(record.totalNumber)));
                //交易金额
                holder.money.setText(String.format(fragment.getString(R.string.personal_crowd_money), String.valueOf(record.totalMoney)));
            }
            holder.time.setText(String.valueOf(DateHelper.formatDetailTimeData(record.createTime)));
            holder.name.setText(record.projectName);
            // status comes from borrowStatus; a null value raises inside setStatus and is caught
            // by the handler above.
            setStatus(holder, record, record.borrowStatus, holder.status, record.isLandTurnAround);
        } catch (NullPointerException e) {
            ErrorLogger.e(TAG,e);
        }
    }

    /**
     * 设置状态
     */
    public void setStatus(CrowdHistoryHolder holder, CrowdHistory.RecordListBean record, String status, TextView textView, String isLandTurnAround) {
        // Each call first resets to the normal tab background, so only code 7 ends with
        // bg_tab_default, even on a recycled row.
        textView.setBackground(activity.getResources().getDrawable(R.mipmap.bg_tab));
        // Codes other than 4 to 7 clear the text and planTime.
        if (status.equals("5") || status.equals("4")) {
            textView.setText("待回报");
            holder.planTime.setText("预计回报时间：" + DateHelper.formatDataToYMD(record.repayDate));
        } else if (status.equals("6")) {
            textView.setText("已回报");
            if (TextUtils.isEmpty(record.repayFinishTime)) {
                holder.planTime.setText("实际回报时间：");
            } else {
                // repayFinishTime is text that is parsed as a long before formatting. Non-numeric
                // text makes Long.valueOf throw NumberFormatException, which the caller's
                // NullPointerException handler does not catch.
                holder.planTime.setText("实际回报时间：" + DateHelper.formatDataToYMD(Long.valueOf(record.repayFinishTime)));
            }
        } else if (status.equals("7")) {
            if (!TextUtils.isEmpty(isLandTurnAround) && isLandTurnAround.equals("LAND_TRANSFER")) {
                textView.setText("流转失败");
                holder.planTime.setText("流转费用已返还您的账户");
            } else {
                textView.setText("众筹失败");
                holder.planTime.setText("众筹费用已返还您的账户");
            }
            textView.setBackground(activity.getResources().getDrawable(R.mipmap.bg_tab_default));
        } else {
            textView.setText("");
            holder.planTime.setText("");
        }
    }
}
