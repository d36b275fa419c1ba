/*
 * Shows a farmer's commodity records as list rows, using the item_you_like layout. For each
 * visible position the quick adapter calls convert, which passes that row's bean to bindCommodity.
 * bindCommodity fills in the image, name and price, then shows or hides three overlay views
 * according to the bean's flags. The nested holder gets its view fields from ButterKnife when it
 * is constructed. The fields marked @Nullable are the ones the binding looks up as optional.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppFarmerCommodityDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class FarmerCommodityAdapter extends BaseQuickAdapter<AppFarmerCommodityDTO.RecordListBean, FarmerCommodityAdapter.FarmerCommodityViewHolder> {

    public FarmerCommodityAdapter(@Nullable List<AppFarmerCommodityDTO.RecordListBean> data) {
        super(R.layout.item_you_like, data);
    }

    @Override
    protected void convert(FarmerCommodityViewHolder helper, AppFarmerCommodityDTO.RecordListBean item) {
        bindCommodity(helper, item);
    }

    /**
     * Rows are recycled, so every branch below sets a visibility explicitly. Without that, a row
     * could keep the badge or play icon of the bean it showed before.
     */
    protected void bindCommodity(FarmerCommodityViewHolder hotViewHolder, AppFarmerCommodityDTO.RecordListBean bean) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hotViewHolder.mLlRight.getLayoutParams();
        GlideHelper.getInstance().loadImage(mContext,bean.commodityImg, hotViewHolder.ivHotImg, R.drawable.bg_default_banner);
        hotViewHolder.tvHotName.setText(bean.commodityName);
        // The price text is the yuan sign followed by whatever SysUtils.calculateProfit returns
        // for bean.price.
        hotViewHolder.tvPrice.setText("¥" + SysUtils.calculateProfit(bean.price));
        // The self-support badge shows only when saleType is "NORMAL" and sellerType is
        // "official". Any other pair, including empty or null values, hides it with GONE.
        if (!TextUtils.isEmpty(bean.saleType) && bean.saleType.equals("NORMAL")) {
            //判断是否属于自营
            if (!TextUtils.isEmpty(bean.sellerType) && bean.sellerType.equals("official")) {
                //是自营 显示自营
                hotViewHolder.ivSelfSupport.setVisibility(View.VISIBLE);
            } else {
                //不是自营
                hotViewHolder.ivSelfSupport.setVisibility(View.GONE);
            }
        } else {
            //不是普通商品
            hotViewHolder.ivSelfSupport.setVisibility(View.GONE);
        }
        //判断是否有拼团
        if (bean.hasGroup) {
            hotViewHolder.tvSpellBuy.setVisibility(View.VISIBLE);
        } else {
            hotViewHolder.tvSpellBuy.setVisibility(View.GONE);
        }
        // The play icon needs isOpenVideo equal to "1" and a non-empty goodsVideo. Otherwise it
        // goes INVISIBLE, which keeps its space in the layout instead of collapsing like the other
        // two views.
        if (!TextUtils.isEmpty(bean.isOpenVideo)) {
            if (bean.isOpenVideo.equals("1") && !TextUtils.isEmpty(bean.goodsVideo)) {
                hotViewHolder.ivPlay.setVisibility(View.VISIBLE);
            } else {
                hotViewHolder.ivPlay.setVisibility(View.INVISIBLE);
            }
        } else {
            hotViewHolder.ivPlay.setVisibility(View.INVISIBLE);
        }
    }


    public  class FarmerCommodityViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.iv_hot_img)
        ImageView ivHotImg;
        @Nullable
        @BindView(R.id.ll_right)
        LinearLayout mLlRight;
        @BindView(R.id.view)
        View mView;
        @Nullable
        @BindView(R.id.iv_self_support)
        ImageView ivSelfSupport;
        @Nullable
        @BindView(R.id.tv_hot_name)
        TextView tvHotName;
        @Nullable
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_spell_buy)
        TextView tvSpellBuy;
        @BindView(R.id.iv_play)
        ImageView ivPlay;

        public FarmerCommodityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
