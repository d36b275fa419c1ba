/*
 * Shows each goods line of a fresh-order detail as a list row. The row shows the image, name,
 * quantity, price, an optional card or normal goods tag, a special-offer tag and an after-sale
 * label or refund button. convert() passes every item to bindOrderItem(), which sets the views
 * through BaseViewHolder. bindOrderItem() registers the image, and the refund button in refundable
 * states, as child-click targets so the adapter's child-click listener gets those taps. The nested
 * ViewHolder binds the same seven views through Butter Knife.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FreshOrderDetailAdapter extends BaseQuickAdapter<FreshOrderDetailBean.FreshMainOrderBean.FreshDetailOrderListBean, BaseViewHolder> {
    /**
     * Read back through getEditMode(); setEditMode() also redraws the list.
     */
    private boolean editMode = false;

    public FreshOrderDetailAdapter() {
        super(R.layout.item_order_detail);
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so that the new flag reaches each visible item.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FreshOrderDetailBean.FreshMainOrderBean.FreshDetailOrderListBean item) {
        bindOrderItem(helper, item);
    }

    protected void bindOrderItem(BaseViewHolder helper, FreshOrderDetailBean.FreshMainOrderBean.FreshDetailOrderListBean bean) {
        GlideHelper.getInstance().loadImage(mContext, bean.goodsImg, (ImageView) helper.getView(R.id.iv_goods_img), R.drawable.bg_default_banner);
        // Quantity is prefixed with X, so counts 3 shows "X3". The price is passed through
        // SysUtils.calculateProfit and the result is prefixed with ¥.
        helper.setText(R.id.tv_goods_name, bean.goodsName)
                .setText(R.id.tv_goods_num, String.format("X%d", bean.counts))
                .setText(R.id.tv_goods_price, String.format("¥%s", SysUtils.calculateProfit(bean.price)));
        // The empty check runs first, so equals() is never called on null. "1" gives the
        // card-goods label, any other non-empty value gives the normal-goods label, and null or
        // empty hides the tag.
        if (!TextUtils.isEmpty(bean.isCardGoods)) {
            helper.setText(R.id.tv_goods_type, bean.isCardGoods.equals("1") ? "月卡商品" : "普通商品");
            helper.getView(R.id.tv_goods_type).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_goods_type).setVisibility(View.GONE);
        }
        // Image taps go to the adapter's child-click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_goods_img);

        //特卖
        helper.getView(R.id.tv_special).setVisibility(!TextUtils.isEmpty(bean.isSpecialOffer) && bean.isSpecialOffer.equals("1") ? View.VISIBLE : View.GONE);
        //售后
        String status = bean.status;
        // This first visibility only depends on whether a status exists. Some cases below then
        // narrow it by saleType, and unknown statuses are hidden in default.
        helper.getView(R.id.tv_refund).setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        // null is mapped to "" because switching on a null String throws NullPointerException. The
        // "" then falls through to default.
        switch (status == null ? "" : status) {
            case "WAIT_CONFIRM": //待审核
                // In the pending and finished states the label only reports the status, and the
                // button is disabled so it cannot be tapped.
                helper.setText(R.id.tv_refund, "待审核");
                helper.getView(R.id.tv_refund).setEnabled(false);
                break;
            case "WAIT_RETURN": //待退货
                helper.setText(R.id.tv_refund, "待退货");
                helper.getView(R.id.tv_refund).setEnabled(false);
                break;
            // WAIT_RECEIPT, WAIT_PICKUP and REJECTED show an enabled "退款" button that is
            // registered for clicks. It is shown only when saleType is empty or "NORMAL". For
            // example, WAIT_PICKUP with saleType "NORMAL" is visible and clickable, but any other
            // saleType is hidden.
            case "WAIT_RECEIPT":
                helper.setText(R.id.tv_refund, "退款");
                helper.getView(R.id.tv_refund).setEnabled(true);
                helper.addOnClickListener(R.id.tv_refund);
                helper.getView(R.id.tv_refund).setVisibility(TextUtils.isEmpty(bean.saleType)
                        || bean.saleType.equals("NORMAL") ? View.VISIBLE : View.GONE);
                break;
            case "WAIT_PICKUP": //待自提
                helper.setText(R.id.tv_refund, "退款");
                helper.getView(R.id.tv_refund).setEnabled(true);
                helper.addOnClickListener(R.id.tv_refund);
                helper.getView(R.id.tv_refund).setVisibility(TextUtils.isEmpty(bean.saleType)
                        || bean.saleType.equals("NORMAL") ? View.VISIBLE : View.GONE);
                break;
            case "WAIT_CONFIRM_RECEIVE": //待确认收货
                helper.setText(R.id.tv_refund, "待确认收货");
                helper.getView(R.id.tv_refund).setEnabled(false);
                break;
            case "REFUND_SUCCESS": //退款成功
                helper.setText(R.id.tv_refund, "退款成功");
                helper.getView(R.id.tv_refund).setEnabled(false);
                break;
            case "PART_REFUND_SUCCESS": //部分退款成功
                helper.setText(R.id.tv_refund, "部分退款成功");
                helper.getView(R.id.tv_refund).setEnabled(false);
                break;
            case "REFUND_CLOSE": //退款关闭
                helper.setText(R.id.tv_refund, "退款关闭");
                helper.getView(R.id.tv_refund).setEnabled(false);
                break;
            case "REJECTED": //审核拒绝
                helper.setText(R.id.tv_refund, "退款");
                helper.getView(R.id.tv_refund).setEnabled(true);
                helper.addOnClickListener(R.id.tv_refund);
                helper.getView(R.id.tv_refund).setVisibility(TextUtils.isEmpty(bean.source) || bean.source.equals("NORMAL")
                        ? View.VISIBLE : View.GONE);
                helper.getView(R.id.tv_refund).setVisibility(TextUtils.isEmpty(bean.saleType)
                        || bean.saleType.equals("NORMAL") ? View.VISIBLE : View.GONE);
                break;
            case "PART_REJECTED": //部分退单未通过
                helper.setText(R.id.tv_refund, "部分退单未通过");
                helper.getView(R.id.tv_refund).setEnabled(false);
                break;
            case "PART_WAIT_CONFIRM": //部分退款待审核
                helper.setText(R.id.tv_refund, "部分退款待审核");
                helper.getView(R.id.tv_refund).setEnabled(false);
                break;
            // Any status not listed, including the "" from a null status, hides the button.
            default:
                helper.getView(R.id.tv_refund).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The fields are filled by the generated FreshOrderDetailAdapter$ViewHolder_ViewBinding when
     * the constructor calls ButterKnife.bind.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_refund)
        TextView tvRefund;
        @BindView(R.id.tv_special)
        TextView tvSpecial;

        public ViewHolder(View view) {
            super(view);
            // Runs after super(view) so the holder's item view exists before its children are
            // looked up.
            ButterKnife.bind(this, view);
        }
    }
}
