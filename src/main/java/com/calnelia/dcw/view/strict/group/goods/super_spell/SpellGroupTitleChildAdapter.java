/*
 * Shows tab titles with BaseQuickAdapter, enlarging the selected one from 16 to 19 and coloring
 * its indicator. The selection is a data index kept here and changed only through
 * setSelectedIndex, which rebinds every item.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

/**
 * 超值拼团的分组标题条: 选中的标题字号变大并显示下划线
 */
public class SpellGroupTitleChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedIndex = 0;

    public SpellGroupTitleChildAdapter() {
        super(R.layout.item_tab_spell);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Header views shift layout positions, so their count is subtracted before comparing with
        // the data index. With one header, layout position 3 is item 2.
        boolean selected = helper.getLayoutPosition() - getHeaderLayoutCount() == selectedIndex;
        helper.setText(R.id.tv_tab, item);
        ((TextView) helper.getView(R.id.tv_tab)).setTextSize(selected ? 19.0f : 16.0f);
        helper.getView(R.id.select_view).setBackgroundColor(mContext.getResources()
                .getColor(selected ? R.color.color_feee44 : android.R.color.transparent));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
