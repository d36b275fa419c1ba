/*
 * Lets the user pick a residential community on a map and returns it to the caller. At startup it
 * loads the list of service stores, from the Hawk cache or the network, and asks ComplianceHelper
 * for confirmation. It then centres the map on the routed address or the passed-in POI. After
 * that, each camera stop runs a 600 m nearby POI search, and the search box runs a keyword search
 * instead. Both searches fill one paged adapter, where pageNum and searchType decide which query a
 * load-more continues. A result can be picked only if it lies within 2000 m of some store.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.orhanobut.hawk.Hawk;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.address.FreshAllStoreBean;
import com.calnelia.dcw.bean.address.FreshStoreAddressRange;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.widget.MultipleStatusView;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页.服务-装修. 小区地址信息 - 地图定位
 *
 */
@Route(path = "/fresh/FreshChooseCommunityFragment")
public class FreshChooseCommunityFragment extends BaseActivity implements View.OnClickListener,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener,
        BaseQuickAdapter.OnItemClickListener {

    ////////////////////////////////////////////////////////////////////////////
    /// 视图、常量定义
    ////////////////////////////////////////////////////////////////////////////

    @BindView(R.id.edt_search)
    EditText mEdtSearch;//搜索
    @BindView(R.id.top_view)
    View mTopView;//状态栏高度占位view
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;//父容器
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_map)
    RelativeLayout mRlMap;

    /**
     * Values of searchType: keyword search uses TYPE_KEYWORDS, camera-centred nearby search uses
     * TYPE_BOUND.
     */
    public static final int TYPE_KEYWORDS = 0;
    public static final int TYPE_BOUND = 1;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;//自定义控件，包含success/loading/netError/emptyData

    ////////////////////////////////////////////////////////////////////////////
    /// 高德地图API
    ////////////////////////////////////////////////////////////////////////////

    MapView mapView;
    /**
     * Taken from mapView in initView2, so mapView must be assigned before that call.
     */
    AMap aMap;
    UiSettings uiSettings;
    LocBean locBean;
    /**
     * Filled from the cached LocBean. They stay 0 when nothing is cached, and they are the last
     * fallback for the camera target.
     */
    public double latitude;
    public double longitude;
    private LatLonPoint centerPoint;
    MarkerOptions markerOptions;
    Marker marker;


    ////////////////////////////////////////////////////////////////////////////
    /// 地理位置变量
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 地图静止时的中心位置
     */
    LatLng centerLatLng;
    /**
     * 目的地
     */
    LatLng targetLatLng;
    /**
     * 搜索关键字
     */
    String searchKeyword;
    /**
     * One adapter holds the results of both search kinds; each new page-1 result replaces its
     * data.
     */
    FreshChooseCommunityAdapter adapter;

    /**
     * Built once by searchNearby, then reused by later camera stops with only the page and bound
     * changed.
     */
    PoiSearch.Query nearbyQuery;//附近查询
    PoiSearch nearbySearch;//附近搜索
    /**
     * Rebuilt on every keyword search by toSearch.
     */
    PoiSearch.Query keywordQuery;//关键字
    PoiSearch keywordSearch;//关键字查询

    Loading loading;//自定义样式
    /**
     * One-based page of the current search. A new search resets it to 1, and each load-more
     * request increments it before re-running the query.
     */
    int pageNum = 1;
    /**
     * Page size for both queries. A page shorter than this ends load-more; for example, 7 results
     * on a page of 10 means no further pages.
     */
    int pageSize = 10;

    /**
     * Starts as TYPE_BOUND, so a load-more before any keyword search pages the nearby query.
     */
    int searchType = TYPE_BOUND;

    /**
     * 关键字结果移动地图后，下一次镜头停止不再做附近搜索
     */
    boolean skipNextCameraSearch = false;

    /**
     * 选择的小区地址
     */
    PoiItem selectedPoi;
    /**
     * 页面初始化的时候，默认的地址
     */
    PoiItem initialPoi;

    /**
     * 当前网络状态 true:无网络
     */
    boolean offline = false;
    /**
     * 所有服务网点
     */
    List<FreshAllStoreBean> allStores;

    ////////////////////////////////////////////////////////////////////////////
    /// ARouter、服务
    ////////////////////////////////////////////////////////////////////////////

    @Autowired(name = "address")
    String communityAddress;

    ////////////////////////////////////////////////////////////////////////////
    /// Service(接口服务)
    ////////////////////////////////////////////////////////////////////////////

    FreshHomeLoader storeService;

    ////////////////////////////////////////////////////////////////////////////
    /// Lifecycle(生命周期)
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills communityAddress from the route extras before initLocation reads it.
        ARouter.getInstance().inject(this);
        mapView = findViewById(R.id.mapview);
        // MapView must receive the activity's saved state before getMap is used in initView2.
        mapView.onCreate(savedInstanceState);
        initView2();
        loadStores();
    }

    private void initView2() {

        // An optional POI passed in by the caller under "dto", used to centre the map.
        if (getIntent() != null && getIntent().hasExtra("dto")) {
            initialPoi = getIntent().getParcelableExtra("dto");
        }

        boolean hasLocBean = Hawk.contains("com.calnelia.dcw.bean.share.LocBean");
        if (hasLocBean && Hawk.get("com.calnelia.dcw.bean.share.LocBean") != null) {
            locBean = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
            // Each coordinate is copied only when non-null; otherwise it keeps its default of 0.
            if (locBean.latitude != null) {
                latitude = locBean.latitude;
            }
            if (locBean.longitude != null) {
                longitude = locBean.longitude;
            }
        }
        centerPoint = new LatLonPoint(latitude, longitude);

        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }

        uiSettings.setLogoPosition(0);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setZoomPosition(0);

        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);


        if (adapter == null) {
            adapter = new FreshChooseCommunityAdapter();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // On a load-more request, re-runs whichever query matches searchType with the next page.
        // If that query has not been built yet, the page number still rises but no request is
        // sent.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                if (searchType == TYPE_BOUND) {
                    // 判断查询对象是否已设置。
                    if (nearbyQuery != null && nearbySearch != null) {
                        nearbyQuery.setPageNum(pageNum);
                        nearbySearch.searchPOIAsyn();
                    }
                } else {
                    if (keywordQuery != null && keywordSearch != null) {
                        keywordQuery.setPageNum(pageNum);
                        keywordSearch.searchPOIAsyn();
                    }
                }

            }
        }, mRecyclerView);

        // The Loading view serves as the adapter's empty view, switching between loading, success
        // and no-data states as searches start and finish.
        loading = new Loading(this);
        adapter.setEmptyView(loading);

        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void setListener() {
        super.setListener();

        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = mEdtSearch.getText().toString().trim();

                    // An empty or whitespace-only keyword shows a toast and consumes the action
                    // without searching.
                    if (TextUtils.isEmpty(searchKeyword)) {
                        toast("请输入您想要搜索的地址");
                        return true;
                    }

                    pageNum = 1;
                    searchType = TYPE_KEYWORDS;
                    // Clears the old list first, so the loading view shows while the keyword query
                    // runs.
                    adapter.setNewData(null);
                    loading.showLoading();

                    // true selects the keyword branch of confirmAndSearch, which calls toSearch
                    // instead of initLocation.
                    confirmAndSearch(true, searchKeyword);

                    KeyboardUtils.hideKeyboard(FreshChooseCommunityFragment.this);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 查询全部服务网点
     */
    private void loadStores() {
        // The retry button of the status view calls onClick, which re-enters here or refetches the
        // stores.
        if (mMultipleStatusView != null) {
            mMultipleStatusView.setOnRetryClickListener(this);
        }

        // Without a network, it marks the page offline, shows the error state and stops before any
        // map setup.
        if (!NetworkUtils.isNetworkConnected(this)) {
            offline = true;
            mMultipleStatusView.showError();
            return;
        } else {
            mMultipleStatusView.showContent();
        }


        List<FreshAllStoreBean> tempStores = null;
        boolean hasAllStores = Hawk.contains("Fresh_All_Store");
        // A cached store list skips the network request and goes straight to the confirmation and
        // map centring.
        if (hasAllStores && Hawk.get("Fresh_All_Store") != null) {
            tempStores = (List<FreshAllStoreBean>) Hawk.get("Fresh_All_Store");
            allStores = tempStores;
            confirmAndSearch(false, null);
        } else {
            queryAllStore();
            return;
        }

    }

    private void confirmAndSearch(final boolean offline, final String key) {
        // Every map search path passes through this confirmation; cancelling closes the activity.
        ComplianceHelper.getInstance().requestGaudeMapPlatform(getActivity(), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Despite its name, the parameter picks the branch: true runs a keyword search
                // with key, false centres the map via initLocation.
                if (offline) {
                    toSearch(key);
                } else {
                    initLocation();
                }
            }

            @Override
            public void onCancel() {
                getActivity().finish();
            }
        });
    }


    /**
     * 初始化定位数据
     */
    private void initLocation() {

        // The geocode result arrives asynchronously. When it succeeds, it moves the camera again,
        // after any move to initialPoi made just below.
        if (!TextUtils.isEmpty(communityAddress)) {
            geocodeAddress(communityAddress);
        }
        if (initialPoi != null && initialPoi.getLatLonPoint() != null) {
            targetLatLng = new LatLng(initialPoi.getLatLonPoint().getLatitude(),
                    initialPoi.getLatLonPoint().getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng,
                    18));
        }
        // Registered last, so camera stops from this point on drive the nearby search in
        // onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);
    }

    private void geocodeAddress(String address) {
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            // The address string is passed both as the query text and as the second GeocodeQuery
            // argument; the result arrives in onGeocodeSearched.
            geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(address, address));
        } catch (Exception e) {

        }
    }


    //获得所有的服务网点
    public void queryAllStore() {

        if (storeService == null) {
            storeService = new FreshHomeLoader();
        }
        // Fetches the store list. A non-empty response is cached under "Fresh_All_Store" and
        // starts the map flow. A null or empty response shows content but starts no search, and
        // each error overload shows the error state.
        RxHelper.toSubscribe(
                storeService.getAllStores(), new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object objectResult) {
                        mMultipleStatusView.showContent();
                        if (objectResult != null) {
                            List<FreshAllStoreBean> lst = (List<FreshAllStoreBean>) objectResult;
                            if (lst.size() > 0) {
                                allStores = lst;
                                Hawk.put("Fresh_All_Store", allStores);

                                confirmAndSearch(false, null);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        mMultipleStatusView.showError();
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        super._onError(message, code);
                        mMultipleStatusView.showError();
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        mMultipleStatusView.showError();
                    }
                }, true);

    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_renovation_choose_community;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sizes the placeholder view to the status bar and uses dark status-bar text.
        mImmersionBar.statusBarView(mTopView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    public Activity getActivity() {
        // The activity returns itself, so calls that need an Activity, such as the layout manager
        // and the compliance prompt, get this screen.
        return this;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Set after a keyword result moves the map. It records the new centre without searching,
        // so the keyword results are not replaced by a nearby search.
        if (skipNextCameraSearch) {
            skipNextCameraSearch = false;
            centerLatLng = position.target;
            return;
        }
        // A stop at the same latitude as the last centre counts as no move and is ignored;
        // longitude is not compared.
        if (centerLatLng != null && centerLatLng.latitude == position.target.latitude) {
            return;
        }

        pageNum = 1;
        loading.showLoading();

        centerLatLng = position.target;

        // Once the nearby query exists, only its page and its 600 m bound around the new centre
        // change. The first stop builds it through searchNearby.
        if (nearbyQuery != null && nearbySearch != null) {
            searchType = TYPE_BOUND;
            nearbyQuery.setPageNum(pageNum);
            if (centerLatLng != null) {
                PoiSearch.SearchBound bound =
                        new PoiSearch.SearchBound(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), 600);
                nearbySearch.setBound(bound);
            }
            loading.showLoading();
            nearbySearch.searchPOIAsyn();
        } else {
            searchNearby(centerLatLng);
        }
    }

    private void searchNearby(@Nullable LatLng centerLatLng) {
        try {
            searchType = TYPE_BOUND;
            nearbyQuery =
                    new PoiSearch.Query("", "120000|140000", "");
            nearbyQuery.setPageSize(pageSize);
            nearbyQuery.setPageNum(pageNum);
            nearbyQuery.setDistanceSort(true);
            nearbySearch = new PoiSearch(this, nearbyQuery);
            if (centerLatLng != null) {
                // The search is limited to a 600 m radius around the given centre. Without a
                // centre, no bound is set.
                PoiSearch.SearchBound bound =
                        new PoiSearch.SearchBound(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), 600);
                nearbySearch.setBound(bound);
            }
            nearbySearch.setOnPoiSearchListener(this);
            nearbySearch.searchPOIAsyn();
        } catch (Exception e) {

        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Stops both the loading indicator and the adapter's load-more spinner before the result
        // is checked.
        loading.showSuccess();
        adapter.loadMoreComplete();
        // Only result code 1000 is shown. Any other code swaps the empty view for the no_data
        // layout.
        if (resultCode == 1000) {
            if (pageNum == 1) {
                if ((poiResult == null) || (poiResult.getPois() == null) || (poiResult.getPois().size() == 0)) {
                    adapter.setNewData(null);
                    loading.showNoData(R.drawable.error_nothing, "暂无记录");
                } else {
                    if ((poiResult != null) && (poiResult.getPois() != null) && (poiResult.getPois().size() > 0)) {
                        ArrayList<PoiItem> pois = poiResult.getPois();
                        PoiItem item = pois.get(0);
                        if (item != null && item.getLatLonPoint() != null) {
                            targetLatLng = new LatLng(item.getLatLonPoint().getLatitude(),
                                    item.getLatLonPoint().getLongitude());
                            // A keyword result moves the map to its first POI. The flag makes the
                            // next camera stop record the centre without starting a nearby search.
                            if (searchType == TYPE_KEYWORDS) {
                                skipNextCameraSearch = true;
                            }
                            // Every successful page-1 result centres the map on its first POI at
                            // zoom 18, for both search kinds.
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng,
                                    18));
                        }

                        ArrayList<FreshStoreAddressRange> rangeStores = new ArrayList<>();
                        markRangeStores(pois, rangeStores);
                        adapter.setNewData(rangeStores);
                    }
                }
            } else {
                // Later pages append to the list. An empty later page ends load-more.
                if ((poiResult != null) && (poiResult.getPois() != null) && (poiResult.getPois().size() > 0)) {
                    ArrayList<PoiItem> pois = poiResult.getPois();
                    ArrayList<FreshStoreAddressRange> rangeStores = new ArrayList<>();
                    markRangeStores(pois, rangeStores);
                    adapter.addData(rangeStores);
                } else {
                    adapter.loadMoreEnd();
                }
            }

            // A non-empty page smaller than pageSize is the last one. For example, 4 results with
            // pageSize 10 stop further loading.
            if ((poiResult != null) && (poiResult.getPois() != null) && (poiResult.getPois().size() > 0) && (poiResult.getPois().size() < pageSize)) {
                adapter.loadMoreEnd();
            }

        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.no_data, null);
            adapter.setEmptyView(view);
        }
    }

    /**
     * Wraps each POI in a FreshStoreAddressRange, in order. isRange is set when the straight-line
     * distance to any store is at most 2000 m; for example, a POI 1500 m from the second store
     * stops the loop there with isRange true. With no stores loaded, every item stays out of
     * range.
     */
    private void markRangeStores(ArrayList<PoiItem> pois, ArrayList<FreshStoreAddressRange> rangeStores) {
        if (pois != null && pois.size() > 0) {
            for (int i = 0; i < pois.size(); i++) {
                FreshStoreAddressRange freshStoreAddressRange = new FreshStoreAddressRange();
                freshStoreAddressRange.poiItem = pois.get(i);

                LatLng convertToLatLng = AMapUtils.convertToLatLng(pois.get(i).getLatLonPoint());
                if (allStores != null && allStores.size() > 0) {

                    for (int j = 0; j < allStores.size(); j++) {
                        float distance = com.amap.api.maps2d.AMapUtils.calculateLineDistance(convertToLatLng,
                                new LatLng(Double.valueOf(allStores.get(j).latitude), Double.valueOf(allStores.get(j).longitude)));
                        if (distance <= 2000.0f) {
                            freshStoreAddressRange.isRange = true;
                            break;
                        }
                    }

                }
                rangeStores.add(freshStoreAddressRange);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
        // On success, the first geocoded address becomes the target. Otherwise the camera goes to
        // the existing target, such as the initialPoi position, or else to the cached latitude and
        // longitude.
        if (resultCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                targetLatLng = new LatLng(address.getLatLonPoint().getLatitude(),
                        address.getLatLonPoint().getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng,
                        18));
            } else {
                if (targetLatLng == null) {
                    targetLatLng = new LatLng(latitude, longitude);
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng,
                        18));
            }
        } else {
            if (targetLatLng == null) {
                targetLatLng = new LatLng(latitude, longitude);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng,
                    18));
        }
    }

    /**
     * The MapView lifecycle calls below forward each activity event to the map, as MapView
     * requires.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    ////////////////////////////////////////////////////////////////////////////
    /// press event(按钮事件)
    ////////////////////////////////////////////////////////////////////////////
    @OnClick({
            R.id.iv_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    private void toSearch(String keyword) {
        try {
            keywordQuery =
                    new PoiSearch.Query(keyword, "120000|140000", "");
            keywordQuery.setPageSize(pageSize);
            keywordQuery.setPageNum(pageNum);
            keywordQuery.setDistanceSort(true);
            keywordSearch = new PoiSearch(this, keywordQuery);
            keywordSearch.setOnPoiSearchListener(this);
            keywordSearch.searchPOIAsyn();
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are always FreshStoreAddressRange, since markRangeStores builds every list the
        // adapter receives.
        final FreshStoreAddressRange rangeStore = (FreshStoreAddressRange) adapter.getData().get(position);
        // Taps on out-of-range items do nothing. An in-range tap returns its POI under "dto" with
        // result code 9999 and closes the page.
        if (rangeStore.isRange) {
            selectedPoi = rangeStore.poiItem;

            Intent intent = new Intent();
            intent.putExtra("dto", selectedPoi);
            setResult(9999, intent);
            finish();
        }
    }

    /**
     * Retry handler for the status view: the offline state reruns the whole loadStores check, and
     * any other state only refetches the stores.
     */
    @Override
    public void onClick(View v) {
        if (offline) {
            loadStores();
        } else {
            queryAllStore();
        }

    }
}
