/*
 * Pairs a Hyphenate chat conversation with a display name and a row type, so a multi-item list
 * adapter can choose a layout for each row.
 */
package com.calnelia.dcw.bean.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.chat.EMConversation;

public class HyMessage implements MultiItemEntity {

    public String name;
    public EMConversation emConversation;
    public int mType;

    public HyMessage(String name, EMConversation emConversation, int type) {
        this.name = name;
        this.emConversation = emConversation;
        this.mType = type;
    }

    @Override
    public int getItemType() {
        return mType;
    }
}
