/*
 * Flat Serializable record of one farmer's shop details, with public fields and no logic.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;

public class AppFarmerDetailDTO implements Serializable{

    public String shopName;
    public String shopHeadImg;
    public String mainProduct;
    /**
     * The Object fields must hold Serializable values or null when this object is serialized,
     * otherwise Java serialization throws NotSerializableException.
     */
    public Object nickName;
    public String shopIntroduction;
    public String id;
    public long createTime;
    public String shopSign;
    public Object shopVideo;
    public String status;
    public String shopDetail;
    public Object remark;
    public String onHomePage;
    public String farmerPhone;
    public String farmerName;
    public int version;
    public boolean isShowFreeAmount;
    public String shopScore;
    public String userId;
    public long updateTime;
    public String idCard;
    public Object source;
    public String place;
    public String freeAmount;
}
