/*
 * Fills the rows of an exchange-history list, one per ExchangeHistory.RecordListBean, through
 * BaseQuickAdapter, which inflates item_exchange_history and calls convert for each row. Each row
 * shows the gift image, name, exchange time, quantity and an integral amount. Tapping a row routes
 * to a detail screen for that record. The hosting Fragment serves both image loading and resource
 * strings.
 */
package com.calnelia.dcw.view.integral;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.integral.ExchangeHistory;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class ExchangeHistoryAdapter extends BaseQuickAdapter<ExchangeHistory.RecordListBean, ExchangeHistoryAdapter.IntegralHistoryHolder> {


    /**
     * Supplies the Glide load scope and the resources for the format strings used in convert.
     */
    private Fragment fragment;

    public ExchangeHistoryAdapter(Fragment fragment) {
        super(R.layout.item_exchange_history);
        this.fragment = fragment;
    }

    @Override
    protected void convert(IntegralHistoryHolder holder, final ExchangeHistory.RecordListBean item) {
        GlideHelper.getInstance().loadImage(fragment, item.imgPath, holder.image, R.drawable.bg_crowd);
        holder.name.setText(item.giftName);
        holder.time.setText(String.format(fragment.getResources().getString(R.string.exchange_time), DateHelper.formatDetailTimeData(item.exchangeTime)));
        holder.num.setText(String.format(fragment.getResources().getString(R.string.exchange_number), SysUtils.goToString(item.quantity)));
        // A non-zero unit price adds a money part computed from unitPrice times quantity, so
        // unitPrice 2 and quantity 3 pass 6 to calculateProfit. A zero price shows only the
        // integral with a fixed suffix.
        if (item.unitPrice != 0) {
            holder.money.setText(String.format(fragment.getResources().getString(R.string.main_integral), SysUtils.goToString(item.integral), SysUtils.calculateProfit(item.unitPrice * item.quantity)));
        } else {
            holder.money.setText(SysUtils.goToString(item.integral) + "积分");
        }
        // The listener is set again on every bind because holders are reused. The captured item
        // makes each tap route with that row's own id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/integral/IntegralExchangeDetailFragment")
                        .withInt("id", item.id)
                        .navigation();
            }
        });


    }

    public class IntegralHistoryHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.image)
        ImageView image;
        @Nullable
        @BindView(R.id.name)
        TextView name;
        @Nullable
        @BindView(R.id.time)
        TextView time;
        @Nullable
        @BindView(R.id.num)
        TextView num;
        @Nullable
        @BindView(R.id.money)
        TextView money;

        public IntegralHistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
