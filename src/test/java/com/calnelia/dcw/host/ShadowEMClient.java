package com.calnelia.dcw.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calnelia.dcw.stubserver.HostServer;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part for the Easemob IM client (hyphenate-chat, native): on a device the SDK keeps
 * the session and talks to Easemob's IM host; here the phone's SDK and a stand-in of the IM host
 * on this machine are one. The host's accounts are the IM accounts the app's server (its
 * stand-in) opened for its users (huanxinUsername / huanxinPassword): a login with one of them
 * succeeds once the SDK is initialised. A text sent to a user lands in that user's conversation
 * at the host; {@link #send} lets another user (e.g. a farmer on his phone) send to the phone's
 * user, whose app hears it through the chat manager's message listeners; {@link #conversation}
 * tells what a user's conversation with another holds at the host.
 */
@Implements(EMClient.class)
public class ShadowEMClient {
    /** owner -> peer -> "sender: text", oldest first. */
    private static final Map<String, Map<String, List<String>>> host = new LinkedHashMap<>();
    private static boolean inited;
    private static String currentUser;
    private static EMChatManager chatManager;

    @Resetter
    public static void reset() {
        host.clear();
        inited = false;
        currentUser = null;
        chatManager = null;
    }

    /** What a user's conversation with a peer holds at the IM host: "sender: text", oldest first. */
    public static List<String> conversation(String owner, String peer) {
        List<String> texts = host.getOrDefault(owner, Collections.emptyMap()).get(peer);
        return texts == null ? Collections.emptyList() : new ArrayList<>(texts);
    }

    /** Another user sends a text to a user; it reaches the phone when that user is logged in on it. */
    public static void send(String from, String to, String text) {
        keep(from, to, text);
        if (to.equals(currentUser)) {
            ShadowEMChatManager.receive(from, to, text);
        }
    }

    /** The host keeps a text in the sender's and the receiver's conversations. */
    static void keep(String from, String to, String text) {
        host.computeIfAbsent(from, k -> new LinkedHashMap<>()).computeIfAbsent(to, k -> new ArrayList<>()).add(from + ": " + text);
        host.computeIfAbsent(to, k -> new LinkedHashMap<>()).computeIfAbsent(from, k -> new ArrayList<>()).add(from + ": " + text);
    }

    @Implementation
    protected void init(Context context, EMOptions options) {
        inited = true;
    }

    /** Signs in with an account of the IM host: ends with the host's answer, on the main thread. */
    @Implementation
    protected void login(String username, String password, EMCallBack callback) {
        JsonObject account = HostServer.get().state.find("users", "huanxinUsername", username);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!inited) {
                callback.onError(EMError.GENERAL_ERROR, "sdk not initialized");
            } else if (account == null) {
                callback.onError(EMError.USER_NOT_FOUND, "user not found");
            } else if (!account.get("huanxinPassword").getAsString().equals(password)) {
                callback.onError(EMError.USER_AUTHENTICATION_FAILED, "invalid password");
            } else {
                currentUser = username;
                callback.onSuccess();
            }
        });
    }

    @Implementation
    protected boolean isLoggedInBefore() {
        return currentUser != null;
    }

    @Implementation
    protected String getCurrentUser() {
        return currentUser;
    }

    @Implementation
    protected EMChatManager chatManager() {
        if (chatManager == null) {
            chatManager = ReflectionHelpers.callConstructor(EMChatManager.class);
        }
        return chatManager;
    }
}
