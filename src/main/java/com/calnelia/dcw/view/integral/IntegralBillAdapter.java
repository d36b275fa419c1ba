/*
 * Turns paged integral-serial records into bill rows. The base adapter calls convert for each row
 * it shows, and convert hands off to bindRecord, which fills the ContentHolder's text views from
 * one RecordListBean. ContentHolder binds its views through Butter Knife when a row holder is
 * created.
 */
package com.calnelia.dcw.view.integral;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.integral.IntegralSerial;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * Binds integral serial records into R.layout.view_bill_content rows.
 */
public class IntegralBillAdapter extends BaseQuickAdapter<IntegralSerial.RecordListBean, IntegralBillAdapter.ContentHolder> {


    @Override
    protected void convert(ContentHolder helper, IntegralSerial.RecordListBean item) {
        bindRecord(helper, item);
    }


    public IntegralBillAdapter(Activity context) {
        super(R.layout.view_bill_content);
    }

    protected void bindRecord(ContentHolder viewHolder, IntegralSerial.RecordListBean bean) {
        // Day and time both come from the same createTime value, formatted by two different
        // DateHelper calls.
        viewHolder.day.setText(DateHelper.formatDataToYMDCN(bean.createTime));
        viewHolder.time.setText(DateHelper.formatDateToHMS(bean.createTime));
        // The sign follows payType: "sub" puts a minus and "add" a plus before the goToString text
        // of integralScore, followed by the 积分 unit. Any other payType sets no money text in this
        // method.
        if("sub".equals(bean.payType)){
            viewHolder.money.setText("-"+SysUtils.goToString(bean.integralScore)+"积分");
        }else if("add".equals(bean.payType)){
            viewHolder.money.setText("+"+SysUtils.goToString(bean.integralScore)+"积分");
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing remark and an empty one both
        // give an empty description.
        if(TextUtils.isEmpty(bean.remark)){
            viewHolder.desc.setText("");
        }else{
            viewHolder.desc.setText(bean.remark);
        }
    }

    public class ContentHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.day)
        TextView day;
        @Nullable
        @BindView(R.id.time)
        TextView time;
        @Nullable
        @BindView(R.id.money)
        TextView money;
        @Nullable
        @BindView(R.id.desc)
        TextView desc;
        @Nullable
        @BindView(R.id.all_money)
        TextView allMoney;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
