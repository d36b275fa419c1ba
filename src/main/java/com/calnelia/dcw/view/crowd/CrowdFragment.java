/*
 * Builds the crowdfunding home screen as one RecyclerView whose VirtualLayoutManager stacks
 * sections from several DelegateAdapter adapters: a banner, a tab row, label and list pairs for
 * current, preheat and star projects, and an error section. initView creates every adapter and
 * wires pull-to-refresh, scrolling and the sign button. initData then fires three independent
 * requests whose callbacks fill the banner, rebuild the section list and set hasSignRecord.
 * attachedAdapters mirrors the sections currently set on delegateAdapter, and the success and
 * error callbacks consult it. A scroll position derived from cached item sizes drives the toolbar
 * visibility, the title fade and the status bar tint.
 */
package com.calnelia.dcw.view.crowd;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdMain;
import com.calnelia.dcw.view.main.BannerAdapter;
import com.calnelia.dcw.widget.listener.EmptyRefreshListener;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 众筹首页
 */
public class CrowdFragment extends BaseNoLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bar_container)
    FrameLayout mBarContainer;
    @BindView(R.id.search_container)
    FrameLayout mSearchContainer;
    @BindView(R.id.tool_bar)
    RelativeLayout mToolBarContainer;
    @BindView(R.id.sign)
    ImageView mSign;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.toolbar_crowd_title)
    TextView mCrowdTitle;


    private MainLoader projectRepository;
    private SignLoader homeRepository;
    private CrowdLoader crowdRepository;
    private VirtualLayoutManager layoutManager;
    private BannerAdapter homeProjectAdapter;
    private CrowdTabAdapter tabAdapter;
    private CrowdLabelAdapter farmLabelAdapter;
    private CrowdListAdapter nowProjectAdapter;
    private CrowdLabelAdapter preheatLabelAdapter;
    private CrowdListAdapter nextProjectAdapter;
    private CrowdLabelAdapter starLabelAdapter;
    private CrowdStarAdapter starAdapter;
    private CrowdErrorAdapter errorAdapter;
    /**
     * Last CrowdMain from a successful load; rebuildAdapters reads its three project lists, and
     * while it is null only the banner and tab sections are shown.
     */
    private CrowdMain homeData;
    private DelegateAdapter delegateAdapter;
    /**
     * Set once to VERTICAL in initView; computeScrollOffset uses it to pick height or width and
     * which edge to read.
     */
    private int orientation;
    /**
     * Scratch sum used only inside computeScrollOffset and reset to zero before it returns, so it
     * carries nothing between calls.
     */
    private int scrollOffset;
    /**
     * Mirrors the adapters currently given to delegateAdapter so callbacks can tell whether
     * errorAdapter is showing; rebuildAdapters clears and refills it and then passes this same
     * list to setAdapters.
     */
    private List<DelegateAdapter.Adapter> attachedAdapters = new ArrayList<>();
    /**
     * Written only by the loadSignState callbacks and read by the sign button; it stays false
     * until a non-empty response arrives, so an early tap takes the /core/SignActivity route.
     */
    boolean hasSignRecord = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd;
    }
    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Runs once to build the view; the adapters must exist before the first data callback calls
     * setBanners, setItems or setRecords on them, and delegateAdapter must wrap the same
     * layoutManager the RecyclerView uses.
     */
    @Override
    protected void initView() {
        super.initView();
        projectRepository = new MainLoader();
        crowdRepository = new CrowdLoader();
        // Only pull-down refresh is used, and a pull calls initData, which re-requests all three
        // data sources.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMultiPurposeListener(new EmptyRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }

            // Hides the toolbar while the user pulls down and shows it again once the refresh
            // state returns to None; during the pull the top view is set to transform toward the
            // theme color with bar alpha 0.
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                if (newState.equals(RefreshState.None)) {
                    mToolBarContainer.setVisibility(View.VISIBLE);
                } else if (newState.equals(RefreshState.PullDownToRefresh)) {
                    mToolBarContainer.setVisibility(View.INVISIBLE);
                    ImmersionBar.with(getActivity()).addViewSupportTransformColor(mTopView, R.color.app_theme_color).barAlpha(0).init();
                }
            }
        });

        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        orientation = VirtualLayoutManager.VERTICAL;
        ScrollListener listener = new ScrollListener();
        mRecyclerView.addOnScrollListener(listener);

        // A dedicated pool keeps up to 20 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        // Single-item helpers give the banner, the tab row and each label exactly one row; the
        // white background colors paint behind those rows.
        SingleLayoutHelper homeHelper = new SingleLayoutHelper();
        homeHelper.setItemCount(1);
        homeProjectAdapter = new BannerAdapter(getActivity(), homeHelper);

        SingleLayoutHelper tabHelper = new SingleLayoutHelper();
        tabHelper.setItemCount(1);
        tabHelper.setBgColor(Color.parseColor("#ffffff"));
        tabAdapter = new CrowdTabAdapter(getActivity(), tabHelper);

        SingleLayoutHelper label1Helper = new SingleLayoutHelper();
        label1Helper.setItemCount(1);
        label1Helper.setBgColor(Color.parseColor("#ffffff"));
        farmLabelAdapter = new CrowdLabelAdapter(getActivity(), label1Helper, "DC农场");

        // Linear helpers lay out however many items the list adapter holds.
        LinearLayoutHelper nowProjectHelper = new LinearLayoutHelper();
        nowProjectAdapter = new CrowdListAdapter(getActivity(), nowProjectHelper);

        SingleLayoutHelper label2Helper = new SingleLayoutHelper();
        label2Helper.setItemCount(1);
        label2Helper.setBgColor(Color.parseColor("#ffffff"));
        preheatLabelAdapter = new CrowdLabelAdapter(getActivity(), label2Helper, "预热项目");

        LinearLayoutHelper nextProjectHelper = new LinearLayoutHelper();
        nextProjectAdapter = new CrowdListAdapter(getActivity(), nextProjectHelper);

        SingleLayoutHelper label3Helper = new SingleLayoutHelper();
        label3Helper.setItemCount(1);
        label3Helper.setBgColor(Color.parseColor("#ffffff"));
        starLabelAdapter = new CrowdLabelAdapter(getActivity(), label3Helper, "明星项目");

        LinearLayoutHelper starHelper = new LinearLayoutHelper();
        starHelper.setBgColor(Color.parseColor("#ffffff"));
        starAdapter = new CrowdStarAdapter(getActivity(), starHelper);

        // The error section is created here but attached only by the error callbacks of
        // loadCrowdData; its retry button reloads everything, as a pull does.
        SingleLayoutHelper errorHelper = new SingleLayoutHelper();
        errorHelper.setBgColor(Color.parseColor("#ffffff"));
        errorAdapter = new CrowdErrorAdapter(getActivity(), errorHelper);
        errorAdapter.setRefreshClickListener(new CrowdErrorAdapter.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                initData();
            }
        });

        // The first section list leaves out the three labels and the error view; rebuildAdapters
        // later replaces it with an order that puts each label before a non-empty list.
        // attachedAdapters gets the same five adapters so the two stay in step.
        List<DelegateAdapter.Adapter> list = new LinkedList<>();
        list.add(homeProjectAdapter);
        list.add(tabAdapter);
        list.add(nowProjectAdapter);
        list.add(nextProjectAdapter);
        list.add(starAdapter);
        attachedAdapters.add(homeProjectAdapter);
        attachedAdapters.add(tabAdapter);
        attachedAdapters.add(nowProjectAdapter);
        attachedAdapters.add(nextProjectAdapter);
        attachedAdapters.add(starAdapter);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(list);
        mRecyclerView.setAdapter(delegateAdapter);

        // Routes by the last sign-state result: the /me sign-in route when hasSignRecord is true,
        // the /core sign route otherwise.
        mSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSignRecord){
                    ARouter.getInstance().build("/me/sign/MeSignInActivity").navigation();
                }else {
                    ARouter.getInstance().build("/core/SignActivity").navigation();
                }

            }
        });
    }

    /**
     * Fires three independent requests with no ordering between their callbacks; it runs on first
     * load, on pull-to-refresh and from the error section's retry button.
     */
    @Override
    protected void initData() {
        super.initData();
        loadProjects();
        loadCrowdData();
        loadSignState();
    }

    /**
     * Creates the SignLoader on first use, then sets hasSignRecord true only when the response is
     * a non-empty list; a null or empty result and both error callbacks set it false.
     */
    private void loadSignState() {
        if (homeRepository==null){
            homeRepository=new SignLoader();
        }
        RxHelper.toSubscribe(homeRepository.getOtherActs("HOMEPAGE"), new LoadingSubscriber(mActivity) {

            @Override
            protected void _onNext(Object object) {
                if (object!=null){
                    List actImageResps = (List) object;
                    if (actImageResps==null||actImageResps.size()==0){
                        hasSignRecord=false;
                    }else {
                        hasSignRecord=true;
                    }
                }else {
                    hasSignRecord=false;
                }


            }

            @Override
            protected void _onError(String message) {
                hasSignRecord=false;
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                hasSignRecord=false;
                hasSignRecord=false;
            }
        }, false);
    }

    /**
     * Passes the response straight to the banner adapter as a raw List; no error callback is
     * overridden here.
     */
    public void loadProjects() {
        RxHelper.toSubscribe(projectRepository.loadBanners("PROJECT", "HOME"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object banners) {
                homeProjectAdapter.setBanners((List) banners);
            }
        }, false);

    }

    /**
     * On success, any error section is detached and the section list is rebuilt from the new
     * CrowdMain; success and both error paths call finishRefresh to end the pull-to-refresh state.
     */
    public void loadCrowdData() {
        RxHelper.toSubscribe(crowdRepository.getCrowdMain("2", "3"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                // Removed from both delegateAdapter and attachedAdapters so the two stay in step
                // before the rebuild.
                if (attachedAdapters.contains(errorAdapter)) {
                    delegateAdapter.removeAdapter(errorAdapter);
                    attachedAdapters.remove(errorAdapter);
                }
                CrowdMain data = (CrowdMain) object;
                homeData = null;
                homeData = data;
                rebuildAdapters();
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                mRefreshLayout.finishRefresh();
                // The error section is added only when it is not already attached and all three
                // project adapters are empty, so a failed refresh after an earlier success keeps
                // the old lists on screen; the contains check stops duplicates on repeated
                // failures.
                if (!attachedAdapters.contains(errorAdapter) && starAdapter.getRecords().size() == 0 && nextProjectAdapter.getItemCount() == 0
                        && nowProjectAdapter.getItemCount() == 0) {
                    delegateAdapter.addAdapter(errorAdapter);
                    attachedAdapters.add(errorAdapter);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                mRefreshLayout.finishRefresh();
                // Same rule as the single-argument error callback above.
                if (!attachedAdapters.contains(errorAdapter) && starAdapter.getRecords().size() == 0 && nextProjectAdapter.getItemCount() == 0
                        && nowProjectAdapter.getItemCount() == 0) {
                    delegateAdapter.addAdapter(errorAdapter);
                    attachedAdapters.add(errorAdapter);
                }
            }
        }, true);
    }

    /**
     * Rebuilds the section order from scratch: banner, tab, then for each non-empty list its label
     * followed by the list, which also receives the new items. For example, with the now and star
     * lists filled and the next list empty, the order is banner, tab, farm label, now list, star
     * label, star list; with homeData null only banner and tab remain.
     */
    private void rebuildAdapters() {
        attachedAdapters.clear();
        if (homeProjectAdapter != null) {
            attachedAdapters.add(homeProjectAdapter);
        }
        if (tabAdapter != null) {
            attachedAdapters.add(tabAdapter);
        }
        if (homeData != null) {
            if (homeData.nowProjectDTOList.size() > 0) {
                if (farmLabelAdapter != null) {
                    attachedAdapters.add(farmLabelAdapter);
                }
                if (nowProjectAdapter != null) {
                    attachedAdapters.add(nowProjectAdapter);
                    nowProjectAdapter.setItems(homeData.nowProjectDTOList);
                }
            }
            if (homeData.nextProjectDTOList.size() > 0) {
                if (preheatLabelAdapter != null) {
                    attachedAdapters.add(preheatLabelAdapter);
                }
                if (nextProjectAdapter != null) {
                    attachedAdapters.add(nextProjectAdapter);
                    nextProjectAdapter.setItems(homeData.nextProjectDTOList);
                }
            }
            if (homeData.starProjectDTOList.size() > 0) {
                if (starLabelAdapter != null) {
                    attachedAdapters.add(starLabelAdapter);
                }
                if (starAdapter != null) {
                    attachedAdapters.add(starAdapter);
                    starAdapter.setRecords(homeData.starProjectDTOList);
                }
            }
        }
        // Installs the rebuilt list and redraws; setAdapters receives attachedAdapters itself.
        delegateAdapter.setAdapters(attachedAdapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Estimates how far the list has scrolled: it caches the first visible item's size under its
     * position, sums the cached sizes of all earlier positions and subtracts the first view's top
     * edge. Example: first visible position 2, cached sizes 300 and 50 for positions 0 and 1, top
     * -20, gives 350 - (-20) = 370. Earlier positions that were never first visible add nothing to
     * the sum.
     */
    public int computeScrollOffset() {
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPos);
        int extent = 0;
        if (orientation == VirtualLayoutManager.VERTICAL) {
            extent = firstView.getHeight();
        } else if (orientation == VirtualLayoutManager.HORIZONTAL) {
            extent = firstView.getWidth();
        }
        // A position's size is recorded only the first time it is the first visible item and is
        // not updated later.
        if (itemSizes.size() == 0) {
            itemSizes.put(firstPos, extent);
        } else if (!itemSizes.containsKey(firstPos)) {
            itemSizes.put(firstPos, extent);
            Log.d("poi", itemSizes + "");
        }
        int top = 0;
        if (orientation == VirtualLayoutManager.VERTICAL) {
            top = firstView.getTop();
        } else if (orientation == VirtualLayoutManager.HORIZONTAL) {
            top = firstView.getRight();
        }
        for (int i = 0; i < firstPos; i++) {
            if (itemSizes.containsKey(i)) {
                scrollOffset += itemSizes.get(i);
            }
        }

        int offset = 0;
        if (orientation == VirtualLayoutManager.VERTICAL) {
            offset = scrollOffset - top;
        } else if (orientation == VirtualLayoutManager.HORIZONTAL) {
            offset = scrollOffset - top + extent;
        }

        // Reset so the next call starts its sum from zero.
        scrollOffset = 0;
        return offset;
    }

    /**
     * Position-to-size cache filled by computeScrollOffset; nothing in this class clears it.
     */
    private HashMap<Integer, Integer> itemSizes = new HashMap<>();

    /**
     * Recomputes the scroll offset on every scroll event and maps it onto the toolbar, the title
     * and the status bar.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int offset = computeScrollOffset();
            // A negative offset hides the toolbar; zero or more shows it.
            if (offset >= 0) {
                mToolBarContainer.setVisibility(View.VISIBLE);
            } else {
                mToolBarContainer.setVisibility(View.INVISIBLE);
            }
            // Between 0 and 200 the title and status bar fade in linearly, e.g. offset 50 gives
            // alpha 0.25; from 200 both are fully opaque, and at 0 or below both are transparent.
            if (offset > 0 && offset < 200) {
                float alpha = offset / 200.0F;
                mCrowdTitle.setAlpha(alpha);
                mImmersionBar.statusBarColorTransform(R.color.app_theme_color)
                        .addViewSupportTransformColor(mBarContainer)
                        .statusBarAlpha(alpha)
                        .init();
            } else if (offset >= 200) {
                mImmersionBar.statusBarColorTransform(R.color.app_theme_color)
                        .addViewSupportTransformColor(mBarContainer)
                        .statusBarAlpha(1f)
                        .init();
                mCrowdTitle.setAlpha(1f);
            } else if (offset <= 0) {
                mCrowdTitle.setAlpha(0f);
                if (mImmersionBar != null) {
                    mImmersionBar.statusBarColorTransform(R.color.app_theme_color)
                            .addViewSupportTransformColor(mBarContainer)
                            .statusBarAlpha(0)
                            .init();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * mTopView serves as the status bar view over a transparent status bar, and the scroll
     * listener later tints it.
     */
    @Override
    protected void initImmersionBar() { //沉浸式状态栏
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .transparentStatusBar()
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that comes before initView has created the adapters.
        if (nowProjectAdapter != null) {
            nowProjectAdapter.cancelAllTimers();
        }
        if (nextProjectAdapter != null) {
            nextProjectAdapter.cancelAllTimers();
        }
    }

    /**
     * Delivered on the main thread for HomeTabRefreshEvent; it reloads banners and project lists
     * but, unlike initData, not the sign state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.HomeTabRefreshEvent message) {
        Log.d("danxx","crowdfragment");
        loadProjects();
        loadCrowdData();
    }
}
