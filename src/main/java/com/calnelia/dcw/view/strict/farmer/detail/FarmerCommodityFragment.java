/*
 * Shows one farmer's commodities as a paged list inside the farmer detail screen. initView reads
 * farmerId and an optional sort condition from the arguments, builds the adapter over recordList
 * and attaches a Loading empty view. loadData then asks the presenter for page pageNum, with
 * pageSize records per page. Results come back through showCommodity or showEmpty: page 1 replaces
 * the list and later pages append to it. Scrolling to the end triggers onLoadMoreRequested, and
 * setPriceSort restarts from page 1 with a new condition.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.AppFarmerCommodityDTO;
import com.calnelia.dcw.bean.goods.AppFarmerDetailDTO;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;

import java.util.ArrayList;
import java.util.List;

public class FarmerCommodityFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, FarmerDetailContract.FarmerDetailView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Loading loadingView;
    private FarmerCommodityAdapter adapter;
    private FarmerDetailContract.FarmerDetailRouter presenter;
    private int pageNum = 1;
    private int pageSize = 10;
    private String farmerId;
    private String condition = "";
    private List<AppFarmerCommodityDTO.RecordListBean> recordList = new ArrayList<>();
    private int totalCount = 0;

    @Override
    protected void initView() {
        super.initView();
        // readArguments comes first because farmerId and condition are sent with every request.
        // initLoading must follow initRecyclerView, since it sets the empty view on the adapter.
        readArguments();
        initRecyclerView();
        initLoading();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle.containsKey("farmerId")) {
            farmerId = bundle.getString("farmerId");
        }
        if (bundle.containsKey("condition")) {
            condition = bundle.getString("condition");
        }
    }

    private void initRecyclerView() {
        if (adapter == null) {
            adapter = new FarmerCommodityAdapter(recordList);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    private void initLoading() {
        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh restarts at page 1, so showCommodity replaces the list instead
                // of appending to it.
                pageNum = 1;
                loadData();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }
        });
        adapter.setEmptyView(loadingView);
        loadingView.showLoading();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_farmer_commodity;
    }


    @Override
    protected void initData() {
        super.initData();
        pageNum = 1;
        loadData();
    }

    private void loadData() {
        if (presenter == null) {
            // The presenter is created on the first load and reused after that. onItemClick also
            // depends on it.
            presenter = new FarmerDetailPresenter2(this);
        }
        presenter.requestCommodities(getActivity(), farmerId, pageNum, pageSize, condition);
    }

    @Override
    public void showDetail(AppFarmerDetailDTO dto) {

    }

    @Override
    public void showEmpty() {
        // An empty answer for a later page changes nothing here. On page 1 it shows the no-records
        // view.
        if (pageNum == 1) {
            loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showCommodity(AppFarmerCommodityDTO dto) {
        this.totalCount = dto.totalCount;
        // Clears the adapter's loading-more state before the new page is applied.
        adapter.loadMoreComplete();
        if (pageNum == 1) {
            if (dto.recordList == null || dto.recordList.size() == 0) {
                // A fresh empty list replaces the old records, and the return skips loadMoreEnd
                // below.
                recordList = new ArrayList<>();
                adapter.setNewData(recordList);
                loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
                return;
            }
            recordList = dto.recordList;
            adapter.setNewData(recordList);
        } else {
            if (dto!=null&&dto.recordList!=null&&dto.recordList.size()>0) {
                adapter.addData(dto.recordList);
            }
        }
        // A short page ends paging. With pageSize 10, a page of 7 records is appended and then
        // loadMoreEnd marks the list fully loaded. A full page of 10 leaves loading more open.
        if (dto.recordList == null || dto.recordList.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (recordList == null) {
            return;
        }
        // position indexes recordList, the list last passed to setNewData. The presenter opens the
        // chosen bean's buyMainId.
        AppFarmerCommodityDTO.RecordListBean dto = recordList.get(position);
        if (dto == null) {
            return;
        }
        presenter.openCommodityDetail(dto.buyMainId);
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        loadData();
    }

    public void setPriceSort(boolean isUp) {
        pageNum = 1;
        if (isUp) {
            // isUp true selects "orderByPrice" and false selects "orderByPriceAsc". Either way
            // paging restarts at page 1, so the re-sorted first page replaces the list.
            condition = "orderByPrice";
        } else {
            condition = "orderByPriceAsc";
        }
        loadData();
    }
}
