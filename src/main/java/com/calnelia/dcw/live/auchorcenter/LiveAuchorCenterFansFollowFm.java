/*
 * Shows the list of anchors the user follows, loaded from LiveLoader ten per page, with
 * pull-to-refresh, load more on scroll, and cancelling a follow through a confirm dialog. initView
 * wires the refresh listener, the Loading empty view and the adapter. initData then asks for page
 * 1. getAttentionAnchorList serves all three triggers (refresh, retry from the empty view, load
 * more), and pageNum is the state they share. Its callbacks use the adapter and mLoadingView, so
 * initView must run before any response arrives. A tap on a row's follow button opens the dialog,
 * and confirming sends CANCEL through VideoMusicLoader and removes that row.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.live.AttentionAnchorListInfo;
import com.calnelia.dcw.live.adapter.LiveAuchorCenterFansFollowAdapter;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * LiveAuchorCenterFansMainFm opens this screen by passing this route as FRAGMENT_NAME to
 * /core/SingleFragmentActivity.
 */
@Route(path = "/dcw/live/LiveAuchorCenterFansFollowFm")
public class LiveAuchorCenterFansFollowFm extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Action strings for updateAttention. Only CANCEL is sent from this screen.
     */
    public static final String ATTENTION = "attention";
    public static final String CANCEL = "cancel";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Created once in initRecyclerview. Each response callback writes to it.
     */
    LiveAuchorCenterFansFollowAdapter mLiveAuchorCenterFansFollowAdapter;
    /**
     * Taken lazily from the LiveLoader singleton on the first request.
     */
    LiveLoader mLiveLoader;
    /**
     * Created lazily on the first cancel request.
     */
    VideoMusicLoader mNewMainLoader;
    /**
     * Serves as the adapter's empty view. It switches between loading, success and no-data states.
     */
    Loading mLoadingView;
    /**
     * 1-based page of the latest request. Refresh and initData reset it to 1, load more increments
     * it, and a failed later page rolls it back.
     */
    int pageNum = 1;
    /**
     * Page size. A response with fewer rows than this ends load more.
     */
    int numPerPage = 10;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        mToolbarTitle.setText("关注");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar text keeps the icons readable over the white toolbar, and titleBar keeps
        // the toolbar below the status bar.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                pageNum = 1;
                getAttentionAnchorList();
            }
        });
        // Paging is handled by the adapter's load-more listener, not by SmartRefreshLayout.
        mSmartRefresh.setEnableLoadMore(false);
        mLoadingView = new Loading(getContext());
        mLoadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // A retry from the empty view is skipped while pull-to-refresh is running, so two
                // page-1 requests are not in flight at once.
                if (mSmartRefresh.getState() != RefreshState.Refreshing) {
                    pageNum = 1;
                    getAttentionAnchorList();
                    // The response later calls showSuccess or showNoData.
                    mLoadingView.showLoading();
                }
            }

            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        initRecyclerview();
    }

    @Override
    protected void initData() {
        super.initData();
        // First load when the screen opens.
        pageNum = 1;
        getAttentionAnchorList();
    }

    /**
     * The response is handled using pageNum as it stood when the request was sent, not when the
     * response arrives.
     */
    private void getAttentionAnchorList() {
        if (mLiveLoader == null)
            mLiveLoader = LiveLoader.getInstance();
        // Example: load more sends page 3, then a refresh resets pageNum to 1 before page 3 fails.
        // pageNum no longer equals requestPage, so it is not decremented.
        final int requestPage = pageNum;
        RxHelper.toSubscribe(mLiveLoader.getAttentionAnchors(pageNum, numPerPage), new LoadingSubscriber(mActivity) {
            @Override
            public void onError(Throwable e) {
                // Stops the refresh spinner and switches the adapter footer to its load-failed
                // state.
                mSmartRefresh.finishRefresh();
                mLiveAuchorCenterFansFollowAdapter.loadMoreFail();
                // Example: page 2 fails, so pageNum goes back to 1 and the next load more asks for
                // page 2 again. Page 1 is never rolled back, so pageNum stays at least 1.
                if (requestPage > 1 && pageNum == requestPage) {
                    pageNum--;
                }
                super.onError(e);
            }

            @Override
            protected void _onNext(Object result) {
                // A null result, or one of another type, is dropped and no view state is changed.
                if (result == null) return;
                if (result instanceof AttentionAnchorListInfo) {
                    // Spinners and loading state are settled before the data is applied.
                    mLiveAuchorCenterFansFollowAdapter.loadMoreComplete();
                    mSmartRefresh.finishRefresh();
                    mLoadingView.showSuccess();
                    AttentionAnchorListInfo info = (AttentionAnchorListInfo) result;
                    // The first page replaces the data. An empty first page clears the list and
                    // switches the empty view to the no-data state.
                    if (requestPage == 1) {
                        if (info.recordList == null || info.recordList.size() == 0) {
                            mLiveAuchorCenterFansFollowAdapter.setNewData(null);
                            mLoadingView.showNoData(R.mipmap.ic_nofocuslist,"您还没有关注任何主播哦~");
                        } else {
                            mLiveAuchorCenterFansFollowAdapter.setNewData(info.recordList);
                        }
                    } else if (info.recordList != null && info.recordList.size() > 0) {
                        mLiveAuchorCenterFansFollowAdapter.addData(info.recordList);
                    }
                    // Example: a page of 7 rows ends load more. A full page of 10 leaves it open,
                    // so the next request may come back with 0 rows, which then ends it.
                    if (info.recordList != null && info.recordList.size() < numPerPage) {
                        mLiveAuchorCenterFansFollowAdapter.loadMoreEnd();
                    }
                }

            }

        }, false);
    }

    /**
     * The adapter is created only if it is missing, so its data survives a repeated call.
     */
    private void initRecyclerview() {
        if (mLiveAuchorCenterFansFollowAdapter == null) {
            mLiveAuchorCenterFansFollowAdapter = new LiveAuchorCenterFansFollowAdapter(getActivity());
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 20dp is converted to pixels for the screen density before it is passed as item spacing.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SysUtils.dip2px(getActivity(), 20f)));
        mRecyclerView.setAdapter(mLiveAuchorCenterFansFollowAdapter);
        mLiveAuchorCenterFansFollowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request. onError rolls it back if that page fails.
                pageNum++;
                getAttentionAnchorList();
            }
        }, mRecyclerView);
        mLiveAuchorCenterFansFollowAdapter.setOnItemChildClickListener(this);
        // The Loading view shows while the adapter has no rows, including after an empty first
        // page.
        mLiveAuchorCenterFansFollowAdapter.setEmptyView(mLoadingView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns when there is no adapter data or no row at the clicked position.
        if (adapter == null || adapter.getData() == null || adapter.getData().get(position) == null)
            return;
        AttentionAnchorListInfo.RecordListEntity entity = (AttentionAnchorListInfo.RecordListEntity) adapter.getData().get(position);
        // Only the follow button reacts. Clicks on other child views are ignored.
        if (view.getId() == R.id.tv_follow) {
            //取消关注
            showCancelFocusDialog(position, entity);
        }
    }

    /**
     * Sends CANCEL for entity.userId. On success it removes the row at the position captured when
     * the button was tapped.
     */
    private void cacelFocus(int position, AttentionAnchorListInfo.RecordListEntity entity) {
        if (mNewMainLoader == null)
            mNewMainLoader = new VideoMusicLoader();
        RxHelper.toSubscribe(mNewMainLoader.updateAttention(entity.userId, CANCEL)
                , new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object userObj) {
                        toast("取消关注成功!");
                        mLiveAuchorCenterFansFollowAdapter.notifyItemRemoved(position);
                        mLiveAuchorCenterFansFollowAdapter.getData().remove(position);

                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // The error message "detail is null" is treated as a successful cancel, and
                        // the row is removed the same way. Other errors go to the default
                        // handling.
                        if (message.equals("detail is null")) {
                            toast("取消关注成功!");
                            mLiveAuchorCenterFansFollowAdapter.notifyItemRemoved(position);
                            mLiveAuchorCenterFansFollowAdapter.getData().remove(position);

                        } else {
                            super._onError(message, code, isShow);
                        }
                    }
                }, true);

    }

    /**
     * A touch outside does not close the dialog, so only its two buttons do. Only confirm sends
     * the cancel request, after the dialog is dismissed.
     */
    public void showCancelFocusDialog(int position, AttentionAnchorListInfo.RecordListEntity entity) {
        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(mActivity);
        dialogHelper.show("确定要取消关注吗？", null, "确认", "取消");
        dialogHelper.setCancelableOnTouchOutside(false);
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialogHelper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialogHelper.dismiss();
                cacelFocus(position, entity);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        // This layout must contain recycler_view and smart_refresh, which the view binding
        // requires.
        return R.layout.fm_live_auchor_fans_follow;
    }
}
