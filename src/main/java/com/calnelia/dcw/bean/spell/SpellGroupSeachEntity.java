/*
 * getItemType hands the multi-item adapter the type fixed at construction, TYPE_TITLE or
 * TYPE_CONTENT. The caller assigns title and mContentsEntity afterwards.
 */
package com.calnelia.dcw.bean.spell;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SpellGroupSeachEntity implements MultiItemEntity {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    public int mType;
    public String title;

    public SpellGroupSearchResultBean.ContentsEntity mContentsEntity;

    @Override
    public int getItemType() {
        return mType;
    }

    public SpellGroupSeachEntity(int type) {
        this.mType = type;
    }

}
