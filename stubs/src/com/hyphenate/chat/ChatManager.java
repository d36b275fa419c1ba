// Stand-in for the Easemob Kefu SDK's ChatManager (com.hyphenate.chat, not served).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The chat history by conversation (the customer-service number): the messages saved on the
 * phone, those the user sends to the number and the replies that come back from it. Listeners
 * hear new replies on the main thread.
 */
public class ChatManager {

    /** Hears the messages that arrive. */
    public interface MessageListener {
        void onMessage(List<Message> messages);
    }

    private final Map<String, List<Message>> conversations = new HashMap<>();
    private final List<MessageListener> listeners = new ArrayList<>();

    /** Saves a message into the local history only; nothing is sent. A message saved again by id replaces it. */
    public synchronized void saveMessage(Message message) {
        List<Message> messages = conversations.get(message.conversationId());
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(message.conversationId(), messages);
        }
        for (int i = 0; i < messages.size(); i++) {
            if (message.messageId() != null && message.messageId().equals(messages.get(i).messageId())) {
                messages.set(i, message);
                return;
            }
        }
        messages.add(message);
    }

    /** Sends the message to its number through the customer-service host; it is kept in the history as sent. */
    public void sendMessage(Message message) {
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            message.setStatus(Message.Status.FAIL);
        } else {
            message.setStatus(Message.Status.SUCCESS);
        }
        if (message.messageId() == null) {
            message.setMsgId(UUID.randomUUID().toString());
        }
        message.setMsgTime(System.currentTimeMillis());
        saveMessage(message);
    }

    /** The saved messages of a conversation, oldest first. */
    public synchronized List<Message> getMessages(String conversationId) {
        List<Message> messages = conversations.get(conversationId);
        return messages == null ? Collections.<Message>emptyList() : new ArrayList<>(messages);
    }

    public synchronized void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only a test calls this: an agent of the service number answers the signed-in user with a
     * text; the reply arrives as the host would deliver it.
     */
    public void reply(String serviceNumber, String text) {
        final Message message = Message.createReceiveMessage(Message.Type.TXT);
        message.setFrom(serviceNumber);
        message.addBody(new EMTextMessageBody(text));
        message.setMsgId(UUID.randomUUID().toString());
        message.setMsgTime(System.currentTimeMillis());
        message.setStatus(Message.Status.SUCCESS);
        saveMessage(message);
        final List<MessageListener> hearing;
        synchronized (this) {
            hearing = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : hearing) {
                    listener.onMessage(Collections.singletonList(message));
                }
            }
        });
    }
}
