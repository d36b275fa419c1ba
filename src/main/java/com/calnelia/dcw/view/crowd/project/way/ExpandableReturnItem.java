/*
 * Holds one top-level return entry that the adapter can expand into ChildReturnItem children. It
 * is Serializable so the chosen list can pass through an Intent, and getLevel always reports 0 for
 * the top level.
 */
package com.calnelia.dcw.view.crowd.project.way;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ExpandableReturnItem extends AbstractExpandableItem<ChildReturnItem> implements MultiItemEntity,Serializable {
    public String title;
    public int amount;
    public int sortOrder;
    public int quantity;
    public String type;
    public boolean expanded = true;

    private int itemType;

    public ExpandableReturnItem(String title, int amount, String type, int itemType) {
        this.title = title;
        this.amount = amount;
        this.type = type;
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
