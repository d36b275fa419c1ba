/*
 * Drives a group-buying home screen built as one RecyclerView of stacked vlayout sections, with a
 * loading view shown until the first content arrives. initView sets up the layout manager, the
 * reusable section adapters, the refresh listener and the presenter, and initData starts the load
 * through presenter.search. The presenter answers through showResult, which queues banner, tab-bar
 * and zone sections and then asks for the first page of goods. showPageInfo, showError or
 * showEmpty then attach the sections to the list. The shared fields page, refreshing, hasMore and
 * adapters carry state between these callbacks, and clicks are forwarded as TabSelectEvent posts
 * on EventBus2.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.spell.SpellGroupMainBean;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.dcw.widget.loading.LoadingSpell;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

/**
 * 分仓拼团首页
 */

public class SpellGroupMainFragment extends BaseLazyFragment implements SpellGroupMainGuessLovelyAdapter
        .BatchClickListener, SpellGroupContract.ContractView, SpellGroupSlideAdapter.OnSlideSelectListener, SpellGroupMainHotAdapter
        .OnZoneClickListener {


    public static String tag = SpellGroupMainFragment.class.getCanonicalName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    @BindView(R.id.loading_spell)
    LoadingSpell mLoadingSpell;

    DelegateAdapter delegateAdapter;
    LinkedList<DelegateAdapter.Adapter> adapters;

    /**
     * Passed unchanged to every presenter.search call.
     */
    String source = "app";

    /**
     * Page number for fetchGoods, starting at 1; it is reset to 1 on every full reload.
     */
    int page = 1;
    int pageSize = 6;

    String groupType = "GROUP";

    VirtualLayoutManager layoutManager;

    SpellGroupBannerAdapter bannerAdapter;
    SpellGroupSlideAdapter barsAdapter;

    SpellGroupContract.Presenter presenter;

    SpellGroupMainGuessLovelyAdapter guessLovelyAdapter;

    /**
     * True only for a pull refresh or a retry, so that showResult clears the old sections before
     * adding new ones; initData sets it to false for the first load.
     */
    boolean refreshing = false;
    /**
     * Set to true by showPageInfo and false by showError; onBatchClick advances the page only when
     * it is true, so after a failed fetch the same page is requested again.
     */
    boolean hasMore = true;
    CrowdErrorAdapter errorAdapter;

    EmptyDataAdapter emptyAdapter;

    List<StrictTabBean> tabs;

    /**
     * Set only from userRoleList in showResult, and passed to each buy-zone adapter.
     */
    public boolean hasNewGroupRole = false;
    public boolean hasVisitorRole = false;  //访客角色

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_spell_group_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading view comes first; initLayoutManager builds the adapters, and the presenter
        // is created last so that initData can use it.
        showLoading();

        initLayoutManager();
        initRefresh();

        initPresenter();
    }


    public void showLoading() {
        mSmartRefresh.setVisibility(View.GONE);
        mLoadingSpell.setVisibility(View.VISIBLE);
        mLoadingSpell.show();
    }

    public void showContent() {
        mSmartRefresh.setVisibility(View.VISIBLE);
        mLoadingSpell.setVisibility(View.GONE);
        mLoadingSpell.hide();
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new SpellGroupPresenter(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load keeps refreshing false, so showResult adds to the empty list without
        // clearing it.
        page = 1;
        refreshing = false;
        if (presenter != null) {
            presenter.search(source);
        }
    }

    private void initLayoutManager() {


        // Runs only once, so calling initView again keeps the same manager, DelegateAdapter and
        // section list.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            // the pool is configured but never attached to the RecyclerView
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            viewPool.setMaxRecycledViews(1, 5);
            viewPool.setMaxRecycledViews(2, 5);
            viewPool.setMaxRecycledViews(3, 18);
            viewPool.setMaxRecycledViews(4, 12);
            viewPool.setMaxRecycledViews(5, 6);
            // The DelegateAdapter is bound to this layout manager; the adapters list is the
            // ordered set of sections that is later passed to it through setAdapters.
            delegateAdapter = new DelegateAdapter(layoutManager);
            adapters = new LinkedList<>();
            initAdapters();
        }


    }


    /**
     * 初始化适配器
     */
    private void initAdapters() {

        // Each fixed section is created once and reused across reloads, while the zone adapters
        // are built fresh in every showResult.
        if (bannerAdapter == null) {
            //广告轮播adapter
            SingleLayoutHelper helper1 = new SingleLayoutHelper();
            helper1.setItemCount(1);
            bannerAdapter = new SpellGroupBannerAdapter(mActivity, helper1);

        }

        if (barsAdapter == null) {
            SingleLayoutHelper helper2 = new SingleLayoutHelper();
            helper2.setMarginTop(SysUtils.dip2px(mActivity, 21f));
            helper2.setPaddingLeft(0);
            helper2.setPaddingRight(0);
            helper2.setMarginBottom(SysUtils.dip2px(mActivity, 12f));
            //tab栏adapter
            barsAdapter = new SpellGroupSlideAdapter(mActivity, helper2);
            barsAdapter.setListener(this);
        }


        if (guessLovelyAdapter == null) {
            SingleLayoutHelper helper4 = new SingleLayoutHelper();
            helper4.setItemCount(1);
            guessLovelyAdapter = new SpellGroupMainGuessLovelyAdapter(mActivity, helper4);
            guessLovelyAdapter.setBatchListener(this);
        }


        if (errorAdapter == null) {
            SingleLayoutHelper helper101 = new SingleLayoutHelper();
            helper101.setBgColor(getResources().getColor(R.color.white));
            errorAdapter = new CrowdErrorAdapter(getActivity(), helper101);
            // The retry actions on the error and empty sections both go through reloadData.
            errorAdapter.setRefreshClickListener(() -> retryError());

        }

        if (emptyAdapter == null) {
            SingleLayoutHelper helper102 = new SingleLayoutHelper();
            helper102.setBgColor(getResources().getColor(R.color.white));
            emptyAdapter = new EmptyDataAdapter(getActivity(), helper102);
            emptyAdapter.setRefreshListener(() -> retryEmpty());

        }


    }


    private void retryError() {
        reloadData();
    }

    private void retryEmpty() {
        reloadData();
    }

    private void reloadData() {
        // Without a presenter this does nothing; otherwise it restarts from page 1 with refreshing
        // set, so the next showResult replaces the sections.
        if (presenter != null) {
            page = 1;
            refreshing = true;
            presenter.search(source);
        }
    }

    private void initRefresh() {
        // Pull refresh and load more start out disabled; the listener below still resets the page
        // and marks refreshing so that showResult rebuilds the list.
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshing = true;

                presenter.search(source);

            }
        });
    }


    /**
     * 显示数据
     */
    @Override
    public void showResult(Object result) {


        // On a refresh, both the delegate and the local list are emptied and the adapter is
        // reattached, so the sections that follow are not added twice.
        if (refreshing) {
            mSmartRefresh.finishRefresh();
            delegateAdapter.clear();
            adapters.clear();
            delegateAdapter.setAdapters(adapters);
            mRecyclerView.setAdapter(delegateAdapter);
        }


        // A null result replaces the whole list with the empty section, whose retry calls
        // reloadData.
        if (result == null) {
            showEmpty2();
            return;
        }

        SpellGroupMainBean bean = (SpellGroupMainBean) result;

        if (bean == null) {
            showEmpty2();
            return;
        }


        // Matches role names exactly; the flags are only ever set to true here.
        if (bean.userRoleList != null && bean.userRoleList.size() > 0) {
            for (int i = 0; i < bean.userRoleList.size(); i++) {
                if (bean.userRoleList.get(i).equals("GROUP_NEW")) {
                    hasNewGroupRole = true;
                } else if (bean.userRoleList.get(i).equals("Visitor")) {
                    hasVisitorRole = true;
                }
            }
        }


        // The banner and the tab bar are always the first two sections for a non-null result,
        // ahead of the zones.
        bannerAdapter.setBanners(bean.banners);

        adapters.add(bannerAdapter);

        barsAdapter.setItems(bean.bars);

        adapters.add(barsAdapter);

        // Each zone with non-empty contents becomes one section, in list order: "cross" gives a
        // hot adapter and "vertical" a buy adapter, and other styles are skipped. The zone index i
        // is passed to the adapter.
        if (bean.zones != null && bean.zones.size() > 0) {
            for (int i = 0; i < bean.zones.size(); i++) {
                SpellGroupMainBean.ZonesEntity entity = bean.zones.get(i);
                if (entity.style.equals("cross")) {
                    if (entity.contents != null && entity.contents.size() > 0) {
                        SingleLayoutHelper helper3 = new SingleLayoutHelper();
                        helper3.setItemCount(1);
                        helper3.setMarginTop(SysUtils.dip2px(mActivity, 12f));
                        SpellGroupMainHotAdapter hotAdapter = new SpellGroupMainHotAdapter(this, helper3, i);
                        hotAdapter.setListener(this);
                        hotAdapter.setZone(entity);
                        adapters.add(hotAdapter);
                    }

                } else if (entity.style.equals("vertical")) {
                    if (entity.contents != null && entity.contents.size() > 0) {
                        SingleLayoutHelper helper100 = new SingleLayoutHelper();
                        helper100.setItemCount(1);
                        helper100.setMarginTop(SysUtils.dip2px(mActivity, 17f));
                        SpellGroupBuyAdapter buyAdapter = new SpellGroupBuyAdapter(mActivity, helper100, i);
                        buyAdapter.setMoreListener(this);
                        // The buy adapter takes the role flags, so the role scan above must run
                        // before this loop.
                        buyAdapter.setZone(entity, hasNewGroupRole, hasVisitorRole);
                        adapters.add(buyAdapter);
                    }
                }
            }
        }


        // The sections are not attached here; they become visible only when showPageInfo or
        // showError with code 1 calls setAdapters after this fetch returns.
        presenter.fetchGoods(groupType, "", page, pageSize);
    }


    /**
     * Replaces every section with the empty-data adapter.
     */
    private void showEmpty2() {
        showContent();
        delegateAdapter.clear();
        adapters.clear();
        adapters.add(emptyAdapter);

        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void showEmpty() {
        // Replaces every section with the error adapter, whose retry calls reloadData.
        if (refreshing) {
            mSmartRefresh.finishRefresh();
        }
        showContent();
        delegateAdapter.clear();
        adapters.clear();
        adapters.add(errorAdapter);

        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);

    }

    @Override
    public void showPageInfo(SpellGroupPageInfo pageInfo) {
        hasMore = true;
        showContent();

        // A page other than 1 means the call came from onBatchClick, so the loading indicator is
        // switched off.
        if (page != 1 && guessLovelyAdapter != null) {
            guessLovelyAdapter.setLoading(false);
        }

        // The first page attaches the guess section after the sections queued in showResult, and
        // with it the whole list; later pages only update its data.
        if (!adapters.contains(guessLovelyAdapter)) {
            adapters.add(guessLovelyAdapter);
            delegateAdapter.setAdapters(adapters);
            mRecyclerView.setAdapter(delegateAdapter);
        }


        if (pageInfo != null) {
            // Uses a fixed 6; for example, with totalCount 14 and page 2, 14 > 12 gives true, and
            // with page 3, 14 > 18 gives false.
            boolean hasPage = pageInfo.totalCount > page * 6;

            guessLovelyAdapter.setData(pageInfo, hasPage);
        }

    }

    @Override
    public void showError(int code) {
        hasMore = false;
        showContent();

        // Code 1 still shows the sections built by showResult but hides the guess section; any
        // other code only stops the batch loading indicator.
        if (code == 1) {
            delegateAdapter.setAdapters(adapters);
            mRecyclerView.setAdapter(delegateAdapter);
            guessLovelyAdapter.setHidden();
        }

        if (code != 1 && guessLovelyAdapter != null) {
            guessLovelyAdapter.setLoading(false);
        }

    }

    @Override
    public void onBatchClick() {
        // With hasMore true, page 1 becomes 2; after an error the page stays the same and is
        // fetched again.
        if (hasMore) {
            page++;
        }

        presenter.fetchGoods(groupType, "", page, pageSize);
        if (guessLovelyAdapter != null) {
            guessLovelyAdapter.setLoading(true);
        }
    }

    @Override
    public void onZoneClick(SpellGroupMainBean.ZonesEntity entity) {
        // Zone clicks and "more" clicks both post the zone's type as the tab to select.
        EventBus2.post(new EventMessages.TabSelectEvent(entity.type));
    }

    @Override
    public void onZoneMoreClick(SpellGroupMainBean.ZonesEntity entity) {

        EventBus2.post(new EventMessages.TabSelectEvent(entity.type));
    }

    @Override
    public void onSelect(String type) {
        // Maps the two known slide types to tab identifiers; any other type is ignored.
        switch (type) {
            case "super_regimental_commander":
                EventBus2.post(new EventMessages.TabSelectEvent("13"));
                break;

            case "group_new":
                EventBus2.post(new EventMessages.TabSelectEvent("GROUP_NEW"));
                break;
        }
    }
}
