/*
 * Shows a paged list of VR records. initView sets up the RecyclerView, pull-to-refresh, a Loading
 * view used as the adapter's empty view, and adapter load-more. initData then fetches page 1.
 * loadVrList requests page and pageSize from MainLoader: page 1 replaces the list, later pages
 * append, and a short page ends load-more. page is changed by refresh, retry and load-more, so
 * each request keeps its own copy and its callbacks act on that.
 */
package com.calnelia.dcw.view.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.main.VR;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/VrListFragment")
public class VrListfragment extends BaseNoLazyFragment {
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_refresh)
    ImageView mHeader;
    private MainLoader repository;
    private VRAdapter adapter;
    private Loading loading;
    /**
     * Page 1 means the response replaces the list. Any other page appends.
     */
    private int page = 1;
    /**
     * A response with fewer than five records tells the adapter that no more pages exist.
     */
    private int pageSize = 5;
    private List<VR.RecordListBean> records = new ArrayList<>();

    @Override
    protected void initView() {
        repository = new MainLoader();
        GlideHelper.getInstance().loadImage(this, R.mipmap.bg_pull_refresh, mHeader);
        adapter = new VRAdapter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // Loading more comes from the adapter's listener below, not from pulling up the refresh
        // layout.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Going back to page 1 makes the response replace the list rather than add to it.
                page = 1;
                records.clear();
                loadVrList();
            }
        });
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onRefresh() {
                // A retry from the Loading view is ignored while a pull-to-refresh is running, so
                // two page-1 requests are not sent at once.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    page = 1;
                    loadVrList();
                    loading.showLoading();
                }
            }

            @Override
            public void onError() {
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request. If that request fails, the error callbacks
                // step it back.
                page++;
                loadVrList();
            }
        }, mRecyclerView);
        loading.showLoading();
        // As the empty view, Loading's loading, no-data and fail states show only while the
        // adapter holds no items.
        adapter.setEmptyView(loading);
    }

    @Override
    protected void initData() {
        super.initData();
        loadVrList();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.vr);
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
                ShareUtil.getInstance().getInformation(getActivity(), "share_vr", "", ComplianceHelper.getInstance().getDefaultShareKeys());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    public void loadVrList() {
        // The callbacks read requestPage, the page this request was sent for.
        final int requestPage = page;
        RxHelper.toSubscribe(repository.loadMoreVr(page, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                VR vr = (VR) o;
                // requestPage decides between replace and append, because page may have changed
                // (for example, reset by a refresh) before this response arrives.
                if (requestPage == 1) {
                    if (vr.recordList.size() == 0) {
                        loading.showNoData(R.drawable.error_nothing, "暂无VR记录");
                    }
                    adapter.setNewData(vr.recordList);
                } else {
                    adapter.addData(vr.recordList);
                }
                // Both finish calls run on every success, so whichever gesture started the request
                // is ended.
                adapter.loadMoreComplete();
                mRefreshLayout.finishRefresh();
                // For example, with pageSize 5 and 3 records returned, loadMoreEnd stops further
                // load-more requests.
                if (vr.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (requestPage == 1) {
                    loading.showDefaultFail();
                } else {
                    // page is stepped back only if it still equals this request's page. If page 3
                    // fails while page is 3, page becomes 2 and the next load-more asks for 3
                    // again. If a refresh has reset page to 1 in the meantime, page is left alone.
                    if (page == requestPage) {
                        page--;
                    }
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (requestPage == 1) {
                    loading.showDefaultFail();
                } else {
                    if (page == requestPage) {
                        page--;
                    }
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }
        }, false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_vr;
    }
}
