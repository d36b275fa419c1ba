/*
 * Binds goods records into cards with a square image, name plus spec, slogan, sale price and
 * struck-through original price. BaseQuickAdapter inflates item_fresh_goods_child,
 * createBaseViewHolder wraps it in a ViewHolder whose fields ButterKnife fills, and convert passes
 * each row and its record to bindGoods. Clicks on the add icon and the image are registered as
 * child clicks, which reach the adapter's item child click listener.
 */
package com.calnelia.dcw.fresh.scan.adapter;

import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.fresh.search.FreshSearchList;
import com.calnelia.dcw.view.strict.home_update.ImageLoadCallback;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class ScanGoodsAdapter extends BaseQuickAdapter {

    /**
     * Screen width in pixels, read once in the constructor, so image sizing follows the width at
     * that moment.
     */
    private int screenWidth;
    private ImageLoadCallback listener;

    public ScanGoodsAdapter() {
        super(R.layout.item_fresh_goods_child);
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Returning this subclass is what lets convert cast helper to ViewHolder.
        return new ViewHolder(getItemView(layoutResId, parent));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every data item must be a FreshSearchList.RecordListBean, or the cast fails.
        bindGoods((ViewHolder)helper, (FreshSearchList.RecordListBean)item);
    }

    protected void bindGoods(ViewHolder holder, FreshSearchList.RecordListBean item) {
        // The image is a square of 40.8% of the screen width, centred horizontally; for a 1080 px
        // screen, (int)(1080 * 0.408) = 440 px a side.
        int viewWidth = (int)((double)screenWidth * 0.408d);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams
                (viewWidth, viewWidth);
        holder.itemView.setBackgroundResource(R.drawable.bg_rect_radius_5_f5);
        linearParams.gravity = Gravity.CENTER_HORIZONTAL;
        holder.ivGoods.setLayoutParams(linearParams);
        GlideHelper.getInstance().loadImage(mContext, item.headImg, (ImageView) holder.getView(R.id.iv_goods), R.drawable.bg_crowd);
        holder.setText(R.id.tv_name, item.commodityName + item.specName);
        holder.setText(R.id.tv_desc, item.slogan);
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        tvOldPrice.setText(String.format(mContext.getResources().getString(R.string.money), SysUtils.calculateProfit(item.originalPrice)));
        // OR-ing keeps the paint's other flags and adds strike-through.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.tv_price, String.format(mContext.getResources().getString(R.string.money), SysUtils.calculateProfit(item.salePrice)));
        holder.addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_goods);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.iv_add)
        ImageView ivAdd;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the item view.
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(ImageLoadCallback listener) {
        this.listener = listener;
    }

}
