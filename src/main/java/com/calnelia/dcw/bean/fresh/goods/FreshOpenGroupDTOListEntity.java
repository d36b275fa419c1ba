/*
 * Describes one open group as public Serializable fields. Many of them are typed Object or String
 * where sibling classes use numbers, so callers must convert before doing arithmetic.
 */
package com.calnelia.dcw.bean.fresh.goods;

import java.io.Serializable;

public class FreshOpenGroupDTOListEntity implements Serializable {

    public int needPeopleNo;
    public int version;
    public Object createTime;
    public String id;
    public int freshBuySpecId;
    public String commodityImg;
    public Object status;
    public int counts;
    public String groupName;
    public String freshBuyGroupId;
    public int commodityId;
    public String userPhone;
    public Object specName;
    /**
     * groupEndTime is a String here, so it must be parsed before it can be compared with long
     * timestamps.
     */
    public String groupEndTime;
    public String userId;
    public String storeId;
    public double specPrice;
    public Object orderNo;
    public String headImg;
    public double groupPrice;
    public String isGroupSuccess;
    public String userName;
    public Object updateTime;
    public Object recordCount;
    public String successTime;
    public Object freshBuyMainId;
    public int peopleNo;
    /**
     * Object-typed, so its contents must be type-checked before use.
     */
    public Object freshOpenGroupRecordList;
    public String businessType;

}
