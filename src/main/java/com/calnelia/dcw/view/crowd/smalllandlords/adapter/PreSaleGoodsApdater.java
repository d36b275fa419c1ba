/*
 * Fills each cell of the two-column presale goods grid with an image sized from the screen width,
 * the seller's avatar, the name, spec and price, and a buy label. A cell with stock below 1 is
 * drawn as sold out and gets no click listener. Otherwise, a tap anywhere on the cell opens the
 * detail for the item's buyMainId. The image size is computed once in the constructor and reused
 * for every cell.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class PreSaleGoodsApdater extends BaseQuickAdapter<AppDiscountDTO.RecordListBean, BaseViewHolder> {
    private Context context;

    public PreSaleGoodsApdater(Context context) {
        super(R.layout.item_presale_goods_child);
        this.context = context;
        // The width is 160/375 of the screen width, truncated: a 1080 px screen gives 1080*160/375
        // = 460.8, so 460 px.
        imageWidth = (int) ((SysUtils.getScreenSize(context)[0] * 160) / 375f);
        // Keeps a 160:150 ratio; a 460 px width gives 460*150/160 = 431.25, so 431 px.
        imageHeight = (int) (imageWidth*150/160f);
    }

    /**
     * These field initializers run before the constructor body, so the values assigned in the
     * constructor are the ones kept.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    @Override
    protected void convert(BaseViewHolder helper, AppDiscountDTO.RecordListBean item) {
        bindGoods(helper,item);
    }

    protected void bindGoods(BaseViewHolder helper, AppDiscountDTO.RecordListBean item){
        if(item == null){
            return;
        }
        ConstraintLayout.LayoutParams params = null;
        if (imageWidth > 0) {
            params = (ConstraintLayout.LayoutParams) helper.getView(R.id.iv_image).getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            helper.getView(R.id.iv_image).setLayoutParams(params);
        }

        GlideHelper.getInstance().loadImage(context,item.getCommodityImg(), (ImageView) helper.getView(R.id.iv_image),R.drawable.bg_crowd);
        GlideHelper.getInstance().loadImage(context, item.userHeadImg,(ImageView) helper.getView(R.id.iv_userhead),R.drawable.bg_crowd);
        helper.setText(R.id.tv_name,item.getCommodityName());
        helper.setText(R.id.tv_space,item.getSpecName());
        helper.setText(R.id.tv_price,"¥"+item.getPrice());
        helper.setText(R.id.tv_username,item.userName);
        TextView textView = helper.getView(R.id.tv_buy);
        // A stock of exactly 0 and any negative stock both count as sold out.
        if(item.getStock() < 1){
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_crown_fail));
            textView.setText("已售罄");
            // a recycled item view may still carry the listener of an in-stock item
            helper.itemView.setOnClickListener(null);
        }else{
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_presale_goods_buy));
            textView.setText("立即抢购");

            // The lambda captures this bind's item, so a recycled view always opens the item it
            // currently shows.
            helper.itemView.setOnClickListener(v -> jumpToDetail(item, v));
        }
    }

    private static void jumpToDetail(AppDiscountDTO.RecordListBean item, View v) {
        // The id is made into a string by concatenation; v is not used.
        JumpUtils.jumpDetail("" + item.getBuyMainId());
    }

}
