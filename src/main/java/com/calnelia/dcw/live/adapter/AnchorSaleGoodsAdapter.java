/*
 * Binds a live-room goods list row: image, title, price, coupon badge, pushed-goods tag and a
 * descending rank number, hiding the divider under the last row. Coupon and rush-buy taps reach
 * the host through the adapter's item-child click listener.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.AudienceBringGoodsBean;
import com.calnelia.framework.utils.GlideHelper;

/**
 * Description :直播宝贝
 */
public class AnchorSaleGoodsAdapter<T> extends BaseQuickAdapter<AudienceBringGoodsBean.RecordListEntity, BaseViewHolder> {
    private Context mContext;

    /**
     * Total count of goods in the window, as text; "0" or empty hides the rank number, and a
     * non-numeric value makes Integer.valueOf throw in convert.
     */
    private String mGoodsWindowTotalNum = "0";

    public AnchorSaleGoodsAdapter(Context mContext) {
        super(R.layout.view_anchor_goods_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudienceBringGoodsBean.RecordListEntity item) {
        ImageView goodsIcon = helper.getView(R.id.iv_image);
        TextView sortView = helper.getView(R.id.tv_sort);
        TextView hot_icon = helper.getView(R.id.tv_hot_goods);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        // Hidden first so a recycled holder never keeps a rank from an earlier row.
        sortView.setVisibility(View.GONE);
        if (getData() != null) {
            // The divider is hidden only under the last row.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.getView(R.id.div_view).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.div_view).setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(R.id.div_view).setVisibility(View.GONE);
        }


        GlideHelper.getInstance().loadImage(mContext, item.liveSellGoodsDTO.commodityImg, goodsIcon, R.drawable.bg_crowd);


        if (!TextUtils.isEmpty(mGoodsWindowTotalNum) && Integer.valueOf(mGoodsWindowTotalNum) > 0) {
            sortView.setVisibility(View.VISIBLE);
            // Ranks count down from the total: with a total of 5, position 0 shows 5 and position
            // 4 shows 1.
            sortView.setText(String.valueOf(Integer.valueOf(mGoodsWindowTotalNum) - helper.getLayoutPosition()));
        }

        if (item.liveSellGoodsDTO.push) {
            hot_icon.setVisibility(View.VISIBLE);
        } else {
            hot_icon.setVisibility(View.GONE);
        }
        tv_title.setText(item.liveSellGoodsDTO.commodityName);
        if (item.liveSellGoodsDTO.specNum != null && item.liveSellGoodsDTO.specNum > 1) {
            // More than one spec means the minimum price is a starting price, so "起" is appended.
            tv_price.setText("¥" + item.liveSellGoodsDTO.minPrice + "起");
        } else {
            tv_price.setText("¥" + item.liveSellGoodsDTO.minPrice);
        }
        if (item.haveCoupon) {
            tv_coupon.setVisibility(View.VISIBLE);
        } else {
            tv_coupon.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_coupon).addOnClickListener(R.id.tv_rush_buy);


    }


    /**
     * Read during convert, so only rows bound after this call show the new total.
     */
    public void setGoodWindowTotalNum(String total_num) {
        this.mGoodsWindowTotalNum = total_num;
    }


}
