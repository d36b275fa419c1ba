/*
 * Serializable location record with address parts, codes and coordinates.
 */
package com.calnelia.dcw.bean.share;

import java.io.Serializable;

public class LocBean implements Serializable {

    public String title;
    public String address;
    public String type;
    public String adCode;
    public String detailDesc;
    public String cityCode;
    /**
     * Boxed, so it may be null when no position is set; unboxing a null throws
     * NullPointerException. The same holds for longitude.
     */
    public Double latitude;
    public String province;
    public String poiName;
    public String area;
    /**
     * Starts at 1F on every new instance unless it is overwritten.
     */
    public Float radius = 1F;
    public String street;
    public String country;
    public String city;
    public Double longitude;
    public String district;
    public String streetNum;
}
