/*
 * Lets the user pick a residential community and returns the choice to the host activity under
 * result code RESULT_SELECTED. Routed arguments fill the area, city, address and binding-type
 * fields in onCreate, and initView shows any preloaded list passed in the arguments. A search
 * resets paging to page 1, and loadVillages fetches pages of communities near the stored home
 * position; scrolling to the list end asks for the next page. The location button goes straight to
 * a community picker when a position is cached in Hawk, or else runs a throttled, compliance-gated
 * single location fix that caches the position and then opens that picker.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.address.FreshAdressInfoBean;
import com.calnelia.dcw.bean.fresh.address.FreshChooseVillageBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * Serves as the list adapter's load-more and item-click listener and as the location client's
 * listener, so all those callbacks arrive in this fragment's methods.
 */
@Route(path = "/fresh/renovation/FreshChooseVillageFragment")
public class FreshChooseVillageFragment extends BaseNoLazyFragment implements AMapLocationListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.ll_current_city)
    LinearLayout mLlCurrentCity;
    @BindView(R.id.tv_current_city)
    TextView mTvCurrentCity;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.rl_handle_location)
    RelativeLayout mRlHandleLocation;
    @BindView(R.id.view_split)
    View mViewSplit;
    /**
     * Search text sent with every page request; it stays null until the first search, so load-more
     * requests made before any search send null.
     */
    String keyword;
    @Autowired(name = "area")
    String areaCode;
    @Autowired(name = "areaName")
    String areaName;
    @Autowired(name = "cityName")
    String cityName;
    @Autowired(name = "address")
    String address;
    @Autowired(name = "freshAreaBindingType")
    String bindingType;
    VillageChooseAdapter villageAdapter;
    /**
     * Preloaded rows read from the "freshVillageDTOList" argument; stays null when that argument
     * is missing or null.
     */
    List<FreshChooseVillageBean.FreshVillageDTOListEntity.FreshVillageDTO> villageList;
    /**
     * Home position filled in initView from AMapUtils.getFreshHomeAddress, index 0 as longitude
     * and index 1 as latitude, and sent with each page query.
     */
    Double homeLongitude;
    Double homeLatitude;
    /**
     * One-based page index: a search resets it to 1 and each load-more request increments it
     * before loading; pageSize is also the threshold used to detect the last page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    FreshHomeLoader villageRepository;
    /**
     * Result code both expected back from the community picker and set on the host activity when
     * this screen returns a choice.
     */
    public final static int RESULT_SELECTED = 9999;
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    private double savedLatitude, savedLongitude;
    PoiItem selectedPoi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Autowired fields from the fragment arguments; initView and loadVillages read
        // them, so this has to happen before they run.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        homeLongitude = AMapUtils.getFreshHomeAddress()[0];
        homeLatitude = AMapUtils.getFreshHomeAddress()[1];
        // Only the two known binding types change the layout: ALL_BINDING_COMMUNITY hides the
        // location row and its separator, PART_BINDING_COMMUNITY shows them, and an empty or other
        // value keeps the layout's own visibility.
        if (!TextUtils.isEmpty(bindingType)) {
            if (bindingType.equals("ALL_BINDING_COMMUNITY")) {
                mRlHandleLocation.setVisibility(View.GONE);
                mViewSplit.setVisibility(View.GONE);
            } else if (bindingType.equals("PART_BINDING_COMMUNITY")) {
                mRlHandleLocation.setVisibility(View.VISIBLE);
                mViewSplit.setVisibility(View.VISIBLE);
            }
        }
        mTvCurrentCity.setText(cityName + areaName);
        // The preloaded list is taken only when the key is present with a non-null value; the cast
        // to the row type is unchecked.
        if (getArguments() != null && getArguments().containsKey("freshVillageDTOList")) {
            if (getArguments().get("freshVillageDTOList") != null) {
                villageList = (List<FreshChooseVillageBean.FreshVillageDTOListEntity.FreshVillageDTO>) getArguments().get("freshVillageDTOList");
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        villageAdapter = new VillageChooseAdapter();
        mRecyclerView.setAdapter(villageAdapter);
        // Registering the load-more listener makes reaching the list end call onLoadMoreRequested,
        // which advances pageNum and calls loadVillages.
        villageAdapter.setOnLoadMoreListener(this, mRecyclerView);
        villageAdapter.setOnItemClickListener(this);
        // With no preloaded list this passes null, which BaseQuickAdapter turns into an empty
        // list.
        villageAdapter.setNewData(villageList);
    }

    /**
     * Requests one page for the current area code, keyword and home position; the result replaces
     * the list on page 1 and is appended on later pages.
     */
    private void loadVillages() {
        if (villageRepository == null) {
            villageRepository = new FreshHomeLoader();
        }
        // The final flag passed to RxHelper.toSubscribe is true only for the first page.
        RxHelper.toSubscribe(
                villageRepository.queryCommunities(areaCode, keyword, pageNum,
                        pageSize, this.homeLongitude, this.homeLatitude),
                new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object data) {
                        // Load-more state is reset before the result is examined, so a null or
                        // unexpected result still leaves the list ready for another load-more
                        // request.
                        villageAdapter.loadMoreComplete();
                        if (data != null && data instanceof FreshChooseVillageBean) {
                            FreshChooseVillageBean villageBean = (FreshChooseVillageBean) data;
                            // On page 1 an empty record list is ignored, so a search that finds
                            // nothing leaves the list as the search click cleared it.
                            if (pageNum == 1) {
                                if (villageBean.freshVillageDTOList != null && villageBean.freshVillageDTOList.recordList != null && villageBean.freshVillageDTOList.recordList.size() > 0) {
                                    villageAdapter.setNewData(villageBean.freshVillageDTOList.recordList);
                                }
                            } else {
                                if (villageBean.freshVillageDTOList != null && villageBean.freshVillageDTOList.recordList != null && villageBean.freshVillageDTOList.recordList.size() > 0)
                                    villageAdapter.addData(villageBean.freshVillageDTOList.recordList);
                            }
                            // A short page marks the end: with pageSize 10, a page of 7 records,
                            // or of 0, calls loadMoreEnd so no further page is requested, while a
                            // page of exactly 10 keeps load-more open; a missing record list ends
                            // nothing.
                            if (villageBean.freshVillageDTOList != null && villageBean.freshVillageDTOList.recordList != null && villageBean.freshVillageDTOList.recordList.size() < pageSize) {
                                villageAdapter.loadMoreEnd();
                            }
                        }
                    }
                },
                pageNum == 1);
    }

    /**
     * Both clickable views reach this method through the view binding's debounced listeners.
     */
    @OnClick({R.id.tv_search, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // A new search starts from page 1 with an emptied list and hides the current-city
                // row, so the results take the place of the area header.
                pageNum = 1;
                if (villageAdapter != null) {
                    villageAdapter.setNewData(null);
                }
                mLlCurrentCity.setVisibility(View.GONE);
                keyword = mEdtSearch.getText().toString();
                loadVillages();
                break;
            case R.id.tv_location:
                locate();
                break;
        }
    }

    /**
     * A position cached in Hawk skips locating entirely; otherwise location service, permission
     * and a 2000 ms throttle are checked before the loading dialog and compliance prompt appear.
     */
    private void locate() {
        if (Hawk.contains(LocBean.class.getName()) && Hawk.get(LocBean.class.getName()) != null) {
            // Request code 1040 ties the picker's answer to the case handled in onActivityResult.
            ARouter.getInstance().build("/fresh/FreshChooseCommunityFragment")
                    .withString("address", address)
                    .greenChannel()
                    .navigation(getActivity(), 1040);
        } else {
            // ensureLocationEnabled returns true when it had to show the service dialog, so true
            // means stop here.
            if (ensureLocationEnabled()) {
                return;
            }
            // A false permission result ends the attempt before the loading dialog is shown.
            if (!AMapUtils.isPermissionOK(mActivity, this)) {
                return;
            }
            long nowEpoch = System.currentTimeMillis();
            // With lastLocateTime starting at 0 the first tap always passes; taps at 10000 and
            // 11500 ms are 1500 ms apart, so the second is ignored, while one at 12500 ms passes.
            // Only attempts that pass update lastLocateTime.
            if (nowEpoch - lastLocateTime > locateIntervalMs) {
                // The dialog is created once and reused; onLocationChanged, the compliance cancel
                // and a failed start each dismiss it.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(mActivity, "正在定位请稍后...");
                }
                loadingDialog.show();
                requestLocationPermission();
                lastLocateTime = nowEpoch;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored whatever the codes, so a picker that returns no data leaves
        // this screen open.
        if (data != null) {
            switch (requestCode) {
                case 1040:
                    // Only a PoiItem under "dto" with RESULT_SELECTED is accepted; it is passed on
                    // under the same key and code and the host activity finishes.
                    if (resultCode == RESULT_SELECTED) {
                        if (data.hasExtra("dto") && data.getParcelableExtra("dto") != null) {
                            if (data.getParcelableExtra("dto") instanceof PoiItem) {
                                selectedPoi = data.getParcelableExtra("dto");
                                Intent intent = new Intent();
                                intent.putExtra("dto", selectedPoi);
                                mActivity.setResult(RESULT_SELECTED, intent);
                                mActivity.finish();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns true, after calling AMapUtils.isOpenServiceDialog, when AMapUtils.isOPen reports
     * false for the activity; callers treat true as a reason to abort.
     */
    private boolean ensureLocationEnabled() {
        if (!AMapUtils.isOPen(mActivity)) {
            AMapUtils.isOpenServiceDialog(mActivity);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read through an unchecked cast to the village row type; a null row at the
        // position is skipped.
        if (adapter.getData() != null && ((BaseQuickAdapter<FreshChooseVillageBean.FreshVillageDTOListEntity.FreshVillageDTO, BaseViewHolder>) adapter).getData().get(position) != null) {
            FreshChooseVillageBean.FreshVillageDTOListEntity.FreshVillageDTO dto = ((BaseQuickAdapter<FreshChooseVillageBean.FreshVillageDTOListEntity.FreshVillageDTO, BaseViewHolder>) adapter).getData().get(position);
            // A list choice returns a FreshAdressInfoBean under "addressInfo", while the picker
            // path returns a PoiItem under "dto", so the receiver of RESULT_SELECTED must handle
            // both extras.
            FreshAdressInfoBean addressInfo = new FreshAdressInfoBean();
            addressInfo.longitude = dto.longitude;
            addressInfo.latitude = dto.latitude;
            addressInfo.villageName = dto.villageName;
            addressInfo.villageId = dto.id;
            addressInfo.address = dto.address;
            Intent intent = new Intent();
            intent.putExtra("addressInfo", addressInfo);
            mActivity.setResult(RESULT_SELECTED, intent);
            mActivity.finish();
        }
    }

    @Override
    protected void initToolBar() {
        // The back arrow calls onBackPressed through onBackClicked.
        super.initToolBar();
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationIcon(R.drawable.ic_back_white);
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationOnClickListener(v -> onBackClicked(v));
        ((TextView) getView(R.id.toolbar_title)).setText("选择小区");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text matches the white toolbar background set in initToolBar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_choose_village;
    }

    @Override
    public void onLoadMoreRequested() {
        // Each request moves to the next page before loading; after page 1 this loads page 2 and
        // appends its rows.
        pageNum++;
        loadVillages();
    }

    LoadingDialog2 loadingDialog;
    private long lastLocateTime = 0L;
    /**
     * Minimum gap in milliseconds between two location attempts that locate accepts.
     */
    private long locateIntervalMs = 2000L;

    private void requestLocationPermission() {
        // Location starts only after the compliance confirmation. A cancel dismisses the loading
        // dialog.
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

    protected void startLocation() {
        try {
            // The client uses the application context and, like the option object, is built once
            // and reused for later taps until onDestroy releases it.
            if (locationClient == null) {
                //声明AMapLocationClient类对象
                locationClient = new AMapLocationClient(DcjrApplication.getContext());
            }
            if (locationOption == null) {
                //声明AMapLocationClientOption对象
                locationOption = new AMapLocationClientOption();
                //获取一次定位结果
                locationOption.setOnceLocationLatest(true);
                //设置是否返回地址信息（默认返回地址信息）
                locationOption.setNeedAddress(true);
                //模拟位置
                locationOption.setMockEnable(true);
                //关闭缓存机制
                locationOption.setLocationCacheEnable(false);
                //设置定位模式为高精度模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            // Stopping first ends any request still running from an earlier tap before the new one
            // starts with the listener and options just set.
            locationClient.stopLocation();
            //启动定位
            locationClient.startLocation();
        } catch (Exception ex) {
            // Any exception from the location SDK is printed and swallowed, and the loading
            // dialog is dismissed.
            ex.printStackTrace();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The dialog is dismissed on every callback, including failures and a null location.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (aMapLocation != null) {
            // Error code 0 means a usable fix; any other code only shows a toast, so the user can
            // tap again once the throttle allows.
            if (aMapLocation.getErrorCode() == 0) {
                LocBean locBean = new LocBean();
                locBean.longitude = aMapLocation.getLongitude();
                locBean.latitude = aMapLocation.getLatitude();
                locBean.city = aMapLocation.getCity();
                locBean.province = aMapLocation.getProvince();
                locBean.poiName = aMapLocation.getPoiName();
                //缓存信息
                Hawk.put(LocBean.class.getName(), locBean);
                // Caching under LocBean's class name, the same key locate checks, sends later taps
                // straight to the picker; the client is stopped because only this one fix is
                // needed.
                locationClient.stopLocation();
                ARouter.getInstance().build("/fresh/FreshChooseCommunityFragment")
                        .withString("address", address)
                        .greenChannel()
                        .navigation(getActivity(), 1040);
            } else {
                toast("定位失败,请重新定位");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is stopped and released whether or not it is running.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            // Clearing the reference lets a later startLocation build a new client.
            locationClient = null;
        }
    }
}
