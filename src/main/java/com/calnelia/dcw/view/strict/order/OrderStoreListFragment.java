/*
 * Lists stores around a saved location, lets the user filter them by search text or by a region
 * picked on another screen, and returns the tapped store to the calling activity as its result.
 * initView sets up each part, and initData sends the first request. Every request passes the same
 * shared filter fields to the presenter: coordinates, radius, product type, sort order, region and
 * text. The presenter answers through showStores or showEmpty. A tapped store more than 1000 away
 * from the saved location, by AMapUtils' distance, needs confirmation before it is returned.
 */
package com.calnelia.dcw.view.strict.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.order.LngLat;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.order.StoreCityBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/strict/order/StoreListFragment")
public class OrderStoreListFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemClickListener, NearbyStoreContract.NearbyStoreView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Empty view of the adapter; it shows a spinner first and a no-data state after an empty
     * result.
     */
    private Loading loading;
    /**
     * Backs the adapter and is indexed by the click position. It is replaced by the presenter's
     * list on each non-empty result.
     */
    private List<OrderStoreBean> stores = new ArrayList<>();
    private NearbyStoreContract.NearbyStorePresenter presenter;
    private OrderStoreAdapter storeAdapter;
    private LocBean location;

    /**
     * Stays null when no saved location exists; onItemClick then skips the distance check.
     */
    private Double longitude;
    private Double latitude;
    /**
     * 距离
     */
    Float radius;
    /**
     * Nothing in this class assigns these two fields, so every request sends them as null.
     */
    private String productType;
    private String sortOrder;
    /**
     * 地区id
     */
    private String regionId;
    /**
     * 搜索关键字
     */
    private String keyword;
    /**
     * 搜索文本
     */
    private String searchText;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarTitle.setText("门店列表");
        // Back arrow acts like the system back button.
        mToolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_order_search_store;
    }

    @Override
    protected void initView() {
        super.initView();
        // Order matters: initRecyclerView must run before initLoading, which attaches the empty
        // view to storeAdapter, and initPresenter must run before initData makes a request.
        initRefresh();
        initLocation();
        initPresenter();
        initRecyclerView();
        initLoading();
        initSearchListener();
    }

    private void initLoading() {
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
        // Setting the loading view as the empty view shows it whenever the list has no rows,
        // starting with a spinner until a result arrives.
        storeAdapter.setEmptyView(loading);
        loading.showLoading();
    }

    private void initSearchListener() {
        etSearch.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-up of ENTER, so one press runs one search. Returning false lets the
        // EditText keep its normal key handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            search();
            KeyboardUtils.closeInputMethod(getActivity());
        }
        return false;
    }

    private void initRefresh() {
        // Only pull-to-refresh is enabled; load-more paging is off.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefreshRequested(refreshLayout));
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // Refresh repeats the current filters and uses searchText, not keyword.
        presenter.requestStores(longitude, latitude, radius, productType, sortOrder, regionId, searchText);
        // Ends the refresh animation after a 1000 ms delay, whether or not the presenter has
        // answered.
        smartRefresh.finishRefresh(1000);
    }

    private void initLocation() {
        // The saved location is read from Hawk under the LocBean class name as key.
        String key = "com.calnelia.dcw.bean.share.LocBean";
        if (com.orhanobut.hawk.Hawk.contains(key)) {
            location = (LocBean) com.orhanobut.hawk.Hawk.get(key);
            if (location != null) {
                longitude = location.longitude;
                latitude = location.latitude;
                radius = location.radius;
                tvCity.setText(location.city);
            }
        }

        // Widens the search button's touch area by 5dp on each side.
        int dis = SysUtils.dip2px(getActivity(), 5.0f);
        SysUtils.expandViewTouchDelegate(tvSearch, dis, dis, dis, dis);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new NearbyStorePresenterImpl(this);
        }
    }

    private void initRecyclerView() {
        if (storeAdapter == null)
            storeAdapter = new OrderStoreAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        storeAdapter.bindToRecyclerView(recyclerView);
        storeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses keyword, which is null unless a search has already run.
        presenter.requestStores(longitude,latitude, radius, productType, sortOrder, regionId, keyword);
    }

    @Override
    public void showStores(List<OrderStoreBean> storeBeans) {
        // Clears the list stores currently points to. After an earlier result, that list is the
        // presenter's own list.
        stores.clear();
        storeAdapter.setNewData(stores);

        if (storeBeans == null || storeBeans.size() == 0) {
            loading.showNoData(R.drawable.error_nothing, "暂无记录");
            storeAdapter.loadMoreFail();
        } else {
            // stores now points to the presenter's list, so click positions match the rows shown.
            this.stores = storeBeans;
            storeAdapter.setNewData(stores);
        }
    }

    @Override
    public void showEmpty() {
        loading.showNoData(R.drawable.error_nothing, "暂无记录");
        storeAdapter.loadMoreFail();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (stores == null || stores.size() == 0) return;
        OrderStoreBean store = stores.get(position);
        if (latitude != null && longitude != null && store != null && store.latitude != null && store.longitude != null) {
            // end is the user's saved position and start is the store. The straight-line distance
            // does not depend on their order.
            LngLat end = new LngLat(longitude, latitude);
            LngLat start = new LngLat(store.longitude, store.latitude);
            double distance = AMapUtils.calculateLineDistance(start, end);
            // far from the store: ask before using it
            if (Math.abs(distance) > 1000) {
                TipDialog2 tipDialog2 = new TipDialog2(getActivity(), "您的定位距离门店较远，请确定是否继续使用当前位置？");
                tipDialog2.show();
                tipDialog2.setListener(new TipDialog2.TipDialogListener() {
                    @Override
                    public void clickLeft() {

                    }

                    @Override
                    public void clickRight() {
                        finishWithStore(store);
                    }
                });
                // Returns early so the store is handed back only after the user confirms.
                return;
            }
            finishWithStore(store);
        } else {
            // When either side lacks coordinates, the store is returned without a distance check.
            finishWithStore(store);
        }
    }

    private void finishWithStore(OrderStoreBean store) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the chosen store from the result extras under the key "store".
        bundle.putSerializable("store", store);
        intent.putExtras(bundle);
        // The result must be set before finish so that it reaches the caller.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick({R.id.tv_city, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                chooseCity();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void chooseCity() {
        // Clears the search text so the region request that follows is not filtered by old text.
        // keyword keeps its value.
        searchText = null;
        etSearch.setText(null);
        //选择城市
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/order/ChooseStoreCityFragment")
                .navigation(getActivity(), 1024);
    }

    private void search() {
        // searchText is updated even when empty, so an empty search also clears the text that
        // refresh sends.
        searchText = etSearch.getText().toString();
        if (TextUtils.isEmpty(searchText)) {
            ToastUtils.showNormalShort(getActivity(), "请输入搜索条件");
            return;
        }
        this.keyword = searchText;
        presenter.requestStores(longitude,latitude, radius, productType, sortOrder, regionId, keyword);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("store")) {
                StoreCityBean store = (StoreCityBean) bundle.getSerializable("store");
                if (store != null) {
                    // Shows the fixed city label and the region name, separated by a tab.
                    tvCity.setText(String.format("%s\t%s", "深圳",store.regionName));
                    regionId = store.regionId;
                    // Requests stores for the new region together with the current search text.
                    presenter.requestStores(longitude,latitude, radius, productType, sortOrder, store.regionId, searchText);
                }
            }
        }
    }
}
