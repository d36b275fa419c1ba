/*
 * Shows the system message list with upward paging: pages are requested from AccountLoader and
 * each record is inserted at the top. Reaching the top triggers the up-fetch listener, which loads
 * the next page. page and pageSize are shared by the up-fetch, refresh and mark-all paths, and a
 * failed later page rolls page back so the same page is requested again. When the mark-all request
 * ends in an error whose message is "detail is null", the list is emptied and reloaded from page
 * 1.
 */
package com.calnelia.dcw.view.me.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.message.SystemMsg;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 系统消息
 */
@Route(path = "/message/SystemMsgFragment")
public class SystemMsgFragment extends BaseNoLazyFragment {

    /**
     * Created in initList; loadMessages and markAllRead both use it.
     */
    private SystemMsgAdapter adapter;

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private Loading loading;

    private AccountLoader repository;

    /**
     * page starts at 1; pageSize 4 is also the threshold that detects the last page.
     */
    private int page = 1, pageSize = 4;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_system_msg;
    }

    @Override
    protected void initView() {
        super.initView();
        // The repository and the list are set up here because loadMessages needs both.
        repository = new AccountLoader();
        initList();
    }

    @Override
    protected void initData() {
        super.initData();
        loadMessages();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.dc_system_msg);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText("一键已读");
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAllRead();
            }
        });

    }

    private void markAllRead() {
        RxHelper.toSubscribe(repository.clearAllMessages(),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                    }

                    @Override
                    protected void _onError(String message, String errorCode, boolean isShow) {
                        // This error message is handled as the outcome of a completed clear: the
                        // bus is notified, the list is emptied and paging is reset before page 1
                        // is loaded again.
                        if (message.equals("detail is null")) {
                            EventBus2.post(new EventMessages.MsgClearedEvent());
                            if (adapter != null) {
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                            }
                            // Up fetch is turned back on because the last-page check may have
                            // turned it off.
                            page = 1;
                            pageSize = 4;
                            adapter.setUpFetchEnable(true);
                            loadMessages();
                        } else {
                            super._onError(message, errorCode, isShow);
                        }
                    }

                    // A plain success does nothing; the list is reset only in the error path
                    // above.
                    @Override
                    protected void _onNext(Object value) {
                    }
                }, true);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }


    public void initList() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SystemMsgAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        // When the list is scrolled near the top, the next page is requested.
        adapter.setUpFetchEnable(true);
        adapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                page++;
                loadMessages();
            }
        });
        // The Loading view is the adapter's empty view, so its states show only while the list has
        // no rows.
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
                // A retry from the empty view starts again at page 1.
                page = 1;
                loadMessages();
                loading.showLoading();
            }
        });
        loading.showLoading();
        adapter.setEmptyView(loading);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadMessages() {
        // Marks a fetch as in progress. The flag is cleared in _onNext or when the request fails.
        final int requestedPage = page;
        adapter.setUpFetching(true);
        RxHelper.toSubscribe(repository.getSystemMsgs(page, pageSize),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object value) {
                        adapter.setUpFetching(false);
                        SystemMsg appMessages = (SystemMsg) value;
                        // addData(0, item) puts each record at the top, so a page [A, B, C] is
                        // shown as C, B, A above the earlier rows.
                        for (SystemMsg.RecordListBean item : appMessages.recordList) {
                            adapter.addData(0, item);
                        }
                        if (page == 1) {
                            if (appMessages.recordList.size() == 0) {
                                loading.showNoData(R.drawable.error_nothing, "暂无消息");
                            }
                            // On the first page, an empty result shows the no-data state, and the
                            // up-fetch start position is set to the page's size.
                            adapter.setStartUpFetchPosition(appMessages.recordList.size());
                        }
                        // A short page is the last one: with pageSize 4, receiving 3 records turns
                        // up fetch off.
                        if (appMessages.recordList.size() < pageSize) {
                            adapter.setUpFetchEnable(false);
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // Only a first-page failure shows the fail state; later failures keep the
                        // rows already shown.
                        if (requestedPage == 1) {
                            loading.showDefaultFail();
                        }
                        onLoadFailed(requestedPage);
                    }

                    // Both error overloads end the same way, so either path releases the fetch
                    // flag.
                    @Override
                    protected void _onError(String message, String errorCode, boolean isShow) {
                        super._onError(message, errorCode, isShow);
                        if (requestedPage == 1) {
                            loading.showDefaultFail();
                        }
                        onLoadFailed(requestedPage);
                    }
                }, false);
    }

    /**
     * Ends the fetch and undoes the page step for a failed later page. Example: page 3 fails while
     * page is still 3, so page becomes 2 and the next up fetch asks for 3 again; if a refresh has
     * set page to 1 meanwhile, page is left alone.
     */
    private void onLoadFailed(int requestedPage) {
        adapter.setUpFetching(false);
        if (requestedPage > 1 && page == requestedPage) {
            page--;
        }
    }

}
