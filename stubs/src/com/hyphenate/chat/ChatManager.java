// Stand-in for the Easemob Kefu SDK's ChatManager (com.hyphenate.chat, not served).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The chat history kept on the phone, by conversation (the customer-service number). */
public class ChatManager {

    private final Map<String, List<Message>> conversations = new HashMap<>();

    /** Saves a message into the local history only; nothing is sent. A message saved again by id replaces it. */
    public synchronized void saveMessage(Message message) {
        List<Message> messages = conversations.get(message.from());
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(message.from(), messages);
        }
        for (int i = 0; i < messages.size(); i++) {
            if (message.messageId() != null && message.messageId().equals(messages.get(i).messageId())) {
                messages.set(i, message);
                return;
            }
        }
        messages.add(message);
    }

    /** The saved messages of a conversation, oldest first. */
    public synchronized List<Message> getMessages(String conversationId) {
        List<Message> messages = conversations.get(conversationId);
        return messages == null ? Collections.<Message>emptyList() : new ArrayList<>(messages);
    }
}
