/*
 * Binds the bill-type choices of a sort popup, giving every name view the same width and
 * highlighting at most one row. The selected row is tracked by layout position and redrawn through
 * setSelectedPosition.
 */
package com.calnelia.dcw.view.me.captial;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.captial.BillType;

public class BillSortAdapter extends BaseQuickAdapter<BillType, BaseViewHolder> {
    /**
     * -1 means nothing is selected, since no row has that layout position.
     */
    private int selectedPosition = -1;
    private int itemWidth = 0;

    public BillSortAdapter(int itemWidth) {
        super(R.layout.item_bill_pop_sort);
        this.itemWidth = itemWidth;
    }

    /**
     * Redraws every row, so the previous highlight is cleared in the same pass that draws the new
     * one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillType item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final BillType entity) {
        final TextView tvName = holder.getView(R.id.tv_name);
        LinearLayout llConatiner = holder.getView(R.id.ll_container);

        // Forces the width passed to the constructor onto each name view; the cast requires the
        // view's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp2=(LinearLayout.LayoutParams) tvName.getLayoutParams();
        lp2.width=itemWidth;
        tvName.setLayoutParams(lp2);

        tvName.setText(entity.busTypeName);

        // The chosen row gets the purple text and the selected background; every other row is
        // reset, which matters because views are recycled.
        if (holder.getLayoutPosition() == selectedPosition) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_purple));
            llConatiner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bill_sort_select));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_text3));
            llConatiner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bill_sort_default));
        }
    }
}
