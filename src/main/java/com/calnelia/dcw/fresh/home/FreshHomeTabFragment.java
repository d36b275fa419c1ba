/*
 * Builds the home tab as one RecyclerView made of up to four section adapters joined by a vlayout
 * DelegateAdapter. initView turns off pull-to-refresh, reads whether the function row should show,
 * and attaches the layout manager, a shared view pool and an empty DelegateAdapter to the list.
 * initData then fills the shared cells list in display order and gives it back to that
 * DelegateAdapter. initAdapters uses the cells list and adapter that initRecyclerView creates, so
 * initView must run before initData.
 */
package com.calnelia.dcw.fresh.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.fresh.home.adapter.FreshFuncAdapter;
import com.calnelia.dcw.fresh.home.adapter.FreshGoodsHeadAdapter;
import com.calnelia.dcw.fresh.home.adapter.FreshHotAdapter;
import com.calnelia.dcw.fresh.home.adapter.FreshRecommendAdapter;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;

public class FreshHomeTabFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private VirtualLayoutManager layoutManager;
    private LinkedList<DelegateAdapter.Adapter> cells;
    private DelegateAdapter adapter;
    private FreshFuncAdapter funcAdapter;
    private FreshGoodsHeadAdapter goodsHeadAdapter;
    private FreshHotAdapter hotAdapter;
    private FreshRecommendAdapter recommendAdapter;
    /**
     * Defaults to false, so with no arguments, or arguments without the key, only the hot,
     * goods-head and recommend sections appear.
     */
    private boolean showFunc = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_home_tab;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        initRefreshLayout();
        // Runs before initRecyclerView, and initView runs before initData, so showFunc is already
        // settled when initAdapters decides whether to add the function cell.
        readArguments();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs cells and adapter from initRecyclerView; if initView had not run first,
        // cells.clear() would throw NullPointerException.
        initAdapters();
    }

    private void initRefreshLayout() {
        // Turns off only the pull-down refresh gesture; nothing else on the layout is configured
        // here.
        smartRefreshLayout.setEnableRefresh(false);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // A null bundle and a missing key both leave showFunc at false.
        if (bundle != null && bundle.containsKey("position")) {
            showFunc = bundle.getBoolean("position");
        }
    }

    private void initRecyclerView() {
        // The layout manager must exist before the DelegateAdapter, whose constructor takes it;
        // both are built even when the bound view is null.
        layoutManager = new VirtualLayoutManager(getActivity());
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        // All sections share one pool. Each cap below is the value one adapter returns from
        // getItemViewType (1314 function, 512 hot, 1250 goods head, 520 recommend), and each type
        // keeps up to five spare holders.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        if (recyclerView != null) {
            recyclerView.setRecycledViewPool(viewPool);
        }
        viewPool.setMaxRecycledViews(1314, 5);
        viewPool.setMaxRecycledViews(512, 5);
        viewPool.setMaxRecycledViews(1250, 5);
        viewPool.setMaxRecycledViews(520, 5);
        // The list and the DelegateAdapter are created only once, so a later call reuses them
        // rather than replacing them.
        if (cells == null) {
            cells = new LinkedList<>();
        }
        if (adapter == null) {
            adapter = new DelegateAdapter(layoutManager);
        }
        // The list is still empty at this point; initAdapters fills it and calls setAdapters
        // again.
        adapter.setAdapters(cells);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    private void initAdapters() {
        // Sections are added top to bottom: function (only when showFunc is true), hot, goods
        // head, recommend.
        cells.clear();
        if (showFunc && funcAdapter == null) {
            SingleLayoutHelper functionLayoutHelper = new SingleLayoutHelper();
            // One item, which matches FreshFuncAdapter's fixed itemCount of 1.
            functionLayoutHelper.setItemCount(1);
            funcAdapter = new FreshFuncAdapter(functionLayoutHelper, getActivity());
            cells.add(funcAdapter);
        }
        if (hotAdapter == null) {
            LinearLayoutHelper hotLayoutHelper = new LinearLayoutHelper();
            // 10 dp converted to pixels for the screen density.
            int padding = SysUtils.dip2px(getActivity(), 10);
            // The same padding value goes to all four setPadding() arguments and to setDividerHeight().
            hotLayoutHelper.setPadding(padding, padding, padding, padding);
            hotLayoutHelper.setDividerHeight(padding);
            hotAdapter = new FreshHotAdapter(getActivity(), hotLayoutHelper);
            cells.add(hotAdapter);
        }
        if (goodsHeadAdapter == null) {
            goodsHeadAdapter = new FreshGoodsHeadAdapter(getActivity());
            cells.add(goodsHeadAdapter);
        }
        if (recommendAdapter == null) {
            // Two columns; with FreshRecommendAdapter's default of four items, this gives two rows
            // of two.
            GridLayoutHelper recommendLayoutHelper = new GridLayoutHelper(2);
            recommendLayoutHelper.setAutoExpand(false);
            int padding = SysUtils.dip2px(getActivity(), 10);
            recommendLayoutHelper.setPadding(padding, padding, padding, padding);
            // The same 10 dp value also sets the gap between grid cells.
            recommendLayoutHelper.setGap(padding);
            recommendAdapter = new FreshRecommendAdapter(getActivity(), recommendLayoutHelper);
            cells.add(recommendAdapter);
        }
        // Registers the filled list again so the DelegateAdapter picks up each section's layout
        // helper; notifyDataSetChanged then redraws the whole list.
        adapter.setAdapters(cells);
        adapter.notifyDataSetChanged();
    }
}
