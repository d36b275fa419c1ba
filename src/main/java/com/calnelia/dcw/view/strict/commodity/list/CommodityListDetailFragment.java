/*
 * One tab of the commodity list: a two-column grid that pages results through the presenter.
 * initView reads the arguments and wires pull-to-refresh, the adapter, the loading view and the
 * presenter; initData then requests page 1. Responses come back through showCommodityList and
 * failures through showLoading. Both update the shared pageNum, pageCount and recordList, which
 * onLoadMoreRequested uses to decide whether to fetch the next page.
 */
package com.calnelia.dcw.view.strict.commodity.list;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommodityListDetailFragment extends BaseLazyFragment implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        CommodityListContract.ListView2{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private CommodityListDetailAdapter adapter;
    private CommodityListContract.ListPresenter presenter;
    private Loading loading;
    /**
     * Page currently loaded or being loaded, starting at 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Mirror of the rows shown, used to count loaded items for the load-more check.
     */
    private List<AppCommodityListDetailDTO.RecordListBean>recordList = new ArrayList<>();
    /**
     * Total pages reported by the last response.
     */
    private int pageCount = 0;
    private String typeId;
    private String condition; // 排序条件
    private String searchCondition;

    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler;
    }

    @Override
    protected void initView() {
        super.initView();
        readArguments();
        hideToolbar();
        initRefresh();
        initRecyclerView();
        // initLoading attaches the loading view to the adapter as its empty view, so it has to
        // follow initRecyclerView.
        initLoading();
        initPresenter();
    }

    private void readArguments() {
        // Keys absent from the bundle read as null, which is how searchCondition arrives when the
        // list is not a search.
        typeId = getArguments().getString("typeId");
        searchCondition = getArguments().getString("searchCondition");
        condition = getArguments().getString("condition");
    }
    private void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }
    private void initRefresh() {
        // Paging is handled by the adapter's load-more listener, so the refresh layout's own
        // load-more is switched off.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh restarts at page 1, which makes showCommodityList replace the data
            // rather than append.
            pageNum = 1;
            presenter.loadCommodityList(getActivity(), pageNum, pageSize, searchCondition, typeId, condition);
                if(smartRefresh != null){
                    // The refresh spinner is closed after a fixed second, independent of when the
                    // response arrives.
                    smartRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smartRefresh.finishRefresh();
                        }
                    }, 1000);
                }
            }
        });
    }
    private void initRecyclerView() {
        if(adapter == null){
            adapter = new CommodityListDetailAdapter();
        }
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
    }
    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        adapter.setEmptyView(loading);
        // The loading state shows until a response or failure swaps it for content or the no-data
        // view.
        loading.showLoading();
    }
    private void initPresenter() {
        if(presenter == null){
            presenter = new CommodityListPresenterImpl(this);
        }
    }

    @Override
    public void showCommodityList(AppCommodityListDetailDTO appCommodityListDetailDTO) {
        pageCount = appCommodityListDetailDTO.getPageCount();
        // Resetting the load-more state first lets the adapter request another page later.
        adapter.loadMoreComplete();
        if(pageNum == 1){
            // An empty first page shows the no-data view and leaves the adapter data as it was.
            if(appCommodityListDetailDTO.getRecordList() == null || appCommodityListDetailDTO.getRecordList().size() == 0){
                loading.showNoData(R.drawable.error_nothing, "暂无记录");
                return;
            }
            // recordList now refers to the response's own list; the adapter gets a copy of it.
            recordList = appCommodityListDetailDTO.getRecordList();
            adapter.setNewData(new ArrayList<>(recordList));
        }else{
            // Later pages append to both lists, keeping recordList's size equal to the number of
            // loaded rows.
            recordList.addAll(appCommodityListDetailDTO.getRecordList());
            adapter.addData(appCommodityListDetailDTO.getRecordList());
        }
    }

    @Override
    public void showLoading() {
        // The presenter calls this when a request fails. On page 1 it shows the no-data view and
        // marks load-more as failed; on later pages it marks load-more as failed and steps pageNum
        // back to the last loaded page.
        if(pageNum == 1){
            loading.showNoData(R.drawable.error_nothing, "暂无记录");
            adapter.loadMoreFail();
        }else{
            adapter.loadMoreFail();
            pageNum --;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging stops when nothing is loaded, when the count is not a whole multiple of pageSize,
        // or when pageNum has reached pageCount. With pageSize 10, 20 rows, pageCount 3 and
        // pageNum 2, page 3 is requested; 15 rows or a pageCount of 2 ends paging.
        if(recordList.size() == 0 || recordList.size() % pageSize != 0 || pageCount <= pageNum){
            adapter.loadMoreEnd();
        }else{
            pageNum ++;
            presenter.loadCommodityList(getActivity(), pageNum, pageSize, searchCondition, typeId, condition);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The callback's adapter parameter shadows the field, so this.adapter is used to read the
        // clicked record; greenChannel skips ARouter interceptors for this navigation.
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", this.adapter.getData().get(position).getBuyMainId())
                .greenChannel()
                .navigation();
    }


    @Override
    protected void initData() {
        super.initData();
        pageNum = 1;
        // Relies on initPresenter having already created presenter.
        presenter.loadCommodityList(getActivity(), pageNum, pageSize, searchCondition, typeId, condition);

    }
}
