/*
 * Shows one project type's prebuy items as a two-column paged grid that loads more as the user
 * scrolls. initView sizes the grid, attaches the adapter and a Loading view used as the adapter's
 * empty view, and reads projectTypeId; initData then asks for page 1. requestPage sends the
 * current pageNum, and handleData or the error callbacks decide whether to replace the list,
 * append to it, end paging, or show the failure or no-data state. pageNum is shared by all of
 * these; it is moved forward before a load-more request and back again if that request fails.
 */
package com.calnelia.dcw.view.crowd.prebuy2;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdHomePrebuy2ListBean;
import com.calnelia.dcw.view.main.video.GridSpacingDecoration;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.widget.MultipleStatusView;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

public class CrowdHomePrebuy2ListFragment extends BaseLazyFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @Autowired(name = "projectTypeId")
    String projectTypeId;
    /**
     * Page counter starting at 1; pageSize is both the request size and the threshold below which
     * a page counts as the last one.
     */
    int pageNum = 1;
    int pageSize = 10;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    CrowdhomePrebuy2Adapter adapter;
    CrowdLoader api;
    Loading loading;
    /**
     * Assigned only when the parent fragment is a CrowdHomeFragment; otherwise stays null.
     */
    CrowdHomeFragment parentHomeFragment;


    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowdhome_prebuy2;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills projectTypeId from the arguments; requestPage sends it, so this must have run
        // before any request.
        ARouter.getInstance().inject(this);

        // Skipping this block when a layout manager is already set keeps a repeated initView from
        // stacking a second spacing decoration.
        if (mRecyclerView.getLayoutManager() == null) {
            // Both gaps scale with the first screen-size value: for 1080 the side margin is (int)
            // 34.56 = 34 and the spacing is (int) 25.92 = 25.
            int mcardLeftpadding = (int) (SysUtils.getScreenSize(mActivity)[0] * 0.032);
            int verticalSpacing = (int) (SysUtils.getScreenSize(mActivity)[0] * 0.024);
            // The cast requires the RecyclerView's parent in this layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.leftMargin = mcardLeftpadding;
            layoutParams.rightMargin = mcardLeftpadding;
            mRecyclerView.setLayoutParams(layoutParams);

            GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 2);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            GridSpacingDecoration spacingItemDecoration = new GridSpacingDecoration(2, verticalSpacing, false);
            mRecyclerView.addItemDecoration(spacingItemDecoration);
        }
        adapter = new CrowdhomePrebuy2Adapter(mActivity);
        mRecyclerView.setAdapter(adapter);
        // Ties paging to this RecyclerView, so scrolling near the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(true);

       loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onRefresh() {
                // A retry from the loading view restarts at page 1.
                CrowdHomePrebuy2ListFragment.this.reloadFirstPage();
            }

            @Override
            public void onError() {

            }

        });
        loading.showSuccess();
        // The Loading view appears whenever the adapter holds no items, which is where the
        // failure, no-data and retry states are drawn.
        adapter.setEmptyView(loading);

        if (getParentFragment() != null) {
            if (getParentFragment() instanceof CrowdHomeFragment) {
                parentHomeFragment = (CrowdHomeFragment) getParentFragment();
            }
        }

    }

    private void reloadFirstPage() {
        pageNum = 1;
        requestPage();
    }

    @Override
    protected void initData() {
        super.initData();

        pageNum = 1;
        requestPage();

    }
    private void requestPage() {
        if (api == null) {
            api = new CrowdLoader();
        }
        RxHelper.toSubscribe(api.getCrowdHomePrebuy(projectTypeId, pageNum, pageSize), new LoadingSubscriber<CrowdHomePrebuy2ListBean>(getActivity()) {
            @Override
            protected void _onNext(CrowdHomePrebuy2ListBean homeBean) {
               handleData(homeBean);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                // a failed first page shows the error view, a failed later page steps the page number back
                if (pageNum == 1) {
                    CrowdHomePrebuy2ListFragment.this.showError();
                } else {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (pageNum == 1) {
                    if (message.contains("网络")) {
                        CrowdHomePrebuy2ListFragment.this.showNetworkError();
                    } else {
                        CrowdHomePrebuy2ListFragment.this.showError();
                    }
                } else {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }
        }, false);
    }

    private void showError() {
        loading.showDefaultFail();
    }

    private void showNetworkError() {
        loading.showDefaultFail();
    }

    /**
     * A full page keeps paging open: with 23 records and pageSize 10, page 3 returns 3 items, 3 <
     * 10, so loadMoreEnd stops further requests; with exactly 20 records the empty page 3 ends
     * paging the same way.
     */
    private void handleData(CrowdHomePrebuy2ListBean homeBean) {
        loading.showSuccess();
        adapter.loadMoreComplete();
        if (pageNum == 1) {
            if (homeBean != null && homeBean.recordList != null
                    && homeBean.recordList.size() > 0) {

                adapter.setNewData(homeBean.recordList);
            } else {
                // Only reached for page 1, so an empty first response shows the no-data state
                // instead of an empty grid.
                loading.showNoData(R.drawable.error_nothing, "暂无数据");
            }
        } else {
            if (homeBean != null && homeBean.recordList != null
                    && homeBean.recordList.size() > 0) {
                adapter.addData(homeBean.recordList);
                if (homeBean.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so requestPage sends the next page; the error callbacks step
        // it back so a retry asks for the same page.
        pageNum ++;
        requestPage();
    }

    @Override
    public void onClick(View view) {
        // Every click, whatever the view, reloads from page 1.
        this.reloadFirstPage();
    }

    public void scrollToTop() {
        // Null once the views are unbound, so a call after that does nothing.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }
}
