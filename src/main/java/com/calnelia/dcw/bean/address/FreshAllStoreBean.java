/*
 * Holds a store record: id, name, region codes and names, street address, telephone, status
 * string, and latitude and longitude as primitive doubles.
 */
package com.calnelia.dcw.bean.address;

public class FreshAllStoreBean {

    public int id;
    public String name;
    public String province;
    public String provinceName;
    public String city;
    public String cityName;
    public String area;
    public String areaName;
    public String address;
    public String telephone;
    public String status;
    public double latitude;
    public double longitude;
}
