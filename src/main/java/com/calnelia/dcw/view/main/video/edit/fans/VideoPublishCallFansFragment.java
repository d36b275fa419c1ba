/*
 * Screen that searches fans by keyword and returns the chosen one to the calling activity.
 * initView wires the presenter, the list, the loading view and the search box. initData makes the
 * first request while keyword is still null, and each IME search resets to page 1 and requests
 * again. showFans and showError branch on page: page 1 replaces the list and drives the empty
 * view, and later pages append or update the load-more footer. Tapping a row puts that item into
 * the result Intent under "fans" and finishes the activity.
 */
package com.calnelia.dcw.view.main.video.edit.fans;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.main.CallFansBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/video/edit/VideoCallFansFragment")
public class VideoPublishCallFansFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, CallFansContract.CallFansView {


    /**
     * One-based page of the latest request; showError steps it back when a later page fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private PublishCallFansAdapter adapter;
    /**
     * Last response; onLoadMoreRequested reads its total.
     */
    private CallFansBean fansBean;
    /**
     * The adapter's backing list. On page 1, showFans replaces it with the response list, and
     * later pages are appended to it.
     */
    private List<CallFansBean.CallFansItemBean> fansList = new ArrayList<>();

    private CallFansContract.Presenter presenter;

    @BindView(R.id.refresh_view)
    ImageView mRefreshView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.et_input)
    EditText etInput;

    private Loading loadingView;
    private String keyword;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar( mToolbar ).statusBarDarkFont( true, 0.2f ).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText( "呼唤好友" );
        mToolbar.setNavigationIcon( R.drawable.ic_back_white );

        mToolbar.setBackgroundColor( getResources().getColor( R.color.color_212039 ) );
        mToolbarTitle.setTextColor( getResources().getColor( R.color.white_color ) );

        mToolbar.setNavigationOnClickListener( this::onBackClick );


    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    protected void initView() {
        super.initView();
        // initLoading calls adapter.setEmptyView, so it must run after initRecycler creates the
        // adapter. initData needs the presenter from initPresenter.
        initRefresh();
        initPresenter();
        initRecycler();
        initLoading();
        initSearch();
    }


    private void initRefresh() {
        GlideHelper.getInstance().loadImage( this, R.mipmap.bg_pull_refresh, mRefreshView );
        // Both refresh and load-more on this layout are off; paging goes through the adapter's
        // load-more listener instead.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
    }


    private void initPresenter() {
        if (presenter == null) {
            presenter = new CallFansPresenter( this );
        }
    }


    private void initRecycler() {
        if (adapter == null) {
            adapter = new PublishCallFansAdapter();
        }

        int spaceDecoration = SysUtils.dip2px( getActivity(), 5 );
        recyclerView.addItemDecoration( new SpaceItemDecoration( spaceDecoration, spaceDecoration ) );

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( getActivity() );
        recyclerView.setLayoutManager( linearLayoutManager );
        adapter.bindToRecyclerView( recyclerView );
        adapter.setOnLoadMoreListener( this, recyclerView );
        adapter.setOnItemClickListener( this );
    }

    private void initLoading() {
        loadingView = new Loading( getActivity() );
        loadingView.setOnLoadingListener( new LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {
            }
        } );
        // Because the loading view is the adapter's empty view, it shows whenever the list is
        // empty. It starts with the spinner, then switches to the no-data or failure state set by
        // showFans and showError.
        adapter.setEmptyView( loadingView );
        loadingView.showLoading();
    }

    private void initSearch() {

        etInput.setOnEditorActionListener( this::onSearchAction );
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {

        // Returning false for other actions leaves them unconsumed. An empty box also returns
        // false after a toast asking for a friend to @, keeping the previous keyword and rows.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            if (TextUtils.isEmpty( etInput.getText().toString() )) {
                ToastUtils.showNormalShort( getActivity(), "请输入要@的好友" );
                return false;
            }
            keyword = etInput.getText().toString();

            //关闭软键盘
            KeyboardUtils.closeInputMethod( getActivity() );

            searchFans();

            return true;

        }

        return false;
    }


    private void searchFans() {

        //重置搜索结果
        page = 1;
        // page must be 1 so that showFans treats the response as a fresh list. Clearing and
        // notifying removes the old rows before the request returns.
        fansList.clear();
        adapter.notifyDataSetChanged();

        presenter.loadFans( keyword, page, pageSize );
    }

    @Override
    protected void initData() {
        super.initData();
        // keyword is still null here, so the first request passes a null keyword.
        presenter.loadFans( keyword, page, pageSize );
    }


    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only if a response exists, the list holds whole pages and total
        // exceeds the loaded count. With pageSize 10, 20 loaded out of a total of 25 requests page
        // 3. Then 25 loaded fails the multiple-of-10 check and paging ends.
        if (fansBean != null && fansList.size() != 0 && (fansList.size() % pageSize == 0) && fansBean.total > fansList.size()) {
            page++;
            presenter.loadFans( keyword, page, pageSize );
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CallFansBean.CallFansItemBean fansBean = this.adapter.getData().get( position );

        Intent intent = new Intent();
        // putExtra only accepts a bean like this if it is Serializable or Parcelable.
        intent.putExtra( "fans", fansBean );
        mActivity.setResult( Activity.RESULT_OK, intent );
        mActivity.finish();

    }

    @Override
    public void showFans(CallFansBean fansBean) {

        this.fansBean = fansBean;
        // The list is emptied and handed to the adapter first, so an empty page-1 response leaves
        // no stale rows behind the no-data view.
        if (page == 1) {
            if (fansList != null) {
                fansList.clear();
                adapter.setNewData( fansList );
            }
            if (fansBean == null || fansBean.list == null || fansBean.list.size() == 0) {
                loadingView.showNoData( R.drawable.error_nothing, "暂无记录" );
                adapter.loadMoreFail();
                return;
            }

            // The response list itself becomes fansList, so later pages are appended to it.
            fansList = fansBean.list;
            adapter.setNewData( fansList );
        } else {
            // A later page without a list ends paging; otherwise its items are appended and the
            // whole list is set again.
            if (fansBean == null || fansBean.list == null) {
                adapter.loadMoreEnd();
                return;
            }
            fansList.addAll( fansBean.list );
            adapter.setNewData( fansList );

        }

    }

    @Override
    public void showError() {
        // Only a failed first page shows the error view. Failures on later pages step the page
        // back and mark the footer failed so it can be retried.
        if (page == 1) {
            loadingView.showDefaultFail();
            adapter.loadMoreFail();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_video_call_fans;
    }
}
