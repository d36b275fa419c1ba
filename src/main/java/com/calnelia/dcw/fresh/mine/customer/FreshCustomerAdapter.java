/*
 * Renders after-sale records in a list: convert casts each item to a record and bindRecord fills
 * the row's shop name, status label, product image, name, price, quantity and total. Fields taken
 * from the nested order are set only when that order is present, and the status code becomes
 * display text through getStatusText. The row container is registered for child clicks so the
 * owning screen handles taps.
 */
package com.calnelia.dcw.fresh.mine.customer;

import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.customer.FreshCustomerBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FreshCustomerAdapter extends BaseQuickAdapter {

    /**
     * One span instance, created once in the constructor, is reused for the price text of every
     * row.
     */
    private RelativeSizeSpan sizeSpan;
    private Fragment fragment;

    public FreshCustomerAdapter(Fragment fragment) {
        super(R.layout.item_fresh_after_sale);
        this.fragment = fragment;

        // 0.8f draws the spanned characters at 80% of the view's normal text size.
        sizeSpan = new RelativeSizeSpan(0.8f);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        bindRecord(helper, (FreshCustomerBean.RecordListBean) item);
    }

    protected void bindRecord(BaseViewHolder helper, FreshCustomerBean.RecordListBean item) {
        // Falls back to a fixed label when the nested order is absent or its village name is null
        // or empty.
        if (item.detailOrder != null && !TextUtils.isEmpty(item.detailOrder.villageName)) {
            helper.setText(R.id.shop_name, item.detailOrder.villageName);
        } else {
            helper.setText(R.id.shop_name, "DC生鲜");
        }
        helper.setText(R.id.status, getStatusText(item.returnOrderStatus));

        if (item.detailOrder != null) {
            GlideHelper.getInstance().loadImage(fragment, item.detailOrder.goodsImg, ((ImageView) helper.getView(R.id.image)),
                    R.drawable.bg_crowd);
            helper.setText(R.id.good_name, item.detailOrder.goodsName + " " + item.detailOrder.specName);
            Spannable price = Spannable.Factory.getInstance().newSpannable(
                    String.format(fragment.getResources().getString(R.string.money), SysUtils.calculateProfit(item.detailOrder.price)));
            // Only the character in the range 0 to 1 is shrunk, which is whatever the money format
            // string puts first.
            price.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ((TextView) helper.getView(R.id.price)).setText(price);
        }
        helper.setText(R.id.count, "x" + item.returnNum);
        if (item.detailOrder != null) {
            // The total is formatted the same way as the price field above, with a fixed total
            // prefix.
            helper.setText(R.id.all_price, "合计：¥" + SysUtils.calculateProfit(item.detailOrder.price));
        }
        // Registering the container lets the adapter's item-child click listener fire for taps
        // anywhere on the row.
        helper.addOnClickListener(R.id.container);

    }


    /**
     * Maps a return status code to its label; null or empty input and any unlisted code both yield
     * the unknown label. For example, "WAIT_RETURN" gives the awaiting-return text, while an
     * unlisted code such as "FOO" falls through to default.
     */
    public String getStatusText(String returnOrderStatus) {
        if (TextUtils.isEmpty(returnOrderStatus)) {
            return "未知";
        }
        switch (returnOrderStatus) {
            case "WAIT_CONFIRM":
                return "待审核";
            case "REFUND_SUCCESS":
                return "退款成功";
            case "REJECTED":
                return "未通过";
            case "REFUND_CLOSE":
                return "退款关闭";
            case "PART_WAIT_CONFIRM":
                return "部分退款待审核";
            case "PART_REFUND_SUCCESS":
                return "部分退款成功";
            case "PART_REJECTED":
                return "部分退单未通过";
            case "WAIT_RETURN":
                return "待退货";
            case "WAIT_CONFIRM_RECEIVE":
                return "待确认收货";
            default:
                return "未知";
        }
    }
}
