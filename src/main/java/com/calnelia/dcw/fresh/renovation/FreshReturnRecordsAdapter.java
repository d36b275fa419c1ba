/*
 * Renders one return record per row: product image, record name, group time, amount and status.
 * convert casts each item to FreshReturnRecordsContentBean and passes it to bindRecord. bindRecord
 * fills each text view with either the bean's value or a fixed fallback, so a recycled row does
 * not keep the previous record's text. The Context from the constructor resolves colours and is
 * passed to the image loader.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.goods.FreshReturnRecordsContentBean;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

class FreshReturnRecordsAdapter extends BaseQuickAdapter {
    private Context mContext;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_commodity_name)
    TextView mTvCommodityName;
    @BindView(R.id.tv_spell_time)
    TextView mTvSpellTime;
    @BindView(R.id.tv_commodity_price)
    TextView mTvCommodityPrice;
    @BindView(R.id.tv_spell_status)
    TextView mTvSpellStatus;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // An item of any other type fails here with a ClassCastException.
        bindRecord(holder, (FreshReturnRecordsContentBean) item);
    }

    public FreshReturnRecordsAdapter(Context context) {
        super(R.layout.item_fresh_return_records);
        this.mContext = context;
    }

    protected void bindRecord(BaseViewHolder holder, FreshReturnRecordsContentBean contentBean) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        GlideHelper.getInstance().loadImageCircle(mContext, contentBean.commodityImg, imageView, R.drawable.bg_crowd);

        TextView tvRecordName = holder.getView(R.id.tv_commodity_name);
        // An empty recordName falls back to a fixed label, just as a null groupTime does below.
        if (!TextUtils.isEmpty(contentBean.recordName)) {
            tvRecordName.setText(contentBean.recordName);
        } else {
            tvRecordName.setText("成团差价");
        }

        TextView tvGroupDate = holder.getView(R.id.tv_spell_time);
        if (contentBean.groupTime != null) {
            tvGroupDate.setText(DateHelper.formatDataToMDMS(contentBean.groupTime));
        } else {
            tvGroupDate.setText("开团");
        }

        TextView tvCommodityAmount = holder.getView(R.id.tv_commodity_price);
        // amount arrives as a string and is parsed with Double.valueOf, so a non-numeric value
        // throws NumberFormatException. The result of SysUtils.calculateProfit is shown after a ¥
        // sign, and an empty amount shows ¥0.0 without that call.
        if (!TextUtils.isEmpty(contentBean.amount)) {
            tvCommodityAmount.setText("¥" + SysUtils.calculateProfit(Double.valueOf(contentBean.amount)));
        } else {
            tvCommodityAmount.setText("¥0.0");
        }

        TextView tvSpellStatus = holder.getView(R.id.tv_spell_status);
        // Status 1 shows the status text in red. Status 2 shows the amount in red instead. Status
        // 3 uses grey status text. A null status or any other value clears the status text and
        // shows the amount in the plain colour.
        tvSpellStatus.setText("");
        // Resetting the amount colour here means only status 2 leaves it red on a recycled row.
        tvCommodityAmount.setTextColor(mContext.getResources().getColor(R.color.color_text3));
        if (contentBean.status != null) {
            // status is boxed and checked for null first, because switching on a null box would
            // throw NullPointerException.
            switch (contentBean.status) {
                case 1://待返还
                    tvSpellStatus.setText("待返还");
                    tvSpellStatus.setTextColor(mContext.getResources().getColor(R.color.color_bill_money_red));
                    tvCommodityAmount.setTextColor(mContext.getResources().getColor(R.color.color_text3));
                    break;
                case 2://已返还
                    tvSpellStatus.setText("已返还");
                    tvSpellStatus.setTextColor(mContext.getResources().getColor(R.color.color_text3));
                    tvCommodityAmount.setTextColor(mContext.getResources().getColor(R.color.color_bill_money_red));
                    break;
                case 3://成团失败
                    tvSpellStatus.setText("成团失败");
                    tvSpellStatus.setTextColor(mContext.getResources().getColor(R.color.color_text9));
                    tvCommodityAmount.setTextColor(mContext.getResources().getColor(R.color.color_text3));
                    break;
            }
        }
    }
}
