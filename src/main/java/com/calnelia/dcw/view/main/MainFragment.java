/*
 * Builds the home screen as one RecyclerView driven by a vlayout DelegateAdapter made of many
 * section adapters. initView creates every section adapter with its layout helper but registers
 * only the banner, notice and tab sections. initData then asks the presenter for notices, main
 * data and banners, and the results come back through the View2 callbacks. showAppMain adds the
 * other sections when their lists are present, keeping the adapters list so each section is added
 * once, and swaps out the error section; showMessage adds that error section. Scroll events turn a
 * computed offset into title and status-bar fading, and resume or unhide updates the unread badge.
 */
package com.calnelia.dcw.view.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.dcw.bean.message.Notice;
import com.calnelia.dcw.hy.HyChatManager;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.CrowdLabelAdapter;
import com.calnelia.dcw.view.crowd.CrowdListAdapter;
import com.calnelia.dcw.widget.listener.EmptyRefreshListener;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.GlideHelper;
import com.orhanobut.hawk.Hawk;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MainFragment extends BaseNoLazyFragment implements MainContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bar_container)
    FrameLayout mBarContainer;
    @BindView(R.id.search_container)
    FrameLayout mSearchContainer;
    @BindView(R.id.title_container)
    RelativeLayout mToolBarContainer;
    @BindView(R.id.msg)
    ImageView mSign;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.refresh_view)
    ImageView mRefreshView;
    @BindView(R.id.unread_msg_number)
    TextView mUnReadMsg;

    /**
     * Created in onCreate with this fragment as its view. The show callbacks use the section
     * adapters, so they need initView to have run.
     */
    private MainContract.Presenter presenter;

    private VirtualLayoutManager layoutManager;
    private BannerAdapter bannerAdapter;
    private NoticeAdapter noticeAdapter;
    private MainTabAdapter tabAdapter;
    private CrowdLabelAdapter strictLabelAdapter;
    private MainTitleAdapter discountTitleAdapter;
    private MainDiscountAdapter discountAdapter;
    private MainStrictAdapter strictAdapter;
    private CrowdLabelAdapter farmLabelAdapter;
    private CrowdListAdapter projectAdapter;
    private MainTitleAdapter integralTitleAdapter;
    private MainIntegralAdapter integralAdapter;
    private MainTitleAdapter vrTitleAdapter;
    private MainVrAdapter vrAdapter;
    private CrowdErrorAdapter errorAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Mirrors the sections registered with delegateAdapter. The contains checks on it keep each
     * section from being added twice, and its order becomes the display order when it is passed to
     * setAdapters.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Size of the first-visible item keyed by adapter position. An entry is stored only when a
     * position is first visible, and the map is never cleared.
     */
    private HashMap<Integer, Integer> itemHeights = new HashMap<>();

    private int orientation;
    /**
     * Scratch sum built inside getScrollOffset and reset to 0 before it returns, so it carries
     * nothing between calls.
     */
    private int scrollAccumulator;
    private int itemWidth;
    private int itemHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MainPresenter(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .transparentStatusBar()
                .init();
    }

    /**
     * Each of the three loaders calls one presenter method, and together they request notices,
     * app-main data and banners.
     */
    public void refreshAll() {
        loadBanners();
        loadNotices();
        loadMainData();
    }

    private void loadBanners() {
        presenter.loadNotices();
    }

    @Override
    public void showBanners(List<Banner> banners) {
        bannerAdapter.setBanners(banners);
    }

    public void loadNotices() {
        presenter.loadAppMain();
    }

    private void loadMainData() {
        presenter.loadBanners();
    }

    @Override
    public void showNotices(List<Notice> list) {
        noticeAdapter.setNotices(list);
    }

    @Override
    public void showAppMain(AppMain appMain) {
        // Ends the pull-to-refresh animation first, so a refresh finishes even when no section
        // changes.
        mRefreshLayout.finishRefresh();
        // Real data replaces the error section shown by showMessage.
        if (adapters.contains(errorAdapter)) {
            adapters.remove(errorAdapter);
            delegateAdapter.removeAdapter(errorAdapter);
        }
        if (appMain.appShopZoneList != null) {//精选专区非空
            if (!adapters.contains(strictLabelAdapter)) {
                // Inserted at index 3, right after the banner, notice and tab sections from
                // initView. Because it is also appended to adapters at that same slot, the final
                // setAdapters keeps it there.
                delegateAdapter.addAdapter(3, strictLabelAdapter);
                adapters.add(strictLabelAdapter);
            }
            // The discount title, discount row and strict grid appear only when the first zone has
            // at least one commodity. An empty zone list, or an empty first zone, leaves only the
            // label.
            if (!appMain.appShopZoneList.isEmpty() && appMain.appShopZoneList.get(0).appCommodityDTOList.size() > 0) {
                discountTitleAdapter.updateTexts(appMain.appShopZoneList.get(0).firstZoneTitle, appMain.appShopZoneList.get(0).secondZoneTitle);
                if (!adapters.contains(discountTitleAdapter)) {
                    delegateAdapter.addAdapter(discountTitleAdapter);
                    adapters.add(discountTitleAdapter);
                }

                discountAdapter.setCommodities(appMain.appShopZoneList.get(0).appCommodityDTOList);
                if (!adapters.contains(discountAdapter)) {
                    delegateAdapter.addAdapter(discountAdapter);
                    adapters.add(discountAdapter);
                }

                // Takes every zone, while the discount row above gets only the first zone's
                // commodities.
                strictAdapter.replaceZones(appMain.appShopZoneList);
                if (!adapters.contains(strictAdapter)) {
                    delegateAdapter.addAdapter(strictAdapter);
                    adapters.add(strictAdapter);
                }
            }
        }
        // Sections are appended in the order they first appear across calls. If a first response
        // has VR projects but no gifts, and a later one adds gifts, the integral sections land
        // after the VR ones.
        if (appMain.appProjectDTOList != null) {//项目非空 标签 项目
            if (!adapters.contains(farmLabelAdapter)) {
                delegateAdapter.addAdapter(farmLabelAdapter);
                adapters.add(farmLabelAdapter);
            }
            projectAdapter.setItems(appMain.appProjectDTOList);
            if (!adapters.contains(projectAdapter)) {
                delegateAdapter.addAdapter(projectAdapter);
                adapters.add(projectAdapter);
            }
        }
        if (appMain.appGiftDTOList != null) {
            if (!adapters.contains(integralTitleAdapter)) {
                delegateAdapter.addAdapter(integralTitleAdapter);
                adapters.add(integralTitleAdapter);
            }
            integralAdapter.replaceGifts(appMain.appGiftDTOList);
            if (!adapters.contains(integralAdapter)) {
                delegateAdapter.addAdapter(integralAdapter);
                adapters.add(integralAdapter);
            }
        }
        if (appMain.appVRProjectDTOList != null) {
            if (!adapters.contains(vrTitleAdapter)) {
                delegateAdapter.addAdapter(vrTitleAdapter);
                adapters.add(vrTitleAdapter);
            }
            vrAdapter.setItems(appMain.appVRProjectDTOList);
            if (!adapters.contains(vrAdapter)) {
                delegateAdapter.addAdapter(vrAdapter);
                adapters.add(vrAdapter);
            }
        }
        // Re-registering the whole list makes delegateAdapter follow the order of adapters,
        // whatever positions the single addAdapter calls used.
        delegateAdapter.setAdapters(adapters);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guarded because the field stays null until initView creates the notice section.
        if (noticeAdapter != null) {
            noticeAdapter.startScroll();
        }
        if (!isHidden()) {
            // The badge shows when either the system count stored under this Hawk key (0 if
            // absent) or the chat unread count is positive.
            int sysUnReadMsgCount = Hawk.get("dc.framework.utils.UnReadSysMessageCount", 0);
            int unReadMsgCount = HyChatManager.getInstance().getUnreadCount();
            if (unReadMsgCount > 0 || sysUnReadMsgCount > 0) {
                mUnReadMsg.setVisibility(View.VISIBLE);
            } else {
                mUnReadMsg.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Repeats the onResume badge check, because showing a hidden fragment through show/hide
        // does not pass through onResume.
        if (!hidden) {
            int sysUnReadMsgCount = Hawk.get("dc.framework.utils.UnReadSysMessageCount", 0);
            int unReadMsgCount = HyChatManager.getInstance().getUnreadCount();
            if (unReadMsgCount > 0 || sysUnReadMsgCount > 0) {
                mUnReadMsg.setVisibility(View.VISIBLE);
            } else {
                mUnReadMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (noticeAdapter != null) {
            // Notice scrolling stops while paused and is restarted in onResume.
            noticeAdapter.stopScroll();
        }
    }

    @OnClick({R.id.msg, R.id.search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.msg:
                ARouter.getInstance().build("/message/MessageActivity").navigation();
                break;
            case R.id.search:
                // The search route uses greenChannel, which makes ARouter skip its interceptors;
                // the message route above does not.
                ARouter.getInstance().build("/main/SearchActivity").greenChannel().navigation();
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        mRefreshLayout.finishRefresh();
        // The error section is added only when no section from showAppMain and no error section is
        // present. A failed refresh after content has loaded therefore keeps that content and only
        // stops the spinner.
        if (adapters.contains(errorAdapter)
                || adapters.contains(strictLabelAdapter)
                || adapters.contains(farmLabelAdapter)
                || adapters.contains(integralTitleAdapter)
                || adapters.contains(vrTitleAdapter)) {
            return;
        }
        ErrorLogger.log("mCrowdErrorAdapter");
        // Added directly and appended to adapters without setAdapters. The next showAppMain finds
        // it in adapters and removes it.
        delegateAdapter.addAdapter(errorAdapter);
        adapters.add(errorAdapter);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Estimates how far the list has scrolled. It sums the cached sizes of all positions above the
     * first visible one and subtracts that view's top. Example: the cache holds 0→300 and 1→150,
     * position 2 is first visible with top -40, so the result is 450 - (-40) = 490.
     */
    public int getScrollOffset() {
        int firstPositionVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = layoutManager.findViewByPosition(firstPositionVisibleItem);
        int firstVisibleItemHeight = 0;
        // For vertical lists the item's extent is its height, for horizontal lists its width.
        // initView sets orientation to vertical.
        if (orientation == VirtualLayoutManager.VERTICAL) {
            firstVisibleItemHeight = firstVisibleView.getHeight();
        } else if (orientation == VirtualLayoutManager.HORIZONTAL) {
            firstVisibleItemHeight = firstVisibleView.getWidth();
        }
        if (itemHeights.size() == 0) {
            itemHeights.put(firstPositionVisibleItem, firstVisibleItemHeight);
        } else {
            // Only the first size seen for a position is kept, so later size changes of that item
            // are ignored.
            if (!itemHeights.containsKey(firstPositionVisibleItem)) {
                itemHeights.put(firstPositionVisibleItem, firstVisibleItemHeight);
                Log.d("poi", itemHeights + "");
            }
        }
        int offset = 0;
        if (orientation == VirtualLayoutManager.VERTICAL) {
            offset = firstVisibleView.getTop();
        } else if (orientation == VirtualLayoutManager.HORIZONTAL) {
            offset = firstVisibleView.getRight();
        }
        // Positions that were never first visible, for example ones passed in a fast fling, add
        // nothing, so the sum can come out smaller than the real distance.
        for (int i = 0; i < firstPositionVisibleItem; i++) {
            if (itemHeights.containsKey(i)) {
                scrollAccumulator += itemHeights.get(i);
            }
        }

        int result = 0;
        if (orientation == VirtualLayoutManager.VERTICAL) {
            result = scrollAccumulator - offset;
        } else if (orientation == VirtualLayoutManager.HORIZONTAL) {
            // The horizontal branch uses the view's right edge as the offset and adds the item's
            // own width back.
            result = scrollAccumulator - offset + firstVisibleItemHeight;
        }

        itemWidth = firstVisibleView.getWidth();
        itemHeight = firstVisibleView.getHeight();
        // Reset so the next call sums from zero again.
        scrollAccumulator = 0;

        return result;

    }

    @Override
    protected void initView() {
        super.initView();

        GlideHelper.getInstance().loadImage(this,R.mipmap.bg_pull_refresh, mRefreshView);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMultiPurposeListener(new EmptyRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新页面
                initData();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                // The toolbar is shown when the refresh header is idle. While pulling down it is
                // hidden and the status bar over mTopView turns fully transparent.
                if (newState.equals(RefreshState.None)) {//初始状态
                    mToolBarContainer.setVisibility(View.VISIBLE);
                } else if (newState.equals(RefreshState.PullDownToRefresh)) {//下拉开始刷新
                    mToolBarContainer.setVisibility(View.INVISIBLE);
                    ImmersionBar.with(getActivity())
                            .addViewSupportTransformColor(mTopView, R.color.app_theme_color)
                            .statusBarAlpha(0f)
                            .init();
                }
            }
        });
        layoutManager = new VirtualLayoutManager(getActivity());
        orientation = VirtualLayoutManager.VERTICAL;
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offsets between 0 and 200 fade the title and status bar in linearly. An offset
                // of 100 gives alpha 0.5, 200 or more gives full opacity, and 0 or less gives full
                // transparency.
                int offset = getScrollOffset();
                // A negative offset happens when the first item's top sits below the list top with
                // nothing cached above it. In that case the toolbar is hidden.
                if (offset >= 0) {
                    mToolBarContainer.setVisibility(View.VISIBLE);
                } else {
                    mToolBarContainer.setVisibility(View.INVISIBLE);
                }
                if (offset > 0 && offset < 200) {
                    float alpha = offset / 200.0f;
                    mMainTitle.setAlpha(alpha);
                    mImmersionBar.statusBarColorTransform(R.color.app_theme_color)
                            .addViewSupportTransformColor(mBarContainer)
                            .statusBarAlpha(alpha)
                            .init();
                } else if (offset >= 200) {
                    mImmersionBar.statusBarColorTransform(R.color.app_theme_color)
                            .addViewSupportTransformColor(mBarContainer)
                            .statusBarAlpha(1.0f)
                            .init();
                    mMainTitle.setAlpha(1);
                } else if (offset <= 0) {
                    mMainTitle.setAlpha(0);
                    mImmersionBar.statusBarColorTransform(R.color.app_theme_color)
                            .addViewSupportTransformColor(mBarContainer)
                            .statusBarAlpha(0f)
                            .init();
                }
            }
        });

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Limits how many recycled views the shared pool keeps for view types 0 and 102.
        viewPool.setMaxRecycledViews(0, 20);
        viewPool.setMaxRecycledViews(102, 5);

        //设置大轮播
        SingleLayoutHelper helper1 = new SingleLayoutHelper();
        helper1.setItemCount(1);
        bannerAdapter = new BannerAdapter(getActivity(), helper1);

        //设置公告轮播
        SingleLayoutHelper helper2 = new SingleLayoutHelper();
        helper2.setItemCount(1);
        helper2.setBgColor(Color.parseColor("#ffffff"));
        noticeAdapter = new NoticeAdapter(getActivity(), helper2);

        SingleLayoutHelper helper3 = new SingleLayoutHelper();
        helper3.setItemCount(1);
        helper3.setBgColor(Color.parseColor("#ffffff"));
        tabAdapter = new MainTabAdapter(getActivity(), helper3);
        tabAdapter.setListener(new MainTabAdapter.TabActionListener() {
            @Override
            public void onAction(String url, String title) {
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), url);
            }
        });
        SingleLayoutHelper helper4 = new SingleLayoutHelper();
        helper4.setItemCount(1);
        helper4.setBgColor(Color.parseColor("#ffffff"));
        strictLabelAdapter = new CrowdLabelAdapter(getActivity(), helper4, "DC严选");
        SingleLayoutHelper helper5 = new SingleLayoutHelper();
        discountTitleAdapter = new MainTitleAdapter(getActivity(), helper5, "折扣日专区", "好货周周有", "0");
        //每行显示3个
        ColumnLayoutHelper helper6 = new ColumnLayoutHelper();
        // Three columns with equal weights, so each commodity takes a third of the row.
        helper6.setItemCount(3);
        helper6.setWeights(new float[]{33, 33, 33});
        discountAdapter = new MainDiscountAdapter(getActivity(), helper6);
        // Two-column grid with 1-pixel gaps, through which the base background color shows.
        GridLayoutHelper helper7 = new GridLayoutHelper(2);
        helper7.setHGap(1);
        helper7.setVGap(1);
        helper7.setBgColor(ContextCompat.getColor(getActivity(), R.color.base_background));
        strictAdapter = new MainStrictAdapter(getActivity(), helper7);
        SingleLayoutHelper helper8 = new SingleLayoutHelper();
        helper8.setItemCount(1);
        farmLabelAdapter = new CrowdLabelAdapter(getActivity(), helper8, "DC农场");
        LinearLayoutHelper helper9 = new LinearLayoutHelper();
        projectAdapter = new CrowdListAdapter(getActivity(), helper9);
        SingleLayoutHelper helper10 = new SingleLayoutHelper();
        integralTitleAdapter = new MainTitleAdapter(getActivity(), helper10, "积分兑换", "更多", "1");
        LinearLayoutHelper helper11 = new LinearLayoutHelper();
        integralAdapter = new MainIntegralAdapter(getActivity(), helper11);
        SingleLayoutHelper helper12 = new SingleLayoutHelper();
        vrTitleAdapter = new MainTitleAdapter(getActivity(), helper12, "VR体验", "更多", "2");
        LinearLayoutHelper helper13 = new LinearLayoutHelper();
        vrAdapter = new MainVrAdapter(getActivity(), helper13);

        SingleLayoutHelper helper14 = new SingleLayoutHelper();
        helper14.setBgColor(Color.parseColor("#ffffff"));
        errorAdapter = new CrowdErrorAdapter(getActivity(), helper14);
        // The retry button in the error section reruns initData, the same as a pull-to-refresh.
        errorAdapter.setRefreshClickListener(new CrowdErrorAdapter.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                initData();
            }
        });

        // Only these three sections are registered at start, and the index 3 used in showAppMain
        // depends on this count.
        adapters.add(bannerAdapter);
        adapters.add(noticeAdapter);
        adapters.add(tabAdapter);

        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Every load, whether the first one, a pull-to-refresh or an error retry, requests all
        // three kinds of data again.
        refreshAll();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_main;
    }

}
