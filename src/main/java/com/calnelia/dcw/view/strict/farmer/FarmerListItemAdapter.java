/*
 * Fills the goods cells of a farmer row's grid. Each cell shows the goods image, loaded with
 * bg_default_banner passed to the image helper, its name, the current price and a struck-through
 * spec price. Both prices go through SysUtils.calculateProfit and get a ¥ prefix. convert only
 * forwards to convertItem, which writes into the holder's bound fields.
 */
package com.calnelia.dcw.view.strict.farmer;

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
import com.calnelia.dcw.bean.goods.AppFarmerDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class FarmerListItemAdapter extends BaseQuickAdapter<AppFarmerDTO.RecordListBean.ShopMainAndSpecDTOBean, FarmerListItemAdapter.FarmerListItemViewHolder> {
    @Override
    protected void convert(FarmerListItemViewHolder helper, AppFarmerDTO.RecordListBean.ShopMainAndSpecDTOBean item) {
        convertItem(helper, item);
    }

    public FarmerListItemAdapter(@Nullable List<AppFarmerDTO.RecordListBean.ShopMainAndSpecDTOBean> data) {
        super(R.layout.item_farmer_list_item, data);
    }

    protected void convertItem(FarmerListItemViewHolder holder, AppFarmerDTO.RecordListBean.ShopMainAndSpecDTOBean item) {
        GlideHelper.getInstance().loadImage(mContext, item.commodityImg, holder.ivImg, R.drawable.bg_default_banner);
        holder.tvCurrentPrice.setText("¥"+ SysUtils.calculateProfit(item.price));
        holder.tvGoodsName.setText(item.commodityName);
        holder.tvSpecPrice.setText("¥"+ SysUtils.calculateProfit(item.specPrice));
        // Strike-through is added to the paint's existing flags, such as anti-aliasing.
        holder.tvSpecPrice.getPaint().setFlags(holder.tvSpecPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so they are set before convertItem
     * reads them.
     */
    public class FarmerListItemViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_current_price)
        TextView tvCurrentPrice;
        @BindView(R.id.tv_spec_price)
        TextView tvSpecPrice;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        public FarmerListItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
