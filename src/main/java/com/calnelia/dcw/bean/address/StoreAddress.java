/*
 * Holds a store's name, address and coordinates, with the coordinates stored as strings. It has
 * setters only, so nothing in this class reads the values back.
 */
package com.calnelia.dcw.bean.address;

public class StoreAddress {
    private String name;
    private String address;
    private String longitude;
    private String latitude;

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
