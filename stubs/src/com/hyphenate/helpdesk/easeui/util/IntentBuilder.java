// Stand-in for the Easemob Kefu EaseUI's IntentBuilder, as the app customised it (com.hyphenate.helpdesk, not served).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

/** Builds the Intent that opens the customer-service chat, with a product card when one is set. */
public class IntentBuilder {

    private final Intent intent;

    public IntentBuilder(Context context) {
        this.intent = new Intent(context, ChatActivity.class);
    }

    /** The customer-service IM number the chat is with. */
    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        intent.putExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        intent.putExtra(ChatActivity.EXTRA_TITLE_NAME, titleName);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        intent.putExtra(ChatActivity.EXTRA_SHOW_NICK, showUserNick);
        return this;
    }

    public IntentBuilder setNickName(String nickName) {
        intent.putExtra(ChatActivity.EXTRA_NICK_NAME, nickName);
        return this;
    }

    public IntentBuilder setHeadIcon(String headIcon) {
        intent.putExtra(ChatActivity.EXTRA_HEAD_ICON, headIcon);
        return this;
    }

    /**
     * The stub's chat screen never reads this extra, nor those for the queue, nick name, head
     * icon, image URL or jump URL, while the Kefu UI sends visitor and queue details on to the
     * agent.
     */
    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        intent.putExtra(ChatActivity.EXTRA_VISITOR_INFO, visitorInfo);
        return this;
    }

    public IntentBuilder setScheduleQueue(QueueIdentityInfo queueIdentityInfo) {
        intent.putExtra(ChatActivity.EXTRA_QUEUE_INFO, queueIdentityInfo);
        return this;
    }

    public IntentBuilder setShopName(String shopName) {
        intent.putExtra(ChatActivity.EXTRA_SHOP_NAME, shopName);
        return this;
    }

    public IntentBuilder setPrice(String price) {
        intent.putExtra(ChatActivity.EXTRA_PRICE, price);
        return this;
    }

    public IntentBuilder setImageUrl(String imageUrl) {
        intent.putExtra(ChatActivity.EXTRA_IMAGE_URL, imageUrl);
        return this;
    }

    public IntentBuilder setJumpUrl(String jumpUrl) {
        intent.putExtra(ChatActivity.EXTRA_JUMP_URL, jumpUrl);
        return this;
    }

    public Intent build() {
        return new Intent(intent);
    }
}
