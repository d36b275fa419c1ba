/*
 * Wraps any message object for a multi-type list adapter; the second constructor argument becomes
 * the type getItemType returns, and position is stored separately in index.
 */
package com.calnelia.dcw.bean.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveMsgBean implements MultiItemEntity {
    public int mType;
    public Object bean;
    public int index;

    /**
     * index stays 0 with this constructor.
     */
    public LiveMsgBean(Object bean, int index) {
        this.bean = bean;
        this.mType = index;
    }

    public LiveMsgBean(Object bean, int index, int position) {
        this.bean = bean;
        this.mType = index;
        this.index = position;
    }

    @Override
    public int getItemType() {
        return mType;
    }
}
