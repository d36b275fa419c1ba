/*
 * Renders each account log entry as one row of item_shop_account_detail. convert casts the item to
 * Bill.AccountUserLogListBean and hands it to bindItem. bindItem fills the remark, a date plus
 * hour-minute string built from createTime, and an amount whose sign and colour come from payType.
 */
package com.calnelia.dcw.view.crowd.shopsell.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.captial.Bill;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

public class ShopAccountDetailAdapter extends BaseQuickAdapter {
    /**
     * bindItem sets every view through the holder, not through these fields.
     */
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    public ShopAccountDetailAdapter(Context context) {
        super(R.layout.item_shop_account_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (Bill.AccountUserLogListBean) item);
    }

    protected void bindItem(BaseViewHolder holder, Bill.AccountUserLogListBean item) {
        holder.setText(R.id.tv_name, item.remark);
        // createTime must be a numeric string: Long.valueOf throws NumberFormatException
        // otherwise. The same value also goes unparsed to DateHelper for the hour-minute part.
        holder.setText(R.id.tv_date, SysUtils.formatDateFourth(Long.valueOf(item.createTime)) + "  " + DateHelper.formatDateToHM(item.createTime));

        // payType must not be null. "0" shows the amount with "+" in red and "1" with "-" in
        // black. Any other value sets neither the text nor the colour here.
        if (item.payType.equals("0")) {
            ((TextView) holder.getView(R.id.tv_money)).setText("+" + SysUtils.getTwoPoint(item.amount) + "元");
            ((TextView) holder.getView(R.id.tv_money)).setTextColor(Color.parseColor("#E02020"));
        } else if (item.payType.equals("1")) {
            ((TextView) holder.getView(R.id.tv_money)).setText("-" + SysUtils.getTwoPoint(item.amount) + "元");
            ((TextView) holder.getView(R.id.tv_money)).setTextColor(Color.parseColor("#000000"));
        }
    }
}
