/*
 * Loads the group-buy commodity list for one tab, page by page, into a vlayout RecyclerView.
 * initView reads the tab from the arguments and wires the list and the refresh layout. initData,
 * pull-to-refresh and the retry taps load page 1, and pull-up load-more loads the next page. Each
 * response swaps the adapters held by the DelegateAdapter so that one of three things shows: the
 * spell list, the error view or the empty view. The fields page, adapters and delegateAdapter are
 * shared by every callback and are only meant to be touched on the UI thread.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.spell.SpellGroupBuyBean;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsSpellRulesDialog;
import com.calnelia.dcw.widget.loading.LoadingSpell;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;

/**
 * 拼团购
 */
public class SpellGroupBuyTypeFragment extends BaseLazyFragment implements SpellGroupBuyAdapter2.OnBusinessTypeClickListener {

    /**
     * Bundle key for the tab argument, equal to the class's canonical name; initView reads a
     * serializable StrictTabBean stored under it.
     */
    public static String ARG_TAB = SpellGroupBuyTypeFragment.class.getCanonicalName();
    /**
     * One-based page number sent to getCommodityList. It is reset to 1 before every full reload,
     * raised before a load-more, and moved back after a failed load-more.
     */
    int page = 1;
    /**
     * Size of each requested page, and also the cut-off: a page whose first record holds fewer
     * items than this ends load-more.
     */
    int pageSize = 10;
    /**
     * Stays empty unless the tab argument carries an id; the request is still sent with the empty
     * value.
     */
    String tabId = "";

    VirtualLayoutManager layoutManager;
    DelegateAdapter delegateAdapter;
    /**
     * List that the fragment edits and then hands to delegateAdapter through setAdapters; its
     * contents decide what the RecyclerView shows.
     */
    LinkedList<DelegateAdapter.Adapter> adapters;
    CrowdErrorAdapter errorAdapter;//加载失败列表adapter
    EmptyDataAdapter emptyAdapter;//空数据时显示adapter
    SpellGroupBuyAdapter2 spellAdapter;
    SpellLoader spellService;
    StrictTabBean tabBean;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.loading_spell)
    LoadingSpell mLoadingSpell;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_spell_group_main;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // The refresh layout stays hidden behind the LoadingSpell until a response or an error
        // calls hideLoading.
        showLoading();
        // 从传递过来的值中获得 tab
        Bundle arguments = getArguments();
        // A missing key or a null tab leaves tabId and tabBean unchanged.
        if (arguments != null && arguments.containsKey(ARG_TAB)) {
            tabBean = (StrictTabBean) arguments.getSerializable(ARG_TAB);
            if (tabBean != null) {
                tabId = tabBean.id;
            }
        }

        setupRecyclerView();
        setupRefresh();
    }

    /**
     * showLoading and hideLoading are opposites: one of the refresh layout and the LoadingSpell is
     * visible at a time.
     */
    public void showLoading() {
        mSmartRefresh.setVisibility(View.GONE);
        mLoadingSpell.setVisibility(View.VISIBLE);
        mLoadingSpell.show();
    }


    public void hideLoading() {
        mSmartRefresh.setVisibility(View.VISIBLE);
        mLoadingSpell.setVisibility(View.GONE);
        mLoadingSpell.hide();
    }

    private void setupRecyclerView() {


        // Only the first call builds anything; later calls keep the existing manager, delegate
        // adapter and list.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);

            delegateAdapter = new DelegateAdapter(layoutManager);
            adapters = new LinkedList<>();

            // The three adapters are created here but none is attached yet; loadPage and the show
            // methods choose which one goes into the list.
            setupAdapters();
        }

    }

    /**
     * 设置各种类型列表
     */
    private void setupAdapters() {

        //显示列表
        SingleLayoutHelper helper = new SingleLayoutHelper();
        // The spell list takes a single layout item in the virtual layout.
        helper.setItemCount(1);
        if (spellAdapter == null) {
            spellAdapter = new SpellGroupBuyAdapter2(mActivity, helper);
            // Registers this fragment so that a business-type tap reaches onBusinessTypeClick and
            // opens the rules dialog.
            spellAdapter.setListener(this);

        }


        //错误显示
        if (errorAdapter == null) {
            SingleLayoutHelper helper2 = new SingleLayoutHelper();
            helper2.setBgColor(getResources().getColor(R.color.white));
            errorAdapter = new CrowdErrorAdapter(getActivity(), helper2);
            // Tapping retry on the error view reloads from page 1.
            errorAdapter.setRefreshClickListener(this::retryAfterError);
        }

        //数据为空时则显示
        if (emptyAdapter == null) {
            SingleLayoutHelper helper3 = new SingleLayoutHelper();
            helper3.setBgColor(getResources().getColor(R.color.white));
            emptyAdapter = new EmptyDataAdapter(getActivity(), helper3);
            emptyAdapter.setRefreshListener(this::retryAfterEmpty);
        }
    }


    /**
     * 错误后再试
     */
    private void retryAfterError() {
        reloadFirstPage();
    }

    /**
     * 空数据后 再试
     */
    private void retryAfterEmpty() {
        reloadFirstPage();
    }

    /**
     * 刷新第1页
     */
    private void reloadFirstPage() {
        // Resetting page first makes the request ask for page 1 and sends the response down the
        // first-page path in bindSpellGroupData, which replaces the data.
        page = 1;
        loadPage(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first lazy load always starts at page 1.
        page = 1;
        loadPage(false);
    }

    /**
     * 刷新效果
     */
    private void setupRefresh() {
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page is raised before the request. If the load-more fails, it is set back to
                // the requested page minus one; for example, a failed page 3 leaves page at 2, so
                // the next pull asks for 3 again.
                page++;
                loadPage(true);
            }
        });

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                page = 1;
                loadPage(false);
            }
        });
    }

    /**
     * 加载页面数据
     *
     * @param loadMore 是否为上拉加载更多
     */
    private void loadPage(boolean loadMore) {
        // A full reload empties the list and reattaches the delegate, so old rows vanish while the
        // request runs. Load-more keeps them, so the new contents can be appended.
        if (!loadMore) {
            delegateAdapter.clear();
            adapters.clear();
            delegateAdapter.setAdapters(adapters);
            mRecyclerView.setAdapter(delegateAdapter);
        }


        if (spellService == null) {
            spellService = new SpellLoader();
        }

        // _onNext reads the field page when the response arrives; the error callbacks use
        // requestPage, the page this request asked for.
        final int requestPage = page;
        // Requests the current page with pageSize items; the response comes back on the
        // LoadingSubscriber callbacks below.
        RxHelper.toSubscribe(spellService.getCommodityList(tabId, page, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                SpellGroupBuyTypeFragment.this.hideLoading();
                //如果page==1,并且列表为空,那么显示空列表. 添加EmptyAdapter
                if (page == 1 && data == null) {
                    mSmartRefresh.finishRefresh();
                    showEmptyView();
                    return;
                }
                SpellGroupBuyBean bean = (SpellGroupBuyBean) data;
                // Stops whichever indicator started this request, so the refresh layout is not
                // left spinning.
                if (loadMore) {//上拉加载更多
                    mSmartRefresh.finishLoadMore();
                } else {
                    mSmartRefresh.finishRefresh();
                }
                bindSpellGroupData(bean);

            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                SpellGroupBuyTypeFragment.this.hideLoading();
                if (loadMore) {//上拉加载更多
                    // Moves back to the page before the one that failed; requestPage 2 gives page
                    // 1.
                    page = requestPage - 1;
                    mSmartRefresh.finishLoadMore();
                } else {
                    mSmartRefresh.finishRefresh();
                }
                // The error view replaces the list only on a first-page failure, so a failed
                // load-more keeps the rows already shown.
                if (requestPage == 1) {
                    showErrorView();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                SpellGroupBuyTypeFragment.this.hideLoading();
                if (loadMore) {//上拉加载更多
                    page = requestPage - 1;
                    mSmartRefresh.finishLoadMore();
                } else {
                    mSmartRefresh.finishRefresh();
                }
                if (requestPage == 1) {
                    showErrorView();
                }
            }


            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                if (loadMore) {
                    page = requestPage - 1;
                }

                if (requestPage == 1) {
                    showErrorView();
                }

            }
        }, false);

    }

    /**
     * 显示列表
     */
    private void showContent() {
        // Takes placeholder adapters out of the list and adds spellAdapter once. The contains
        // check stops a duplicate from being added on each later page.
        if (adapters.contains(errorAdapter)) {
            adapters.remove(errorAdapter);
            delegateAdapter.removeAdapter(errorAdapter);
        }

        if (adapters.contains(emptyAdapter)) {
            adapters.remove(emptyAdapter);
            delegateAdapter.removeAdapter(errorAdapter);

        }

        if (!adapters.contains(spellAdapter)) {
            adapters.add(spellAdapter);
            delegateAdapter.setAdapters(adapters);
            mRecyclerView.setAdapter(delegateAdapter);
        }
    }

    /**
     * 显示错误
     */
    private void showErrorView() {
        // 显示错误页面
        delegateAdapter.clear();
        // Clearing both the delegate and the list leaves the error view as the only content; its
        // retry tap reloads page 1.
        adapters.clear();
        adapters.add(errorAdapter);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 显示空数据
     */
    private void showEmptyView() {
        // 显示空数据页面
        delegateAdapter.clear();
        // Same swap as the error view, but with the empty-data adapter, whose retry also reloads
        // page 1.
        adapters.clear();
        adapters.add(emptyAdapter);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);

    }

    /**
     * 绑定拼团购的数据
     *
     * @param data 拼团购数据
     */
    private void bindSpellGroupData(SpellGroupBuyBean data) {
        if (page == 1) {

            // Emptiness is judged only by the first record's contents. For example, one record
            // with an empty contents list shows the empty view and ends load-more.
            if (data == null || data.recordList == null || data.recordList.size() == 0 || data.recordList.get(0) == null || data.recordList.get(0).contents == null || data.recordList.get(0).contents.size() == 0) {
                showEmptyView();
                mSmartRefresh.finishLoadMoreWithNoMoreData();
                return;
            }
            showContent();
            // First-page data replaces the adapter's content with setBuyData, while later pages
            // are appended with addBuyContents.
            spellAdapter.setBuyData(data);
        } else {
            showContent();
            spellAdapter.addBuyContents(data);
        }

        // A short page marks the end: 7 items against pageSize 10 ends load-more. A full page of
        // exactly 10 leaves load-more on, and an empty next page then ends it.
        if (data == null || data.recordList == null || data.recordList.isEmpty() || data.recordList.get(0) == null || data.recordList.get(0).contents == null || data.recordList.get(0).contents.size() < pageSize) {
            mSmartRefresh.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public void onBusinessTypeClick(String businessType) {

        // Opens the spell-rules dialog for the tapped business type, passed under the key
        // "businesstype" and shown in the child fragment manager.
        GroupGoodsSpellRulesDialog dialog = new GroupGoodsSpellRulesDialog();

        Bundle bundle = new Bundle();
        bundle.putString("businesstype", businessType);
        dialog.setArguments(bundle);

        dialog.show(getChildFragmentManager(), "spellRulesDialog");

    }
}
