/*
 * Shows a points store as a two-column staggered grid fed by an IntegralAdapter, with
 * pull-to-refresh and paging from a SmartRefreshLayout. A refresh resets page to 1, marks both
 * goods lists as pending replacement and fires four presenter requests. The results come back
 * through the IntegralView callbacks. These either replace or append adapter data and end the
 * refresh or load-more animation. Loading more asks only for the next record page, and a failed
 * load-more rolls the page number back.
 */
package com.calnelia.dcw.view.integral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.integral.Integral;
import com.calnelia.dcw.utils.ShareUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/integral/IntegralStoreFragment")
public class IntegralStoreFragment extends BaseNoLazyFragment implements IntegralContract.IntegralView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    private IntegralAdapter adapter;
    private IntegralContract.IntegralPresenter presenter;
    /**
     * Both lists are handed to the adapter in initView. The fragment never writes to them after
     * that, because the callbacks pass new lists to adapter methods.
     */
    private List<Integral.RecordListBean> recordList = new ArrayList<>();
    private List<Integral.RecordListBean> moreRecordList = new ArrayList<>();
    /**
     * 1-based page index for queryRecordsPage. It is raised before a load-more request and lowered
     * again by showLoadMoreError.
     */
    private int page = 1;
    private int pageSize = 6;
    /**
     * Set by onRefresh and cleared by the first showRecords or appendRecords that follows, so that
     * response replaces the old data rather than appending to it.
     */
    private boolean goodsRefreshPending;
    private boolean recordsRefreshPending;
    private static final int SPAN_COUNT = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new IntegralPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new IntegralAdapter(recordList, moreRecordList, getActivity());
        // SPAN_COUNT (2) columns scrolling vertically.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(SPAN_COUNT,StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves up before the request. For example, page 2 becomes 3, and if the load
                // fails, showLoadMoreError brings it back to 2.
                page++;
                loadRecordPage();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which appendRecords turns off after a short page.
                mRefreshLayout.setEnableLoadMore(true);
                page = 1;
                goodsRefreshPending = true;
                recordsRefreshPending = true;
                // The pending flags are set before any request goes out, so the first responses
                // after these calls replace the data.
                loadAccount();
                loadUserInfo();
                loadBanners();
                loadRecordPage();
            }
        });
        // autoRefresh runs onRefresh, so the first load takes the same path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.integral_store);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_white);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.getInstance().getInformation(getActivity(), "share_jifenShop", "", ComplianceHelper.getInstance().getDefaultShareKeys());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        this.mImmersionBar.titleBar(mToolbar).init();
    }

    public void loadUserInfo() {
        presenter.refreshRecords();
    }

    public void loadBanners() {
        // Always asks for page 1 with size 2, whatever the current page is.
        presenter.queryRecords(1, 2);
    }

    public void loadRecordPage() {
        // Uses the current page and a pageSize of 6. appendRecords compares the result size with
        // the same pageSize.
        presenter.queryRecordsPage(page, pageSize);
    }

    public void loadAccount() {
        presenter.loadMoreRecords();
    }

    @Override
    public void showRecords(List<Integral.RecordListBean> recordList) {
        // The first results that arrive after a refresh starts replace the current goods. Any other
        // results are appended. The flag is read before the call below.
        if (goodsRefreshPending) {
            goodsRefreshPending = false;
            adapter.setVirtualGoods(recordList);
        } else {
            adapter.addVirtualGoods(recordList);
        }
        // Only the refresh animation is ended here. The load-more animation is ended by
        // appendRecords or by the error callbacks.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showError(String error) {
        // Ends both animations, because the failed request could have come from either a refresh
        // or a load-more.
        toast(error);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_integral_store;
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void appendRecords(List<Integral.RecordListBean> recordList) {
        if (recordsRefreshPending) {
            recordsRefreshPending = false;
            adapter.setExchangedGoods(recordList);
        } else {
            adapter.addExchangedGoods(recordList);
        }
        // A short page, for example 4 items when pageSize is 6, is taken as the last one. setEnableLoadMore(false)
        // is the counterpart of the setEnableLoadMore(true) call made in onRefresh.
        if (recordList.size() < pageSize) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showLoadMoreError(String error) {
        toast(error);
        // page is stepped back only when the failure happens during a load-more (state Loading)
        // and page is above 1. A failed refresh leaves page at 1.
        if (mRefreshLayout.getState() == RefreshState.Loading && page > 1) {
            page--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showRefreshError(String errorMessage) {
        adapter.setScore(errorMessage);
        adapter.setScore(errorMessage);
    }

    @Override
    public void showEmpty() {
        // Reports a successful load-more without turning load-more off. Only appendRecords does
        // that.
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    public void showBanners(List<String> ossKey) {
        adapter.setBannerImages(ossKey);
    }

    /**
     * A no-more signal changes nothing here. Load-more is turned off only by a short page in
     * appendRecords.
     */
    @Override
    public void showNoMore(String dataErrorMessage) {

    }
}
