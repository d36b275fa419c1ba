/*
 * Renders the goods of one shop as rows of an order confirmation list, using the
 * item_fresh_confirm_order layout. BaseQuickAdapter calls convert for each row, and convert hands
 * off to bindGoods. bindGoods fills a row only when displayMode is Shrink; in any other mode it
 * leaves the recycled row untouched. setDisplayMode must run before the first row binds, because
 * bindGoods calls equals on displayMode and a null mode would throw. Setting the mode also rebinds
 * every row.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshDeliveryGateBean;
import com.calnelia.dcw.fresh.mine.order.OrderExpandState;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FreshGoodsAdapter extends BaseQuickAdapter<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean, BaseViewHolder> {
    /**
     * The mode read on every bind; it stays null until setDisplayMode is called.
     */
    OrderExpandState displayMode;

    public FreshGoodsAdapter() {
        super(R.layout.item_fresh_confirm_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean goods) {
        bindGoods(helper, goods);
    }

    protected void bindGoods(BaseViewHolder helper, FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean data) {
        // Any mode other than Shrink returns at once, so the row keeps whatever its layout or an
        // earlier binding left in it.
        if (!displayMode.equals(OrderExpandState.Shrink)) {
            return;
        }
        // Passing false to setGone hides the view, so this mode hides the checkbox, the market
        // price and the spec.
        helper.setGone(R.id.item_check, false);
        helper.setGone(R.id.tv_market_price, false);
        helper.setGone(R.id.tv_spec, false);
        // The price text is "¥" followed by the result of SysUtils.calculateProfit on the raw
        // price; the count text is "X" followed by counts, so counts 3 shows "X3".
        helper.setText(R.id.tv_name, data.getGoodsName())
                .setText(R.id.tv_price,"¥" + SysUtils.calculateProfit(data.getPrice()))
                .setText(R.id.tv_count, "X" + data.getCounts());
        helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.red));


        GlideHelper.getInstance().loadImage(mContext, data.getGoodsImg(), helper.getView(R.id.iv_img));

        // The discount tag shows only when isSpecialOffer is exactly "1". Null, empty or any other
        // value makes it INVISIBLE, which still keeps its space in the row, unlike GONE.
        helper.getView(R.id.tv_discount).setVisibility((TextUtils.isEmpty(data.getIsSpecialOffer()) || !data.getIsSpecialOffer().equals("1")) ? View.INVISIBLE : View.VISIBLE);

        //月卡标识
        if (!TextUtils.isEmpty(data.isCardGoods)) {
            // "1" gives the monthly-card label and any other non-empty value gives the
            // ordinary-goods label; a null or empty flag hides the tag with GONE instead.
            helper.setText(R.id.tv_goods_type, data.isCardGoods.equals("1") ? "月卡商品" : "普通商品");
            helper.getView(R.id.tv_goods_type).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_goods_type).setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the mode, then calls notifyDataSetChanged so every visible row binds again under
     * the new mode.
     */
    public void setDisplayMode(OrderExpandState displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    /**
     * A holder with Butterknife fields. bindGoods does not read these fields; it reaches views by
     * id through the BaseViewHolder it is given.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_check)
        CheckBox itemCheck;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_reduce)
        TextView tvReduce;
        @BindView(R.id.et_count)
        EditText etCount;
        @BindView(R.id.tv_increase)
        TextView tvIncrease;
        @BindView(R.id.ll_edit)
        LinearLayout llEdit;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;
        @BindView(R.id.tv_goods_type)
        TextView tvType;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields through the matching binding class, and
            // it throws if any of these ids is missing from the view.
            ButterKnife.bind(this, view);
        }
    }
}
