/*
 * Drives a home screen for fresh goods, from finding a position to drawing content fetched for it.
 * checkLocationState picks a source in order: a saved search address, then a cached device
 * location, else it asks for permission, location service or a new fix. checkServiceArea asks
 * whether the coordinates are served. If they are, loadHomeInfo fetches the home data and
 * renderHome fills banners, nearby goods, buy tabs and a rotating group-buy ticker; if not, an
 * error or no-location panel is shown instead. The chosen address, store and cart request are
 * persisted in Hawk, and event-bus messages for location, cart, logout and address deletion
 * re-enter this flow.
 */
package com.calnelia.dcw.fresh;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.address.FreshSearchAddressBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderReq;
import com.calnelia.dcw.bean.fresh.FreshHomeInfo;
import com.calnelia.dcw.bean.fresh.address.FreshLocationIsServiceBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.api.address.StoreLoader;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.fresh.main.adapter.NearbyGoodsAdapter;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.BannerGlideImageLoader;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.LocatePermissionChecker;
import com.calnelia.dcw.utils.LocationUtils;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.utils.TabFragmentAdapter;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works as the pull-to-refresh listener for its own refresh layout, and onRefresh reruns the
 * location check with forceRefresh set.
 */
public class MainFreshFragment extends BaseNoLazyFragment implements OnRefreshListener {


    /**
     * Coordinates sent to the service-area check and the home request; they are copied from the
     * saved search address or the cached location before either call.
     */
    public Double longitude;
    public Double latitude;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_group_img)
    ImageView ivGroupImg;
    @BindView(R.id.tv_launch_name)
    TextView tvLaunchName;
    @BindView(R.id.ll_scroll)
    LinearLayout llScroll;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.bg_nearby)
    ImageView mBgNearby;
    @BindView(R.id.tv_update_address)
    TextView tvUpdateAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ll_no_location)
    LinearLayout mLlNoLocation;
    @BindView(R.id.iv_no_location)
    ImageView mIvNoLocation;
    @BindView(R.id.tv_location_desc)
    TextView mTvLocationDesc;
    @BindView(R.id.tv_location_tip)
    TextView mTvLocationTip;
    @BindView(R.id.tv_quick_open)
    TextView mTvQuickOpen;
    @BindView(R.id.tv_open_city)
    TextView mTvOpenCity;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.ll_pickUp)
    LinearLayout mLlPickUp;
    @BindView(R.id.ll_card_zone)
    LinearLayout mLlCardZone;
    @BindView(R.id.ll_chat)
    LinearLayout mLlChat;
    @BindView(R.id.ll_goods_sort)
    LinearLayout mLlGoodsSort;
    @BindView(R.id.image_background)
    ImageView mImageBackground;
    @BindView(R.id.ll_purchase)
    LinearLayout mLlPurchase;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.rv_nearby)
    RecyclerView rvNearby;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_error_desc)
    TextView mTvErrorDesc;
    @BindView(R.id.refresh)
    Button mRefreshBtn;
    @BindView(R.id.tv_error_tip)
    TextView tvTip;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.top_view)
    View topView;


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.ll_nearby_title)
    FrameLayout llNearbyTitle;
    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fab_top)
    FloatingActionButton fabTop;
    @BindView(R.id.fab_share)
    FloatingActionButton fabShare;
    @BindView(R.id.ll_bottom_address)
    LinearLayout llBottomAddress;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    @BindView(R.id.ll_bottom_func)
    LinearLayout llBottomFunc;
    @BindView(R.id.fuc_banner)
    Banner fucBanner;
    @BindView(R.id.tv_cart_num)
    public TextView tvCartNum;

    /**
     * Filled from homeInfo.freshHomeDataDTO each time startScrollingGroups runs, and read there to
     * find the open-group list.
     */
    private FreshHomeInfo.FreshHomeDataDTOBean homeData;

    //成功定位信息
    private LocBean locBean;

    //搜索地址信息
    private FreshSearchAddressBean searchAddress;

    //Adapters----------------------------------------------------------
    private TabFragmentAdapter tabAdapter;
    /**
     * Created once in initNearbyRecycler; renderNearbyGoods swaps its data with setNewData on
     * every home load.
     */
    private NearbyGoodsAdapter nearbyAdapter;

    //Lists-------------------------------------------------------------
    private List<FreshHomeInfo.FreshHomeDataDTOBean.FreshGoodsBean> openGroupList;
    /**
     * The same list objects are given to TabFragmentAdapter, so renderBuyTabs clears and refills
     * them in place and then notifies the adapter.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private List<String> bannerImages;
    private List<String> middleBannerImages = new ArrayList<>();
    //Layout Params----------------------------------------------
    private LinearLayout.LayoutParams addressParams;
    private LinearLayout.LayoutParams collapsingAddressParams;
    private LinearLayout.LayoutParams unusedParams;

    private FreshHomeInfo homeInfo;

    //User Address Id
    private String userAddressId;

    //Store Id
    private int storeId;
    private String cityId;

    private int addressWidth;
    private int screenWidth;
    int cartNum;
    /**
     * Store of a chosen search address; storeId instead comes from the server's store-distance
     * data. useCurrentLocation decides which one the cart request and the nearby-groups page use.
     */
    private int selectedStoreId;

    /**
     * Holds the last collapsed state so tab styling is redone only when the state flips, not on
     * every scroll offset.
     */
    private boolean appBarCollapsed;//appbar 是否完全折叠
    private boolean fabTopHidden = true;

    private String openCityNames = "";

    /**
     * True when the active address is the device location (or a search address at exactly the
     * cached coordinates); selects storeId over selectedStoreId.
     */
    boolean useCurrentLocation = true;

    /**
     * Set true only by pull-to-refresh; loadHomeInfo passes its negation as the last subscribe
     * flag, so a pull sends false and every other entry sends true.
     */
    boolean forceRefresh = false;
    private int unusedCounter;

    /**
     * Bound to the main looper so GroupScrollTask runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //拼团轮播
    private int groupIndex = 0;
    /**
     * Milliseconds between ticker steps; each item is shown for one delay and hidden for the next.
     */
    private int groupScrollDelay = 3000;
    private GroupScrollTask groupScrollTask = new GroupScrollTask();
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The top spacer view stands in for the status bar, giving it a white background with dark
        // icons.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.3f)
                .statusBarColor(R.color.white_color).init();

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_main_fresh;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Its @Subscribe methods (location, cart, login, logout) receive once registered.
        EventBus2.register(this);
        // Restores the last cached device location, stored under the class name, so
        // checkLocationState can use it without a new fix.
        if (Hawk.contains(LocBean.class.getName())) {
            locBean = (LocBean) Hawk.get(LocBean.class.getName());
        }
        initNearbyRecycler();
        initSmartRefresh();

    }

    @Override
    protected void initData() {
        super.initData();
        // Cleared before the first load so the home request gets the non-refresh flag.
        forceRefresh = false;
        checkLocationState();
    }

    /**
     * Returns after the first failing check, so only one error panel is shown. Without network the
     * address bar shows an offline text and the error panel with a retry button.
     */
    private void checkLocationState() {
        if (!NetworkUtils.isNetworkConnected(mActivity)) {
            setAddressText("网络未开启");
            showError();
            return;
        }
        // With neither a saved address nor a cached location, permission is checked first and
        // location service second; only when both pass is a fix requested, and its result arrives
        // later through refreshHomeLocation.
        if (!hasLocationOrAddress()) {
            if (!hasLocationPermission())//没开启定位权限
            {
                setAddressText("定位关闭");
                showLocationDenied();
                return;
            }
            // promptLocationService has already opened a settings dialog when it returns true.
            if (promptLocationService())//没开启定位服务
            {
                setAddressText("定位关闭");
                showLocationServiceOff();
                return;
            } else {
                // Nothing is loaded here; the home data waits for a LocationChangeEvent that calls
                // this method again.
                toast("正在获取定位,请稍后...");
                requestLocation();
                return;//未获取定位结果
            }
        } else if(hasSavedAddress()){
            // A saved search address wins over the cached device location, since this branch is
            // tested first.
            searchAddress = (FreshSearchAddressBean) Hawk.get("freshSearchAddressBean");
            if (searchAddress.storeId != null) {
                storeId = Integer.valueOf(String.valueOf(searchAddress.storeId));
                selectedStoreId = Integer.valueOf(String.valueOf(searchAddress.storeId));
            }
            // Exact equality of both coordinates counts the saved address as the current location;
            // for example a saved address picked elsewhere in town gives false, so selectedStoreId
            // drives later store lookups.
            if(locBean!=null&&Objects.equals(locBean.longitude, searchAddress.longitude)&&Objects.equals(locBean.latitude, searchAddress.latitude)){
                useCurrentLocation =true;
            }else{
                useCurrentLocation =false;
            }
            latitude = searchAddress.latitude;
            longitude = searchAddress.longitude;
            tvAddress.setVisibility(View.VISIBLE);
            setAddressText(searchAddress.address);
            // Passes false so updateSearchAddress copies the saved address rather than the
            // location name.
            checkServiceArea(false);
        } else if (locBean != null && locBean.latitude!= null && locBean.longitude != null) {
            useCurrentLocation = true;
            longitude = locBean.longitude;
            latitude = locBean.latitude;
            tvAddress.setVisibility(View.VISIBLE);
            setAddressText(locBean.poiName);
            checkServiceArea(true);
        }
    }

    private void requestLocation() {
        // The location request runs only after the compliance helper's confirmation; cancelling
        // leaves the screen waiting with no further action.
        ComplianceHelper.getInstance().requestGaudeMapPlatform(getContext(), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                LocationUtils.getInstance().getLoacattion();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //检查位置权限
    private boolean hasLocationPermission() {
        // Only coarse location is tested. When it is missing, both coarse and fine are requested,
        // and a grant reruns checkLocationState; the method still returns false at once so the
        // caller shows the denied panel meanwhile.
        boolean has = mActivity.getPackageManager().
                checkPermission("android.permission.ACCESS_COARSE_LOCATION", mActivity.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
        if(!has){
            PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_location", new CallBack() {
                @Override
                public void onSuccess(Object o) {
                    checkLocationState();
                }

                @Override
                public void onError(String err) {

                }
            },Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return has;

    }

    /**
     * Rebuilds the persisted search address after the service check says the coordinates are
     * served, so later launches reuse it through hasSavedAddress.
     */
    private void updateSearchAddress(FreshLocationIsServiceBean result, boolean useLocData) {
        FreshSearchAddressBean address = new FreshSearchAddressBean();
        // With location data the address text is the location's POI name and no user address id is
        // kept, so the cart request falls back to store pick-up.
        if (useLocData) {
            address.latitude = latitude;
            address.longitude = longitude;
            address.address = locBean.poiName;
            address.freshUserAddressId = null;
            userAddressId = null;
        } else {
            if (searchAddress != null) {
                address.latitude = searchAddress.latitude;
                address.longitude = searchAddress.longitude;
                address.address = searchAddress.address;
                address.freshUserAddressId = searchAddress.freshUserAddressId;
                userAddressId = searchAddress.freshUserAddressId;
            }
        }
        // The store id follows the same rule as saveCartRequest: the server's store for the
        // current location, otherwise the store saved with the search address.
        if (useCurrentLocation) {
            address.storeId = (long) storeId;
        } else {
            address.storeId = searchAddress.storeId;
        }
        // Region codes and names come from the service-check result when present; otherwise they
        // stay unset on the new bean.
        if (result != null && result.provinceCityAreaDTO != null) {
            FreshLocationIsServiceBean.ProvinceCityAreaDTOEntity info = result.provinceCityAreaDTO;
            address.provinceName = info.provinceName;
            address.province = info.province;
            address.cityName = info.cityName;
            address.city = info.city;
            address.areaName = info.areaName;
            address.area = info.area;
        }

        // Replaces searchAddress and writes it under the same key that checkLocationState and
        // hasSavedAddress read.
        this.searchAddress = address;
        Hawk.put("freshSearchAddressBean", this.searchAddress);
    }

    //提示设定位服务
    private boolean promptLocationService() {
        // Service counts as on when either GPS or the network provider is enabled, as
        // isLocationServiceEnabled shows; otherwise a confirm dialog offers the system location
        // settings.
        if (!isLocationServiceEnabled(mActivity))//没有开定位服务
        {
            ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
            dialog.show("开启定位服务", "未开启定位服务，是否要去设置?", "去设置", "取消");
            dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The return to this screen is not handled by a result callback here; the user
                    // reaches checkLocationState again through the retry or quick-open buttons.
                    startActivityForResult(intent, 0);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 判断定位服务是否开启
     *
     * @return true 表示开启
     */
    public static final boolean isLocationServiceEnabled(Context context) {
        // True when at least one of the two providers is enabled, so a device with only network
        // location counts as on.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gpsProvider || networkProvider) {
            return true;
        }
        return false;
    }

    /**
     * Entry point for an address picked outside this screen; an address without both coordinates
     * is ignored and nothing changes.
     */
    public void applySearchAddress(FreshSearchAddressBean address) {
        if (address == null || address.latitude == null || address.longitude== null) {
            return;
        }
        searchAddress = address;

        latitude = searchAddress.latitude;
        longitude = searchAddress.longitude;
        userAddressId = searchAddress.freshUserAddressId;
        Hawk.put("freshSearchAddressBean", searchAddress);
        tvAddress.setVisibility(View.VISIBLE);
        setAddressText(address.address);
        // An address picked as the current location skips the service check and loads the home
        // data at once; any other address is checked for service first.
        if (!searchAddress.isCurrentLocationClick) {
            useCurrentLocation = false;
            if (address.storeId != null) {
                selectedStoreId = Integer.valueOf(String.valueOf(address.storeId));
            }
            checkServiceArea(false);
        } else {
            useCurrentLocation = true;
            loadHomeInfo();
        }
        // Runs after the branch so the cart request sees the useCurrentLocation and
        // selectedStoreId just set; the store from the home response later updates it again.
        saveCartRequest();
    }

    FreshHomeLoader homeApi;

    /**
     * The loader is made once and reused. Coordinates, cityId and a fixed ratio constant go to the
     * request; any failure shows the error panel with retry.
     */
    private void loadHomeInfo() {
        if (homeApi == null) {
            homeApi = new FreshHomeLoader();
        }
        RxHelper.toSubscribe(homeApi.getHomeInfo(latitude, longitude, cityId, AddressConstants.DEFAULT_RATIO),
                new LoadingSubscriber(mActivity) {

                    @Override
                    protected void _onNext(Object result) {
                        // The bottom function bar is shown on any successful response, even one
                        // that is not a FreshHomeInfo.
                        llBottomFunc.setVisibility(View.VISIBLE);
                        if (!(result instanceof FreshHomeInfo)) return;
                        homeInfo = (FreshHomeInfo) result;
                        renderHome();
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        showError();
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        showError();
                    }
                }, !forceRefresh);
    }

    /**
     * Each part handles its own empty data: banners hide, the nearby title hides, tabs keep their
     * previous state, and the ticker stops.
     */
    private void renderHome() {
        if (homeInfo == null) return;
        showContent();
        //TOP BANNER
        setupTopBanner();
        //MIDDLE BANNER
        setupMiddleBanner();
        //NEARBY GOODS
        renderNearbyGoods();
        //GROUP滚动
        startScrollingGroups();

    }

    /**
     * An empty or missing first banner list hides the top banner and leaves its old images
     * untouched.
     */
    private void setupTopBanner() {
        List<com.calnelia.dcw.bean.banner.Banner> bannerList = homeInfo.dcBannerList1;
        if (bannerList == null || bannerList.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sizes come from the screen width; for a 1080 px screen the banner is 993 px wide, 377 px
        // high with a 23 px top margin.
        screenWidth =SysUtils.getScreenSize(mActivity)[0];
        layoutParams.height= (int) (screenWidth*0.3493);
        layoutParams.width= (int) (screenWidth*0.92);
        layoutParams.topMargin= (int) (screenWidth*0.0213);
        layoutParams.gravity=Gravity.CENTER;
        mBanner.setLayoutParams(layoutParams);
        mBanner.setVisibility(View.VISIBLE);
        // The image list is reused across loads and cleared before refilling so repeated loads do
        // not append duplicates.
        if (bannerImages == null) {
            bannerImages = new ArrayList<>();
        }
        bannerImages.clear();
        for (com.calnelia.dcw.bean.banner.Banner banner : bannerList) {
            bannerImages.add(banner.img);
        }
        mBanner.setDelayTime(5000);
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setImages(bannerImages);
        // The click looks up the banner by position in this load's list and hands it to
        // BannerClick.
        mBanner.setOnBannerListener((OnBannerListener) pos -> onBannerClick(bannerList, pos));
        mBanner.start();
    }

    private void onBannerClick(List<com.calnelia.dcw.bean.banner.Banner> bannerList, int pos) {
        BannerClick.getInstance().click(mActivity, bannerList.get(pos));
    }

    /**
     * Uses the second banner list; every image in it opens the goods scanner, whatever the banner
     * data says.
     */
    private void setupMiddleBanner() {
        List<com.calnelia.dcw.bean.banner.Banner> bannerList = homeInfo.dcBannerList2;
        if (bannerList == null || bannerList.size() == 0) {
            fucBanner.setVisibility(View.GONE);
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // For a 1080 px screen the banner is 1036 px wide and 253 px high, with 23 px margins on
        // both sides.
        screenWidth = SysUtils.getScreenSize(mActivity)[0];
        layoutParams.height = (int) (screenWidth*0.23467);
        layoutParams.width= (int) (screenWidth*0.96);
        layoutParams.leftMargin = layoutParams.rightMargin= (int) (screenWidth*0.0213);
        fucBanner.setLayoutParams(layoutParams);
        fucBanner.setVisibility(View.VISIBLE);
        middleBannerImages.clear();
        for (com.calnelia.dcw.bean.banner.Banner banner : bannerList) {
            middleBannerImages.add(banner.img);
        }
        fucBanner.setDelayTime(5000);
        fucBanner.setImages(middleBannerImages);
        fucBanner.setImageLoader(new BannerGlideImageLoader());
        fucBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                openScanGoods();
            }
        });
        fucBanner.start();
    }

    /**
     * The nearby title stays hidden without a data block, and also when the nearby goods list is
     * null or empty.
     */
    private void renderNearbyGoods() {
        FreshHomeInfo.FreshHomeDataDTOBean freshHomeDataDTOBean = homeInfo.freshHomeDataDTO;
        llNearbyTitle.setVisibility(freshHomeDataDTOBean == null ? View.GONE : View.VISIBLE);
        if (freshHomeDataDTOBean == null) return;
        List<FreshHomeInfo.FreshHomeDataDTOBean.FreshGoodsBean> goodsList = freshHomeDataDTOBean.nearFreshGroupList;
        llNearbyTitle.setVisibility((goodsList == null || goodsList.size() == 0) ? View.GONE : View.VISIBLE);
        nearbyAdapter.setNewData(goodsList);
        renderBuyTabs(freshHomeDataDTOBean);
        FreshHomeInfo.FreshHomeDataDTOBean.FreshStoreDistanceDTOBean storeInfo = freshHomeDataDTOBean.freshStoreDistanceDTO;
        if (storeInfo != null) {
            // The store the server returned is cached; applyStoreDistance below also copies it
            // into storeId.
            Hawk.put("storeId",storeInfo.id);
        }
        // The bottom address bar appears unless the server reports a store that is inside the
        // delivery range.
        llBottomAddress.setVisibility(storeInfo != null && storeInfo.inside ? View.GONE : View.VISIBLE);
        int dp10 = SysUtils.dip2px(mActivity, 10);
        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) llBottomFunc.getLayoutParams();
        // Posted so the bar's height is measured after layout; reading it now could return zero.
        llBottomAddress.post(() -> updateBottomMargin(flParams, dp10));
        cartNum = freshHomeDataDTOBean.freshCarNum;
        refreshCartBadge();
        applyStoreDistance(freshHomeDataDTOBean);
    }

    /**
     * Lifts the function bar above the address bar when that bar is visible; at density 3, dp10 is
     * 30 px, so a 150 px bar gives a 180 px margin, otherwise 30 px.
     */
    private void updateBottomMargin(FrameLayout.LayoutParams flParams, int dp10) {
        flParams.bottomMargin = llBottomAddress.getVisibility() == View.VISIBLE ?
                dp10 + llBottomAddress.getHeight() : dp10;
        llBottomFunc.setLayoutParams(flParams);
    }

    //刷新小喇叭
    private void startScrollingGroups() {
        // A null homeInfo keeps the previous homeData. An empty list cancels pending steps and
        // hides the ticker; otherwise the first step runs one delay later.
        if (homeInfo != null) homeData = homeInfo.freshHomeDataDTO;
        openGroupList = homeData != null ? homeData.freshOpenGroupDTOList : null;
        if (openGroupList == null || openGroupList.size() == 0) {
            handler.removeCallbacks(groupScrollTask);
            llScroll.setVisibility(View.GONE);
            return;
        }
        handler.postDelayed(groupScrollTask, groupScrollDelay);
    }

    /**
     * Items cycle through groupIndex modulo the list size; with 3 items the indexes go 0, 1, 2, 0.
     * A null item leaves the ticker as it was and does not advance the index.
     */
    private void showNextGroupBuy() {
        if (openGroupList == null || openGroupList.size() == 0){
            handler.removeCallbacks(groupScrollTask);
            return;
        }
        FreshHomeInfo.FreshHomeDataDTOBean.FreshGoodsBean goodsBean = openGroupList.get(groupIndex % openGroupList.size());
        if (goodsBean == null) return;
        llScroll.setVisibility(View.VISIBLE);
        llScroll.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.view_enter));
        GlideHelper.getInstance().loadImage(mActivity, goodsBean.commodityImg, ivGroupImg);
        // The shown name is the phone when present, else the user name.
        String userPhone = StringUtils.isEmpty(goodsBean.userPhone) ? goodsBean.userName : goodsBean.userPhone;
        // A value that passes the phone check keeps its first 3 and last 4 characters with four
        // asterisks between, so 11 characters become 3 + 4 stars + 4.
        if (StringUtils.isPhone(userPhone))
            userPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(7);
        tvLaunchName.setText(userPhone + "正在发起拼团");
        // Advanced after display, so groupIndex minus one is the item now on screen, which
        // openGroupDetail relies on.
        groupIndex++;
    }

    /**
     * Alternates the ticker: a visible ticker plays its exit animation and hides, a hidden one
     * shows the next item, and both cases queue the next step.
     */
    public class GroupScrollTask implements Runnable {

        @Override
        public void run() {
            // Guards against a run after the bound views are gone.
            if (llScroll == null) return;
            switch (llScroll.getVisibility()) {
                case View.VISIBLE:
                    // Removing pending callbacks first leaves exactly one queued step, even if
                    // startScrollingGroups or onResume posted another.
                    handler.removeCallbacks(groupScrollTask);
                    llScroll.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.view_exit));
                    llScroll.setVisibility(View.GONE);
                    handler.postDelayed(groupScrollTask, groupScrollDelay);
                    break;
                case View.GONE:
                    handler.removeCallbacks(groupScrollTask);
                    llScroll.setVisibility(View.VISIBLE);
                    handler.postDelayed(groupScrollTask, groupScrollDelay);
                    // show the next group information
                    showNextGroupBuy();
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticker while the screen is paused; onResume starts it again when there are
        // items.
        handler.removeCallbacks(groupScrollTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no items the ticker stays hidden and no step is queued.
        if (openGroupList == null || openGroupList.size() == 0) {
            llScroll.setVisibility(View.GONE);
            return;
        }
        handler.postDelayed(groupScrollTask, groupScrollDelay);
    }

    /**
     * Counts above 99 show as "99+", so 120 gives "99+" and 5 gives "5". The badge is visible only
     * when Hawk holds the user-info key checked here and the count is not zero.
     */
    void refreshCartBadge() {
        tvCartNum.setText(cartNum > 99 ? "99+" : "" + cartNum);
        boolean visible = Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && cartNum != 0;
        tvCartNum.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Without store data storeId keeps its old value and the cart request is not rewritten.
     */
    private void applyStoreDistance(FreshHomeInfo.FreshHomeDataDTOBean freshHomeDataDTO) {
        FreshHomeInfo.FreshHomeDataDTOBean.FreshStoreDistanceDTOBean storeInfo = freshHomeDataDTO.freshStoreDistanceDTO;
        if (storeInfo == null) {
            return;
        }
        storeId = storeInfo.id;
        saveCartRequest();
    }

    /**
     * Does nothing before the views are bound. An empty text keeps the current address but still
     * resets the layout width to wrap content and measures it again.
     */
    public void setAddressText(String address) {
        if(llAddress==null){
            return;
        }
        if (addressParams == null) {
            addressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            addressParams.rightMargin = SysUtils.dip2px(mActivity, 10);
        }
        llAddress.setLayoutParams(addressParams);
        if (!TextUtils.isEmpty(address)) {
            tvAddress.setText(address);
        }
        // The width is known only after layout, so it is read in a posted task and kept for the
        // collapse animation.
        llAddress.post(() -> measureAddressWidth());
    }

    private void measureAddressWidth() {
        addressWidth = llAddress.getWidth();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Called with an empty text only to measure the address bar's starting width.
        setAddressText("");
        collapsingAddressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        collapsingAddressParams.rightMargin = SysUtils.dip2px(mActivity, 10);

        // The collapse animation, tab restyling and back-to-top button all follow the app bar
        // offset.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> onAppBarOffsetChanged(appBarLayout, i));
        llNearbyTitle.setOnClickListener(view -> openNearbyGroups(view));
        flCart.setOnClickListener(view -> openCart(view));
        llSearch.setOnClickListener(view -> openSearch(view));
        fabTop.setOnClickListener(view -> expandAppBar(view));
        fabShare.setOnClickListener(view -> shareFresh(view));
        llScroll.setOnClickListener(view -> openGroupDetail(view));
        ivCamera.setOnClickListener(view -> openScanner(view));
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/NetQuessionFragment")
                        .greenChannel()
                        .navigation();
            }
        });
        tvUpdateAddress.setOnClickListener(view -> openUpdateAddress(view));
    }

    /**
     * getTotalScrollRange gives the full collapse distance; the offset is negative while
     * collapsing, so its absolute value is used.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        int offset = Math.abs(verticalOffset);
        // The address bar shrinks in step with the collapse: with addressWidth 300 and range 200,
        // an offset of 50 gives fraction 0.25 and width 225, and a full collapse gives 0.
        if (offset != 0 && offset <= range && addressWidth != 0) {
            float fraction = offset * 1.0f / range;
            collapsingAddressParams.width = (int) (addressWidth - fraction * addressWidth);
            llAddress.setLayoutParams(collapsingAddressParams);
        }

        // Fully collapsed means the offset equals the range exactly.
        boolean newState = offset == range;
        if (appBarCollapsed != newState) {
            appBarCollapsed = newState;

            // Each tab hides or restores its subtitle with a scale and fade animation; tabs
            // without a subtitle stay hidden.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View view = tab.getCustomView();
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
                String subTitle = tvSubTitle.getText().toString();
                tvSubTitle.setVisibility(appBarCollapsed ? View.GONE : View.VISIBLE);
                tvSubTitle.setVisibility(StringUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
                if (!StringUtils.isEmpty(subTitle)) {
                    tvSubTitle.animate().scaleX(appBarCollapsed ? 0 : 1).alpha(appBarCollapsed ? 0 : 1).setListener(
                            new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    tvSubTitle.setVisibility(appBarCollapsed ? View.GONE : View.VISIBLE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            }
                    ).start();
                }
                // Title and tab strip turn white when collapsed and light grey when expanded.
                tvTitle.setBackgroundColor(getResources().getColor(appBarCollapsed ? R.color.white : R.color.color_f6f6f6));
            }
            tabLayout.setBackgroundColor(getResources().getColor(appBarCollapsed ? R.color.white :
                    R.color.color_f6f6f6));
        }

        // fabTopHidden mirrors the button's visibility so it is toggled only once per crossing of
        // the full-collapse point.
        if (offset >= range) {
            if (fabTop.getVisibility() == View.GONE && fabTopHidden) {
                fabTop.setVisibility(View.VISIBLE);
                fabTopHidden = false;
            }
        } else if (fabTop != null && fabTop.getVisibility() == View.VISIBLE && !fabTopHidden) {
            fabTop.setVisibility(View.GONE);
            fabTopHidden = true;
        }
    }

    private void openNearbyGroups(View view) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/group/NearbyGroupFragment")
                .withInt("storeId", useCurrentLocation?storeId:selectedStoreId)
                .navigation();
    }

    private void openCart(View view) {
        // Writes the current store and address into confirmOrderReq first, since that object is
        // passed to the cart page.
        saveCartRequest();
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                .withString("jump_type","fresh_cart")
                .withSerializable("pre_order",confirmOrderReq)
                .navigation();
    }

    private static void openSearch(View view) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/home/FreshSearchFragment")
                .greenChannel()
                .navigation();
    }

    private void expandAppBar(View view) {
        mAppBarLayout.setExpanded(true);
    }

    private void shareFresh(View view) {
        ShareUtil.getInstance().getInformation(getActivity(), "share_fresh_index", "",ComplianceHelper.getInstance().getDefaultShareKeys());
    }

    private void openGroupDetail(View view) {
        if (openGroupList == null || openGroupList.size() == 0)return;
        // groupIndex minus one is the item on screen; after the first step groupIndex is 1, so
        // index 0 opens.
        FreshHomeInfo.FreshHomeDataDTOBean.FreshGoodsBean goodsBean = openGroupList.get((groupIndex-1) % openGroupList.size());
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/renovation/FreshJoinGroupDetailFragment")
                .withString("openGroupId", goodsBean.id)
                .withString("mainOrderId", goodsBean.freshBuyMainId+"")
                .greenChannel()
                .navigation();
    }

    private void openScanner(View view) {
        openScanGoods();
    }

    private void openUpdateAddress(View view) {
        openUpdateAddressPage();
    }


    //判断没有定位\没有搜索地址
    public boolean hasLocationOrAddress() {
        // True when a non-null search address is saved, or when a device location is cached.
        return Hawk.contains("freshSearchAddressBean") && Hawk.get("freshSearchAddressBean") != null || locBean != null;
    }

    public Boolean checkLocationReady() {
        //检测定位服务是否开启
        if (promptLocationService())
            return false;
        //检测定位权限是否开启
        if (checkLocatePermission(true, false)) {
            return true;
        }

        return false;
    }

    FreshConfirmOrderReq confirmOrderReq = new FreshConfirmOrderReq();

    private void saveCartRequest() {
        // With useCurrentLocation true and storeId 12, storeId becomes "12". A non-empty address
        // id gives DELIVERY; otherwise the non-empty store id gives MENTION.
        confirmOrderReq.storeId = String.valueOf(useCurrentLocation ? storeId : selectedStoreId);
        confirmOrderReq.freshUserAddressId = userAddressId;
        confirmOrderReq.receiveType = !StringUtils.isEmpty(confirmOrderReq.freshUserAddressId) ?
                "DELIVERY" : !StringUtils.isEmpty(confirmOrderReq.storeId) ? "MENTION" : null;
        // Persisted under a fixed key so the request survives outside this screen.
        Hawk.put("cart_req_dto", confirmOrderReq);
    }


    private void openScanGoods() {
        // Camera and storage permissions must be granted before the scanner page opens; a refusal
        // does nothing.
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_image", new CallBack() {
            @Override
            public void onSuccess(Object o) {
                ARouter.getInstance().build("/fresh/scan/ScanGoodsFragment")
                        .greenChannel()
                        .navigation();
            }

            @Override
            public void onError(String err) {

            }
        },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
    }


    private boolean checkLocatePermission(boolean showTip, boolean safeMode) {
        boolean has = false;
        LocatePermissionChecker checker = new LocatePermissionChecker(mActivity);
        // Below Android 6 permissions are granted at install, so the check returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            has = checker.checkPermission(this, showTip, safeMode,false);
        } else {
            has = true;
        }
        return has;
    }


    private void initNearbyRecycler() {
        rvNearby.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        if (nearbyAdapter == null) {
            nearbyAdapter = new NearbyGoodsAdapter();
        }
        rvNearby.setAdapter(nearbyAdapter);
        // Items sit in one horizontal row with 15 dp spacing.
        int margin = SysUtils.dip2px(mActivity, 15);
        rvNearby.addItemDecoration(new SpaceItemDecoration(margin, 0));
        nearbyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's group id and main order id go to the group detail page; the
                // order id is turned into text by string concatenation.
                FreshHomeInfo.FreshHomeDataDTOBean.FreshGoodsBean goodsBean = (FreshHomeInfo.FreshHomeDataDTOBean.FreshGoodsBean) nearbyAdapter.getData().get(position);
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/renovation/FreshJoinGroupDetailFragment")
                        .withString("openGroupId", goodsBean.id)
                        .withString("mainOrderId", goodsBean.freshBuyMainId+"")
                        .greenChannel()
                        .navigation();
            }
        });
    }

    /**
     * A missing or empty index list returns early, so the tabs from the last load stay.
     */
    private void renderBuyTabs(FreshHomeInfo.FreshHomeDataDTOBean freshHomeDataDTO) {
        List<FreshHomeInfo.FreshHomeDataDTOBean.FreshBuyIndexListBean> recordListBeans =
                freshHomeDataDTO.freshBuyIndexList;
        if (recordListBeans == null || recordListBeans.size() == 0) {
            return;
        }
        // Lists, tabs and pager position are reset before rebuilding, so the tab count always
        // matches the new list.
        tabTitles.clear();
        tabFragments.clear();
        tabLayout.removeAllTabs();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        viewPager.setCurrentItem(0);
        tabLayout.setScrollPosition(0, 0, true);
        for (int i = 0; i < recordListBeans.size(); i++) {
            FreshHomeInfo.FreshHomeDataDTOBean.FreshBuyIndexListBean recordListBean = recordListBeans.get(i);
            tabTitles.add(recordListBean.indexName);
            FreshMainChildFragment freshMainChildFragment = new FreshMainChildFragment();
            Bundle bundle = new Bundle();
            // Each child page gets its index bean under the key dto_key.
            bundle.putSerializable("dto_key", recordListBean);
            freshMainChildFragment.setArguments(bundle);
            tabFragments.add(freshMainChildFragment);
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.item_fresh_tab, null, false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(tabTitles.get(i));
            TextView tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
            String subTitle = recordListBean.instruction;
            tvSubTitle.setVisibility(StringUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
            tvSubTitle.setText(recordListBean.instruction);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }

        // The adapter is created once with the same list objects and only notified afterwards, so
        // it sees the refilled lists.
        if (tabAdapter == null) {
            tabAdapter = new TabFragmentAdapter(tabFragments, tabTitles, getChildFragmentManager(), mActivity);
        } else {
            tabAdapter.notifyDataSetChanged();
        }
        viewPager.setAdapter(tabAdapter);
        // Keeps every tab page alive, so switching tabs does not rebuild its fragment.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        // Old listeners are removed before new ones are added, so repeated loads do not stack
        // pager and tab listeners.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setScrollPosition(position, 0, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabAdapter != null) {
                    tabAdapter.notifyDataSetChanged();
                }
                // Selecting a tab moves the pager, and the pager listener above moves the tab
                // indicator back in step.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void initSmartRefresh() {
        smartRefreshLayout.setEnableLoadMore(false);
        // Only pull-down refresh is enabled; onRefresh here handles it.
        smartRefreshLayout.setOnRefreshListener(this);
    }

    private void openUpdateAddressPage() {

        ARouter.getInstance().build("/fresh/MainFreshUpdateAdressActivity")
                .greenChannel()
                .navigation();
    }

    /**
     * ButterKnife binds this handler to the listed views; two of the entries only show a
     * not-yet-open toast.
     */
    @OnClick({R.id.ll_address, R.id.ll_pickUp, R.id.ll_card_zone, R.id.ll_chat, R.id.ll_goods_sort, R.id
            .ll_purchase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pickUp:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/ReceiveQRCodeFragment")
                        .navigation();
                break;
            case R.id.ll_address:
                openUpdateAddressPage();
                break;
            case R.id.ll_goods_sort:
                openGoodsSort();
                break;
            case R.id.ll_purchase:
                openGroupRecord();
                break;
            case R.id.ll_card_zone:
                ToastUtils.showNormalShort(mActivity, "功能暂未开放，敬请期待！");
                break;
            case R.id.ll_chat:
                ToastUtils.showNormalShort(mActivity, "功能暂未开放，敬请期待！");
            break;
        }
    }

    private void openGoodsSort() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/sort/home/FreshSortFragment")
                .navigation();
    }

    private void openMonthCard() {
        ARouter.getInstance().build("/fresh/home/month/FreshMonthCardActivity")
                .greenChannel()
                .navigation();
    }

    private void openGroupRecord() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/group/FreshGroupRecordFragment")
                .navigation();
    }

    StoreLoader addressApi;

    /**
     * The flag says whether the coordinates came from the device location; it is forwarded to
     * updateSearchAddress. A null result leaves the screen unchanged.
     */
    private void checkServiceArea(boolean hasLocationData) {
        if (addressApi == null) {
            addressApi = new StoreLoader();
        }
        RxHelper.toSubscribe(addressApi.checkLocationService(longitude, latitude), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object result) {
                if (result == null) return;
                FreshLocationIsServiceBean serviceBean = (FreshLocationIsServiceBean) result;
                // Served coordinates are saved as the search address before loading the home data,
                // so the next launch takes the saved-address branch.
                if (serviceBean.isInside) {
                    updateSearchAddress(serviceBean, hasLocationData);
                    loadHomeInfo();
                } else {
                    // Region names are joined with slashes; ["A","B"] builds "A/B/" and the
                    // trailing slash is cut to "A/B". An empty list keeps the previous names.
                    if (serviceBean.openCityList != null && serviceBean.openCityList.size() > 0) {
                        String cityStrs = "";
                        for (int i = 0; i < serviceBean.openCityList.size(); i++) {
                            cityStrs += serviceBean.openCityList.get(i).regionName + "/";
                        }
                        if (cityStrs.contains("/")) {
                            openCityNames = cityStrs.substring(0, cityStrs.length() - 1);
                        }
                    }
                    showOutOfService();
                }
            }
        }, false);
    }


    public boolean hasSavedAddress() {
        return Hawk.contains("freshSearchAddressBean") && Hawk.get("freshSearchAddressBean") != null;
    }

    //---------------------------------------EVENTBUS-------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartNum(EventMessages.CartCountEvent event) {
        // The event count replaces the server's count, and the badge rules in refreshCartBadge
        // still apply.
        cartNum = event.count;
        refreshCartBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeLocation(EventMessages.LocationChangeEvent event) {
        forceRefresh = false;
        if (event.hasLocation) {
            // The new fix has already been cached by whoever posted the event; it is read back
            // here before checkLocationState runs again.
            if (Hawk.contains(LocBean.class.getName()) && Hawk.get(LocBean.class.getName()) != null) {
                locBean = (LocBean) Hawk.get(LocBean.class.getName());
                setAddressText(locBean.poiName);
                checkLocationState();
            }
        } else {
            // A failed fix shows the failure panel, whose button opens the address page.
            showLocationFailed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocationData(EventMessages.LogoutEvent event) {
        forceRefresh = false;
        // Removing the saved address makes checkLocationState fall back to the cached device
        // location.
        Hawk.delete("freshSearchAddressBean");
        checkLocationState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocationData(EventMessages.AddressDeletedEvent event) {
        forceRefresh = false;
        // Only the cart's delivery address is forgotten; the next saveCartRequest then picks store
        // pick-up.
        userAddressId = null;
    }

    /**
     * Shows the top bar and content and hides the whole error area.
     */
    private void showContent() {
        mLlTop.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.VISIBLE);
        mRlError.setVisibility(View.GONE);
    }

    /**
     * Shows the network error block inside the error area and hides the no-location block; the
     * retry button reruns the location check.
     */
    private void showError() {
        mLlTop.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.GONE);
        mRlError.setVisibility(View.VISIBLE);
        llError.setVisibility(View.VISIBLE);
        mLlNoLocation.setVisibility(View.GONE);
        mRefreshBtn.setOnClickListener(view -> onRetryClick(view));
    }

    private void onRetryClick(View view) {
        forceRefresh = false;
        // Closes any refresh animation after one second, whatever the outcome of the new check.
        smartRefreshLayout.finishRefresh(1000);
        checkLocationState();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The header closes after one second rather than when the request ends.
        refreshLayout.finishRefresh(1000);
        forceRefresh = true;
        checkLocationState();
    }

    /**
     * Reuses the no-location block with the location icon; quick-open reruns checkLocationState,
     * which asks for permission again.
     */
    private void showLocationDenied() {
        rlContent.setVisibility(View.GONE);
        mRlError.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        mLlTop.setVisibility(View.VISIBLE);
        mLlNoLocation.setVisibility(View.VISIBLE);
        mTvOpenCity.setVisibility(View.GONE);
        mIvNoLocation.setImageResource(R.mipmap.ic_location_service);
        mTvLocationDesc.setText("定位权限暂未开启!");
        mTvLocationTip.setText("(开启定位权限,能获得更精准的附近内容呢)");
        mTvQuickOpen.setBackgroundResource(R.mipmap.ic_quick_open);
        mTvQuickOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forceRefresh = false;
                checkLocationState();

            }
        });
    }

    /**
     * Same panel as the denied case, with texts for the service being off; quick-open reruns the
     * check, which shows the settings dialog again.
     */
    private void showLocationServiceOff() {
        rlContent.setVisibility(View.GONE);
        mRlError.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        mLlTop.setVisibility(View.VISIBLE);
        mLlNoLocation.setVisibility(View.VISIBLE);
        mTvOpenCity.setVisibility(View.GONE);
        mIvNoLocation.setImageResource(R.mipmap.ic_location_service);
        mTvLocationDesc.setText("定位服务暂未开启!");
        mTvLocationTip.setText("(开启定位服务,能获得更精准的附近内容呢)");
        mTvQuickOpen.setBackgroundResource(R.mipmap.ic_quick_open);
        mTvQuickOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forceRefresh = false;
                checkLocationState();
            }
        });
    }

    /**
     * Marks the address bar as failed and points the quick-open button at the address page, since
     * no fix is available.
     */
    private void showLocationFailed() {
        tvAddress.setVisibility(View.VISIBLE);
        setAddressText("定位失败");
        rlContent.setVisibility(View.GONE);
        mRlError.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        mLlTop.setVisibility(View.VISIBLE);
        mLlNoLocation.setVisibility(View.VISIBLE);
        mTvOpenCity.setVisibility(View.GONE);
        mIvNoLocation.setImageResource(R.mipmap.ic_fresh_location_defeat);
        mTvLocationDesc.setText("获取地址失败!");
        mTvLocationTip.setText("(获取地址失败,请手动添加地址)");
        mTvQuickOpen.setBackgroundResource(R.mipmap.ic_fresh_choose_address);
        mTvQuickOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/fresh/MainFreshUpdateAdressActivity")
                        .greenChannel()
                        .navigation();
            }
        });
    }

    /**
     * Unlike the other panels this one hides the top bar and lists the served cities gathered in
     * checkServiceArea.
     */
    private void showOutOfService() {
        tvAddress.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.GONE);
        mRlError.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        mLlNoLocation.setVisibility(View.VISIBLE);
        mLlTop.setVisibility(View.GONE);
        mTvOpenCity.setVisibility(View.VISIBLE);
        mIvNoLocation.setImageResource(R.mipmap.ic_no_open_service);
        mTvLocationDesc.setText("当前城市未开通服务，请更换地址!");
        mTvLocationTip.setText("(DC生鲜目前已支持服务的城市)");
        mTvOpenCity.setText(openCityNames);
        mTvQuickOpen.setBackgroundResource(R.mipmap.ic_freshmain_updateaddress);
        mTvQuickOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/fresh/MainFreshUpdateAdressActivity")
                        .greenChannel()
                        .navigation();
            }
        });
    }
}
