/*
 * Renders one product row of the newcomer hot-goods list and routes a tap on it to the product
 * detail page. A row shows a picture, a title, and either a discounted price with a struck-through
 * original price or a plain price. The adapter's convert hands each item to bindItem, which reads
 * the shared discountMode flag set through setDiscountMode. In discount mode, a tap also posts an
 * OpenGroupEvent carrying false. ViewHolder's fields are filled by ButterKnife in its constructor.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.newbornzone.ExplosiveGoodsBean;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class NewbornZoneHotSubAdapter extends BaseQuickAdapter<ExplosiveGoodsBean.RecordListBean, NewbornZoneHotSubAdapter.ViewHolder> {

    /**
     * Read anew when a row is bound and when it is tapped; setDiscountMode alone does not redraw
     * rows already on screen.
     */
    private boolean discountMode = false;
    private Context context;

    public NewbornZoneHotSubAdapter(Context context) {
        // Every row is inflated from item_newbornzone_hot; the context is kept for image loading.
        super(R.layout.item_newbornzone_hot);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder helper, ExplosiveGoodsBean.RecordListBean item) {
        bindItem(helper, item);
    }

    /**
     * Holders are recycled, so both branches below set every view they touch. A row reused from a
     * discounted item for a plain one must hide its extra views again.
     */
    protected void bindItem(ViewHolder holder, final ExplosiveGoodsBean.RecordListBean item) {
        // 设置图片
        String commodityImg = "";
        // Only the first entry of a comma-separated list is shown, e.g. "a.jpg,b.jpg" loads a.jpg;
        // a null or empty value leaves the path empty, with bg_crowd passed as the placeholder.
        if (!TextUtils.isEmpty(item.commodityImg)) {
            if (item.commodityImg.contains(",")) {
                commodityImg = item.commodityImg.split(",")[0];
            } else {
                commodityImg = item.commodityImg;
            }
        }
        GlideHelper.getInstance().loadImage(context, commodityImg, holder.mIvPic,
                R.drawable.bg_crowd);
        // 标题
        if (!TextUtils.isEmpty(item.commodityName)) {
            holder.mTvTitle.setText(item.commodityName);
        } else {
            // Without this, a recycled row would keep the previous item's title.
            holder.mTvTitle.setText("");
        }
        // Double.valueOf throws NumberFormatException on a non-numeric rate or price. The flag is
        // shared by every row and changes only through setDiscountMode.
        if (discountMode && !TextUtils.isEmpty(item.discountRate)
                && Double.valueOf(item.discountRate) > 0) {
            holder.mIvNewcomer.setVisibility(View.VISIBLE);
            holder.mTvOldPrice.setVisibility(View.VISIBLE);
            // In discount mode the main price shows discountRate, not price, formatted by
            // calculateProfit; the original price comes from specPrice.
            String prise =
                    SysUtils.calculateProfit(Double.valueOf(item.discountRate));
            holder.mTvPrice.setText("¥" + prise);
            if (!TextUtils.isEmpty(item.specPrice)) {
                String priceEndOld =
                        SysUtils.calculateProfit(Double.valueOf(item.specPrice));
                holder.mTvOldPrice.setText("¥" + priceEndOld);
                // Strike-through is added to the paint's existing flags.
                holder.mTvOldPrice.getPaint().setFlags(holder.mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.mTvOldPrice.setText("¥0.00");
            }
        } else {
            // Reached outside discount mode or when the rate is empty or not above zero; both
            // discount views are hidden and price shows, or "¥0.00" when price is empty.
            holder.mTvOldPrice.setVisibility(View.GONE);
            holder.mIvNewcomer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.price)) {
                String prise = SysUtils.calculateProfit(Double.valueOf(item.price));
                holder.mTvPrice.setText("¥" + prise);
            } else {
                holder.mTvPrice.setText("¥0.00");
            }
        }
        // The listener is replaced on each bind and captures this row's item, so a recycled row
        // opens its current product.
        holder.mLlItem.setOnClickListener(v -> {
            jumpToDetail(String.valueOf(item.buyMainId));
            if (discountMode) {
                // 通知页面上报购买单品的埋点
                EventBus2.post(new EventMessages.OpenGroupEvent(false));
            }

        });
    }

    protected void setDiscountMode(boolean discountMode) {
        this.discountMode = discountMode;
    }

    /**
     * greenChannel makes ARouter skip its interceptors for this navigation.
     */
    private void jumpToDetail(String buyMainId) {
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", buyMainId).greenChannel().navigation();
    }

    /**
     * Inner, non-static holder; its annotated fields are package-visible so the generated binding
     * class can assign them during ButterKnife.bind.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_hot_buy)
        TextView mTvHotBuy;
        @BindView(R.id.rl_pic)
        RelativeLayout mRlPic;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_old_price)
        TextView mTvOldPrice;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.iv_newcomer)
        ImageView mIvNewcomer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
