/*
 * Requests one device location from AMap through a lazily created client that is reused for every
 * later call, with this singleton registered as its only listener. Each call to getLoacattion
 * stops and restarts that client. The result arrives in onLocationChanged, which stores it and
 * posts a LocationChangeEvent. A thrown exception, a null location and a non-zero error code all
 * post the same false event, so a subscriber always hears back once per request. On failure the
 * LocBean already stored in Hawk is left as it was.
 */
package com.calnelia.dcw.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.orhanobut.hawk.Hawk;

/**
 * 高德单次定位：成功时把位置存为LocBean（Hawk键为LocBean类名），并发出LocationChangeEvent
 * （hasLocation表示是否定位成功）
 */
public class LocationUtils implements AMapLocationListener {
    private static LocationUtils instance;
    private AMapLocationClient locationClient;

    /**
     * Lazy singleton. Because the client's listener is this one instance, every caller's request
     * ends in the same onLocationChanged.
     */
    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    /**
     * 发起一次定位
     */
    public void getLoacattion() {
        try {
            // The client, its options and the listener are set up only on the first call. Later
            // calls reuse them, so changing the options here affects only a fresh process.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(DcjrApplication.getContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setOnceLocationLatest(true);
                option.setNeedAddress(true);
                option.setLocationCacheEnable(false);
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(this);
            }
            // Stopping first ends any request still running, so each call starts a new fix instead
            // of piling onto an old one.
            locationClient.stopLocation();
            locationClient.startLocation();
        } catch (Exception e) {
            // A failure while building or starting the client still posts a result, so a screen
            // waiting for the event does not hang.
            e.printStackTrace();
            EventBus2.post(new EventMessages.LocationChangeEvent(false));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            LocBean locBean = new LocBean();
            locBean.longitude = amapLocation.getLongitude();
            locBean.latitude = amapLocation.getLatitude();
            locBean.province = amapLocation.getProvince();
            locBean.city = amapLocation.getCity();
            locBean.cityCode = amapLocation.getCityCode();
            locBean.district = amapLocation.getDistrict();
            locBean.adCode = amapLocation.getAdCode();
            locBean.address = amapLocation.getAddress();
            locBean.poiName = amapLocation.getPoiName();
            // The location is stored before the event is posted, so a subscriber reacting to true
            // already reads the new LocBean.
            Hawk.put(LocBean.class.getName(), locBean);
            EventBus2.post(new EventMessages.LocationChangeEvent(true));
        } else {
            EventBus2.post(new EventMessages.LocationChangeEvent(false));
        }
    }
}
