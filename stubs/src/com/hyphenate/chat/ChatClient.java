// Stand-in for the Easemob Kefu SDK's ChatClient (com.hyphenate.chat, not served): no customer-service server here.
package com.hyphenate.chat;

/**
 * The customer-service client. With no Kefu server to sign in to, no account has ever signed in
 * on this phone; the local chat history still works.
 */
public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Whether an account signed in earlier and is still signed in. */
    public boolean isLoggedInBefore() {
        return false;
    }

    /** Signs in to the customer-service server: there is none here, so it answers as offline. */
    public void login(String username, String password, com.hyphenate.helpdesk.callback.Callback callback) {
        callback.onError(2, "no customer-service server");
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
