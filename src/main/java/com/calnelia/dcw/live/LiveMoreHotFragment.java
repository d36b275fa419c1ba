/*
 * Shows a paged list of live-stream records, fetched for the fixed kind LIVE and the action type
 * taken from the fragment's arguments, with pull-to-refresh and load-more. initData reads
 * ACTION_TYPE and then loads page 1. A refresh resets pageNum to 1, while load-more increments it
 * and loads without the loading indicator. Results go through setData, and failures go to
 * handleEmpty or handleNetError. On page 1 these swap the recycler's adapter for an empty or error
 * view; on later pages they roll pageNum back. Load-more is enabled only after a page returns at
 * least numPerPage records.
 */
package com.calnelia.dcw.live;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.live.livemain.LiveMainMoreBean;
import com.calnelia.dcw.live.adapter.LiveMoreHotAdapter;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LiveMoreHotFragment extends BaseLazyFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LiveMoreHotAdapter mLiveMoreHotAdapter;
    private CrowdErrorAdapter mCrowdErrorAdapter;//无网络、异常view
    private EmptyDataAdapter mEmptyDataAdapter; //空数据界面
    /**
     * 1-based page to request; incremented before a load-more request and decremented when that
     * page comes back empty or fails.
     */
    private int pageNum = 1;
    /**
     * Page size; a page holding at least this many records is taken to mean more may follow.
     */
    private int numPerPage = 10;
    /**
     * Default used when the arguments lack ACTION_TYPE; if the key is present with a null value,
     * null is used instead.
     */
    String action_type = "HOT";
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
        return R.layout.fm_live_more_hot;
    }

    @Override
    protected void initView() {
        super.initView();
        initSmartRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments()!=null&&getArguments().containsKey("ACTION_TYPE")){
            action_type = getArguments().getString("ACTION_TYPE");
        }
        getData(true);
    }

    private void initRecyclerView() {
        if (mLiveMoreHotAdapter == null) {
            mLiveMoreHotAdapter = new LiveMoreHotAdapter(getContext());
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SysUtils.dip2px(getContext(), 14)));
        mRecyclerView.setAdapter(mLiveMoreHotAdapter);
        //错误、网络状态适配
        mCrowdErrorAdapter = new CrowdErrorAdapter(getActivity(), new SingleLayoutHelper());
        mEmptyDataAdapter = new EmptyDataAdapter(getActivity(), new SingleLayoutHelper());

        mEmptyDataAdapter.setEmptyContent("暂无相关直播记录", "", R.drawable.live_quesheng);
        mEmptyDataAdapter.setRefreshListener(new EmptyDataAdapter.RefreshListener() {
            @Override
            public void onRefreshClick() {
                getData(true);
            }
        });
    }

    private void initSmartRefreshLayout() {
        // 关闭加载更多，开启下拉刷新
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        // 事件监听器
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 按当前类型加载直播列表
     */
    public void getData(boolean isShowLoading) {
        // Every result path shown here calls completeLoader: success goes through setData, and
        // each error override calls it directly.
        RxHelper.toSubscribe(LiveLoader.getInstance().getLiveRecordList("LIVE", action_type, pageNum, numPerPage), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                setData(o);
            }

            @Override
            protected void _onErrorNew(String message) {
                // Every error callback except onNetError falls back to the empty view; only
                // onNetError shows the network error view.
                super._onErrorNew(message);
                completeLoader();
                handleEmpty();

            }

            @Override
            protected void onNetError(String message) {
                super.onNetError(message);
                completeLoader();
                handleNetError();
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                completeLoader();
                handleEmpty();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                completeLoader();
                handleEmpty();
            }
        }, isShowLoading);
    }


    private void setData(Object o) {
        completeLoader();
        // A null result or any type other than LiveMainMoreBean is handled the same way as an
        // empty page.
        if (o != null && o instanceof LiveMainMoreBean) {
            LiveMainMoreBean liveMainMoreBean = (LiveMainMoreBean) o;
            if (pageNum == 1) {
                if (liveMainMoreBean.recordList != null && liveMainMoreBean.recordList.size() > 0) {
                    mLiveMoreHotAdapter.setNewData(liveMainMoreBean.recordList);
                    // Reattaching the list adapter replaces any empty or error view left by an
                    // earlier load.
                    mRecyclerView.setAdapter(mLiveMoreHotAdapter);
                    // For example, with numPerPage at 10, a first page of 10 records enables
                    // load-more, while 7 records do not.
                    if (liveMainMoreBean.recordList.size() >= numPerPage)
                        setEnableLoadMore(true);
                } else {
                    handleEmpty();
                }
            } else {
                if (liveMainMoreBean.recordList != null && liveMainMoreBean.recordList.size() > 0) {
                    if (liveMainMoreBean.recordList.size() >= numPerPage)
                        setEnableLoadMore(true);
                    mLiveMoreHotAdapter.addData(liveMainMoreBean.recordList);
                } else {
                    // Undoes the increment from onLoadMore, so pageNum again names the last page
                    // that had records; for example, an empty page 3 sets it back to 2.
                    pageNum--;
                    setEnableLoadMore(false);
                }
            }
        } else {
            //列表为空时，要切换到空view
            if (pageNum == 1) {
                handleEmpty();
            } else {
                pageNum--;
                setEnableLoadMore(false);
            }
        }
    }

    private void handleEmpty() {
        // On page 1 the whole list is replaced by the empty view; on later pages the list stays
        // and only the page counter rolls back.
        if (pageNum == 1) {
            mRecyclerView.removeAllViews();
            mRecyclerView.setAdapter(mEmptyDataAdapter);
        }
        if (pageNum > 1) {
            pageNum--;
        }
    }

    private void handleNetError() {
        // Follows the same rule as handleEmpty, but shows the network error view.
        if (pageNum == 1) {
            mRecyclerView.removeAllViews();
            mRecyclerView.setAdapter(mCrowdErrorAdapter);
        }
        if (pageNum > 1) {
            pageNum--;
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request so getData asks for the next page; setData or the error
        // handlers roll it back if that page yields nothing.
        pageNum++;
        getData(false);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum = 1;
        getData(true);
        // The pull-down animation ends after a fixed 500 ms delay rather than waiting for the
        // reply, and load-more stays off until the new first page proves full.
        mSmartRefreshLayout.finishRefresh(500);
        setEnableLoadMore(false);
    }

    private void setEnableLoadMore(boolean isEnable) {
        mSmartRefreshLayout.setEnableLoadMore(isEnable);
    }

    private void completeLoader() {
        // Called on every result, including refresh results, so any running load-more animation
        // stops.
        mSmartRefreshLayout.finishLoadMore();
    }
}
