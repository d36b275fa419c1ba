/*
 * Shows a shop home feed in one RecyclerView built from vlayout sub-adapters, which a
 * DelegateAdapter chains in the order of the shared adapters list. Loading runs in sequence:
 * initData calls refreshData, which fetches the feature payload. On success the user roles are
 * parsed and bindFeatures rebuilds the list from banners, function items, activity images and
 * typed zones; only then is page 1 of the recommendation grid requested and appended.
 * Pull-to-refresh restarts that chain, while load-more only advances pageIndex and fetches the
 * next recommendation page. A failed feature load or an unusable payload swaps the whole list for
 * a single error or empty section, and a successful cart tap flies a shrinking copy of the product
 * image toward the parent's cart icon.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppConfirmOrderDTO;
import com.calnelia.dcw.bean.goods.ULikeDTO;
import com.calnelia.dcw.bean.strict.StrictFeatureBean;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.ParameterizedType;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the more-click callback for the on-sale header only, because that is the one adapter
 * given this fragment as its listener.
 */
public class StrictHomeItemFragment extends BaseLazyFragment implements StrictHeaderAdapter.OnMoreClickListener {
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Null until the first response is shown; bindFeatures and showEmpty replace it with a new
     * instance, while showError and showRecommend reuse it when present.
     */
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Sections in screen order: the position in this list is the position in the feed, so the
     * order of the add calls sets the layout. It is created once and then cleared and refilled,
     * never replaced.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    private HomeBannerAdapter bannerAdapter;    // banner
    private FuncZoneAdapter2 funcZoneAdapter;   // 功能条目
    private StrictHeaderAdapter headerAdapter;  // 首页标题
    private StrictHeaderImgAdapter limitedHeaderAdapter;  // 限时特惠标题
    private StrictGoodsLRAdapter limitedGoodsAdapter;     // 限时特惠商品
    private StrictGroupAdapter groupAdapter;    // 团购
    private StrictDiscoverAdapter discoverAdapter; // 发现 -> 配图
    private StrictFarmAdapter farmAdapter;   // 农人专购 -> 列表
    private StrictPublicizeAdapter publicizeAdapter;         // 宣传图
    private StrictThirdActiveBannerAdapter thirdActiveAdapter;      // 1*3宣传图
    private StrictSpikeAdapter spikeAdapter;    // 秒杀

    /**
     * Copied from the last feature payload by parseUserRoles; the three flags below are reset and
     * recomputed from it on every successful feature load.
     */
    public List<String> userRoles;
    public boolean hasNewGroup = false;
    public boolean hasNewItem = false;
    public boolean isVisitor = false;

    // 在售商品
    private StrictHeaderAdapter idleHeaderAdapter;
    private StrictGoodsLRAdapter idleGoodsAdapter;

    // 新品上市 -> 商品列表
    private StrictHeaderImgAdapter newHeaderAdapter;
    private StrictGoodsLRAdapter newGoodsAdapter;

    // 发现 -> 配图列表
    private StrictHeaderImgAdapter foundHeaderAdapter;
    private StrictGoodsLRAdapter discoverGoodsAdapter;

    // 拼团
    private StrictHeaderImgAdapter groupHeaderAdapter;

    // 秒杀
    private StrictHeaderImgAdapter fastHeaderAdapter;

    // 农人专购
    private StrictHeaderImgAdapter farmerHeaderAdapter;

    // 猜你喜欢
    private StrictHeader2Adapter header2Adapter;
    private StrictRecommendGoodsAdapter recommendAdapter;

    // 错误页面
    private CrowdErrorAdapter errorAdapter;
    // 空页面
    private EmptyDataAdapter emptyAdapter;

    private StrictApiLoader strictApi;
    private ShopApiLoader shopApi;

    /**
     * Latest recommendation page. refreshData nulls it, so bindFeatures re-adds the recommendation
     * section only when a page has already come back for the current load.
     */
    private ULikeDTO uLikeDto;
    /**
     * 1-based page of the recommendation list. Load-more increments it before the request, and a
     * failed page steps it back: if page 3 fails it returns to 2, while page 1 never drops to 0.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Number of leading found-zone contents drawn as images; the rest go to a goods list. With 5
     * contents, items 0–1 go to discoverAdapter and items 2–4 go to discoverGoodsAdapter.
     */
    private int foundSplit = 2;  // 发现 一个 item 里面,两个 banner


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
        return R.layout.smart_refresh_recycler2;
    }

    @Override
    protected void initView() {
        super.initView();
        // Adapters must exist before the refresh listeners can trigger loads, and initApi creates
        // the loader that loadFeatures calls.
        initAdapters();
        initApi();
        initRefresh();
    }

    /**
     * Creates each section adapter once, with its LayoutHelper and click hooks. Nothing is added
     * to the list here; bindFeatures and showRecommend decide which sections appear.
     */
    private void initAdapters() {
        // The virtual layout manager lets each sub-adapter's LayoutHelper (single, linear or grid)
        // place its own items within the one list.
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // A pool owned by this RecyclerView. Each call caps how many detached holders of one view
        // type it keeps, and a later call for the same type overwrites the earlier cap.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(1, 5);
        viewPool.setMaxRecycledViews(2, 1);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 5);
        viewPool.setMaxRecycledViews(5, 5);
        viewPool.setMaxRecycledViews(7, 5);
        viewPool.setMaxRecycledViews(7, 5);
        viewPool.setMaxRecycledViews(5, 5);
        viewPool.setMaxRecycledViews(8, 5);
        viewPool.setMaxRecycledViews(12, 5);

        // Each null check keeps an existing adapter, together with its data and listeners, if
        // initView runs again on the same fragment instance.
        if (adapters == null) adapters = new LinkedList<>();

        if (bannerAdapter == null) {
            SingleLayoutHelper banner = new SingleLayoutHelper();
            banner.setItemCount(1);
            bannerAdapter = new HomeBannerAdapter(getActivity(), banner);
        }
        if (funcZoneAdapter == null) {
            int verticalGap = SysUtils.dip2px(getActivity(), 5.0F);
            // Five columns for the function items. With auto-expand off, a short last row keeps
            // column-width cells instead of stretching them across the row.
            GridLayoutHelper funcZone = new GridLayoutHelper(5, verticalGap);
            funcZone.setAutoExpand(false);
            funcZoneAdapter = new FuncZoneAdapter2(getActivity(), funcZone);
        }
        if (headerAdapter == null) {
            SingleLayoutHelper header = new SingleLayoutHelper();
            headerAdapter = new StrictHeaderAdapter(getActivity(), header);
        }
        if (limitedHeaderAdapter == null) {
            SingleLayoutHelper header = new SingleLayoutHelper();
            limitedHeaderAdapter = new StrictHeaderImgAdapter(getActivity(), header);
        }
        if (limitedGoodsAdapter == null) {
            LinearLayoutHelper limitedGoods = new LinearLayoutHelper();
            // Each goods section gets its own callback method, but all of them end in addToCart
            // with the tapped image and spec id.
            limitedGoodsAdapter = new StrictGoodsLRAdapter(this, limitedGoods, 8);
            limitedGoodsAdapter.setCallback((view, buySpecId) -> onLimitedItemClick(view, buySpecId));
        }
        if (idleHeaderAdapter == null) {
            SingleLayoutHelper header = new SingleLayoutHelper();
            idleHeaderAdapter = new StrictHeaderAdapter(getActivity(), header);
            // Only the on-sale header routes its more tap to this fragment's onMoreClick.
            idleHeaderAdapter.setMoreListener(this);
        }
        if (idleGoodsAdapter == null) {
            LinearLayoutHelper idleGoods = new LinearLayoutHelper();
            idleGoodsAdapter = new StrictGoodsLRAdapter(this, idleGoods, 8);
            idleGoodsAdapter.setCallback((view, buySpecId) -> onIdleItemClick(view, buySpecId));
        }
        if (newHeaderAdapter == null) {
            SingleLayoutHelper header = new SingleLayoutHelper();
            newHeaderAdapter = new StrictHeaderImgAdapter(getActivity(), header);
        }
        if (newGoodsAdapter == null) {
            LinearLayoutHelper newGoods = new LinearLayoutHelper();
            newGoodsAdapter = new StrictGoodsLRAdapter(this, newGoods, 8);
            newGoodsAdapter.setCallback((view, buySpecId) -> onNewItemClick(view, buySpecId));
        }
        if (foundHeaderAdapter == null) {
            SingleLayoutHelper header = new SingleLayoutHelper();
            foundHeaderAdapter = new StrictHeaderImgAdapter(getActivity(), header);
        }
        if (discoverAdapter == null) {      // 发现->配图区域
            LinearLayoutHelper discoverLayout = new LinearLayoutHelper();
            discoverLayout.setDividerHeight(SysUtils.dip2px(getActivity(), 10.0F));
            discoverAdapter = new StrictDiscoverAdapter(this, discoverLayout);
            discoverAdapter.setCallback((view, buySpecId) -> onDiscoverItemClick(view, buySpecId));
        }
        if (discoverGoodsAdapter == null) {      // 发现->列表区域
            LinearLayoutHelper discoverGoodsLayout = new LinearLayoutHelper();
            // Built without the extra constructor argument that the other goods lists pass.
            discoverGoodsAdapter = new StrictGoodsLRAdapter(this, discoverGoodsLayout);
            discoverGoodsAdapter.setCallback((view, buySpecId) -> onDiscoverListClick(view, buySpecId));
        }
        if (groupHeaderAdapter == null) {
            SingleLayoutHelper header = new SingleLayoutHelper();
            groupHeaderAdapter = new StrictHeaderImgAdapter(getActivity(), header);
        }
        if (groupAdapter == null) {
            // Two-column grid with 10dp padding on every side and a 10dp gap between cells; the
            // spike and recommendation grids use the same geometry.
            GridLayoutHelper gridLayout = new GridLayoutHelper(2);
            int margin = SysUtils.dip2px(getActivity(), 10.0F);
            gridLayout.setPadding(margin, margin, margin, margin);
            gridLayout.setAutoExpand(false);
            gridLayout.setGap(margin);
            groupAdapter = new StrictGroupAdapter(this, gridLayout);
        }
        if (fastHeaderAdapter == null) {
            SingleLayoutHelper header = new SingleLayoutHelper();
            fastHeaderAdapter = new StrictHeaderImgAdapter(getActivity(), header);
        }
        if (spikeAdapter == null) {
            GridLayoutHelper gridLayout = new GridLayoutHelper(2);
            int margin = SysUtils.dip2px(getActivity(), 10.0F);
            gridLayout.setPadding(margin, margin, margin, margin);
            gridLayout.setGap(margin);
            gridLayout.setAutoExpand(false);
            spikeAdapter = new StrictSpikeAdapter(getActivity(), gridLayout);
        }
        if (farmerHeaderAdapter == null) {
            SingleLayoutHelper header = new SingleLayoutHelper();
            farmerHeaderAdapter = new StrictHeaderImgAdapter(getActivity(), header);
        }
        if (farmAdapter == null) {      // 农人专购 -> 列表区域
            LinearLayoutHelper farmLayout = new LinearLayoutHelper();
            int margin = SysUtils.dip2px(getActivity(), 10.0F);
            farmLayout.setPadding(margin, 0, margin, 0);
            farmAdapter = new StrictFarmAdapter(this, farmLayout);
            farmAdapter.setListener((view, buySpecId) -> onFarmItemClick(view, buySpecId));
        }
        if (header2Adapter == null) {
            SingleLayoutHelper header2 = new SingleLayoutHelper();
            header2Adapter = new StrictHeader2Adapter(getActivity(), header2);
            // The title and subtitle are fixed here; the header enters the list only together with
            // a recommendation page that has records.
            header2Adapter.setTitleAndDesc("猜你喜欢", "好农品用心品");
        }
        // The recommendation grid is created here as well, because showRecommend calls it without
        // a null check.
        initRecommend();
        // The error and empty pages each take over the whole list; their retry hooks are wired
        // once, here.
        if (errorAdapter == null) {
            SingleLayoutHelper error = new SingleLayoutHelper();
            error.setBgColor(getResources().getColor(R.color.white));
            errorAdapter = new CrowdErrorAdapter(getActivity(), error);
            // Retrying calls refreshData(false), which shows the loading dialog, unlike
            // pull-to-refresh.
            errorAdapter.setRefreshClickListener(() -> retryError());
        }
        if (emptyAdapter == null) {
            SingleLayoutHelper empty = new SingleLayoutHelper();
            empty.setBgColor(getResources().getColor(R.color.white));
            emptyAdapter = new EmptyDataAdapter(getActivity(), empty);
            emptyAdapter.setRefreshListener(() -> retryEmpty());
        }
    }

    /**
     * Every section-specific click handler forwards to addToCart, so per-section behaviour can be
     * added here without touching the adapters.
     */
    private void onLimitedItemClick(ImageView view, String buySpecId) {
        addToCart(view, buySpecId);
    }

    private void onIdleItemClick(ImageView view, String buySpecId) {
        addToCart(view, buySpecId);
    }

    private void onNewItemClick(ImageView view, String buySpecId) {
        addToCart(view, buySpecId);
    }

    private void onDiscoverItemClick(ImageView view, String buySpecId) {
        addToCart(view, buySpecId);
    }

    private void onDiscoverListClick(ImageView view, String buySpecId) {
        addToCart(view, buySpecId);
    }

    private void onFarmItemClick(ImageView view, String buySpecId) {
        addToCart(view, buySpecId);
    }

    private void onRecommendItemClick(ImageView view, String buySpecId) {
        addToCart(view, buySpecId);
    }

    private void retryError() {
        refreshData(false);
    }

    private void retryEmpty() {
        initApi();
    }

    /**
     * Creates the two-column, 10dp-gapped recommendation grid and hooks its cart taps to
     * onRecommendItemClick.
     */
    private void initRecommend() {
        if (recommendAdapter == null) {
            GridLayoutHelper recommendLayout = new GridLayoutHelper(2);
            int margin = SysUtils.dip2px(getActivity(), 10.0F);
            recommendLayout.setPadding(margin, margin, margin, margin);
            recommendLayout.setGap(margin);
            recommendLayout.setAutoExpand(false);
            recommendAdapter = new StrictRecommendGoodsAdapter(this, recommendLayout);
            recommendAdapter.setCallback((view, buySpecId) -> onRecommendItemClick(view, buySpecId));
        }
    }

    /**
     * Creates only the feature loader; the shop loader is created lazily by loadRecommend and
     * addToCart.
     */
    private void initApi() {
        if (strictApi == null) {
            strictApi = new StrictApiLoader();
        }
    }

    /**
     * Wires pull-to-refresh and load-more. The boundary decider blocks either gesture unless the
     * list sits at the matching edge.
     */
    private void initRefresh() {
        // Load-more fires on its own when scrolling reaches the bottom, once canLoadMore allows
        // it.
        mSmartRefresh.setEnableAutoLoadMore(true);
        mSmartRefresh.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if (mRecyclerView == null) return false;
                // Refresh is allowed only when the list is scrolled exactly to the top.
                return mRecyclerView.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                if (mRecyclerView == null) return false;
                int range = mRecyclerView.computeVerticalScrollRange();
                int offset = mRecyclerView.computeVerticalScrollOffset();
                int extent = mRecyclerView.computeVerticalScrollExtent();
                int viewHeight = mRecyclerView.getHeight();
                // Content shorter than the view cannot scroll, so load-more is refused.
                if (mRecyclerView.getHeight() > range) {
                    return false;
                }
                // Allows load-more within 100px of the end. With range 3000, offset 1900 and
                // extent 1000, the check is 3000 <= 3000, which is true; with offset 1800 it is
                // 3000 <= 2900, which is false.
                return range <= offset + extent + 100;
            }
        });
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Passing true suppresses the loading dialog, since the refresh header already
                // shows progress.
                refreshData(true);
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request, and loadRecommend's error handlers undo
                // it.
                pageIndex++;
                loadRecommend();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Log.v("okhttp", "doRxToken stricthomeitemfragment initData");
        // The first load shows the loading dialog.
        refreshData(false);
    }

    /**
     * Resets paging and the cached recommendation page before reloading, so the next
     * recommendation response is page 1 and replaces the grid rather than appending to it.
     */
    private void refreshData(boolean isRefresh) {
        uLikeDto = null;
        pageIndex = 1;
        loadFeatures(isRefresh); // 顺序加载
    }


    public <T extends View> T resolveView(Class<T> tClass) {
        // get parent type of FuncZoneAdapter2
        Log.e("types", "types[0]=" + ((ParameterizedType) funcZoneAdapter.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);


        return (T) tClass.getGenericSuperclass();
    }


    /**
     * 加载首页模块的信息
     */
    private void loadFeatures(boolean isRefresh) {
        // bindFeatures empties the list when the answer comes, as loads can overlap. If the request
        // fails, showError fills it instead.

        RxHelper.toSubscribe(strictApi.loadStrictFeatures(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                // Refresh finishes on every answer, including the empty case, so the header does
                // not stay spinning.
                if (mSmartRefresh != null) mSmartRefresh.finishRefresh();
                // A null or unexpected payload shows the empty page and returns.
                if (data == null || !(data instanceof StrictFeatureBean)) {
                    showEmpty();
                    return;
                }
                StrictFeatureBean bean = (StrictFeatureBean) data;
                // Roles are parsed before binding, so the flags are current when the sections are
                // rebuilt.
                parseUserRoles(bean);
                bindFeatures(bean);
                // Recommendations are requested only after the feature sections are bound, so
                // their header and grid are appended after the zones.
                loadRecommend();
            }

            @Override
            protected void _onError(String message) {
                // Each error overload lets the base class report first, then replaces the feed
                // with the error page and closes the refresh header.
                super._onError(message);
                showError();
                if (mSmartRefresh != null) mSmartRefresh.finishRefresh();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                showError();
                if (mSmartRefresh != null) mSmartRefresh.finishRefresh();
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                showError();
                if (mSmartRefresh != null) mSmartRefresh.finishRefresh();
            }
        }, !(isRefresh));  // 如果下拉刷新就不用显示 loading 了
    }

    /**
     * Recomputes the three flags from scratch. For roles ["GROUP_NEW", "Visitor"], hasNewGroup and
     * isVisitor become true and hasNewItem stays false; unknown roles are ignored, and a null or
     * empty list leaves all three false.
     */
    private void parseUserRoles(StrictFeatureBean data) {
        userRoles = data.userRoleList;
        hasNewGroup = false;  // 清空状态
        hasNewItem = false;
        isVisitor = false;
        if (data.userRoleList != null && data.userRoleList.size() > 0) {
            for (int i = 0; i < data.userRoleList.size(); i++) {
                if (data.userRoleList.get(i).equals("GROUP_NEW"))   // 有团购新人身份
                    hasNewGroup = true;
                else if (data.userRoleList.get(i).equals("ITEM_NEW"))   // 有新品上市新人身份
                    hasNewItem = true;
                else if (data.userRoleList.get(i).equals("Visitor"))   // 游客角色
                    isVisitor = true;
            }
        }
    }

    /**
     * Fetches one recommendation page without a loading dialog. The shop loader is created on
     * first use and shared with addToCart.
     */
    private void loadRecommend() {
        if (shopApi == null) shopApi = new ShopApiLoader();
        RxHelper.toSubscribe(shopApi.loadULikeList(pageIndex, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                // A payload that is not a ULikeDTO is ignored.
                if (!(data instanceof ULikeDTO)) return;
                showRecommend((ULikeDTO) data);
            }

            @Override
            protected void _onError(String message) {
                // Undoes the increment made by load-more, so the same page is requested next time;
                // page 1 is never decremented. All three error overloads do the same and close the
                // load-more indicator.
                if (pageIndex != 1) pageIndex--;
                if (mSmartRefresh != null) mSmartRefresh.finishLoadMore();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (pageIndex != 1) pageIndex--;
                if (mSmartRefresh != null) mSmartRefresh.finishLoadMore();
            }

            @Override
            protected void _onError(String message, String code) {
                if (pageIndex != 1) pageIndex--;
                if (mSmartRefresh != null) mSmartRefresh.finishLoadMore();
            }
        }, false);
    }

    /**
     * Caches the page, closes the open indicators, and adds the recommendation header and grid to
     * the list once. A page with no records leaves the list unchanged.
     */
    private void showRecommend(ULikeDTO data) {
        uLikeDto = data;
        if (pageIndex != 1) {
            mSmartRefresh.finishLoadMore(); // 加载更多
        }
        mSmartRefresh.finishRefresh();
        if (data.getRecordList() == null || data.getRecordList().size() == 0) {
            return;
        }
        if (recommendAdapter != null) {
            // The contains checks prevent duplicates when later pages arrive, since both sections
            // stay in the list after the first page.
            if (!adapters.contains(header2Adapter)) adapters.add(header2Adapter);
            if (!adapters.contains(recommendAdapter)) adapters.add(recommendAdapter);
        }
        if (delegateAdapter == null) delegateAdapter = new DelegateAdapter(layoutManager);
        // The server's current page decides between replacing and appending: page 1 replaces the
        // grid's items, and any later page appends to them.
        if (data.getCurrentPage() == 1) {
            recommendAdapter.replaceCommodities(data.getRecordList());
        } else {
            recommendAdapter.addCommodities(data.getRecordList());

        }
        // Setting the same list again makes the DelegateAdapter pick up any newly added sections
        // and the grid's new item count.
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Rebuilds the whole section list from one feature payload in this order: banner, function
     * bar, activity images, each typed zone in payload order, then recommendations if a page is
     * already loaded.
     */
    private void bindFeatures(StrictFeatureBean data) {
        if (data == null) {
            showEmpty();
            return;
        }
        // Clearing here drops the error or empty page and any sections left from the previous
        // load.
        adapters.clear();

        // bind banner
        List<Banner> banners = data.banners;
        if (banners != null) {
            bannerAdapter.setBanners(banners);
            adapters.add(bannerAdapter);
        }

        //绑定功能item
        List<StrictFeatureBean.BarsBean> bars = data.bars;
        if (bars != null) {
            funcZoneAdapter.setItems(bars);
            adapters.add(funcZoneAdapter);
        }

        // 绑定两个宣传图, 或者1*3
        List<Banner> pageActivityBanners = data.activity;
        if (pageActivityBanners != null && pageActivityBanners.size() > 0) {
            // The number of activity images picks the layout. Exactly 3 uses the one-by-three
            // adapter; other even counts such as 2 or 4 use a two-column grid; odd counts such as
            // 1 or 5 use a single layout.
            if (pageActivityBanners.size() == 3) {
                SingleLayoutHelper layout = new SingleLayoutHelper();
                // A new adapter is created on each bind because one of its constructor arguments
                // comes from the payload.
                thirdActiveAdapter = new StrictThirdActiveBannerAdapter(getActivity(), layout, data.pageActivityLayout);
                thirdActiveAdapter.setBanners(pageActivityBanners);
                adapters.add(thirdActiveAdapter);
            } else {
                if (pageActivityBanners.size() % 2 == 0) {
                    GridLayoutHelper gridLayout = new GridLayoutHelper(2);
                    int margin = SysUtils.dip2px(getActivity(), 10.0F);
                    gridLayout.setPadding(margin, margin, margin, margin);
                    gridLayout.setGap(margin);
                    gridLayout.setAutoExpand(false);
                    publicizeAdapter = new StrictPublicizeAdapter(getActivity(), gridLayout);
                } else {
                    SingleLayoutHelper layout = new SingleLayoutHelper();
                    publicizeAdapter = new StrictPublicizeAdapter(getActivity(), layout);
                }
                publicizeAdapter.setBanners(pageActivityBanners);
                adapters.add(publicizeAdapter);
            }
        }

        // 绑定不同leyout
        List<StrictFeatureBean.ZonesBean> zones = data.zones;
        if (zones != null) {
            for (int i = 0; i < zones.size(); i++) {
                // Null or untyped entries are skipped, but i still counts them, so bindZone's
                // index 0 means the first payload entry, not the first zone shown.
                if (zones.get(i) == null || StringUtils.isEmpty(zones.get(i).type)) continue;
                bindZone(zones, i);
            }
        }

        // 绑定推荐列表
        if (uLikeDto != null && uLikeDto.getRecordList() != null) {
            if (!adapters.contains(header2Adapter)) adapters.add(header2Adapter);
            if (!adapters.contains(recommendAdapter)) adapters.add(recommendAdapter);
        }

        // 刷新所有. The adapter replaced stops observing the sections first, or their next change reaches it too.
        if (delegateAdapter != null) delegateAdapter.clear();
        // A new DelegateAdapter is built and set on the RecyclerView each time, so the feed is
        // laid out from the rebuilt list alone.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);

    }

    /**
     * Replaces every section with the empty page unless it is already shown, then installs a fresh
     * DelegateAdapter the same way bindFeatures does.
     */
    private void showEmpty() {
        if (!adapters.contains(emptyAdapter)) {
            adapters.clear();
            adapters.add(emptyAdapter);
        }
        if (delegateAdapter != null) delegateAdapter.clear();
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Works like showEmpty, except that it reuses the existing DelegateAdapter when there is one
     * instead of clearing and replacing it.
     */
    private void showError() {
        // add error layout to adapters
        if (!adapters.contains(errorAdapter)) {
            adapters.clear();
            adapters.add(errorAdapter);
        }
        if (delegateAdapter == null) delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    // 绑定一个 zone
    private void bindZone(List<StrictFeatureBean.ZonesBean> zones, int index) {
        StrictFeatureBean.ZonesBean zone = zones.get(index);
        List<StrictFeatureBean.ZonesBean.ContentBean> contents = zone.contents;
        String type = zone.type;
        if (StringUtils.isEmpty(type)) return;
        if (type.equals("FARMER_BUY")) { // 农人专购,另外一个参数
            if (zone.farmers == null || zone.farmers.size() == 0) return;
        } else {
            if (contents == null || contents.size() == 0) return;
        }
        switch (type) {
            case "HOME_LIMITED": // 限时特惠
                // An entry at payload position 0 always takes the plain header adapter; at any
                // later position each type uses its own image header.
                if (index == 0) {
                    headerAdapter.setZone(zone);
                    adapters.add(headerAdapter);
                } else {
                    limitedHeaderAdapter.setZone(zone);
                    adapters.add(limitedHeaderAdapter);
                }
                if (contents != null) {
                    limitedGoodsAdapter.setGoodsList(contents);
                    adapters.add(limitedGoodsAdapter);
                }
                break;
            // The on-sale zone ignores its position and always uses its own header, whose more tap
            // reaches onMoreClick.
            case "IDLE_FISH":  // 在售商品
                if (contents != null && contents.size() > 0) {
                    idleHeaderAdapter.setZone(zone);
                    adapters.add(idleHeaderAdapter);
                    idleGoodsAdapter.setGoodsList(contents);
                    adapters.add(idleGoodsAdapter);
                }
                break;
            case "FAST_BUY":   // 秒杀
                if (index == 0) {
                    headerAdapter.setZone(zone);
                    adapters.add(headerAdapter);
                } else {
                    fastHeaderAdapter.setZone(zone);
                    // Spike, group and farmer headers at later positions show a more button that
                    // opens the matching full list screen.
                    fastHeaderAdapter.setShowMore(true);
                    fastHeaderAdapter.setClickMoreListener(() -> onFastMoreClick());
                    adapters.add(fastHeaderAdapter);
                }
                if (contents != null) {
                    spikeAdapter.setItems(contents);
                    adapters.add(spikeAdapter);
                }
                break;
            case "HOME_FOUND":  // 发现模块
                if (index == 0) {
                    headerAdapter.setZone(zone);
                    adapters.add(headerAdapter);
                } else {
                    foundHeaderAdapter.setZone(zone);
                    adapters.add(foundHeaderAdapter);

                }
                if (contents != null) {
                    // subList returns views backed by contents, so both adapters read slices of
                    // the payload's own list.
                    if (contents.size() > foundSplit) {  // 被分开了
                        discoverAdapter.setData(contents.subList(0, foundSplit));
                        adapters.add(discoverAdapter);
                        discoverGoodsAdapter.setGoodsList(contents.subList(foundSplit, contents.size()));
                        adapters.add(discoverGoodsAdapter);
                    } else {
                        discoverAdapter.setData(contents);
                        adapters.add(discoverAdapter);
                    }
                }
                break;
            case "GROUP_BUY":
                if (index == 0) {
                    headerAdapter.setZone(zone);
                    adapters.add(headerAdapter);
                } else {
                    groupHeaderAdapter.setZone(zone);
                    groupHeaderAdapter.setShowMore(true);
                    groupHeaderAdapter.setClickMoreListener(() -> onGroupMoreClick());
                    adapters.add(groupHeaderAdapter);
                }
                if (contents != null) {
                    groupAdapter.setGoodsList(contents);
                    adapters.add(groupAdapter);
                }
                break;
            case "FARMER_BUY":   // 农人专购
                if (index == 0) {
                    headerAdapter.setZone(zone);
                    adapters.add(headerAdapter);
                } else {
                    farmerHeaderAdapter.setZone(zone);
                    farmerHeaderAdapter.setShowMore(true);
                    farmerHeaderAdapter.setClickMoreListener(() -> onFarmMoreClick());
                    adapters.add(farmerHeaderAdapter);
                }
                // Farmer zones bind the farmers list rather than contents.
                if (zone.farmers != null) {
                    farmAdapter.setFarmers(zone.farmers);
                    adapters.add(farmAdapter);
                }
                break;
            case "HOME_NEW":    // 新品上市
                if (index == 0) {
                    headerAdapter.setZone(zone);
                    adapters.add(headerAdapter);
                } else {
                    newHeaderAdapter.setZone(zone);
                    adapters.add(newHeaderAdapter);
                }
                if (contents != null) {
                    newGoodsAdapter.setGoodsList(contents);
                    adapters.add(newGoodsAdapter);
                }
            default:
                break;
        }
    }

    private void onFastMoreClick() {
        openSeckill();
    }

    private void onGroupMoreClick() {
        openGroupBook();
    }

    private void onFarmMoreClick() {
        openFarmerList();
    }

    // 农人列表
    private void openFarmerList() {
        // Opens the generic single-fragment host with the farmer list fragment's path;
        // greenChannel skips ARouter interceptors, as in the other routes here.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/farmer/FarmerListFragment")
                .greenChannel()
                .navigation();
    }

    // 拼团
    private void openGroupBook() {
        ARouter.getInstance().build("/strict/group/GroupBookActivity").greenChannel().navigation();
    }

    // 秒杀列表
    private void openSeckill() {
        ARouter.getInstance().build("/strict/seckill/SeckillActivity").greenChannel().navigation();
    }

    // 飘到购物车
    private void flyToCart(ImageView view) {
        // A temporary copy of the tapped image carries the animation above every view, so the real
        // image stays in place.
        ImageView anim = new ImageView(getActivity());
        if (view != null) {
            anim.setImageDrawable(view.getDrawable());
        }

        // 设置大小
        anim.setLayoutParams(new FrameLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight()));// 设置大小
        int[] parent = new int[2];
        // The target defaults to the window origin (0,0) unless the parent is the home container
        // with a cart icon. In that case it is the icon's window position moved a quarter of its
        // size inward: an icon at (900,100) sized 80×80 gives (920,120).
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof StrictHomeFragment2) {
            StrictHomeFragment2 home = (StrictHomeFragment2) parentFragment;
            if (home.ivCart != null) {
                home.ivCart.getLocationInWindow(parent);
                int ivWidth = home.ivCart.getMeasuredWidth();
                int ivHeight = home.ivCart.getMeasuredHeight();
                parent[0] = parent[0] + ivWidth / 4;
                parent[1] = parent[1] + ivHeight / 4;
            }
        }
        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        // The copy gets FrameLayout params with no gravity or margins, so it sits at the decor
        // view's top-left and window coordinates work directly as translate offsets.
        decorView.addView(anim);  // 将动画图片加入到这个布局中
        int[] times = new int[2];
        view.getLocationInWindow(times);

        // Shrinks the copy to 20% of its size around a pivot 1px from its top-left corner.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.2f, 1f, 0.2f, 1f, 1f);
        scaleAnim.setRepeatCount(0);
        scaleAnim.setFillAfter(true);
        // Moves from the tapped image's window position to the cart target, speeding up toward the
        // end.
        TranslateAnimation translateAnim = new TranslateAnimation(times[0], parent[0], times[1], parent[1]);
        translateAnim.setInterpolator(new AccelerateInterpolator());
        translateAnim.setRepeatCount(0);


        // false lets each child keep its own interpolator, so only the translate accelerates; the
        // 800 ms duration is applied to both children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAnim);
        set.addAnimation(translateAnim);
        set.setDuration(800);

        anim.setVisibility(View.VISIBLE);
        anim.startAnimation(set);


        // The listener is set after startAnimation, which only schedules the run, so the end
        // callback still fires.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anim.setVisibility(View.GONE);
                // Removal is posted so it runs after the drawing pass that delivers this callback;
                // hiding the copy first keeps it from showing in between.
                decorView.post(() -> decorView.removeView(anim));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Posts one unit of the given spec id, serialized to JSON with Gson, while the loading dialog
     * is shown; on success the fly animation starts from the tapped image.
     */
    private void addToCart(ImageView view, String buySpecId) {
        AppConfirmOrderDTO.ConfirmOrderDTO confirmOrder = new AppConfirmOrderDTO.ConfirmOrderDTO();
        confirmOrder.buySpecId = buySpecId;
        confirmOrder.counts = 1;
        if (shopApi == null) shopApi = new ShopApiLoader();
        RxHelper.toSubscribe(shopApi.addToShoppingCart(new Gson().toJson(confirmOrder)),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object data) {
                        flyToCart(view);
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // Only this error overload is overridden here. Code 1020 opens login, 1033
                        // opens the phone-binding screen, and any other code falls back to the
                        // base handling.
                        if (code.equals("1020")) {     // 没有登录，需要提示登录
                            ARouter.getInstance()
                                    .build("/login/LoginActivity")
                                    .greenChannel()
                                    .navigation();
                        } else if (code.equals("1033")) {   // 第三方登录未绑定手机
                            ARouter.getInstance().build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .greenChannel()
                                    .navigation();
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }
                }, true);
    }

    /**
     * Reloads feature sections after login so roles and zones match the new user. This goes
     * through refreshData, so paging restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LoginSuccessEvent event) {
        refreshData(false);
    }

    /**
     * Logout reloads the same way as login, so the role flags and sections are recomputed for the
     * new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.LogoutEvent event) {
        refreshData(false);
    }


    /**
     * Reached only from the on-sale header's more button, the one header registered with this
     * fragment.
     */
    @Override
    public void onMoreClick() {  // 在售商品的查看更多
        JumpUtils.jumpPresaleGoods();
    }

}
