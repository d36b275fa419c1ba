/*
 * A RuntimeException carrying a status flag, a message code and its own message field. That field
 * is not passed to the superclass, so getMessage() returns null.
 */
package com.calnelia.framework.http;

/**
 * 作用描述:
 * <p>
 * 网络 错误 处理
 */

public class NetFault extends RuntimeException {

    public boolean status;

    public String messageCode;

    public String message;

    public NetFault(boolean status, String messageCode, String message) {
        this.status = status;
        this.messageCode = messageCode;
        this.message = message;
    }
}
