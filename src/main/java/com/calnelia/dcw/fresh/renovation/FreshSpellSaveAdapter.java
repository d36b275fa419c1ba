/*
 * Fills each row of a list of return records with three texts: the record name, the group time
 * followed by a fixed suffix, and the amount followed by a currency suffix. Each null or empty
 * field gets a fallback text, so no row keeps text from a previous record.
 */
package com.calnelia.dcw.fresh.renovation;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.goods.FreshReturnRecordsContentBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

public class FreshSpellSaveAdapter extends BaseQuickAdapter<FreshReturnRecordsContentBean, FreshSpellSaveAdapter.ViewHolder> {

    public FreshSpellSaveAdapter() {
        super(R.layout.item_fresh_spell_save);
    }

    @Override
    protected void convert(ViewHolder holder, FreshReturnRecordsContentBean item) {
        if (!TextUtils.isEmpty(item.recordName)) {
            holder.mTvTitle.setText(item.recordName);
        } else {
            // Rows are reused, so without this a record with no name would keep the previous
            // record's title.
            holder.mTvTitle.setText("");
        }
        //开团时间
        if (item.groupTime != null) {
            // The time is formatted by DateHelper and the suffix is appended. A null time shows
            // the suffix alone.
            holder.mTvName.setText(DateHelper.formatDataToMDMS(item.groupTime)+"开团");
        } else {
            holder.mTvName.setText("开团");
        }
        //受益金额
        if (!TextUtils.isEmpty(item.amount)) {
            // The amount string is parsed as a double and passed to calculateProfit with 2, then
            // the suffix is appended. A null or empty amount shows "0.00元" instead.
            holder.mTvStatus.setText(SysUtils.calculateProfit(Double.valueOf(item.amount),2) + "元");
        } else {
            holder.mTvStatus.setText("0.00元");
        }

    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
