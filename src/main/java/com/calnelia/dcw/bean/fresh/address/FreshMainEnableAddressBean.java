/*
 * Serializable address with the addressEnable and addressUpdate flags, contact and region details,
 * POI and house number, and isInside. Coordinates, distance and villageId are boxed so they can be
 * null, while storeId is a String.
 */
package com.calnelia.dcw.bean.fresh.address;

import java.io.Serializable;

/**
 *     desc   : 首页顶部地址实体类
 */

public class FreshMainEnableAddressBean implements Serializable {


    public boolean addressEnable;
    public boolean addressUpdate;
    public String id;
    public String sex;
    public String province;
    public String provinceName;
    public String city;
    public String cityName;
    public String area;
    public String areaName;
    public String address;
    public String flag;
    public String userName;
    public String phone;
    public String villageName;
    public String storeId;
    public String poiName;
    public String houseNumber;

    public boolean isInside;
    public Double longitude;
    public Double latitude;
    public Long distance;
    public Long villageId;
}
