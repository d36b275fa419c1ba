package com.calnelia.dcw.host;

import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part for hyphenate-chat's message (EMMessage's native object): on a device the SDK's
 * native library keeps a message's sender, receiver, conversation, direction, status, bodies and
 * attributes; here the shadow keeps them.
 */
@Implements(EMAMessage.class)
public class ShadowEMAMessage {
    private String from;
    private String to;
    private String conversationId;
    /** 0 sent from this phone, 1 received (EMADirection's order). */
    private int direction;
    private int status;
    private final List<EMAMessageBody> bodies = new ArrayList<>();
    private final Map<String, String> attributes = new HashMap<>();

    private static EMAMessage create(String from, String to, EMAMessageBody body, int direction) {
        EMAMessage message = new EMAMessage();
        ShadowEMAMessage shadow = Shadow.extract(message);
        shadow.from = from;
        shadow.to = to;
        shadow.conversationId = direction == 0 ? to : from;
        shadow.direction = direction;
        if (body != null) {
            shadow.bodies.add(body);
        }
        return message;
    }

    @Implementation
    protected static EMAMessage nativeCreateSendMessage(String from, String to, EMAMessageBody body, int chatType) {
        return create(from, to, body, 0);
    }

    @Implementation
    protected static EMAMessage nativeCreateReceiveMessage(String from, String to, EMAMessageBody body, int chatType) {
        return create(from, to, body, 1);
    }

    @Implementation
    protected void nativeInit() {
    }

    @Implementation
    protected void finalize() {
    }

    @Implementation
    protected String nativeFrom() {
        return from;
    }

    @Implementation
    protected String nativeTo() {
        return to;
    }

    @Implementation
    protected void nativeSetTo(String to) {
        this.to = to;
    }

    @Implementation
    protected void nativeSetConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Implementation
    protected int nativeDirection() {
        return direction;
    }

    @Implementation
    protected void nativeSetStatus(int status) {
        this.status = status;
    }

    @Implementation
    protected List<EMAMessageBody> nativeBodies() {
        return new ArrayList<>(bodies);
    }

    @Implementation
    protected void nativeAddBody(EMAMessageBody body) {
        bodies.add(body);
    }

    @Implementation
    protected void nativeSetAttribute(String name, String value) {
        attributes.put(name, value);
    }
}
