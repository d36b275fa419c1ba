/*
 * Serializable store record: id, name, phone, province, city and area names, address, boxed
 * coordinates and a distance string.
 */
package com.calnelia.dcw.bean.order;

import java.io.Serializable;

public class OrderStoreBean implements Serializable {
    public Long id;
    public String name;
    public String telephone;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String address;
    public Double longitude;
    public Double latitude;
    public String distance;
}
