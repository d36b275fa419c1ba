/*
 * Stands in for an IM conversation: it keeps the type and peer it was built with and passes sends
 * on to ShadowTIMManager's rooms. A send joins the UTF-8 text of every custom element, stamps the
 * message's shadow with the signed-in user and this conversation, and reports the result later on
 * the main looper.
 */
package com.calnelia.dcw.host;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.nio.charset.StandardCharsets;

/** The host's part for an IM conversation (see {@link ShadowTIMManager}): a room's messages go through the rooms' stand-in. */
@Implements(TIMConversation.class)
public class ShadowTIMConversation {
    /**
     * The real conversation behind this shadow; it is stored on each sent message as the message's
     * conversation.
     */
    @RealObject
    private TIMConversation self;
    private TIMConversationType type;
    private String peer;

    @Implementation
    protected void __constructor__(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    @Implementation
    protected TIMConversationType getType() {
        return type;
    }

    @Implementation
    protected String getPeer() {
        return peer;
    }

    /** Sends the message's custom data to the room: refused (10007) when the user is not in it. */
    @Implementation
    protected void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        // Elements other than custom ones add nothing: custom elements "a" then "b" give "ab", and
        // no custom element gives "".
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMCustomElem) {
                data.append(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
            }
        }
        ShadowTIMMessage shadow = Shadow.extract(message);
        shadow.sender = ShadowTIMManager.loginUser();
        shadow.conversation = self;
        // Only a Group conversation can send, and deliver refuses when the room is unknown or the
        // user is not in it; in both cases nothing goes into the room's history.
        boolean sent = type == TIMConversationType.Group && ShadowTIMManager.deliver(peer, ShadowTIMManager.loginUser(), data.toString());
        // The callback is posted, not called, so it runs after sendMessage returns, and only once
        // the main looper runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sent) {
                callback.onSuccess(message);
            } else {
                callback.onError(10007, "not a member of the group");
            }
        });
    }
}
