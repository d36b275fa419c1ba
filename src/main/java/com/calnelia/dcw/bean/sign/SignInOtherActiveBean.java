/*
 * Holds another activity's name, description, image, redirect URL, id, timestamps and version,
 * with fields only.
 */
package com.calnelia.dcw.bean.sign;

public class SignInOtherActiveBean {


    public String actName;

    public String actDesc;

    public long updateTime;

    public String id;

    public String imgUrl;

    public String redirectUrl;

    public long createTime;

    public int version;

}
