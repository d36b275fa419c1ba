/*
 * Shows presale goods search results as rows with an image, the seller's avatar, a title, a price
 * and a buy label. For items in stock, the buy label is registered with BaseQuickAdapter's
 * child-click mechanism, so the hosting screen's item-child click listener receives its taps. For
 * sold-out items, the label is made non-clickable. Unlike the grid cell adapter, this adapter does
 * not check the item for null before binding.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.framework.utils.GlideHelper;

public class PreSaleSearchResultAdapter extends BaseQuickAdapter<AppDiscountDTO.RecordListBean, BaseViewHolder> {
    private Context context;

    public PreSaleSearchResultAdapter(Context context) {
        super(R.layout.item_presalegoods_search_result);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppDiscountDTO.RecordListBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, AppDiscountDTO.RecordListBean item) {
        GlideHelper.getInstance().loadImage(context, item.getCommodityImg(), (ImageView) helper.getView(R.id.iv_image), R.drawable.bg_crowd);
        GlideHelper.getInstance().loadImage(context, item.userHeadImg, (ImageView) helper.getView(R.id.iv_userhead), R.drawable.bg_crowd);

        helper.setText(R.id.tv_title, item.getCommodityName());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_username, item.userName);
        TextView textView = helper.getView(R.id.tv_buy);
        Log.e("stock:", " stock = " + item.getStock());
        // A stock of 0 or below counts as sold out.
        if (item.getStock() < 1) {
            // With clickability off, a click listener registered while this recycled view showed
            // an in-stock item cannot fire.
            textView.setClickable(false);
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_crown_fail));
            textView.setText("已售罄");
        } else {
            textView.setClickable(true);
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_presale_goods_buy));
            textView.setText("立即抢购");
            // Taps on tv_buy go to the adapter's item-child click listener, not to a listener set
            // here.
            helper.addOnClickListener(R.id.tv_buy);
        }

    }

}
