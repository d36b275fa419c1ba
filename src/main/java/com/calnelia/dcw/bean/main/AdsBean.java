/*
 * Ad record with the field names of LiveMainBannerBean, but id and version are primitive int, so
 * missing values read as 0 rather than null.
 */
package com.calnelia.dcw.bean.main;

public class AdsBean {
    public String busId;
    public String createTime;
    public String goodId;
    public String h5Img;
    public String h5Link;
    public int id;
    public String img;
    public String link;
    public String onPage;
    public String orderNo;
    public String pcImg;
    public String pcLink;
    public String projectId;
    public String scene;
    public String slogan1;
    public String slogan2;
    public String slogan3;
    public String theme;
    public String type;
    public String updateTime;
    public int version;
}
