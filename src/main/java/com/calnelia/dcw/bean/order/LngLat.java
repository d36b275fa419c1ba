/*
 * Pairs a longitude and a latitude, both boxed so either may be null.
 */
package com.calnelia.dcw.bean.order;

public class LngLat {
    public Double longitude;
    public Double latitude;

    public LngLat(Double longitude, Double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
