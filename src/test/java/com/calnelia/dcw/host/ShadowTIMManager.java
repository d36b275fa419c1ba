package com.calnelia.dcw.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's part for Tencent IM (imsdk, native): on a device the SDK talks to Tencent's IM
 * servers; here the device's SDK and a stand-in of the IM server's live chat rooms (AVChatRoom
 * groups) on this machine are one: a user signed in with an id and a signature joins rooms that
 * exist (made by their anchor), and whatever a room's user sends is handed to the room's other
 * users. The phone is one user of the rooms; {@link #send} lets another user (e.g. the anchor on
 * his phone) send to a room, {@link #messages} tells what was sent in it.
 */
@Implements(TIMManager.class)
public class ShadowTIMManager {
    /** A message of a room: who sent it and its custom data (UTF-8 text). */
    public static final class RoomMessage {
        public final String sender;
        public final String data;

        RoomMessage(String sender, String data) {
            this.sender = sender;
            this.data = data;
        }

        @Override
        public String toString() {
            return sender + ": " + data;
        }
    }

    private static final Map<String, Set<String>> rooms = new LinkedHashMap<>();
    private static final Map<String, String> owners = new LinkedHashMap<>();
    private static final Map<String, List<RoomMessage>> history = new LinkedHashMap<>();
    private static final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean inited;
    private static String loginUser = "";

    @Resetter
    public static void reset() {
        rooms.clear();
        owners.clear();
        history.clear();
        listeners.clear();
        inited = false;
        loginUser = "";
    }

    /** A room made by its owner (the anchor's phone creates it when the live starts). */
    public static void createRoom(String roomId, String owner) {
        rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(owner);
        owners.putIfAbsent(roomId, owner);
        history.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    /** What was sent in a room, oldest first. */
    public static List<RoomMessage> messages(String roomId) {
        List<RoomMessage> sent = history.get(roomId);
        return sent == null ? Collections.emptyList() : new ArrayList<>(sent);
    }

    /** Another user sends custom data to a room; the phone receives it when it is in the room. */
    public static void send(String roomId, String sender, String data) {
        deliver(roomId, sender, data);
    }

    /**
     * The IM server dismisses a room (its live closed): the room's users get the group's dismissal
     * as the SDK hands group system notices, in the system conversation.
     */
    public static void dismissRoom(String roomId) {
        Set<String> members = rooms.remove(roomId);
        owners.remove(roomId);
        if (members == null || !members.contains(loginUser)) {
            return;
        }
        TIMGroupSystemElem elem = new TIMGroupSystemElem();
        ReflectionHelpers.setField(elem, "subtype", TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE.getValue());
        ReflectionHelpers.setField(elem, "groupId", roomId);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        ShadowTIMMessage shadow = Shadow.extract(message);
        shadow.sender = "@TIM#SYSTEM";
        shadow.conversation = conversation(TIMConversationType.System, "");
        List<TIMMessage> received = Collections.singletonList(message);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TIMMessageListener listener : listeners) {
                listener.onNewMessages(received);
            }
        });
    }

    static boolean exists(String roomId) {
        return rooms.containsKey(roomId);
    }

    static boolean owns(String roomId, String user) {
        return user.equals(owners.get(roomId));
    }

    static boolean join(String roomId) {
        if (!rooms.containsKey(roomId) || loginUser.isEmpty()) {
            return false;
        }
        rooms.get(roomId).add(loginUser);
        return true;
    }

    static void quit(String roomId) {
        if (rooms.containsKey(roomId)) {
            rooms.get(roomId).remove(loginUser);
        }
    }

    static String loginUser() {
        return loginUser;
    }

    /** Keeps a message of a room and hands it to the room's users other than its sender. */
    static boolean deliver(String roomId, String sender, String data) {
        Set<String> members = rooms.get(roomId);
        if (members == null || sender.equals(loginUser) && !members.contains(sender)) {
            return false;
        }
        // Another user who sends is in the room.
        members.add(sender);
        history.get(roomId).add(new RoomMessage(sender, data));
        if (!sender.equals(loginUser) && members.contains(loginUser)) {
            TIMMessage message = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(data.getBytes(StandardCharsets.UTF_8));
            message.addElement(elem);
            ShadowTIMMessage shadow = Shadow.extract(message);
            shadow.sender = sender;
            shadow.conversation = conversation(TIMConversationType.Group, roomId);
            List<TIMMessage> received = Collections.singletonList(message);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (TIMMessageListener listener : listeners) {
                    listener.onNewMessages(received);
                }
            });
        }
        return true;
    }

    static TIMConversation conversation(TIMConversationType type, String peer) {
        try {
            java.lang.reflect.Constructor<TIMConversation> c = TIMConversation.class.getDeclaredConstructor(TIMConversationType.class, String.class);
            c.setAccessible(true);
            return c.newInstance(type, peer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected boolean init(Context context, TIMSdkConfig config) {
        inited = true;
        return true;
    }

    @Implementation
    protected boolean isInited() {
        return inited;
    }

    @Implementation
    protected void setUserConfig(TIMUserConfig config) {
    }

    @Implementation
    protected void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    @Implementation
    protected void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Signs in: an id and its signature are needed (the IM server's check of the signature is not stood in). */
    @Implementation
    protected void login(String identifier, String userSig, TIMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!inited) {
                callback.onError(6013, "sdk not initialized");
            } else if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
                callback.onError(70001, "userSig invalid");
            } else {
                loginUser = identifier;
                callback.onSuccess();
            }
        });
    }

    @Implementation
    protected String getLoginUser() {
        return loginUser;
    }

    @Implementation
    protected TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(type, peer);
    }
}
