/*
 * Lists the anchor's live-session summaries page by page and lets the user delete a record or open
 * its data screen. summaryRecordList asks for page pageNum of numPerPage rows. handleData replaces
 * the list on page 1 and appends on later pages, and it turns load-more on only when a page comes
 * back full. Refresh resets pageNum to 1 and load-more increments it; a failed or empty later page
 * steps pageNum back, so the next load-more asks for the same page again. A delete asks for
 * confirmation, calls the server, then removes the row at its current index.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.live.LiveResultBean;
import com.calnelia.dcw.bean.live.livemain.LiveRecordDTOBean;
import com.calnelia.dcw.live.adapter.LiveOndeleteClickListener;
import com.calnelia.dcw.live.adapter.LiveResultAdapter;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 主播中心：直播总结列表
 */
@Route(path = "/dcw/live/LiveResultFragment")
public class LiveResultFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemChildClickListener,
        LiveOndeleteClickListener<LiveRecordDTOBean>, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView       mRecyclerView;
    /**
     * 1-based number of the page last requested; it is rolled back when a later page fails or
     * comes back empty.
     */
    private int               pageNum    = 1;
    /**
     * Page size sent with each request; a page of this many rows is taken to mean more may follow.
     */
    private int               numPerPage = 10;
    private int               dp8px      = 0;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * The RecyclerView shows one of these three adapters at a time: the records, or the empty or
     * network-error placeholder on page 1.
     */
    private LiveResultAdapter mLiveResultAdapter;
    private EmptyDataAdapter  mEmptyDataAdapter;
    private CrowdErrorAdapter mCrowdErrorAdapter;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener((v) -> onBackPressed());
        mToolbarTitle.setText("直播总结");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_result;
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        summaryRecordList(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mLiveResultAdapter = new LiveResultAdapter(getContext(), getFragmentManager());
        mLiveResultAdapter.setOnDeleteClickListener(this);
        // Taps on child views such as the delete button and the data entry reach onItemChildClick.
        mLiveResultAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mLiveResultAdapter);


        // Load-more starts off; handleData turns it on only after a full page.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setOnRefreshListener((OnRefreshListener) this);
        mSmartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);

        mCrowdErrorAdapter = new CrowdErrorAdapter(getActivity(), new SingleLayoutHelper());

        mEmptyDataAdapter = new EmptyDataAdapter(getActivity(), new SingleLayoutHelper());
        mEmptyDataAdapter.setEmptyContent("暂无相关直播记录", "", R.drawable.live_quesheng);
        // The empty placeholder is only shown while pageNum is 1, so its retry reloads the first
        // page with the loading indicator.
        mEmptyDataAdapter.setRefreshListener(new EmptyDataAdapter.RefreshListener() {
            @Override
            public void onRefreshClick() {
                summaryRecordList(true);
            }
        });
    }




    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNum moves ahead before the request, and every failure path moves it back. For
        // example, pageNum 2 becomes 3; an empty page 3 sets it back to 2 and turns load-more off.
        pageNum = pageNum + 1;
        summaryRecordList(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes handleData replace the list, not append to it.
        pageNum = 1;
        summaryRecordList(true);
        // The refresh header closes after 500 ms, whether or not the request has finished.
        mSmartRefresh.finishRefresh(500);
        // handleData is the only place that turns load-more back on, and it does so only after a
        // full page.
        setEnableLoadMore(false);
    }


    /**
     * isShowLoading is true for the first load and for refresh, and false for load-more, where the
     * footer shows progress instead.
     */
    private void summaryRecordList(boolean isShowLoading) {
        RxHelper.toSubscribe(LiveLoader.getInstance().getAnchorSummaryList(pageNum, numPerPage), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object result) {
                handleData(result);
            }

            @Override
            protected void _onErrorNew(String message) {
                // Each error callback closes the load-more footer and then goes to the empty or
                // network-error handling.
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

    private void handleData(Object result) {
        // The load-more footer is closed first, so it stops even when the page turns out empty.
        completeLoader();
        if (result != null && result instanceof LiveResultBean) {
            LiveResultBean liveRecoredBean = (LiveResultBean) result;
            // Page 1 replaces the contents, and an empty page 1 shows the placeholder.
            if (pageNum == 1) {
                if (liveRecoredBean.recordList != null && liveRecoredBean.recordList.size() > 0) {
                    mLiveResultAdapter.setNewData(liveRecoredBean.recordList);
                    // The adapter is set again because a placeholder may have been showing since
                    // an earlier failure.
                    mRecyclerView.setAdapter(mLiveResultAdapter);
                    // With numPerPage 10, a first page of 10 rows turns load-more on. A page of 7
                    // leaves it as it was, which is off after setup or a refresh.
                    if (liveRecoredBean.recordList.size() >= numPerPage) {
                        setEnableLoadMore(true);
                    }
                } else {
                    handleEmpty();
                }
            } else {
                if (liveRecoredBean.recordList != null && liveRecoredBean.recordList.size() > 0) {
                    // Only a full page turns load-more on; a shorter page is appended without
                    // changing it.
                    if (liveRecoredBean.recordList.size() >= numPerPage) {
                        setEnableLoadMore(true);
                    }
                    mLiveResultAdapter.addData(liveRecoredBean.recordList);
                } else {
                    // An empty later page rolls pageNum back and stops load-more, so the rows
                    // already shown stay in place.
                    pageNum = pageNum - 1;
                    setEnableLoadMore(false);
                }
            }
        } else {
            // A result of another type counts as no data: page 1 shows the placeholder, and a
            // later page rolls back like an empty one.
            if (pageNum == 1) {
                handleEmpty();
                return;
            } else {
                pageNum = pageNum - 1;
                setEnableLoadMore(false);
                return;
            }
        }
    }

    private void completeLoader() {
        // Only the load-more footer is closed here; the refresh header is closed by
        // finishRefresh(500) in onRefresh.
        mSmartRefresh.finishLoadMore();
    }

    private void setEnableLoadMore(boolean isEnabled) {
        mSmartRefresh.setEnableLoadMore(isEnabled);
    }

    private void handleEmpty() {
        if (pageNum == 1) {
            // The placeholder replaces the list only on page 1; on later pages the rows already
            // loaded stay.
            mRecyclerView.removeAllViews();
            mRecyclerView.setAdapter(mEmptyDataAdapter);
        }
        // A failed later page rolls back, so the next load-more asks for the same page again.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
    }

    /**
     * Same rules as handleEmpty, but it shows the network-error placeholder.
     */
    private void handleNetError() {
        if (pageNum == 1) {
            mRecyclerView.removeAllViews();
            mRecyclerView.setAdapter(mCrowdErrorAdapter);
        }
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing happens when the adapter, its data or the tapped row is missing, or when the
        // list is empty.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0 || adapter.getData().get(position) == null) {
            return;
        }
        LiveRecordDTOBean item = (LiveRecordDTOBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_delete:
                if (!TextUtils.isEmpty(item.recordId)) {
                    // The right button confirms the delete and the left one only closes the
                    // dialog.
                    TipDialog2 dialog = new TipDialog2(getActivity(), "确定删除该直播记录吗?");
                    dialog.setListener(new TipDialog2.TipDialogListener() {
                        @Override
                        public void clickLeft() {
                            dialog.dismiss();
                        }
                        @Override
                        public void clickRight() {
                            dialog.dismiss();
                            deleteLiveRecord(item.recordId, position);
                        }

                    });
                    dialog.show();
                } else {
                    toast("直播记录id为空");
                }
                break;
            case R.id.result_data:
                if (!TextUtils.isEmpty(item.recordId)) {
                    // Opens LiveRecordDataFragment inside SingleFragmentActivity. The record id
                    // goes under "liveRecordId", the key its ARouter injector reads into
                    // mLiveRecordId.
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/dcw/live/LiveRecordDataFragment")
                            .withString("liveRecordId",item.recordId)
                            .navigation();
                } else {
                    toast("直播记录id为空");
                }
                break;
        }
    }

    private void deleteLiveRecord(String recordId, int position) {
        RxHelper.toSubscribe(LiveLoader.getInstance().deleteRecords(recordId), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object result) {
                // The row is found again by recordId when the response arrives, because earlier
                // deletions may have shifted rows since the tap.
                deleteLiveRecordSuccess(indexOfRecord(recordId));
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The error message "detail is null" is handled like success, and the row is removed.
                if (message.equals("detail is null")) {
                    deleteLiveRecordSuccess(indexOfRecord(recordId));
                } else {
                    // Any other error goes to the default handling, and the row stays in the list.
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    /**
     * position is the current index of the deleted record, or -1 when it is no longer listed.
     */
    private void deleteLiveRecordSuccess(int position) {
        toast("刪除成功!");
        // An index of -1, or one past the end, only shows the toast, and the list is left
        // unchanged.
        if (mLiveResultAdapter != null && mLiveResultAdapter.getData() != null
                && position >= 0 && position < mLiveResultAdapter.getData().size() && mLiveResultAdapter.getData().get(position) != null) {
            // The adapter is told about the removal at this index, and then the item is taken out
            // of its data list.
            mLiveResultAdapter.notifyItemRemoved(position);
            mLiveResultAdapter.getData().remove(position);
        }
    }

    private int indexOfRecord(String recordId) {
        // Returns the index of the first row whose recordId equals the given id. For example, "b"
        // in rows a, b, c gives 1; a null id, no adapter data or no match gives -1.
        if (recordId == null || mLiveResultAdapter == null || mLiveResultAdapter.getData() == null) {
            return -1;
        }
        for (int i = 0; i < mLiveResultAdapter.getData().size(); i++) {
            Object bean = mLiveResultAdapter.getData().get(i);
            if (bean instanceof LiveRecordDTOBean && recordId.equals(((LiveRecordDTOBean) bean).recordId)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Deletes in this fragment run from the delete button through onItemChildClick, and both
     * listener callbacks do nothing.
     */
    @Override
    public void onDelete(LiveRecordDTOBean liveRecordDTOBean) {

    }

    @Override
    public void onDelete(int position) {

    }
}
