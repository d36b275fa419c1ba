/*
 * Lets the user pick one goods item and return it to the calling activity. initView sets up
 * refresh, the presenter, a three-column grid and a loading placeholder, then initData requests
 * page 1. showGoods replaces the list on page 1 and appends on later pages, while onLoadFailed
 * undoes a failed page increment. A cell tap selects it in the adapter. The toolbar confirm button
 * puts the selected item into the result intent as a one-element JSON list and finishes the
 * activity. The page field is shared by the request, result and failure handlers to tell a first
 * load from a next page.
 */
package com.calnelia.dcw.view.main.video.edit.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.main.PublishGoodsBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/video/edit/VideoPublishGoodsFragment")
public class VideoPublishGoodsFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        GoodsContract.View2, OnRefreshListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    //当前页
    private int page = 1;
    //加载条目数
    private int pageSize = 15;

    /**
     * Adapter empty view: shows the spinner first, then the no-data or failure state set by
     * showGoods or onLoadFailed.
     */
    private Loading loading;
    //recycler适配器
    private PublishGoodsAdapter adapter;

    private GoodsContract.Presenter presenter;

    private PublishGoodsBean goodsBean;

    /**
     * List shown by the adapter; on page 1 it is replaced by the response's own list, so later
     * pages append into that list object.
     */
    private List<PublishGoodsBean.PublishGoodsItemBean> goodsItems = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.20f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("选择商品");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        mToolbarMenu.setText("确定");
        mToolbarMenu.setTextColor(getResources().getColor(R.color.black));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setOnClickListener(this::onConfirmClick);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onConfirmClick(View v) {
        confirmSelection();
    }

    @Override
    protected void initView() {
        super.initView();
        // Order matters: initRecycler creates the adapter that initLoading attaches its empty view
        // to, so initLoading must come after it.
        initRefresh();

        initPresenter();

        initRecycler();

        initLoading();
    }

    private void initRefresh() {
        smartRefresh.setOnRefreshListener(this);
        // Paging is driven by the adapter's load-more listener rather than by the refresh layout.
        smartRefresh.setEnableLoadMore(false);
    }

    private void initPresenter() {
        if (presenter == null) {
            // Created once; the presenter builds its own model with itself as the callback.
            presenter = new GoodsPresenter(this);
        }
    }

    private void initRecycler() {
        if (adapter == null) {
            adapter = new PublishGoodsAdapter();
        }

        // Three columns, with 10 dp spacing in both directions.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        int space = SysUtils.dip2px(mActivity, 10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, space));

        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    private void initLoading() {
        loading = new Loading(getActivity());
        // All callbacks are empty, so the placeholder itself never starts a reload.
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onError() {

            }
        });
        adapter.setEmptyView(loading);
        // The spinner stays until showGoods or onLoadFailed changes the state.
        loading.showLoading();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler2;
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after initView has created the presenter; asks for page 1 with pageSize 15.
        presenter.fetchGoods(page, pageSize);
    }

    private void confirmSelection() {
        List<PublishGoodsBean.PublishGoodsItemBean> selectedGoods;
        // Checks in order: no data, then no valid selection; each shows a toast and leaves the
        // screen open.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            ToastUtils.showNormalShort(mActivity, "无商品");
            return;
        }

        // The selection is not reset on refresh, so an index beyond a shorter new list counts as
        // no selection.
        if (adapter.getSelectedPosition() == RecyclerView.NO_POSITION
                || adapter.getSelectedPosition() >= adapter.getData().size()) {
            ToastUtils.showNormalShort(mActivity, "请选择商品");
            return;
        }
        selectedGoods = new LinkedList<>();
        selectedGoods.add(adapter.getData().get(adapter.getSelectedPosition()));

        Intent intent = new Intent();

        // Extra "goods" holds a JSON array with exactly one item, so the caller parses it as a
        // list.
        intent.putExtra("goods",  new Gson().toJson(selectedGoods));
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (smartRefresh != null) {
            // Ends the refresh animation after 100 ms, whether or not the request has finished.
            smartRefresh.finishRefresh(100);
            //刷新列表和页码
            goodsItems.clear();
            // Setting page back to 1 makes showGoods replace the list instead of appending to it.
            page = 1;
            //获取商品列表
            presenter.fetchGoods(page, pageSize);
        }
    }

    @Override
    public void showGoods(PublishGoodsBean goodsBean) {

        this.goodsBean = goodsBean;
        // Page 1 is the first load or a refresh: the old list is cleared and shown empty before
        // the response is checked, so an empty response leaves an empty grid with the no-data
        // placeholder.
        if (page == 1){

            if (goodsItems != null) {
                goodsItems.clear();
                adapter.setNewData(goodsItems);
            }

            if (goodsBean == null || goodsBean.list == null || goodsBean.list.size() == 0) {
                loading.showNoData(R.drawable.error_nothing, "暂无记录");
                adapter.loadMoreFail();
                return;
            }

            // The adapter now holds the response list itself, and later pages are added into it.
            goodsItems = goodsBean.list;
            adapter.setNewData(goodsItems);
        }else {
            if (goodsBean == null || goodsBean.list == null || goodsBean.list.size() == 0) {
                // An empty later page ends paging, and page keeps its incremented value.
                adapter.loadMoreEnd();
                return;
            }
            goodsItems.addAll(goodsBean.list);
            adapter.setNewData(goodsItems);
        }
    }

    @Override
    public void onLoadFailed() {
        if (page == 1) {
            loading.showDefaultFail();
            adapter.loadMoreFail();
        } else {
            // Undoes the increment from onLoadMoreRequested so a retry asks for the same page;
            // e.g. a failure on page 3 sets page to 2, and the next request asks for 3 again.
            page -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the item's own isCheck flag, which is separate from the adapter's single selected
        // position.
        if (view.getId() == R.id.iv_check) {
            PublishGoodsBean.PublishGoodsItemBean b =
                    this.adapter.getData().get(position);
            b.isCheck = !b.isCheck;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PublishGoodsBean.PublishGoodsItemBean b =
                this.adapter.getData().get(position);
        // Single selection by position: tapping another cell moves the check to it.
        this.adapter.selectPosition(position);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for another page only when the loaded count is a non-zero multiple of pageSize;
        // e.g. 30 items with pageSize 15 requests page 3, while 22 items means the last page was
        // short and paging ends.
        if (goodsItems == null || goodsItems.size() == 0 ||
                goodsItems.size() % pageSize != 0){
            adapter.loadMoreEnd();
        }else {
            page += 1;
            presenter.fetchGoods(page, pageSize);
        }
    }
}
