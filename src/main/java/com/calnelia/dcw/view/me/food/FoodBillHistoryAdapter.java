/*
 * Shows FoodBillListHistory records as rows of a BaseQuickAdapter list and opens a detail screen
 * when a row is tapped. BaseQuickAdapter calls convert for each row it shows. convert passes the
 * row to bindItem, which writes the title, the formatted time and the two-decimal amount into the
 * holder's views. bindItem then sets a click listener that routes to the bill detail fragment with
 * this adapter's type and the record id.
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
import com.calnelia.dcw.bean.food.FoodBillListHistory;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

public class FoodBillHistoryAdapter extends BaseQuickAdapter<FoodBillListHistory.RecordListBean, FoodBillHistoryAdapter.BillHistoryViewHolder> {

    private Activity activity;
    private String type;

    public FoodBillHistoryAdapter(Activity activity, String type, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
        this.type = type;
    }


    protected void bindItem(BillHistoryViewHolder holder, FoodBillListHistory.RecordListBean item) {

        // Final copy so the anonymous listener can capture this bind's record; a recycled row gets
        // a new listener for its new record on the next bind.
        final FoodBillListHistory.RecordListBean finalItem = item;

        holder.mTitle.setText(item.recordTitle);
        holder.time.setText(DateHelper.formatDetailTimeData(item.recordTime));
        holder.money.setText(SysUtils.getTwoPoint(item.recordAmount));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/food/BillDetailFragment")
                        .withBoolean("IS_DESTORY", true)
                        .withString("type", type)
                        .withString("id", finalItem.recordId)
                        .navigation();
            }
        });

    }

    @Override
    protected void convert(BillHistoryViewHolder helper, FoodBillListHistory.RecordListBean item) {
        bindItem(helper, item);
    }

    public static class BillHistoryViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;

        /**
         * ButterKnife.bind fills mTitle, time and money here, when the holder is created, so they
         * are set before convert runs.
         */
        public BillHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
