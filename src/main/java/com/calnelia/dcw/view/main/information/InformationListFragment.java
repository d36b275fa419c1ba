/*
 * Shows a paged list of "FILE" entries fetched through VideoMusicLoader, and opens a web detail
 * page when one is tapped. initView wires up the refresh layout, the loading view and the adapter,
 * and initData then requests page 1. Later pages come from the adapter's load-more callback, which
 * advances page and calls loadList again. The page field is shared by these callbacks: loadList
 * requests it, showPage reads it to choose between replacing and appending, and the error handlers
 * roll it back. The Loading view is the adapter's empty view and shows the loading, no-data and
 * failure states.
 */
package com.calnelia.dcw.view.main.information;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.main.InformationBean;
import com.calnelia.dcw.bean.main.WebStringBean;
import com.calnelia.dcw.bean.video.FoodPrefectureBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/information/InformationPrefectureFragment")
public class InformationListFragment extends BaseNoLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    InformationAdapter adapter;
    VideoMusicLoader repository;
    /**
     * Next page to request, counting from 1; it is reset to 1 for a fresh load.
     */
    private int page = 1;
    /**
     * Page size sent with each request; a response shorter than this ends paging.
     */
    private int pageSize = 10;
    private Loading loadingView;

    String pageTitle;

    /**
     * Type filter sent with every list request.
     */
    String videoType = "FILE";

    @Override
    protected void initView() {
        super.initView();
        repository = new VideoMusicLoader();

        // Pull-to-refresh and the layout's own load-more are switched off. Paging runs through the
        // adapter's load-more listener below.
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                loadList();
            }
        });
        mSmartRefresh.setEnableLoadMore(false);

        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onRefresh() {
                // A retry from the loading view restarts at page 1. It is ignored while a pull
                // refresh is running, so two page-1 requests don't overlap.
                if (mSmartRefresh.getState() != RefreshState.Refreshing) {
                    page = 1;
                    loadList();
                    loadingView.showLoading();
                }
            }
        });

        // The adapter is created once per fragment instance, so it keeps its rows if initView runs
        // again.
        if (adapter==null) {
            adapter = new InformationAdapter(R.layout.item_infomation_prefecture, mActivity);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
            mRecyclerView.setAdapter(adapter);
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request; if the request fails, loadList's error
                // handler steps it back.
                page++;
                loadList();

            }
        },mRecyclerView);

        loadingView.showLoading();
        // The loading view is shown while the adapter has no rows.
        adapter.setEmptyView(loadingView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDetail(position);
            }
        });

    }

    private void openDetail(int position) {
        // The entry is looked up by the tapped position in the adapter's current data.
        final ShortVideoDTOEntity entity = (ShortVideoDTOEntity) adapter.getData().get(position);
        if (entity==null || StringUtils.isEmpty(entity.id)){
            return;
        }
        // Fetches the full entry by id before opening it, because the HTML body comes from this
        // call and not from the list item.
        RxHelper.toSubscribe(repository.loadInformation(entity.id), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                InformationBean bean = (InformationBean) o;
                // Nothing opens when the response is null or has no description text.
                if (bean!=null && !StringUtils.isEmpty(bean.descriptionStr)){
                    WebStringBean webStringBean = new WebStringBean();
                    webStringBean.browse = bean.browse;
                    webStringBean.createTime = bean.createTime;
                    webStringBean.descriptionStr = bean.descriptionStr;
                    webStringBean.id = bean.id;
                    webStringBean.title = bean.title;
                    webStringBean.userName = bean.userName;
                    // Opens the web page with the HTML, the id and a copy of the entry's metadata;
                    // greenChannel skips ARouter interceptors.
                    ARouter.getInstance().build("/view/web/WebStringActivity")
                            .withString("html", bean.descriptionStr).withString("id", entity.id)
                            .withSerializable("bean", webStringBean).greenChannel().navigation();
                }
            }
        }, true);

    }

    @Override
    protected void initData() {
        super.initData();

        // First load of page 1, once the view is set up.
        loadList();

    }

    private void loadList() {
        // Captures the page this request is for, so the error handlers can tell whether another
        // request has moved page since.
        final int requestedPage = page;
        RxHelper.toSubscribe(repository.loadFoodRecommendations(page, pageSize, videoType), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object response) {
                mSmartRefresh.finishRefresh();
                // A response of any other type is ignored, apart from ending the refresh.
                if (response instanceof  FoodPrefectureBean){
                    loadingView.showSuccess();
                    adapter.loadMoreComplete();
                    FoodPrefectureBean bean = (FoodPrefectureBean) response;
                    // An empty or missing list shows the no-data state instead of calling
                    // showPage.
                    if (bean.list == null || bean.list.size() <= 0) {
                        loadingView.showNoData(R.drawable.error_nothing, "无数据");
                    } else {
                        showPage(bean);
                    }
                    // A short page means there is no more data: with pageSize 10, a page of 7 ends
                    // load-more.
                    if (bean.list == null || bean.list.size() < pageSize) {
                        adapter.loadMoreEnd();
                    }
                }

            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                loadingView.showDefaultFail();
                mSmartRefresh.finishRefresh();
                // Only load-more failures are rolled back. If page 3 fails while page is still 3,
                // page drops to 2, so the next load-more asks for 3 again. If page has moved on
                // meanwhile, it is left alone. A page-1 failure only shows the failure state.
                if (requestedPage > 1) {
                    if (page == requestedPage) {
                        page--;
                    }
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                loadingView.showDefaultFail();
                mSmartRefresh.finishRefresh();
                if (requestedPage > 1) {
                    if (page == requestedPage) {
                        page--;
                    }
                    adapter.loadMoreFail();
                }
            }
        }, false);
    }

    private void showPage(FoodPrefectureBean rep) {
        adapter.loadMoreComplete();

        if (rep ==null)
            return;
        // Reads the current page field, not the page captured in loadList: page 1 replaces the
        // list and later pages append to it.
        if (page == 1) {
            adapter.setNewData(rep.list);
        } else {
            adapter.addData(rep.list);
        }
        if (rep.list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar as the title bar and sets dark status-bar text.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.information_prefecture);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The back arrow acts like the system back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_food_prefecture;
    }
}
