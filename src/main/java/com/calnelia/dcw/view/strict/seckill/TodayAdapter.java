/*
 * Lists today's flash-sale items. Each row shows a name, a price, a struck-through spec price, an
 * image, a sold count, and a progress bar and percent of sales against sales plus stock. Unlike
 * StartAdapter, it keeps no timers and makes no server calls. bindItem only fills the row and
 * wires two clicks, and both open the detail screen for the item's buyMainId.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.seckill.SeckillItem;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class TodayAdapter extends BaseQuickAdapter<SeckillItem, TodayAdapter.TodayViewHolder> {
    /**
     * Used only to load the row image with Glide.
     */
    private Context context;
    public TodayAdapter(Context context) {
        super(R.layout.item_seckil_today);
        this.context = context;
    }

    @Override
    protected void convert(TodayViewHolder holder, SeckillItem item) {
        bindItem(holder, item);
    }

    /**
     * Runs on every bind, so each value and both click listeners are replaced when a holder is
     * recycled.
     */
    protected void bindItem(TodayViewHolder holder, final SeckillItem item) {
        holder.mName.setText(item.commodityName);
        holder.mMoney.setText("￥" + SysUtils.calculateProfit(item.price));
        holder.mSpecMoney.setText("￥" + SysUtils.calculateProfit(item.specPrice));
        holder.mSpecMoney.getPaint().setFlags(holder.mSpecMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mHasBuy.setText("已抢" + item.sales + "件");
        // nothing sold and nothing in stock counts as 0%
        int total = item.stock + item.sales;
        // Integer division truncates: 3 sold and 7 in stock give 30, while 1 sold and 2 in stock
        // give 33.
        int percent = total == 0 ? 0 : item.sales * 100 / total;
        // The same whole-number percent feeds both the bar and its label.
        holder.mProgressBar.setProgress(percent);
        holder.mPercent.setText(percent + "%");
        GlideHelper.getInstance().loadImage(context, item.commodityImg, holder.mImage, R.drawable.bg_crowd);
        // The buy button opens the same detail screen as a tap on the row.
        holder.mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity")
                        .withInt("buyMainId", item.buyMainId)
                        .greenChannel()
                        .navigation();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity")
                        .withInt("buyMainId", item.buyMainId)
                        .greenChannel()
                        .navigation();
            }
        });
    }

    /**
     * bindItem reads every field except mTab, so the row layout must contain all of those ids.
     */
    public class TodayViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.tab)
        ImageView mTab;
        @Nullable
        @BindView(R.id.image)
        ImageView mImage;
        @Nullable
        @BindView(R.id.name)
        TextView mName;
        @Nullable
        @BindView(R.id.money)
        TextView mMoney;
        @Nullable
        @BindView(R.id.spec_money)
        TextView mSpecMoney;
        @Nullable
        @BindView(R.id.has_buy)
        TextView mHasBuy;
        @Nullable
        @BindView(R.id.progressBar)
        ProgressBar mProgressBar;
        @Nullable
        @BindView(R.id.percent)
        TextView mPercent;
        @Nullable
        @BindView(R.id.buy)
        TextView mBuy;

        public TodayViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
