/*
 * Builds a home feed in one RecyclerView from a chain of vlayout sub-adapters, and adds a floating
 * reward button that slides off the right edge while the list is dragged. initView sets up
 * pull-to-refresh, asks for homepage activities to decide on the reward button, creates every
 * sub-adapter and the layout manager once, and creates the presenter. initData then asks the
 * presenter for the page. Results arrive through the HomeView callbacks: showHomePage orders the
 * sections by their server sort values into adapterList and hands it to the shared
 * DelegateAdapter, and showVideos and showError reuse that list. Header clicks come back through
 * the OnHeaderClickListener methods, which page videos, switch the farm list or open other
 * screens.
 */
package com.calnelia.dcw.view.main.doings;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.main.NewMainFragment;
import com.calnelia.dcw.view.main.video.home.HomeContract;
import com.calnelia.dcw.view.main.video.home.MainRecommendVrAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendBannerAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendFarmAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendFuncZoneAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendHandPickAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendHeaderAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendHeadlineAdapter;
import com.calnelia.dcw.view.main.video.home.RecommendRecipeAdapter2;
import com.calnelia.dcw.view.main.video.home.RecommendVideoAdapter;
import com.calnelia.dcw.view.main.video.home.VideoHomeController;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DodingsMainRecommendFragment extends BaseLazyFragment implements View.OnClickListener, RecommendHeaderAdapter.OnHeaderClickListener, HomeContract.HomeView, OnRefreshListener {
    /**
     * Screen x and y of the reward button, filled once by the layout listener in
     * showRewardEntrance; the scroll animations read its x.
     */
    int[] rewardLocation;
    int[] tempLocation;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.fl_reward)
    FrameLayout mFlReward;
    @BindView(R.id.iv_money)
    ImageView mIvMoney;





    /**
     * Shared by the RecyclerView and the DelegateAdapter; scrollToItem and the scroll listener
     * read visible positions from it.
     */
    private VirtualLayoutManager layoutManager;
    private RecommendBannerAdapter bannerAdapter;
    private RecommendFuncZoneAdapter funcZoneAdapter;
    private RecommendHeadlineAdapter headlineAdapter;


    private RecommendVideoAdapter videoAdapter;

    private RecommendHeaderAdapter shortVideoHeader;

    private RecommendHeaderAdapter discountHeader;

    private RecommendHandPickAdapter handPickAdapter;

    private RecommendHeaderAdapter foodShowHeader;

    private RecommendHeaderAdapter appProjectHeader;

    private RecommendFarmAdapter farmAdapter;

    private RecommendHeaderAdapter vrHeader;

    private MainRecommendVrAdapter vrAdapter;

    private RecommendRecipeAdapter2 recipeAdapter;

    private RecommendDodingsAdapter dodingsAdapter;

    private RecommendDodingsAdapter2 dodingsAdapter2;

    /**
     * Sub-adapters shown, in display order. showHomePage rebuilds it, showVideos swaps in a copy,
     * and after a failure it holds only crowdErrorAdapter.
     */
    private LinkedList<DelegateAdapter.Adapter> adapterList;
    private DelegateAdapter delegateAdapter;
    private HomeContract.Presenter recommendPresenter;
    private CrowdErrorAdapter crowdErrorAdapter;
    private RecommendActImgAdapter actImgAdapter;
    /**
     * Maps a section's server sort value to a section code: 1 banner, 2 tool buttons, 3 image-text
     * headline, 4 short video, 5 discount, 6 food show, 7 app project, 8 VR, 9 activity. Being a
     * TreeMap, it yields the codes in ascending sort order.
     */
    private Map<Integer, Integer> typeOrder;
    /**
     * Both flags are reset and reread from activityDict on every showHomePage. They decide whether
     * the banner, tool button and headline sections show, and whether the activity adapters go at
     * the top.
     */
    private boolean activityOpen;
    private boolean newYearActiveOpen;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Lays the content under the status bar, uses mTopView as the status bar spacer in the
        // base background colour, and asks for dark status bar text.
        mImmersionBar.reset()
                .fullScreen(true)
                .statusBarView(mTopView)
                .statusBarColor(R.color.base_background)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    /**
     * Set only by checkRewardVisibility; while false the scroll listener leaves the reward button
     * where it is.
     */
    boolean rewardEnabled = false;
    SignLoader homeRepository;

    @Override
    protected void initView() {
        super.initView();
        initRefresh();
        checkRewardVisibility();

        // The adapters and layout manager must exist before initData asks for data, because
        // showHomePage and showVideos use them without null checks.
        initRecyclerView();
        initPresenter();
    }

    private void showRewardEntrance() {
        mFlReward.setVisibility(View.VISIBLE);
        // The button's screen position is only known after layout, so the listener reads it on the
        // first global layout and then removes itself, capturing it once.
        mFlReward.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFlReward.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                rewardLocation = new int[2];
                mFlReward.getLocationOnScreen(rewardLocation);

            }
        });

        mFlReward.setOnClickListener(this);

        // Deltas are absolute pixels: x goes from 0.5 to 0 and y from 0 to 35, so the coin drifts
        // 35 pixels down over 700 ms.
        Animation mAnimation = new TranslateAnimation(0.5f, 0.0f, 0.0f, 35.0f);
        mAnimation.setDuration(700);
        // With REVERSE each 700 ms leg plays back the other way, so the bob never stops.
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mIvMoney.startAnimation(mAnimation);
    }

    private void checkRewardVisibility() {
        if (homeRepository == null) {
            homeRepository = new SignLoader();
        }
        // A non-empty list turns rewardEnabled on and shows the button. A null or empty list sets
        // it false, and both error callbacks do nothing, so on failure showRewardEntrance is never
        // called.
        RxHelper.toSubscribe(homeRepository.getOtherActs("HOMEPAGE"), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                if (o == null) {
                    rewardEnabled = false;
                    return;
                }
                List list = (List) o;
                if (list == null || list.size() == 0) {
                    rewardEnabled = false;
                } else {
                    rewardEnabled = true;
                    showRewardEntrance();
                }
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {

            }
        }, false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_main_recommend;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    private void initRefresh() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        // Each member is created only when null, so a recreated view reuses the existing layout
        // manager and adapters together with their data.
        if (layoutManager == null) layoutManager = new VirtualLayoutManager(mActivity);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finishes scrollToItem for a target that was below the screen. Once
                // scrollToPosition has brought the target into view, this one-shot pass scrolls by
                // the top of the target's child so it sits at the top. Example: target 20 and
                // first visible 15 give n = 5; if that child's top is 600, the list scrolls by
                // 600.
                if (pendingScroll) {
                    pendingScroll = false;
                    int n = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.scrollBy(0, top);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging slides the button right by the screen width minus its own x, so its
                // left edge lands on the screen's right edge; going idle slides it back to 0. With
                // a width of 1080 and x = 960, it moves 120 px out and back, 400 ms each way.
                if (rewardEnabled) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//暂停
                        ObjectAnimator animator = ObjectAnimator.ofFloat(mFlReward, "translationX", new float[]{SysUtils.getScreenSize(mActivity)[0] - rewardLocation[0], 0f});
                        animator.setDuration(400);
                        animator.start();


                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖动
                        ObjectAnimator animator = ObjectAnimator.ofFloat(mFlReward, "translationX", new float[]{0f, SysUtils.getScreenSize(mActivity)[0] - rewardLocation[0]});
                        animator.setDuration(400);
                        animator.start();


                    }
                }

            }
        });
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(1, 5);
        viewPool.setMaxRecycledViews(2, 5);
        viewPool.setMaxRecycledViews(3, 5);
        viewPool.setMaxRecycledViews(4, 5);
        viewPool.setMaxRecycledViews(6, 5);
        viewPool.setMaxRecycledViews(5, 5);
        viewPool.setMaxRecycledViews(7, 5);
        viewPool.setMaxRecycledViews(8, 5);

        if (adapterList == null) adapterList = new LinkedList<>();

        if (bannerAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            bannerAdapter = new RecommendBannerAdapter(mActivity, linearLayoutHelper);
        }
        if (funcZoneAdapter == null) {
            // Tool buttons are laid out in a five-column grid.
            GridLayoutHelper lineHelper = new GridLayoutHelper(5, 5);
            funcZoneAdapter = new RecommendFuncZoneAdapter(lineHelper, this);
        }

        if (headlineAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            headlineAdapter = new RecommendHeadlineAdapter(mActivity, linearLayoutHelper);
        }

        // The number given to each header is its section code: 4, 5, 6, 7 and 8 match the codes in
        // typeOrder and the cases in onMoreClick.
        if (shortVideoHeader == null) {
            shortVideoHeader = new RecommendHeaderAdapter(4, getActivity());
            shortVideoHeader.setListener(this);
        }
        if (videoAdapter == null) {
            LinearLayoutHelper gridLayoutHelper = new LinearLayoutHelper();
            videoAdapter = new RecommendVideoAdapter(gridLayoutHelper, mActivity);
        }

        if (discountHeader == null) {
            discountHeader = new RecommendHeaderAdapter(5, getActivity());
        }
        // Unlike the other headers, discountHeader gets its listener on every call, not only when
        // it is created.
        discountHeader.setListener(this);

        if (handPickAdapter == null) {
            LinearLayoutHelper gridLayoutHelper = new LinearLayoutHelper();
            handPickAdapter = new RecommendHandPickAdapter(mActivity, gridLayoutHelper);

        }
        if (foodShowHeader == null) {
            foodShowHeader = new RecommendHeaderAdapter(6, getActivity());
            foodShowHeader.setListener(this);
        }

        if (appProjectHeader == null) {
            appProjectHeader = new RecommendHeaderAdapter(7, getActivity());
            appProjectHeader.setListener(this);
        }

        if (farmAdapter == null) {
            LinearLayoutHelper gridLayoutHelper = new LinearLayoutHelper();
            farmAdapter = new RecommendFarmAdapter(getActivity(), gridLayoutHelper);
        }

        if (vrHeader == null) {
            vrHeader = new RecommendHeaderAdapter(8, getActivity());
            vrHeader.setListener(this);
        }

        if (vrAdapter == null) {
            LinearLayoutHelper gridLayoutHelper = new LinearLayoutHelper();
            vrAdapter = new MainRecommendVrAdapter(getActivity(), gridLayoutHelper);
        }

        // Both activity adapters get the activity and this fragment. Only case 9 of showHomePage
        // puts them in the list.
        if (dodingsAdapter == null) {
            dodingsAdapter = new RecommendDodingsAdapter(7);
            dodingsAdapter.setActivity(mActivity);
            dodingsAdapter.setFragment(DodingsMainRecommendFragment.this);

        }

        if (dodingsAdapter2 == null) {
            dodingsAdapter2 = new RecommendDodingsAdapter2(7);
            dodingsAdapter2.setActivity(mActivity);
            dodingsAdapter2.setFragment(DodingsMainRecommendFragment.this);

        }

        if (actImgAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            actImgAdapter = new RecommendActImgAdapter(getActivity(), linearLayoutHelper);
        }

        // The error view's refresh button reloads through finishRefresh rather than onRefresh. It
        // therefore requests the page with false and skips the presenter refresh and the page
        // reset.
        if (crowdErrorAdapter == null) {
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            crowdErrorAdapter = new CrowdErrorAdapter(mActivity, linearLayoutHelper);
            crowdErrorAdapter.setRefreshClickListener(this::finishRefresh);
        }

        // Created once. showHomePage, showVideos and showError each reset its adapters and
        // reattach it to the RecyclerView.
        if (delegateAdapter == null) delegateAdapter = new DelegateAdapter(layoutManager, true);


    }

    /**
     * Ends the refresh animation after 1000 ms and reloads the homepage with false. Does nothing
     * if the refresh view is not bound.
     */
    private void finishRefresh() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
            recommendPresenter.loadHomePage(false);

        }
    }

    /**
     * Target flat position and one-shot flag, read by onScrolled. Only scrollToItem sets them,
     * when the target lies below the visible range.
     */
    private int scrollTargetPosition;
    private boolean pendingScroll = false;

    /**
     * Brings a flat item position to the top of the list in one of three ways. At or above the
     * first visible item, scrollToPosition already puts it at the top. Inside the visible range
     * its child is laid out, so scrolling by that child's top aligns it; with first 3 and position
     * 6 that is child 3. Below the range, scrollToPosition only brings it into view, so the target
     * and pendingScroll are saved for onScrolled to finish.
     */
    private void scrollToItem(int position) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        if (position <= firstItem) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(position);
            scrollTargetPosition = position;
            pendingScroll = true;
        }
    }

    private void initPresenter() {
        // Created once, with this fragment as its view.
        if (recommendPresenter == null) recommendPresenter = new VideoHomeController(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
            recommendPresenter.loadHomePage(true);
            recommendPresenter.refresh();
            pageIndex = 1;
        }
        if (farmAdapter != null) {
            farmAdapter.setType("financing");
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // The first load passes false; onRefresh passes true.
        recommendPresenter.loadHomePage(false);
        recommendPresenter.refresh();
    }

    /**
     * Comparator for typeOrder that gives ascending integer order.
     */
    private static int compareInt(Integer a, Integer b) {
        return (a - b);
    }

    @Override
    public void showHomePage(NewHomeRecommendDetailBean body) {
        // A null body leaves the current list on screen.
        if (body == null) return;

        try {
            if (typeOrder == null)
                typeOrder = new TreeMap<>((Integer a, Integer b) -> compareInt(a, b));
            typeOrder.clear();
            // adapterList and typeOrder are rebuilt from scratch on every call.
            adapterList.clear();
            NewHomeRecommendDetailBean.BannerDictBean bannerDict = body.bannerDict;
            // An empty sort or "0" leaves a section out. A non-numeric sort makes parseInt throw,
            // which ends the whole rebuild in the catch below, where the error view is shown.
            if (bannerDict != null && !isBlankOrZero(bannerDict.sort)) {
                int key = Integer.parseInt(bannerDict.sort);
                // Duplicate sort values overwrite: the later put wins. Puts run banner, tool
                // buttons, headline, food show, short video, app project, discount, VR, activity.
                // So a headline and a VR section both at sort 3 show only VR.
                typeOrder.put(key, 1);
            }
            NewHomeRecommendDetailBean.ToolButtonDictBean toolButtonDict = body.toolButtonDict;
            if (toolButtonDict != null && !isBlankOrZero(toolButtonDict.sort)) {
                typeOrder.put(Integer.parseInt(toolButtonDict.sort), 2);
            }
            NewHomeRecommendDetailBean.ImageTextDictBean imageTextDict = body.imageTextDict;
            if (imageTextDict != null && !isBlankOrZero(imageTextDict.sort)) {
                typeOrder.put(Integer.parseInt(imageTextDict.sort), 3);
            }
            NewHomeRecommendDetailBean.FoodShowVideoDictBean foodShowVideoDict = body.foodShowVideoDict;
            if (foodShowVideoDict != null && !isBlankOrZero(foodShowVideoDict.sort)) {
                typeOrder.put(Integer.parseInt(foodShowVideoDict.sort), 6);
            }

            NewHomeRecommendDetailBean.ShortVideoDictBean shortVideoDict = body.shortVideoDict;
            if (shortVideoDict != null && !isBlankOrZero(shortVideoDict.sort)) {
                typeOrder.put(Integer.parseInt(shortVideoDict.sort), 4);
            }
            NewHomeRecommendDetailBean.AppProjectDictBean appProjectDict = body.appProjectDict;
            if (appProjectDict != null && !isBlankOrZero(appProjectDict.sort)) {
                typeOrder.put(Integer.parseInt(appProjectDict.sort), 7);
            }
            NewHomeRecommendDetailBean.DiscountCommodityDictBean discountCommodityDict = body.discountCommodityDict;
            if (discountCommodityDict != null && !isBlankOrZero(discountCommodityDict.sort)) {
                typeOrder.put(Integer.parseInt(discountCommodityDict.sort), 5);
            }
            NewHomeRecommendDetailBean.VrVideoDictBean vrVideoDict = body.vrVideoDict;
            if (vrVideoDict != null && !isBlankOrZero(vrVideoDict.sort)) {
                typeOrder.put(Integer.parseInt(vrVideoDict.sort), 8);
            }
            NewHomeRecommendDetailBean.ActivityDict activityDict = body.activityDict;
            activityOpen = false;
            newYearActiveOpen = false;
            // With a valid sort, the header event is always posted and carries headerImg only when
            // an activity is open. The activity key goes into typeOrder only when at least one
            // flag is true. A blank or zero sort posts nothing and leaves both flags false.
            if (activityDict != null && !isBlankOrZero(activityDict.sort)) {
                activityOpen = activityDict.open;
                newYearActiveOpen = activityDict.openNewYearActive;
                if (activityOpen || newYearActiveOpen) {
                    typeOrder.put(Integer.parseInt(activityDict.sort), 9);
                }
                if (!activityOpen && !newYearActiveOpen) {
                    EventBus2.post(new EventMessages.ActivityHeaderEvent(activityOpen || newYearActiveOpen));

                } else {
                    EventBus2.post(new EventMessages.ActivityHeaderEvent(activityOpen || newYearActiveOpen, activityDict.headerImg));
                }


            }

            // Walks the sections in ascending sort order and appends their adapters. A few cases
            // insert at the front instead, which moves them ahead of sections already added.
            Iterator it = typeOrder.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                int type = (int) entry.getValue();
                switch (type) {
                    case 1:
                        // The banner data is always set, but the adapter is added at the front
                        // only when neither activity is open. Otherwise case 9 passes the banners
                        // to the activity adapters.
                        bannerAdapter.setBannerList(bannerDict.bannerDTOList);
                        if (!activityOpen && !newYearActiveOpen) {
                            adapterList.add(0, bannerAdapter);
                        }
                        break;
                    case 2:
                        funcZoneAdapter.setToolButtons(toolButtonDict);
                        // Hidden only when activityOpen. With just the new-year activity open, the
                        // tool buttons show here and also go to dodingsAdapter2.
                        if (!activityOpen) {
                            adapterList.add(funcZoneAdapter);

                        }

                        break;
                    case 3:
                        if (imageTextDict != null && imageTextDict.imageTextDTOList != null)
                            headlineAdapter.setImageTextData(imageTextDict);
                        // The new-year activity switches the headline to its red style. The
                        // headline is appended here unless activityOpen, in which case case 9
                        // inserts it right after dodingsAdapter.
                        if (newYearActiveOpen) {
                            headlineAdapter.setRedHeadline(newYearActiveOpen);
                        }
                        if (!activityOpen) {
                            adapterList.add(headlineAdapter);
                        }
                        break;
                    case 4:
                        if (shortVideoDict != null && !StringUtils.isEmpty(shortVideoDict.title)) {
                            shortVideoHeader.setTitle(shortVideoDict.title);
                        }

                        // Header and list are added even when the title is empty; the header then
                        // keeps whatever title it already has.
                        adapterList.add(shortVideoHeader);
                        videoAdapter.setVideoBean(shortVideoDict);
                        adapterList.add(videoAdapter);

                        break;

                    case 5:
                        if (discountCommodityDict != null && !StringUtils.isEmpty(discountCommodityDict.title)) {
                            discountHeader.setTitle(discountCommodityDict.title);
                        }

                        adapterList.add(discountHeader);
                        handPickAdapter.setData(discountCommodityDict);

                        adapterList.add(handPickAdapter);
                        break;
                    case 6:
                        if (foodShowVideoDict != null && !StringUtils.isEmpty(foodShowVideoDict.title)) {
                            foodShowHeader.setTitle(foodShowVideoDict.title);
                        }

                        adapterList.add(foodShowHeader);
                        // foodShowVideoDict cannot be null here, since code 6 is only put for a
                        // non-null dict. The recipe adapter is created lazily, and when the list
                        // is null only the header is added.
                        if (foodShowVideoDict.foodShowVideoDTOList != null) {
                            if (recipeAdapter == null) {
                                LinearLayoutHelper gridLayoutHelper = new LinearLayoutHelper();
                                recipeAdapter = new RecommendRecipeAdapter2(gridLayoutHelper, this);
                            }
                            recipeAdapter.setFoodShowBean(foodShowVideoDict);
                            adapterList.add(recipeAdapter);
                        }

                        break;


                    case 7:
                        if (appProjectDict != null && !StringUtils.isEmpty(appProjectDict.title)) {
                            appProjectHeader.setTitle(appProjectDict.title);
                            // The two toggles are updated only when the title is non-empty.
                            appProjectHeader.setCrowdFundingVisible(appProjectDict.financingList != null);
                            appProjectHeader.setPreheatingVisible(appProjectDict.preheatList != null);
                        }

                        adapterList.add(appProjectHeader);
                        farmAdapter.setProjectDict(appProjectDict);
                        adapterList.add(farmAdapter);
                        break;


                    case 8:
                        if (vrVideoDict != null && !StringUtils.isEmpty(vrVideoDict.title)) {
                            vrHeader.setTitle(vrVideoDict.title);
                        }
                        adapterList.add(vrHeader);
                        vrAdapter.setVrVideoDict(vrVideoDict);
                        adapterList.add(vrAdapter);
                        break;
                    case 9:
                        // Front inserts make the activity block lead the list whatever its sort
                        // value. With both flags true, dodingsAdapter goes to 0 and headline to 1,
                        // then dodingsAdapter2 goes to 0, giving dodingsAdapter2, dodingsAdapter,
                        // headline at the top.
                        if (activityOpen) {
                            dodingsAdapter.setActivityDict(activityDict);
                            if (bannerDict != null)
                                dodingsAdapter.setBanners(bannerDict.bannerDTOList);
                            dodingsAdapter.setToolButtons(toolButtonDict);
                            if (imageTextDict != null && imageTextDict.imageTextDTOList != null)
                                dodingsAdapter.setImageTextDict(imageTextDict);
                            adapterList.add(0, dodingsAdapter);
                            adapterList.add(1, headlineAdapter);
                        }
                        if (newYearActiveOpen) {
                            dodingsAdapter2.setActivityDict(activityDict);
                            if (bannerDict != null)
                                dodingsAdapter2.setBanners(bannerDict.bannerDTOList);
                            dodingsAdapter2.setToolButtons(toolButtonDict);
                            if (imageTextDict != null && imageTextDict.imageTextDTOList != null)
                                dodingsAdapter2.setImageTextDict(imageTextDict);
                            adapterList.add(0, dodingsAdapter2);
                        }


                        break;

                    default:

                        break;
                }
            }

            // Replaces the DelegateAdapter's sub-adapters with the new order and reattaches it,
            // which rebinds the whole list.
            delegateAdapter.setAdapters(adapterList);
            recyclerView.setAdapter(delegateAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            adapterList.clear();
            showError();
        }

    }


    /**
     * Null, "" and "0" count as missing. Anything else, including " ", counts as a real sort
     * value.
     */
    private boolean isBlankOrZero(String s) {
        return TextUtils.isEmpty(s) || s.equals("0");
    }


    @Override
    public void showError() {
        // Acts only when nothing else is shown and the error view is not already there, so a
        // failed reload after a success keeps the old feed. The error adapter then becomes the
        // only entry in adapterList and in the DelegateAdapter.
        if (!adapterList.contains(crowdErrorAdapter) && adapterList.size() == 0) {
            delegateAdapter.addAdapter(crowdErrorAdapter);
            adapterList.add(crowdErrorAdapter);
            delegateAdapter.setAdapters(adapterList);
            recyclerView.setAdapter(delegateAdapter);
        }
    }


    @Override
    public void showVideos(List<ShortVideoDTOEntity> mList) {
        videoAdapter.setVideoList(mList);
        LinkedList<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        int position = 0;
        int lastPosition = 0;
        for (int i = 0; i < this.adapterList.size(); i++) {
            if (this.adapterList.get(i) instanceof RecommendVideoAdapter) {
                position = lastPosition - 1;
            } else {
                lastPosition += this.adapterList.get(i).getItemCount();
            }
            adapterList.add(i, this.adapterList.get(i));
        }
        this.adapterList.clear();
        this.adapterList = adapterList;
        delegateAdapter.setAdapters(adapterList);
        recyclerView.setAdapter(delegateAdapter);

        scrollToItem(position);
    }


    @Override
    public void showBanners(List<Banner> mBannerList) {
        this.bannerList = mBannerList;
    }


    private List<Banner> bannerList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Opens the sign-in screen through its ARouter path.
        if (i == R.id.fl_reward) {
            ARouter.getInstance()
                    .build("/me/sign/MeSignInActivity")
                    .navigation();
        }
    }

    /**
     * pageIndex starts at 0, so before any pull-to-refresh the first change click asks for page 1;
     * each request asks for 5 videos.
     */
    private int pageIndex = 0;
    private int pageSize = 5;

    @Override
    public void onChangeClick() {
        // Advances the page before requesting it, so each click asks for the next batch.
        pageIndex = pageIndex + 1;
        recommendPresenter.loadVideos(pageIndex, pageSize);
    }

    @Override
    public void onCrowdFundingClick() {
        if (farmAdapter != null) {
            if (!TextUtils.isEmpty(farmAdapter.getType()) && farmAdapter.getType().equals("financing")) {
                return;
            }
            farmAdapter.setType("financing");
        }
    }

    @Override
    public void onPreheatingClick() {
        if (farmAdapter != null) {
            if (!TextUtils.isEmpty(farmAdapter.getType()) && farmAdapter.getType().equals("preHeart")) {
                return;
            }
            farmAdapter.setType("preHeart");

        }
    }

    @Override
    public void onMoreClick(int type) {
        switch (type) {
            case 4:
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof NewMainFragment) {
                    ((NewMainFragment) getParentFragment()).selectPage(1);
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
            default:
                break;
        }

    }


}
