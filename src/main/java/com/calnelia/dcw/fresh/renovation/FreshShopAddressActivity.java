/*
 * Shows one store on a map and plans drive or walk routes to it from the user's cached location.
 * setupMap runs once from onCreate: it reads the start from the Hawk cache and the store from the
 * intent extra "dto", sets startPoint and endPoint, places the store marker with a distance label
 * and creates the RouteSearch. The buttons call searchRouteResult, whose asynchronous answer comes
 * back through onDriveRouteSearched or onWalkRouteSearched; these fill up to three route rows and
 * draw on the map. Drive paths are kept so that a tapped row can be redrawn, and startNavigation
 * hands the store to an installed map app or a browser map.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.order.LngLat;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

/**
 * desc   : 门店地址
 */


@Route(path = "/fresh/FreshShopAddressActivity")
public class FreshShopAddressActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * 地图相关
     */
    MapView mapView;

    /**
     * Taken from mapView once in setupMap; every drawing step and both search callbacks work on it
     * and clear it before they draw.
     */
    AMap aMap;
    /**
     * 定位蓝点样式
     */
    MyLocationStyle locationStyle;
    /**
     * 定位参数
     */
    AMapLocationClientOption locationOption;
    /**
     * 定位客户端
     */
    AMapLocationClient locationClient;
    /**
     * 地图UI设置
     */
    UiSettings uiSettings;

    /**
     * 设置商铺Mark
     */
    MarkerOptions storeMarker;


    /**
     * 导航按钮
     */
    TextView tvNavigation;

    double tempLatitude;
    double tempLongitude;
    /**
     * 缓存的当前位置
     */
    LocBean locBean;
    /**
     * 搜索相关
     */
    RouteSearch routeSearch;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 搜索的进度框
     */
    ProgressDialog progressDialog;

    /**
     * The three intro rows show routes one, two and three with label, distance and time; the two
     * lines separate row one from two and row two from three, and hideRouteIntros hides all five
     * before each result is shown.
     */
    @BindView(R.id.ll_intro1)
    LinearLayout mLlIntro1;
    @BindView(R.id.ll_intro2)
    LinearLayout mLlIntro2;
    @BindView(R.id.ll_intro3)
    LinearLayout mLlIntro3;
    /**
     * The first search result with paths hides mLlNavigate1 and shows mLlNavigate2; no code here
     * switches them back.
     */
    @BindView(R.id.ll_navigate1)
    LinearLayout mLlNavigate1;
    @BindView(R.id.ll_navigate2)
    LinearLayout mLlNavigate2;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_distance1)
    TextView mTvDistance1;
    @BindView(R.id.tv_distance2)
    TextView mTvDistance2;
    @BindView(R.id.tv_distance3)
    TextView mTvDistance3;
    @BindView(R.id.tv_drive)
    TextView mTvDrive;
    @BindView(R.id.tv_intro1)
    TextView mTvIntro1;
    @BindView(R.id.tv_intro2)
    TextView mTvIntro2;
    @BindView(R.id.tv_intro3)
    TextView mTvIntro3;
    @BindView(R.id.tv_start_navigate)
    TextView mTvStartNavigate;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_time3)
    TextView mTvTime3;
    @BindView(R.id.tv_walk)
    TextView mTvWalk;
    @BindView(R.id.view_line1)
    View mViewLine1;
    @BindView(R.id.view_line2)
    View mViewLine2;


    /**
     * These hold the paths from the last drive search so a tapped row can be redrawn. Each stays
     * null until a drive search returns that many paths, and a walk search clears them.
     */
    DrivePath firstDrivePath, secondDrivePath, thirdDrivePath;

    /**
     * Set first in onDestroy, so that a route answer arriving after the activity is gone returns
     * before it touches the dialog or the map.
     */
    private boolean destroyed;

    /**
     * Built from the cached location in setupMap, and null when either cached coordinate is
     * missing; searchRouteResult refuses to search without it, and every drawing step places the
     * start marker here.
     */
    private LatLonPoint startPoint;
    /**
     * The store's position, set in setupMap only when the store has both coordinates; searches
     * need it and startNavigation reads it as the destination.
     */
    private LatLonPoint endPoint;

    private final int optionOne = 1;
    private final int optionTwo = 2;
    private final int optionThree = 3;
    private final int optionFour = 4;


    /**
     * 默认驾车
     */
    String routeMode = "驾车";

    /**
     * The last drive result that had paths. drawDriveRoute takes its start and target positions
     * from it and returns early while it is null; a walk result leaves it in place.
     */
    DriveRouteResult driveRouteResult;
    /**
     * 门店信息
     */
    OrderStoreBean storeBean;

    /**
     * Passed to the navigation app as the destination label; it keeps this default unless the
     * store passed in has coordinates, when the store name replaces it.
     */
    String destinationName = "目的地";


    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_shop_address;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapView = findViewById(R.id.mapview);
        tvNavigation = findViewById(R.id.tv_navigation);

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);


        // Runs after mapView.onCreate, since setupMap asks the map view for its map and draws the
        // store marker on it.
        setupMap();
    }

    private void setupMap() {


        // The cached location is used only when it is present and non-null. Without both of its
        // coordinates there is no start point: startPoint stays null.
        if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean") && Hawk.get("com.calnelia.dcw.bean.share.LocBean") != null) {
            // The cache holds the last known location as a LocBean whose coordinates may each be
            // null; a missing one leaves its field at 0.
            locBean = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
            if (locBean.latitude != null) {
                latitude = locBean.latitude;
            }
            if (locBean.longitude != null) {
                longitude = locBean.longitude;
            }
        }

        if (locBean != null && locBean.latitude != null && locBean.longitude != null) {
            startPoint = new LatLonPoint(latitude, longitude);
        }


        /**
         * 获取传递而来的参数 即门店的经纬度
         */
        if (getIntent() != null && getIntent().getSerializableExtra("dto") != null && getIntent().getSerializableExtra("dto") instanceof OrderStoreBean) {
            // Only an OrderStoreBean is taken; any other or missing extra leaves storeBean null,
            // and then no marker, end point or distance is set.
            OrderStoreBean orderStoreBean = (OrderStoreBean) getIntent().getSerializableExtra("dto");
            if (orderStoreBean != null) {
                storeBean = orderStoreBean;
            }

        }

        //初始化地图控制器对象
        if (aMap == null) {
            // Fetched only while aMap is null, and uiSettings is set in the same step, so the two
            // always come from the same map.
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }


        //设置 LOGO 的位置
        uiSettings.setLogoPosition(0);
        //是否显示缩放控件,缩放控件的位置
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setZoomPosition(0);


        //启动定位点
        aMap.getUiSettings().setMyLocationButtonEnabled(true);

        // Turns on the map's own location layer; the start point used for searches still comes
        // only from the cache, not from this layer.
        aMap.setMyLocationEnabled(true);

        if (storeBean != null && storeBean.latitude != null && storeBean.longitude != null) {
            LatLng latLng = new LatLng(storeBean.latitude, storeBean.longitude);

            endPoint = new LatLonPoint(storeBean.latitude, storeBean.longitude);

            // Centres the camera on the store before any route is drawn; a later route overlay's
            // zoomToSpan moves it again.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));


            // The title and snippet set below are what showInfoWindow displays over the marker
            // once it is added.
            storeMarker = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0f)).position(latLng).draggable(true);
            storeMarker.title(storeBean.name);
            mTvStoreAddress.setText(storeBean.name);
            destinationName = storeBean.name;
            String distance = "";

            // The server distance is a string treated as kilometres: "2.5" is over 1, goes to
            // calculateProfit and is shown with "km", while "0.8" is multiplied to 800.0 and shown
            // with "m". Exactly 1 takes the metre branch as 1000. A string that is not a number
            // makes Double.valueOf throw a NumberFormatException.
            if (!TextUtils.isEmpty(storeBean.distance)) {
                if (Double.valueOf(storeBean.distance) > 1) {
                    distance = SysUtils.calculateProfit(Double.valueOf(storeBean.distance)) + "km";
                } else {
                    distance = SysUtils.calculateProfit(Double.valueOf(storeBean.distance) * 1000) + "m";
                }
            } else if (startPoint != null) {
                // With no server distance, the straight-line distance from the cached location is
                // used instead. LngLat takes longitude first. The result is in metres, so 1500 is
                // passed on as 1.5 with "km". With no cached location no distance is shown.
                LngLat start = new LngLat(longitude, latitude);

                LngLat end = new LngLat(storeBean.longitude, storeBean.latitude);

                double realDistance = AMapUtils.calculateLineDistance(start, end);

                // The boundary is strict: 999.9 metres stays in metres, while 1000 becomes 1.0 and
                // is shown with "km".
                if (realDistance < 1000) {
                    distance = SysUtils.calculateProfit(realDistance) + "m";
                } else {
                    distance = SysUtils.calculateProfit(realDistance / 1000, 2) + "km";
                }
            }

            // When no distance could be found, both the snippet and the label read only "距离".
            storeMarker.snippet("距离" + distance);

            mTvDistance.setText("距离" + distance);


            aMap.addMarker(storeMarker).showInfoWindow();
        }


        try {
            // If creating RouteSearch throws, routeSearch stays null and searchRouteResult shows a
            // toast instead of searching.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (Exception e) {
            // 路线搜索不可用时忽略
        }

        // Drive is the default routeMode, so its button starts highlighted.
        mTvDrive.setTextColor(getResources().getColor(R.color.color_map_blue));


    }


    /**
     * Tapping an intro row redraws that row's stored drive path; after a walk search none is
     * stored. The navigation button and the drive button both run a drive search with the same
     * arguments.
     */
    @OnClick({R.id.ll_intro1, R.id.ll_intro2, R.id.ll_intro3, R.id.tv_navigation, R.id.tv_start_navigate, R.id.tv_drive, R.id.tv_walk})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ll_intro1:
                // Row one turns blue and the other rows go back to gray with black times; rows two
                // and three follow the same pattern for themselves.
                mTvIntro1.setTextColor(getResources().getColor(R.color.color_map_blue));
                mTvTime1.setTextColor(getResources().getColor(R.color.color_map_blue));
                mTvDistance1.setTextColor(getResources().getColor(R.color.color_map_blue));
                mTvIntro2.setTextColor(getResources().getColor(R.color.color_map_gray));
                mTvTime2.setTextColor(getResources().getColor(R.color.black));
                mTvDistance2.setTextColor(getResources().getColor(R.color.color_map_gray));
                mTvIntro3.setTextColor(getResources().getColor(R.color.color_map_gray));
                mTvTime3.setTextColor(getResources().getColor(R.color.black));
                mTvDistance3.setTextColor(getResources().getColor(R.color.color_map_gray));
                // Redraws only when a drive search stored this path; with null, the map keeps what
                // it already shows.
                drawDriveRoute(firstDrivePath);
                break;
            case R.id.ll_intro2:
                mTvIntro2.setTextColor(getResources().getColor(R.color.color_map_blue));
                mTvTime2.setTextColor(getResources().getColor(R.color.color_map_blue));
                mTvDistance2.setTextColor(getResources().getColor(R.color.color_map_blue));

                mTvIntro1.setTextColor(getResources().getColor(R.color.color_map_gray));
                mTvTime1.setTextColor(getResources().getColor(R.color.black));
                mTvDistance1.setTextColor(getResources().getColor(R.color.color_map_gray));
                mTvIntro3.setTextColor(getResources().getColor(R.color.color_map_gray));
                mTvTime3.setTextColor(getResources().getColor(R.color.black));
                mTvDistance3.setTextColor(getResources().getColor(R.color.color_map_gray));
                drawDriveRoute(secondDrivePath);
                break;
            case R.id.ll_intro3:
                mTvIntro3.setTextColor(getResources().getColor(R.color.color_map_blue));
                mTvTime3.setTextColor(getResources().getColor(R.color.color_map_blue));
                mTvDistance3.setTextColor(getResources().getColor(R.color.color_map_blue));

                mTvIntro1.setTextColor(getResources().getColor(R.color.color_map_gray));
                mTvTime1.setTextColor(getResources().getColor(R.color.black));
                mTvDistance1.setTextColor(getResources().getColor(R.color.color_map_gray));
                mTvIntro2.setTextColor(getResources().getColor(R.color.color_map_gray));
                mTvTime2.setTextColor(getResources().getColor(R.color.black));
                mTvDistance2.setTextColor(getResources().getColor(R.color.color_map_gray));
                drawDriveRoute(thirdDrivePath);
                break;

            case R.id.tv_navigation:
                // Runs the same drive search as the drive button but leaves routeMode and the
                // button colours unchanged, so navigation keeps the last chosen mode.
                searchRouteResult(2, 10);
                break;
            case R.id.tv_start_navigate:
                startNavigation();
                break;
            case R.id.tv_drive:
                // 2 selects the drive query in searchRouteResult, and 10 is passed on as its mode
                // argument. The colours and routeMode change even when the search is refused for a
                // missing point.
                searchRouteResult(2, 10);
                mTvDrive.setTextColor(getResources().getColor(R.color.color_map_blue));
                mTvWalk.setTextColor(getResources().getColor(R.color.color_text3));
                routeMode = "驾车";
                break;
            case R.id.tv_walk:
                // 3 selects the walk query, with 0 as its mode.
                searchRouteResult(3, 0);
                mTvDrive.setTextColor(getResources().getColor(R.color.color_text3));
                mTvWalk.setTextColor(getResources().getColor(R.color.color_map_blue));
                routeMode = "步行";
                break;
        }
    }

    private void startNavigation() {
        // Installed map apps are checked by package name in a fixed order and the first one found
        // is opened; with none of them, a browser map is opened. Each target gets its own drive or
        // walk value chosen from routeMode, and every target except the third also receives
        // destinationName.
        if (AMapUtils.checkMapAppsIsExist(this, "com.autonavi.minimap")) {
            AMapUtils.openGaoDeMap(endPoint.getLatitude(), endPoint.getLongitude(), destinationName, routeMode.equals("驾车") ? "0" : "2");
        } else if (AMapUtils.checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {
            AMapUtils.openBaiDuMap(endPoint.getLatitude(), endPoint.getLongitude(), destinationName, routeMode.equals("驾车") ? "driving" : "walking");
        } else if (AMapUtils.checkMapAppsIsExist(this, "com.tencent.map")) {
            AMapUtils.openTencentMap(AMapUtils.convertToLatLng(endPoint), routeMode.equals("驾车") ? "drive" : "walk");
        } else {
            AMapUtils.openBrowserMap(AMapUtils.convertToLatLng(endPoint), destinationName, routeMode.equals("驾车") ? "car" : "walk");
        }
    }

    /**
     * 在地图上画出选中的驾车路线
     */
    private void drawDriveRoute(DrivePath drivePath) {
        // The map is cleared only after the checks. A call with no path, such as a row whose path
        // never arrived, therefore leaves the current drawing as it is.
        if (driveRouteResult == null || drivePath == null || aMap == null) {
            return;
        }
        aMap.clear();// 清理地图上的所有覆盖物

        // The markers are added again because the clear above removes them along with the old
        // route.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtils.convertToLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtils.convertToLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));

        // The start and target come from the stored result while the path is the chosen one, so
        // all rows share the same end points.
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                FreshShopAddressActivity.this, aMap, drivePath,
                driveRouteResult.getStartPos(),
                driveRouteResult.getTargetPos(), null);
        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示

        drivingRouteOverlay.removeFromMap();
        drivingRouteOverlay.addToMap();
        // Fits the camera to the path just drawn.
        drivingRouteOverlay.zoomToSpan();
    }


    public void searchRouteResult(int routeType, int mode) {
        // The checks run before the dialog is shown, so a refused search leaves only a toast and
        // no open dialog.
        if (startPoint == null) {
            toast("起点未设置");
            return;
        }
        if (endPoint == null) {
            toast("终点未设置");
            return;
        }
        if (routeSearch == null) {
            toast("路线搜索不可用");
            return;
        }
        // The dialog stays up until a drive or walk callback dismisses it or the user cancels it.
        showSearchDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        // The buttons pass 2 for drive and 3 for walk; only these two values start a search.
        if (routeType == 2) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null, null, "");
            // The answer arrives later in onDriveRouteSearched, since this activity was set as the
            // listener in setupMap.
            routeSearch.calculateDriveRouteAsyn(query);

        } else if (routeType == 3) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            routeSearch.calculateWalkRouteAsyn(query);
        }
    }

    /**
     * 显示进度框
     */
    private void showSearchDialog() {
        // One dialog is created and reused for every search; its settings are applied again before
        // each show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dismissSearchDialog() {
        // Before the first search there is no dialog, and nothing is done.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // The dialog is dismissed before super.onDestroy so that it is not left showing on a
        // finished activity.
        dismissSearchDialog();
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
        //关闭定位
        if (locationClient != null) {
            locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            locationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        }
        locationClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Works on mImmersionBar and mToolbar from the base activity; dark status-bar text matches
        // the white toolbar set in initToolbar.
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText("门店地址");
        // The back arrow goes through onBackPressed, the same path as the system back key.
        mToolbar.setNavigationOnClickListener(this::goBack);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Bus and ride searches are never requested here, so these callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    /**
     * 驾车路径规划回调
     *
     * @param driveRouteResult
     * @param errorCode
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (destroyed) {
            return;
        }
        dismissSearchDialog();// 隐藏对话框
        // The map is cleared and both markers are drawn before the result is checked, so a failed
        // search still shows start and end without any route.
        aMap.clear();

        aMap.addMarker(new MarkerOptions()
                .position(AMapUtils.convertToLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtils.convertToLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));

        // 1000 表示搜索成功
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                // A successful result with an empty path list changes nothing below and shows the
                // no-data toast. Only the two markers remain.
                if (driveRouteResult.getPaths().size() > 0) {
                    mLlNavigate1.setVisibility(View.GONE);
                    mLlNavigate2.setVisibility(View.VISIBLE);
                    hideRouteIntros();
                    // Stored before the loop because drawDriveRoute, called for the first path,
                    // returns at once while this field is null.
                    this.driveRouteResult = driveRouteResult;
                    // Every index past 1 takes the third branch, which always reads index 2: with
                    // five paths, rows one to three are filled and the third row is written three
                    // times with the same path.
                    for (int i = 0; i < this.driveRouteResult.getPaths().size(); i++) {
                        if (i == 0) {
                            firstDrivePath = this.driveRouteResult.getPaths().get(0);
                            mLlIntro1.setVisibility(View.VISIBLE);
                            mTvIntro1.setText("时间最短");
                            // getDistance is in metres: 2350 is over 1000 and is divided to 2.35
                            // for getOnePoint with 公里, while exactly 1000 is shown as it is with
                            // 米.
                            if (firstDrivePath.getDistance() > 1000) {
                                mTvDistance1.setText(SysUtils.getOnePoint(firstDrivePath.getDistance() / 1000) + "公里");
                            } else {
                                mTvDistance1.setText(firstDrivePath.getDistance() + "米");
                            }
                            mTvTime1.setText(DateHelper.covertToTimeStr(firstDrivePath.getDuration()));
                            // Only the first path is drawn; the others wait for a tap on their
                            // row. drawDriveRoute clears the map again and redraws both markers
                            // with the route.
                            drawDriveRoute(firstDrivePath);
                        } else if (i == 1) {
                            secondDrivePath = this.driveRouteResult.getPaths().get(1);
                            mLlIntro2.setVisibility(View.VISIBLE);
                            mViewLine1.setVisibility(View.VISIBLE);
                            mTvIntro2.setText("备选方案二");
                            if (secondDrivePath.getDistance() > 1000) {
                                mTvDistance2.setText(SysUtils.getOnePoint(secondDrivePath.getDistance() / 1000) + "公里");
                            } else {
                                mTvDistance2.setText(secondDrivePath.getDistance() + "米");
                            }
                            mTvTime2.setText(DateHelper.covertToTimeStr(secondDrivePath.getDuration()));
                        } else {
                            thirdDrivePath = this.driveRouteResult.getPaths().get(2);
                            mLlIntro3.setVisibility(View.VISIBLE);
                            mViewLine2.setVisibility(View.VISIBLE);
                            mTvIntro3.setText("备选方案三");
                            if (thirdDrivePath.getDistance() > 1000) {
                                mTvDistance3.setText(SysUtils.getOnePoint(thirdDrivePath.getDistance() / 1000) + "公里");
                            } else {
                                mTvDistance3.setText(thirdDrivePath.getDistance() + "米");
                            }
                            mTvTime3.setText(DateHelper.covertToTimeStr(thirdDrivePath.getDuration()));
                        }
                    }
                } else {
                    toast("对不起，没有搜索到相关数据!");
                }
            } else {
                toast("对不起，没有搜索到相关数据!");
            }
        } else {
            toast("对不起，没有搜索到相关数据!");
        }
    }

    /**
     * Hides all three rows and both lines, so that a result with fewer paths than the last one
     * leaves no earlier rows on screen.
     */
    private void hideRouteIntros() {
        mLlIntro1.setVisibility(View.GONE);
        mViewLine1.setVisibility(View.GONE);
        mLlIntro2.setVisibility(View.GONE);
        mViewLine2.setVisibility(View.GONE);
        mLlIntro3.setVisibility(View.GONE);

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        if (destroyed) {
            return;
        }
        dismissSearchDialog();// 隐藏对话框

        aMap.clear();

        aMap.addMarker(new MarkerOptions()
                .position(AMapUtils.convertToLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtils.convertToLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));

        // 1000 表示搜索成功
        if (errorCode == 1000) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    mLlNavigate1.setVisibility(View.GONE);
                    mLlNavigate2.setVisibility(View.VISIBLE);
                    hideRouteIntros();
                    firstDrivePath = secondDrivePath = thirdDrivePath = null;
                    // Walk paths are not stored and drive paths are dropped, so a tapped row leaves
                    // the walk routes drawn. Each walk path is drawn as it is read, and each
                    // overlay's zoomToSpan moves the camera, so the last path sets the final view.
                    for (int i = 0; i < walkRouteResult.getPaths().size(); i++) {
                        final WalkPath drivePath = walkRouteResult.getPaths()
                                .get(i);
                        if (i == 0) {
                            mLlIntro1.setVisibility(View.VISIBLE);
                            mTvIntro1.setText("时间最短");
                            // Walk distances follow the same metre rule as the drive rows.
                            if (drivePath.getDistance() > 1000) {
                                mTvDistance1.setText(SysUtils.getOnePoint(drivePath.getDistance() / 1000) + "公里");
                            } else {
                                mTvDistance1.setText(drivePath.getDistance() + "米");
                            }
                            mTvTime1.setText(DateHelper.covertToTimeStr(drivePath.getDuration()));
                        } else if (i == 1) {
                            mLlIntro2.setVisibility(View.VISIBLE);
                            mViewLine1.setVisibility(View.VISIBLE);
                            mTvIntro2.setText("备选方案二");
                            if (drivePath.getDistance() > 1000) {
                                mTvDistance2.setText(SysUtils.getOnePoint(drivePath.getDistance() / 1000) + "公里");
                            } else {
                                mTvDistance2.setText(drivePath.getDistance() + "米");
                            }
                            mTvTime2.setText(DateHelper.covertToTimeStr(drivePath.getDuration()));
                        } else {
                            mLlIntro3.setVisibility(View.VISIBLE);
                            mViewLine2.setVisibility(View.VISIBLE);
                            mTvIntro3.setText("备选方案三");

                            if (drivePath.getDistance() > 1000) {
                                mTvDistance3.setText(SysUtils.getOnePoint(drivePath.getDistance() / 1000) + "公里");
                            } else {
                                mTvDistance3.setText(drivePath.getDistance() + "米");
                            }
                            mTvTime3.setText(DateHelper.covertToTimeStr(drivePath.getDuration()));
                        }

                        WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                                this, aMap, drivePath,
                                walkRouteResult.getStartPos(),
                                walkRouteResult.getTargetPos());
                        walkRouteOverlay.removeFromMap();
                        walkRouteOverlay.setNodeIconVisibility(false);
                        walkRouteOverlay.addToMap();
                        walkRouteOverlay.zoomToSpan();
                    }
                } else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {
                    toast("对不起，没有搜索到相关数据!");
                }

            } else {
                toast("对不起，没有搜索到相关数据!");
            }
        } else {
            // For a walk, any code other than success is reported as a route too long to walk,
            // unlike the drive callback's general no-data message.
            toast("步行路程过长,建议采用其它出行方式!");
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }


    /**
     * Overrides a supertype method by returning this activity itself.
     */
    @Override
    public Activity getActivity() {
        return this;
    }


}
