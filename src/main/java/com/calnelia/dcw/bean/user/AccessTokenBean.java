/*
 * Token reply holder with the token, its expiry as an int, and an error code and message as
 * strings.
 */
package com.calnelia.dcw.bean.user;

public class AccessTokenBean {

    public String access_token;
    public int expires_in;
    public String errcode;
    public String errmsg;
}
