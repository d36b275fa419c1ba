/*
 * A data-free list entry whose view type is always 0.
 */
package com.calnelia.dcw.view.strict.group.goods;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupTitleItem implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
