/*
 * Static helpers for location and maps. They read the saved freshSearchAddressBean from Hawk
 * storage, compute straight-line distances on the earth, and convert coordinates between the AMap
 * and Baidu systems. They also hand navigation to installed map apps or a browser through VIEW
 * intents. Location checks (isOPen, isPermissionOK) and the two settings dialogs sit beside
 * startLocate, which builds and starts a one-shot AMap location client for the caller's listener.
 * Some methods take or return lat/lon and others lon/lat, so each call must follow the parameter
 * names. getMapCenterPoint is the only instance method.
 */
package com.calnelia.dcw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.address.FreshSearchAddressBean;
import com.calnelia.dcw.bean.order.LngLat;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.orhanobut.hawk.Hawk;

public class AMapUtils {

    /**
     * 获取定位权限
     */
    public static void getLocationPermission(final Context context) {
        // Shows a confirm dialog in which only the confirm button leads anywhere: it opens the
        // system settings page for this app so location can be granted there. Both callbacks
        // dismiss the dialog first.
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(context);
        dialog.show("手机已关闭位置权限", "请在 设置-应用权限 (将位置权限打开))", "去设置", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {

            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                Intent intent = new Intent();
                // NEW_TASK is needed because the context may be a non-Activity context, such as
                // the application, and starting an activity from one requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // API 9 and later open the per-app details screen addressed by a package: URI. The
                // else branch covers every lower level, so the intent always has an action before
                // startActivity.
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                }
                context.startActivity(intent);
            }
        });
    }

    //------------------------------------------------------------------------生鲜地址------------------------------------------------------------------------------------------}
    public static Double[] getFreshHomeAddress() {
        // Returns {longitude, latitude} of the saved bean. Both slots stay null when the key is
        // absent or holds null, so callers must null-check each element before using it.
        Double[] location = new Double[2];
        if (Hawk.contains("freshSearchAddressBean")) {
            if (Hawk.get("freshSearchAddressBean") != null) {
                FreshSearchAddressBean freshSearchAddressBean = (FreshSearchAddressBean) Hawk.get("freshSearchAddressBean");
                location[0] = freshSearchAddressBean.longitude;
                location[1] = freshSearchAddressBean.latitude;
            } else {
                location[0] = null;
                location[1] = null;
            }
        } else {
            location[0] = null;
            location[1] = null;
        }
        return location;
    }

    public static String[] getFreshHomeAddressInfo() {
        // Seven slots in fixed order: the province, city and area fields, then the three name
        // fields, then freshUserAddressId. Every slot is null when nothing is saved, so callers
        // read by position and must null-check.
        String[] locationInfo = new String[7];
        if (Hawk.contains("freshSearchAddressBean")) {
            if (Hawk.get("freshSearchAddressBean") != null) {
                FreshSearchAddressBean freshSearchAddressBean = (FreshSearchAddressBean) Hawk.get("freshSearchAddressBean");
                locationInfo[0] = freshSearchAddressBean.province;
                locationInfo[1] = freshSearchAddressBean.city;
                locationInfo[2] = freshSearchAddressBean.area;
                locationInfo[3] = freshSearchAddressBean.provinceName;
                locationInfo[4] = freshSearchAddressBean.cityName;
                locationInfo[5] = freshSearchAddressBean.areaName;
                locationInfo[6] = freshSearchAddressBean.freshUserAddressId;
            } else {
                locationInfo[0] = null;
                locationInfo[1] = null;
                locationInfo[2] = null;
                locationInfo[3] = null;
                locationInfo[4] = null;
                locationInfo[5] = null;
                locationInfo[6] = null;
            }
        } else {
            locationInfo[0] = null;
            locationInfo[1] = null;
            locationInfo[2] = null;
            locationInfo[3] = null;
            locationInfo[4] = null;
            locationInfo[5] = null;
            locationInfo[6] = null;
        }
        return locationInfo;
    }
    //------------------------------------------------------------------------他用----------------------------------------------------------------------------

    public static double calculateLineDistance(LngLat latLng1, LngLat latLng2) {
        if (latLng1 == null || latLng2 == null) {
            throw new IllegalArgumentException("非法坐标值，不能为null");
        }
        // Works on a unit sphere: each point becomes an x,y,z unit vector, and the chord between
        // them yields half the central angle through asin(chord/2). That half-angle times the
        // earth's diameter equals radius times the full angle, which is the arc length in metres.
        double lon1 = latLng1.longitude;
        double lat1 = latLng1.latitude;
        double lon2 = latLng2.longitude;
        double lat2 = latLng2.latitude;
        // 0.01745329251994329 is π/180, which turns degrees into radians. lon1/lon2 are longitudes and
        // lat1/lat2 are latitudes.
        lon1 = lon1 * 0.01745329251994329;
        lat1 = lat1 * 0.01745329251994329;
        lon2 = lon2 * 0.01745329251994329;
        lat2 = lat2 * 0.01745329251994329;
        double s;
        //x1,y1,z1为点1的xyz坐标值，x2,y2,z2为点2的xyz坐标值
        double x1, y1, z1, x2, y2, z2;
        x1 = Math.cos(lon1) * Math.cos(lat1);
        y1 = Math.sin(lon1) * Math.cos(lat1);
        z1 = Math.sin(lat1);
        x2 = Math.cos(lon2) * Math.cos(lat2);
        y2 = Math.sin(lon2) * Math.cos(lat2);
        z2 = Math.sin(lat2);
        //空间两点距离公式
        s = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2));
        //乘以地球直径，单位：m
        s = Math.asin(s / 2) * 12742001.5798544;
        // Example: two equator points one degree of longitude apart give a chord of 2·sin(0.5°) ≈
        // 0.017453, then asin(0.0087265) ≈ 0.0087266 rad, times 12742001.58 ≈ 111195 m.
        return s;
    }

    /**
     * 检测地图应用是否安装
     */
    public static boolean checkMapAppsIsExist(Context context, String packagename) {
        // getPackageInfo throws when the package is not installed. The exception is logged and
        // swallowed, leaving packageInfo null, so the result is false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    //发送给高德
    public static void openGaoDeMap(double endLatitude, double endLongitude, String endName, String mode) {

        // The intent is pinned to one package, so if that app is missing startActivity throws
        // ActivityNotFoundException; checkMapAppsIsExist can be called beforehand to avoid it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // Only the destination is real data (dlat, dlon, dname); sname is a fixed label for the
        // start point, and t passes mode through unchanged.
        String data = "androidamap://route?sourceApplication="
                + "" + R.string.amap_key + ""
                + "&sname=我的位置&dlat="
                + endLatitude + "&dlon=" + endLongitude + "&dname=" + endName
                + "&dev=0&m=0&t=" + mode;
        intent.setData(android.net.Uri.parse(data));
        DcjrApplication.getContext().startActivity(intent);
    }

    /**
     * 发送给百度
     */
    public static void openBaiDuMap(double endLatitude, double endLongitude, String endName, String mode) {
        String uri = null;
        double[] location = AMapUtils.gaoDeToBaidu(endLatitude, endLongitude);

        // The destination is written as latlng:location[0],location[1]|name:endName after the pair
        // is converted by gaoDeToBaidu, and the intent is pinned to that app's package.
        uri = "baidumap://map/direction?mode=" + mode + "&" +
                "&destination=latlng:" + location[0] + "," + location[1] + "|name:" + endName;

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.baidu.BaiduMap"); // 包名
        intent.setData(Uri.parse(uri));
        DcjrApplication.getContext().startActivity(intent);
    }

    /**
     * 发给腾讯
     */
    public static void openTencentMap(LatLng endLatLng, String mode) {
        // The destination goes after tocoord= with latitude first, then longitude. No package is
        // set, so whichever installed app handles the qqmap scheme receives it.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=" + mode)
                .append("&tocoord=")
                .append(endLatLng.latitude)//终点，纬度
                .append(",").append(endLatLng.longitude);//终点，经度

        // 调起腾讯
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        DcjrApplication.getContext().startActivity(intent);
    }

    /**
     * 通过浏览器打开高德网页地图
     */
    public static void openBrowserMap(LatLng latlng, String title, String mode) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The web URL's to= value takes longitude first, then latitude, then the title, the
        // opposite order from openTencentMap; coordinate=gaode declares the point is already in
        // AMap coordinates.
        intent.setData(android.net.Uri.parse("http://uri.amap.com/navigation?to="
                + latlng.longitude + "," + latlng.latitude
                + "," + title + "&mode=" + mode + "&policy=1&src=" + "" + R.string.amap_key + "" + "&coordinate=gaode&callnative=0"));
        DcjrApplication.getContext().startActivity(intent);

    }

    /**
     * 坐标转换
     * 由百度坐标系向高德
     */
    public static LatLng transferGaoDeLatLng(LatLng sourceLatLng) {
        // Uses the AMap SDK converter with BAIDU as the source type, so the result is in AMap's
        // coordinate system.
        CoordinateConverter converter = new CoordinateConverter();
        // 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.BAIDU);
        // sourceLatLng待转换坐标点 LatLng类型
        converter.coord(sourceLatLng);
        // 执行转换操作
        return converter.convert();
    }

    /**
     * 坐标转换
     * 由高德向百度坐标系
     */
    public static com.baidu.mapapi.model.LatLng transferDaiDuLatLng(com.baidu.mapapi.model.LatLng sourceLatLng) {
        // The same three-step converter pattern with the Baidu SDK, treating the input as its
        // COMMON type and returning the Baidu SDK's own LatLng class.
        com.baidu.mapapi.utils.CoordinateConverter converter
                = new com.baidu.mapapi.utils.CoordinateConverter();
        // 待转换坐标类型
        converter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标点 LatLng类型
        converter.coord(sourceLatLng);
        // 执行转换操作
        return converter.convert();
    }

    /**
     * 详细地址经纬度转换系统地址
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // LatLng takes latitude first; a null latLonPoint throws NullPointerException.
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 百度 > 高德
     */
    public static LatLng BD2GCJ(LatLng from) {
        // Removes the fixed offsets, adjusts the polar radius z and angle theta with small sine
        // and cosine terms, then converts back to x,y. GCJ2BD applies the same terms with reversed
        // signs and re-adds the offsets, so the two roughly undo each other. Both return new
        // LatLng(lat, lon).
        double x = from.longitude - 0.0065, y = from.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double tempx = z * Math.cos(theta);
        double tempy = z * Math.sin(theta);
        return new LatLng(tempy, tempx);
    }

    /**
     * 高德 > 百度
     */
    public static LatLng GCJ2BD(LatLng from) {
        double x = from.longitude, y = from.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double tempx = z * Math.cos(theta) + 0.0065;
        double tempy = z * Math.sin(theta) + 0.006;
        return new LatLng(tempy, tempx);
    }

    // 52.35987755982988 = π * 3000 / 180
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Array form of BD2GCJ: the parameters are (lat, lon) but the result is {lon, lat}.
        double gg_lat;
        double gg_lon;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);
        return new double[]{gg_lon, gg_lat};
    }

    public static double[] gaoDeToBaidu(double gg_lon, double gg_lat) {
        // Array form of GCJ2BD, taking (lon, lat) and returning {lon, lat}.
        double bd_lat;
        double bd_lon;
        double z = Math.sqrt(gg_lon * gg_lon + gg_lat * gg_lat) + 0.00002 * Math.sin(gg_lat * 52.35987755982988);
        double theta = Math.atan2(gg_lat, gg_lon) + 0.000003 * Math.cos(gg_lon * 52.35987755982988);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lon, bd_lat};
    }

    public static LatLng gaoDeToBaidu(LatLng latLng) {
        double bd_lat;
        double bd_lon;
        double sourceLat = latLng.latitude;
        double sourceLon = latLng.longitude;
        double z = Math.sqrt(sourceLat * sourceLat + sourceLon * sourceLon) + 0.00002 * Math.sin(sourceLon * 52.35987755982988);
        double theta = Math.atan2(sourceLon, sourceLat) + 0.000003 * Math.cos(sourceLat * 52.35987755982988);
        bd_lat = z * Math.cos(theta) + 0.0065;
        bd_lon = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lon);
    }

    /**
     * 地图中心点
     */
    public LatLng getMapCenterPoint(MapView mMapView, AMap aMap) {
        // The centre is half the view's size, measured from the view's own top-left corner. For
        // example, a 1080-pixel-wide view gives x = 540. The projection maps that screen point to a LatLng.
        //　屏幕坐标的X轴
        int left = mMapView.getLeft();
        // 屏幕坐标的Y轴
        int top = mMapView.getTop();
        // 屏幕坐标的右边界
        int right = mMapView.getRight();
        // 屏幕坐标的下边界
        int bottom = mMapView.getBottom();

        // Integer division floors odd sizes; for example, a height of 1081 px gives y = 540.
        int x = (right - left) / 2;
        int y = (bottom - top) / 2;

        return aMap.getProjection().fromScreenLocation(new Point(x, y));
    }

    /**
     * 检测定位服务（GPS或网络定位）是否打开
     */
    public final static boolean isOPen(final Context context) {
        // Returns true when either the GPS provider or the network provider is enabled; both must
        // be off for false.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // gps定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }else return false;
    }

    /**
     * 打开定位设置
     */
    public static boolean isOpenServiceDialog(final Activity activity){
        // The dialog does not block, so this returns true as soon as it is shown, before the user
        // chooses. On confirm, the location settings screen opens with request code 0, so its
        // result arrives in the activity's onActivityResult.
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(activity);
        dialog.show("开启定位服务", "未开启定位服务，是否要去设置?", "去设置", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {

            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(intent, 0);
            }
        });
        return true;
    }

    /**
     * 检测位置权限
     */
    public static boolean isPermissionOK(Activity activity, Fragment fragment) {
        LocatePermissionChecker permissionChecker = new LocatePermissionChecker(activity);
        // Runtime permissions exist only from API 23. Below that the permission is granted at
        // install, so the check is skipped and true is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            return permissionChecker.checkPermission(fragment, true, false, false);
        }
        return true;
    }

    /**
     * 启动定位功能
     */
    public static AMapLocationClient startLocate(AMapLocationListener mLocationListener) {
        try {
            // The listener and options are set before startLocation so the first fix uses them,
            // and stopLocation first forces a fresh start. Any exception during setup is logged
            // and null is returned, so callers must null-check the client, which is their only
            // handle for stopping it later.
            AMapLocationClient mLocationClient = new AMapLocationClient(DcjrApplication.getContext());
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //获取一次定位结果：
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setNeedAddress(true);//是否返回地址
            mLocationOption.setMockEnable(true);//是否允许模拟定位
            mLocationOption.setLocationCacheEnable(false);//是否设置缓存机制
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
            return mLocationClient;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
