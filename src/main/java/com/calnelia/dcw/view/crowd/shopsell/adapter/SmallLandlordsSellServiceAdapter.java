/*
 * Binds after-sale return and refund records to rows built from item_small_landlord_sellservice.
 * bindRecord reads two nested parts of each record. returnOrderDTO supplies the apply date, the
 * returned quantity and the refund amounts. shopDetailOrderDTO supplies the image, the goods name,
 * the amount paid and the buyer's phone tail. When a part is null, its views are not touched
 * during that bind. bindOrderStatus maps a SmallLandSellOrderBean status code to label text and a
 * color.
 */
package com.calnelia.dcw.view.crowd.shopsell.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandSellOrderBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandSellServiceBean;
import com.calnelia.dcw.view.strict.group.goods.CenteredImageSpan;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 小地主售后记录
 */
public class SmallLandlordsSellServiceAdapter extends BaseQuickAdapter<SmallLandSellServiceBean.RecordListEntity, BaseViewHolder> {
    private Context context;

    public SmallLandlordsSellServiceAdapter(Context context) {
        super(R.layout.item_small_landlord_sellservice);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallLandSellServiceBean.RecordListEntity item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, SmallLandSellServiceBean.RecordListEntity record) {
        /**
         *  时间、退货数量、退款金额
         */
        //日期
        TextView tvDate = (TextView) helper.getView(R.id.tv_date);
        // Skipping a null returnOrderDTO leaves the date, quantity and refund views as they were.
        if (record.returnOrderDTO != null) {
            SmallLandSellServiceBean.RecordListEntity.ReturnOrderDTOEntity returnOrder = record.returnOrderDTO;
            // The date view is hidden rather than blanked when there is no applyTime; Long.valueOf
            // throws if the text is not a whole number.
            if (!TextUtils.isEmpty(returnOrder.applyTime)) {
                tvDate.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_date, DateHelper.formatDataToYMDHMPoint(Long.valueOf(returnOrder.applyTime)));
            } else {
                tvDate.setVisibility(View.GONE);
            }
            //退货数量
            helper.setText(R.id.tv_num, "x" + (TextUtils.isEmpty(returnOrder.returnNum) ? "0" : returnOrder.returnNum));
            //退款金额
            helper.setText(R.id.tv_refund_amount, String.format("退款金额:%s元(平台承担退款%s元)", TextUtils.isEmpty(returnOrder.returnAmount) ? "0" : returnOrder.returnAmount, TextUtils.isEmpty(returnOrder.systemReturnAmount) ? "0" : returnOrder.systemReturnAmount));
        }
        /**
         * 商品信息
         */
        if (record.shopDetailOrderDTO != null) {
            SmallLandSellServiceBean.RecordListEntity.ShopDetailOrderDTOEntity shopdetailOrder = record.shopDetailOrderDTO;
            //商品图片
            ImageView imgCommdity = (ImageView) helper.getView(R.id.iv_commodity);
            GlideHelper.getInstance().loadImage(context, shopdetailOrder.goodsImg, imgCommdity, R.drawable.bg_crowd);
            //商品名称
            bindGoodsName(helper, shopdetailOrder);
            //商品实际支付金额
            helper.setText(R.id.tv_actual_amount, "¥" + shopdetailOrder.realAmount);
            //买家
            helper.setText(R.id.tv_buyer, "");
            if (!TextUtils.isEmpty(shopdetailOrder.userPhone)) {
                // The length check keeps the substring start from going negative. For example,
                // "13800001234" has length 11, so substring(7) gives "1234". Shorter numbers leave
                // tv_buyer blank.
                if (shopdetailOrder.userPhone.length() >= 4) {
                    helper.setText(R.id.tv_buyer, "用户(尾号" + shopdetailOrder.userPhone.substring(shopdetailOrder.userPhone.length() - 4) + ")下单");
                }
            }
        }
    }

    /**
     * Only orderMode "CLOUD_BUY_GIFT" gets the gift icon; every other value, including empty,
     * shows the plain goods name.
     */
    private void bindGoodsName(BaseViewHolder helper, SmallLandSellServiceBean.RecordListEntity.ShopDetailOrderDTOEntity shopdetailOrder) {
        String commodityName = shopdetailOrder.goodsName;
        if (!TextUtils.isEmpty(shopdetailOrder.orderMode)) {
            if (shopdetailOrder.orderMode.equals("CLOUD_BUY_GIFT")) {
                // A single leading space is added, and the icon span replaces it at index 0.
                String goodsName = " " + commodityName;
                SpannableString spannableString = new SpannableString(goodsName);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_shop_gifts);
                // The icon is drawn at its intrinsic size here, unlike the fixed dp size used in
                // the pick-up record rows.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_commodity_name, spannableString);
            } else {
                helper.setText(R.id.tv_commodity_name, commodityName);
            }
        } else {
            helper.setText(R.id.tv_commodity_name, commodityName);
        }
    }

    /**
     * Maps showStatus to a label: WAIT_EXPRESS, WAIT_RECEIPT and REFUND_SUCCESS keep the default
     * red, and SUCCESS switches to the success color.
     */
    private void bindOrderStatus(BaseViewHolder helper, SmallLandSellOrderBean.RecordListEntity.DetailOrderEntity detailOrder) {
        String showStatus = "";
        int colorId = context.getResources().getColor(R.color.color_textred);

        // An empty or unlisted status gives a blank label that is still colored red.
        if (!TextUtils.isEmpty(detailOrder.showStatus)) {
            switch (detailOrder.showStatus) {
                case "WAIT_EXPRESS":
                    showStatus = "待发货";
                    break;
                case "WAIT_RECEIPT":
                    showStatus = "待收货";
                    break;
                case "REFUND_SUCCESS":
                    showStatus = "已退单";
                    break;
                case "SUCCESS":
                    showStatus = "已完成";
                    colorId = context.getResources().getColor(R.color.color_order_success);
                    break;
            }
        }
        // The color is set before the text on each call, so a recycled row never keeps the success
        // color from an earlier record.
        helper.setTextColor(R.id.tv_status, colorId);
        helper.setText(R.id.tv_status, showStatus);
    }

}
