/*
 * Grid adapter that renders one commodity record per item_you_like row: image, name, price and a
 * self-support badge. Each bind goes through convert to bindItem, which reads fields from the
 * record and sets them on views the holder got from ButterKnife.
 */
package com.calnelia.dcw.view.strict.commodity.list;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class CommodityListDetailAdapter extends BaseQuickAdapter<AppCommodityListDetailDTO.RecordListBean, CommodityListDetailAdapter.CommodityListDetailViewHolder> {

    public CommodityListDetailAdapter() {
        super(R.layout.item_you_like);
    }

    @Override
    protected void convert(CommodityListDetailViewHolder helper, AppCommodityListDetailDTO.RecordListBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(CommodityListDetailViewHolder holder, AppCommodityListDetailDTO.RecordListBean data) {
        String url = "";
        // The commodity image is preferred; when it is null or empty, the head image is used
        // instead.
        if(TextUtils.isEmpty(data.getCommodityImg())){
            url = data.getHeadImg();
        }else{
            url = data.getCommodityImg();
        }
        GlideHelper.getInstance().loadImage(mContext, url, holder.ivHotImg, R.drawable.bg_default_banner);
        holder.tvHotName.setText(data.getCommodityName());

        // The price text is set only when a price string exists; a non-numeric string makes
        // Double.valueOf throw NumberFormatException.
        if(!TextUtils.isEmpty(data.getPrice())){
            holder.tvPrice.setText("¥" + SysUtils.calculateProfit(Double.valueOf(data.getPrice())));
        }
        // The badge shows only when saleType is exactly NORMAL and sellerType is exactly official;
        // any other or empty value hides it.
        holder.ivSelfSupport.setVisibility(!TextUtils.isEmpty(data.getSaleType()) && !TextUtils.isEmpty(data.sellerType)
                && data.getSaleType().equals("NORMAL") && data.sellerType.equals ("official")  ? View.VISIBLE : View.GONE);

    }
    public class CommodityListDetailViewHolder extends BaseViewHolder {
        /**
         * Nullable matches the optional lookup in the generated binding.
         */
        @Nullable @BindView(R.id.iv_hot_img)
        ImageView ivHotImg;
        @BindView(R.id.iv_self_support)
        ImageView ivSelfSupport;
        @BindView(R.id.tv_hot_name)
        TextView tvHotName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        public CommodityListDetailViewHolder(View view) {
            super(view);
            // Binding runs in the constructor, so the fields are set before convert first uses the
            // holder.
            ButterKnife.bind(this, view);
        }
    }
}
