/*
 * Holds one activity's name, description, image, redirect settings, timestamps and version as
 * public fields, with no behaviour of its own.
 */
package com.calnelia.dcw.bean.sign;

public class ActInfoBean {


    public String actName;
    public String actDesc;
    public String id;
    public long updateTime;
    public int version;
    public String imgUrl;
    public String groupKey;
    public long createTime;

    public String sceneTypeEnum;
    public String redirectTypeEnum;
    public String redirectUrl;// 活动跳转地址
}
