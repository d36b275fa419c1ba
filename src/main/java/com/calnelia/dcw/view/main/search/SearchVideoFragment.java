/*
 * Shows a two-column grid of short-video search results and pages through them. initView first
 * injects the searchVideo route argument, then wires up the search bar, the grid and the refresh
 * layout. A search starts from the keyboard's search action or the search button; it resets paging
 * to page 1 and stores the query as keyword. loadData sends pageNum, pageSize, videoType and
 * keyword to MainLoader, and its callback replaces or extends videoList and hands it to the
 * adapter. Paging runs through the adapter's load-more callback, which raises pageNum; a failed
 * later page lowers it again.
 */
package com.calnelia.dcw.view.main.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/main/search/SearchVideoFragment")
public class SearchVideoFragment extends BaseNoLazyFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * ARouter.inject in initView fills this from the fragment arguments, and search does nothing
     * while it is empty.
     */
    @Autowired(name = "searchVideo")
    public String searchVideo;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.search_back)
    ImageView mBack;
    @BindView(R.id.query)
    EditText mQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.content)
    LinearLayout content;
    private SearchVideoAdapter adapter;
    /**
     * Holds the query text captured when a search starts. It is reused for every later page and
     * passed on to the player screen.
     */
    private String keyword;

    /**
     * Page being requested, starting at 1. search and onRefresh reset it, onLoadMoreRequested
     * raises it, and a failed page above 1 lowers it again.
     */
    private int pageNum = 1;
    /**
     * Sent to the server as the page size, and also used to decide that no more pages exist.
     */
    private int pageSize = 10;
    private String videoType = "SHORTVIDEO";

    /**
     * Results shown so far. After page 1 loads it refers to the list the server returned, and
     * later pages are appended to that list.
     */
    private List<ShortVideoDTOEntity> videoList = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.fm_search_video;
    }


    @Override
    protected void initView() {
        super.initView();
        // This has to run before any search, since search checks searchVideo.
        ARouter.getInstance().inject(this);
        initListeners();
        initRecyclerView();
        initRefresh();

    }

    @Override
    protected void initData() {
        super.initData();

    }


    private MainLoader searchApi;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView stands in for the status bar area and is painted in the app theme colour.
        mImmersionBar.statusBarView(topView)
                .statusBarColor(R.color.app_theme_color)
                .init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    private void initListeners() {


        mQuery.setHint("请输入搜索内容");
        mQuery.setOnEditorActionListener(this::onSearchAction);
        searchClear.setOnClickListener(this::onClearClick);
        mSearch.setOnClickListener(this::onSearchClick);
        mBack.setOnClickListener(this::onBackClick);
    }

    /**
     * Consumes only the keyboard's search action; returning false for any other action leaves it
     * to the default handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            search();
            return true;
        }

        return false;
    }

    private void onClearClick(View v) {
        hideKeyboard();
        // Only the text is cleared; the current results and keyword stay as they are.
        mQuery.setText(null);
    }

    private void onSearchClick(View v) {
        hideKeyboard();
        search();
    }

    private void onBackClick(View v) {
        hideKeyboard();
        onBackPressed();
    }


    private void initRecyclerView() {
        if (adapter == null) {
            // The adapter is created only once, so a repeated initView keeps the same adapter and
            // its data.
            adapter = new SearchVideoAdapter(this, keyword);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));

        // The 5dp gap is converted to pixels for the device density and used for both directions.
        int spacing = SysUtils.dip2px(mActivity, 5f);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacing, spacing));
        mRecyclerView.setAdapter(adapter);
        // The adapter, not the refresh layout, drives paging by calling onLoadMoreRequested when
        // the end of the list is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole current result list, the tapped index, the keyword and the
                // current page number to the player, so it can carry on with the same search.
                // greenChannel makes ARouter skip its interceptors for this navigation.
                List<ShortVideoDTOEntity> videos = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) videos);
                bundle.putInt("position", position);
                ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                        .withSerializable("list", (Serializable) videos)
                        .withInt("position", position)
                        .withString("content", keyword)
                        .withString("type", "视频搜索")
                        .withInt("pageNum", pageNum)
                        .greenChannel()
                        .navigation();

            }
        });

    }


    private void initRefresh() {
        // Both gestures of the refresh layout are turned off, so pulling never reaches onRefresh,
        // and load-more comes from the adapter instead.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
    }


    public void hideKeyboard() {
        View localView = mActivity.getCurrentFocus();
        // Nothing to hide when no view has focus
        if (localView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }


    public void search() {
        // An empty query shows the same prompt text as the hint and leaves the current results in
        // place.
        if (TextUtils.isEmpty(mQuery.getText().toString())) {
            toast("请输入搜索内容");
            return;
        }

        // Without the route argument the search is dropped silently, with no message.
        if (TextUtils.isEmpty(searchVideo)) return;

        // Old results are cleared before the new request, so they are not on screen while it
        // loads.
        if (videoList != null && adapter != null) {
            videoList.clear();
            adapter.notifyDataSetChanged();
        }

        pageNum = 1;
        keyword = mQuery.getText().toString();
        loadData();

    }


    public void loadData() {

        if (searchApi == null) {
            searchApi = new MainLoader();
        }
        // The last argument to toSubscribe is true only for the first page.
        RxHelper.toSubscribe(searchApi.searchVideos(pageNum, pageSize, videoType, keyword), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                List<ShortVideoDTOEntity> list = (List<ShortVideoDTOEntity>) o;
                // The adapter's loading state ends first, so even a null response stops the
                // load-more indicator.
                adapter.loadMoreComplete();
                if (list == null) return;
                // Page 1 replaces the list and later pages append to it. For example, page 2 with
                // 10 items turns 10 results into 20.
                if (pageNum == 1) {
                    videoList = list;
                } else {
                    videoList.addAll(list);
                }
                adapter.setNewData(videoList);
                // A page shorter than pageSize means the server has nothing more; 7 items on page
                // 2 ends loading.
                if (list.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                // Stepping pageNum back makes the next load-more ask for the failed page again. A
                // failed first page stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
                if (smartRefresh != null)
                    smartRefresh.finishRefresh();
            }

        }, pageNum == 1);

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (smartRefresh != null) {
            // The refresh indicator closes after a one-second delay whatever the request does.
            // Page 1 then replaces the list in _onNext.
            smartRefresh.finishRefresh(1000);
            pageNum = 1;
            loadData();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // A short page means there is no more data. With pageSize 10, 23 items gives 23 % 10 = 3
        // and loading ends, while 20 items requests page 3. A short or empty response page ends
        // loading in _onNext.
        if (videoList == null || videoList.size() % pageSize != 0) {
            adapter.loadMoreEnd();
            return;
        }
        // pageNum is raised before the request so loadData sends the next page; _onError undoes
        // this on failure.
        ++pageNum;
        loadData();

    }


}
