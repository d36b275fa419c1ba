/*
 * Builds a scrolling page of stacked sections in one RecyclerView, using a vlayout
 * VirtualLayoutManager and a DelegateAdapter whose section order is the order of adapterList.
 * initView creates the presenter, the section adapters and the pull-to-refresh wiring. initData,
 * pull-to-refresh and HomeTabRefreshEvent each ask the presenter for banners, shop info and page 1
 * of the like list. The StrictHomeView methods take the results: showBanners fills the banner,
 * showShop and page 1 of showULike rebuild adapterList, and later pages are appended. pageIndex is
 * shared by load-more, showULike and showError, so a failed later page is rolled back and can be
 * asked for again.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calnelia.dcw.view.strict.search.StrictSearchFragment2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also a Runnable: run() only closes the refresh header, so the fragment itself can be posted as a
 * delayed task.
 */
public class StrictFragment2 extends BaseNoLazyFragment implements StrictHomeContract.StrictHomeView, Runnable {

    /**
     * Created once by initPresenter and passed this view; every data request goes through it.
     */
    private StrictHomePresenterImpl presenter;

    private HomeActivity activity;
    private VirtualLayoutManager layoutManager;
    /**
     * Screen order of the sections. showShop and page 1 of showULike replace the whole list object
     * rather than editing it, so always read the field and never keep an old reference.
     */
    private LinkedList<DelegateAdapter.Adapter> adapterList;
    private DelegateAdapter delegateAdapter;
    private BannerAdapter bannerAdapter;
    private FuncZoneAdapter gridAdapter;
    private StrictPlanAdapter planAdapter;
    private StrictHotGoodsAdapter hotGoodsAdapter;
    private StrictHotCommodityHeaderAdapter hotCommodityHeaderAdapter;
    private StrictFarmerHeaderAdapter farmerHeaderAdapter;
    @BindView(R.id.refresh_view)
    ImageView mRefreshView;
    private StrictFarmerItemAdapter farmerItemAdapter;
    /**
     * Same class as farmerHeaderAdapter; initAdapters tells the two apart only by the "landlord"
     * or "farmer" string.
     */
    private StrictFarmerHeaderAdapter landlordHeaderAdapter;
    private StrictLandlordAdapter landlordAdapter;
    private StrictULikeHeadAdapter uLikeHeadAdapter;
    private StrictULikeAdapter uLikeAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CrowdErrorAdapter errorAdapter;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.search_content)
    TextView searchContent;
    @BindView(R.id.select_to_buy_car)
    ImageView selectToBuyCar;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Fixed to VERTICAL; only computeScrollOffset reads it to choose height/top or width/right.
     */
    private int orientation = OrientationHelper.VERTICAL;
    /**
     * 顶部title容器
     */
    @BindView(R.id.title_container)
    RelativeLayout titleContainer;
    /**
     * 顶部状态栏占位View
     */
    @BindView(R.id.top_view)
    View topView;
    //标题Title滚动到位置距离
    private int scrolledDistance;
    /**
     * itemWidth and itemHeight hold the size of the first visible child as last measured by
     * computeScrollOffset; scrolledDistance above is only a scratch sum in that method and is set
     * back to 0 before it returns.
     */
    private int itemWidth;
    private int itemHeight;

    /**
     * 1-based page of the like list: reset to 1 on refresh and initData, raised before each
     * load-more request, and lowered again by showError when a later page fails.
     */
    int pageIndex = 1;
    int pageSize = 10;

    /**
     * Key is the adapter position, value its size along the scroll axis, stored the first time
     * that position is the first visible one and never updated after.
     */
    private HashMap<Integer, Integer> itemSizes = new HashMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, otherwise this cast throws ClassCastException; activity
        // is then the Context every adapter and presenter call uses.
        activity = (HomeActivity) context;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads topView to the status bar height and tints it with the theme color.
        mImmersionBar.statusBarView(topView).statusBarColor(R.color.app_theme_color).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_dc_strict2;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before initRefresh, whose load-more listener calls it; the
        // adapters need the activity set in onAttach.
        initPresenter();

        initAdapters();
        initRefresh();

        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示搜索框
                openSearch();
            }
        });
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Guarded so a repeated initView keeps the same presenter.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new StrictHomePresenterImpl(this);
        }
    }

    private void initAdapters() {
        //创建VirtualLayoutManager
        layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一个屏幕内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(512, 5);//第一个参数代表viewType,第二个为该类型缓存个数
        viewPool.setMaxRecycledViews(520, 5);//第一个参数代表viewType,第二个为该类型缓存个数
        viewPool.setMaxRecycledViews(61, 5);//第一个参数代表viewType,第二个为该类型缓存个数
        viewPool.setMaxRecycledViews(815, 5);//第一个参数代表viewType,第二个为该类型缓存个数

        //创建Adapter
        if (null == adapterList) {
            adapterList = new LinkedList<>();
        }
        if (null == bannerAdapter) {
            SingleLayoutHelper bannerHelper = new SingleLayoutHelper();
            bannerHelper.setItemCount(1);
            bannerAdapter = new BannerAdapter(activity, bannerHelper);
            // Only the banner and function zone join the list here, at positions 0 and 1; the
            // other adapters are built but first reach the screen when page 1 of showULike
            // installs the full list.
            adapterList.add(0, bannerAdapter);
        }
        if (null == gridAdapter) {
            //功能按钮区域
            int margin = SysUtils.dip2px(activity, 5);
            // Five lanes with a 5 dp gap between them, matching the 5 passed to FuncZoneAdapter.
            StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper(5, margin);
            gridAdapter = new FuncZoneAdapter(gridLayoutHelper,activity,5);
            adapterList.add(1, gridAdapter);
        }

        if (null == planAdapter) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setItemCount(1);
            planAdapter = new StrictPlanAdapter(activity, singleLayoutHelper);
        }
        if (null == hotCommodityHeaderAdapter) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setItemCount(1);
            hotCommodityHeaderAdapter = new StrictHotCommodityHeaderAdapter(activity, singleLayoutHelper);
        }
        if (null == hotGoodsAdapter) {
            // Three-column grid for hot goods; the like list below uses two columns.
            StaggeredGridLayoutHelper hotGoodsLayoutHelper = new StaggeredGridLayoutHelper(3);
            hotGoodsAdapter = new StrictHotGoodsAdapter(activity, hotGoodsLayoutHelper);
        }
        if (null == farmerHeaderAdapter) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setItemCount(1);
            farmerHeaderAdapter = new StrictFarmerHeaderAdapter(activity, singleLayoutHelper, "farmer");
        }
        if (null == farmerItemAdapter) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            farmerItemAdapter = new StrictFarmerItemAdapter(activity, linearLayoutHelper);
        }
        if (null == landlordHeaderAdapter) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setItemCount(1);
            landlordHeaderAdapter = new StrictFarmerHeaderAdapter(activity, singleLayoutHelper, "landlord");
        }
        if (null == landlordAdapter) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            landlordAdapter = new StrictLandlordAdapter(linearLayoutHelper, activity);
        }
        if (null == uLikeHeadAdapter) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setItemCount(1);
            uLikeHeadAdapter = new StrictULikeHeadAdapter(activity, singleLayoutHelper);
        }
        if (null == uLikeAdapter) {
            StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper(2);
            uLikeAdapter = new StrictULikeAdapter(activity, gridLayoutHelper);
        }

        //加载失败界面
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Unlike the section adapters, the error page is rebuilt on every call and is not in
        // adapterList until showError, showLoading or hideLoading adds it.
        singleLayoutHelper.setBgColor(Color.parseColor("#ffffff"));
        errorAdapter = new CrowdErrorAdapter(getActivity(),singleLayoutHelper);
        // The retry button on the error page runs the same three requests as initData.
        errorAdapter.setRefreshClickListener(() -> {
            reloadData();
        });

        //创建DelegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager);
        // Wraps adapterList in a DelegateAdapter, which lays out each section with its own layout
        // helper in list order.
        delegateAdapter.setAdapters(adapterList);

        recyclerView.setAdapter(delegateAdapter);
    }

    private void reloadData(){
        initData();
    }

    private void initRefresh(){
        smartRefresh.setEnableRefresh(true);
        // Auto load-more is off, so the next page loads only when the user pulls up at the bottom.
        smartRefresh.setEnableAutoLoadMore(false);
        GlideHelper.getInstance().loadImage(this, R.mipmap.bg_pull_refresh, mRefreshView);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the like response replaces the list instead of appending.
                pageIndex = 1;
                //刷新数据
                initData();
                // smartRefresh can be null here because the view binding clears it in unbind.
                if (smartRefresh != null) {
                    // Closes the header after 1000 ms whether or not the data has arrived;
                    // showBanners, showShop and showULike also close it when their data comes in.
                    smartRefresh.finishRefresh(1000);
                }
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if it fails, showError lowers it so the same page is
                // asked for next time.
                pageIndex++;
                presenter.loadUserLikes(activity, pageIndex, pageSize);
                smartRefresh.finishLoadMore(1000);
            }
        });

        smartRefresh.setEnableLoadMore(true);
    }

    /**
     * 计算滚动位置
     */
    public int computeScrollOffset() {
        // Gets the distance scrolled by adding the cached sizes of all positions before the first
        // visible one and subtracting that child's top. Example: positions 0 and 1 cached as 300
        // and 200, first visible position 2 with top -50, result 500 - (-50) = 550. Positions
        // never seen as first visible count as 0.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(firstPosition);
        int itemHeight = 0;
        if (orientation == OrientationHelper.VERTICAL) {
            itemHeight = firstVisibleChildView.getHeight();
        } else if (orientation == OrientationHelper.HORIZONTAL) {
            itemHeight = firstVisibleChildView.getWidth();
        }
        //记录第一个可见item的尺寸
        if (itemSizes.size() == 0) {
            // Only the first size seen for a position is kept, so later resizes of that item are
            // not reflected.
            itemSizes.put(firstPosition, itemHeight);
        } else if (!itemSizes.containsKey(firstPosition)) {//如果第一个没有保存过
            itemSizes.put(firstPosition, itemHeight);
            Log.d("poi", itemSizes + "");
        }

        //当前item显示了多少距离
        int itemMsgHeight = 0;
        if (orientation == OrientationHelper.VERTICAL) {
            itemMsgHeight = firstVisibleChildView.getTop();
        } else if (orientation == OrientationHelper.HORIZONTAL) {
            itemMsgHeight = firstVisibleChildView.getRight();
        }
        //将当前位置之前的item高度累加到scrolledDistance记录滚动高度
        for (int i = 0; i < firstPosition; i++) {
            // Sums into the scrolledDistance field, which is cleared at the end so each call
            // starts from 0.
            if (itemSizes.containsKey(i)) {
                scrolledDistance += itemSizes.get(i);
            }
        }

        int scrolledYDistance = 0;
        if (orientation == OrientationHelper.VERTICAL) {
            // getTop is zero or negative while the child is partly scrolled off, so subtracting it
            // adds the hidden part.
            scrolledYDistance = scrolledDistance - itemMsgHeight;
        } else if (orientation == OrientationHelper.HORIZONTAL) {
            scrolledYDistance = scrolledDistance - itemMsgHeight + itemHeight;
        }
        itemWidth = firstVisibleChildView.getWidth();
        this.itemHeight = firstVisibleChildView.getHeight();
        scrolledDistance = 0;
        return scrolledYDistance;
    }

    @Override
    protected void initData() {
        super.initData();
        // Three separate requests whose results arrive through showBanners, showShop and
        // showULike, in no order that this code enforces.
        presenter.loadBanner(activity);
        presenter.loadShopInfo(activity);
        // Page 1 so that showULike rebuilds the section list instead of appending.
        pageIndex = 1;
        presenter.loadUserLikes(activity, pageIndex, pageSize);
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // Also closes the refresh header, since the banner is one of the answers to a refresh.
        bannerAdapter.setBanners(banners);
        smartRefresh.finishRefresh();
    }

    @Override
    public void showShop(StrictMainHomeDTO data) {
        // Rebuilds the list in a fixed order: banner, function zone, plan, hot header, hot goods,
        // farmer header and items, landlord header and items, like header, likes. Apart from the
        // first two, a section is kept only if adapterList already held it, so this reorders or
        // drops sections but never adds one. data must not be null.
        smartRefresh.finishRefresh();
        // Built fresh and swapped in at the end; the first two sections are always kept.
        LinkedList<DelegateAdapter.Adapter> tempAdapters = new LinkedList<>();
        delegateAdapter.setAdapters(adapterList);
        tempAdapters.add(bannerAdapter);
        tempAdapters.add(gridAdapter);

        StrictMainHomeDTO.AppShopBannerDTOBean appShopBannerDTO = data.getAppShopBannerDTO();
        // The plan section gets its data even when it is not in the list, so it is ready once
        // showULike adds it.
        planAdapter.setShopBanner(appShopBannerDTO);
        if (adapterList.contains(planAdapter)) {
            tempAdapters.add(planAdapter);
        }


        List<StrictMainHomeDTO.AppCommodityListBean> commodities = data.getAppCommodityList();
        if (null != commodities) {
            // One commodity fills only the header; the hot goods grid is filled only when there
            // are at least two.
            if (commodities.size() != 0) {
                hotCommodityHeaderAdapter.setCommodities(commodities);
            }
            if (commodities.size() > 1) {
                hotGoodsAdapter.setCommodities(commodities);
            }
        }
        if (adapterList.contains(hotCommodityHeaderAdapter)) {
            tempAdapters.add(hotCommodityHeaderAdapter);
        }
        if (adapterList.contains(hotGoodsAdapter)) {
            tempAdapters.add(hotGoodsAdapter);
        }

        List<StrictMainHomeDTO.AppFarmerDTOListBean> farmers = data.getAppFarmerDTOList();
        // When farmers are null or empty, both farmer sections are left out of the new list even
        // if they were shown before.
        if (null != farmers && farmers.size() != 0) {
            if (adapterList.contains(farmerHeaderAdapter)) {
                tempAdapters.add(farmerHeaderAdapter);
            }
            farmerItemAdapter.setFarmers(farmers);
            if (adapterList.contains(farmerItemAdapter)) {
                tempAdapters.add(farmerItemAdapter);
            }
        }

        // Takes the error page out of the delegate now; tempAdapters never holds it, so it is gone
        // after the swap either way.
        if(adapterList.contains(errorAdapter)){
            adapterList.remove(errorAdapter);
            delegateAdapter.removeAdapter(errorAdapter);
        }

        if (adapterList.contains(landlordHeaderAdapter)) {
            tempAdapters.add(landlordHeaderAdapter);
        }
        if (adapterList.contains(landlordAdapter)) {
            tempAdapters.add(landlordAdapter);
        }

        if (adapterList.contains(uLikeHeadAdapter)) {
            tempAdapters.add(uLikeHeadAdapter);
        }

        if (adapterList.contains(uLikeAdapter)) {
            tempAdapters.add(uLikeAdapter);
        }


        // The old list is emptied and the field replaced, so the list and the delegate end up
        // holding the same new object.
        adapterList.clear();
        adapterList = tempAdapters;
        delegateAdapter.setAdapters(adapterList);
    }

    @Override
    public void showULike(ULikeDTO dto) {
        // Only later pages come from load-more, so only those close the footer.
        if (pageIndex != 1) {
            smartRefresh.finishLoadMore();
        }
        smartRefresh.finishRefresh();
        // A null or empty page changes nothing, so sections and loaded items stay as they were.
        // dto itself must not be null.
        if (null != dto.getRecordList() && dto.getRecordList().size() != 0) {
            // Uses the page number from the response, not pageIndex: page 1 sets the items and
            // installs all eleven sections in fixed order, whether or not their data has arrived.
            if (dto.getCurrentPage() == 1) {
                uLikeAdapter.setCommodities(dto.getRecordList());
                LinkedList<DelegateAdapter.Adapter> tempAdapters = new LinkedList<>();
                delegateAdapter.setAdapters(adapterList);
                tempAdapters.add(bannerAdapter);
                tempAdapters.add(gridAdapter);
                tempAdapters.add(planAdapter);
                tempAdapters.add(hotCommodityHeaderAdapter);
                tempAdapters.add(hotGoodsAdapter);
                tempAdapters.add(farmerHeaderAdapter);
                tempAdapters.add(farmerItemAdapter);
                tempAdapters.add(landlordHeaderAdapter);
                tempAdapters.add(landlordAdapter);
                tempAdapters.add(uLikeHeadAdapter);
                tempAdapters.add(uLikeAdapter);
                adapterList.clear();
                adapterList = tempAdapters;
                delegateAdapter.setAdapters(adapterList);
            } else {
                // Later pages are added after the items already shown.
                uLikeAdapter.appendCommodities(dto.getRecordList());
            }

            // Any error page from an earlier failure is removed once real data is present.
            if (adapterList.contains(errorAdapter)) {
                adapterList.remove(errorAdapter);
                delegateAdapter.removeAdapter(errorAdapter);
            }

            delegateAdapter.setAdapters(adapterList);
        }
    }

    @Override
    public void showError(int errorCode) {
        // A failed later page undoes the increment from onLoadMore, e.g. pageIndex 3 fails,
        // becomes 2, and the next pull-up asks for 3 again; only a failure on page 1 shows the
        // error page.
        if(pageIndex > 1){
            --pageIndex;
        }else {
            //显示加载失败界面
            if (!adapterList.contains(errorAdapter)) {
                // Appended once at the end; the contains check stops duplicates on repeated
                // failures.
                adapterList.add(errorAdapter);
            }
            delegateAdapter.setAdapters(adapterList);
        }
    }

    @Override
    public void showLoading() {
        if (!adapterList.contains(errorAdapter)) {
            adapterList.add(errorAdapter);
        }
        delegateAdapter.setAdapters(adapterList);
    }

    @Override
    public void hideLoading() {
        if (!adapterList.contains(errorAdapter)) {
            adapterList.add(errorAdapter);
        }
        delegateAdapter.setAdapters(adapterList);
    }

    @OnClick(R.id.select_to_buy_car)
    public void onViewClicked(View view) {
        // Dispatches by view id; the binding wires only select_to_buy_car to this method.
        switch (view.getId()) {
            case R.id.select_to_buy_car:
                openShoppingCart();
                break;
            case R.id.icon_search:
                openSearch();
                //显示搜索框
                break;
        }
    }

    /**
     * 打开购物车
     */
    private void openShoppingCart() {
        // Opens the cart through the router by route path, with the fragment to host passed as
        // FRAGMENT_NAME.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                .navigation();
    }

    /**
     * 打开搜索
     */
    private void openSearch() {
        // Scene transitions need API 16 or later; there searchContainer is the shared element
        // named "search".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(),
                            new Pair<View, String>(searchContainer, "search"));
            // navigation is given the activity so the transition options can be applied;
            // greenChannel skips the router's interceptors.
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment2")
                    .withString(StrictSearchFragment2.ARG_SEARCH_TYPE, "HOME")
                    .withOptionsCompat(optionsCompat)
                    .greenChannel()
                    .navigation(getActivity());
        } else {
            // Same route and arguments, without the transition.
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment2")
                    .withString(StrictSearchFragment2.ARG_SEARCH_TYPE, "HOME")
                    .greenChannel().navigation();
        }
    }

    @Override
    public void run() {
        // The view may already be unbound, which nulls smartRefresh.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
    }

    /**
     * Delivered on the main thread; runs the same three requests as initData, starting the like
     * list again at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.HomeTabRefreshEvent event) {
        Log.d("devlog","strictfragment");

        presenter.loadBanner(activity);
        presenter.loadShopInfo(activity);
        pageIndex = 1;
        presenter.loadUserLikes(activity, pageIndex, pageSize);
    }
}
