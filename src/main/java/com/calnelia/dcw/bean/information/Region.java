/*
 * Describes one region record as public fields; Serializable lets it travel whole, while id is an
 * int but parentId and regionId stay strings.
 */
package com.calnelia.dcw.bean.information;

import java.io.Serializable;

public class Region implements Serializable {

    /**
     * agencyId :
     * createTime : 1559104377308
     * id : 1
     * parentId : 0
     * regionId : 00
     * regionName : 台湾
     * regionType :
     * updateTime : 1559104377308
     * version : 0
     */
    public String agencyId;
    public long createTime;
    public int id;
    public String parentId;
    public String regionId;
    public String regionName;
    public String regionType;
    public long updateTime;
    public int version;
}
