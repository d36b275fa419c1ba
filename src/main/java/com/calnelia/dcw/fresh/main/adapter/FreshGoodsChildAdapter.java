/*
 * Shows FreshHomeSort.RecordListBean goods in item_fresh_goods_child rows through
 * BaseQuickAdapter. convert casts the item, and bindGoodsItem sizes the image from the screen
 * width, loads it, fills in name, slogan and both prices, and shows or hides the special-offer
 * tag. Tapping the add icon hands the goods image view and the item's spec id to the optional
 * ImageLoadCallback.
 */
package com.calnelia.dcw.fresh.main.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.dcw.view.strict.home_update.ImageLoadCallback;
import com.calnelia.framework.utils.StringUtils;

/**
 * 分类下商品 adapter
 */

public class FreshGoodsChildAdapter extends BaseQuickAdapter {

    /**
     * Read once when the adapter is built, from the application context, so later changes to
     * screen size are not picked up.
     */
    private int screenWidth = com.calnelia.framework.utils.SysUtils.getScreenSize(com.calnelia.dcw.application.DcjrApplication.getContext())[0];

    /**
     * Stays null until setImageCallback is called; while it is null, add taps do nothing.
     */
    private ImageLoadCallback imageCallback;

    public FreshGoodsChildAdapter() {
        super(R.layout.item_fresh_goods_child);
    }

    /** Rows are bound through ViewHolder (convert casts to it), so each row is made one. */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }


    protected void bindGoodsItem(ViewHolder holder, FreshHomeSort.RecordListBean item) {
        // A square image 40.8% of the screen width; on a 1080 px screen that is 440.64, cut to 440
        // × 440.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)((screenWidth*0.408)),(int)(screenWidth*0.408));
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        holder.ivGoods.setLayoutParams(lp);
        holder.addOnClickListener(R.id.iv_add);
        // The lambda captures this holder and item; setting it again on every bind makes a
        // recycled row report its current item.
        holder.ivAdd.setOnClickListener(v->onAddClicked(holder,item,v));
        com.calnelia.framework.utils.GlideHelper.getInstance().loadImage(mContext, item.headImg, holder.ivGoods, R.drawable.bg_crowd);
        holder.tvName.setText(item.commodityName);
        holder.tvDesc.setText(item.slogan);
        // If calculateProfit throws, both prices fall back to the raw field values after the
        // currency sign.
        try {
            holder.tvPrice.setText("¥" + com.calnelia.framework.utils.SysUtils.calculateProfit(item.salePrice));
            holder.tvOldPrice.setText("¥" + com.calnelia.framework.utils.SysUtils.calculateProfit(item.originalPrice));
        } catch (Exception e) {
            holder.tvPrice.setText("¥" + item.salePrice);
            holder.tvOldPrice.setText("¥" + item.originalPrice);
        }
        // Strike-through is added to the existing paint flags. It runs on every bind
        // because holders are recycled.
        holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The tag shows only when isSpecialOffer is exactly "1"; an empty value or any other value
        // hides it.
        holder.tvSpecialFlag.setVisibility(StringUtils.isEmpty(item.isSpecialOffer) || !item.isSpecialOffer.equals("1") ? View.GONE : View.VISIBLE);
    }


    public static class ViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @Nullable
        @BindView(R.id.tv_name)
        TextView tvName;
        @Nullable
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @Nullable
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @Nullable
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @Nullable
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @Nullable
        @BindView(R.id.tv_special_flag)
        TextView tvSpecialFlag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void onAddClicked(ViewHolder holder,FreshHomeSort.RecordListBean item, View view) {
        if(imageCallback!=null){
            // The spec id is turned into text by concatenation, so 42 becomes "42".
            imageCallback.setImgCallBack(holder.ivGoods,""+item.freshBuySpecId);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a FreshHomeSort.RecordListBean, or the cast throws
        // ClassCastException.
        bindGoodsItem((ViewHolder) helper, (FreshHomeSort.RecordListBean) item);
    }

    public void setImageCallback(ImageLoadCallback imageCallback) {
        this.imageCallback = imageCallback;
    }
}
