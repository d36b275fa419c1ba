package com.calnelia.dcw.host;

import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for hyphenate-chat's message (EMMessage's native object): on a device the SDK's
 * native library keeps a message's receiver, direction and bodies; here the shadow keeps what the
 * app reads back (EMMessage keeps the body it was given itself).
 */
@Implements(EMAMessage.class)
public class ShadowEMAMessage {
    private String to;
    /** 0 sent from this phone, 1 received (EMADirection's order). */
    private int direction;
    private final List<EMAMessageBody> bodies = new ArrayList<>();

    private static EMAMessage create(String to, EMAMessageBody body, int direction) {
        EMAMessage message = new EMAMessage();
        ShadowEMAMessage shadow = Shadow.extract(message);
        shadow.to = to;
        shadow.direction = direction;
        if (body != null) {
            shadow.bodies.add(body);
        }
        return message;
    }

    @Implementation
    protected static EMAMessage nativeCreateSendMessage(String from, String to, EMAMessageBody body, int chatType) {
        return create(to, body, 0);
    }

    @Implementation
    protected static EMAMessage nativeCreateReceiveMessage(String from, String to, EMAMessageBody body, int chatType) {
        return create(to, body, 1);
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
    protected int nativeDirection() {
        return direction;
    }

    @Implementation
    protected List<EMAMessageBody> nativeBodies() {
        return new ArrayList<>(bodies);
    }
}
