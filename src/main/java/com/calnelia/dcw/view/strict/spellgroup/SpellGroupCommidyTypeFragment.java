/*
 * Loads the commodity categories for one tab and shows each category that has goods as its own
 * section in a vlayout RecyclerView. initView reads the tab and builds the list and the
 * placeholder adapters, and initData or a retry calls loadData. loadData empties the list,
 * requests the sorts for tabId and businessType, then builds one SpellGroupBuyAdapter2 per
 * non-empty category, or shows the error or empty view instead. There is no paging: each load
 * replaces everything.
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
import com.calnelia.dcw.bean.spell.SpellCommidySortBean;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.dcw.widget.loading.LoadingSpell;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

/**
 * 拼团购商品分类
 */
public class SpellGroupCommidyTypeFragment extends BaseLazyFragment {

    public static String ARG_TAB = SpellGroupCommidyTypeFragment.class.getCanonicalName();
    int page = 1;
    int pageSize = 10;
    /**
     * Sent together with tabId to getCommoditySorts; no shown code changes it.
     */
    String businessType = "GROUP";
    String tabId = "";

    /**
     * Raised once for each category with goods in showCommodities. The value 1 marks the first
     * such section, which gets no top margin, and 0 after the loop means no category had goods.
     */
    int sectionCount = 0;

    VirtualLayoutManager layoutManager;
    DelegateAdapter delegateAdapter;
    LinkedList<DelegateAdapter.Adapter> adapters;
    CrowdErrorAdapter errorAdapter;//加载失败列表adapter
    EmptyDataAdapter emptyAdapter;//空数据时显示adapter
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
        // The LoadingSpell covers the list until the sorts request answers.
        showLoading();
        // 从传递过来的值中获得 tab
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(ARG_TAB)) {
            tabBean = (StrictTabBean) arguments.getSerializable(ARG_TAB);
            if (tabBean != null) {
                tabId = tabBean.id;
            }
        }

        setupRecyclerView();
        setupRefresh();
    }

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


        // Builds the manager and the two placeholder adapters once. The section adapters are made
        // fresh for each response in showCommodities.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);

            delegateAdapter = new DelegateAdapter(layoutManager);
            adapters = new LinkedList<>();


            //错误显示
            if (errorAdapter == null) {
                SingleLayoutHelper helper2 = new SingleLayoutHelper();
                helper2.setBgColor(getResources().getColor(R.color.white));
                errorAdapter = new CrowdErrorAdapter(getActivity(), helper2);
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
     * 重新加载数据
     */
    private void reloadFirstPage() {

        // loadData does not use page, so a reload needs no reset.
        loadData();
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * 刷新效果
     */
    private void setupRefresh() {
        // Both gestures are turned off here, so the refresh listener below only runs if refresh is
        // enabled again.
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setEnableLoadMore(false);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                page = 1;
                loadData();
                // Ends the refresh indicator as soon as the request is started, without waiting
                // for its answer.
                mSmartRefresh.finishRefresh();

            }
        });
    }

    /**
     * 加载页面数据
     */
    private void loadData() {

        // Empties the sections before the request, so a reload never adds to the rows from the
        // previous response.
        adapters.clear();
        delegateAdapter.clear();
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);


        if (spellService == null) {
            spellService = new SpellLoader();
        }

        RxHelper.toSubscribe(spellService.getCommoditySorts(tabId, businessType), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                SpellGroupCommidyTypeFragment.this.hideLoading();

                //数据为空时显示空页面
                if (data != null) {
                    List<SpellCommidySortBean> bean = (List<SpellCommidySortBean>) data;
                    showCommodities(bean);
                } else {
                    showEmptyView();
                }

            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Each error overload hides the loading view and replaces all content with the
                // error view, whose retry calls loadData.
                super._onError(message, code, isShow);
                SpellGroupCommidyTypeFragment.this.hideLoading();
                showErrorView();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                SpellGroupCommidyTypeFragment.this.hideLoading();
                showErrorView();
            }


            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                SpellGroupCommidyTypeFragment.this.hideLoading();
                showErrorView();

            }
        }, false);

    }


    /**
     * 显示错误
     */
    private void showErrorView() {
        // 显示错误页面
        delegateAdapter.clear();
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
        adapters.clear();
        adapters.add(emptyAdapter);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);

    }

    /**
     * 绑定商品分类的数据,每个有商品的分类一个列表
     *
     * @param data 商品分类列表
     */
    private void showCommodities(List<SpellCommidySortBean> data) {


        // A null or empty list shows the empty view and adds no sections.
        if (data == null || data.size() == 0) {
            showEmptyView();
            return;
        }
        // Converts 12dp to pixels once, for the spacing between sections.
        int dp12 = SysUtils.dip2px(mActivity, 12.0F);

        for (int i = 0; i < data.size(); i++) {
            SpellCommidySortBean sort = data.get(i);

            // Categories that are null or have no commodities get no section.
            if (sort != null && sort.commoditys != null && sort.commoditys.size() > 0) {
                sectionCount++;

                SingleLayoutHelper status = new SingleLayoutHelper();
                status.setItemCount(1);
                // The margin depends on the section's order and on its index in data. With goods
                // at indexes 0, 1 and 2 of three, section 0 has no margin, 1 has a top margin, and
                // 2 has top and bottom margins. If the last entry of data has no goods, no section
                // gets a bottom margin.
                if (sectionCount != 1) {
                    if (i == data.size() - 1) {
                        status.setMarginTop(dp12);
                        status.setMarginBottom(dp12);
                    } else {
                        status.setMarginTop(dp12);
                    }

                }
                boolean isNewgroup = false, isVisitor = false;
                // userRoleList must not be null here. "GROUP_NEW" sets isNewgroup, "Visitor" sets
                // isVisitor, and other roles are ignored.
                for (int j = 0; j < sort.userRoleList.size(); j++) {
                    if (sort.userRoleList.get(j).equals("GROUP_NEW")) {
                        isNewgroup = true;
                    } else if (sort.userRoleList.get(j).equals("Visitor")) {
                        isVisitor = true;
                    }
                }
                // Each category gets its own adapter with its own single-item helper, so the
                // margins apply per section.
                SpellGroupBuyAdapter2 adapter = new SpellGroupBuyAdapter2(mActivity, status);
                adapter.setSortData(sort, isNewgroup, isVisitor);

                adapters.add(adapter);
            }
        }

        // All categories were empty, so the built list is dropped in favour of the empty view.
        if (sectionCount == 0) {//所有段均无商品,显示空数据页面
            showEmptyView();
            return;
        }
        // The sections are attached only after the loop, in one call.
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);


    }

}
