/*
 * Carries a server error code beside the message, and turns Retrofit HTTP failures into the same
 * type.
 */
package com.calnelia.framework.http;

import retrofit2.HttpException;

/**
 * 描述:服务器返回的业务错误, messageCode 为 errorCode
 */
public class ApiException extends RuntimeException {

    public String messageCode;

    public ApiException(String message, String messageCode) {
        super(message);
        this.messageCode = messageCode;
    }

    /**
     * HTTP 错误转为以状态码为 messageCode 的 ApiException; ApiException 和其他错误原样返回
     */
    public static Throwable handleException(Throwable e) {
        // Example: a 404 response becomes a message with 404 in parentheses and messageCode "404".
        // Any other Throwable, null included, is returned unchanged.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new ApiException("网络错误(" + httpException.code() + ")", String.valueOf(httpException.code()));
        }
        return e;
    }
}
