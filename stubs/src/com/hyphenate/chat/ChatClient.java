// Stand-in for the Easemob Kefu SDK's ChatClient (com.hyphenate.chat, not served): the customer-service host is the stand-in's own.
package com.hyphenate.chat;

import android.text.TextUtils;

/**
 * The customer-service client. The customer-service host it signs in to is kept by the stand-in
 * itself: it signs in an IM account given with its password, carries what the user sends to the
 * service number (kept in {@link #chatManager()}) and the replies its agents give (in a test:
 * {@link ChatManager#reply}).
 */
public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();

    private String currentUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Whether an account signed in earlier and is still signed in. */
    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The account signed in, or null. */
    public synchronized String currentUserName() {
        return currentUser;
    }

    /** Signs the IM account in to the customer-service host; an empty name or password is refused. */
    public void login(String username, String password, com.hyphenate.helpdesk.callback.Callback callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(202, "username or password is empty");
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        callback.onSuccess();
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
