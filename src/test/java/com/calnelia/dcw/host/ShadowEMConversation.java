package com.calnelia.dcw.host;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/** The host's part for a conversation of hyphenate-chat (native on a device): its messages, kept by the chat manager ({@link ShadowEMChatManager}). */
@Implements(EMConversation.class)
public class ShadowEMConversation {
    String id;

    @Implementation
    protected List<EMMessage> getAllMessages() {
        return ShadowEMChatManager.messages(id);
    }
}
