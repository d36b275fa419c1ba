/*
 * Wraps any object with a type code so a multi-type list can choose each row's layout from
 * getItemType. isShow is a free flag that starts false.
 */
package com.calnelia.dcw.bean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ConfirmOrderShop implements MultiItemEntity {
    public Object item;
    public int itemType;
    public boolean isShow;

    public ConfirmOrderShop(Object item, int itemType) {
        this.item = item;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
