/*
 * Shows a paged two-column grid of live records (notices when title_type is 1, replays otherwise)
 * with pull-to-refresh and load-more. initRecyclerView derives busType from the arguments and
 * initData may replace action_type, and getData sends both with pageNum to LiveLoader. setData
 * appends or replaces rows, while the error paths swap in an empty or network-error adapter on
 * page 1. pageNum is the shared state: load-more raises it before fetching, and empty or failed
 * pages lower it again so the next attempt retries the same page.
 */
package com.calnelia.dcw.live;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.live.livemain.LiveMainMoreBean;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.view.main.video.GridSpacingDecoration;
import com.calnelia.dcw.live.adapter.LiveMoreNoticeAdapter;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LiveMoreNoticeFragment extends BaseLazyFragment implements OnLoadMoreListener, OnRefreshListener {
    private CrowdErrorAdapter mCrowdErrorAdapter;
    private EmptyDataAdapter mEmptyDataAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;//下拉刷新上拉加载重组件

    private LiveMoreNoticeAdapter mLiveMoreNoticeAdapter;
    /**
     * 1 代表直播预告， 2 代表精彩回顾
     */
    private int title_type = 1;

    /**
     * 1-based page sent to the server; onRefresh resets it to 1, onLoadMore raises it, and empty
     * or failed later pages undo that rise.
     */
    private int pageNum = 1;

    /**
     * Page size, and also the threshold: only a page of at least this many records turns load-more
     * on.
     */
    private int numPerPage = 10;

    /**
     * Replaced in initRecyclerView: "NOTICE" for title_type 1, "VIDEO" for any other value.
     */
    private String busType = "NOTICE";

    /**
     * Defaults to "HOT" unless the arguments carry an ACTION_TYPE entry.
     */
    String action_type = "HOT";


    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_more_notice;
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
        if (getArguments() != null && getArguments().containsKey("ACTION_TYPE")) {
            action_type = getArguments().getString("ACTION_TYPE");
        }

        // true on this first load, the same flag onRefresh passes to RxHelper.
        getData(true);
    }


    private void initRecyclerView() {
        if (getArguments() != null) {
            title_type = getArguments().getInt("title_type", 1);
        }
        // getData sends busType, so a fetch made before this line would use the default "NOTICE".
        busType = title_type == 1 ? "NOTICE" : "VIDEO";

        if (mLiveMoreNoticeAdapter == null) {
            mLiveMoreNoticeAdapter = new LiveMoreNoticeAdapter(getContext(), title_type);
        }
        // Two columns, matching the column count given to GridSpacingDecoration with a 9dp
        // spacing.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        mRecyclerView.addItemDecoration(new GridSpacingDecoration(2, SysUtils.dip2px(getContext(), 9), false));
        mRecyclerView.setAdapter(mLiveMoreNoticeAdapter);

        // Both fallback adapters are built here so handleEmpty and handleNetError can swap them in
        // place of the list adapter.
        mCrowdErrorAdapter = new CrowdErrorAdapter(getActivity(), new SingleLayoutHelper());
        mEmptyDataAdapter = new EmptyDataAdapter(getActivity(), new SingleLayoutHelper());
    }

    private void initSmartRefreshLayout() {
        // Load-more starts off and is only turned on by setData after a full first page.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        // The fragment itself receives both the refresh and the load-more callbacks.
        mSmartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mSmartRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
    }

    public void getData(boolean isRefresh) {
        RxHelper.toSubscribe(LiveLoader.getInstance().getLiveRecordList(busType, action_type, pageNum, numPerPage), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object respone) {

                setData(respone);
            }

            @Override
            protected void _onErrorNew(String message) {
                super._onErrorNew(message);
                // Every result path calls completeLoader so the load-more footer stops spinning
                // even on failure.
                completeLoader();

                handleEmpty();
            }

            @Override
            protected void onNetError(String msg) {
                super.onNetError(msg);
                completeLoader();
                // A network failure shows the error adapter on page 1, whereas the other error
                // callbacks show the empty adapter.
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
        }, isRefresh);

    }

    private void setData(Object respone) {
        completeLoader();
        if (respone != null && respone instanceof LiveMainMoreBean) {
            LiveMainMoreBean moreBean = (LiveMainMoreBean) respone;

            //处理空数据的
            if (pageNum == 1) {
                if (moreBean.recordList != null && moreBean.recordList.size() > 0) {
                    mLiveMoreNoticeAdapter.setNewData(moreBean.recordList);
                    // The adapter is set again because an earlier empty or error result may have
                    // replaced it with a fallback adapter.
                    mRecyclerView.setAdapter(mLiveMoreNoticeAdapter);
                    // Example: a first page of 10 records enables load-more, while 7 records
                    // leaves it off.
                    if (moreBean.recordList.size() >= numPerPage) {
                        setEnableLoadMore(true);
                    }
                } else {
                    handleEmpty();
                }
            } else if (moreBean.recordList != null && moreBean.recordList.size() > 0) {
                // A short later page (say 4 records on page 2) is still appended and leaves
                // load-more as it was; the next empty page then lowers pageNum back to 2 and turns
                // load-more off.
                if (moreBean.recordList.size() >= numPerPage) {
                    setEnableLoadMore(true);
                }
                //加载更多
                mLiveMoreNoticeAdapter.addData(moreBean.recordList);
            } else {
                // An empty later page means no more data, so the page counter is restored for the
                // next pull.
                pageNum--;
                setEnableLoadMore(false);
            }


        } else {
            if (pageNum == 1) {
                handleEmpty();
            } else {
                pageNum--;
                setEnableLoadMore(false);
            }
        }
    }


    private void handleEmpty() {
        if (pageNum == 1) {
            mRecyclerView.removeAllViews();
            // The fallback adapter only replaces the list when the first page failed; later pages
            // keep what is already shown.
            mRecyclerView.setAdapter(mEmptyDataAdapter);

        }
        if (pageNum > 1) {
            pageNum--;
        }
    }

    private void handleNetError() {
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
        pageNum++;
        getData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum = 1;
        getData(true);
        // The refresh header is closed after a 500 ms delay rather than when the response arrives.
        mSmartRefreshLayout.finishRefresh(500);
        // Load-more stays off after a refresh until setData sees a full first page.
        setEnableLoadMore(false);

    }

    private void setEnableLoadMore(boolean isEnableLoadMore) {
        mSmartRefreshLayout.setEnableLoadMore(isEnableLoadMore);
    }

    private void completeLoader() {
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }
}
