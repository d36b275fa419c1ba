/*
 * Drives the fresh-goods address picker. It settles on a coordinate pair, asks StoreLoader for the
 * user's receiving address and the stores near that point, and shows them as a header above a
 * store list. Coordinates come from an address passed in the intent, else from the LocBean cached
 * in Hawk, else from a one-shot AMap fix. That fix's callback caches a new LocBean, updates the
 * header text and repeats the request. Header views are inflated lazily on the first successful
 * response, and every click is routed through onClick or onItemChildClick to other screens via
 * ARouter.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.address.StoreLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.address.FreshSearchAddressBean;
import com.calnelia.dcw.bean.fresh.goods.FreshAddressAndStoreBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.MultipleStatusView;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

/**
 * @fileName: com.calnelia.dcw.fresh.renovation.FreshChooseAdressActivity.
 * @description: 生鲜地址选择页
 */
@Route(path = "/fresh/FreshChooseAdressActivity")
public class FreshChooseAdressActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * This view switches between the content, error and no-network pages. Its retry click reaches
     * onClick, whose default branch reloads the data.
     */
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    //头部
    View headerView;
    /**
     * The header views below stay null until showAddressAndStores inflates the header on the first
     * successful load. This is why onLocationChanged checks locationText for null before using it.
     */
    TextView searchLeftView;
    TextView searchRightView;
    TextView locationText;
    LinearLayout relocationLayout;
    LinearLayout receiveAddressLayout;
    RelativeLayout changeAddressLayout;
    RelativeLayout receiveAddressContainer;
    TextView mineAddressText;
    TextView replaceAddressText;
    TextView relocateText;
    TextView nameText;
    TextView phoneText;
    ImageView addressConfirmIcon;
    ImageView locateIcon;
    TextView nearlyStoreText;
    FreshStoreOrderAdapter storeAdapter;
    StoreLoader addressService;
    /**
     * This holds the last fix, either read from Hawk under the LocBean class name or built in
     * onLocationChanged, which writes it back under the same key.
     */
    LocBean locBean;
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    /**
     * The latest response is kept so that a click on the receiving address can build its
     * navigation bean from it.
     */
    FreshAddressAndStoreBean addressAndStore;
    FreshSearchAddressBean searchAddress;
    RotateAnimation locateAnimation;
    /**
     * This is the header's location text. It can be set before the header exists because
     * showAddressAndStores applies it each time it runs.
     */
    String currentAddress = "";
    /**
     * These coordinates are what getAddressAndStore receives. They remain null when neither the
     * intent nor the cache supplies them, until a location fix arrives.
     */
    public Double latitude;
    public Double longitude;
    /**
     * These two fields throttle the relocate buttons: a click counts only if more than
     * locateIntervalMillis has passed since the last counted click. For example, after a counted
     * click at 10000 ms, a click at 12500 is ignored (2500 ≤ 3000), while one at 13001 goes
     * through and becomes the new reference.
     */
    private long lastLocateTime = 0L;
    private long locateIntervalMillis = 3000L;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_fresh_choose_adress;
    }

    /**
     * The base class setup runs first, then initData2, which uses the RecyclerView and the status
     * view.
     */
    @Override
    protected void initView() {
        super.initView();
        initData2();
    }

    /**
     * Coordinates are chosen in priority order: the intent extra, then the Hawk cache, then a new
     * location request. After that the list is wired up and the first load is issued.
     */
    private void initData2() {
        if (getIntent() != null && getIntent().hasExtra("freshSearchAddressBean")) {
            searchAddress = (FreshSearchAddressBean) getIntent().getSerializableExtra("freshSearchAddressBean");
        }
        if (searchAddress != null) {
            latitude = searchAddress.latitude;
            longitude = searchAddress.longitude;
            currentAddress = searchAddress.address;
        } else {
            // On the cache branch each coordinate is copied only when it is non-null, so a cached
            // entry without coordinates leaves latitude and longitude unchanged.
            if (Hawk.contains(LocBean.class.getName()) && Hawk.get(LocBean.class.getName()) != null) {
                locBean = (LocBean) Hawk.get(LocBean.class.getName());
                if (locBean != null) {
                    currentAddress = locBean.poiName;
                    if (locBean.latitude != null) {
                        latitude = locBean.latitude;
                    }
                    if (locBean.longitude != null) {
                        longitude = locBean.longitude;
                    }
                }
            } else {
                // With no cached fix, location starts asynchronously. The request below therefore
                // goes out with the current, possibly null, coordinates, and onLocationChanged
                // repeats it once a fix arrives.
                startLocation();
            }
        }
        // The adapter is created only once, so running this setup again reuses the same adapter
        // and its header.
        if (storeAdapter == null) {
            storeAdapter = new FreshStoreOrderAdapter();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // With setHeaderAndEmpty(true), the header stays visible even when the store list is
        // empty.
        storeAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(storeAdapter);
        storeAdapter.setOnItemChildClickListener(this);

        // The status view's retry button reports to onClick, where it falls through to the default
        // branch and reloads.
        mMultipleStatusView.setOnRetryClickListener(this);
        //加载地址与附近门店列表
        requestAddressAndStores();
    }

    /**
     * The service is created lazily once and queried with the current coordinates and
     * AddressConstants.DEFAULT_RATIO. On success the content page is shown and the result is
     * rendered only when it is a FreshAddressAndStoreBean; any other payload is ignored.
     */
    private void requestAddressAndStores() {
        if (addressService == null)
            addressService = new StoreLoader();
        RxHelper.toSubscribe(addressService.getAddressAndStore(longitude, latitude, AddressConstants.DEFAULT_RATIO), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object param) {
                //关闭状态页
                if (param != null && param instanceof FreshAddressAndStoreBean) {
                    mMultipleStatusView.showContent();
                    FreshAddressAndStoreBean bean = (FreshAddressAndStoreBean) param;
                    if (bean != null) {
                        showAddressAndStores(bean);
                    }
                }
            }

            // The error callback that carries a code always shows the generic error page.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                showError();
            }

            // The message-only error callback shows the no-network page when the message contains
            // the network keyword, and the generic error page otherwise.
            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (message.contains("网络")) {
                    showNetworkError();
                } else {
                    showError();
                }
            }
        }, true);
    }

    private void showError() {
        mMultipleStatusView.showError();
    }

    private void showNetworkError() {
        mMultipleStatusView.showNoNetwork();
    }

    /**
     * The header is inflated and wired only on the first call. Every call then refreshes the
     * header and the store list from the given response.
     */
    private void showAddressAndStores(FreshAddressAndStoreBean addressAndStore) {
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_fresh_choose_address_top, null);
            searchLeftView = (TextView) headerView.findViewById(R.id.tv_search_left);
            searchLeftView.setOnClickListener(this);
            searchRightView = (TextView) headerView.findViewById(R.id.tv_search_right);
            searchRightView.setOnClickListener(this);
            locationText = (TextView) headerView.findViewById(R.id.tv_location);
            relocationLayout = (LinearLayout) headerView.findViewById(R.id.ll_relocation);
            receiveAddressLayout = (LinearLayout) headerView.findViewById(R.id.ll_receive_address);
            changeAddressLayout = (RelativeLayout) headerView.findViewById(R.id.rl_change_adress);
            mineAddressText = (TextView) headerView.findViewById(R.id.tv_mine_adress);
            replaceAddressText = (TextView) headerView.findViewById(R.id.tv_replace_address);
            replaceAddressText.setOnClickListener(this);
            addressConfirmIcon = (ImageView) headerView.findViewById(R.id.iv_address_confirm);
            relocateText = (TextView) headerView.findViewById(R.id.tv_relocate);
            relocateText.setOnClickListener(this);
            receiveAddressContainer = (RelativeLayout) headerView.findViewById(R.id.rl_receive_address);
            receiveAddressContainer.setOnClickListener(this);
            nameText = (TextView) headerView.findViewById(R.id.tv_name);
            phoneText = (TextView) headerView.findViewById(R.id.tv_phone);
            locateIcon = (ImageView) headerView.findViewById(R.id.iv_locate);
            nearlyStoreText = (TextView) headerView.findViewById(R.id.tv_nearly_store);
            locateIcon.setOnClickListener(this);
            // Attaching the header through the adapter makes it scroll as the first row of the
            // store list.
            storeAdapter.setHeaderView(headerView);
        }
        locationText.setText(currentAddress);
        this.addressAndStore = addressAndStore;
        // The confirm icon and the name/phone row are shown by default and hidden again when there
        // is no usable address. An address object whose address text is empty is treated the same
        // as no address. Name and phone keep their previous text when the new values are empty.
        addressConfirmIcon.setVisibility(View.VISIBLE);
        receiveAddressLayout.setVisibility(View.VISIBLE);
        if (addressAndStore != null && addressAndStore.freshUserAddressDTO != null) {
            if (!TextUtils.isEmpty(addressAndStore.freshUserAddressDTO.address)) {
                mineAddressText.setText(addressAndStore.freshUserAddressDTO.address);
            } else {
                addressConfirmIcon.setVisibility(View.GONE);
                receiveAddressLayout.setVisibility(View.GONE);
                mineAddressText.setText("目前定位暂无可用的收货地址,请先编辑或新增地址!");
            }
            if (!TextUtils.isEmpty(addressAndStore.freshUserAddressDTO.userName)) {
                nameText.setText(addressAndStore.freshUserAddressDTO.userName);
            }
            if (!TextUtils.isEmpty(addressAndStore.freshUserAddressDTO.phone)) {
                phoneText.setText(addressAndStore.freshUserAddressDTO.phone);
            }
        } else {
            //没有收货地址信息
            addressConfirmIcon.setVisibility(View.GONE);
            receiveAddressLayout.setVisibility(View.GONE);
            mineAddressText.setText("目前定位暂无可用的收货地址,请先编辑或新增地址!");
        }
        // A non-empty store list shows the "nearby" label and replaces the adapter data. Otherwise
        // setNewData(null) clears the list and the label is hidden.
        if (addressAndStore.freshStoreDistanceDTOList != null && addressAndStore.freshStoreDistanceDTOList.size() > 0) {
            nearlyStoreText.setVisibility(View.VISIBLE);
            storeAdapter.setNewData(addressAndStore.freshStoreDistanceDTOList);
        } else {
            storeAdapter.setNewData(null);
            nearlyStoreText.setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar is used as the title bar, with dark status-bar text.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();
    }

    /**
     * The toolbar is white with a black title and a back arrow that calls onBackPressed. Its menu
     * text opens the edit-address fragment inside SingleFragmentActivity, by route name.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText("选择地址");
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        mToolbarMenu.setText("新增地址");
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setTextColor(Color.parseColor("#ff6442"));
        mToolbarMenu.setOnClickListener(view -> {
            ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment").navigation();
        });
    }

    /**
     * 打开地址搜索页
     */
    private void openSearchAddress() {
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build("/fresh/FreshSearchAddressActivity").greenChannel().navigation();
    }

    /**
     * 门店条目点击: 打开门店导航页或选择门店地址
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are dispatched by child view id, and each row is expected to hold an
        // OrderStoreBean.
        switch (view.getId()) {
            case R.id.tv_enter_navigation:
                OrderStoreBean bean = (OrderStoreBean) adapter.getData().get(position);
                // The whole store bean is passed to the store address screen under the key "dto".
                ARouter.getInstance().build("/fresh/FreshShopAddressActivity").withSerializable("dto", bean).greenChannel().navigation();
                break;
            case R.id.ll_choose_address:
                OrderStoreBean storeBean = (OrderStoreBean) adapter.getData().get(position);
                // Choosing a store requires both of its coordinates; otherwise the click does
                // nothing. The store is turned into a search address and sent to HomeActivity with
                // position 2. The address field is filled only when the store has a name.
                if (null != storeBean && storeBean.latitude != null && storeBean.longitude != null) {
                    FreshSearchAddressBean searchAddressBean = new FreshSearchAddressBean();
                    searchAddressBean.latitude = storeBean.latitude;
                    searchAddressBean.longitude = storeBean.longitude;
                    searchAddressBean.storeId = storeBean.id;
                    searchAddressBean.provinceName = storeBean.provinceName;
                    searchAddressBean.cityName = storeBean.cityName;
                    searchAddressBean.areaName = storeBean.areaName;
                    if (!TextUtils.isEmpty(storeBean.name)) {
                        searchAddressBean.address = storeBean.name;
                    }
                    ARouter.getInstance().build("/core/HomeActivity").withInt("position", 2).withSerializable("freshSearchAddress", searchAddressBean).greenChannel().navigation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The spinning icon stops on every callback, whether the fix succeeded or not.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null != locateAnimation) {
            //停止定位ICON动画
            locateAnimation.cancel();
        }
        if (amapLocation != null) {
            // Error code 0 means success. The fix is then cached in Hawk, shown in the header if
            // the header exists, and copied into the coordinate fields; the data is reloaded and
            // then updates are stopped. A non-zero code is only logged, and the client is not
            // stopped here.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                locBean = new LocBean();
                locBean.longitude = amapLocation.getLongitude();
                locBean.latitude = amapLocation.getLatitude();
                locBean.city = amapLocation.getCity();
                locBean.province = amapLocation.getProvince();
                locBean.poiName = amapLocation.getPoiName();
                Hawk.contains(LocBean.class.getName());
                Hawk.put(LocBean.class.getName(), locBean);

                currentAddress = locBean.poiName;
                // 头部尚未创建时, 创建头部时会使用 currentAddress
                if (locationText != null) {
                    locationText.setText(locBean.poiName);
                }
                latitude = locBean.latitude;
                longitude = locBean.longitude;
                //根据定位地址重新拉取地址详情
                requestAddressAndStores();
                locationClient.stopLocation();
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * On destroy the location client is stopped, destroyed and dropped, and the spin animation is
     * cancelled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (null != locateAnimation)
            locateAnimation.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_replace_address:
                //换个地址
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/fresh/FreshReplaceAddressFragment").greenChannel().navigation();
                break;
            case R.id.iv_locate:
            case R.id.tv_relocate:
                // Both the locate icon and the relocate text share the same throttle timestamp.
                long currentTimeMillis = System.currentTimeMillis();
                if ((currentTimeMillis - lastLocateTime) > locateIntervalMillis) {
                    //重新定位
                    confirmComplianceAndLocate();
                    // The timestamp is recorded when the compliance prompt is requested. A
                    // cancelled prompt therefore still blocks relocation for the full interval.
                    lastLocateTime = currentTimeMillis;
                }
                break;
            case R.id.tv_search_left:
            case R.id.tv_search_right:
                //搜索地址
                openSearchAddress();
                break;
            case R.id.rl_receive_address:
                // This needs the response's address with both coordinates. Name, phone, id and the
                // isGoHome flag are copied only when the address text is non-empty, so an address
                // without text is sent as a plain location.
                if (addressAndStore != null && addressAndStore.freshUserAddressDTO != null && addressAndStore.freshUserAddressDTO.latitude != null && addressAndStore.freshUserAddressDTO.longitude != null) {
                    FreshSearchAddressBean searchAddressBean = new FreshSearchAddressBean();
                    searchAddressBean.latitude = addressAndStore.freshUserAddressDTO.latitude;
                    searchAddressBean.longitude = addressAndStore.freshUserAddressDTO.longitude;
                    searchAddressBean.provinceName = addressAndStore.freshUserAddressDTO.provinceName;
                    searchAddressBean.cityName = addressAndStore.freshUserAddressDTO.cityName;
                    searchAddressBean.areaName = addressAndStore.freshUserAddressDTO.areaName;
                    if (!TextUtils.isEmpty(addressAndStore.freshUserAddressDTO.address)) {
                        searchAddressBean.address = addressAndStore.freshUserAddressDTO.address;
                        searchAddressBean.userName = addressAndStore.freshUserAddressDTO.userName;
                        searchAddressBean.phone = addressAndStore.freshUserAddressDTO.phone;
                        searchAddressBean.freshUserAddressId = addressAndStore.freshUserAddressDTO.id;
                        searchAddressBean.isGoHome = true;
                    }
                    ARouter.getInstance().build("/core/HomeActivity").withInt("position", 2).withSerializable("freshSearchAddress", searchAddressBean).greenChannel().navigation();
                }
                break;
            // Every header view registered here has its own case, so this branch handles the
            // status view's retry click and reloads the data.
            default:
                requestAddressAndStores();
                break;
        }
    }

    /**
     * 定位合规确认, 确认后播放定位动画
     *
     */
    private void confirmComplianceAndLocate() {
        // Location starts only after the compliance check confirms. On cancel nothing happens: the
        // icon does not spin and no fix is requested.
        ComplianceHelper.getInstance().requestGaudeMapPlatform(FreshChooseAdressActivity.this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                startLocateAnimation();
                startLocation();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 开始重新定位动画
     *
     */
    private void startLocateAnimation() {
        if (null == locateAnimation) {
            // The animation makes one full turn about the icon's centre, 0 to 359 degrees over
            // 1000 ms, and restarts endlessly at constant speed until onLocationChanged or
            // onDestroy cancels it. It is built once and reused.
            locateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            locateAnimation.setDuration(1000);
            locateAnimation.setRepeatCount(Animation.INFINITE);
            locateAnimation.setRepeatMode(Animation.RESTART);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            locateAnimation.setInterpolator(linearInterpolator);
        }
        locateIcon.startAnimation(locateAnimation);
    }

    /**
     * getActivity returns this activity itself, which initData2 passes to the list's layout
     * manager.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 定位模块 启动定位获取用户当前地址并更新UI
     *
     */
    protected void startLocation() {
        // Any exception from creating or starting the client is printed and swallowed, so callers
        // get no signal that it failed.
        try {
            // A client that is already running is stopped before it is reconfigured.
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stopLocation();
            }
            if (null == locationClient) {
                // The client is built once with the application context and reused across
                // relocations.
                locationClient = new AMapLocationClient(getApplicationContext());
            }
            //设置定位参数
            if (null == locationOption) {
                // The options are built once: a single latest fix with address details, mock
                // locations allowed, cached fixes disabled, and high-accuracy mode.
                locationOption = new AMapLocationClientOption();
                locationOption.setOnceLocationLatest(true);
                locationOption.setNeedAddress(true);
                locationOption.setMockEnable(true);
                // 是否使用缓存定位，默认为true
                locationOption.setLocationCacheEnable(false);
                // 使用高精度定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }
            // 设置定位监听
            locationClient.setLocationListener(this);
            // The listener and options are applied on every call. The client is then stopped and
            // restarted, so each call asks for a fresh fix.
            locationClient.setLocationOption(locationOption);
            // 停止定位
            locationClient.stopLocation();
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
