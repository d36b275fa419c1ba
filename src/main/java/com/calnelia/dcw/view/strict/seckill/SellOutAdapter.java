/*
 * Renders SeckillItem rows for the list's third category, which SeckillListFragment uses for type
 * "3". Each row uses the item_seckil_sell_out layout. BaseQuickAdapter calls convert for each row
 * it binds, and convert forwards to bindItem. bindItem fills the name, both prices, the sales
 * count and the product image, then wires the buy button. SellOutViewHolder binds its own views
 * with Butter Knife when the adapter creates it.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.seckill.SeckillItem;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class SellOutAdapter extends BaseQuickAdapter<SeckillItem, SellOutAdapter.SellOutViewHolder> {

    /**
     * The activity serves both as the context for image loading and as the screen that the buy
     * button closes.
     */
    private Activity activity;

    public SellOutAdapter(Activity activity) {
        super(R.layout.item_seckil_sell_out);
        this.activity = activity;
    }

    @Override
    protected void convert(SellOutViewHolder holder, SeckillItem item) {
        bindItem(holder, item);
    }

    protected void bindItem(SellOutViewHolder holder, final com.calnelia.dcw.bean.seckill.SeckillItem item) {
        holder.mName.setText(item.commodityName);
        // Both prices show whatever SysUtils.calculateProfit returns for the raw item price, with
        // the ￥ sign prepended.
        holder.mMoney.setText("￥" + SysUtils.calculateProfit(item.price));
        holder.mSpecMoney.setText("￥" + SysUtils.calculateProfit(item.specPrice));
        // Set on every bind because holders are recycled. Strike-through is added to the paint's
        // existing flags.
        holder.mSpecMoney.getPaint().setFlags(holder.mSpecMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mHasBuy.setText(item.sales + "件已抢光");
        GlideHelper.getInstance().loadImage(activity, item.commodityImg, holder.mImage, R.drawable.bg_crowd);

        // The buy button only finishes the hosting activity. A new listener is set on each bind,
        // replacing whatever a recycled holder had before.
        holder.mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public class SellOutViewHolder extends BaseViewHolder {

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
        @BindView(R.id.buy)
        TextView mBuy;

        public SellOutViewHolder(View view) {
            super(view);
            // Binding in the constructor sets each holder's fields once, when the holder is
            // created, and bindItem reuses them on every later bind.
            ButterKnife.bind(this, view);
        }
    }
}
