package com.calnelia.dcw.host;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMATextMessageBody;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's part for hyphenate-chat's chat manager (native on a device): the phone's
 * conversations (by the other user's account) and its message listeners are kept here; a text
 * sent goes to the IM host's stand-in ({@link ShadowEMClient}), and the texts the host hands to
 * the phone's user are kept and told to the listeners.
 */
@Implements(EMChatManager.class)
public class ShadowEMChatManager {
    private static final Map<String, List<EMMessage>> conversations = new LinkedHashMap<>();
    private static final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    @Resetter
    public static void reset() {
        conversations.clear();
        listeners.clear();
    }

    /** A text from another user reaches the phone: kept in his conversation, told to the listeners. */
    static void receive(String from, String to, String text) {
        EMMessage message = new EMMessage(EMAMessage.createReceiveMessage(from, to, new EMATextMessageBody(text), 0));
        conversations.computeIfAbsent(from, k -> new ArrayList<>()).add(message);
        List<EMMessage> received = Collections.singletonList(message);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        });
    }

    static List<EMMessage> messages(String conversationId) {
        List<EMMessage> messages = conversations.get(conversationId);
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    @Implementation
    protected void __constructor__() {
    }

    /** Keeps the message in its conversation and sends a text to the IM host while a user is logged in on the phone. */
    @Implementation
    protected void sendMessage(EMMessage message) {
        conversations.computeIfAbsent(message.getTo(), k -> new ArrayList<>()).add(message);
        String from = EMClient.getInstance().getCurrentUser();
        if (from != null && message.getBody() instanceof EMTextMessageBody) {
            ShadowEMClient.keep(from, message.getTo(), ((EMTextMessageBody) message.getBody()).getMessage());
        }
    }

    @Implementation
    protected EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = ReflectionHelpers.callConstructor(EMConversation.class,
                ReflectionHelpers.ClassParameter.from(com.hyphenate.chat.adapter.EMAConversation.class, null));
        ((ShadowEMConversation) Shadow.extract(conversation)).id = id;
        return conversation;
    }

    @Implementation
    protected void loadAllConversations() {
    }

    @Implementation
    protected void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    @Implementation
    protected void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
