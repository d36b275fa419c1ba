/*
 * Lets the user pick a place and returns it to the calling activity. Start-up reads a location
 * cached in Hawk: with none it starts AMap location, then caches the fix in onLocationChanged and
 * runs searchNearby again; with one it starts an asynchronous POI search within 1000 m of that
 * location. Submitting text from the search box runs a keyword search instead. Both searches end
 * in onPoiSearched, which turns PoiItems into LocBeans held in locations, the list the adapter
 * shows and onItemClick indexes. Tapping a row returns that LocBean as the "locate" extra with
 * RESULT_OK; the no-location text returns a null extra the same way.
 */
package com.calnelia.dcw.view.main.video.edit.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Route path under which ARouter finds this fragment.
 */
@Route(path = "/video/edit/PublishAddressFragment")
public class PublishAddressFragment extends BaseNoLazyFragment implements AMapLocationListener,
        PoiSearch.OnPoiSearchListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refresh_view)
    ImageView mRefreshView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_no_dismiss_loc)
    TextView tvNoDismissLoc;

    /**
     * pageNum picks the branch in onPoiSearched: 0 replaces the list and any other value appends
     * to it. pageSize caps each request at 15 POIs.
     */
    private int pageNum = 0;
    private int pageSize = 15;
    /**
     * Holds the rows on screen. onItemClick reads it by position, so it must stay the list the
     * adapter was last given.
     */
    private List<LocBean> locations = new ArrayList<>();

    private AMapLocationClient locationClient; // 定位
    /**
     * Set from the Hawk cache in searchNearby. While it is null, searchNearby locates the device
     * instead of searching.
     */
    private LocBean currentLocation;    // 当前位置
    private PublishAddressAdapter adapter;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * keyword stays null until a search is submitted, so the start-up nearby search builds its
     * query with a null keyword. city is passed as the query's city in both searches.
     */
    private String keyword;
    String city;

    /**
     * Serves as the adapter's empty view, so it shows whenever the list has no rows. It starts in
     * the loading state and switches to no-data after a failed or empty result.
     */
    private Loading loading;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_publish_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("添加位置");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_212039));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white_color));
        // The toolbar's back icon ends up in onBackPressed.
        mToolbar.setNavigationOnClickListener(v -> {
            onNavigationClick(v);
        });
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        // setupLoading creates the adapter when searchNearby has not, which searchNearby does
        // through setupRecyclerView only when a cached location exists.
        searchNearby();
        setupRefresh();
        // Without a cached location, the adapter created here is attached to the RecyclerView only
        // after onLocationChanged calls searchNearby again.
        setupLoading();
        setupInputListener();
    }

    private void searchNearby() {
        // This is the same key the adapter reads and onLocationChanged writes.
        boolean hasUseLocCache = Hawk.contains("com.calnelia.dcw.bean.share.LocBean");
        if (hasUseLocCache) {
            currentLocation = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
        }

        if (currentLocation == null) {
            // The fragment is passed in as the AMapLocationListener, so the fix arrives in
            // onLocationChanged.
            locationClient = AMapUtils.startLocate(this);
        } else {
            // The POI type is empty, and page size and number come from the fields.
            query = new PoiSearch.Query(keyword, "", city);
            query.setPageSize(pageSize);
            query.setPageNum(pageNum);

            try {
                poiSearch = new PoiSearch(getActivity(), query);
                LatLonPoint lp = new LatLonPoint(currentLocation.latitude, currentLocation.longitude);
                // Limits results to a 1000 m circle around the cached coordinates.
                PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(lp, 1000);
                poiSearch.setBound(searchBound);
                poiSearch.setOnPoiSearchListener(this);
                // Returns at once; the result is delivered to onPoiSearched.
                poiSearch.searchPOIAsyn();
            } catch (Exception e) {
            }

            // Binding happens only on this branch, once a location is known.
            setupRecyclerView();
        }
    }

    private void setupRefresh() {
        GlideHelper.getInstance().loadImage(this, R.mipmap.bg_pull_refresh, mRefreshView);
        // Pull-to-refresh and load-more are both off, so the layout only hosts the list.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
    }

    private void setupLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onRefresh() {

            }
        });
        // searchNearby may already have created the adapter. Reusing it makes the empty view land
        // on the adapter that is bound to the list.
        if (adapter == null) {
            adapter = new PublishAddressAdapter();
        }
        adapter.setEmptyView(loading);
        loading.showLoading();
    }

    private void setupInputListener() {
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; other actions return false and are
            // left to the system.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Empty input shows a toast and returns false, and no search starts.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    ToastUtils.showNormalShort(getActivity(), "请输入要搜索的位置");
                    return false;
                }

                keyword = etInput.getText().toString();
                // The keyboard is closed before the search starts.
                KeyboardUtils.closeInputMethod(getActivity());
                searchPoi();

                return true;
            }
            return false;
        });
    }

    /** 按关键字搜索位置 */
    private void searchPoi() {
        // Unlike searchNearby, no SearchBound is set, so results are not limited to the 1000 m
        // circle around the current location.
        query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(pageSize);
        query.setPageNum(pageNum);
        try {
            poiSearch = new PoiSearch(getActivity(), query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
        }
    }

    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new PublishAddressAdapter();
        }
        int dividerSize = SysUtils.dip2px(getActivity(), 5.0f);
        // 5 dp is converted to pixels and used for both spacing values.
        recyclerView.addItemDecoration(new SpaceItemDecoration(dividerSize, dividerSize));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Attaches the adapter to recyclerView, after which row taps reach onItemClick.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is AMap's success code. Any other code, or a null result, falls to the no-data
        // branch below.
        if (rcode == 1000 && result != null) {
            // A null POI list is treated as empty.
            ArrayList<PoiItem> pois = result.getPois() != null ? result.getPois() : new ArrayList<PoiItem>();
            if (pageNum == 0) {
                // With no POIs, the list is cleared and the adapter emptied. The loop adds
                // nothing, so the size check shows the no-data view and returns.
                if (pois.isEmpty()) {
                    locations.clear();
                    adapter.setNewData(locations);

                    List<LocBean> locBeans = new ArrayList<>();
                    LocBean locBean;
                    for (PoiItem poi : pois) {
                        locBean = new LocBean();
                        locBean.title = poi.getTitle();
                        locBean.province = poi.getProvinceName();
                        locBean.city = poi.getCityName();
                        locBean.area = poi.getAdName();
                        locBean.detailDesc = poi.getSnippet();
                        locBean.type = poi.getTypeDes();
                        locBean.latitude = poi.getLatLonPoint().getLatitude();
                        locBean.longitude = poi.getLatLonPoint().getLongitude();
                        locBeans.add(locBean);
                    }
                    if (locBeans.size() == 0) {
                        loading.showNoData(R.drawable.error_nothing, "暂无记录");
                        adapter.loadMoreFail();
                        return;
                    }
                    locations = locBeans;
                    adapter.setNewData(locations);
                } else {
                    // Each PoiItem becomes a LocBean holding the title, province, city, the ad
                    // name as area, the snippet as detail, the type description and the
                    // coordinates. The new list then replaces locations.
                    List<LocBean> locBeans = new ArrayList<>();
                    LocBean locBean;
                    for (PoiItem poi : pois) {
                        locBean = new LocBean();
                        locBean.title = poi.getTitle();
                        locBean.province = poi.getProvinceName();
                        locBean.city = poi.getCityName();
                        locBean.area = poi.getAdName();
                        locBean.detailDesc = poi.getSnippet();
                        locBean.type = poi.getTypeDes();
                        locBean.latitude = poi.getLatLonPoint().getLatitude();
                        locBean.longitude = poi.getLatLonPoint().getLongitude();
                        locBeans.add(locBean);
                    }
                    locations = locBeans;
                    adapter.setNewData(locations);
                }
            } else {
                List<LocBean> locBeans = new ArrayList<>();
                LocBean locBean;
                for (PoiItem poi : pois) {
                    locBean = new LocBean();
                    locBean.title = poi.getTitle();
                    locBean.province = poi.getProvinceName();
                    locBean.city = poi.getCityName();
                    locBean.area = poi.getAdName();
                    locBean.detailDesc = poi.getSnippet();
                    locBean.type = poi.getTypeDes();
                    locBean.latitude = poi.getLatLonPoint().getLatitude();
                    locBean.longitude = poi.getLatLonPoint().getLongitude();
                    locBeans.add(locBean);
                }
                // Later pages are appended to the existing list, which is then handed to the
                // adapter again.
                locations.addAll(locBeans);
                adapter.setNewData(locations);
            }
        } else {
            loading.showNoData(R.drawable.error_nothing, "暂无记录");
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns when no rows are loaded, so no index is read from an empty list.
        if (locations == null || locations.size() == 0) {
            return;
        }

        // Positions match because locations is the list last passed to setNewData.
        LocBean item = locations.get(position);
        Intent intent = new Intent();
        intent.putExtra("locate", item);
        // The caller receives the chosen LocBean under "locate".
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick(R.id.tv_no_dismiss_loc)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The cast picks the Serializable overload of putExtra, so "locate" is present but null,
        // meaning no location.
        intent.putExtra("locate", (Serializable) null);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix or any non-zero error code shows no-data and caches nothing.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            loading.showNoData(R.drawable.error_nothing, "暂无记录");
            return;
        }
        // Copies the address parts and coordinates of the fix; title, area and type are left
        // unset.
        LocBean locBean = new LocBean();
        locBean.address = aMapLocation.getAddress();
        locBean.country = aMapLocation.getCountry();
        locBean.province = aMapLocation.getProvince();
        locBean.city = aMapLocation.getCity();
        locBean.district = aMapLocation.getDistrict();
        locBean.street = aMapLocation.getStreet();
        locBean.streetNum = aMapLocation.getStreetNum();
        locBean.cityCode = aMapLocation.getCityCode();
        locBean.adCode = aMapLocation.getAdCode();
        locBean.longitude = aMapLocation.getLongitude();
        locBean.latitude = aMapLocation.getLatitude();
        locBean.poiName = aMapLocation.getPoiName();
        // Saving here lets later searchNearby calls and new adapters find a location.
        Hawk.put("com.calnelia.dcw.bean.share.LocBean", locBean);

        if (locationClient != null) {
            // Location updates stop after the first good fix.
            locationClient.stopLocation();
        }
        // The cache now holds the fix, so this call loads it into currentLocation and takes the
        // search branch.
        searchNearby();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The client is stopped and released only when the activity is finishing; other pauses
        // keep it.
        if (getActivity().isFinishing()) {
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
                locationClient = null;
            }
        }
    }
}
