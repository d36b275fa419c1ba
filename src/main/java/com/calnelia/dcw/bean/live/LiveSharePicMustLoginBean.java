package com.calnelia.dcw.bean.live;

/**
 * 分享图片添加统计功能
 */

public class LiveSharePicMustLoginBean {
    /**
     * busId : 1.0
     * content : 1.0
     * createTime : 1548662362.0
     * id : 1.013640499100001E12
     * isLoginRequired : 1.0
     * logged : true
     * mainTitle : 1.0
     * midUrl : 1.0
     * pic : 1.0
     * shopImg : 1.0
     * shortUrl : 1.0
     * subtitle : 1.0
     * tag : 1.0
     * title : 1.0
     * type : 1.0
     * updateTime : 1548662362.0
     * url : 1.0
     * usable : 1.0
     * userName : 1.0
     * version : 1.0
     */

    public String busId;
    public String content;
    /**
     * Sample values are floats like 1548662362.0, and ids are in exponent form such as
     * 1.013640499100001E12. All are Strings, so parse them before numeric use.
     */
    public String createTime;
    public String id;
    public String isLoginRequired;
    /**
     * logged is the only boolean field.
     */
    public boolean logged;
    public String mainTitle;
    public String midUrl;
    public String pic;
    public String shopImg;
    public String shortUrl;
    public String subtitle;
    public String tag;
    public String title;
    public String type;
    public String updateTime;
    public String url;
    public String usable;
    public String userName;
    public String version;
}
