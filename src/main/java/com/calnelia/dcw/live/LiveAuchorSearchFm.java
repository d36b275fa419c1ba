/*
 * Anchor search screen: the user types a name and taps search, and results load page by page into
 * a list inside a pull-to-refresh layout. A search tap resets pageNum to 1 and calls getData,
 * which sends the query text with pageNum and numPerPage to LiveLoader. The subscriber hands
 * success to setData and failures to handleEmpty or handleNetError. pageNum is shared state:
 * onLoadMore raises it before the request, and a failed or empty later page lowers it again. On
 * page 1, the list's adapter is swapped between the results adapter, the empty adapter and the
 * network-error adapter.
 */
package com.calnelia.dcw.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.live.LiveAuchorSearchBean;
import com.calnelia.dcw.live.adapter.LiveAuchorSearchAdapter;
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

/**
 * Registered under this ARouter path, so other screens can open it by its path string.
 */
@Route(path = "/dcw/live/LiveAuchorSearchFm")
public class LiveAuchorSearchFm extends BaseNoLazyFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.search_back)
    ImageView mSearchBack;
    @BindView(R.id.query)
    EditText mQuery;
    @BindView(R.id.search_clear)
    ImageButton mSearchClear;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    private LiveAuchorSearchAdapter mLiveAuchorSearchAdapter;

    /**
     * 1-based page sent to the server. Page 1 replaces the list, and higher pages append to it.
     */
    private int pageNum = 1;
    /**
     * Page size for each request. A reply with at least this many rows is taken as a sign that
     * another page may exist.
     */
    private int numPerPage = 10;
    private String userName = "";
    //空布局
    private EmptyDataAdapter mEmptyDataAdapter;
    //错误布局
    private CrowdErrorAdapter mCrowdErrorAdapter;

    public LiveAuchorSearchFm() {

    }

    @Override
    protected boolean isToolBarEnabled() {
        // The base toolbar is turned off; the search bar in this layout carries the back button
        // instead.
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_auchor_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView is sized to the status bar and painted in the theme color, so the search bar
        // sits below the status bar.
        mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.app_theme_color).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mQuery.setHint("输入要搜索的主播");
    }

    @Override
    protected void initData() {
        super.initData();
        initview();
    }

    private void initview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLiveAuchorSearchAdapter = new LiveAuchorSearchAdapter(getContext());
        mRecyclerView.setAdapter(mLiveAuchorSearchAdapter);
        // Adds 2 dp, converted to pixels for this screen's density, as the last of the four
        // spacing arguments.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SysUtils.dip2px(getContext(), 2.0F)));
        // The fragment itself handles pull-down refresh and pull-up load-more.
        mSmartRefresh.setOnRefreshListener((OnRefreshListener) this);
        mSmartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);

        // Both placeholder adapters are built once here. handleEmpty and handleNetError swap them
        // into the list when page 1 fails.
        mCrowdErrorAdapter = new CrowdErrorAdapter(getActivity(), new SingleLayoutHelper());
        mEmptyDataAdapter = new EmptyDataAdapter(getActivity(), new SingleLayoutHelper());
        mEmptyDataAdapter.setEmptyContent("暂无相关主播", "", R.drawable.live_quesheng);
        // Tapping refresh in the empty view reruns the query at the current pageNum and shows the
        // loading dialog.
        mEmptyDataAdapter.setRefreshListener(new EmptyDataAdapter.RefreshListener() {
            @Override
            public void onRefreshClick() {
                getData(true);
            }
        });
    }


    @OnClick({R.id.search_back, R.id.search, R.id.search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                getActivity().finish();
                break;
            case R.id.search_clear:
                mQuery.setText("");
                break;
            case R.id.search:
                hideKeyboard();
                // An empty query only shows a prompt. No request is sent and pageNum stays
                // unchanged.
                if (TextUtils.isEmpty(mQuery.getText().toString())) {
                    toast("请输入搜索内容");
                } else {
                    pageNum = 1;
                    // Load-more stays off until setData sees a full first page, so a pull-up
                    // cannot ask for page 2 of the new query before page 1 arrives.
                    setEnableLoadMore(false);
                    getData(true);
                }
                break;
        }
    }

    public void hideKeyboard() {
        //关闭软键盘 隐藏输入法
        View v = getActivity().getCurrentFocus();
        // Hides the soft keyboard using the window token of whichever view in the activity
        // currently has focus.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void getData(boolean showDialog) {
        // The query text is read at request time, so a refresh or load-more uses whatever is in
        // the box at that moment, not the text of the last search. showDialog is true for new
        // searches and refreshes and false for load-more.
        RxHelper.toSubscribe(LiveLoader.getInstance().searchAnchors(mQuery.getText().toString(), pageNum, numPerPage), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                setData(o);
            }

            @Override
            protected void _onErrorNew(String msg) {
                // Each failure path first finishes the load-more animation and then shows the
                // empty view; only onNetError shows the network-error view instead.
                super._onErrorNew(msg);

                completeLoader();
                handleEmpty();
            }

            @Override
            protected void onNetError(String msg) {
                super.onNetError(msg);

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
        }, showDialog);
    }

    /**
     * Example with numPerPage 10: page 1 returns 10 rows, so the list is set and load-more is
     * enabled. Page 2 returns 4 rows, which are appended while load-more stays as it was. Page 3
     * returns 0 rows, so pageNum goes back to 2 and load-more is disabled.
     */
    private void setData(Object obj) {
        completeLoader();
        // A reply that is not a LiveAuchorSearchBean is treated like an empty one.
        if (obj != null && obj instanceof LiveAuchorSearchBean) {
            LiveAuchorSearchBean mLiveAuchorSearchBean = (LiveAuchorSearchBean) obj;
            if (pageNum == 1) {
                if (mLiveAuchorSearchBean.recordList != null && mLiveAuchorSearchBean.recordList.size() > 0) {
                    mLiveAuchorSearchAdapter.setNewData(mLiveAuchorSearchBean.recordList);
                    // The adapter is set again because handleEmpty or handleNetError may have
                    // swapped a placeholder in during an earlier failed search.
                    mRecyclerView.setAdapter(mLiveAuchorSearchAdapter);
                    // A full page of 10 rows means more may follow. A shorter first page leaves
                    // load-more off, because onRefresh and a new search turn it off.
                    if (mLiveAuchorSearchBean.recordList.size() >= numPerPage) {
                        setEnableLoadMore(true);
                    }
                } else {
                    handleEmpty();
                }

            } else {
                if (mLiveAuchorSearchBean.recordList != null && mLiveAuchorSearchBean.recordList.size() > 0) {
                    if (mLiveAuchorSearchBean.recordList.size() >= numPerPage) {
                        setEnableLoadMore(true);
                    }
                    mLiveAuchorSearchAdapter.addData(mLiveAuchorSearchBean.recordList);
                } else {
                    // The page came back empty, so the increment from onLoadMore is undone and
                    // load-more turns off.
                    pageNum--;
                    setEnableLoadMore(false);
                }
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

    //完成加载
    private void completeLoader() {
        // Only the load-more animation is finished here; onRefresh ends the refresh animation
        // itself on a 500 ms timer.
        mSmartRefresh.finishLoadMore();
    }

    //是否可以上拉加载更多
    private void setEnableLoadMore(boolean enabled) {
        mSmartRefresh.setEnableLoadMore(enabled);
    }

    //请求失败或者没有数据时显示为空
    private void handleEmpty() {
        // On page 1, the placeholder replaces the whole list. On a later page, the rows already
        // shown stay and pageNum is stepped back, so the next load-more asks for the same page
        // again.
        if (pageNum == 1) {
            mRecyclerView.removeAllViews();
            mRecyclerView.setAdapter(mEmptyDataAdapter);
        }
        if (pageNum > 1) {
            pageNum--;
        }
    }

    //网络错误
    private void handleNetError() {
        // Same rule as handleEmpty, with the network-error view as the placeholder.
        if (pageNum == 1) {
            mRecyclerView.removeAllViews();
            mRecyclerView.setAdapter(mCrowdErrorAdapter);
        }
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request. setData, handleEmpty or handleNetError step it back if the
        // page fails or comes back empty.
        pageNum++;
        getData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        getData(true);
        // The refresh header closes after 500 ms, whenever the reply arrives. Load-more is then
        // turned off, and setData re-enables it if page 1 is full.
        mSmartRefresh.finishRefresh(500);
        setEnableLoadMore(false);
    }
}
