/*
 * Wraps any object with an int type tag so a multi-item adapter from the chad library can pick the
 * row layout registered for that tag.
 */
package com.calnelia.dcw.bean.captial;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillEntity implements MultiItemEntity{

    public Object entity;
    public int type;

    @Override
    public int getItemType() {
        // Returns the tag unchanged; whoever sets type must also know how to cast entity for it.
        return type;
    }
}
