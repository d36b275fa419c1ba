package com.calnelia.dcw.host;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for AMap location: on a device the AMap SDK locates the phone (GPS, cells,
 * AMap's servers); here the device's position is the one the host gives the phone's
 * LocationManager (e.g. ShadowLocationManager.simulateLocation on the GPS provider). Address
 * words a device's geocoder would add are read from the Location's extras ("province", "city",
 * "cityCode", "district", "adCode", "address", "poiName"). No position: AMap's error 12
 * (location permission/service missing).
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    private Context context;
    private AMapLocationListener listener;
    private boolean started;

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context;
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Implementation
    protected void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(getLastKnownLocation());
            }
        });
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected void onDestroy() {
        started = false;
        listener = null;
    }

    @Implementation
    protected AMapLocation getLastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location device = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (device == null) {
            device = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (device == null) {
            AMapLocation none = new AMapLocation("");
            none.setErrorCode(12);
            none.setErrorInfo("缺少定位权限");
            return none;
        }
        AMapLocation location = new AMapLocation(device);
        location.setErrorCode(0);
        Bundle words = device.getExtras() == null ? new Bundle() : device.getExtras();
        location.setProvince(words.getString("province", ""));
        location.setCity(words.getString("city", ""));
        location.setCityCode(words.getString("cityCode", ""));
        location.setDistrict(words.getString("district", ""));
        location.setAdCode(words.getString("adCode", ""));
        location.setAddress(words.getString("address", ""));
        location.setPoiName(words.getString("poiName", ""));
        return location;
    }
}
