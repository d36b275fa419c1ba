/*
 * Adapter for the list of regions that are shown when choosing a store city, with one row
 * highlighted as selected. The selection is an index compared with each row's layout position
 * while binding. Changing it through setSelectedPosition redraws all rows, so the old and the new
 * row both update.
 */
package com.calnelia.dcw.view.strict.order;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.StoreCityBean;

public class StoreCityAdapter extends BaseQuickAdapter {
    /**
     * Starts at 0, so the first row is highlighted before any choice is made.
     */
    private int selectedPosition = 0;

    public StoreCityAdapter() {
        super(R.layout.item_choose_store_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStoreCity(helper, (StoreCityBean) item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the previous and the new selected row change
        // appearance.
        notifyDataSetChanged();
    }

    protected void bindStoreCity(BaseViewHolder helper, StoreCityBean item) {
        // With selectedPosition 2, row 2 gets white text on the purple background and every other
        // row gets dark text on the gray background.
        helper.setTextColor(R.id.tv_area, mContext.getResources().getColor(selectedPosition == helper.getLayoutPosition() ? R.color.white : R.color.black_one_color));
        helper.getView(R.id.tv_area).setBackgroundDrawable(mContext.getResources().getDrawable(selectedPosition == helper.getLayoutPosition() ? R.drawable.tv_store_city_purple_bg : R.drawable.tv_store_city_gray_bg));
        helper.setText(R.id.tv_area, item.regionName);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_area)
        TextView tvArea;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
