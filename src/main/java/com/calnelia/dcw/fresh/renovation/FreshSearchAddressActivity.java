/*
 * Lets the user search for a delivery address through AMap POI search, and returns an in-range
 * choice to the home screen. initView loads the list of stores and sets up the list with its
 * item-click and load-more handlers. The keyboard search action resets paging and calls toSearch.
 * Results come back in onPoiSearched, which wraps each POI in markRangeItems: a POI counts as in
 * range when it lies within 2000 metres of any store. keyword and pageNum carry the current search
 * across load-more requests.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.address.FreshAllStoreBean;
import com.calnelia.dcw.bean.address.FreshSearchAddressBean;
import com.calnelia.dcw.bean.address.FreshStoreAddressRange;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.InterfaceUtils;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.framework.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 鲜店铺搜索收货地址
 */
@Route(path = "/fresh/FreshSearchAddressActivity")
public class FreshSearchAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_cacel)
    TextView mTvCacel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_title_container)
    LinearLayout mLlTitleContainer;

    /**
     * The last submitted search text. Load-more reuses it, so later pages continue that search
     * even if the input has been edited since.
     */
    String keyword;
    FreshChooseCommunityAdapter adapter;
    /**
     * query and poiSearch are rebuilt for every page request in toSearch.
     */
    PoiSearch.Query query;
    PoiSearch poiSearch;
    /**
     * Used both as the AMap page size and as the threshold that ends load-more. A page with fewer
     * than 5 results is treated as the last one.
     */
    int pageSize = 5;
    int pageNum = 1;
    /**
     * A new instance is made for each submitted search. onPoiSearched only calls showSuccess on
     * it, and only for page 1.
     */
    Loading loading;
    /**
     * Stores that each result is measured against. If this is null or empty, no result is marked
     * in range.
     */
    List<FreshAllStoreBean> storeList;
    @Override
    protected int setLayoutId() {
        return R.layout.ac_fresh_search_address;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mLlTitleContainer)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        //加载数据
        loadAllStores();
        // The adapter is created only once, so a later initView call keeps the existing one.
        if (adapter == null) {
            adapter = new FreshChooseCommunityAdapter();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item the adapter holds comes from markRangeItems, so the cast to
                // FreshStoreAddressRange holds.
                FreshStoreAddressRange addressRange = (FreshStoreAddressRange) adapter.getData().get(position);
                //点击只有在配送范围内，才能点击
                if (addressRange.isRange){
                    // Items out of range ignore taps. An in-range item with no poiItem still
                    // navigates, with an empty bean.
                    FreshSearchAddressBean bean = new FreshSearchAddressBean();
                    if (addressRange.poiItem!=null){
                        bean.provinceName = addressRange.poiItem.getProvinceName();
                        bean.cityName = addressRange.poiItem.getCityName();
                        bean.areaName = addressRange.poiItem.getAdName();
                        if (addressRange.poiItem.getLatLonPoint()!=null){
                            bean.latitude = addressRange.poiItem.getLatLonPoint().getLatitude();
                            bean.longitude = addressRange.poiItem.getLatLonPoint().getLongitude();
                        }
                        // The address is set only when the POI has a non-empty title. Otherwise it
                        // keeps the bean's default.
                        if (!TextUtils.isEmpty(addressRange.poiItem.getTitle())){
                            bean.address = addressRange.poiItem.getTitle();
                        }
                    }
                    // Opens the home screen with position 2 and the chosen address. greenChannel
                    // makes ARouter skip its interceptors for this navigation.
                    ARouter.getInstance().build("/core/HomeActivity")
                            .withInt("position",2)
                            .withSerializable("freshSearchAddress",bean)
                            .greenChannel()
                            .navigation();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Before the first search keyword is empty, so load-more does nothing and pageNum
                // does not change.
                if (!TextUtils.isEmpty(keyword)) {
                    pageNum++;
                    toSearch(keyword);
                }
            }
        }, mRecyclerView);
    }

    /**
     * 获取所有门店的数据
     */
    private void loadAllStores() {
        // The store list cached by Hawk under "Fresh_All_Store" is used when it exists and is not
        // null. Otherwise the list comes from InterfaceUtils.
        if (com.orhanobut.hawk.Hawk.contains("Fresh_All_Store") && com.orhanobut.hawk.Hawk.get("Fresh_All_Store") != null) {
            storeList = (List<FreshAllStoreBean>) com.orhanobut.hawk.Hawk.get("Fresh_All_Store");
        } else {
            storeList = InterfaceUtils.getAllFreshStoreData(null, this);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false and
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mEdtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        toast("请输入您想要搜索的地址");
                    } else {
                        // Paging is reset and the list cleared before a new search, so results
                        // from the previous keyword cannot mix with the new ones.
                        pageNum = 1;
                        adapter.setNewData(null);
                        loading = new Loading(FreshSearchAddressActivity.this);
                        loading.showLoading();
                        toSearch(keyword);
                        KeyboardUtils.hideKeyboard(FreshSearchAddressActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * 高德搜索
     */
    private void toSearch(String searchKey) {
        // Builds a query from the keyword with empty type and city values and the current page
        // settings. searchPOIAsyn delivers the result to onPoiSearched.
        try {
            query = new PoiSearch.Query(searchKey, "", "");
            query.setPageSize(pageSize);
            query.setPageNum(pageNum);
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }catch (Exception e){

        }
    }
    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Load-more is completed first, so its indicator stops whatever the result code is.
        adapter.loadMoreComplete();
        if (pageNum == 1 && loading != null) loading.showSuccess();
        // 1000 is the result code the AMap search SDK reports for success.
        if (resultCode == 1000) {
            // Page 1 replaces the list. When page 1 is empty, the list gets the no_data layout as
            // its empty view.
            if (pageNum == 1) {
                if (poiResult == null || poiResult.getPois() == null || poiResult.getPois().size() == 0) {
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data, null);
                    adapter.setEmptyView(emptyView);
                } else {
                    if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        ArrayList<PoiItem> addressModels = poiResult.getPois();
                        ArrayList<FreshStoreAddressRange> freshStoreAddressRanges = new ArrayList<FreshStoreAddressRange>();
                        //要添加是否在配送范围内的标志，遍历所有的
                        markRangeItems(addressModels, freshStoreAddressRanges);
                        adapter.setNewData(freshStoreAddressRanges);
                    }
                }
            } else {
                // A later page with results is appended. An empty later page ends load-more.
                if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                    ArrayList<PoiItem> addressModels = poiResult.getPois();
                    ArrayList<FreshStoreAddressRange> freshStoreAddressRanges = new ArrayList<FreshStoreAddressRange>();
                    markRangeItems(addressModels, freshStoreAddressRanges);
                    adapter.addData(freshStoreAddressRanges);
                } else {
                    adapter.loadMoreEnd();
                }
            }
            // A short page ends paging. With pageSize 5, a page of 3 results ends it, while a page
            // of 5 lets one more request happen.
            if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                if (poiResult.getPois().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // Any other result code installs the no_data empty view. Items already in the list
            // stay where they are.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data, null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 判断所有的item项是否在配送范围内
     */
    private void markRangeItems(ArrayList<PoiItem> addressModels, ArrayList<FreshStoreAddressRange> freshStoreAddressRanges) {
        // Output keeps the input order, with one wrapper per POI. For each POI the stores are
        // checked in turn, and the first store within 2000 metres sets isRange and stops the inner
        // loop. For example, stores at 3500 m and then 1800 m mark the POI in range at the second
        // store.
        if (addressModels!=null && addressModels.size()>0){
            for (int i=0;i<addressModels.size();i++){
                FreshStoreAddressRange storeAddressRange = new FreshStoreAddressRange();
                storeAddressRange.poiItem = addressModels.get(i);
                LatLonPoint latLonPoint = addressModels.get(i).getLatLonPoint();
                LatLng localLatlng = AMapUtils.convertToLatLng(latLonPoint);
                //遍历所有的门店
                if (storeList!=null && storeList.size()>0){
                    for (int j=0;j<storeList.size();j++){
                        // A store's latitude and longitude are parsed with Double.valueOf, so a
                        // non-numeric value throws NumberFormatException here.
                        LatLng oneLatlng = new LatLng(Double.valueOf(storeList.get(j).latitude),Double.valueOf(storeList.get(j).longitude));
                        //规定配送范围为2公里
                        float distance = com.amap.api.maps2d.AMapUtils.calculateLineDistance(localLatlng,oneLatlng);
                        if (distance<=2000){
                            storeAddressRange.isRange = true;
                            break;
                        }
                    }
                }
                freshStoreAddressRanges.add(storeAddressRange);
            }
        }

    }

    /**
     * Required by OnPoiSearchListener. This screen only runs list searches through toSearch.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnClick(R.id.tv_cacel)
    public void onViewClicked(View view) {
        // Only the cancel button is bound to this handler, and it closes the screen.
        if (view.getId() == R.id.tv_cacel) {
            onBackPressed();
        }
    }
}
