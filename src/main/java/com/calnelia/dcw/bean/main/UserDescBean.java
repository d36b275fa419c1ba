/*
 * Pairs a user id with a description, both Strings that can be null.
 */
package com.calnelia.dcw.bean.main;

public class UserDescBean {

    public String userId;
    public String desc;
}
