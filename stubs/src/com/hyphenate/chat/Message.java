// Stand-in for the Easemob Kefu SDK's Message (com.hyphenate.chat, not served; EM* bodies come from the served hyphenate-chat).
package com.hyphenate.chat;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One customer-service chat message. */
public class Message {

    public enum Type {
        TXT
    }

    public enum Status {
        SUCCESS, FAIL
    }

    private final Type type;
    private final List<EMMessageBody> bodies = new ArrayList<>();
    private final Map<String, JSONObject> attributes = new HashMap<>();
    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private Status status;

    private Message(Type type) {
        this.type = type;
    }

    /** A text message the user sends to the number. */
    public static Message createTxtSendMessage(String content, String to) {
        Message message = new Message(Type.TXT);
        message.to = to;
        message.addBody(new EMTextMessageBody(content));
        return message;
    }

    /** A message as received from the other side. */
    public static Message createReceiveMessage(Type type) {
        return new Message(type);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String from() {
        return from;
    }

    public String to() {
        return to;
    }

    /** The conversation it belongs to: the number it was sent to, or the one it came from. */
    public String conversationId() {
        return to != null ? to : from;
    }

    /** Whether the user sent it. */
    public boolean isSent() {
        return to != null;
    }

    public Status getStatus() {
        return status;
    }

    public void addBody(EMMessageBody body) {
        bodies.add(body);
    }

    public EMMessageBody body() {
        return bodies.isEmpty() ? null : bodies.get(0);
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String messageId() {
        return msgId;
    }
}
