/*
 * Drives a form for creating or editing a delivery address. The region comes from a chooser screen
 * that reports back through an EventBus event. The building or community comes from a village list
 * or a map-based community picker, returned in onActivityResult. Region codes and names,
 * coordinates and village id/name live in fields that these callbacks overwrite and saveAddress
 * reads, so the submitted values are whatever the last callback left. When neither a cached
 * location nor a picked POI exists, choosing a community first runs a device location fix behind
 * location-service, permission and compliance checks, and caches the result in Hawk. After a
 * successful save, jumpSource decides whether to open the home screen or return a result to the
 * caller.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.address.FreshSearchAddressBean;
import com.calnelia.dcw.bean.fresh.address.BindLocationBean;
import com.calnelia.dcw.bean.fresh.address.FreshAddressBean;
import com.calnelia.dcw.bean.fresh.address.FreshAdressInfoBean;
import com.calnelia.dcw.bean.fresh.address.FreshChooseVillageBean;
import com.calnelia.dcw.bean.fresh.address.FreshMainEnableAddressBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.fresh.mine.address.FreshChooseAddressFragment;
import com.calnelia.dcw.login.newlogin.PhoneNumberTextWatcher;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.LocatePermissionChecker;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through ARouter by this path; it implements the AMap listener so startLocation can
 * register the fragment itself as the callback for onLocationChanged.
 */
@Route(path = "/fresh/mine/FreshEditAddressFragment")
public class FreshAddAddressFragment extends BaseNoLazyFragment implements AMapLocationListener {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.man)
    RadioButton man;
    @BindView(R.id.women)
    RadioButton women;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.province)
    LinearLayout mllProvince;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.location)
    LinearLayout location;
    @BindView(R.id.poiName)
    TextView mPoiName;
    @BindView(R.id.tv_house_number)
    EditText mTvHouseNumber;
    @BindView(R.id.ll_choose_store)
    LinearLayout mLlChooseStore;
    /**
     * Address being edited, read from the "address" argument; null means a new address, for which
     * saveAddress sends an empty id.
     */
    private FreshAddressBean editingAddress;
    private ShopApiLoader addressRepository;
    /**
     * Region names start as empty strings, so the display concatenation and the areaName
     * comparisons in onAddress and saveAddress work before any region is chosen.
     */
    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";
    /**
     * Region codes sent to saveReceiptV2; areaCode also scopes the village query in queryVillages.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private boolean isLocating = false;
    private boolean isEditMode = false;
    private boolean isFirstShow = true;
    /**
     * Home coordinates from AMapUtils, used only to centre the village query; the coordinates that
     * get saved are latitude and longitude below.
     */
    Double homeLongitude;
    LoadingDialog2 loadingDialog;
    /**
     * Coordinates of the chosen place, set by fillForm or onActivityResult and submitted by
     * saveAddress; for a new address they stay null until a place is picked.
     */
    Double latitude;
    Double longitude;
    /**
     * Village id and name for the save request; a POI from the community picker resets both to "",
     * and a district change in onAddress sets them to null.
     */
    String villageId;
    private String villageName;
    String bindingType;
    CommonDialogFragment plotDialog;
    FreshHomeLoader villageRepository;
    private int lastIndex;
    private String lastAddress;
    FreshAdressInfoBean addressInfoBean;
    /**
     * POI returned by the community picker; while set, chooseCommunity skips locating, and
     * saveAddress checks its district name against areaName.
     */
    PoiItem poiItem;
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    Double homeLatitude;
    String homeProvinceCode;
    String homeCityCode;
    String homeAreaCode;
    /**
     * Entry point of the page: "FreshMain" and "ConfirmOrder" select their own post-save paths,
     * and any non-empty value turns on the home-region prefill in initView.
     */
    @Autowired(name = "jumpByFreshAddAddress")
    public String jumpSource = "";
    /**
     * Start time of the last location request; with the 2000 ms interval it keeps repeated taps
     * from starting overlapping requests.
     */
    private long lastLocateTime = 0;
    private long locateIntervalMillis = 2000;
    BindLocationBean.StoreListBean store;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills jumpSource from the arguments, so initView and click see the routed value instead
        // of the "" default.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // AMapUtils results are read by position: longitude at [0] and latitude at [1] here;
        // below, codes at [0]-[2] are paired with names at [3]-[5].
        homeLongitude = AMapUtils.getFreshHomeAddress()[0];
        homeLatitude = AMapUtils.getFreshHomeAddress()[1];

        homeProvinceCode = AMapUtils.getFreshHomeAddressInfo()[0];
        homeCityCode = AMapUtils.getFreshHomeAddressInfo()[1];
        homeAreaCode = AMapUtils.getFreshHomeAddressInfo()[2];
        // Prefills from the saved home region only when jumpSource is set and both province and
        // city codes exist; the district is optional, so with no area code the text shows just
        // province and city and areaName stays "".
        if (!TextUtils.isEmpty(jumpSource)) {
            if (!TextUtils.isEmpty(homeProvinceCode) && !TextUtils.isEmpty(homeCityCode)) {
                provinceCode = homeProvinceCode;
                provinceName = AMapUtils.getFreshHomeAddressInfo()[3];
                cityCode = homeCityCode;
                cityName = AMapUtils.getFreshHomeAddressInfo()[4];
                if (!TextUtils.isEmpty(homeAreaCode)) {
                    areaCode = homeAreaCode;
                    areaName = AMapUtils.getFreshHomeAddressInfo()[5];
                }
                mAddress.setText(provinceName + cityName + areaName);
            }
        }
        addressRepository = new ShopApiLoader();
        // The "address" argument switches to edit mode; it is applied after the home prefill, so
        // its region replaces the prefilled one.
        editingAddress = getArguments().getParcelable("address");
        if (editingAddress != null) {
            fillForm(editingAddress);
        }
        // Phone input is reformatted by PhoneNumberTextWatcher; saveAddress passes the text
        // through SysUtils.removeKong before checking its length.
        phone.addTextChangedListener(new PhoneNumberTextWatcher(phone) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
    }

    /**
     * Copies an existing address into the inputs and into the region, coordinate and village
     * fields; the region text is joined without spaces here, unlike onAddress, which joins with
     * spaces.
     */
    public void fillForm(FreshAddressBean editingAddress) {
        if (editingAddress == null) return;
        if (!TextUtils.isEmpty(editingAddress.userName)) {
            name.setText(editingAddress.userName);
        }
        if (!TextUtils.isEmpty(editingAddress.phone)) {
            phone.setText(editingAddress.phone);
        }
        mAddress.setText(editingAddress.provinceName + editingAddress.cityName + editingAddress.areaName);

        this.provinceName = editingAddress.provinceName;
        this.provinceCode = editingAddress.province;
        this.cityName = editingAddress.cityName;
        this.cityCode = editingAddress.city;
        this.areaName = editingAddress.areaName;
        this.areaCode = editingAddress.area;

        // Only "1" checks man; any other value, including null, checks women, and saveAddress maps
        // back to "1" or "0" the same way.
        if ("1".equals(editingAddress.sex)) {
            man.setChecked(true);
        } else {
            women.setChecked(true);
        }
        if (!TextUtils.isEmpty(editingAddress.poiName)) {
            mPoiName.setText(editingAddress.poiName);
        }
        if (!TextUtils.isEmpty(editingAddress.houseNumber)) {
            mTvHouseNumber.setText(editingAddress.houseNumber);
        }

        this.longitude = editingAddress.longitude;
        this.latitude = editingAddress.latitude;

        this.villageId = editingAddress.villageId + "";
        this.villageName = editingAddress.villageName;
        if (!TextUtils.isEmpty(editingAddress.poiName)) {
            mPoiName.setText(editingAddress.poiName);
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_add_address;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * One handler for the four bound views; onActivityResult does not handle request code 1010, so
     * the chosen region arrives through onAddress.
     */
    @OnClick({R.id.confirm, R.id.province, R.id.location, R.id.ll_choose_store})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                saveAddress();
                break;
            case R.id.location:
                // The community step is gated on the region text because the village query below
                // is scoped by areaCode.
                if (TextUtils.isEmpty(mAddress.getText().toString())) {
                    toast("请先选择所在城市!");
                    return;
                }
                queryVillages();
                break;
            case R.id.province:
                // Opens the region chooser inside SingleFragmentActivity and forwards jumpSource
                // under the same key.
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/FreshChooseAddressFragment")
                        .withString("jumpByFreshAddAddress", jumpSource)
                        .navigation(getActivity(), 1010);
                break;
        }
    }

    /**
     * Asks for page 1, up to 10 villages, in the current district near the home coordinates, then
     * branches on the district's binding type: fully or partly bound districts open the village
     * list, while unbound ones go to the community search.
     */
    private void queryVillages() {
        if (villageRepository == null) {
            villageRepository = new FreshHomeLoader();
        }

        RxHelper.toSubscribe(villageRepository.queryCommunities(areaCode, "", 1, 10, homeLongitude, homeLatitude), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                if (o != null) {
                    if (o instanceof FreshChooseVillageBean) {
                        final FreshChooseVillageBean bean = (FreshChooseVillageBean) o;
                        // An empty or unrecognised binding type falls through with no action, so
                        // the tap has no visible effect.
                        if (!TextUtils.isEmpty(bean.freshAreaBindingType)) {
                            bindingType = bean.freshAreaBindingType;
                            if (bindingType.equals("ALL_BINDING_COMMUNITY") || bindingType.equals("PART_BINDING_COMMUNITY")) {
                                openVillageChooser(bindingType, bean.freshVillageDTOList.recordList);
                            } else if (bindingType.equals("NOT_BINDING_COMMUNITY")) {
                                chooseCommunity();
                            }
                        }
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // This error message is treated as "no villages" and falls back to the community
                // search instead of showing an error.
                if (message.equals("detail is null")) {
                    chooseCommunity();
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    /**
     * Uses request code 1030, the same code as the community picker, so onActivityResult handles
     * both screens in one branch.
     */
    private void openVillageChooser(String bindingType, List<FreshChooseVillageBean.FreshVillageDTOListEntity.FreshVillageDTO> recordList) {
        String text = mAddress.getText().toString().trim();
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/renovation/FreshChooseVillageFragment")
                .withString("area", areaCode)
                .withString("areaName", areaName)
                .withString("cityName", cityName)
                .withString("address", text)
                .withString("freshAreaBindingType", bindingType)
                .withSerializable("freshVillageDTOList", (Serializable) recordList)
                .navigation(mActivity, 1030);
    }


    /**
     * Goes straight to the community picker when Hawk holds a cached location or a POI was already
     * picked; otherwise it starts a location fix, and onLocationChanged opens the picker once the
     * fix arrives.
     */
    private void chooseCommunity() {
        if ((Hawk.contains("com.calnelia.dcw.bean.share.LocBean") && Hawk.get("com.calnelia.dcw.bean.share.LocBean") != null) || poiItem != null) {
            String text = mAddress.getText().toString().trim();
            ARouter.getInstance()
                    .build("/fresh/FreshChooseCommunityFragment")
                    .withParcelable("dto", poiItem)
                    .withString("address", text)
                    .greenChannel()
                    .navigation(mActivity, 1030);
        } else {
            // Each guard stops here after showing its own prompt; after enabling location or
            // granting permission, the user must tap again.
            if (showLocationSettingsDialog()) return;
            if (!checkLocatePermission()) return;
            long now = System.currentTimeMillis();
            // lastLocateTime starts at 0, so the first tap passes; a tap 1500 ms after a started
            // request is ignored, and one 2500 ms after it starts a new request.
            if (now - lastLocateTime > locateIntervalMillis) {
                // The loading dialog is created once and reused; onLocationChanged or a compliance
                // cancel dismisses it.
                if(loadingDialog == null){
                    loadingDialog = new LoadingDialog2(mActivity, "正在定位请稍后...");
                }
                loadingDialog.show();
                checkCompliance();
                lastLocateTime = now;
            }
        }
    }

    /**
     * Builds the dialog once and then toggles it: a call while it is attached dismisses it,
     * otherwise it is shown; the bind callback only looks up the flow layout.
     */
    private void showPlotDialog() {
        if (plotDialog == null) {
            plotDialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_choose_plot)
                    .setScreenWidthAspect(mActivity, 0.915f)
                    .setScreenHeightAspect(mActivity, 0.412f)
                    .setDimAmount(0.8f)
                    .setCancelableOutside(true)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .addOnClickListener(new int[]{R.id.tv_confirm})
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder holder) {
                            TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.flowlayout);

                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .create();
        }
        if (plotDialog.isAdded()) {
            plotDialog.dismiss();
        } else {
            plotDialog.show();
        }
    }

    /**
     * Location starts only after ComplianceHelper confirms; on cancel, only the loading dialog
     * shown by chooseCommunity is hidden.
     */
    private void checkCompliance() {
        ComplianceHelper.getInstance().requestGaudeMapPlatform(getContext(), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                startLocation();
            }

            @Override
            public void onCancel() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reuses one client and one option set across calls; the client is built with the application
     * context, so it is not tied to this fragment's activity.
     */
    protected void startLocation() {
        try {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(DcjrApplication.getContext());
            }
            // 初始化定位参数
            if (locationOption == null) {
                locationOption = new AMapLocationClientOption();
                // Asks for a fresh high-accuracy fix with address fields and no cached result.
                locationOption.setOnceLocationLatest(true);
                locationOption.setNeedAddress(true);
                locationOption.setMockEnable(true);
                locationOption.setLocationCacheEnable(false);
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.stopLocation();
            // stopLocation comes first, so a request still running is restarted rather than
            // doubled; any exception is only printed.
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //定位服务是否打开
    private boolean showLocationSettingsDialog() {
        // Returns true after offering the system location settings when neither GPS nor network
        // location is on, so the caller aborts; the settings screen uses request code 0, which
        // onActivityResult does not act on.
        boolean enabled = isLocationEnabled(mActivity);
        if (!enabled) {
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
                    startActivityForResult(intent, 0);
                }
            });
            return true;
        }
        return false;
    }

    private boolean checkLocatePermission() {
        LocatePermissionChecker checker = new LocatePermissionChecker(mActivity);
        // Runtime location permission exists only from Android 6.0 (API 23); below that, the
        // permission is granted at install, so this returns true.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !checker.checkPermission(this, true, false, false)) {
            return false;
        }
        return true;
    }

    /**
     * 判断系统定位服务是否开启
     *
     * @return true 表示开启
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: with GPS off and network location on, this still returns
        // true.
        boolean isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isOpenNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isOpenGPS || isOpenNetwork;
    }


    /**
     * Validates the form, then submits it with an empty id for a new address or the edited
     * address's id; every exit closes the page except a real error or the FreshMain path.
     */
    public void saveAddress() {

        String userName = name.getText().toString().trim();
        // The length check runs on the result of SysUtils.removeKong, so an empty phone fails here
        // before the completeness check below.
        String phoneNumber = SysUtils.removeKong(phone.getText().toString().trim());
        if (phoneNumber.length() != 11) {
            toast("请输入11位手机号!");
            return;
        }
        String address = mAddress.getText().toString().trim();
        String poiName = mPoiName.getText().toString().trim();
        String houseNumber = mTvHouseNumber.getText().toString().trim();

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(address) || TextUtils.isEmpty(poiName)
                || TextUtils.isEmpty(houseNumber)) {
            toast("请将信息填写完整");
            return;
        }

        // Only a POI from the community picker is checked: its district name must equal areaName,
        // so after switching district the user must pick a place again.
        if (poiItem != null && !poiItem.getAdName().equals(areaName)) {
            toast("您选择的城市与小区/大厦所在位置不匹配，请重新选择!");
            return;
        }


        // Sex goes as "1" when man is checked and "0" otherwise; the coordinates and village
        // fields are sent as the last callback left them.
        RxHelper.toSubscribe(addressRepository.saveReceiptV2(editingAddress == null ? "" : editingAddress.id,
                userName, man.isChecked() ? "1" : "0", phoneNumber, provinceCode, provinceName, cityCode, cityName, areaCode, areaName, poiName,
                this.longitude, this.latitude, houseNumber, villageId, villageName), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // A response that is not a FreshMainEnableAddressBean still counts as saved and
                // closes the page with result 1301; the returned id and storeId matter only for
                // the FreshMain and ConfirmOrder paths.
                if (o != null && o instanceof FreshMainEnableAddressBean) {
                    FreshMainEnableAddressBean bean = (FreshMainEnableAddressBean) o;
                    String freshUserAddressId = bean.id;
                    String storeId = bean.storeId;
                    if(!TextUtils.isEmpty(jumpSource)) {
                        if (jumpSource.equals("FreshMain")) {
                            // Opens the home screen without setting a result or leaving this page.
                            openHomeWithAddress(freshUserAddressId, storeId);
                        } else if(jumpSource.equals("ConfirmOrder")) {
                            // Hands the order screen a compact address built by concatenating the
                            // region text, the place name and the house number with no separators.
                            FreshMainEnableAddressBean addressBean = new FreshMainEnableAddressBean();
                            addressBean.userName = userName;
                            addressBean.phone = phoneNumber;
                            addressBean.address = address + poiName + houseNumber;
                            addressBean.id = freshUserAddressId;
                            addressBean.storeId = storeId;
                            Intent intent = new Intent();
                            intent.putExtra("new_address_bean", addressBean);
                            getActivity().setResult(1301, intent);
                            getActivity().onBackPressed();
                        } else {
                            getActivity().setResult(1301);
                            getActivity().onBackPressed();
                        }
                    }else{
                        getActivity().setResult(1301);
                        getActivity().onBackPressed();
                    }
                } else {
                    getActivity().setResult(1301);
                    getActivity().onBackPressed();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // This error message is treated as a completed save and closes the page like a
                // success.
                if (TextUtils.equals("detail is null", message)) {
                    getActivity().setResult(1301);
                    getActivity().onBackPressed();
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    /**
     * Packages the chosen coordinates and region for HomeActivity at position 2; storeId is set
     * only when DateHelper.isNumeric2 accepts it, so a value it rejects never reaches Long.valueOf
     * and the field stays unset.
     */
    private void openHomeWithAddress(String freshUserAddressId, String storeId) {
        FreshSearchAddressBean addressBean = new FreshSearchAddressBean();
        addressBean.latitude = latitude;
        addressBean.longitude = longitude;
        addressBean.address = mPoiName.getText().toString();
        addressBean.provinceName = provinceName;
        addressBean.province = provinceCode;
        addressBean.cityName = cityName;
        addressBean.city = cityCode;
        addressBean.areaName = areaName;
        addressBean.area = areaCode;
        addressBean.freshUserAddressId = freshUserAddressId;
        if(!TextUtils.isEmpty(storeId) && DateHelper.isNumeric2(storeId)){
            addressBean.storeId = Long.valueOf(storeId);
        }
        ARouter.getInstance().build("/core/HomeActivity")
                .withInt("position", 2)
                .withSerializable("freshSearchAddress", addressBean)
                .greenChannel().navigation();
    }


    /**
     * Receives the region chooser's pick on the main thread; each level present overwrites its
     * name and code, while absent levels keep their earlier values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddress(FreshChooseAddressFragment.SelectedAddress selected) {
        StringBuilder builder = new StringBuilder();
        if (selected.regions.containsKey("province")) {
            builder.append(selected.regions.get("province").regionName);
            provinceName = selected.regions.get("province").regionName;
            provinceCode = selected.regions.get("province").regionId;
        }
        if (selected.regions.containsKey("city")) {
            // Levels are joined with single spaces, such as "province city area"; readers trim the
            // text, so a leading space left by a missing province is harmless.
            builder.append(" ").append(selected.regions.get("city").regionName);
            cityName = selected.regions.get("city").regionName;
            cityCode = selected.regions.get("city").regionId;
        }
        if (selected.regions.containsKey("area")) {
            // Switching to a different district clears the place, POI, village and house number,
            // since they belong to the old district; when areaName is still empty, nothing is
            // cleared.
            if (!TextUtils.isEmpty(areaName) && !areaName.equals(selected.regions.get("area").regionName)) {
                mPoiName.setText("");
                poiItem = null;
                villageId = null;
                villageName = null;
                mTvHouseNumber.setText("");
            }
            builder.append(" ").append(selected.regions.get("area").regionName);
            areaName = selected.regions.get("area").regionName;
            areaCode = selected.regions.get("area").regionId;
        }
        mAddress.setText(builder.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored before the request code is checked.
        if (data == null) return;
        // Applies results from the village list or community picker (request 1030, result 9999): a
        // dto PoiItem supplies coordinates and title and clears the village, while an addressInfo
        // bean supplies coordinates and village; if both come back, addressInfo wins because it is
        // applied second.
        if (requestCode == 1030 && resultCode == 9999) {
            if (data.hasExtra("dto") && data.getParcelableExtra("dto") != null && data.getParcelableExtra("dto") instanceof PoiItem) {
                poiItem = data.getParcelableExtra("dto");
                latitude = poiItem.getLatLonPoint().getLatitude();
                longitude = poiItem.getLatLonPoint().getLongitude();
                mPoiName.setText(poiItem.getTitle());
                villageId = "";
                villageName = "";
            }
            if (data.hasExtra("addressInfo") && data.getSerializableExtra("addressInfo") != null && data.getSerializableExtra("addressInfo") instanceof FreshAdressInfoBean) {
                addressInfoBean = (FreshAdressInfoBean) data.getSerializableExtra("addressInfo");
                latitude = addressInfoBean.latitude;
                longitude = addressInfoBean.longitude;
                villageId = addressInfoBean.villageId;
                villageName = addressInfoBean.villageName;
                mPoiName.setText(addressInfoBean.address);
            }
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        // The toolbar back arrow routes through onBackPressed, like the post-save exits.
        mToolbar.setNavigationOnClickListener(v -> onBackClick(v));
        mToolbarTitle.setText(R.string.fresh_add_address);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Called by the AMap client: the loading dialog is hidden on every callback, a non-zero error
     * code only shows a toast, and a null location does nothing more.
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loc != null) {
            if (loc.getErrorCode() == 0) {
                LocBean locBean = new LocBean();
                locBean.longitude = loc.getLongitude();
                locBean.latitude = loc.getLatitude();
                locBean.city = loc.getCity();
                locBean.province = loc.getProvince();
                locBean.poiName = loc.getPoiName();

                // Caches the fix under the key chooseCommunity checks, so later community taps
                // skip locating; the picker is then opened with poiItem, which may still be null.
                Hawk.put("com.calnelia.dcw.bean.share.LocBean", locBean);
                // Stopped explicitly once a fix arrives, so no further callbacks reopen the
                // picker.
                locationClient.stopLocation();

                String text = mAddress.getText().toString().trim();
                ARouter.getInstance()
                        .build("/fresh/FreshChooseCommunityFragment")
                        .withParcelable("dto", poiItem)
                        .withString("address", text)
                        .greenChannel()
                        .navigation(getActivity(), 1030);
            } else {
                toast("定位失败,请重新定位");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and destroys the client so no callback reaches a destroyed fragment.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
