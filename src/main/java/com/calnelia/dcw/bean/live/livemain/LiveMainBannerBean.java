/*
 * Banner record for the live main screen, not Serializable, so it cannot go where a Serializable
 * is required.
 */
package com.calnelia.dcw.bean.live.livemain;

public class LiveMainBannerBean {

    public String createTime;
    public String h5Img;
    public String h5Link;
    /**
     * id and version are boxed Long and can hold null, unlike the int id and version in AdsBean.
     */
    public Long id;
    public String img;
    public String link;
    public String name;
    public String scene;
    public String slogan1;
    public String slogan2;
    public String slogan3;
    public String theme;
    public String type;
    public String pcImg;
    public String pcLink;
    public String updateTime;
    public Long version;
    public String onPage;
    public String orderNo;
    public String projectId;
    public String goodId;
    public String busId;
}
