package com.calnelia.dcw.bean.message;

public class Notice {

    /**
     * id : 1
     * version : 0
     * noticeName : 天籁之音，用于测试！
     * noticeType : activity_notice[活动公告]
     * url : https://www.baidu.com
     * source : app_user[手机用户端]
     * content :
     * createTime : 1548818190582
     * updateTime : 1558245134853
     * personId : 1
     * personName : 平台
     */

    public int id;
    public int version;
    public String noticeName;
    public String noticeType;
    public String url;
    public String source;
    public String content;
    /**
     * Sample values like 1548818190582 exceed int's maximum of 2147483647, so createTime and
     * updateTime are long.
     */
    public long createTime;
    public long updateTime;
    /**
     * personId is text here, although the sample value 1 is numeric and id is an int.
     */
    public String personId;
    public String personName;

}
