/*
 * Shows one group-goods business type as a paged list. The business type arrives through router
 * arguments, a presenter fetches pages, and results come back through showSpellGroupPage or
 * showLoadError. pageIndex is the shared cursor: initData and the loading view's retry reset it to
 * 1, onLoadMore advances it before requesting, and a failed later page steps it back. The
 * callbacks read pageIndex to decide between replacing the list, appending to it or showing an
 * empty state, and every load is skipped while businessType is empty.
 */
package com.calnelia.dcw.view.strict.group.goods.page;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.view.strict.group.goods.super_spell.EnjoySpellGroupChildAdapter;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

@Route(path = "/view/strict/group/goods/page/SpellGoodsPageFragment")
public class SpellGoodsPageFragment extends BaseNoLazyFragment implements SpellGoodsContract.SpellGoodsView, OnLoadMoreListener {

    /**
     * Argument key shared with the router injection that reads businessType.
     */
    public static final String BUSINESS_TYPE_KEY = "businessType";

    @Autowired(name = BUSINESS_TYPE_KEY)
    String businessType;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private Loading loading;
    private EnjoySpellGroupChildAdapter adapter;
    private SpellGoodsContract.SpellGoodsPresenter presenter;


    /**
     * Fixed group type sent with every page request; only businessType and the paging values vary.
     */
    String groupType = "GROUP"; // 团购

    /**
     * 1-based page number of the most recent request, read by the result callbacks.
     */
    int pageIndex = 1;

    int pageSize = 10;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must run first because the title and every load read businessType;
        // initRecyclerView must precede initLoading, which attaches the loading view to the
        // adapter, and initRefresh issues the first request, so the presenter must already exist
        // by then.
        ARouter.getInstance().inject(this);
        setTitleByBusinessType();
        initPresenter();
        initRecyclerView();
        initLoading();
        initRefresh();
    }

    /**
     * Maps the four known business type codes to toolbar titles; an empty or unknown value leaves
     * the title unchanged.
     */
    private void setTitleByBusinessType() {
        if (StringUtils.isEmpty(businessType)) {
            return;
        }
        switch (businessType) {
            case "4":
                mToolbarTitle.setText("常规团");
                break;
            case "5":
                mToolbarTitle.setText("升团");
                break;
            case "12":
                mToolbarTitle.setText("优享团");
                break;
            case "13":
                mToolbarTitle.setText("超级团");
                break;
            default:
                break;
        }
    }

    private void initPresenter() {
        // Keeps a single presenter if initView runs again.
        if (presenter == null) {
            presenter = new SpellGoodsPresenterImpl(this);
        }

    }

    private void initRecyclerView() {
        if (adapter == null) {
            adapter = new EnjoySpellGroupChildAdapter();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onError() {
            }

            // Retry from the loading view restarts at page 1, but is ignored while a
            // pull-to-refresh is in progress so two first-page requests don't overlap.
            @Override
            public void onRefresh() {
                if (smartRefresh.getState() == RefreshState.Refreshing) {
                    return;
                }
                if (StringUtils.isEmpty(businessType)) return;
                pageIndex = 1;
                presenter.loadPage(groupType, businessType, pageIndex, pageSize);
                loading.showLoading();
            }
        });

        adapter.setEmptyView(loading);
        // Stays visible until the first page result replaces it with records or the no-data state.
        loading.showLoading();

    }

    private void initRefresh() {
        // Starts the first page load, then ends any refresh state after a 1000 ms delay; only
        // load-more gets a listener here.
        initData();
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
        }
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnLoadMoreListener(this);
    }

    /**
     * Restarts from page 1, so the result replaces the adapter's data in showSpellGroupPage.
     */
    @Override
    protected void initData() {
        super.initData();
        if (StringUtils.isEmpty(businessType)) return;
        pageIndex = 1;
        presenter.loadPage(groupType, businessType, pageIndex, pageSize);
    }

    @Override
    public void showSpellGroupPage(SpellGroupPageInfo info) {
        // Both load-more indicators are stopped before the data is applied.
        adapter.loadMoreComplete();
        smartRefresh.finishLoadMore();
        // On page 1 a null or empty record list shows the no-data view, otherwise it replaces the
        // list; on later pages the records are appended, so with pageSize 10 page 2 adds up to 10
        // items after the first 10.
        if (pageIndex == 1) {
            if (info.recordList == null || info.recordList.size() == 0) {
                loading.showNoData(R.drawable.error_nothing, "暂无记录");
            } else {
                adapter.setNewData(info.recordList);
            }
        } else {
            adapter.addData(info.recordList);
        }

    }

    @Override
    public void showLoadError() {
        smartRefresh.finishRefresh();
        // A failed first page shows the no-data view; a failed later page marks load-more as
        // failed and undoes the increment from onLoadMore, so if page 3 fails pageIndex drops back
        // to 2 and the next load-more asks for page 3 again.
        if (pageIndex == 1) {
            loading.showNoData(R.drawable.error_nothing, "暂无记录");
            adapter.loadMoreFail();
        } else {
            smartRefresh.finishLoadMore(false);
            pageIndex--;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (StringUtils.isEmpty(businessType)) return;
        // Advancing before the request makes the callbacks see a value above 1 and append instead
        // of replace.
        pageIndex++;
        presenter.loadPage(groupType, businessType, pageIndex, pageSize);
    }


    @Override
    protected int setLayoutId() {
        // This layout must contain the recycler_view and smart_refresh ids bound to the fields
        // above.
        return R.layout.smart_refresh_recycler;
    }
}
