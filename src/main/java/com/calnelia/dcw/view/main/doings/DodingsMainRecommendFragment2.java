/*
 * Builds a home recommend tab as a single RecyclerView made of stacked vlayout section adapters,
 * rebuilt whenever the server sends a new home page. initView wires pull-to-refresh, fetches the
 * reward float activities, creates every section adapter once, creates the presenter and starts
 * the float helper; initData then asks the presenter for the page. Results come back through
 * showHomePage, showVideos, showBanners and showError. Each of these edits the shared adapters
 * list and then reattaches delegateAdapter. Scroll events drive two things: a deferred scroll that
 * aligns the video block, and sliding the reward float off screen while the user drags.
 */
package com.calnelia.dcw.view.main.doings;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.sign.ActInfoBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.main.NewMainFragment;
import com.calnelia.dcw.view.main.doings.pager_gallery.RecommendVrAdapter4;
import com.calnelia.dcw.view.main.helper.MainFloatHelper;
import com.calnelia.dcw.view.main.video.home.HomeContract;
import com.calnelia.dcw.view.main.video.home.RecommendBannerAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendFarmAdapter2;
import com.calnelia.dcw.view.main.video.home.RecommendFuncZoneAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendHandPickAdapter2;
import com.calnelia.dcw.view.main.video.home.RecommendHeaderAdapter2;
import com.calnelia.dcw.view.main.video.home.RecommendHeadlineAdapter2;
import com.calnelia.dcw.view.main.video.home.RecommendRecipeAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendVideoAdapter2;
import com.calnelia.dcw.view.main.video.home.VideoHomeController;
import com.calnelia.dcw.view.strict.home_update.StrictBannerAdapter;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Header adapters receive this fragment through setListener, so their more, change and tab clicks
 * land in onMoreClick, onChangeClick, onCrowdFundingChecked and onPreheatingChecked.
 * VideoHomeController receives it as the HomeView that gets the load results.
 */
public class DodingsMainRecommendFragment2
        extends BaseLazyFragment
        implements View.OnClickListener,
        RecommendHeaderAdapter2.OnHeaderActionListener,
        HomeContract.HomeView,
        OnRefreshListener {

    /**
     * Created lazily in loadOtherActs and reused by every later refresh.
     */
    SignLoader signLoader;

    /**
     * Several methods null-check these bound views before use instead of assuming they exist.
     */
    @BindView(R.id.ll_search_top)
    LinearLayout mLlSearchTop;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_reward)
    ImageView mIvReward;
    @BindView(R.id.iv_money)
    ImageView mIvMoney;
    @BindView(R.id.fl_reward)
    FrameLayout mFlReward;
    @BindView(R.id.top_view)
    View mTopView;

    /**
     * Shared with delegateAdapter, and queried by the scroll code for the first and last visible
     * positions.
     */
    private VirtualLayoutManager layoutManager;
    /**
     * Ordered section list that is handed to delegateAdapter.setAdapters. Its order is the
     * on-screen order of the sections.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private RecommendBannerAdapter bannerAdapter;
    private StrictBannerAdapter strictBannerAdapter;
    private RecommendFuncZoneAdapter funcZoneAdapter;
    private RecommendHeadlineAdapter2 headlineAdapter;
    private RecommendVideoAdapter2 videoAdapter;
    private RecommendHandPickAdapter2 handPickAdapter;
    private RecommendFarmAdapter2 farmAdapter;
    /**
     * Each header adapter's constructor number equals the section type code used in showHomePage:
     * 4 short video, 5 discount, 6 food, 7 projects, 8 VR. onMoreClick switches on the same codes.
     */
    private RecommendHeaderAdapter2 shortVideoHeaderAdapter;
    private RecommendHeaderAdapter2 discountHeaderAdapter;
    private RecommendHeaderAdapter2 foodHeaderAdapter;
    private RecommendHeaderAdapter2 projectHeaderAdapter;
    private RecommendHeaderAdapter2 vrHeaderAdapter;
    private RecommendVrAdapter4 vrAdapter;
    private RecommendRecipeAdapter recipeAdapter;
    /**
     * When the activity section is on, these two take the banner, tool-button and image-text data
     * and are placed at the top of the list in place of the plain banner block.
     */
    private RecommendDodingsAdapter dodingsAdapter;
    private RecommendDodingsAdapter2 dodingsAdapter2;
    private CrowdErrorAdapter crowdErrorAdapter;
    private RecommendActImgAdapter activityImgAdapter;

    private HomeContract.Presenter presenter;
    /**
     * True only after loadOtherActs receives a non-empty list. It gates the float's slide
     * animation in onScrollStateChanged.
     */
    boolean hasReward = false;
    /**
     * Screen coordinates of the reward float, filled once after layout. Index 0, the x value, sets
     * how far the float slides out.
     */
    int[] rewardLocation;

    /**
     * Server sort value to section type code, iterated in ascending key order. Two sections with
     * the same sort value overwrite each other, and the later put wins. The map is kept across
     * showHomePage calls and is cleared at the start of each one.
     */
    private Map<Integer, Integer> sortedTypes;
    /**
     * Both flags are rewritten by every showHomePage call and decide which of the plain sections
     * are replaced by the activity adapters.
     */
    private boolean activityOpen;
    private boolean newYearActivityOpen;
    /**
     * Set by scrollToTarget when the target row is below the visible range. The next onScrolled
     * uses it once to pull that row to the top.
     */
    private boolean pendingScroll = false;
    private int pendingScrollPosition;
    private MainFloatHelper floatHelper;

    /**
     * Index at which showBanners inserts activityImgAdapter. The insert happens only when the list
     * already holds more than two adapters.
     */
    private int bannerIndex = 2;
    /**
     * Incremented before each loadVideos call. Starting at 0, the first change click requests page
     * 1; after a refresh sets it to 1, the next click requests page 2.
     */
    private int pageNum = 0;
    private int pageSize = 5;

    /**
     * Full-screen layout with mTopView acting as the status bar spacer, a base_background status
     * bar colour and dark status icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset()
                .fullScreen(true)
                .statusBarView(mTopView)
                .statusBarColor(R.color.base_background)
                .statusBarDarkFont(true, 0.2f)
                .init();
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
    protected int setLayoutId() {
        return R.layout.fm_main_recommend;
    }

    /**
     * setupRecycler runs before initPresenter so that the adapters list and delegateAdapter
     * already exist when any presenter callback arrives. showHomePage clears adapters without a
     * null check.
     */
    @Override
    protected void initView() {
        super.initView();
        setupRefresh();
        loadOtherActs();
        setupRecycler();
        initPresenter();
        initSearchClick();
        initFloatHelper();
    }

    /**
     * The search bar forwards to openSearchPage, which picks the search screen from the parent
     * pager's current page.
     */
    private void initSearchClick() {
        mLlSearchTop.setOnClickListener(this::onSearchClick);
    }

    private void onSearchClick(View view) {
        openSearchPage();
    }

    /**
     * The helper is created once. The listener is set again on each call, and start here is paired
     * with stop in onDestroy.
     */
    private void initFloatHelper() {
        if (floatHelper == null)
            floatHelper = MainFloatHelper.create(mActivity);
        floatHelper.setListener(new MainFloatHelper.MainFloatListener() {
            @Override
            public void onScreenshot(String imgUrl) {
                showScreenshotDialog(imgUrl);
            }
        });
        floatHelper.start();
    }

    /**
     * The screenshot URL travels in the dialog's arguments under IMAGE_KEY. The dialog is shown
     * with the child fragment manager, so it is tied to this fragment.
     */
    private void showScreenshotDialog(String url) {
        ScreenshotShareDialogFragment shareDialogFragment = new ScreenshotShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ScreenshotShareDialogFragment.IMAGE_KEY, url);
        shareDialogFragment.setArguments(bundle);
        shareDialogFragment.show(getChildFragmentManager(), ScreenshotShareDialogFragment.TAG);
    }

    /**
     * Reads entry 0 of the list, and entry 1 when the list has one.
     */
    private void showRewardFloat(List<ActInfoBean> actInfoBeans) {
        // Returns when the view binding is gone, so nothing is touched after the view is torn
        // down.
        if (mFlReward == null) return;
        mFlReward.setVisibility(View.VISIBLE);
        int screenWidth = SysUtils.getScreenSize(mActivity)[0];
        RelativeLayout.LayoutParams rewardLp = (RelativeLayout.LayoutParams) mFlReward.getLayoutParams();
        // The right margin scales with the screen width. For example, 1080 px × 0.029333 is 31.68,
        // which the int cast truncates to 31 px.
        rewardLp.rightMargin = (int) (screenWidth * 0.029333333333333333);
        mFlReward.setLayoutParams(rewardLp);

        // Calling get(0) without a size check relies on the caller: loadOtherActs only calls this
        // method with a non-empty list.
        if (mIvReward != null && actInfoBeans.get(0) != null && !TextUtils.isEmpty(actInfoBeans.get(0).imgUrl)) {
            GlideHelper.getInstance().loadImage(mActivity, actInfoBeans.get(0).imgUrl, mIvReward, R.mipmap.float_reward);
        }
        if (mIvMoney != null && actInfoBeans.size() > 1 && actInfoBeans.get(1) != null && !TextUtils.isEmpty(actInfoBeans.get(1).imgUrl)) {
            GlideHelper.getInstance().loadImage(mActivity, actInfoBeans.get(1).imgUrl, mIvMoney, R.mipmap.float_money);
        }
        ViewTreeObserver rewardObservable = mFlReward.getViewTreeObserver();
        // Measurement is only scheduled when no usable position exists yet (null, empty, or x of
        // 0), so later refreshes reuse the stored location.
        if (rewardLocation != null) {
            if (rewardLocation.length == 0 || rewardLocation[0] == 0) observeRewardLocation(rewardObservable);
        } else observeRewardLocation(rewardObservable);
        mFlReward.setOnClickListener(this);

        // The deltas are absolute pixels: x goes from 0.5 to 0 and y from 0 to 35. Combined with
        // REVERSE and INFINITE repeat, the coin image bobs 35 px down and back forever.
        Animation animation = new TranslateAnimation(0.5f, 0, 0, 35f);
        animation.setDuration(700);                                // animation时间
        animation.setRepeatCount(Animation.INFINITE);                                // 重复次数，无限循环
        animation.setRepeatMode(Animation.REVERSE);                // image 的重复模式
        if (mIvMoney != null) mIvMoney.startAnimation(animation);
    }

    /**
     * Registers a one-shot listener. It removes itself on the first layout pass and then stores
     * the float's screen position in a new array.
     */
    public void observeRewardLocation(ViewTreeObserver rewardObservable) {
        rewardObservable.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removal goes through mFlReward's current observer, because the observer captured
                // earlier may no longer be alive after a layout pass.
                mFlReward.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                rewardLocation = new int[2];
                mFlReward.getLocationOnScreen(rewardLocation);
            }
        });
    }

    /**
     * Requests the "HOMEPAGE" activities. A non-empty list shows the float and initialises
     * DailyTaskManager. A null result, an empty list or any error variant leaves hasReward false.
     */
    private void loadOtherActs() {
        if (signLoader == null)
            signLoader = new SignLoader();
        RxHelper.toSubscribe(signLoader.getOtherActs("HOMEPAGE"), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                if (o != null) {
                    // The subscriber receives the result as Object and casts it to the expected
                    // list type.
                    List<ActInfoBean> actInfoBeans = (List<ActInfoBean>) o;
                    if (actInfoBeans != null && actInfoBeans.size() != 0) {
                        hasReward = true;
                        showRewardFloat(actInfoBeans);
                        DailyTaskManager.init(DcjrApplication.getContext());
                    } else {
                        hasReward = false;
                    }
                } else {
                    hasReward = false;
                }
            }

            @Override
            protected void _onError(String message) {
                hasReward = false;
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                hasReward = false;
            }

            @Override
            protected void _onError(String message, String messageCode) {
                hasReward = false;
            }
        }, false);
    }

    /**
     * Only pull-to-refresh is used; load-more is switched off.
     */
    private void setupRefresh() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setEnableLoadMore(false);
    }

    /**
     * Creates the layout manager and every section adapter once; the null guards keep the same
     * instances if this runs again. Adapters are only built here, and showHomePage decides which
     * ones enter the list.
     */
    private void setupRecycler() {
        if (layoutManager == null)
            layoutManager = new VirtualLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finishes a scroll that scrollToTarget started. n is the target's index among
                // attached children. For example, target 12 with first visible row 9 gives child
                // 3, and scrolling by that child's top pulls it to the top.
                if (pendingScroll) {
                    pendingScroll = false;
                    int n = pendingScrollPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
                return;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Does nothing until a reward exists and the float's position has been measured.
                if (!hasReward || rewardLocation == null || rewardLocation.length <= 0) return;
                // Slide distance is screen width minus the float's x. For example, width 1080 and
                // x 960 give 120 px, which is enough to push the float past the right edge.
                final float location = (float) (SysUtils.getScreenSize(mActivity)[0] - rewardLocation[0]);
                // Dragging slides the float out in 400 ms. Going idle slides it back in over 2000
                // ms. Other states, such as settling, leave it where it is.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ObjectAnimator.ofFloat((View) mFlReward, "translationX", location, 0).setDuration(2000).start();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ObjectAnimator.ofFloat((View) mFlReward, "translationX", 0, location).setDuration(400).start();
                        break;
                }
            }
        });
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(1, 5);
        viewPool.setMaxRecycledViews(100, 5);

        viewPool.setMaxRecycledViews(2, 5);
        viewPool.setMaxRecycledViews(101, 5);

        viewPool.setMaxRecycledViews(3, 5);
        viewPool.setMaxRecycledViews(102, 5);

        viewPool.setMaxRecycledViews(4, 5);
        viewPool.setMaxRecycledViews(103, 5);

        viewPool.setMaxRecycledViews(6, 5);
        viewPool.setMaxRecycledViews(105, 5);

        viewPool.setMaxRecycledViews(5, 5);
        viewPool.setMaxRecycledViews(104, 5);

        viewPool.setMaxRecycledViews(7, 5);
        viewPool.setMaxRecycledViews(106, 5);

        viewPool.setMaxRecycledViews(8, 5);
        viewPool.setMaxRecycledViews(107, 5);

        if (adapters == null)
            adapters = new LinkedList<>();

        if (bannerAdapter == null) {
            SingleLayoutHelper helper1 = new SingleLayoutHelper();
            bannerAdapter = new RecommendBannerAdapter(mActivity, helper1);
        }
        if (funcZoneAdapter == null) {
            // Five columns for the tool-button grid.
            GridLayoutHelper helper2 = new GridLayoutHelper(5, 5);
            funcZoneAdapter = new RecommendFuncZoneAdapter(helper2, this);
        }
        if (headlineAdapter == null) {
            SingleLayoutHelper helper3 = new SingleLayoutHelper();
            headlineAdapter = new RecommendHeadlineAdapter2<>(mActivity, helper3);
        }
        if (shortVideoHeaderAdapter == null) {
            shortVideoHeaderAdapter = new RecommendHeaderAdapter2(4, getActivity());
            shortVideoHeaderAdapter.setListener(this);
        }
        if (videoAdapter == null) {
            LinearLayoutHelper helper4 = new LinearLayoutHelper();
            videoAdapter = new RecommendVideoAdapter2(helper4, mActivity);
        }
        if (discountHeaderAdapter == null) {
            discountHeaderAdapter = new RecommendHeaderAdapter2(5, getActivity());
        }
        discountHeaderAdapter.setListener(this);
        if (handPickAdapter == null) {
            LinearLayoutHelper helper5 = new LinearLayoutHelper();
            handPickAdapter = new RecommendHandPickAdapter2(mActivity, helper5);
        }

        if (foodHeaderAdapter == null) {
            foodHeaderAdapter = new RecommendHeaderAdapter2(6, getActivity());
            foodHeaderAdapter.setListener(this);
        }
        if (recipeAdapter == null) {
            LinearLayoutHelper helper7 = new LinearLayoutHelper();
            recipeAdapter = new RecommendRecipeAdapter(getActivity(), helper7);
        }
        if (projectHeaderAdapter == null) {
            projectHeaderAdapter = new RecommendHeaderAdapter2(7, getActivity());
            projectHeaderAdapter.setListener(this);
        }
        if (farmAdapter == null) {
            LinearLayoutHelper helper6 = new LinearLayoutHelper();
            farmAdapter = new RecommendFarmAdapter2(getActivity(), helper6);
        }
        if (vrHeaderAdapter == null) {
            vrHeaderAdapter = new RecommendHeaderAdapter2(8, getActivity());
            vrHeaderAdapter.setListener(this);
        }
        if (vrAdapter == null) {
            vrAdapter = new RecommendVrAdapter4(getActivity(), new LinearLayoutHelper());
        }
        if (dodingsAdapter == null) {
            dodingsAdapter = new RecommendDodingsAdapter(7);
            dodingsAdapter.setActivity(mActivity);
            dodingsAdapter.setFragment(this);
        }
        if (dodingsAdapter2 == null) {
            dodingsAdapter2 = new RecommendDodingsAdapter2(7);
            dodingsAdapter2.setActivity(mActivity);
            dodingsAdapter2.setFragment(this);
        }
        if (activityImgAdapter == null) {
            SingleLayoutHelper helper8 = new SingleLayoutHelper();
            activityImgAdapter = new RecommendActImgAdapter(getActivity(), helper8);
        }
        if (crowdErrorAdapter == null) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            crowdErrorAdapter = new CrowdErrorAdapter(mActivity, singleLayoutHelper);
            // The error block's refresh button reloads through retryLoad.
            crowdErrorAdapter.setRefreshClickListener(() -> retryLoad());
        }

        // Created once and reused. Every callback below calls setAdapters and then setAdapter
        // again with this same instance.
        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager, true);
        }
    }

    /**
     * Lets the refresh indicator finish after 1000 ms and reloads with false, whereas
     * pull-to-refresh passes true.
     */
    private void retryLoad() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
            presenter.loadHomePage(false);
        }
    }

    private void initPresenter() {
        if (presenter == null)
            presenter = new VideoHomeController(this);
    }

    /**
     * Besides reloading the page, this hides the float and clears hasReward, so the float returns
     * only if the new activity request yields entries. It also resets pageNum to 1.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
            presenter.loadHomePage(true);
            if (mFlReward != null) {
                mFlReward.setVisibility(View.GONE);
                hasReward = false;
            }
            loadOtherActs();
            pageNum = 1;
        }
        // The project section's tab is reset to "financing" even when smartRefresh is null.
        if (farmAdapter != null)
            farmAdapter.setType("financing");
    }

    /**
     * presenter must already exist here; initPresenter in initView creates it.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter.loadHomePage(false);
    }

    /**
     * Rebuilds the whole list from the server response. Each section with a nonzero sort is keyed
     * by that sort value and tagged with a type code: 1 banner, 2 tool buttons, 3 image text, 4
     * short video, 5 discount, 6 food video, 7 projects, 8 VR, 9 activity. Sections are then added
     * in ascending sort order. Any exception, such as a non-numeric sort, stops the rebuild, and
     * the error block is shown in place of the list.
     */
    @Override
    public void showHomePage(NewHomeRecommendDetailBean bean) {
        // A null bean leaves the current list untouched.
        if (bean == null) return;
        try {
            // Ascending comparator. For example, sort values "3", "1" and "2" are visited in the
            // order 1, 2, 3.
            if (sortedTypes == null)
                sortedTypes = new TreeMap<>((o1, o2) -> (o1 - o2));
            // Both are cleared so that sections from the previous response do not survive.
            // adapters is the same list object that delegateAdapter received before.
            sortedTypes.clear();
            adapters.clear();

            NewHomeRecommendDetailBean.BannerDictBean bannerDict = bean.bannerDict;
            // A sort of "0" or an empty sort omits the section. For example, a banner sort of "2"
            // maps key 2 to type 1.
            if (bannerDict != null && !isEmptyOrZero(bannerDict.sort))
                sortedTypes.put(Integer.parseInt(bannerDict.sort), 1);

            NewHomeRecommendDetailBean.ToolButtonDictBean toolButtonDict = bean.toolButtonDict;
            if (toolButtonDict != null && !isEmptyOrZero(toolButtonDict.sort))
                sortedTypes.put(Integer.parseInt(toolButtonDict.sort), 2);

            NewHomeRecommendDetailBean.ImageTextDictBean imageTextDict = bean.imageTextDict;
            if (imageTextDict != null && !isEmptyOrZero(imageTextDict.sort))
                sortedTypes.put(Integer.parseInt(imageTextDict.sort), 3);

            NewHomeRecommendDetailBean.FoodShowVideoDictBean foodShowVideoDict = bean.foodShowVideoDict;
            if (foodShowVideoDict != null && !isEmptyOrZero(foodShowVideoDict.sort))
                sortedTypes.put(Integer.parseInt(foodShowVideoDict.sort), 6);

            NewHomeRecommendDetailBean.ShortVideoDictBean shortVideoDict = bean.shortVideoDict;
            if (shortVideoDict != null && !isEmptyOrZero(shortVideoDict.sort))
                sortedTypes.put(Integer.parseInt(shortVideoDict.sort), 4);

            NewHomeRecommendDetailBean.AppProjectDictBean appProjectDict = bean.appProjectDict;
            if (appProjectDict != null && !isEmptyOrZero(appProjectDict.sort))
                sortedTypes.put(Integer.parseInt(appProjectDict.sort), 7);

            NewHomeRecommendDetailBean.DiscountCommodityDictBean discountCommodityDict = bean.discountCommodityDict;
            if (discountCommodityDict != null && !isEmptyOrZero(discountCommodityDict.sort))
                sortedTypes.put(Integer.parseInt(discountCommodityDict.sort), 5);

            NewHomeRecommendDetailBean.VrVideoDictBean vrVideoDict = bean.vrVideoDict;
            if (vrVideoDict != null && !isEmptyOrZero(vrVideoDict.sort))
                sortedTypes.put(Integer.parseInt(vrVideoDict.sort), 8);

            NewHomeRecommendDetailBean.ActivityDict activityDict = bean.activityDict;
            // activityOpen and newYearActivityOpen stay false unless activityDict has a nonzero
            // sort, so an activity gone from this response no longer hides the other sections.
            activityOpen = false;
            newYearActivityOpen = false;
            // The ActivityHeaderEvent is posted whenever the sort is nonzero, but the activity
            // section itself is only queued when at least one flag is true.
            if (activityDict != null && !isEmptyOrZero(activityDict.sort)) {
                activityOpen = activityDict.open;
                newYearActivityOpen = activityDict.openNewYearActive;
                if (activityOpen || newYearActivityOpen)
                    sortedTypes.put(Integer.parseInt(activityDict.sort), 9);

                //APP 判断「日常活动」和「春节活动」是否存在，存在都传true，否则传false
                if (!activityOpen && !newYearActivityOpen) {
                    // With both flags false, the event carries false and no header image.
                    // Otherwise it carries true and activityDict.headerImg.
                    EventBus2.post(new EventMessages.ActivityHeaderEvent(activityOpen || newYearActivityOpen));
                } else EventBus2.post(new EventMessages.ActivityHeaderEvent(activityOpen || newYearActivityOpen, activityDict.headerImg));
            }

            // Sections are appended in key order. Cases 1 and 9 insert at index 0 instead, so
            // their blocks go to the top whatever their sort value.
            for (Map.Entry<Integer, Integer> entry : sortedTypes.entrySet()) {
                switch (entry.getValue()) {
                    case 1:
                        // The banner data is always bound, but the banner block is only shown when
                        // neither activity is on. Otherwise the activity adapters show the
                        // banners.
                        bannerAdapter.setBannerList(bannerDict.bannerDTOList);
                        if (!activityOpen && !newYearActivityOpen)
                            adapters.add(0, bannerAdapter);
                        break;
                    case 2:
                        funcZoneAdapter.setToolButtons(toolButtonDict);
                        // Tool buttons are hidden only by the daily activity; with only the
                        // new-year activity on they stay visible.
                        if (!activityOpen) adapters.add(funcZoneAdapter);
                        break;
                    case 3:
                        if (imageTextDict != null && imageTextDict.imageTextDTOList != null)
                            headlineAdapter.setImageTextData(imageTextDict);
                        if (newYearActivityOpen)
                            headlineAdapter.setHighlighted(newYearActivityOpen);
                        // When activityOpen is true, the headline is left out here, and case 9
                        // inserts it at index 1, right after dodingsAdapter.
                        if (!activityOpen) adapters.add(headlineAdapter);
                        break;
                    case 4:
                        if (shortVideoDict != null && !StringUtils.isEmpty(shortVideoDict.title))
                            shortVideoHeaderAdapter.setName(shortVideoDict.title);
                        adapters.add(shortVideoHeaderAdapter);
                        videoAdapter.setVideoDict(shortVideoDict);
                        adapters.add(videoAdapter);
                        break;
                    case 5:
                        if (discountCommodityDict != null && !StringUtils.isEmpty(discountCommodityDict.title))
                            discountHeaderAdapter.setName(discountCommodityDict.title);
                        adapters.add(discountHeaderAdapter);
                        handPickAdapter.setDiscountData(discountCommodityDict);
                        adapters.add(handPickAdapter);
                        break;
                    case 6:
                        if (foodShowVideoDict != null && !StringUtils.isEmpty(foodShowVideoDict.title))
                            foodHeaderAdapter.setName(foodShowVideoDict.title);
                        adapters.add(foodHeaderAdapter);
                        // Food videos without a list still get their header row, but no recipe
                        // rows.
                        if (foodShowVideoDict.foodShowVideoDTOList != null) {
                            recipeAdapter.setVideoData(foodShowVideoDict);
                            adapters.add(recipeAdapter);
                        }
                        break;
                    case 7:
                        if (appProjectDict != null && !StringUtils.isEmpty(appProjectDict.title)) {
                            projectHeaderAdapter.setName(appProjectDict.title);
                            // The header's crowdfunding and preheat tabs follow whether each list
                            // is present, and are only set when the project section has a title.
                            projectHeaderAdapter.setCrowdFunding(appProjectDict.financingList != null);
                            projectHeaderAdapter.setPreheating(appProjectDict.preheatList != null);
                        }
                        adapters.add(projectHeaderAdapter);
                        farmAdapter.setProjectDict(appProjectDict);
                        adapters.add(farmAdapter);
                        break;
                    case 8:
                        if (vrVideoDict != null && !StringUtils.isEmpty(vrVideoDict.title))
                            vrHeaderAdapter.setName(vrVideoDict.title);
                        adapters.add(vrHeaderAdapter);
                        vrAdapter.setData(vrVideoDict);
                        adapters.add(vrAdapter);
                        break;
                    case 9:
                        // Insert order matters. With both flags on, dodingsAdapter goes to 0 and
                        // headline to 1; then dodingsAdapter2 goes to 0, giving dodingsAdapter2,
                        // dodingsAdapter, headline, and then the rest.
                        if (activityOpen) {
                            dodingsAdapter.setActivityDict(activityDict);
                            if (bannerDict != null)
                                dodingsAdapter.setBanners(bannerDict.bannerDTOList);
                            dodingsAdapter.setToolButtons(toolButtonDict);
                            if (imageTextDict != null && imageTextDict.imageTextDTOList != null)
                                dodingsAdapter.setImageTextDict(imageTextDict);
                            adapters.add(0, dodingsAdapter);
                            adapters.add(1, headlineAdapter);
                        }
                        if (newYearActivityOpen) {
                            dodingsAdapter2.setActivityDict(activityDict);
                            if (bannerDict != null)
                                dodingsAdapter2.setBanners(bannerDict.bannerDTOList);
                            dodingsAdapter2.setToolButtons(toolButtonDict);
                            if (imageTextDict != null && imageTextDict.imageTextDTOList != null)
                                dodingsAdapter2.setImageTextDict(imageTextDict);
                            adapters.add(0, dodingsAdapter2);
                        }
                        // For the daily activity type, the activity image list is appended at the
                        // current end of the list, so it lands just before any sections whose sort
                        // is higher.
                        if (!StringUtils.isEmpty(activityDict.appIndexActivityTypeEnum) && activityDict.appIndexActivityTypeEnum.equals(DoingTypes.TYPE_DAILY)) {
                            activityImgAdapter.setActivityItems(activityDict.activityList);
                            adapters.add(activityImgAdapter);
                        }
                        break;
                }
            }
            // The delegate is attached again so the RecyclerView rebinds the new section set.
            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);
        } catch (Exception e) {
            adapters.clear();
            showError();
        }
    }

    /**
     * Only the exact string "0" counts as zero. "00" passes this check and parses to key 0.
     */
    private boolean isEmptyOrZero(String str) {
        return TextUtils.isEmpty(str) || str.equals("0");
    }

    /**
     * Adds the error block only when the list is empty and does not already hold it, so a failed
     * reload after a successful one keeps the old content. setAdapters then leaves the delegate
     * with exactly the error block.
     */
    @Override
    public void showError() {
        if (adapters.contains(crowdErrorAdapter))
            return;
        if (adapters.size() != 0) {
            return;
        }
        delegateAdapter.addAdapter(crowdErrorAdapter);
        adapters.add(crowdErrorAdapter);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Rebinds the video list and scrolls so the short-video block sits at the top. The position is
     * the running item count of every adapter before RecommendVideoAdapter2, minus one, which is
     * the last row before the videos. For example, if the banner, tool buttons, headline and video
     * header each have 1 item, then itemCount is 4 and position is 3, the header row. With no video
     * adapter in the list, position stays 0.
     */
    @Override
    public void showVideos(List<ShortVideoDTOEntity> videos) {
        videoAdapter.setVideoList(videos);

        // Copies the adapters in order into tmpList, clears the old list and swaps in the copy, so
        // adapters and the delegate end up on the fresh list.
        LinkedList<DelegateAdapter.Adapter> tmpList = new LinkedList<>();
        int itemCount = 0;
        int position = 0;
        for (int i = 0; i < adapters.size(); i++) {
            if (adapters.get(i) instanceof RecommendVideoAdapter2) {
                // The video adapter's own rows are not counted, and rows after it do not move
                // position, because position is only written at the video adapter.
                position = itemCount - 1;
            } else {
                itemCount += adapters.get(i).getItemCount();
            }
            tmpList.add(i, adapters.get(i));
        }
        adapters.clear();
        adapters = tmpList;
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        scrollToTarget(position);
    }

    /**
     * Three cases, for example with rows 2 to 8 visible: a target of 1 just uses scrollToPosition.
     * A target of 5 scrolls by the top of child 3. A target of 12 first brings the row into view,
     * then sets pendingScroll so onScrolled can align it to the top.
     */
    private void scrollToTarget(int n) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem =  layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
            pendingScroll = true;
        }
    }

    /**
     * Empty or null banners skip the insert, but the delegate is still reattached.
     */
    @Override
    public void showBanners(List<Banner> banners) {
        if (banners != null && banners.size() != 0) {
            activityImgAdapter.setBanners(banners);
            if (adapters.size() > bannerIndex) adapters.add(bannerIndex, activityImgAdapter);
        }
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Code 4 switches the parent's pager to page 1. Codes 5 to 8 open SingleFragmentActivity with
     * the section's fragment route in FRAGMENT_NAME, and greenChannel bypasses ARouter
     * interceptors. Other codes do nothing.
     */
    @Override
    public void onMoreClick(int type) {
        switch (type) {
            case 4:
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof NewMainFragment) {
                    ((NewMainFragment) getParentFragment()).selectPage(1);
                } else if (parentFragment instanceof DoingsMainFragment2) {
                    ((DoingsMainFragment2) parentFragment).selectPage(1);
                } else if (parentFragment instanceof DoingsMainFragment2) {
                    ((DoingsMainFragment2) parentFragment).selectPage(1);
                }
                break;
            case 5:
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment")
                        .greenChannel()
                        .navigation();
                break;
            case 6:
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/food/FoodPrefectureFragment")
                        .greenChannel()
                        .navigation();
                break;
            case 7:
                // The project list opens at tab position 0.
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/CrowdProjectFragment")
                        .withInt("position", 0)
                        .greenChannel()
                        .navigation();
                break;
            case 8:
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/main/VrListFragment")
                        .greenChannel()
                        .navigation();
                break;
        }
    }

    /**
     * Each change click asks the presenter for the next page of pageSize videos. The result
     * arrives in showVideos.
     */
    @Override
    public void onChangeClick() {
        pageNum++;
        presenter.loadVideos(pageNum, pageSize);
    }

    /**
     * Returns early when the tab is already "financing", so setType is only called when the tab
     * actually changes.
     */
    @Override
    public void onCrowdFundingChecked() {
        if (farmAdapter != null) {
            if (!TextUtils.isEmpty(farmAdapter.getType()) && farmAdapter.getType().equals("financing"))
                return;
            farmAdapter.setType("financing");
        }
    }

    /**
     * Compares against the exact string "preHeart" used by setType below.
     */
    @Override
    public void onPreheatingChecked() {
        if (farmAdapter != null) {
            if (!TextUtils.isEmpty(farmAdapter.getType()) && farmAdapter.getType().equals("preHeart"))
                return;
            farmAdapter.setType("preHeart");
        }
    }

    /**
     * Only the reward float registers this listener; it opens the newcomer zone.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_reward:
                ARouter.getInstance().build("/me/sign/NewbornZoneMainActivity").navigation();
                break;
        }
    }

    /**
     * Nothing happens unless the parent is DoingsMainFragment2. If its pager is past page 0, video
     * search opens; on page 0, or without a pager, the general search activity opens.
     */
    private void openSearchPage() {
        Fragment viewpagerFragment = getParentFragment();
        if (viewpagerFragment != null && viewpagerFragment instanceof DoingsMainFragment2) {
            DoingsMainFragment2 doingsMainFragment2 = (DoingsMainFragment2) viewpagerFragment;
            if (doingsMainFragment2 != null && doingsMainFragment2.viewPager != null) {
                if (doingsMainFragment2.viewPager.getCurrentItem() != 0) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/view/main/search/SearchVideoFragment")
                            .withString("searchVideo", "a")
                            .greenChannel()
                            .navigation();
                } else
                    ARouter.getInstance().build("/main/SearchActivity").greenChannel().navigation();
            } else
                ARouter.getInstance().build("/main/SearchActivity").greenChannel().navigation();
        }
    }

    /**
     * Stops the float helper that initFloatHelper started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatHelper != null) floatHelper.stop();
    }
}
