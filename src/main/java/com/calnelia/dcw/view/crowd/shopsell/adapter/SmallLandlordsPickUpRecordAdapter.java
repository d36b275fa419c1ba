/*
 * Binds pick-up and shipping records to rows built from item_small_landlord_pickuprecord. convert
 * hands each record to bindRecord, which fills in the date, status, cover image, name, quantity,
 * spec and recipient. bindStatus hides the confirm-receipt and refund buttons first and shows them
 * again only for a DELIVERED record. Those two buttons are registered as child click views, so
 * taps reach the adapter's item-child click listener rather than this class.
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
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandPickUpRecordBean;
import com.calnelia.dcw.view.strict.group.goods.CenteredImageSpan;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * 自提记录
 */
public class SmallLandlordsPickUpRecordAdapter extends BaseQuickAdapter<SmallLandPickUpRecordBean.RecordListEntity, BaseViewHolder> {
    private Context context;

    public SmallLandlordsPickUpRecordAdapter(Context context) {
        super(R.layout.item_small_landlord_pickuprecord);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallLandPickUpRecordBean.RecordListEntity item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, SmallLandPickUpRecordBean.RecordListEntity record) {
        //日期
        if (!TextUtils.isEmpty(record.receiveTime)) {
            // receiveTime holds a number as text; Long.valueOf throws NumberFormatException if
            // non-empty text is not a whole number.
            helper.setText(R.id.tv_date, DateHelper.formatDataToYMDHMPoint(Long.valueOf(record.receiveTime)));
        } else {
            // Clears the field explicitly because rows are recycled; otherwise a previous record's
            // date would stay visible.
            helper.setText(R.id.tv_date, "");
        }
        //状态
        bindStatus(helper, record);
        //商品图片
        ImageView imgCommdity = (ImageView) helper.getView(R.id.iv_commodity);
        GlideHelper.getInstance().loadImage(context, record.coverImage, imgCommdity, R.drawable.bg_crowd);
        //商品名称
        bindCommodityName(helper, record);
        //商品数量
        helper.setText(R.id.tv_num, "x" + (TextUtils.isEmpty(record.entityNum) ? "0" : record.entityNum));
        //商品规格
        String specName = record.specName == null ? "" : record.specName;
        helper.setText(R.id.tv_commodity_space, specName);
        //收货地址
        helper.setText(R.id.tv_pickup_address, "寄往：" + record.receiveName + "  " + SysUtils.hidePhone(record.receivePhone));
        /**
         * 确认收货
         */
        helper.addOnClickListener(R.id.tv_confirm_receive);
        /**
         * 申请退款
         */
        helper.addOnClickListener(R.id.tv_confirm_refund);
    }

    private void bindCommodityName(BaseViewHolder helper, SmallLandPickUpRecordBean.RecordListEntity record) {
        String commodityName = record.projectName;
        // The plain name is set first, and the GIFT branch overwrites it with the spanned version.
        helper.setText(R.id.tv_commodity_name, commodityName);
        if (!TextUtils.isEmpty(record.busType)) {
            if (record.busType.equals("GIFT")) {
                commodityName = "　" + commodityName;
                String goodsName = " " + commodityName;
                SpannableString spannableString = new SpannableString(goodsName);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_shop_gifts);
                // The icon is drawn at a fixed 26×14 dp, whatever its intrinsic size.
                drawable.setBounds(0, 0, SysUtils.dip2px(context, 26), SysUtils.dip2px(context, 14));
                // The span covers only index 0, the leading ordinary space.
                spannableString.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_commodity_name, spannableString);
            } else {
                helper.setText(R.id.tv_commodity_name, commodityName);
            }
        } else {
            helper.setText(R.id.tv_commodity_name, commodityName);
        }
    }

    private void bindStatus(BaseViewHolder helper, SmallLandPickUpRecordBean.RecordListEntity record) {
        TextView tvReceive = (TextView) helper.getView(R.id.tv_confirm_receive);
        // Both buttons are reset to GONE on every bind so a recycled row never keeps buttons from
        // an earlier DELIVERED record.
        tvReceive.setVisibility(View.GONE);//确认收货
        helper.getView(R.id.tv_confirm_refund).setVisibility(View.GONE);//申请退款

        // An empty status, or a code not listed below, leaves tv_status blank.
        String status = "";
        int colorId = context.getResources().getColor(R.color.color_textred);

        if (!TextUtils.isEmpty(record.status)) {
            switch (record.status) {
                case "WAIT_DELIVERY":
                    status = "待发货";
                    break;
                // Only DELIVERED shows the buttons; both confirm receipt and refund are offered
                // there.
                case "DELIVERED"://已发货 可确认收货
                    tvReceive.setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_confirm_refund).setVisibility(View.VISIBLE);//申请退款
                    status = "待收货";
                    break;
                case "SUCCESS":
                    status = "已收货";
                    break;
                case "REFUND":
                    //申请退款
                    status = "申请退款中";
                    break;

                case "PART_REFUND":
                    status = "部分申请退款中";
                    break;
                case "PART_REFUND_SUCCEED":
                    status = "部分申请退款成功";
                    break;
                case "REFUND_SUCCEED":
                    status = "申请退款成功";
                    break;
            }
        }
        helper.setText(R.id.tv_status, status);
    }

}
