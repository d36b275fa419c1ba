/*
 * Builds a sectioned feed screen in a RecyclerView from a home-page response, plus a floating
 * reward badge and a screenshot-share prompt. initView wires pull-to-refresh, requests the
 * activity list that drives the floating badge, creates every section adapter once and creates the
 * presenter; initData then asks the presenter for the page. The presenter answers through
 * showHomePage, showError, showVideos and showBanners, each of which rearranges the shared
 * sectionList and hands it to the single DelegateAdapter. Scroll callbacks restyle the parent
 * fragment's search bar and slide the badge off and back on screen, using state (activityType,
 * screenLocation, rewardLoaded) that the load methods set.
 */
package com.calnelia.dcw.view.main.doings;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.application.DailyTaskManager;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.live.LiveAnchorDictBean;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.sign.ActInfoBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.live.adapter.LiveMainHotAdapter;
import com.calnelia.dcw.view.HomeActivity;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.main.NewMainFragment;
import com.calnelia.dcw.view.main.helper.MainFloatHelper;
import com.calnelia.dcw.view.main.doings.pager_gallery.RecommendVrAdapter4;
import com.calnelia.dcw.view.main.video.home.HomeContract;
import com.calnelia.dcw.view.main.video.home.RecommendBannerAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendFarmAdapter2;
import com.calnelia.dcw.view.main.video.home.RecommendHandPickAdapter2;
import com.calnelia.dcw.view.main.video.home.RecommendHeaderAdapter2;
import com.calnelia.dcw.view.main.video.home.RecommendHeadlineAdapter2;
import com.calnelia.dcw.view.main.video.home.RecommendRecipeAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendVideoAdapter2;
import com.calnelia.dcw.view.main.video.home.ToolButtonAdapter;
import com.calnelia.dcw.view.main.video.home.VideoHomeController;
import com.calnelia.dcw.view.strict.home_update.StrictBannerAdapter;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as click handler for the reward badge, as listener for the section header adapters (more,
 * change and tab clicks), as the pull-to-refresh listener and as the view the presenter reports
 * to.
 */
public class DodingsMainRecommendFragment3 extends BaseLazyFragment implements View.OnClickListener, RecommendHeaderAdapter2.OnHeaderActionListener, OnRefreshListener,
        HomeContract.HomeView {

    /**
     * Created once and shared by the DelegateAdapter, the scroll-offset check and the
     * scroll-to-item logic that reads the first and last visible positions.
     */
    private VirtualLayoutManager layoutManager;
    private RecommendBannerAdapter bannerAdapter;
    /**
     * The banner module (key 1) is shown through this adapter and always goes into slot 0 of
     * sectionList.
     */
    private StrictBannerAdapter bannerSectionAdapter;

    /**
     * Placed at slot 1 (or the end of a shorter list) when the tool-button module is present.
     */
    private ToolButtonAdapter toolButtonAdapter;
    private RecommendHeaderAdapter2 liveHeaderAdapter;
    /**
     * Never given more than one live record; showHomePage trims the list to its first entry.
     */
    private LiveMainHotAdapter liveHotAdapter;

    private RecommendHeadlineAdapter2 headlineAdapter;

    private RecommendVideoAdapter2 videoAdapter;

    private RecommendHandPickAdapter2 handPickAdapter;
    private RecommendFarmAdapter2 farmAdapter;
    /**
     * Each header adapter is built with the same number as the module key it heads (4, 5, 6, 7, 8,
     * 11), and onMoreClick switches on that number to decide where "more" leads.
     */
    private RecommendHeaderAdapter2 shortVideoHeaderAdapter;
    private RecommendHeaderAdapter2 discountHeaderAdapter;
    private RecommendHeaderAdapter2 foodHeaderAdapter;
    private RecommendHeaderAdapter2 projectHeaderAdapter;
    private RecommendHeaderAdapter2 vrHeaderAdapter;
    private RecommendVrAdapter4 vrAdapter;

    /**
     * Used only for the common activity type, where it is put at slot 0 and takes over the banners
     * and tool buttons that cases 1 and 2 then skip.
     */
    public RecommendDodingsAdapter3 dodingsAdapter3;
    private RecommendRecipeAdapter recipeAdapter;
    private RecommendDodingsAdapter dodingsAdapter;
    private RecommendDodingsAdapter2 dodingsAdapter2;
    /**
     * Shared by two paths: the daily activity images placed at slot 2 by showHomePage and the
     * banner list placed at bannerIndex by showBanners.
     */
    private RecommendActImgAdapter actImgAdapter;
    /**
     * Shown only when a load leaves sectionList empty; its refresh button calls retryLoad.
     */
    private CrowdErrorAdapter crowdErrorAdapter;

    /**
     * Hidden on refresh and made visible by showRewardFloat once a non-empty activity list
     * arrives.
     */
    @BindView(R.id.fl_reward)
    FrameLayout mFlReward;//红包
    @BindView(R.id.iv_reward)
    ImageView mIvReward;
    @BindView(R.id.iv_money)
    ImageView mIvMoney;
    /**
     * Passed to the immersion bar as the status bar placeholder view.
     */
    @BindView(R.id.top_view)
    View mTopView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Created once with layoutManager; every rebuild calls setAdapters and sets it on the
     * RecyclerView again so the new section order is bound.
     */
    private DelegateAdapter delegateAdapter;

    /**
     * Ordered sub-adapters that make up the feed; showHomePage clears and refills it, and
     * showVideos swaps it for a fresh copy holding the same adapters.
     */
    private LinkedList<DelegateAdapter.Adapter> sectionList;

    private HomeContract.Presenter presenter;

    /**
     * Copied from the response's activity type, or set to "" when there is no activity; the scroll
     * listener restyles the parent search bar only while this equals TYPE_COMMON_ACTIVITY.
     */
    public String activityType;
    public NewHomeRecommendDetailBean.ActivityDict activityDict;
    /**
     * Written on each scroll from getOffsetToStart and compared by absolute value against the 60dp
     * threshold.
     */
    public int scrollOffset;
    private MainFloatHelper screenshotManager;

    /**
     * Stays null when the host is not a HomeActivity, in which case refresh and retry skip
     * queryFarmShow.
     */
    private HomeActivity homeActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null && activity instanceof HomeActivity) {
            homeActivity = (HomeActivity) activity;
        }
    }

    /**
     * Full-screen bar with the status area padded by mTopView, the base background colour and dark
     * status-bar text.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().fullScreen(true).statusBarView(mTopView).statusBarColor(R.color.base_background).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * The order matters only partly: loadHomeData can be called before the list exists because its
     * callback touches just the badge views, while the presenter created last is not asked to load
     * until initData.
     */
    @Override
    protected void initView() {
        super.initView();
        initRefresh(); //初始化刷新
        loadHomeData();
        initRecyclerView();  //初始化列表
        initPresenter(); // 初始化控制器
        initScreenshotManager();
    }

    /**
     * Creates the helper once; the listener is replaced on each call so a captured screenshot path
     * always opens the share dialog from this fragment. The helper is released in onDestroy.
     */
    private void initScreenshotManager() {// 截屏悬浮框
        if (screenshotManager == null) {
            screenshotManager = MainFloatHelper.create(mActivity);
        }
        screenshotManager.setListener(new MainFloatHelper.MainFloatListener() {
            @Override
            public void onScreenshot(String path) {
                showShareDialog(path);
            }
        });
        screenshotManager.start();
    }

    /**
     * 截屏分享窗口
     *
     * @param path
     */
    private void showShareDialog(String path) {
        // The path travels in the dialog's arguments under IMAGE_KEY, and the child fragment
        // manager ties the dialog to this fragment's lifecycle.
        ScreenshotShareDialogFragment screenshotShareDialogFragment = new ScreenshotShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ScreenshotShareDialogFragment.IMAGE_KEY, path);
        screenshotShareDialogFragment.setArguments(bundle);
        screenshotShareDialogFragment.show(getChildFragmentManager(), ScreenshotShareDialogFragment.TAG);
    }


    /**
     * The caller only passes a non-empty list, which get(0) needs. The first entry's image goes to
     * the badge and the second, when present, to the money icon, each with a local placeholder.
     * The right margin scales with screen width: a 1080 px wide screen gives (int)(1080 *
     * 0.029333…) = 31 px.
     */
    private void showRewardFloat(List<ActInfoBean> actInfoBeans) {
        if (mFlReward == null) {
            return;
        }
        mFlReward.setVisibility(View.VISIBLE);
        int[] size = SysUtils.getScreenSize(mActivity);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFlReward.getLayoutParams();
        params.rightMargin = (int) (size[0] * 0.029333333333333333);
        mFlReward.setLayoutParams(params);
        if (mIvReward != null && actInfoBeans.get(0) != null && !TextUtils.isEmpty(actInfoBeans.get(0).imgUrl)) {
            GlideHelper.getInstance().loadImage(mActivity, actInfoBeans.get(0).imgUrl, mIvReward, R.mipmap.float_reward);
        }
        if (mIvMoney != null && actInfoBeans.size() > 1 && actInfoBeans.get(1) != null && !TextUtils.isEmpty(actInfoBeans.get(1).imgUrl)) {
            GlideHelper.getInstance().loadImage(mActivity, actInfoBeans.get(1).imgUrl, mIvMoney, R.mipmap.float_money);
        }
        // The badge position is measured only when it has not been recorded yet, or the recorded x
        // is 0, so later loads reuse the first measurement.
        ViewTreeObserver observer = mFlReward.getViewTreeObserver();
        if (screenLocation != null) {
            if (screenLocation.length == 0 || screenLocation[0] == 0) {
                observeRewardLayout(observer);
            }
        } else {
            observeRewardLayout(observer);
        }
        mFlReward.setOnClickListener(this);
        // Pixel offsets: the money icon moves from (0.5, 0) to (0, 35), so it bobs 35 px down and
        // back every 700 ms, reversing forever.
        Animation translateAnimation = new TranslateAnimation(0.5f, 0, 0, 35f);
        //设置时间
        translateAnimation.setDuration(700);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        if (mIvMoney != null) {
            mIvMoney.startAnimation(translateAnimation);
        }
    }

    /**
     * Null until the badge's first layout pass is seen; index 0 is the badge's x on screen, used
     * to compute how far to slide it off the right edge.
     */
    int[] screenLocation;

    /**
     * The listener removes itself on its first callback, so the location is read once after the
     * badge is laid out. It removes through the badge's current observer rather than the one
     * passed in, since a ViewTreeObserver can stop being alive after layout.
     */
    public void observeRewardLayout(ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 监听布局的变化
                mFlReward.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 记录悬浮框在屏幕上的位置
                screenLocation = new int[2];
                mFlReward.getLocationOnScreen(screenLocation);
            }
        });
    }

    /**
     * Gates the slide animation in the scroll listener: true only after a non-empty activity list,
     * false after an empty list, any error callback or a refresh.
     */
    boolean rewardLoaded = false;

    SignLoader homeRepository;

    /**
     * Requests the "HOMEPAGE" activity list; a non-empty result shows the badge and initialises
     * the daily task manager, while null, empty or any of the three error callbacks clear
     * rewardLoaded. Called from initView and again on every pull-to-refresh.
     */
    private void loadHomeData() {
        if (homeRepository == null) {
            homeRepository = new SignLoader();
        }
        RxHelper.toSubscribe(homeRepository.getOtherActs("HOMEPAGE"), new LoadingSubscriber<List<ActInfoBean>>(mActivity) {
            @Override
            protected void _onNext(List<ActInfoBean> actInfoBeans) {
                if (actInfoBeans != null) {
                    if (actInfoBeans != null && actInfoBeans.size() != 0) {
                        rewardLoaded = true;
                        showRewardFloat(actInfoBeans);
                        DailyTaskManager.init(DcjrApplication.getContext());
                    } else {
                        rewardLoaded = false;
                    }

                } else {
                    rewardLoaded = false;
                }
            }

            @Override
            protected void _onError(String message) {
                rewardLoaded = false;
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                rewardLoaded = false;
            }

            @Override
            protected void _onError(String message, String messageCode) {
                rewardLoaded = false;
            }
        }, false);
    }

    /**
     * Only pull-down refresh is used; load-more is turned off.
     */
    private void initRefresh() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setEnableLoadMore(false);
    }

    /**
     * Every adapter is created only when its field is null, so a second call keeps the earlier
     * instances and their data, but the scroll listener is added again on each call.
     */
    private void initRecyclerView() {
        // Threshold for the search-bar restyle; at a density of 3 this is 180 px.
        int activityHeight = SysUtils.dip2px(mActivity, 60);

        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(mActivity);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Set by scrollToItem when the target was below the screen. Once the target row is
                // on screen, its child index is scrollTarget minus the first visible position; for
                // target 12 with first visible 10 the child is index 2, and scrolling by its top
                // aligns it with the list top.
                if(pendingScroll){
                    pendingScroll= false;
                    int viewPosition = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                    if ( viewPosition >= 0 && viewPosition < recyclerView.getChildCount()) {
                        View view = recyclerView.getChildAt(viewPosition);
                        int top = view.getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }

                // Only for the common activity type: below 60dp of scroll the parent's bar is
                // transparent with a 0.3-alpha search box and white icons, beyond it solid white
                // with dark icons. The alpha value doubles as the current-style flag, so each
                // style is applied once per crossing rather than on every scroll frame.
                if (!TextUtils.isEmpty(activityType)) {
                    if (activityType.equals(DoingTypes.TYPE_COMMON_ACTIVITY)) {
                        scrollOffset = layoutManager.getOffsetToStart();
                        Fragment parentFragment = DodingsMainRecommendFragment3.this.getParentFragment();
                        if ((parentFragment != null) && (parentFragment instanceof DoingsMainFragment2)) {
                            DoingsMainFragment2 doingsMainFragment2 = (DoingsMainFragment2) parentFragment;
                            if (Math.abs(scrollOffset) < activityHeight && doingsMainFragment2.mIvBgSearch.getAlpha() != 0.3f) {
                                doingsMainFragment2.mLlContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
                                doingsMainFragment2.mIvBgSearch.setBackground(getResources().getDrawable(R.drawable.shape_home_search_bg));
                                doingsMainFragment2.mIvBgSearch.setAlpha(0.3f);
                                doingsMainFragment2.mIvSearch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_harvest_search));
                                doingsMainFragment2.mTvSearch.setTextColor(getResources().getColor(R.color.white));

                                doingsMainFragment2.camera.setImageDrawable(getResources().getDrawable(R.mipmap.ic_harvest_white_camera));
                                doingsMainFragment2.navigator.notifyDataSetChanged();
                            } else if (Math.abs(scrollOffset) >= activityHeight && doingsMainFragment2.mIvBgSearch.getAlpha() != 1f) {
                                doingsMainFragment2.mLlContainer.setBackgroundColor(getResources().getColor(R.color.white));
                                doingsMainFragment2.mIvBgSearch.setAlpha(1f);
                                doingsMainFragment2.mIvBgSearch.setBackground(getResources().getDrawable(R.drawable.search_ll_bg));
                                doingsMainFragment2.mIvSearch.setImageDrawable(getResources().getDrawable(R.mipmap.icon_strict_magnifier));
                                doingsMainFragment2.mTvSearch.setTextColor(getResources().getColor(R.color.color_a5a5a5));

                                doingsMainFragment2.camera.setImageDrawable(getResources().getDrawable(R.mipmap.ic_harvest_black_camera));
                                doingsMainFragment2.navigator.notifyDataSetChanged();
                            }
                        }
                    }
                }

            }

            // While the user drags, the badge slides off to the right in 400 ms; when scrolling
            // stops it slides back in 2000 ms. The distance is screen width minus the badge's x: a
            // 1080 px screen with x 960 gives 120 px.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (rewardLoaded) {
                    if (screenLocation != null && screenLocation.length > 0) {
                        int[] size = SysUtils.getScreenSize(mActivity);
                        int rightToScreen = size[0] - screenLocation[0];
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(mFlReward, "translationX", rightToScreen, 0).setDuration(2000);
                            animator.start();
                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(mFlReward, "translationX", 0, rightToScreen).setDuration(400);
                            animator.start();
                        }
                    }
                }

            }
        });

        // Caps a local pool at five recycled holders for each listed view type.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(1, 5);
        recycledViewPool.setMaxRecycledViews(100, 5);
        recycledViewPool.setMaxRecycledViews(2, 5);
        recycledViewPool.setMaxRecycledViews(101, 5);
        recycledViewPool.setMaxRecycledViews(3, 5);
        recycledViewPool.setMaxRecycledViews(102, 5);
        recycledViewPool.setMaxRecycledViews(4, 5);
        recycledViewPool.setMaxRecycledViews(103, 5);
        recycledViewPool.setMaxRecycledViews(6, 5);
        recycledViewPool.setMaxRecycledViews(105, 5);
        recycledViewPool.setMaxRecycledViews(5, 5);
        recycledViewPool.setMaxRecycledViews(104, 5);
        recycledViewPool.setMaxRecycledViews(7, 5);
        recycledViewPool.setMaxRecycledViews(106, 5);
        recycledViewPool.setMaxRecycledViews(8, 5);
        recycledViewPool.setMaxRecycledViews(107, 5);

        if (sectionList == null) {
            sectionList = new LinkedList<>();
        }

        // Each section adapter below follows the same pattern: build with its vlayout helper only
        // when missing, so refreshed data lands in the same instance.
        if (bannerAdapter == null) {
            SingleLayoutHelper bannerHelper = new SingleLayoutHelper();
            bannerAdapter = new RecommendBannerAdapter(mActivity, bannerHelper);
        }
        if (bannerSectionAdapter == null) {
            SingleLayoutHelper bannerSectionHelper = new SingleLayoutHelper();
            bannerSectionAdapter = new StrictBannerAdapter(this, bannerSectionHelper);
        }

        if (toolButtonAdapter == null) {
            SingleLayoutHelper toolButtoHelper = new SingleLayoutHelper();
            toolButtonAdapter = new ToolButtonAdapter(this, toolButtoHelper);
        }

        if (headlineAdapter == null) {
            SingleLayoutHelper headlineHelper = new SingleLayoutHelper();
            headlineAdapter = new RecommendHeadlineAdapter2(mActivity, headlineHelper);
        }

        if (shortVideoHeaderAdapter == null) {
            shortVideoHeaderAdapter = new RecommendHeaderAdapter2(4, getActivity());
            shortVideoHeaderAdapter.setListener(this);
        }

        if (videoAdapter == null) {
            LinearLayoutHelper videoHelper = new LinearLayoutHelper();
            videoAdapter = new RecommendVideoAdapter2(videoHelper, mActivity);
        }

        // Unlike the other headers, this one has its listener set on every call, not just when
        // created.
        if (discountHeaderAdapter == null) {
            discountHeaderAdapter = new RecommendHeaderAdapter2(5, getActivity());
        }
        discountHeaderAdapter.setListener(this);
        if (handPickAdapter == null) {
            LinearLayoutHelper handPickHelper = new LinearLayoutHelper();
            handPickAdapter = new RecommendHandPickAdapter2(mActivity, handPickHelper);
        }

        if (foodHeaderAdapter == null) {
            foodHeaderAdapter = new RecommendHeaderAdapter2(6, getActivity());
            foodHeaderAdapter.setListener(this);
        }
        if (recipeAdapter == null) {
            LinearLayoutHelper recipeHelper = new LinearLayoutHelper();
            recipeAdapter = new RecommendRecipeAdapter(getActivity(), recipeHelper);
        }

        if (projectHeaderAdapter == null) {
            projectHeaderAdapter = new RecommendHeaderAdapter2(7, getActivity());
            projectHeaderAdapter.setListener(this);
        }
        if (farmAdapter == null) {
            LinearLayoutHelper farmHelper = new LinearLayoutHelper();
            farmAdapter = new RecommendFarmAdapter2(getActivity(), farmHelper);
        }

        if (vrHeaderAdapter == null) {
            vrHeaderAdapter = new RecommendHeaderAdapter2(8, getActivity());
            vrHeaderAdapter.setListener(this);
        }
        if (vrAdapter == null) {
            LinearLayoutHelper vrHelper = new LinearLayoutHelper();
            vrAdapter = new RecommendVrAdapter4(getActivity(), vrHelper);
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

        // Given the host activity and this fragment so it can be shown as the slot-0 activity
        // section in common activity mode.
        if(dodingsAdapter3 == null){
            dodingsAdapter3 = new RecommendDodingsAdapter3(7);
            dodingsAdapter3.setActivity(mActivity);
            dodingsAdapter3.setFragment(this);
        }

        if (actImgAdapter == null) {
            SingleLayoutHelper actImg = new SingleLayoutHelper();
            actImgAdapter = new RecommendActImgAdapter(getActivity(), actImg);
        }

        if (crowdErrorAdapter == null) {
            SingleLayoutHelper errorHelper = new SingleLayoutHelper();
            crowdErrorAdapter = new CrowdErrorAdapter(mActivity, errorHelper);
            // The error section's refresh action routes to retryLoad.
            crowdErrorAdapter.setRefreshClickListener(this::retryLoad);
        }

        if (liveHeaderAdapter == null) {
            liveHeaderAdapter = new RecommendHeaderAdapter2(11, getActivity());
            liveHeaderAdapter.setListener(this);
        }
        if (liveHotAdapter == null) {
            SingleLayoutHelper liveHotHelper = new SingleLayoutHelper();
            liveHotAdapter = new LiveMainHotAdapter(getContext(), liveHotHelper, 0);
        }

        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager, true);
        }
    }

    /**
     * Reloads without the refresh flag and asks the host to re-query its farm display; unlike
     * onRefresh it leaves the badge, rewardLoaded and pageIndex as they are. The refresh indicator
     * is told to finish after a 1000 ms delay.
     */
    private void retryLoad() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
            presenter.loadHomePage(false);

            if (homeActivity != null) {
                homeActivity.queryFarmShow();
            }
        }
    }

    /**
     * The controller receives this view and reports back through the HomeView callbacks
     * (showHomePage, showError, showVideos, showBanners).
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new VideoHomeController(this);
        }
    }

    /**
     * Full reload: asks the presenter with the refresh flag, hides the badge and clears
     * rewardLoaded so drag animations stop until the activity list returns, refetches that list
     * and resets pageIndex to 1, so the next change click requests page 2. The farm section is put
     * back on "financing" even when the refresh layout is gone.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
            presenter.loadHomePage(true);
            if (mFlReward != null) {
                mFlReward.setVisibility(View.GONE);
                rewardLoaded = false;
            }
            loadHomeData();
            pageIndex = 1;
            if (homeActivity != null) {
                homeActivity.queryFarmShow();
            }
        }
        if (farmAdapter != null) {
            farmAdapter.setType("financing");
        }


    }


    /**
     * First load of the page, without the refresh flag.
     */
    @Override
    protected void initData() {
        super.initData();
        Log.v("okhttp", "doRxToken doingsmainrecom3 initData");
        presenter.loadHomePage(false);

    }

    /**
     * Maps sort value to module key; TreeMap walks keys in ascending order. Two modules with the
     * same sort collide and the later put wins: banner sort 3 and tools sort 3 leave only the
     * tools module (key 2).
     */
    private TreeMap<Integer, Integer> moduleOrder;

    /**
     * Two passes: first record each non-empty module whose sort is usable into moduleOrder, then
     * walk it in sort order adding header and content adapters to sectionList. A null response
     * returns early and leaves the current list on screen.
     */
    @Override
    public void showHomePage(NewHomeRecommendDetailBean bean) {
        if (bean == null) {
            return;
        }
        // Any exception, including NumberFormatException from a non-numeric sort, leaves this
        // block early. In that case sectionList may already be cleared or partly filled; the
        // catch logs the error and shows what was built, or the error section when empty.
        try {//--------排序规则---------------
            if (moduleOrder == null) {
                moduleOrder = new TreeMap<>((a, b) -> {
                    return a - b;
                });
            }
            // Both are emptied so modules from an earlier load do not carry over; the adapters
            // themselves are reused with the new data.
            if (moduleOrder != null) moduleOrder.clear();
            sectionList.clear();

            // Module keys used below: 1 banner, 2 tool buttons, 3 image-text, 4 short video, 5
            // discount, 6 food, 7 project, 8 VR, 9 activity, 11 live.
            NewHomeRecommendDetailBean.BannerDictBean bannerDict = bean.bannerDict;
            if (bannerDict != null) {
                if (bannerDict.bannerDTOList != null && bannerDict.bannerDTOList.size() > 0) {
                    // A module whose sort is empty or "0" is left out of moduleOrder and so never
                    // shown.
                    if (!isInvalidSort(bannerDict.sort)) {
                        moduleOrder.put(Integer.parseInt(bannerDict.sort), 1);
                    }
                }
            }
            NewHomeRecommendDetailBean.ToolButtonDictBean toolButtonDict = bean.toolButtonDict;
            if (toolButtonDict != null) {
                if (toolButtonDict.toolButtonDTOList != null && toolButtonDict.toolButtonDTOList.size() > 0) {
                    if (!isInvalidSort(toolButtonDict.sort)) {
                        moduleOrder.put(Integer.parseInt(toolButtonDict.sort), 2);
                    }
                }
            }
            NewHomeRecommendDetailBean.ImageTextDictBean imageTextDict = bean.imageTextDict;
            if (imageTextDict != null) {
                if (imageTextDict.imageTextDTOList != null && imageTextDict.imageTextDTOList.size() > 0) {
                    if (!isInvalidSort(imageTextDict.sort)) {
                        moduleOrder.put(Integer.parseInt(imageTextDict.sort), 3);
                    }
                }
            }
            // Set only when live records exist; case 11 checks it again, so a live module without
            // records adds nothing.
            List<LiveMainBean.NoticeLiveListBean> list = null;
            LiveAnchorDictBean anchorDict = bean.anchorDict;
            if (anchorDict != null) {
                if (anchorDict.liveRecordBOList != null && anchorDict.liveRecordBOList.size() > 0) {
                    list = anchorDict.liveRecordBOList;
                    // The live module's sort goes through the same isInvalidSort filter as the
                    // other modules.
                    if (!isInvalidSort(anchorDict.sort)) {
                        moduleOrder.put(Integer.parseInt(anchorDict.sort), 11);
                    }
                }
            }

            NewHomeRecommendDetailBean.FoodShowVideoDictBean foodShowVideoDict = bean.foodShowVideoDict;
            if (foodShowVideoDict != null) {
                if (foodShowVideoDict.foodShowVideoDTOList != null && foodShowVideoDict.foodShowVideoDTOList.size() > 0) {
                    if (!isInvalidSort(foodShowVideoDict.sort)) {
                        moduleOrder.put(Integer.parseInt(foodShowVideoDict.sort), 6);
                    }
                }
            }
            NewHomeRecommendDetailBean.ShortVideoDictBean shortVideoDict = bean.shortVideoDict;
            if (shortVideoDict != null) {
                if (shortVideoDict.shortVideoDTO != null && shortVideoDict.shortVideoDTO.size() > 0) {
                    if (!isInvalidSort(shortVideoDict.sort)) {
                        moduleOrder.put(Integer.parseInt(shortVideoDict.sort), 4);
                    }
                }
            }
            NewHomeRecommendDetailBean.AppProjectDictBean appProjectDict = bean.appProjectDict;

            if (appProjectDict != null) {
                // The project module qualifies when either the financing list or the preheat list
                // has entries.
                if ((appProjectDict.financingList != null && appProjectDict.financingList.size() > 0)||(appProjectDict.preheatList != null && appProjectDict.preheatList.size() > 0)) {
                    if (!isInvalidSort(appProjectDict.sort)) {
                        moduleOrder.put(Integer.parseInt(appProjectDict.sort), 7);
                    }
                }
            }

            NewHomeRecommendDetailBean.DiscountCommodityDictBean discountCommodityDict = bean.discountCommodityDict;
            if (discountCommodityDict != null) {
                if (discountCommodityDict.discountCommodityDTOList != null && discountCommodityDict.discountCommodityDTOList.size() > 0) {
                    if (!isInvalidSort(discountCommodityDict.sort)) {
                        moduleOrder.put(Integer.parseInt(discountCommodityDict.sort), 5);
                    }
                }
            }

            NewHomeRecommendDetailBean.VrVideoDictBean vrVideoDict = bean.vrVideoDict;
            if (vrVideoDict != null) {
                if (vrVideoDict.vrDTOList != null && vrVideoDict.vrDTOList.size() > 0) {
                    if (!isInvalidSort(vrVideoDict.sort)) {
                        moduleOrder.put(Integer.parseInt(vrVideoDict.sort), 8);
                    }
                }
            }


            // Only the common activity type enters moduleOrder, and its sort is parsed without the
            // isInvalidSort filter, so "0" is accepted there. The daily type never gets its own
            // key; its images are placed inside case 2.
            activityDict = bean.activityDict;
            if (activityDict != null) {
                activityType = activityDict.appIndexActivityTypeEnum;
                if (!TextUtils.isEmpty(activityDict.appIndexActivityTypeEnum)) {
                    if (activityDict.appIndexActivityTypeEnum.equals(DoingTypes.TYPE_COMMON_ACTIVITY)) {
                        moduleOrder.put(Integer.parseInt(activityDict.sort), 9);
                    }
                }
            } else {
                activityType = "";
            }
            // Resets the parent's search bar to the solid style before rebuilding; case 9 switches
            // it back to transparent when the common activity is shown.
            showCompletedState();
            // Example: video sort 1, banner sort 2, tool sort 3. The video entry appends [header,
            // video]. The banner then goes to slot 0, giving [banner, header, video]. The tools
            // then go to slot 1, giving [banner, tools, header, video]. Banner, tools and the
            // daily activity image sit in fixed slots 0, 1 and 2 (or the end of a shorter list)
            // whatever their sort value; the other modules are appended in sort order.
            for (Map.Entry<Integer, Integer> integerIntegerEntry : moduleOrder.entrySet()) {
                int module = integerIntegerEntry.getValue();
                switch (module) {
                    case 1://轮播图
                        // In common activity mode the banners are shown by dodingsAdapter3
                        // instead, so this module is skipped.
                        if (activityDict != null) {
                            if (!TextUtils.isEmpty(activityDict.appIndexActivityTypeEnum)) {
                                if (activityDict.appIndexActivityTypeEnum.equals(DoingTypes.TYPE_COMMON_ACTIVITY)) {
                                    continue;
                                }
                            }
                        }
                        if (bannerDict != null) {
                            if (bannerDict.bannerDTOList != null) {
                                bannerSectionAdapter.setBanners(bannerDict.bannerDTOList);
                                sectionList.add(0, bannerSectionAdapter);
                            }
                        }
                        break;

                    case 2://工具按钮
                        // Skipped in common activity mode for the same reason as the banners.
                        if (activityDict != null) {
                            if (!TextUtils.isEmpty(activityDict.appIndexActivityTypeEnum)) {
                                if (activityDict.appIndexActivityTypeEnum.equals(DoingTypes.TYPE_COMMON_ACTIVITY)) {
                                    continue;
                                }
                            }
                        }
                        if (toolButtonDict != null) {
                            toolButtonAdapter.setToolDict(toolButtonDict);
                            // Inserted at index 1, or at the end when the list is shorter.
                            sectionList.add(Math.min(1, sectionList.size()), toolButtonAdapter);
                        }
                        // The daily activity images depend on the tool-button module being
                        // present, because they are added only inside this case.
                        if (activityDict != null) {
                            if (!TextUtils.isEmpty(activityDict.appIndexActivityTypeEnum)) {
                                if (activityDict.appIndexActivityTypeEnum.equals(DoingTypes.TYPE_DAILY)) {
                                    if (activityDict != null) {
                                        if (activityDict.activityList != null && activityDict.activityList.size() > 0) {
                                            actImgAdapter.setActivityItems(activityDict.activityList);
                                            // Inserted at index 2, or at the end when the list
                                            // is shorter.
                                            sectionList.add(Math.min(2, sectionList.size()), actImgAdapter);
                                        }
                                    }

                                }
                            }
                        }
                        break;

                    // The header appears only with a non-empty title, while the video adapter is
                    // added regardless.
                    case 4://短视频
                        if (shortVideoDict != null) {
                            if (!StringUtils.isEmpty(shortVideoDict.title)) {
                                shortVideoHeaderAdapter.setName(shortVideoDict.title);
                                sectionList.add(shortVideoHeaderAdapter);
                            }
                        }

                        if (shortVideoDict != null) {
                            videoAdapter.setVideoDict(shortVideoDict);
                            sectionList.add(videoAdapter);
                        }
                        break;

                    case 7://项目
                        if (appProjectDict != null) {
                            if (!StringUtils.isEmpty(appProjectDict.title)) {
                                projectHeaderAdapter.setName(appProjectDict.title);
                                // Each tab flag follows whether its list is non-null, not whether
                                // it has entries; the header's tab clicks then arrive in
                                // onCrowdFundingChecked and onPreheatingChecked.
                                if(appProjectDict.financingList != null){
                                    projectHeaderAdapter.setCrowdFunding(true);
                                } else {
                                    projectHeaderAdapter.setCrowdFunding(false);
                                }
                                if(appProjectDict.preheatList != null){
                                    projectHeaderAdapter.setPreheating(true);
                                } else {
                                    projectHeaderAdapter.setPreheating(false);
                                }
                                sectionList.add(projectHeaderAdapter);
                            }
                        }

                        if (appProjectDict != null) {
                            farmAdapter.setProjectDict(appProjectDict);
                            sectionList.add(farmAdapter);
                        }
                        break;

                    case 5://精品汇
                        if (discountCommodityDict != null) {
                            if (!StringUtils.isEmpty(discountCommodityDict.title)) {
                                discountHeaderAdapter.setName(discountCommodityDict.title);
                                sectionList.add(discountHeaderAdapter);
                            }
                        }

                        if (discountCommodityDict != null) {
                            handPickAdapter.setDiscountData(discountCommodityDict);
                            sectionList.add(handPickAdapter);
                        }
                        break;

                    case 6://美食
                        if (foodShowVideoDict != null) {
                            if (!StringUtils.isEmpty(foodShowVideoDict.title)) {
                                foodHeaderAdapter.setName(foodShowVideoDict.title);
                                sectionList.add(foodHeaderAdapter);
                            }
                        }

                        if (foodShowVideoDict != null) {
                            if (foodShowVideoDict.foodShowVideoDTOList != null) {
                                recipeAdapter.setVideoData(foodShowVideoDict);
                                sectionList.add(recipeAdapter);
                            }
                        }
                        break;

                    case 3://图文

                        if (imageTextDict != null) {
                            if (imageTextDict.imageTextDTOList != null) {
                                headlineAdapter.setImageTextData(imageTextDict);
                                sectionList.add(headlineAdapter);
                            }
                        }
                        break;

                    // Falls back to a fixed title when the response has none, and keeps only the
                    // first record: three records become a one-item subList view of the original
                    // list.
                    case 11://直播
                        if (list != null && list.size() > 0) {
                            if (!TextUtils.isEmpty(anchorDict.title)) {
                                liveHeaderAdapter.setName(anchorDict.title);
                            } else {
                                liveHeaderAdapter.setName("热门直播");
                            }
                            sectionList.add(liveHeaderAdapter);

                            if (list.size() > 1) {
                                liveHotAdapter.setHotLiveList(list.subList(0, 1));//---只显示一个
                            } else {
                                liveHotAdapter.setHotLiveList(list);
                            }
                            sectionList.add(liveHotAdapter);
                        }
                        break;

                    case 8://VR
                        if (vrVideoDict != null) {
                            if (!StringUtils.isEmpty(vrVideoDict.title)) {
                                vrHeaderAdapter.setName(vrVideoDict.title);
                                sectionList.add(vrHeaderAdapter);
                            }
                        }
                        if (vrVideoDict != null) {
                            vrAdapter.setData(vrVideoDict);
                            sectionList.add(vrAdapter);
                        }
                        break;

                    case 9://活动
                        // Applies the transparent search style at once, feeds dodingsAdapter3 the
                        // activity, banners and tools, and puts it at slot 0. Example: banner sort
                        // 1 and activity sort 5 give the activity section first and no separate
                        // banner section.
                        if (activityDict != null) {
                            if (!TextUtils.isEmpty(activityDict.appIndexActivityTypeEnum)) {
                                if (activityDict.appIndexActivityTypeEnum.equals(DoingTypes.TYPE_COMMON_ACTIVITY)) {
                                    //-------设置背景颜色和搜索框效果---------
                                    Fragment parentFragment = DodingsMainRecommendFragment3.this.getParentFragment();
                                    if ((parentFragment != null) && (parentFragment instanceof DoingsMainFragment2)) {
                                        DoingsMainFragment2 doingsMainFragment2 = (DoingsMainFragment2) parentFragment;
                                        doingsMainFragment2.mLlContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
                                        doingsMainFragment2.mIvBgSearch.setBackground(getResources().getDrawable(R.drawable.shape_home_search_bg));
                                        doingsMainFragment2.mIvBgSearch.setAlpha(0.3f);
                                        doingsMainFragment2.mIvSearch.setImageDrawable(getResources().getDrawable(R.mipmap.ic_harvest_search));
                                        doingsMainFragment2.mTvSearch.setTextColor(getResources().getColor(R.color.white));
                                        doingsMainFragment2.camera.setImageDrawable(getResources().getDrawable(R.mipmap.ic_harvest_white_camera));
                                    }
                                    dodingsAdapter3.setActivityDict(activityDict);
                                    if (bannerDict != null) {
                                        dodingsAdapter3.setBanners(bannerDict.bannerDTOList);
                                    }
                                    if (toolButtonDict != null) {
                                        dodingsAdapter3.setToolButtonData(toolButtonDict);
                                    }
                                    sectionList.add(0, dodingsAdapter3);
                                }
                            }
                        }


                        break;
                }

            }

            // Hands the finished order to vlayout and sets the adapter again so the new layout is
            // bound.
            delegateAdapter.setAdapters(sectionList);
            recyclerView.setAdapter(delegateAdapter);
        } catch (Exception e) {
            Log.e("DodingsRecommend", "showHomePage failed", e);
            if (sectionList.isEmpty()) {
                showError();
            } else {
                delegateAdapter.setAdapters(sectionList);
                recyclerView.setAdapter(delegateAdapter);
            }
        }
    }


    /**
     * Adds the error section only when the list is empty and does not already hold it, so a partly
     * built feed is never replaced by the error view.
     */
    @Override
    public void showError() {
        showCompletedState();
        if (!sectionList.contains(crowdErrorAdapter)) {
            if (sectionList.size() == 0) {
                delegateAdapter.addAdapter(crowdErrorAdapter);
                sectionList.add(crowdErrorAdapter);
                crowdErrorAdapter.setTopVisible(true);
                delegateAdapter.setAdapters(sectionList);
                recyclerView.setAdapter(delegateAdapter);
            }
        }
    }

    /**
     * Gives the video adapter the new page, rebuilds the same section order in a fresh list and
     * scrolls to just above the video section.
     */
    @Override
    public void showVideos(List<ShortVideoDTOEntity> vedios) {
        videoAdapter.setVideoList(vedios);
        LinkedList<DelegateAdapter.Adapter> tempSectionList = new LinkedList<>();
        int videoPosition = 0;
        int curPosition = 0;
        // 统计视频模块之前的条目数，用于刷新后定位
        for (int i = 0; i < sectionList.size(); i++) {
            DelegateAdapter.Adapter subAdapter = sectionList.get(i);
            if (subAdapter instanceof RecommendVideoAdapter2) {
                // Counts rows of the sections before the video one and subtracts one: sections of
                // 1, 1 and 1 rows before it give position 2, the last row before the videos.
                // Without a video section the position stays 0, the top.
                videoPosition = curPosition - 1;
            } else {
                curPosition += subAdapter.getItemCount();
            }
            tempSectionList.add(i, sectionList.get(i));
        }
        // The old list is emptied and replaced by the copy, which is also the one now held by the
        // delegate adapter.
        sectionList.clear();
        sectionList = tempSectionList;
        delegateAdapter.setAdapters(tempSectionList);
        recyclerView.setAdapter(delegateAdapter);
        scrollToItem(videoPosition);

    }

    private int scrollTarget ;
    /**
     * Tells the scroll listener to finish aligning the target once it has been laid out.
     */
    private boolean pendingScroll = false;
    /**
     * Three cases, shown with first visible 4 and last visible 9: target 2 jumps straight to it;
     * target 6 is on screen as child 2 and is scrolled by its top to sit at the list top; target
     * 15 is jumped to and left for the scroll listener to align.
     */
    private void scrollToItem(int position){
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if(position <= firstVisiblePosition){
            //目标项在第一个可见项之前，直接滚动到指定位置
            recyclerView.scrollToPosition(position);
        } else if(position <= lastVisiblePosition){
            //第二种情况滚动到当前屏幕的项
            int top = recyclerView.getChildAt(position - firstVisiblePosition).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //第三种是要滚动的项，还在下面，为实现的项，滚动到指定位置
            recyclerView.scrollToPosition(position);
            pendingScroll = true;
        }
    }



    /**
     * Slot where showBanners inserts the banner image section.
     */
    private int bannerIndex = 2;

    @Override
    public void showBanners(List<Banner> banners) {
        if (banners != null) {
            if (banners.size() != 0) {
                actImgAdapter.setBanners(banners);
                // The section is inserted only when the list already has more than two entries;
                // with two or fewer it is left out, though the adapters are still reset below.
                if (sectionList.size() > bannerIndex) {
                    sectionList.add(bannerIndex, actImgAdapter);
                }
            }
        }
        delegateAdapter.setAdapters(sectionList);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Requests the next page of videos, five at a time; pageIndex starts at 0, so the first click
     * asks for page 1. The result returns through showVideos.
     */
    @Override
    public void onChangeClick() {
        pageIndex++;
        presenter.loadVideos(pageIndex, pageSize);
    }

    /**
     * The position is the module number the header was built with. Short video (4) switches the
     * parent to its page 1 and live (11) moves the parent's pager to item 2; farm, discount, food
     * and VR open the single-fragment activity with the matching fragment path.
     */
    @Override
    public void onMoreClick(int position) {
        switch (position) {
            case 4://短视频
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof NewMainFragment) {
                    ((NewMainFragment) getParentFragment()).selectPage(1);
                } else if (parentFragment instanceof DoingsMainFragment2) {
                    ((DoingsMainFragment2) parentFragment).selectPage(1);
                } else if (parentFragment instanceof DoingsMainFragment2) {
                    ((DoingsMainFragment2) parentFragment).selectPage(1);
                }
                break;

            case 7://农场
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/CrowdProjectFragment").withInt("position", 0).greenChannel().navigation();
                break;

            case 5://精品汇
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment").greenChannel().navigation();
                break;

            case 6://美食
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/food/FoodPrefectureFragment").greenChannel().navigation();
                break;

            case 11://直播
                Fragment parentFragment2 = getParentFragment();
                if (parentFragment2 != null && parentFragment2 instanceof DoingsMainFragment2) {
                    DoingsMainFragment2 mainFragment = (DoingsMainFragment2) parentFragment2;
                    if (mainFragment != null && mainFragment.viewPager != null) {
                        mainFragment.viewPager.setCurrentItem(2);
                    }
                }

                break;

            case 8://VR
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/main/VrListFragment").greenChannel().navigation();
                break;

        }
    }

    /**
     * Switches the farm section to "financing" only when it is not already on that type.
     */
    @Override
    public void onCrowdFundingChecked() {
        if (farmAdapter != null) {
            if (TextUtils.isEmpty(farmAdapter.getType())) {
                farmAdapter.setType("financing");
            } else {
                if (!farmAdapter.getType().equals("financing")) {
                    farmAdapter.setType("financing");
                }
            }
        }
    }

    /**
     * Same pattern as the crowd-funding tab, with the "preHeart" type.
     */
    @Override
    public void onPreheatingChecked() {
        if (farmAdapter != null) {
            if (TextUtils.isEmpty(farmAdapter.getType())) {
                farmAdapter.setType("preHeart");
            } else {
                if (!farmAdapter.getType().equals("preHeart")) {
                    farmAdapter.setType("preHeart");
                }
            }
        }
    }

    /**
     * Delivered on the main thread; reloads the page without the refresh flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.FeedRefreshEvent event) {
        presenter.loadHomePage(false);
    }

    /**
     * The reward badge opens the sign-in screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_reward:
                ARouter.getInstance().build("/me/sign/MeSignInActivity").navigation();
                break;
        }

    }

    /**
     * Paging state for the change click; onRefresh resets the index to 1.
     */
    private int pageIndex = 0;
    private int pageSize = 5;

    /**
     * Puts the parent's search bar into the solid style (white background, full-alpha box, dark
     * icons) and refreshes its tab navigator; does nothing when the parent is not
     * DoingsMainFragment2.
     */
    private void showCompletedState() {
        Fragment parentFragment = DodingsMainRecommendFragment3.this.getParentFragment();
        if ((parentFragment != null) && (parentFragment instanceof DoingsMainFragment2)) {
            DoingsMainFragment2 doingsMainFragment2 = (DoingsMainFragment2) parentFragment;
            doingsMainFragment2.mLlContainer.setBackgroundColor(getResources().getColor(R.color.white));
            doingsMainFragment2.mIvBgSearch.setAlpha(1f);
            doingsMainFragment2.mIvBgSearch.setBackground(getResources().getDrawable(R.drawable.search_ll_bg));
            doingsMainFragment2.mIvSearch.setImageDrawable(getResources().getDrawable(R.mipmap.icon_strict_magnifier));
            doingsMainFragment2.mTvSearch.setTextColor(getResources().getColor(R.color.color_a5a5a5));
            doingsMainFragment2.camera.setImageDrawable(getResources().getDrawable(R.mipmap.ic_harvest_black_camera));
            doingsMainFragment2.navigator.notifyDataSetChanged();
        }
    }

    /**
     * Page 0 of the parent's pager opens the general search; any other page opens the video
     * search. A missing pager also falls back to the general search, and nothing happens under a
     * different parent.
     */
    private void openSearch() {

        Fragment parentFragment = getParentFragment();
        if ((parentFragment != null) && (parentFragment instanceof DoingsMainFragment2)) {
            DoingsMainFragment2 mainFragment = (DoingsMainFragment2) parentFragment;
            if (mainFragment != null && mainFragment.viewPager != null) {
                if (mainFragment.viewPager.getCurrentItem() != 0) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/view/main/search/SearchVideoFragment").withString("searchVideo", "a").greenChannel().navigation();
                } else {
                    ARouter.getInstance().build("/main/SearchActivity").greenChannel().navigation();
                }
            } else {
                ARouter.getInstance().build("/main/SearchActivity").greenChannel().navigation();
            }
        }
    }

    /**
     * Rejects only empty text and the exact string "0"; "00" passes and parses to 0, while text
     * such as " 1" makes parseInt throw and ends showHomePage through its catch.
     */
    private boolean isInvalidSort(String sort) {
        return TextUtils.isEmpty(sort) || sort.equals("0");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_main_recommend;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Stops the screenshot watcher started in initScreenshotManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (screenshotManager != null) {
            screenshotManager.release();
        }
    }

}
