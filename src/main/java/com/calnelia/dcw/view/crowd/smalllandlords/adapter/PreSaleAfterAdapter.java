/*
 * Lists after-sale refund records of presale purchases. From the refund record, each row shows the
 * status label, cover image, name, spec, price, count and refund time. From the receive record, it
 * shows the order number and a gift badge. The image side is computed once from the screen width
 * in the constructor and applied on every bind. Either nested record may be null, and each one's
 * fields are filled only when that record is present.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.presale.PresaleRecordListBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class PreSaleAfterAdapter extends BaseQuickAdapter<PresaleRecordListBean, BaseViewHolder> {
    private Context context;
    /**
     * Stays 0 if the scaling truncates to zero; in that case the layout's own image size is kept.
     */
    private int imageSize = 0;

    public PreSaleAfterAdapter(Context context) {
        super(R.layout.item_presale_after);
        this.context = context;
        // The side is 60/375 of the screen width, truncated: a 1080 px screen gives 1080*60/375 =
        // 172.8, so a 172 px square.
        imageSize = (int) ((SysUtils.getScreenSize(context)[0] * 60) / 375f);
    }

    @Override
    protected void convert(BaseViewHolder helper, PresaleRecordListBean item) {
        bindRecord(helper, item);
    }

    /**
     * Maps the five known refund status codes to display labels. A null or empty status gives an
     * empty string, and any other code gives the "unknown" label.
     */
    public String getRefundStatusText(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        switch (status) {
            case "AUDIT_REFUND":
                return "申请退款中";
            case "AUDIT_FAIL":
                return "申请退款失败";
            case "AUDIT_SUCCEED":
                return "申请退款成功";
            case "AUDIT_PART_SUCCEED":
                return "部分退款申请成功";
            case "AUDIT_PART_REFUND":
                return "部分退款申请中";
            default:
                return "未知";
        }
    }

    protected void bindRecord(BaseViewHolder helper, PresaleRecordListBean item) {
        if (item == null) {
            return;
        }
        if (imageSize > 0) {
            helper.getView(R.id.iv_goods).getLayoutParams().width = imageSize;
            helper.getView(R.id.iv_goods).getLayoutParams().height = imageSize;
        }
        if (item.cloudBuyRefundRecordDTO != null) {
            PresaleRecordListBean.CloudBuyRefundRecordDTOBean refundRecored = item.cloudBuyRefundRecordDTO;
            helper.setText(R.id.tv_status, getRefundStatusText(refundRecored.refundStatus));
            GlideHelper.getInstance().loadImage(context, refundRecored.coverImage, (ImageView) helper.getView(R.id.iv_goods));
            helper.setText(R.id.tv_goods_name, refundRecored.goodsName);
            helper.setText(R.id.tv_space, "规格：" + refundRecored.goodsSpecName);
            helper.setText(R.id.tv_price, "¥" + refundRecored.goodsPrice);
            helper.setText(R.id.tv_counts, "X" + refundRecored.refundNum);
            // refundTime is parsed as a decimal long. When it is null or empty, the time field is
            // cleared.
            if (!TextUtils.isEmpty(refundRecored.refundTime)) {
                // A non-numeric value makes Long.valueOf throw NumberFormatException, which aborts
                // the bind.
                helper.setText(R.id.tv_order_time, SysUtils.formatDateFive(Long.valueOf(refundRecored.refundTime)));
            } else {
                helper.setText(R.id.tv_order_time, "");
            }
        }
        // Hidden first on every bind because item views are recycled. Only a receive record whose
        // busType is GIFT shows the badge again, and the constant-first equals also copes with a
        // null busType.
        helper.getView(R.id.iv_gift).setVisibility(View.GONE);
        if (item.cloudEntityReceiveDTO != null) {
            helper.setText(R.id.tv_order, "订单号：" + item.cloudEntityReceiveDTO.orderNo);
            if ("GIFT".equals(item.cloudEntityReceiveDTO.busType)) {
                helper.getView(R.id.iv_gift).setVisibility(View.VISIBLE);
            }
        }
    }
}
