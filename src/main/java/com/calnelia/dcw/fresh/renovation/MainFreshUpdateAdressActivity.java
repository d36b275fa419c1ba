/*
 * Lets the user pick a location, either the current position or one of their saved addresses. On
 * start it restores the last fix cached in Hawk, asks StoreLoader whether those coordinates are
 * inside the service area, and lists saved addresses when a user-info entry exists or once a login
 * event arrives. Relocating runs a permission request, then a ComplianceHelper confirmation, then
 * a one-shot AMap fix that refreshes latitude, longitude and currentAddress, rewrites the cache
 * and repeats the coverage check. Choosing the current position (only when covered) or a saved
 * address routes to HomeActivity with a FreshSearchAddressBean.
 */
package com.calnelia.dcw.fresh.renovation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.calnelia.dcw.bean.fresh.address.FreshLocationIsServiceBean;
import com.calnelia.dcw.bean.fresh.address.FreshMainEnableAddressBean;
import com.calnelia.dcw.bean.fresh.goods.FreshAddressAndStoreBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.LocatePermissionChecker;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.widget.MultipleStatusView;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 主菜单模块选择地点的页面 Main
 */
@Route(path = "/fresh/MainFreshUpdateAdressActivity")
public class MainFreshUpdateAdressActivity extends BaseActivity implements AMapLocationListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_relocation)
    TextView mTvRelocation;
    @BindView(R.id.tv_current_location)
    TextView mTvCurrentLocation;
    @BindView(R.id.tv_isopen_service)
    TextView mTvIsopenService;
    @BindView(R.id.rl_current_location)
    RelativeLayout mRlCurrentLocation;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;
    @BindView(R.id.tv_mine_address)
    TextView mTvMineAddress;
    @BindView(R.id.iv_fresh_relocation)
    ImageView mIvFreshRelocation;
    @BindView(R.id.ll_relocation)
    LinearLayout mLlRelocation;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultiplestatusview;
    @BindView(R.id.ll_mine_address)
    LinearLayout mLlMineAddress;

    /**
     * Filled with saved addresses by loadMineAddresses; onItemClick reads its rows back as
     * FreshMainEnableAddressBean.
     */
    FreshMainChooseAddressAdapter chooseAddressAdapter;
    /**
     * Created lazily by whichever of checkLocationService and loadMineAddresses runs first, then
     * shared by both.
     */
    StoreLoader addressRepository;
    //定位
    LocBean locBean;
    /**
     * Created on the first startLocation and torn down in onDestroy; locationOption is likewise
     * built once and reused for every relocation.
     */
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    FreshAddressAndStoreBean addressAndStore;
    FreshSearchAddressBean searchAddress;

    /**
     * POI name from the cached LocBean or the latest fix; it becomes the address when the current
     * position is chosen.
     */
    String currentAddress="";
    RotateAnimation relocateAnimation;
    /**
     * Latest coverage answer; it stays null until a check succeeds with a result, and while it is
     * null the current-position row only shows a toast.
     */
    FreshLocationIsServiceBean locationServiceBean;
    /**
     * Boxed so they can stay null when nothing is cached and no fix has arrived yet; in that case
     * checkLocationService receives nulls.
     */
    public Double latitude;
    public Double longitude;
    /**
     * Guards the login-event reload. initData sets it before its request returns, so the event
     * never starts a second load once a user entry was present at start.
     */
    boolean mineAddressLoaded = false;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_main_fresh_update_adress;
    }

    @Override
    protected void initView() {
        super.initView();
        setupRecycler();
    }

    private void setupRecycler() {
        // Must run before checkLocationService at the end of this method, which sends whatever
        // latitude and longitude the cache supplied.
        loadCachedLocation();
        if (chooseAddressAdapter == null) {
            chooseAddressAdapter = new FreshMainChooseAddressAdapter(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(chooseAddressAdapter);
        chooseAddressAdapter.setOnItemClickListener(this);
        // Runs on every open, so the not-serviced notice reflects the cached position before any
        // relocation.
        checkLocationService();
    }

    @Override
    protected void initData() {
        super.initData();
        // Saved addresses need a stored user entry; without one the section stays as laid out
        // until updateLocationData sees a login.
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            mineAddressLoaded = true;
            loadMineAddresses();
        } else {
            mineAddressLoaded = false;
        }
    }

    private void loadCachedLocation() {
        // Reads the entry onLocationChanged writes under the same key. Missing coordinates inside
        // it leave latitude and longitude as they were, which is null on a first visit.
        if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean")
                && Hawk.get("com.calnelia.dcw.bean.share.LocBean") != null) {
            locBean = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
            if (locBean != null) {
                currentAddress=locBean.poiName;
                mTvCurrentLocation.setText(locBean.poiName);
                if (locBean.latitude != null) {
                    latitude = locBean.latitude;
                }
                if (locBean.longitude != null) {
                    longitude = locBean.longitude;
                }
            }
        }
    }

    private void checkLocationService() {
        if (addressRepository == null) {
            addressRepository = new StoreLoader();
        }
        // Every outcome, success or either error overload, re-enables the relocate controls, which
        // startLocation disables while a fix is pending.
        RxHelper.toSubscribe(addressRepository.checkLocationService(longitude, latitude),
                new LoadingSubscriber(MainFreshUpdateAdressActivity.this) {
                    @Override
                    protected void _onNext(Object t) {
                        setRelocationEnable(true);
                        // A null result leaves locationServiceBean and the notice unchanged.
                        if (t != null) {
                            locationServiceBean = (FreshLocationIsServiceBean) t;
                            // Inside the area hides the not-serviced notice; outside shows it, and
                            // rl_current_location then refuses the jump because isInside is false.
                            if (locationServiceBean.isInside) {
                                mTvIsopenService.setVisibility(View.GONE);

                            } else {
                                mTvIsopenService.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        setRelocationEnable(true);
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        super._onError(message, code);
                        setRelocationEnable(true);
                    }
                },true);
    }

    private void loadMineAddresses() {
        if (addressRepository == null) {
            addressRepository = new StoreLoader();
        }
        // Any successful response marks the list loaded. A non-empty list shows the section and
        // fills the adapter; an empty or null list hides the section.
        RxHelper.toSubscribe(addressRepository.getEnableAddressList(), new LoadingSubscriber(MainFreshUpdateAdressActivity.this) {
            @Override
            protected void _onNext(Object t) {
                mineAddressLoaded = true;
                if (t != null) {
                    // Unchecked cast: the response is taken to be a list of
                    // FreshMainEnableAddressBean, and onItemClick casts each row the same way.
                    List<FreshMainEnableAddressBean> list = (List) t;
                    if (list != null && list.size() > 0) {
                        showMineAddress();
                        // setNewData replaces any rows already shown rather than appending.
                        chooseAddressAdapter.setNewData(list);
                    } else {
                        hideMineAddress();
                    }

                } else {
                    hideMineAddress();
                }
            }
        }, true);
    }

    private void showMineAddress() {
        mLlMineAddress.setVisibility(View.VISIBLE);
    }

    private void hideMineAddress() {
        mLlMineAddress.setVisibility(View.GONE);
    }

    private long lastClickTime = 0;
    private long clickIntervalMs = 2000;

    @OnClick({R.id.tv_add_address, R.id.rl_current_location, R.id.iv_fresh_relocation, R.id.ll_relocation, R.id.tv_relocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                 // Opens the address editor fragment inside SingleFragmentActivity, passing
                 // FreshMain under jumpByFreshAddAddress.
                 ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME","/fresh/mine/FreshEditAddressFragment")
                        .withString("jumpByFreshAddAddress","FreshMain").navigation();
                break;
            case R.id.rl_current_location:
                // Allowed only after a coverage check said the position is inside; before any
                // answer arrives locationServiceBean is null and the toast shows.
                if (locationServiceBean != null && locationServiceBean.isInside) {
                    jumpToCurrentLocation();
                } else {
                    toast("当前位置未开通服务,请更换地址");
                }
                break;
            case R.id.ll_relocation:
            case R.id.tv_relocation:
            case R.id.iv_fresh_relocation:
                // A denied permission ends here silently, since onError is empty.
                PermissionHelper.requesPermission(this, getSupportFragmentManager(), "permission_type_location", new CallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        requestLocation();
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION});

                break;
        }
    }
    /**
     * 定位权限相关
     */
    public Boolean isOpenLocationPermision() {
        boolean isEnbleLocation = promptEnableLocation();
        boolean res = false;
        if (!isEnbleLocation && hasLocatePermission()) {
            res = true;
        }
        return res;
    }

    /**
     * Returns true when providers are off and the settings dialog was shown, false when location
     * is already on; the result reports the prompt, not the state.
     */
    private boolean promptEnableLocation() {
        //GPS服务是否启用
        boolean isEnabled = isOPen(this);
        if (!isEnabled) {
            final ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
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
                    // Opens the system location settings with request code 0.
                    startActivityForResult(intent, 0);
                }
            });
            return true;
        }
        return false;
    }
    private boolean hasLocatePermission(){
        LocatePermissionChecker checker = new LocatePermissionChecker(this);
        // Below API 23 runtime permissions do not exist, so the permission counts as held; from 23
        // on the checker decides.
        if(Build.VERSION.SDK_INT <23 || checker.checkLocatePermission(this)){
            return true;
        }else{
            return false;
        }
    }

    public static final boolean isOPen(final Context context) {
        // Location counts as on if either the GPS or the network provider is enabled, so
        // network-only positioning passes.
        LocationManager locationManager
                = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            return true;
        }
        return false;
    }
    /**
     * Does nothing until a coverage answer exists. Region codes and names are copied only when
     * that answer carries provinceCityAreaDTO; otherwise they stay unset.
     */
    private void jumpToCurrentLocation() {
        if (locationServiceBean != null) {
            FreshSearchAddressBean locationAddres = new FreshSearchAddressBean();
            locationAddres.latitude = latitude;
            locationAddres.longitude = longitude;
            locationAddres.address = currentAddress;
            locationAddres.isCurrentLocationClick = true;
            if (locationServiceBean.provinceCityAreaDTO != null) {
                FreshLocationIsServiceBean.ProvinceCityAreaDTOEntity provinceCityAreaDTO = locationServiceBean.provinceCityAreaDTO;
                locationAddres.provinceName=provinceCityAreaDTO.provinceName;
                locationAddres.province=provinceCityAreaDTO.province;
                locationAddres.cityName=provinceCityAreaDTO.cityName;
                locationAddres.city=provinceCityAreaDTO.city;
                locationAddres.areaName=provinceCityAreaDTO.areaName;
                locationAddres.area=provinceCityAreaDTO.area;
                locationAddres.freshUserAddressId = null;//定位没有id
            }
            // Same route and extras as onItemClick. greenChannel makes ARouter skip its
            // interceptors for this navigation.
            ARouter.getInstance().build("/core/HomeActivity")
                    .withInt("position", 2)
                    .withSerializable("freshSearchAddress", locationAddres)
                    .greenChannel()
                    .navigation();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and uses dark status-bar text to suit the white
        // toolbar set in initToolbar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText("选择地址");

        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
    }


    private void onBackClick(View v) {
        this.finish();
    }

    private void startRelocateAnimation() {
        // Built once and reused. Rotating 0 to 359 degrees about the icon centre in one second,
        // restarting forever with a linear interpolator, gives a steady spin that only cancel()
        // stops.
        if (relocateAnimation == null) {
            relocateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            relocateAnimation.setDuration(1000);//设置动画持续时间
            relocateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
            relocateAnimation.setRepeatMode(Animation.RESTART);
            LinearInterpolator lir = new LinearInterpolator();
            relocateAnimation.setInterpolator(lir);
        }
        mIvFreshRelocation.startAnimation(relocateAnimation);
    }

    /**
     * All three relocate views toggle together because each one triggers the same relocation;
     * while disabled they ignore clicks, so a fix in progress is not restarted.
     */
    public void setRelocationEnable(Boolean enable) {
        mLlRelocation.setEnabled(enable);
        mTvRelocation.setEnabled(enable);
        mIvFreshRelocation.setEnabled(enable);
    }
    private void requestLocation() {
        // startLocation runs only after the compliance confirmation; cancelling leaves the screen
        // as it was.
        ComplianceHelper.getInstance().requestGaudeMapPlatform(this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                startLocation();
            }
            @Override
            public void onCancel() {
            }
        });
    }
    /**
     * 开始定位。
     */
    protected void startLocation() {
        // The controls are re-enabled from checkLocationService's callbacks after a successful
        // fix, or from onLocationChanged when the fix fails.
        setRelocationEnable(false);
        startRelocateAnimation();
        try {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(getApplicationContext());
            }

            if (locationOption == null) {
                // 初始化定位参数
                locationOption = new AMapLocationClientOption();

                // Asks for a single fix instead of continuous updates.
                locationOption.setOnceLocationLatest(true);
                // Address data is needed for getPoiName, getCity and getProvince in
                // onLocationChanged.
                locationOption.setNeedAddress(true);
                locationOption.setMockEnable(true);
                // With caching off the client reports a fresh fix rather than a stored one.
                locationOption.setLocationCacheEnable(false);
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }

            // Listener and option are set on every call, so a reused client still reports to this
            // activity with the current option.
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);
            // Stopping first makes a repeated call restart the request rather than run it
            // alongside the previous one.
            locationClient.stopLocation();
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it shows the POI name, caches it as a LocBean for loadCachedLocation on the next
     * visit, stops updates and rechecks coverage with the new coordinates. On failure it toasts,
     * logs and re-enables the relocate controls. The spinner is cancelled either way.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (relocateAnimation != null) {
            relocateAnimation.cancel();
        }
        if (aMapLocation != null) {
            // Error code 0 is the AMap success value; any other code comes with errorInfo.
            if (aMapLocation.getErrorCode() == 0) {
                toast("获取定位成功");
                String poingName = aMapLocation.getPoiName();
                mTvCurrentLocation.setText(poingName);
                currentAddress=poingName;
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                locBean=new LocBean();
                locBean.longitude=longitude;
                locBean.latitude=latitude;
                locBean.city=aMapLocation.getCity();
                locBean.province=aMapLocation.getProvince();
                locBean.poiName=poingName;
                // Same key loadCachedLocation reads, so the next visit starts from this fix.
                Hawk.put("com.calnelia.dcw.bean.share.LocBean",locBean);
                // One fix is enough; updates stop before the coverage recheck.
                locationClient.stopLocation();
                checkLocationService();
            } else {
                toast(aMapLocation.getErrorInfo());
                setRelocationEnable(true);
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        } else {
            // A null result re-enables the controls like a failure, but shows no message.
            setRelocationEnable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (locationClient != null) {
            // The client is stopped while it is still started, then destroyed and dropped.
            if (locationClient.isStarted()) {
                locationClient.stopLocation();
            }
            locationClient.onDestroy();
            locationClient = null;
        }
        // Stops the spinner in case the screen closes while a fix is pending.
        if (relocateAnimation != null) {
            relocateAnimation.cancel();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Bounds and null check: size >= position + 1 means position < size, so with three rows
        // position 2 passes and 3 is ignored.
        if (adapter.getData() != null && adapter.getData().size() > 0
                && adapter.getData().size() >= (position +1)&&adapter.getData().get(position)!=null) {
            FreshMainEnableAddressBean  addressBean= (FreshMainEnableAddressBean)adapter.getData().get(position);
        FreshSearchAddressBean  locationAddres=new FreshSearchAddressBean();
            locationAddres.latitude = addressBean.latitude;
            locationAddres.longitude = addressBean.longitude;
            locationAddres.provinceName=addressBean.provinceName;
            locationAddres.province=addressBean.province;
            locationAddres.cityName=addressBean.cityName;
            locationAddres.city=addressBean.city;
            locationAddres.areaName=addressBean.areaName;
            locationAddres.area=addressBean.area;
            // Saved addresses carry their id, unlike jumpToCurrentLocation, which leaves it null.
            locationAddres.freshUserAddressId = addressBean.id;
        locationAddres.address = addressBean.address;//需要用这个做详细地址
        // storeId arrives as text; an empty value leaves storeId unset, and a non-numeric one
        // makes Long.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(addressBean.storeId)) {
                locationAddres.storeId = Long.valueOf(addressBean.storeId);
            }
            // Same destination as the current-position jump, carrying this address instead.
            ARouter.getInstance().build("/core/HomeActivity")
                    .withInt("position", 2)
                    .withSerializable("freshSearchAddress",locationAddres)
                    .greenChannel()
                    .navigation();
        }
    }
    /**
     * Delivered on the main thread. Loads saved addresses after a login only when none were loaded
     * yet and the user entry is now stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocationData(EventMessages.LoginSuccessEvent loginSuccessEvent) {
        if (!mineAddressLoaded
                && Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            loadMineAddresses();
        }
    }

    /**
     * Returns the activity itself, used as context for the layout manager and the settings dialog.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
