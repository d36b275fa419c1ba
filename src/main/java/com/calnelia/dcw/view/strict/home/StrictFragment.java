/*
 * Builds a store home screen as a single RecyclerView. A DelegateAdapter stitches vLayout
 * sub-adapters into ordered sections: banner, entry grid, plan, hot goods, farmers, landlord
 * projects, a paged "u like" grid and an error block. initData asks the presenter for banners,
 * shop content and a page of likes, and the presenter answers through the show* callbacks. Each
 * callback fills a sub-adapter and pushes the shared adapters list back into the DelegateAdapter.
 * Pull-to-refresh resets page to 1, load-more advances it, and showError rolls it back. A scroll
 * listener turns the list offset into the alpha of the title and status bar over the first 200 px.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.bean.goods.ULikeDTO;
import com.calnelia.dcw.view.HomeActivity;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.main.BannerAdapter;
import com.calnelia.dcw.widget.listener.EmptyRefreshListener;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements Runnable so the fragment itself can be posted with a delay from the refresh listener,
 * where run() ends a refresh that is still showing.
 */
public class StrictFragment extends BaseNoLazyFragment implements StrictHomeContract.StrictHomeView, Runnable {

    private StrictHomePresenterImpl presenter;
    private HomeActivity activity;
    private VirtualLayoutManager layoutManager;
    /**
     * Ordered sub-adapters whose order is the section order on screen; showShop replaces this
     * reference with a freshly built list.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private BannerAdapter bannerAdapter;
    private FuncZoneAdapter entranceAdapter;
    @BindView(R.id.icon_search)
    ImageView iconSearch;
    @BindView(R.id.select_to_buy_car)
    ImageView selectToBuyCar;
    private StrictPlanAdapter planAdapter;
    private StrictHotGoodsAdapter hotGoodsAdapter;
    private StrictHotCommodityHeaderAdapter hotCommodityHeaderAdapter;
    private StrictFarmerHeaderAdapter farmerHeaderAdapter;
    @BindView(R.id.tv_main_title)
    TextView mMainTitle;
    @BindView(R.id.refresh_view)
    ImageView mRefreshView;
    private StrictFarmerItemAdapter farmerItemAdapter;
    /**
     * Reuses the farmer header class, told apart only by the "landlord" tag passed to its
     * constructor.
     */
    private StrictFarmerHeaderAdapter landlordHeaderAdapter;
    private StrictLandlordAdapter landlordAdapter;
    private StrictULikeHeadAdapter uLikeHeadAdapter;
    private StrictULikeAdapter uLikeAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CrowdErrorAdapter errorAdapter;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.search_container)
    FrameLayout searchContainer;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Never reassigned, so computeScrollOffset always takes its vertical branches.
     */
    private int orientation = VirtualLayoutManager.VERTICAL;
    @BindView(R.id.title_container)
    RelativeLayout titleContainer;
    @BindView(R.id.top_view)
    View topView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity or this cast throws ClassCastException; activity is
        // later the Context for every adapter and presenter call.
        activity = (HomeActivity) context;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView fills the status-bar area while the status bar itself is made transparent, so
        // scroll code can tint that view.
        mImmersionBar.statusBarView(topView).transparentStatusBar().init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_dc_strict;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before any refresh or error-retry path calls initData;
        // initRecyclerView must run before initRefresh because the scroll listener reads
        // layoutManager.
        initPresenter();
        initRecyclerView();
        initRefresh();
    }

    private void initPresenter() {
        // Keeps an existing presenter if initView runs again.
        if (presenter == null) {
            presenter = new StrictHomePresenterImpl(this);
        }
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 20 recycled views of view type 0 in the dedicated pool.
        viewPool.setMaxRecycledViews(0, 20);

        if (adapters == null) {
            adapters = new LinkedList<>();
        }
        // Only the banner and entry sections are placed in the list here, at positions 0 and 1;
        // the adapters created below stay off screen until showShop or showULike add them.
        if (bannerAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            linearLayoutHelper.setItemCount(1);
            bannerAdapter = new BannerAdapter(activity, linearLayoutHelper);
            adapters.add(0, bannerAdapter);
        }
        if (entranceAdapter == null) {
            int gap = SysUtils.dip2px(activity, 5);
            // Five equal columns with a 5 dp gap converted to pixels.
            StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper(5, gap);
            entranceAdapter = new FuncZoneAdapter(gridLayoutHelper, activity, 5);
            adapters.add(1, entranceAdapter);
        }
        if (planAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            linearLayoutHelper.setItemCount(1);
            planAdapter = new StrictPlanAdapter(activity, linearLayoutHelper);
        }
        if (hotCommodityHeaderAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            linearLayoutHelper.setItemCount(1);
            hotCommodityHeaderAdapter = new StrictHotCommodityHeaderAdapter(activity, linearLayoutHelper);
        }
        if (hotGoodsAdapter == null) {
            // Hot goods lay out in three columns.
            StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper(3);
            hotGoodsAdapter = new StrictHotGoodsAdapter(activity, gridLayoutHelper);
        }
        if (farmerHeaderAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            linearLayoutHelper.setItemCount(1);
            farmerHeaderAdapter = new StrictFarmerHeaderAdapter(activity, linearLayoutHelper, "farmer");
        }
        if (farmerItemAdapter == null) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            farmerItemAdapter = new StrictFarmerItemAdapter(activity, helper);
        }
        if (landlordHeaderAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            linearLayoutHelper.setItemCount(1);
            landlordHeaderAdapter = new StrictFarmerHeaderAdapter(activity, linearLayoutHelper, "landlord");
        }
        if (landlordAdapter == null) {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            landlordAdapter = new StrictLandlordAdapter(helper, activity);
        }
        if (uLikeHeadAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            linearLayoutHelper.setItemCount(1);
            uLikeHeadAdapter = new StrictULikeHeadAdapter(activity, linearLayoutHelper);
        }
        if (uLikeAdapter == null) {
            // Liked goods lay out in two staggered columns.
            StaggeredGridLayoutHelper gridHelper = new StaggeredGridLayoutHelper(2);
            uLikeAdapter = new StrictULikeAdapter(activity, gridHelper);
        }
        // The error section is rebuilt on every call with a white background; its retry button
        // reruns initData without touching page.
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(Color.parseColor("#ffffff"));
        errorAdapter = new CrowdErrorAdapter(getActivity(), helper);
        errorAdapter.setRefreshClickListener(new CrowdErrorAdapter.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                initData();
            }
        });
        // Binds the delegate to the VirtualLayoutManager so each sub-adapter's layout helper
        // controls its own section.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initRefresh() {
        smartRefresh.setEnableRefresh(true);
        GlideHelper.getInstance().loadImage(this, R.mipmap.bg_pull_refresh, mRefreshView);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging before reloading so loadUserLikes asks for the first page again.
                page = 1;
                initData();
                if (smartRefresh != null) {
                    // Posts this fragment's run() to end the refresh after 1000 ms, even if a
                    // callback never calls finishRefresh.
                    smartRefresh.postDelayed(StrictFragment.this, 1000);
                }
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page advances before the request, and showError steps it back if that request
                // fails.
                page++;
                presenter.loadUserLikes(activity, page, pageSize);
            }
        });
        smartRefresh.setEnableLoadMore(true);
        // The multipurpose listener also overrides onRefresh with the same page reset and reload.
        smartRefresh.setOnMultiPurposeListener(new EmptyRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshlayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshlayout, oldState, newState);
                // The title is hidden once a pull-down starts and shown again when the layout
                // returns to idle; other states leave it unchanged.
                if (newState.equals(RefreshState.None)) {
                    titleContainer.setVisibility(View.VISIBLE);
                } else if (newState.equals(RefreshState.PullDownToRefresh)) {
                    titleContainer.setVisibility(View.INVISIBLE);
                    ImmersionBar.with(getActivity()).addViewSupportTransformColor(topView, R.color.app_theme_color).statusBarAlpha(0f).init();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset in pixels from the top of the list, as worked out by computeScrollOffset.
                int offset = computeScrollOffset();
                // A negative offset hides the whole title bar; zero or more shows it.
                if (offset >= 0) {
                    titleContainer.setVisibility(View.VISIBLE);
                } else {
                    titleContainer.setVisibility(View.INVISIBLE);
                }
                // Linear fade between 0 and 200 px: an offset of 100 gives alpha 0.5 for both the
                // title and the status-bar tint.
                if (offset > 0 && offset < 200) {
                    mMainTitle.setAlpha(offset / 200f);
                    mImmersionBar.statusBarColorTransform(R.color.app_theme_color).addViewSupportTransformColor(barContainer)
                            .statusBarAlpha(offset / 200f)
                            .init();
                } else if (offset >= 200) {
                    mImmersionBar.statusBarColorTransform(R.color.app_theme_color).addViewSupportTransformColor(barContainer)
                            .statusBarAlpha(1f)
                            .init();
                    mMainTitle.setAlpha(1f);
                } else if (offset <= 0) {
                    mMainTitle.setAlpha(0f);
                    mImmersionBar.statusBarColorTransform(R.color.app_theme_color).addViewSupportTransformColor(barContainer)
                            .statusBarAlpha(0f)
                            .init();
                }

            }
        });
    }

    @BindView(R.id.bar_container)
    FrameLayout barContainer;
    private int scrollOffset;
    private int itemWidth;
    private int itemHeight;
    int page = 1;
    int pageSize = 12;

    // Scroll offset of the list, summed from the cached sizes of the items above the first visible one.
    public int computeScrollOffset() {
        // Expects a laid-out first visible child, because the size lookups below use the returned
        // view directly.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        int itemHeight = 0;
        if (orientation == VirtualLayoutManager.VERTICAL) {
            itemHeight = firstVisibleChildView.getHeight();
        } else if (orientation == VirtualLayoutManager.HORIZONTAL) {
            itemHeight = firstVisibleChildView.getWidth();
        }
        // A position's size is recorded only the first time it becomes the first visible item;
        // later size changes for it are not picked up.
        if (itemSizes.size() == 0) {
            itemSizes.put(firstVisibleItemPosition, itemHeight);
        } else if (!itemSizes.containsKey(firstVisibleItemPosition)) {
            itemSizes.put(firstVisibleItemPosition, itemHeight);
            Log.d("poi", itemSizes + "");
        }
        int firstChildEdge = 0;
        if (orientation == VirtualLayoutManager.VERTICAL) {
            firstChildEdge = firstVisibleChildView.getTop();
        } else if (orientation == VirtualLayoutManager.HORIZONTAL) {
            firstChildEdge = firstVisibleChildView.getRight();
        }
        // Positions never seen as first visible, for example ones skipped by a fast fling, add
        // nothing to the sum.
        for (int j = 0; j < firstVisibleItemPosition; j++) {
            if (itemSizes.containsKey(j)) {
                scrollOffset += itemSizes.get(j);
            }
        }
        if (orientation == VirtualLayoutManager.VERTICAL) {
            // getTop is zero or negative for a partly scrolled-off child, so subtracting it adds
            // the hidden part.
            scrollOffset = scrollOffset - firstChildEdge;
        } else if (orientation == VirtualLayoutManager.HORIZONTAL) {
            scrollOffset = scrollOffset - firstChildEdge + itemHeight;
        } else {
            scrollOffset = 0;
        }

        // The last measured size of the first visible child is kept in the fields.
        itemWidth = firstVisibleChildView.getWidth();
        this.itemHeight = firstVisibleChildView.getHeight();
        int offset = scrollOffset;
        // The field is zeroed after its value is copied out, so the next call sums from scratch.
        scrollOffset = 0;
        return offset;
    }

    /**
     * Sizes in pixels keyed by adapter position; the map is never cleared, so cached sizes outlive
     * refreshes.
     */
    private HashMap<Integer, Integer> itemSizes = new HashMap<>();

    @Override
    protected void initData() {
        super.initData();
        // Three independent requests; each matching show* callback calls finishRefresh, so
        // whichever answers first ends the refresh.
        presenter.loadBanner(activity);
        presenter.loadShopInfo(activity);
        presenter.loadUserLikes(activity, page, pageSize);
    }

    @Override
    public void showBanners(List<Banner> bannerList) {
        // Fills the banner section, which sits in the list from initRecyclerView onward.
        bannerAdapter.setBanners(bannerList);
        smartRefresh.finishRefresh();
    }

    @Override
    public void showShop(final StrictMainHomeDTO strictMainHomeDTO) {
        smartRefresh.finishRefresh();
        // A new list is assembled from scratch and swapped in at the end, so the section order
        // here fixes the screen order after every shop load.
        LinkedList<DelegateAdapter.Adapter> Adapters = new LinkedList<>();
        // Applies the current list as it stands, before the new list is built.
        delegateAdapter.setAdapters(adapters);
        Adapters.add(bannerAdapter);
        Adapters.add(entranceAdapter);

        StrictMainHomeDTO.AppShopBannerDTOBean appShopBannerDTO = strictMainHomeDTO.getAppShopBannerDTO();
        planAdapter.setShopBanner(appShopBannerDTO);
        if (!Adapters.contains(planAdapter)) {
            Adapters.add(planAdapter);
        }

        List<StrictMainHomeDTO.AppCommodityListBean> appCommodityList = strictMainHomeDTO.getAppCommodityList();
        // The header is filled when there is at least one commodity, the grid only when there are
        // two or more; both sections are added either way.
        if (appCommodityList != null) {
            if (appCommodityList.size() != 0) {
                hotCommodityHeaderAdapter.setCommodities(appCommodityList);
            }
            if (appCommodityList.size() > 1) {
                hotGoodsAdapter.setCommodities(appCommodityList);
            }
        }
        if (!Adapters.contains(hotCommodityHeaderAdapter)) {
            Adapters.add(hotCommodityHeaderAdapter);
        }
        if (!Adapters.contains(hotGoodsAdapter)) {
            Adapters.add(hotGoodsAdapter);
        }


        List<StrictMainHomeDTO.AppFarmerDTOListBean> appFarmerDTOList = strictMainHomeDTO.getAppFarmerDTOList();
        // The farmer sections are added only when the server sent a farmer list, even an empty
        // one.
        if (appFarmerDTOList != null) {
            if (!Adapters.contains(farmerHeaderAdapter)) {
                Adapters.add(farmerHeaderAdapter);
            }
            farmerItemAdapter.setFarmers(appFarmerDTOList);
            if (!Adapters.contains(farmerItemAdapter)) {
                Adapters.add(farmerItemAdapter);
            }
        }

        // The landlord sections are always present, whatever the project list holds.
        if (!Adapters.contains(landlordHeaderAdapter)) {
            Adapters.add(landlordHeaderAdapter);
        }
        if (!Adapters.contains(landlordAdapter)) {
            Adapters.add(landlordAdapter);
        }
        List<StrictMainHomeDTO.AppProjectDTOListBean> appProjectDTOList = strictMainHomeDTO.getAppProjectDTOList();
        landlordAdapter.setProjects(appProjectDTOList);

        // Successful shop data removes the error section from both the old list and the delegate.
        if (adapters.contains(errorAdapter)) {
            adapters.remove(errorAdapter);
            delegateAdapter.removeAdapter(errorAdapter);
        }
        // The u-like sections are carried over only if showULike had already added them, which
        // keeps them after the landlord section.
        if (adapters.contains(uLikeHeadAdapter)) {
            Adapters.add(uLikeHeadAdapter);
        }
        if (adapters.contains(uLikeAdapter)) {
            Adapters.add(uLikeAdapter);
        }
        // The old list is emptied before the field is pointed at the new one, and later callbacks
        // edit the new list.
        adapters.clear();
        adapters = Adapters;
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void showULike(ULikeDTO uLikeDTO) {
        // A load-more is only in flight for pages after the first, so only then is it finished.
        if (page != 1) {
            smartRefresh.finishLoadMore();
        }
        smartRefresh.finishRefresh();
        // An empty or missing page returns early: existing items stay, and the u-like sections are
        // not added.
        if (uLikeDTO.getRecordList() == null || uLikeDTO.getRecordList().size() == 0) {
            return;
        }
        // The server's currentPage, not the local page, decides between replacing and appending:
        // page 1 replaces, any other appends.
        if (uLikeDTO.getCurrentPage() == 1) {
            uLikeAdapter.setCommodities(uLikeDTO.getRecordList());
        } else {
            uLikeAdapter.appendCommodities(uLikeDTO.getRecordList());
        }
        if (!adapters.contains(uLikeHeadAdapter)) {
            adapters.add(uLikeHeadAdapter);
        }
        if (!adapters.contains(uLikeAdapter)) {
            adapters.add(uLikeAdapter);
        }
        if (adapters.contains(errorAdapter)) {
            adapters.remove(errorAdapter);
            delegateAdapter.removeAdapter(errorAdapter);
        }

        delegateAdapter.setAdapters(adapters);

    }

    @Override
    public void showError(int error) {
        // Undoes the increment from onLoadMore: a failed request for page 3 sets page back to 2,
        // so the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
        smartRefresh.finishLoadMore();
        // The error section goes at the end of the current list and is added only once.
        if (!adapters.contains(errorAdapter)) {
            adapters.add(errorAdapter);
        }
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void showLoading() {
        // Loading shows the same error section, which is added only once.
        if (!adapters.contains(errorAdapter)) {
            adapters.add(errorAdapter);
        }
        delegateAdapter.setAdapters(adapters);

    }

    @Override
    public void hideLoading() {
        // Hiding the loader also makes sure the error section is in the list; showShop and
        // showULike are the paths that remove it.
        if (!adapters.contains(errorAdapter)) {
            adapters.add(errorAdapter);
        }
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected boolean isToolBarEnabled() {
        // The fragment draws its own title container, so the base toolbar is turned off.
        return false;
    }

    @OnClick({R.id.icon_search, R.id.select_to_buy_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_search:
                openSearch();
                break;
            case R.id.select_to_buy_car:
                openCart();
                break;
        }
    }

    private void openCart() {
        // Opens a generic host activity through ARouter, with FRAGMENT_NAME naming the fragment
        // route it should show.
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment").navigation();
    }

    private void openSearch() {
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment").greenChannel().navigation();
    }

    @Override
    public void run() {
        // The delayed callback can arrive after the view is gone, so the layout is checked before
        // use.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
    }
}
