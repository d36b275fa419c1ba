/*
 * Builds the home recommend page as one RecyclerView driven by a vlayout DelegateAdapter that
 * stacks section adapters with their title bars. The sections are banner, tool grid, headline,
 * short videos, discounts, food, farm projects and VR. initView creates the refresh control, the
 * section adapters and the presenter. initData and pull-to-refresh ask the presenter for the home
 * page, and showHomePage rebuilds the section list in the sort order given by the server.
 * Title-bar clicks route through onMoreClick and the change, crowd-funding and preheating
 * callbacks; new videos arrive in showVideos, which scrolls the list to the video section. A
 * failure while building sections falls back to a single error item whose retry reloads the page.
 */
package com.calnelia.dcw.view.main.video.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.main.NewMainFragment;
import com.calnelia.dcw.view.main.doings.DoingsMainFragment2;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 首页 -> 横扫页
 */

public class MainRecommendFragment extends BaseLazyFragment implements RecommendHeaderAdapter.OnHeaderClickListener,
        HomeContract.HomeView, OnRefreshListener{

    /**
     * These four fields are set by the binding class and set to null again on unbind. For that
     * reason finishRefresh and onRefresh check smartRefresh for null before using it.
     */
    @BindView(R.id.refresh_view)
    ImageView mRefreshView;
    @BindView(R.id.top_view)
    View mTopView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Maps each section's server sort number to a section code from 1 to 8. Being a TreeMap, it
     * iterates in ascending sort number, and that order sets the order of sections on screen.
     */
    private Map<Integer, Integer> sortOrderMap;

    private int pendingScrollPosition;//需要滚动到的位置
    private boolean pendingScroll = false;//是否需要滚动到置顶位置
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Rebuilt by showHomePage and replaced by showVideos; showError treats a non-empty list as
     * content already on screen.
     */
    private LinkedList<DelegateAdapter.Adapter> delegateList; // 适配器列表

    private RecommendBannerAdapter bannerAdapter; // 顶部banner图
    private RecommendFuncZoneAdapter funcZoneAdapter; // 网格菜单
    private RecommendRecipeAdapter2 recipeAdapter; // 达人食谱
    private RecommendHeadlineAdapter headlineAdapter; // 美食头条
    private RecommendVideoAdapter videoAdapter; // 短视频

    //区分多个标题栏的UI和数据
    private RecommendHeaderAdapter videoHeaderAdapter; // 短视频标题栏组件
    private RecommendHeaderAdapter handPickHeaderAdapter; // 手工甄选标题栏组件
    private RecommendHandPickAdapter handPickAdapter;//手工精选
    private RecommendHeaderAdapter foodHeaderAdapter; // 美食标题栏组件
    private RecommendHeaderAdapter projectHeaderAdapter; // 农场
    private RecommendFarmAdapter farmAdapter; // 农场适配器
    private RecommendHeaderAdapter vrHeaderAdapter; // Vr帽
    private MainRecommendVrAdapter vrAdapter; // Vr帽

    /**
     * Video page for the change button. Pull-to-refresh resets it to 1 and each press increments
     * it before the request, so the first press after a refresh asks for page 2, and a press
     * before any refresh asks for page 1.
     */
    private int pageNum = 0;
    private int pageSize = 5;

    private CrowdErrorAdapter errorAdapter; // 错误适配器

    private HomeContract.Presenter presenter; // 首页控制器

    /**
     * 首页推荐页
     */
    public MainRecommendFragment() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_main_recommend;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .reset()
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
    protected void initView() {
        super.initView();

        // 初始化横扫页控件
        initRefresh();
        // 初始化适配器
        initAdapters();
        // 初始化数据控制器
        initPresenter();
    }

    private void initRefresh() {
        GlideHelper.getInstance().loadImage(this, R.mipmap.bg_pull_refresh, mRefreshView);
        smartRefresh.setOnRefreshListener(this);
        // Load-more is turned off; only pull-to-refresh is active.
        smartRefresh.setEnableLoadMore(false);
    }

    private void initAdapters() {
        // Each object is created only while still null, so running initView again reuses the same
        // layout manager and section adapters along with their data.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(mActivity);
        }
        recyclerView.setLayoutManager(layoutManager);

        // Completes the far-target case of scrollToPosition: once scrollToPosition has brought the
        // target on screen, the next scroll event offsets by the target's top so it lands at the
        // top edge. The flag is cleared first, so the scrollBy made here does not trigger the
        // adjustment again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果设置了目标位置，则需要滚动到该位置
                if (pendingScroll) {
                    pendingScroll = false;
                    // n is the target's index among the attached children; if the target is still
                    // off screen, the adjustment is skipped and not retried.
                    int n = pendingScrollPosition - layoutManager.findFirstVisibleItemPosition();//当前位置
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }

            }
        });

        //设置多个资源的缓存数量
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(1, 5);
        viewPool.setMaxRecycledViews(2, 5);
        viewPool.setMaxRecycledViews(3, 5);
        viewPool.setMaxRecycledViews(4, 5);
        viewPool.setMaxRecycledViews(6, 5);
        viewPool.setMaxRecycledViews(5, 5);
        viewPool.setMaxRecycledViews(7, 5);
        viewPool.setMaxRecycledViews(8, 5);

        if (delegateList == null) {
            delegateList = new LinkedList<>();
        }

        // 轮播图
        if (bannerAdapter == null) {
            SingleLayoutHelper bannerHelper = new SingleLayoutHelper();
            bannerAdapter = new RecommendBannerAdapter(mActivity, bannerHelper);
        }


        // 功能区
        if (funcZoneAdapter == null) {
            // Five columns, with 5 as the initial item count for the grid helper.
            GridLayoutHelper funcZoneHelper = new GridLayoutHelper(5, 5);
            funcZoneAdapter = new RecommendFuncZoneAdapter(funcZoneHelper, this);
        }


        if (headlineAdapter == null) {
            SingleLayoutHelper headLineHelper = new SingleLayoutHelper();
            headlineAdapter = new RecommendHeadlineAdapter(mActivity, headLineHelper);
        }


        // 视频标题栏
        if (videoHeaderAdapter == null) {
            // Each header gets a section code that matches the sortOrderMap codes and the cases in
            // onMoreClick: 4 videos, 5 discounts, 6 food, 7 farm projects, 8 VR.
            videoHeaderAdapter = new RecommendHeaderAdapter(4
                    , getActivity());
            videoHeaderAdapter.setListener(this);
        }
        // 视频
        if (videoAdapter==null) {
            LinearLayoutHelper videoHelper = new LinearLayoutHelper();
            videoAdapter = new RecommendVideoAdapter(videoHelper, mActivity);
        }


        // 手工甄选标题
        if (handPickHeaderAdapter==null) {
            handPickHeaderAdapter = new RecommendHeaderAdapter(5, getActivity());
        }
        handPickHeaderAdapter.setListener(this);

        // 手工甄选

        if (handPickAdapter==null) {
            LinearLayoutHelper handPickHelper = new LinearLayoutHelper();
            handPickAdapter = new RecommendHandPickAdapter(mActivity, handPickHelper);
        }


        // 美食标题栏组件
        if (foodHeaderAdapter==null) {
            foodHeaderAdapter = new RecommendHeaderAdapter(6, getActivity());
            foodHeaderAdapter.setListener(this);
        }


        // 农场标题组件
        if (projectHeaderAdapter==null) {
            projectHeaderAdapter = new RecommendHeaderAdapter(7,
                    getActivity());
            // 设置监听器
            projectHeaderAdapter.setListener(this);
        }


        // 农场
        if (farmAdapter==null) {
            LinearLayoutHelper farmHelper = new LinearLayoutHelper();
            farmAdapter = new RecommendFarmAdapter(getActivity(), farmHelper);
        }


        // VR标题组件
        if (vrHeaderAdapter==null) {
            vrHeaderAdapter = new RecommendHeaderAdapter(8, getActivity());
            vrHeaderAdapter.setListener(this);
        }


        // Vr
        if (vrAdapter==null) {
            LinearLayoutHelper vrHelper = new LinearLayoutHelper();
            vrAdapter = new MainRecommendVrAdapter(getActivity(), vrHelper);
        }


        // 错误
        if (errorAdapter==null) {
            SingleLayoutHelper errorLayoutHelper = new SingleLayoutHelper();
            errorAdapter = new CrowdErrorAdapter(mActivity, errorLayoutHelper);
            // The error item's retry button reloads the page through finishRefresh.
            errorAdapter.setRefreshClickListener(this::finishRefresh);
        }

        if (delegateAdapter == null) {
            // With true, the view types returned by section adapters are used as given, so equal
            // types in different sections share recycled views.
            delegateAdapter = new DelegateAdapter(layoutManager, true);
        }
    }

    /**
     * Retry from the error item: it ends any refresh animation after 1000 ms and reloads the home
     * page with false, whereas pull-to-refresh passes true. It does nothing once the views are
     * unbound.
     */
    private void finishRefresh() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
            presenter.loadHomePage(false);
        }
    }

    /**
     * 移动指定位置到recylerview顶部
     *
     * @param position
     */
    private void scrollToPosition(int position) {
        // Handles three cases by where the target sits relative to the visible range. Example with
        // items 3 to 9 visible: target 2 jumps directly; target 6 scrolls by the top of child 6 −
        // 3 = 3, bringing it to the top edge; target 15 jumps, and the scroll listener does the
        // final alignment.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (position <= firstPosition) {
            //如果跳转位置firstPosition 之前(已经显示在屏幕上)，则使用scrollToPosition跳转
            recyclerView.scrollToPosition(position);
        } else if (position <= lastPosition) {
            //跳转位置firstPosition 之后，lastPosition之前（可见项之间），则计算出 需要滚动的距离，然后调用scrollBy滚动到指定位置
            int top = recyclerView.getChildAt(position - firstPosition).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //如果要跳转的位置在lastPosition 之后，则先调用scrollToPosition跳转到指定项，
            //此时pendingScroll = true,表示已经跳到了指定项，但是该项没有固定在RecyclerView顶部。
            //然后在RecyclerView.OnScrollListener的onScrolled方法中，再次调用scrollBy来滚动到指定位置
            recyclerView.scrollToPosition(position);
            pendingScrollPosition = position;
            pendingScroll = true;
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new VideoHomeController(this);
        }
    }

    /**
     * 刷新数据
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Finishes the refresh indicator after 1000 ms while the reload runs. It also resets the
        // video page to 1 and switches the farm section back to the "financing" list.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
            presenter.loadHomePage(true);
            pageNum = 1;
        }
        if (farmAdapter != null) {
            farmAdapter.setType("financing");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.loadHomePage(false);
    }

    /**
     * 设置透明沉浸
     *
     * @param activity
     */
    private void setTransparentStatusBar(Activity activity) {
        // On Lollipop and later, the window draws a transparent status bar with content laid out
        // behind it. On KitKat only the translucent-status flag is set, and older versions are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void showHomePage(NewHomeRecommendDetailBean homeBean) {

        // A null response leaves the current sections on screen.
        if (homeBean == null) {
            return;
        }

        
        try {
            if (sortOrderMap == null)
                sortOrderMap = new TreeMap<>((a, b) -> {
                    return a-b;
                });
            // Cleared on each response, so sections missing from this response disappear.
            sortOrderMap.clear();
            // The list is rebuilt from scratch on every response. If any exception is thrown in
            // this block, the list is cleared and the error view is shown instead.
            delegateList.clear();

            // 首頁所有區域
            // 轮播图
            NewHomeRecommendDetailBean.BannerDictBean bannerDictBean = homeBean.bannerDict;
            // A section goes in only when its dict is present and its sort is neither empty nor
            // "0". A non-numeric sort throws NumberFormatException, which lands in the error path.
            // If two sections share a sort number, only the one put later in the order below is
            // kept, so VR wins over all others.
            if (bannerDictBean != null && !isEmptySort(bannerDictBean.sort)){//轮播图
                sortOrderMap.put(Integer.parseInt(bannerDictBean.sort),1);
            }
            NewHomeRecommendDetailBean.ToolButtonDictBean toolButtonDictBean = homeBean.toolButtonDict;//功能区
            if (toolButtonDictBean != null && !isEmptySort(toolButtonDictBean.sort)){
                sortOrderMap.put(Integer.parseInt(toolButtonDictBean.sort),2);
            }
            NewHomeRecommendDetailBean.ImageTextDictBean imageTextDictBean= homeBean.imageTextDict;//头条
            if (imageTextDictBean!=null&&!isEmptySort(imageTextDictBean.sort)){
                sortOrderMap.put(Integer.parseInt(imageTextDictBean.sort),3);
            }
            NewHomeRecommendDetailBean.FoodShowVideoDictBean foodShowVideoDictBean = homeBean.foodShowVideoDict;//美食
            if (foodShowVideoDictBean!=null&&!isEmptySort(foodShowVideoDictBean.sort)){
                sortOrderMap.put(Integer.parseInt(foodShowVideoDictBean.sort),6);
            }
            NewHomeRecommendDetailBean.ShortVideoDictBean shortVideoDictBean = homeBean.shortVideoDict;//短视频
            if (shortVideoDictBean!=null&&!isEmptySort(shortVideoDictBean.sort)){
                sortOrderMap.put(Integer.parseInt(shortVideoDictBean.sort),4);
            }
            NewHomeRecommendDetailBean.AppProjectDictBean appProjectDictBean= homeBean.appProjectDict;//众筹预热
            if (appProjectDictBean!=null&&!isEmptySort(appProjectDictBean.sort)){
                sortOrderMap.put(Integer.parseInt(appProjectDictBean.sort),7);
            }
            NewHomeRecommendDetailBean.DiscountCommodityDictBean discountCommodityDictBean = homeBean.discountCommodityDict;//优惠
            if (discountCommodityDictBean!=null&&!isEmptySort(discountCommodityDictBean.sort)){
                sortOrderMap.put(Integer.parseInt(discountCommodityDictBean.sort),5);
            }
            NewHomeRecommendDetailBean.VrVideoDictBean vrVideoDictBean = homeBean.vrVideoDict;//vr
            if (vrVideoDictBean!=null&&!isEmptySort(vrVideoDictBean.sort)){
                sortOrderMap.put(Integer.parseInt(vrVideoDictBean.sort),8);
            }

            // Adds each section's adapters in ascending sort order; sections with a title bar add
            // the header first, then the content adapter. A code is only put when its dict is
            // non-null, so the dict used in each case is non-null.
            Iterator<Map.Entry<Integer,Integer>> iterator = sortOrderMap.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<Integer,Integer> entry = iterator.next();
                switch (entry.getValue()){
                    case 1://轮播图
                        bannerAdapter.setBannerList(bannerDictBean.bannerDTOList);
                        delegateList.add(bannerAdapter);
                        break;
                    case 2://功能区
                        funcZoneAdapter.setToolButtons(toolButtonDictBean);
                        delegateList.add(funcZoneAdapter);
                        break;
                    case 3://头条
                        // The headline adapter is added even when its list is empty; it then keeps
                        // the data it held before.
                        if(imageTextDictBean!=null&&imageTextDictBean.imageTextDTOList!=null&&imageTextDictBean.imageTextDTOList.size()!=0){
                            headlineAdapter.setImageTextData(imageTextDictBean);
                        }
                        delegateList.add(headlineAdapter);
                        break;
                    case 4://短视频
                        // An empty title keeps the header's previous title.
                        if (shortVideoDictBean!=null&&!StringUtils.isEmpty(shortVideoDictBean.title)){
                            videoHeaderAdapter.setTitle(shortVideoDictBean.title);
                        }
                        delegateList.add(videoHeaderAdapter);//短视频标题
                        videoAdapter.setVideoBean(shortVideoDictBean);
                        delegateList.add(videoAdapter);
                        break;
                    case 5://优惠
                        if (discountCommodityDictBean!=null&&!StringUtils.isEmpty(discountCommodityDictBean.title)){
                            handPickHeaderAdapter.setTitle(discountCommodityDictBean.title);
                        }
                        delegateList.add(handPickHeaderAdapter);
                        handPickAdapter.setData(discountCommodityDictBean);
                        delegateList.add(handPickAdapter);
                        break;
                    case 6://美食
                        if (foodShowVideoDictBean!=null&&!StringUtils.isEmpty(foodShowVideoDictBean.title)){
                            foodHeaderAdapter.setTitle(foodShowVideoDictBean.title);
                        }
                        delegateList.add(foodHeaderAdapter);
                        // The food header is always added, but the recipe adapter is created on
                        // first use and added only when there are food videos.
                        if(foodShowVideoDictBean.foodShowVideoDTOList!=null&&foodShowVideoDictBean.foodShowVideoDTOList.size()!=0){
                            if (recipeAdapter==null) {
                                LinearLayoutHelper recipeHelper = new LinearLayoutHelper();
                                recipeAdapter = new RecommendRecipeAdapter2(recipeHelper, this);
                            }
                            recipeAdapter.setFoodShowBean(foodShowVideoDictBean);
                            delegateList.add(recipeAdapter);
                        }
                        break;
                    case 7://项目
                        if (appProjectDictBean!=null&&!StringUtils.isEmpty(appProjectDictBean.title)){
                            projectHeaderAdapter.setTitle(appProjectDictBean.title);
                            // The crowd-funding and preheating switches on the farm header show
                            // only for lists present in the response. Like the title, they are
                            // updated only when the title is non-empty.
                            projectHeaderAdapter.setCrowdFundingVisible(null!=appProjectDictBean.financingList);
                            projectHeaderAdapter.setPreheatingVisible(null!=appProjectDictBean.preheatList);
                        }
                        delegateList.add(projectHeaderAdapter);
                        farmAdapter.setProjectDict(appProjectDictBean);
                        delegateList.add(farmAdapter);//项目
                        break;
                    case 8://vr
                        if (vrVideoDictBean!=null&&!StringUtils.isEmpty(vrVideoDictBean.title)){
                            vrHeaderAdapter.setTitle(vrVideoDictBean.title);
                        }
                        delegateList.add(vrHeaderAdapter);
                        vrAdapter.setVrVideoDict(vrVideoDictBean);
                        delegateList.add(vrAdapter);
                        break;
                    default:
                        break;
                }

            }
            // setAdapters replaces all sections at once; setting the adapter again makes the
            // RecyclerView rebind from scratch.
            delegateAdapter.setAdapters(delegateList);

            recyclerView.setAdapter(delegateAdapter);
        }catch (Exception e){
            delegateList.clear();
            showError();
        }
    }

    private boolean isEmptySort(String sort){
        return TextUtils.isEmpty(sort)||sort.equals("0");
    }

    @Override
    public void showError() {
        // Returns early when the error item is already present or any section is shown, so a
        // failure after a successful load keeps the current content.
        if (delegateList.contains(errorAdapter) || delegateList.size() != 0)
            return;

        delegateAdapter.addAdapter(errorAdapter);
        delegateList.add(errorAdapter);
        delegateAdapter.setAdapters(delegateList);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void showVideos(List<ShortVideoDTOEntity> dataList) {
        // Hands the new videos to the video adapter, then sets vpos to the item count of all
        // sections before it minus one, which is the last item ahead of the videos, the video
        // title bar. Example: banner 1, tool grid 10, headline 1 and video header 1 give a total
        // of 13 and vpos 12. With no video section, vpos stays 0 and the list scrolls to the top.
        videoAdapter.setVideoList(dataList);
        LinkedList<DelegateAdapter.Adapter> temList = new LinkedList<>();
        int vpos = 0, totalCount = 0;
        for (int i = 0; i < delegateList.size(); i++) {
            if (delegateList.get(i) instanceof RecommendVideoAdapter) {
                vpos = totalCount - 1;
            } else {
                totalCount += delegateList.get(i).getItemCount();
            }
            temList.add(i, delegateList.get(i));
        }
        delegateList.clear();
        delegateList = temList;

        // Resetting the adapter rebinds every section, so the video section shows the new list.
        delegateAdapter.setAdapters(delegateList);

        recyclerView.setAdapter(delegateAdapter);

        // 滚动到视频项
        scrollToPosition(vpos);
    }

    @Override
    public void onMoreClick(int type) {
        // Takes the section code from the title bar. Code 4 switches the parent's pager to page
        // index 1, which works only under the two parent types checked. Codes 5 to 8 open a
        // SingleFragmentActivity that hosts the named fragment route.
        switch (type) {
            case 4:// 打开短视频页
                if (getParentFragment() instanceof NewMainFragment)
                    ((NewMainFragment)getParentFragment()).selectPage(1);
                else if (getParentFragment() instanceof DoingsMainFragment2)
                    ((DoingsMainFragment2)getParentFragment()).selectPage(1);
                break;
            case 6: // 打开美食页
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/food/FoodPrefectureFragment")
                        .greenChannel().navigation();
                break;
            case 7: // 打开乐享农业页面

                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/CrowdProjectFragment")
                        .withInt("position",0)
                        .greenChannel().navigation();
                break;
            case 8: // 打开Vr页面

            ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/main/VrListFragment")
                        .greenChannel().navigation();
                break;
            case 5:
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME","/strict/discount/DiscountZoneFragment")
                        .greenChannel()
                        .navigation();
                break;
            default:
                break;
        }
    }

    // 换一换短视频
    @Override
    public void onChangeClick() {
        // Increments before the request, so each press asks for the next page of pageSize videos.
        pageNum ++;
        presenter.loadVideos(pageNum, pageSize);
    }

    // 点击了众筹
    @Override
    public void onCrowdFundingClick() {
        if (farmAdapter != null) {
            // Switches the farm section to the "financing" list only when it is not already set to
            // it, so a repeated tap does not call setType again.
            if (!TextUtils.isEmpty(farmAdapter.getType()) && farmAdapter.getType().equals("financing")) {
                return;
            }
            farmAdapter.setType("financing");
        }
    }

    // 点击了预热
    @Override
    public void onPreheatingClick() {
        if (farmAdapter != null) {
            // Uses the same guard for the "preHeart" list.
            if (!TextUtils.isEmpty(farmAdapter.getType()) && farmAdapter.getType().equals("preHeart")) {
                return;
            }
            farmAdapter.setType("preHeart");
        }
    }

    @Override
    public void showBanners(List<Banner> bannerList) {

    }




}
