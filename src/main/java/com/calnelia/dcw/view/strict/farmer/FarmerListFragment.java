/*
 * Lists farmers page by page: pull-to-refresh reloads page 1, and the adapter's load-more callback
 * asks for the next page when the pages so far came back full. initView must keep its order,
 * because initLoading uses the adapter that initRecycler creates. initData then asks the
 * presenter, which replies through showFarmers or showLoadError. The fields page, records and
 * totalCount are shared by these callbacks and decide which page is fetched next.
 */
package com.calnelia.dcw.view.strict.farmer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppFarmerDTO;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Class note:农场主列表
 */
@Route(path = "/strict/farmer/FarmerListFragment")
public class FarmerListFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, FarmerListContract.View2, OnRefreshListener,Runnable{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private FarmerListAdapter adapter;
    /**
     * Page to fetch next; a refresh sets it to 1, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Rows loaded so far, kept beside the adapter's own copy so load-more can count them and
     * clicks can find a row by position.
     */
    private List<AppFarmerDTO.RecordListBean> records = new ArrayList<>();
    private int totalCount = 0;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private Loading loadingView;
    //---------------mvp--------------------
    private FarmerListContract.Presenter presenter;



    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("农场主");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_white);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.getInstance().getInformation(getActivity(), "share_farmerList", ""
                        , ComplianceHelper.getInstance().getDefaultShareKeys());
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initRefresh();
        initPresenter();
        initRecycler();
        initLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.loadFarmers(getActivity(),page,pageSize);
    }

    private void initRefresh() {
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(this);
        if(smartRefresh!=null){
            // In one second run() is called, which ends any refresh animation still showing.
            smartRefresh.postDelayed(this,1000);
        }
    }

    private void initPresenter() {
        if(presenter==null){
            presenter=new FarmerListPresenter(this);
        }
    }

    private void initRecycler() {
        if (adapter == null) {
            adapter = new FarmerListAdapter(records);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setOnItemChildClickListener(this);
    }

    private void initLoading() {
        if (loadingView == null) {
            loadingView = new Loading(getActivity());
            loadingView.setOnLoadingListener(new LoadingListener() {
                @Override
                public void onLoadSuccess() {
                }

                @Override
                public void onError() {}

                @Override
                public void onRefresh() {
                    page = 1;
                    initData();
                }
            });
            // The loading view is the adapter's empty view, so it is visible only while the list
            // has no rows.
            adapter.setEmptyView(loadingView);
            loadingView.showLoading();
        }
    }
    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    @Override
    public void showFarmers(AppFarmerDTO data) {
        totalCount = data.totalCount;
        // The load-more footer and the refresh header are both stopped before the data is checked,
        // so an empty page still ends them.
        adapter.loadMoreComplete();
        smartRefresh.finishRefresh();
        if (page==1){
            if (data.recordList==null||data.recordList.size()==0){
                loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
                // An empty first page returns without replacing records or the adapter's data.
                return ;
            }
            records=data.recordList;
            // The adapter gets a copy, so later addAll on records and addData on the adapter each
            // add a page once to their own list.
            adapter.setNewData(new ArrayList<>(records));
        }else {
            records.addAll(data.recordList);
            adapter.addData(data.recordList);
        }
    }

    @Override
    public void showLoadError() {
        smartRefresh.finishRefresh();
        if(page==1){
            loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
        }else {
            // A failed later page lowers page so the next load-more asks for it again; failing on
            // page 3 leaves page 2, and the next request raises it back to 3.
            page--;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads more only if every page so far was full and the server reports more rows: 20
        // records with pageSize 10 and totalCount 35 fetch page 3, while 25 records mean the last
        // page was short, so load-more ends.
        if(records.size()!=0 && records.size()%pageSize==0 &&totalCount>records.size()){
            page++;
            presenter.loadFarmers(getActivity(),page,pageSize);
            return;
        }
        adapter.loadMoreEnd();
    }

    @Override
    public void run() {
        smartRefresh.finishRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(records==null) return;
        // position lines up with records because the adapter and records receive the same rows in
        // the same order.
        AppFarmerDTO.RecordListBean bean=records.get(position);
        if(bean==null||bean.farmer==null) return;
        presenter.openFragment("/strict/farmer/detail/FarmerDetailFragment",bean.farmer.id);
    }
}
