/*
 * Shows a paged list of GROUP_INVITE reward records in a lazily loaded fragment, rendered by
 * MineRewardShareAdapter. initView reads the isGroupShareReward argument, wires the RecyclerView
 * and registers load-more. initData installs a loading placeholder and requests the first page.
 * requestRecords fetches the current pageIndex, and showRecords replaces the list on page 1,
 * appends on later pages and ends load-more when a page comes back short. pageIndex is shared by
 * the load-more listener and the error callbacks, which roll it back when a later page fails.
 */
package com.calnelia.dcw.view.strict.group.goods.reward;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.MineRewardRecordBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingTest;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineRewardShareFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    MineRewardShareAdapter adapter;

    /**
     * Pages count from 1, and page 1 is the one that replaces the adapter data instead of
     * appending.
     */
    int pageIndex = 1;
    int pageSize = 10;
    String shareType = "GROUP_INVITE";
    /**
     * Stays true unless the argument says otherwise; it becomes the adapter's showArrow.
     */
    boolean groupShareReward = true;
    LoadingTest emptyView;
    Loading loading;
    ShopApiLoader rewardApi;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_reward_group;
    }


    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("isGroupShareReward")) {
                groupShareReward = bundle.getBoolean("isGroupShareReward");
            }
        }
        // SmartRefreshLayout's own pull-to-refresh and load-more are off; paging comes only from
        // the adapter's load-more listener.
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setEnableLoadMore(false);
        // The adapter is created once and reused if initView runs again, so loaded rows and
        // expansion flags survive.
        if (adapter == null) {
            adapter = new MineRewardShareAdapter(mActivity, groupShareReward);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so it asks for the next page; the error callbacks
                // undo this on failure.
                pageIndex++;
                requestRecords();
            }
        }, mRecyclerView);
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
    protected void initData() {
        super.initData();
        // The placeholder is created and shown only once; it switches from loading to success when
        // the first response or error arrives.
        if (emptyView == null) {
            emptyView = new LoadingTest(mActivity);
            emptyView.showLoading();
            if (adapter != null) {
                adapter.setEmptyView(emptyView);
            }
        }
        requestRecords();
    }

    private void requestRecords() {
        if (rewardApi == null) {
            rewardApi = new ShopApiLoader();
        }
        RxHelper.toSubscribe(rewardApi.loadRewardRecords(pageIndex, pageSize, shareType, ""), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object object) {
                // A result of another type is ignored but still clears the loading placeholder.
                if (object instanceof MineRewardRecordBean) {
                    showRecords((MineRewardRecordBean) object);
                }
                if (emptyView != null) {
                    emptyView.showSuccess();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // Only later pages roll back: if page 3 fails, pageIndex returns to 2 and
                // loadMoreFail lets the next load-more retry page 3.
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                if (emptyView != null) {
                    emptyView.showSuccess();
                }
            }

            @Override
            protected void _onError(String message) {
                // This variant only rolls back the page and leaves the placeholder unchanged.
                super._onError(message);
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        }, false);

    }

    private void showRecords(MineRewardRecordBean rewardes) {
        adapter.loadMoreComplete();
        mSmartRefresh.finishRefresh();
        // An empty or null first page swaps in the view_mine_reward_empty layout instead of
        // setting data.
        if (pageIndex == 1) {
            if (rewardes.recordList == null || rewardes.recordList.size() == 0) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.view_mine_reward_empty, null);
                adapter.setEmptyView(view);
            } else {
                adapter.setNewData(rewardes.recordList);
            }
        } else if (rewardes.recordList != null) {
            adapter.addData(rewardes.recordList);
        }
        // A short page ends paging. With pageSize 10, a second page of 4 rows is appended and
        // load-more ends. A full page of 10 keeps it open until a later request returns fewer.
        if (rewardes.recordList == null || rewardes.recordList.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }
}
