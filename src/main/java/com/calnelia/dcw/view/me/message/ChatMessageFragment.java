/*
 * Customizes the Easemob chat screen by registering itself as the chat fragment's helper, so the
 * base fragment calls back into these methods. The only callback with behavior stamps each
 * outgoing message with the signed-in user's nickname and avatar, read from Hawk storage. The
 * other callbacks do nothing, and the bubble and menu handlers return false.
 */
package com.calnelia.dcw.view.me.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.calnelia.framework.user.UserBean;
import com.orhanobut.hawk.Hawk;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * 聊天窗口
 */
public class ChatMessageFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate; without it the base fragment has no helper, and the
        // callbacks below are not called on this instance.
        setChatFragmentHelper(this);
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Null means no custom chat row types are supplied.
        return null;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        // When no user is stored, the message goes out without the nick and avatar attributes.
        if (userBean!=null){
            message.setAttribute("nick",userBean.nickName);
            message.setAttribute("avatar",userBean.userInfoDTO.headImg);
        }
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }
}
