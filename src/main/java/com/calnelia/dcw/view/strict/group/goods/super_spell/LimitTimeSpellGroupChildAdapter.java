/*
 * Lists plain strings in the item_group_goods_genneral row layout. BaseQuickAdapter calls convert
 * for each visible row, which forwards the string to the protected bindItem so a subclass can fill
 * the row.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class LimitTimeSpellGroupChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LimitTimeSpellGroupChildAdapter() {
        super(R.layout.item_group_goods_genneral);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String goods) {
    }
}
