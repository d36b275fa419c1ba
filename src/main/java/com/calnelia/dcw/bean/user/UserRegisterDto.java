/*
 * Read-only phoneNo and userPwd pair. Nothing in the class assigns either field, so both start
 * null.
 */
package com.calnelia.dcw.bean.user;

public class UserRegisterDto {
    private String phoneNo;
    private String userPwd;

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getUserPwd() {
        return userPwd;
    }
}
