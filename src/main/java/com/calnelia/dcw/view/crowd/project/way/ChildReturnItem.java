/*
 * Holds one child entry of a combined return; it is Serializable so lists of these can travel in
 * an Intent extra, and getItemType hands the adapter the view type fixed at construction.
 */
package com.calnelia.dcw.view.crowd.project.way;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ChildReturnItem implements MultiItemEntity,Serializable {
    public String title;
    public int sortOrder;
    public int amount;
    public String type;
    public int quantity;

    private int itemType;

    public ChildReturnItem(String title, int amount, String type, int itemType) {
        this.title = title;
        this.amount = amount;
        this.type = type;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
