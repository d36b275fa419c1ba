/*
 * Read-only phoneNo holder. No setter or constructor assigns the field, so it stays null unless
 * filled reflectively.
 */
package com.calnelia.dcw.bean.user;

public class PhoneNoBean {
    private String phoneNo;

    public String getPhoneNo() {
        return phoneNo;
    }
}
