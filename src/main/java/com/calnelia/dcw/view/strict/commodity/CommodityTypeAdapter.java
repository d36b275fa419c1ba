/*
 * Lists commodity types and highlights one selected row: its name takes the selected color and its
 * marker line is shown. BaseQuickAdapter inflates item_commodity_sort and builds a
 * CommodityTypeViewHolder through createBaseViewHolder. It hands each item to convert, which casts
 * the item to ShopTypeBean.
 */
package com.calnelia.dcw.view.strict.commodity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.ShopCommodityType;

import java.util.List;

public class CommodityTypeAdapter extends BaseQuickAdapter {

    /**
     * Layout position of the highlighted row; the first row starts out selected.
     */
    private int selectedPosition = 0;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object t) {
        bindTypeItem((CommodityTypeViewHolder) baseViewHolder, (ShopCommodityType.ShopTypeBean) t);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new CommodityTypeViewHolder(view);
    }

    public CommodityTypeAdapter(@Nullable List data) {
        super(R.layout.item_commodity_sort, data);
    }

    protected void bindTypeItem(CommodityTypeViewHolder holder, final ShopCommodityType.ShopTypeBean shopTypeBean) {
        // A row counts as selected by comparing its current layout position, not its data, with
        // selectedPosition.
        holder.name.setTextColor(selectedPosition == holder.getLayoutPosition() ? mContext.getResources().getColor(R.color.selected) : mContext.getResources().getColor(R.color.text_color_3));
        // INVISIBLE rather than GONE keeps the line's layout space reserved on unselected rows.
        holder.line.setVisibility(selectedPosition == holder.getLayoutPosition() ? View.VISIBLE : View.INVISIBLE);
        holder.name.setText(shopTypeBean.typeName);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, because both the old and the new selected rows must redraw; for
        // example, moving from 0 to 2 recolors rows 0 and 2.
        notifyDataSetChanged();
    }

    public class CommodityTypeViewHolder extends BaseViewHolder {

        @BindView(R.id.line)
        View line;
        @BindView(R.id.name)
        TextView name;

        public CommodityTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
