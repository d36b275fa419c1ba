/*
 * Carries address fields as public values with no checks. Latitude and longitude are primitive
 * doubles, so an unset coordinate reads as 0.0.
 */
package com.calnelia.dcw.bean.fresh.goods;

public class FreshAddEditAddressBody {
    public String city;
    public String cityName;
    public String area;
    public String areaName;
    public String houseNumber;
    public String id;
    public double latitude;
    public double longitude;
    public String phone;
    public String poiName;
    public String province;
    public String provinceName;
    public String sex;
    public String userName;
}
