/*
 * Serializable holder for one push message. It has nine String fields: business type and id,
 * target url, message text, read flag, order id, registration id, status and id. Each field has a
 * plain getter and setter. Being Serializable lets a whole instance travel inside an Intent extra
 * or Bundle. toString prints every field for logging.
 */
package com.calnelia.dcw.bean.push;

import java.io.Serializable;

/**
 * Jpush的消息实体类
 */

public class JpushMessage implements Serializable {

    private String busType;
    private String busId;
    private String url;
    private String pushMessage;
    /**
     * The read state is kept as a String rather than a boolean, so callers compare text values.
     */
    private String isRead;
    private String detailOrderId;
    private String regId;
    private String busStatus;
    private String id;

    public String getDetailOrderId() {
        return detailOrderId;
    }

    public void setDetailOrderId(String detailOrderId) {
        this.detailOrderId = detailOrderId;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getBusStatus() {
        return busStatus;
    }

    public void setBusStatus(String busStatus) {
        this.busStatus = busStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    /**
     * Every field is wrapped in single quotes, and a null field prints as the text null. For
     * example, busType null and busId "7" give "JpushMessage{busType='null', busId='7', ...}".
     */
    @Override
    public String toString() {
        return "JpushMessage{" +
                "busType='" + busType + '\'' +
                ", busId='" + busId + '\'' +
                ", url='" + url + '\'' +
                ", pushMessage='" + pushMessage + '\'' +
                ", isRead='" + isRead + '\'' +
                ", detailOrderId='" + detailOrderId + '\'' +
                ", regId='" + regId + '\'' +
                ", busStatus='" + busStatus + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
