/*
 * Displays the goods tied to one card, read from the arguments under "cartBean", as a paged list.
 * initView reads the arguments, creates the presenter, turns off the refresh layout's gestures,
 * sets up the adapter's own load-more, and installs a Loading view as the empty view. initData
 * then requests page 1. showGoods and showLoadFailed take the presenter's results, and
 * onLoadMoreRequested moves pageNo forward. Add-to-cart clicks go to the host
 * FreshMonthCardActivity's cart presenter, together with the tapped image view.
 */
package com.calnelia.dcw.fresh.home.month;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;
import com.calnelia.dcw.bean.fresh.FreshTabGoodsBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 鲜提货 -- 提货方式 -- 月卡/次卡
 */

public class FreshMonthTabFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, FreshTabGoodsContract.TabGoodsView {

    private String title;
    /**
     * Stays null when the arguments or the key are missing; then initData sends no request.
     */
    FreshMonthCardSpecBean.FreshCardListBean cardBean;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private Loading loading;
    private FreshTabGoodsBean goodsBean;
    private FreshCardTabAdapter tabAdapter;

    /**
     * pageNo is the last requested page, counting from 1. pageSize 8 is also the divisor in the
     * short-page test of onLoadMoreRequested.
     */
    private int pageNo = 1, pageSize = 8;
    /**
     * Backing list shown by the adapter. After page 1 it is the response's own recordList, and
     * later pages are appended to it.
     */
    private List<FreshGuessLikeBean> guessLikeList = new ArrayList<>();
    private FreshTabGoodsContract.TabGoodsPresenter presenter;
    private FreshMonthCardActivity cardActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be FreshMonthCardActivity; attaching to any other activity
        // throws ClassCastException.
        cardActivity = (FreshMonthCardActivity) context;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler;
    }

    @Override
    protected void initView() {
        super.initView();
        // initLoading sets the empty view on tabAdapter, so initRecycler must run before it.
        loadArguments();
        initPresenter();
        initRefresh();
        initRecycler();
        initLoading();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        if (bundle.containsKey("cartBean")) {
            cardBean = (FreshMonthCardSpecBean.FreshCardListBean) bundle.getSerializable("cartBean");
        }
        if (cardBean == null) {
            return;
        }

    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new FreshMonthPresenterImpl(this);
        }
    }

    private void initRefresh() {
        // Both SmartRefreshLayout gestures are off, so paging depends only on the adapter's
        // load-more listener.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
    }

    private void initRecycler() {

        if (tabAdapter == null) {
            tabAdapter = new FreshCardTabAdapter();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(SysUtils.dip2px(getActivity(), 15)));
        // bindToRecyclerView attaches the adapter to the RecyclerView before the listeners are
        // registered.
        tabAdapter.bindToRecyclerView(recyclerView);
        tabAdapter.setOnItemChildClickListener(this);
        tabAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        if (cardBean == null) {
            return;
        }
        // The card id is sent as a string, starting from page 1.
        presenter.requestGoods(pageNo, pageSize, String.valueOf(cardBean.id));
    }

    private void initLoading() {
        loading = new Loading(this.getActivity());
        // Every listener callback is empty, so the Loading view only displays a state and reacts
        // to nothing.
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
        tabAdapter.setEmptyView(loading);
        // The loading state shows until the first response replaces it with data or with the
        // no-data state.
        loading.showLoading();
    }

    @Override
    public void showAddCartSuccess() {
        ToastUtils.showNormalShort(this.getActivity(), "添加菜篮子成功");
    }

    /**
     * loadMoreComplete runs first so the footer resets whatever the outcome. On page 1, a null or
     * empty recordList shows the no-data state and the old list stays; otherwise the response list
     * replaces guessLikeList. Later pages are appended to the same list, which is then
     * resubmitted.
     */
    @Override
    public void showGoods(FreshTabGoodsBean bean) {
        goodsBean = bean;
        tabAdapter.loadMoreComplete();

        if (pageNo == 1) {
            if (bean.recordList == null || bean.recordList.size() == 0) {
                loading.showNoData(R.drawable.error_nothing, "暂无商品");
                return;
            }
            guessLikeList = bean.recordList;
            tabAdapter.setNewData(guessLikeList);
        } else {
            guessLikeList.addAll(bean.recordList);
            tabAdapter.setNewData(guessLikeList);
        }
    }

    @Override
    public void showLoadFailed() {
        // A failed first page shows the no-data state. A failed later page rolls pageNo back, so
        // the next load-more asks for the same page again; for example, a failure on page 3 leaves
        // pageNo at 2.
        if (pageNo == 1) {
            loading.showNoData(R.drawable.error_nothing, "暂无商品");
        } else {
            pageNo--;
        }
        tabAdapter.loadMoreFail();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes both guessLikeList and the adapter's image views, so the two must stay
        // aligned. A missing cart presenter or an empty image list drops the click.
        if (view.getId() == R.id.iv_add) {
            FreshGuessLikeBean bean = guessLikeList.get(position);
            if (bean == null) {
                return;
            }
            if (cardActivity.cartPresenter == null) {
                return;
            }
            if (tabAdapter == null || tabAdapter.getImageViews() == null || tabAdapter.getImageViews().size() == 0) {
                return;
            }
            ImageView imageView = tabAdapter.getImageViews().get(position);
            cardActivity.cartPresenter.addCart(String.valueOf(bean.getFreshBuySpecId()), 1, imageView);
        }
    }

    /**
     * Paging stops when the list is empty or has not reached a full multiple of pageSize. For
     * example, 8+8+5=21 means the last page was short. It also stops before any response has
     * arrived, or once pageNo reaches pageCount. pageNo is advanced before the request, and a
     * failed request steps it back.
     */
    @Override
    public void onLoadMoreRequested() {
        if (guessLikeList == null || guessLikeList.size() == 0) {
            tabAdapter.loadMoreEnd();
            return;
        }
        if (guessLikeList.size() % pageSize != 0) {
            tabAdapter.loadMoreEnd();
            return;
        }
        if (goodsBean == null) {
            tabAdapter.loadMoreEnd();
            return;
        }
        // pageCount comes from the most recent response.
        if (pageNo >= goodsBean.pageCount) {
            tabAdapter.loadMoreEnd();
            return;
        }
        pageNo++;
        presenter.requestGoods(pageNo, pageSize, String.valueOf(cardBean.id));
    }
}
