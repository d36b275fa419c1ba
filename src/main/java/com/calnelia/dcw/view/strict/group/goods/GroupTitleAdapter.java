/*
 * Multi-type list adapter with a single registered item type, 0, which uses the title layout.
 * bindTitle sets nothing, so rows show the layout exactly as inflated.
 */
package com.calnelia.dcw.view.strict.group.goods;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

import java.util.List;

class GroupTitleAdapter extends BaseMultiItemQuickAdapter<GroupTitleItem, BaseViewHolder> {
    public GroupTitleAdapter( List<GroupTitleItem> data) {
        super(data);
        addItemType(0, R.layout.item_group_goods_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTitleItem item) {
        bindTitle(helper , item);
    }

    protected void bindTitle(BaseViewHolder helper, GroupTitleItem title) {

    }
}
