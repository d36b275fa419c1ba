/*
 * Lists sort option labels through BaseQuickAdapter, drawing the selected one in the theme color
 * and the others in black_two_color. Position 0 is selected by default, and setSelectedPosition
 * redraws every row so the old highlight is cleared.
 */
package com.calnelia.dcw.view.strict.home_update;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class StrictSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition = 0;

    public StrictSortAdapter() {
        super(R.layout.item_strict_pop_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindSortItem(helper, item);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected void bindSortItem(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // The row's layout position is compared with selectedPosition; for example, after
        // setSelectedPosition(2) only the third row gets app_theme_color.
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(helper.getLayoutPosition() == selectedPosition ?
                R.color.app_theme_color : R.color.black_two_color));
    }
}
