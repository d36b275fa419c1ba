/*
 * Shows guess-like beans as rows of item_fresh_recommend_cart through BaseQuickAdapter, which
 * calls convert for each visible item; convert forwards to bindItem. Taps on the add icon and the
 * image are not handled here. They are registered as child clicks, so they reach whatever
 * child-click listener is set on the adapter.
 */
package com.calnelia.dcw.fresh.cart.adapter;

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
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FreshCartULikeAdapter extends BaseQuickAdapter<FreshGuessLikeBean, FreshCartULikeAdapter.ViewHolder> {
    public FreshCartULikeAdapter(){
        super(R.layout.item_fresh_recommend_cart);
    }
    @Override
    protected void convert(ViewHolder helper, FreshGuessLikeBean item) {
        bindItem(helper,item);
    }
    protected void bindItem(ViewHolder holder, FreshGuessLikeBean bean) {
        GlideHelper.getInstance().loadImage(mContext, bean.getHeadImg(), holder.ivImg, R.drawable.bg_default_banner);
        // Both prices go through SysUtils.calculateProfit before the ¥ sign is prefixed.
        holder.tvDiscount.setText("¥" + SysUtils.calculateProfit(bean.getSalePrice()));
        holder.tvOldPrice.setText("¥" + SysUtils.calculateProfit(bean.getOriginalPrice()));
        // setFlags replaces every paint flag with strike-through plus anti-alias, which strikes
        // out the original price.
        holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Name and spec are joined with no separator.
        holder.tvSpec.setText(bean.getCommodityName() + bean.getSpecName());
        holder.addOnClickListener(R.id.iv_add).addOnClickListener(R.id.iv_img);

    }
    public class ViewHolder  extends BaseViewHolder {
        /**
         * Nullable because the binding looks these views up as optional.
         */
        @Nullable
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @Nullable
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @Nullable
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @Nullable
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @Nullable
        @BindView(R.id.tv_spec)
        TextView tvSpec;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
