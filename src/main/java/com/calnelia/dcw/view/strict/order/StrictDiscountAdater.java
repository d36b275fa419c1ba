/*
 * Shows a list of coupons in rows of one fixed layout. Each row gets its use condition, its amount
 * or discount and a tip, and one row can be marked as selected. The selected row is tracked by
 * adapter position and changes only through setSelectedPosition, which redraws the whole list.
 */
package com.calnelia.dcw.view.strict.order;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class StrictDiscountAdater extends BaseQuickAdapter {
    private boolean showSelect = false;
    SpannableStringBuilder amountText;
    /**
     * -1 matches no row, so nothing is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    /**
     * Created on first use and then reused for every row's amount text.
     */
    private AbsoluteSizeSpan sizeSpan;

    public StrictDiscountAdater(List<StrictConfirmOrderBean.CouponDTOList> data, boolean showSelect) {
        super(R.layout.adapter_strict_discount,data);
        this.showSelect = showSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so each item is cast here; a list holding any other type would fail
        // with a ClassCastException.
        bindCoupon(helper,(StrictConfirmOrderBean.CouponDTOList) item);
    }

    protected void bindCoupon(BaseViewHolder holder, StrictConfirmOrderBean.CouponDTOList item) {
        double useAmount = SysUtils.getDouble(item.useAmount);
        // For example, if useAmount is "50" and the value read from it is above zero, the row
        // shows the threshold text with 50. A value of zero or below shows the direct-reduction
        // text instead.
        holder.setText(R.id.discount_condition, useAmount > 0 ? String.format("(满¥%s可用)", item.useAmount) : "(单笔消费直减)");

        if ("0".equals(item.discountType)) {
            if (sizeSpan == null) {
                sizeSpan = new AbsoluteSizeSpan(16, true);
            }
            amountText = new SpannableStringBuilder(String.format("¥%s", item.denomination));
            // The span covers only index 0, the ¥ sign, and draws it at 16 dp while the digits
            // keep the layout's text size.
            amountText.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.discount_acount, amountText);
        } else if ("".equals(item.discountType)) {
            holder.setText(R.id.discount_acount, String.format("%s折", item.discount));
        }
        holder.setText(R.id.discount_tip, String.format("单笔消费满¥%s即送", item.requireAmount));

        // When showSelect is false the indicator is hidden in every row. When it is true, the
        // indicator keeps the visibility set in the layout.
        if (showSelect) {
            View discoutSelect = holder.getView(R.id.discout_select);
            discoutSelect.setSelected(holder.getAdapterPosition() == selectedPosition);
        } else {
            holder.getView(R.id.discout_select).setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            // Rebinds all rows so the old selection is cleared and the new one drawn; passing the
            // current position does nothing.
            notifyDataSetChanged();
        }
    }

}
