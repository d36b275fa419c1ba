/*
 * Shows a commodity's evaluations as a paged list, five records per page, loaded through an
 * EvaluationPresenter. initView reads the arguments, creates the presenter, sets up the adapter
 * and then the loading view; that order matters because the loading view is installed as the
 * adapter's empty view. initData asks for page 1, and each scroll to the end asks for the next
 * page. Results come back through onEvaluationsLoaded or onEvaluationFailed, and both branch on
 * the current page.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.AppCommodityEvaluationDTO;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailEvaluateFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, EvaluationContract.EvaluationView {
    @BindView(R.id.evaluate_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_top)
    TextView mTvTop;

    /**
     * A 1-based page number; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    int page = 1;
    int pageSize = 5;
    private int totalCount = 0;

    private String commodityName;
    private int buyMainId;
    /**
     * The adapter shows this list; the first page replaces it with the response's list, and later
     * pages are appended to it.
     */
    private List<AppCommodityEvaluationDTO.RecordListBean> recordList = new ArrayList<>();
    private boolean seckill = false;
    private CommodityDetailEvaluateNewAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_commodity_detail_evaluate;
    }

    @Override
    protected void initView() {
        super.initView();
        readArguments();
        initPresenter();
        initRecyclerView();
        // Must come after initRecyclerView, because it calls adapter.setEmptyView.
        initLoading();
    }

    private Loading loading;

    private void readArguments() {
        // The fragment needs its arguments; getArguments returning null would throw here.
        commodityName = this.getArguments().getString("commodityName");
        // getInt returns 0 when the key is absent, and 0 is then sent as the id.
        buyMainId = this.getArguments().getInt("buyMainId");
        seckill = this.getArguments().getBoolean("isSeckill");
        // For a seckill item the top text view is hidden.
        if (seckill) {
            mTvTop.setVisibility(View.GONE);
        } else {
            mTvTop.setVisibility(View.VISIBLE);
        }
    }

    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onRefresh() {
            }
        });
        // The loading view fills the list while it is empty and shows a spinner until page 1
        // arrives.
        adapter.setEmptyView(loading);
        loading.showLoading();
    }

    private EvaluationContract.EvaluationPresenterApi presenter;

    private void initPresenter() {
        // Creates the presenter only once, so running initView again keeps the same presenter.
        if (presenter == null) {
            this.presenter = new EvaluationPresenter(this);
        }
    }

    private void initRecyclerView() {
        if (adapter == null) {
            adapter = new CommodityDetailEvaluateNewAdapter(this.recordList, this);
        }

        // Registers this fragment as the listener that onLoadMoreRequested answers when the list
        // scrolls to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // A fresh load always restarts from page 1, whatever page was reached before.
        this.page = 1;
        presenter.loadEvaluations(page, pageSize, this.getActivity(), commodityName, String.valueOf(buyMainId));
    }

    @Override
    public void onEvaluationsLoaded(AppCommodityEvaluationDTO data) {
        totalCount = data.getTotalCount();
        if (page == 1) {
            if (data.getRecordList() == null || data.getRecordList().size() == 0) {
                loading.showNoData(R.drawable.error_nothing, "暂无评论记录");
            } else {
                // The fragment's list now refers to the response's list, so later pages are
                // appended to that same object.
                recordList = data.getRecordList();
                adapter.setNewData(recordList);
            }
        } else {
            if (data.getRecordList() == null || data.getRecordList().size() == 0) {
                // An empty later page ends paging: the adapter stops asking for more.
                adapter.loadMoreEnd();
            } else {
                recordList.addAll(data.getRecordList());
                // The list has grown in place, and handing it back to the adapter redraws all
                // rows.
                adapter.setNewData(recordList);
            }
        }
    }

    @Override
    public void onEvaluationFailed() {
        // A failure of the first page shows the empty view; a later failure steps the page back.
        if (page == 1) {
            loading.showNoData(R.drawable.error_nothing, "暂无评论记录");
            // The first page gets the no-data view even on failure, so a failed load and an empty
            // result look the same.
            adapter.loadMoreFail();
        } else {
            // Steps back the page that onLoadMoreRequested raised, so the next retry asks for the
            // same page again.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Only full pages so far means another page may exist
        if (recordList.size() % pageSize == 0) {
            page++;
            presenter.loadEvaluations(page, pageSize, this.getActivity(), commodityName, String.valueOf(buyMainId));
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
