/*
 * Holds one user address as public fields. Longitude and latitude are boxed Doubles that may be
 * null, unlike the primitive coordinates in FreshAddEditAddressBody.
 */
package com.calnelia.dcw.bean.fresh.goods;

public class FreshUserAddressDTO {
    public String id;
    public String userName;
    public String phone;
    public String sex;
    public String houseNumber;
    public String areaName;
    public String cityName;
    public String provinceName;
    public String address;
    public String poiName;
    public Double longitude;
    public Double latitude;
    public String area;
    public String city;
    public String province;
    public String villageId;
    public String villageName;
    public String storeId;
    /**
     * Starts false, and isInside also starts false through the default for primitive booleans.
     */
    public boolean isChecked = false;
    public double distance;
    public boolean isInside;
    public String flag;
    public Boolean addressEnable;
    public Boolean addressUpdate;
}
