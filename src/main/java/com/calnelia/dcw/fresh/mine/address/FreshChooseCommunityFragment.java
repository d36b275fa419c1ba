/*
 * Lets the user pick a place near a map centre and returns it only if it lies within 2 km of a
 * known store. The camera is centred from the intent's "dto" place or by geocoding the "address"
 * extra, with a cached location as fallback. Each time the camera settles, a 600 m radius place
 * search runs around the new centre. A typed keyword switches to a keyword place search. Both
 * searches share pageNum and searchType, and their results arrive in onPoiSearched, which checks
 * each place against the store list and pages the adapter. Tapping an in-range row returns it with
 * result code 9999.
 */
package com.calnelia.dcw.fresh.mine.address;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.address.FreshAllStoreBean;
import com.calnelia.dcw.bean.address.FreshStoreAddressRange;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.fresh.renovation.FreshChooseCommunityAdapter;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.InterfaceUtils;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.framework.utils.KeyboardUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the camera, geocode, place search and row click callbacks itself, so every
 * asynchronous result comes back to this one instance and its shared fields.
 */
public class FreshChooseCommunityFragment extends BaseActivity implements
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.edt_search) EditText mEdtSearch;
    @BindView(R.id.top_view) View mTopView;
    @BindView(R.id.ll_container) LinearLayout mLlContainer;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.rl_map) RelativeLayout mRlMap;
    MapView mapView;
    AMap aMap;
    UiSettings uiSettings;
    FreshChooseCommunityAdapter communityAdapter;

    PoiSearch.Query keywordQuery;
    PoiSearch.Query boundQuery;
    PoiSearch boundSearch;
    PoiSearch keywordSearch;

    Loading loading;
    MarkerOptions markerOptions;
    Marker marker;

    /**
     * Last settled camera target, used to ignore a camera finish that lands on exactly the same
     * point.
     */
    LatLng centerLatLng;
    /**
     * Point the camera was moved to from the intent place or from geocoding; a later failed
     * geocode falls back to it.
     */
    LatLng selectedLatLng;
    String keyword;
    /**
     * The place handed back to the caller under "dto".
     */
    PoiItem selectedPoi;
    /**
     * Place passed in under "dto"; when it has coordinates it centres the map at start.
     */
    PoiItem intentPoi;

    /**
     * Set by ARouter injection before initViews runs; non-empty text triggers geocoding.
     */
    @Autowired(name = "address")
    String address;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Restarts the nearby search at page 1 around the settled target. Once searchNearbyPois has
     * built boundQuery and boundSearch, they are reused with only the page and bound reset; until
     * then searchNearbyPois builds them.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Skips the search when the new target's latitude and longitude equal the previous ones.
        if (centerLatLng != null && centerLatLng.latitude == cameraPosition.target.latitude
                && centerLatLng.longitude == cameraPosition.target.longitude){
            return;
        }
        // Page 1 makes onPoiSearched replace the list rather than append to it.
        pageNum = 1;
        loading.showLoading();
        centerLatLng = cameraPosition.target;
        if (boundQuery != null && boundSearch != null) {
            // Switches back from a keyword search so that load-more pages the nearby query.
            searchType = TYPE_BOUND;
            boundQuery.setPageNum(pageNum);
            if (centerLatLng != null) {
                // The radius is 600 metres around the new centre.
                PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), 600);
                boundSearch.setBound(bound);
            }
            loading.showLoading();
            boundSearch.searchPOIAsyn();
        } else {
            searchNearbyPois(centerLatLng);
        }
    }

    private void moveCameraTo(LatLng latLng) {
        // Zoom 18 with a 30 degree tilt and no rotation.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18.0f, 30.0f, 0.0f));
        aMap.moveCamera(update);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_renovation_choose_community;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initViews, which reads address.
        ARouter.getInstance().inject(this);
        mapView = (MapView) findViewById(R.id.mapview);
        // The map view receives the saved state before initViews asks it for its map.
        mapView.onCreate(savedInstanceState);
        initViews();
    }

    LocBean locBean;
    public double latitude;
    public double longitude;
    private LatLonPoint centerPoint;
    List<FreshAllStoreBean>storeList;
    private void initViews(){
        // Geocoding is asynchronous, so onGeocodeSearched moves the camera later, after the rest
        // of this setup has run.
        if (!TextUtils.isEmpty(address))locateAddress(address);
        loadStoreData();
        if (getIntent() != null && getIntent().hasExtra("dto"))intentPoi = getIntent().getParcelableExtra("dto");
        // The cached location supplies the latitude and longitude that geocoding falls back to;
        // without it both stay 0.0.
        if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean") && Hawk.get("com.calnelia.dcw.bean.share.LocBean") != null){
            locBean = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
            if (locBean.latitude != null){
                latitude = locBean.latitude;
            }
            if (locBean.longitude != null){
                longitude = locBean.longitude;
            }
        }
        centerPoint = new LatLonPoint(latitude,longitude);
        // The map and its UI settings are fetched only while aMap is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        uiSettings.setLogoPosition(0);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setZoomPosition(0);
        //设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        // An intent place with coordinates centres the camera at zoom 18 straight away.
        if (intentPoi != null && intentPoi.getLatLonPoint() != null){
            selectedLatLng = new LatLng(intentPoi.getLatLonPoint().getLatitude(),intentPoi.getLatLonPoint().getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18));
        }
        // From here on, every settled camera move starts a nearby search through
        // onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);
        if (communityAdapter == null){
            communityAdapter = new FreshChooseCommunityAdapter();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(communityAdapter);
        communityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is shared by both search types. searchType decides which query gets the
                // next page.
                pageNum++;
                if (searchType == TYPE_BOUND) {
                    if (boundQuery != null && boundSearch != null) {
                        boundQuery.setPageNum(pageNum);
                        boundSearch.searchPOIAsyn();
                    }
                } else {
                    if (keywordQuery != null && keywordSearch != null) {
                        keywordQuery.setPageNum(pageNum);
                        keywordSearch.searchPOIAsyn();
                    }
                }
            }
        },mRecyclerView);
        // The loading view is the adapter's empty view, so its loading and no-data states show in
        // place of the list while it has no rows.
        loading = new Loading(this);
        communityAdapter.setEmptyView(loading);
        communityAdapter.setOnItemClickListener(this);
    }

    /**
     * The address is used as both the place name and the city of the geocode query. If building
     * the query throws, no callback comes and the camera is not moved by address.
     */
    private void locateAddress(String address){
        try{
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(address,address));
        }catch (Exception e){

        }
    }

    /**
     * Prefers the store list cached in Hawk under "Fresh_All_Store" and otherwise asks
     * InterfaceUtils. If storeList ends up null or empty, fillRanges marks no place in range and
     * no row can be chosen.
     */
    private void loadStoreData(){
        if (Hawk.contains("Fresh_All_Store") && Hawk.get("Fresh_All_Store") != null){
            storeList = (List<FreshAllStoreBean>) Hawk.get("Fresh_All_Store");
        }else{
            storeList = InterfaceUtils.getAllFreshStoreData(null,this);
        }
    }

    /**
     * One-based page of the current search: page 1 replaces the list, and later pages append to
     * it.
     */
    int pageNum = 1;
    /**
     * A page with fewer than 10 results ends load-more.
     */
    int pageSize = 10;
    /**
     * Selects which query load-more continues: TYPE_BOUND for nearby or TYPE_KEYWORDS for keyword.
     */
    int searchType = TYPE_BOUND;
    public static final int TYPE_KEYWORDS = 0;
    public static final int TYPE_BOUND = 1;

    /**
     * Builds the nearby query with an empty keyword and the type filter "120000|140000", sorted by
     * distance. It keeps the query in boundQuery and boundSearch so later camera moves and
     * load-more reuse it.
     */
    private void searchNearbyPois(@Nullable LatLng centerLatLng) {
        try {
            searchType = TYPE_BOUND;
            boundQuery = new PoiSearch.Query("", "120000|140000", "");
            boundQuery.setPageSize(pageSize);
            boundQuery.setPageNum(pageNum);
            boundQuery.setDistanceSort(true);
            boundSearch = new PoiSearch(this, boundQuery);
            // With a null centre, no search bound is set.
            if (centerLatLng != null) {
                PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), 600);
                boundSearch.setBound(bound);
            }
            boundSearch.setOnPoiSearchListener(this);
            boundSearch.searchPOIAsyn();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Clears the loading state and the load-more spinner before any branch runs.
        loading.showSuccess();
        communityAdapter.loadMoreComplete();
        // Any code other than 1000 shows the no_data layout as the empty view.
        if (resultCode == 1000) {
            if (pageNum == 1) {
                if (poiResult == null || poiResult.getPois() == null || poiResult.getPois().size() == 0) {
                    // An empty first page clears the list and shows the no-data state in the empty
                    // view.
                    communityAdapter.setNewData(null);
                    loading.showNoData(R.drawable.error_nothing, "暂无记录");
                } else {
                    if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        ArrayList<PoiItem> list = poiResult.getPois();
                        ArrayList<FreshStoreAddressRange>rangeList = new ArrayList<>();
                        fillRanges(list,rangeList);
                        communityAdapter.setNewData(rangeList);
                    }
                }
            } else {
                if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                    ArrayList<PoiItem> list = poiResult.getPois();
                    ArrayList<FreshStoreAddressRange>rangeList = new ArrayList<>();
                    fillRanges(list,rangeList);
                    communityAdapter.addData(rangeList);
                } else {
                    // An empty later page means there is nothing more to load.
                    communityAdapter.loadMoreEnd();
                }
            }
            // Example: with pageSize 10, a page of 7 places ends load-more. A full page of 10
            // leaves it on, and if the next page is empty the branch above ends it.
            if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                if (poiResult.getPois().size() < pageSize) {
                    communityAdapter.loadMoreEnd();
                }
            }
        } else {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data, null);
            communityAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Wraps each place in a FreshStoreAddressRange, keeping result order. It sets isRange when any
     * store lies within 2000 metres in a straight line, and the inner loop stops at the first such
     * store.
     */
    private void fillRanges(ArrayList<PoiItem>list,ArrayList<FreshStoreAddressRange> rangeList){
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                FreshStoreAddressRange range = new FreshStoreAddressRange();
                range.poiItem = list.get(i);
                LatLng latLng = AMapUtils.convertToLatLng(list.get(i).getLatLonPoint());
                if (storeList != null && storeList.size() > 0){
                    for (int j = 0; j < storeList.size(); j++) {
                        float distance = com.amap.api.maps2d.AMapUtils.calculateLineDistance(latLng,
                                new LatLng(Double.valueOf(storeList.get(j).latitude),Double.valueOf(storeList.get(j).longitude)));
                        // Example: a place 1500 m from some store is in range, but one 2500 m from
                        // every store is not.
                        if (distance <= 2000){
                            range.isRange = true;
                            break;
                        }
                    }
                }
                rangeList.add(range);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle call is passed on to the map view, as the MapView needs.
        if (mapView != null) mapView.onDestroy();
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

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only the keyboard's search action is handled; other actions return false, so default
        // handling runs.
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mEdtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        // A blank keyword only shows a prompt, and the current list stays as it
                        // is.
                        toast("请输入您想要搜索的地址");
                        return true;
                    }
                    // A new keyword starts at page 1 and sets searchType so load-more pages the
                    // keyword query. The list is cleared so the loading empty view shows.
                    pageNum = 1;
                    searchType = TYPE_KEYWORDS;
                    communityAdapter.setNewData(null);
                    loading.showLoading();
                    toSearch(keyword);
                    KeyboardUtils.hideKeyboard(FreshChooseCommunityFragment.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds a new keyword query with the same type filter, page size and distance sort as the
     * nearby search. No search bound is set, so results are not limited to the map centre.
     */
    private void toSearch(String keyword) {
        try {
            keywordQuery = new PoiSearch.Query(keyword, "120000|140000", "");
            keywordQuery.setPageSize(pageSize);
            keywordQuery.setPageNum(pageNum);
            keywordQuery.setDistanceSort(true);
            keywordSearch = new PoiSearch(this, keywordQuery);
            keywordSearch.setOnPoiSearchListener(this);
            keywordSearch.searchPOIAsyn();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are FreshStoreAddressRange objects built by fillRanges.
        FreshStoreAddressRange range = (FreshStoreAddressRange) adapter.getData().get(position);
        // Taps on places outside every store's range do nothing.
        if (range.isRange){
            selectedPoi = range.poiItem;
            Intent intent = new Intent();
            intent.putExtra("dto",selectedPoi);
            // Returns the chosen place under "dto" with result code 9999, then closes.
            setResult(9999,intent);
            finish();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Moves the camera to the first geocoded match at zoom 18. With no match or a code other than
     * 1000, it uses selectedLatLng instead, or the cached latitude and longitude if that was never
     * set. Those stay 0.0 when no cached location was found.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
        if (resultCode == 1000){
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0){
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                selectedLatLng = new LatLng(geocodeAddress.getLatLonPoint().getLatitude(), geocodeAddress.getLatLonPoint().getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18));
            }else{
                if (selectedLatLng == null){
                    selectedLatLng = new LatLng(latitude,longitude);
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18));
            }
        }else{
            if (selectedLatLng == null){
                selectedLatLng = new LatLng(latitude,longitude);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18));
        }
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Supplies the context for the list's layout manager in initViews.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
