/*
 * Holds one banner record as plain public fields with no methods or logic. It implements
 * Serializable, so instances can be written to object streams as a whole.
 */
package com.calnelia.dcw.bean.banner;

import java.io.Serializable;

public class Banner implements Serializable{

    public String createTime;
    public String goodId;
    public String h5Img;
    public String h5Link;
    public String id;
    public String img;
    public boolean isJump;
    public String link;
    public String name;
    public String onPage;
    public String orderNo;
    public String pcImg;
    public String pcLink;
    public String projectId;
    public String scene;
    /**
     * The three slogan fields are typed Object, so readers must check the runtime type before
     * casting, and serializing a Banner fails if any of them holds a non-serializable value.
     */
    public Object slogan1;
    public Object slogan2;
    public Object slogan3;
    public String theme;
    public String type;
    public String updateTime;
    public String version;
    public String busId;
}
