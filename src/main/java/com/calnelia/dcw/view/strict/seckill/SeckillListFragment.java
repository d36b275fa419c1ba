/*
 * Shows a paged, pull-to-refresh list of seckill items for the category given by the "type"
 * argument, under a toolbar titled by the "name" argument. initView picks the row adapter for type
 * "1", "2" or "3" and wires up three triggers: pull-to-refresh, the Loading view's retry and the
 * adapter's load-more. initData then sends the first request. All paths share the page counter:
 * refresh and retry reset it to 1 and load-more increments it. loadData's callbacks read page when
 * the response arrives to choose between replacing and appending rows, and a failed later page
 * rolls page back.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.seckill.SeckillMore;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/strict/seckill/SeckillListFragment")
public class SeckillListFragment extends BaseNoLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.pull_refresh)
    ImageView mRefreshView;

    /**
     * Holds whichever of the three row adapters initView chose. It is declared with a raw type, so
     * setNewData and addData accept the response list without casts.
     */
    private BaseQuickAdapter adapter;
    private ShopApiLoader seckillApi;
    private String type;
    /**
     * This is a 1-based page number. The callbacks in loadData read this field when the response
     * arrives, not the value that was sent with the request.
     */
    private int page = 1;
    /**
     * A response with fewer rows than this marks the end of the list.
     */
    private int pageSize = 5;

    private Loading loading;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_seckill;
    }

    @Override
    protected void initView() {
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced here without a null check.
        type = getArguments().getString("type");

        mToolbarTitle.setText(getArguments().getString("name"));
        seckillApi = new ShopApiLoader();

        GlideHelper.getInstance().loadImage(this, R.mipmap.bg_pull_refresh, mRefreshView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // TextUtils.equals accepts a null type. A null type, or any value other than the three
        // below, matches no branch.
        if (TextUtils.equals(type, "1")) {
            adapter = new TodayAdapter(getActivity());
            mRecyclerView.setAdapter(adapter);
        } else if (TextUtils.equals(type, "2")) {
            adapter = new StartAdapter(getActivity());
            mRecyclerView.setAdapter(adapter);
        } else if (TextUtils.equals(type, "3")) {
            adapter = new SellOutAdapter(getActivity());
            mRecyclerView.setAdapter(adapter);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, so the next response replaces the
                // rows instead of appending them.
                page = 1;
                loadData();
            }
        });
        // Paging is driven by the adapter's load-more callback below, not by the refresh layout.
        mRefreshLayout.setEnableLoadMore(false);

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
                // Retry is skipped while a pull-to-refresh is running, which keeps two first-page
                // requests from being sent together.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    page = 1;
                    loadData();
                    loading.showLoading();
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter advances before the request is sent. The error handlers in loadData
                // decrement it again if this page fails.
                page++;
                loadData();
            }
        }, mRecyclerView);

        // The Loading view becomes the adapter's empty view. Its loading, no-data and failure
        // states are what the list shows while it holds no rows.
        loading.showLoading();
        adapter.setEmptyView(loading);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses page 1 and the fixed pageSize of 5.
        loadData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();


        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    public void loadData() {
        RxHelper.toSubscribe(seckillApi.loadSeckillMore(page, pageSize, type), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                SeckillMore seckillMore = (SeckillMore) o;
                if (page == 1) {
                    // An empty first page switches the empty view to its no-data state. setNewData
                    // still runs so that rows from an earlier load are cleared.
                    if (seckillMore.recordList.size() == 0) {
                        loading.showNoData(R.drawable.error_nothing, "暂无秒杀商品");
                    }
                    adapter.setNewData(seckillMore.recordList);
                } else {
                    adapter.addData(seckillMore.recordList);
                }
                // Both the load-more and refresh indicators are completed on every success,
                // whichever of them started the request.
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // With pageSize 5, a page of 3 rows ends paging. A full page of 5 keeps load-more
                // enabled; if nothing is left, the next request returns 0 rows and then ends
                // paging.
                if (seckillMore.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String msg) {
                super._onError(msg);
                // A failed first page puts the empty view in its failure state. A failed later
                // page rolls page back, for example from 3 to 2, so the next load-more asks for
                // page 3 again.
                if (page == 1) {
                    loading.showDefaultFail();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // A "detail is null" message counts as no data rather than as an error. The empty
                // view shows the no-data state, paging ends, page is left unchanged and the base
                // error handler is not called.
                if (message.equals("detail is null")) {
                    loading.showNoData(R.drawable.error_nothing, "暂无秒杀商品");
                    adapter.loadMoreEnd();
                } else {
                    super._onError(message, code, isShow);
                    if (page == 1) {
                        loading.showDefaultFail();
                    } else {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
                // The refresh animation is finished whichever branch ran.
                mRefreshLayout.finishRefresh();
            }
        }, false);
    }


}
