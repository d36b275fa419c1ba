/*
 * A Robolectric shadow of TIMMessage that keeps a message's elements in a Java list. The sender
 * and conversation are package-private fields, so code in this package can assign them. Until then
 * the sender is "" and the conversation is null.
 */
package com.calnelia.dcw.host;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The host's part for an IM message (native in imsdk): its elements, sender and conversation kept here. */
@Implements(TIMMessage.class)
public class ShadowTIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    String sender = "";
    TIMConversation conversation;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    @Implementation
    protected int getElementCount() {
        return elements.size();
    }

    @Implementation
    protected TIMElem getElement(int i) {
        // An index at or past the end returns null instead of throwing. A negative index still
        // throws, from ArrayList.get.
        return i < elements.size() ? elements.get(i) : null;
    }

    @Implementation
    protected String getSender() {
        return sender;
    }

    @Implementation
    protected TIMConversation getConversation() {
        return conversation;
    }
}
