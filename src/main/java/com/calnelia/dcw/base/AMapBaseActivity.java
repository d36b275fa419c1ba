/*
 * Abstract activity base that fetches one device location through the AMap SDK and keeps the
 * resulting address and coordinates. Location is started only when the compliance helper reports
 * the map platform as registered. onCreate calls initLocate, which builds the client with this
 * activity as listener and starts it. onLocationChanged copies the first successful fix into
 * locBean, stores it with Hawk and stops the client. onDestroy releases the client, and subclasses
 * read locBean only after a fix has arrived.
 */
package com.calnelia.dcw.base;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.bean.share.LocBean;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AMapBaseActivity extends BaseActivity implements AMapLocationListener {
  //声明AMapLocationClient类对象
  public AMapLocationClient mLocationClient = null;
  public AMapLocationListener mLocationListener = null;
  public AMapLocationClientOption mLocationOption = null;
  /**
   * Null until the first successful fix; each later success replaces it with a new instance, so
   * readers must null-check it.
   */
  protected LocBean locBean;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The platform key must be registered with the compliance helper, otherwise mLocationClient
    // stays null for the whole lifetime, which onDestroy tolerates.
    if (ComplianceHelper.getInstance().isPlatformRegistered("PLATFORM_GAUDE_MAP")) {
      initLocate();
    }
  }

  protected void initLocate() {
    // Any exception while building or starting the client is printed and swallowed, so the
    // activity keeps running without location.
    try {
      //初始化定位
      mLocationClient = new AMapLocationClient(getApplicationContext());
      //设置定位回调监听
      mLocationClient.setLocationListener(this);

      //初始化AMapLocationClientOption对象
      mLocationOption = new AMapLocationClientOption();

      //设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
      mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
      mLocationOption.setOnceLocationLatest(true);
      // The 5000 ms interval only matters while fixes keep failing: the error branch leaves the
      // client running, while a success calls stopLocation.
      mLocationOption.setInterval(5000);
      mLocationOption.setNeedAddress(true);
      //设置是否允许模拟位置
      mLocationOption.setMockEnable(true);
      // Cache is disabled so each start asks for a fresh position instead of returning a stored
      // one.
      mLocationOption.setLocationCacheEnable(false);
      // 设置定位模式为高精度模式
      mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      //设置定位参数
      if (null != mLocationOption) {
        mLocationClient.setLocationOption(mLocationOption);
        // Stopping before starting restarts the request even if this client was already running.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onLocationChanged(AMapLocation amapLocation) {
    if (amapLocation != null) {
      // Error code 0 is success; any other code is logged with its info and the client keeps
      // retrying.
      if (amapLocation.getErrorCode() == 0) {
        //可在其中解析amapLocation获取相应内容。
        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
        amapLocation.getLatitude();//获取纬度
        amapLocation.getLongitude();//获取经度
        amapLocation.getAccuracy();//获取精度信息
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(amapLocation.getTime());
        df.format(date);//定位时间
        locBean = new LocBean();
        locBean.address = amapLocation.getAddress();
        locBean.country = amapLocation.getCountry();
        locBean.province = amapLocation.getProvince();
        locBean.city = amapLocation.getCity();
        locBean.district = amapLocation.getDistrict();
        locBean.street = amapLocation.getStreet();
        locBean.streetNum = amapLocation.getStreetNum();
        locBean.cityCode = amapLocation.getCityCode();
        locBean.adCode = amapLocation.getAdCode();
        locBean.longitude = amapLocation.getLongitude();
        locBean.latitude = amapLocation.getLatitude();
        locBean.poiName = amapLocation.getPoiName();
        // Stored with Hawk under the fully qualified class name as key, so other screens can read
        // the last fix after this activity is gone.
        Hawk.put("com.calnelia.dcw.bean.share.LocBean", locBean);
        // Stopping after the first success makes this a one-shot fix; another fix needs initLocate
        // to run again.
        mLocationClient.stopLocation();
        StringBuffer buffer = new StringBuffer();
        buffer.append(amapLocation.getCountry()
            + amapLocation.getProvince()
            + amapLocation.getCity()
            + amapLocation.getProvince()
            + amapLocation.getDistrict()
            + amapLocation.getStreet()
            + amapLocation.getStreetNum());
      } else {
        //定位失败
        Log.e("AmapError",
            "location Error, ErrCode:"
                + amapLocation.getErrorCode()
                + ", errInfo:"
                + amapLocation.getErrorInfo());
      }
    }
  }

  /**
   * Reports only whether the GPS provider is switched on in system settings, not whether a fix is
   * available.
   */
  protected boolean checkGPSIsOpen() {
    LocationManager locationManager =
        (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override protected void onDestroy() {
    // Order: stop updates, detach this listener, release the client and clear the field, all
    // before super.onDestroy; the null check covers the unregistered case and a constructor
    // failure.
    if (mLocationClient != null) {
      mLocationClient.stopLocation();
      mLocationClient.unRegisterLocationListener(this);
      mLocationClient.onDestroy();
      mLocationClient = null;
    }
    super.onDestroy();
  }
}
