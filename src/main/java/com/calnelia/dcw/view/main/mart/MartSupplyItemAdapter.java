/*
 * Adapter for the supply list. BaseQuickAdapter inflates the given item layout for each String
 * entry and calls convert, which forwards the holder and item to the overridable bindItem hook.
 */
package com.calnelia.dcw.view.main.mart;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class MartSupplyItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MartSupplyItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final String model) {

    }


}
