/*
 * Lists sell orders for a shop owner. From the main order, each row shows the creation time. From
 * the detail order, it shows a colored status, the goods image, name, quantity and paid amount,
 * plus a masked buyer line built from the last four digits of the phone number. bindGoodsName puts
 * a gift icon in front of the goods name for two gift order modes, and bindStatus maps status
 * codes to labels and colors. The main record and the detail record are each skipped when null.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandSellOrderBean;
import com.calnelia.dcw.view.strict.group.goods.CenteredImageSpan;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class SmallLandlordsSellOrderAdapter extends BaseQuickAdapter<SmallLandSellOrderBean.RecordListEntity, BaseViewHolder> {
    private Context context;
    private String sourceTag;

    public SmallLandlordsSellOrderAdapter(Context context, String sourceTag) {
        super(R.layout.item_small_landlord_sellorder);
        this.context = context;
        this.sourceTag = sourceTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallLandSellOrderBean.RecordListEntity item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder helper, SmallLandSellOrderBean.RecordListEntity item) {
        if (item.mainOrderDTO != null) {
            // createTime is parsed as a decimal long; a non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(item.mainOrderDTO.createTime))
                helper.setText(R.id.tv_date, DateHelper.formatDataToYMDHMPoint(Long.valueOf(item.mainOrderDTO.createTime)));
        }
        if (item.detailOrder != null) {
            SmallLandSellOrderBean.RecordListEntity.DetailOrderEntity detailOrder = item.detailOrder;
            bindStatus(helper, detailOrder);
            ImageView iv_image = helper.getView(R.id.iv_commodity);
            GlideHelper.getInstance().loadImage(context, detailOrder.goodsImg, iv_image, R.drawable.bg_crowd);
            bindGoodsName(helper, detailOrder);
            // An empty or null count is shown as x0.
            helper.setText(R.id.tv_num, "x" + (TextUtils.isEmpty(detailOrder.counts) ? "0" : detailOrder.counts));
            helper.setText(R.id.tv_actual_amount, "¥" + detailOrder.realAmount);

            //用户(尾号XXXX)下单
            if (!TextUtils.isEmpty(detailOrder.userPhone) && detailOrder.userPhone.length() >= 4) {

                // Keeps only the last four characters, so a value of 5551234 yields 1234. Numbers
                // that are shorter or empty clear the line instead.
                String userPhone = detailOrder.userPhone.substring(detailOrder.userPhone.length() - 4);
                helper.setText(R.id.tv_buyer, "用户(尾号" + userPhone + ")下单");
            } else {
                helper.setText(R.id.tv_buyer, "");
            }
        }
    }

    private void bindGoodsName(BaseViewHolder helper, SmallLandSellOrderBean.RecordListEntity.DetailOrderEntity detailOrder) {
        String goodsName = detailOrder.goodsName;

        // Only the CLOUD_BUY_GIFT and CLOUD_BUY_PRO_GIFT modes get the icon; any other or empty
        // mode shows the plain name.
        if (!TextUtils.isEmpty(detailOrder.orderMode) && (detailOrder.orderMode.equals("CLOUD_BUY_GIFT") || detailOrder.orderMode.equals("CLOUD_BUY_PRO_GIFT"))) {
            CharSequence placeHolder = "\u3000";
            goodsName = placeHolder + goodsName;
            String place = " ";
            goodsName = place + goodsName;

            SpannableString spannableString = new SpannableString(goodsName);

            Drawable d = context.getResources().getDrawable(R.mipmap.ic_shop_gifts);
            // The icon is drawn 26 dp wide and 14 dp high, converted to pixels.
            d.setBounds(0, 0, SysUtils.dip2px(context, 26), SysUtils.dip2px(context, 14));
            // The span covers only index 0, the leading plain space.
            spannableString.setSpan(new CenteredImageSpan(d, 1), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_commodity_name, spannableString);
        } else {
            helper.setText(R.id.tv_commodity_name, goodsName);
        }
    }

    private void bindStatus(BaseViewHolder helper, SmallLandSellOrderBean.RecordListEntity.DetailOrderEntity detailOrder) {
        String status = "";
        // Red is the default color and is used for every status except SUCCESS.
        int color = context.getResources().getColor(R.color.color_textred);
        if (!TextUtils.isEmpty(detailOrder.showStatus)) {
            // An unknown code leaves the label empty. Both color and text are set on every bind,
            // so a recycled row never keeps the previous order's status.
            switch (detailOrder.showStatus) {
                case "WAIT_EXPRESS":
                    status = "待发货";
                    break;
                case "WAIT_RECEIPT":
                    status = "待收货";
                    break;
                case "SUCCESS":
                    status = "已完成";
                    color = context.getResources().getColor(R.color.color_order_success);
                    break;
                case "RETURN_ORDER":
                    status = "退单中";
                    break;
                case "REFUND_SUCCESS":
                    status = "已退单";
                    break;
            }
        }
        helper.setTextColor(R.id.tv_status, color);
        helper.setText(R.id.tv_status, status);
    }
}
