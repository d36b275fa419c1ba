/*
 * Binds the fragment's WithdrawHistoryItem rows into two layouts: a month title showing year,
 * month and total, and a record row showing time, status, remark and amount. The type string given
 * at construction picks outgoing or incoming wording for both kinds of row.
 */
package com.calnelia.dcw.view.me.captial;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.captial.WithdrawHistory;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

public class WithdrawHistoryAdapter extends BaseMultiItemQuickAdapter {


    private String type;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast holds as long as the fragment adds only WithdrawHistoryItem objects.
        bindItem(helper, (WithdrawHistoryFragment.WithdrawHistoryItem) item);
    }


    public WithdrawHistoryAdapter(String type) {
        // Starts with no rows; they arrive later through setNewData or addData.
        super(null);
        this.type = type;
        // Each item type maps to its own layout, so the view type checked in bindItem decides
        // which view ids exist in the holder.
        addItemType(WithdrawHistoryFragment.WithdrawHistoryItem.TYPE_TITLE, R.layout.view_withdraw_item_title);
        addItemType(WithdrawHistoryFragment.WithdrawHistoryItem.TYPE_ITEM, R.layout.view_withdraw_item);
    }

    protected void bindItem(BaseViewHolder helper, WithdrawHistoryFragment.WithdrawHistoryItem item) {

        switch (helper.getItemViewType()) {

            case WithdrawHistoryFragment.WithdrawHistoryItem.TYPE_TITLE:
                // Title rows carry a whole month's WithdrawHistory, while record rows carry one
                // AccountUserLogListBean, so each cast must match the item type.
                WithdrawHistory withdrawHistory = (WithdrawHistory) item.data;
                ((TextView) helper.getView(R.id.time)).setText(withdrawHistory.year + "年" + withdrawHistory.month + "月");
                // Only the exact value "withdraw" gets the outgoing label; any other type,
                // including "recharge", gets the incoming one.
                if (type.equals("withdraw"))
                    ((TextView) helper.getView(R.id.sum)).setText("共转出：￥" + SysUtils.getTwoPoint(withdrawHistory.sum));
                else
                    ((TextView) helper.getView(R.id.sum)).setText("共转入：￥" + SysUtils.getTwoPoint(withdrawHistory.sum));


                break;
            case WithdrawHistoryFragment.WithdrawHistoryItem.TYPE_ITEM:
                WithdrawHistory.AccountUserLogListBean accountUserLogListBean = (WithdrawHistory.AccountUserLogListBean) item.data;
                ((TextView) helper.getView(R.id.time)).setText(DateHelper.formatDetailTimeData(accountUserLogListBean.updateTime));
                ((TextView) helper.getView(R.id.status)).setText(accountUserLogListBean.busType);
                if (type.equals("withdraw"))
                    ((TextView) helper.getView(R.id.bank)).setText("转出至 ：" + accountUserLogListBean.remark);
                else
                    ((TextView) helper.getView(R.id.bank)).setText("转入方式 ：" + accountUserLogListBean.remark);
                ((TextView) helper.getView(R.id.money)).setText("¥" + SysUtils.getTwoPoint(accountUserLogListBean.amount));
                break;
        }

    }
}
