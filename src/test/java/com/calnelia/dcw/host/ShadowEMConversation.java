package com.calnelia.dcw.host;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/** The host's part for a conversation of hyphenate-chat (native on a device): its messages are the chat manager's ({@link ShadowEMChatManager}). */
@Implements(EMConversation.class)
public class ShadowEMConversation {
    String id;

    @Implementation
    protected String conversationId() {
        return id;
    }

    @Implementation
    protected List<EMMessage> getAllMessages() {
        return ShadowEMChatManager.messages(id);
    }
}
