/*
 * Serializable holder for an address with contact, region, coordinates and store id. The boxed
 * Double and Long fields may be null, and the two boolean flags default to false.
 */
package com.calnelia.dcw.bean.address;

import java.io.Serializable;

public class FreshSearchAddressBean implements Serializable {

    public String freshUserAddressId;
    public String userName;
    public String phone;
    public String area;
    public String areaName;
    public String address;
    public Double latitude;
    public Double longitude;
    public Long storeId;
    public String city;
    public String cityName;
    public String province;
    public String provinceName;
    public String type;
    public boolean isGoHome = false;
    public boolean isCurrentLocationClick = false;
}
