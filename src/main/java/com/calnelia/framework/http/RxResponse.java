/*
 * Holds a server reply: status decides isSuccess, detail carries the payload, and errorCode and
 * errorMessage describe a failure.
 */
package com.calnelia.framework.http;

/*******************************************************************************
 * description: 基础返回数据
 *******************************************************************************/
public class RxResponse<T> {

    public String errorCode;
    public String errorMessage;

    public boolean status;

    public T detail;

    public boolean isSuccess() {
        return status;
    }
}
