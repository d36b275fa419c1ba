/*
 * Lets the user pick a delivery address from a pull-to-refresh list and returns it to the calling
 * activity. initView sets up the list and takes latitude and longitude from the cached search
 * address, or else from the cached location. initData and onRefresh then load either one store's
 * address list or the addresses near those coordinates, and show them or an empty view. Tapping an
 * enabled address sends it back with result code 1024 and closes the activity. The toolbar's add
 * button opens the address editor and passes a 1301 result from it straight through.
 */
package com.calnelia.dcw.fresh.renovation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.address.StoreLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.address.FreshSearchAddressBean;
import com.calnelia.dcw.bean.fresh.address.FreshAddressBean;
import com.calnelia.dcw.bean.fresh.goods.FreshUserAddressDTO;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/fresh/FreshReplaceAddressFragment")
public class FreshReplaceAddressFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    /**
     * Created in initView; the load callbacks call setNewData and setEmptyView on it.
     */
    FreshReplaceAdapter adapter;
    /**
     * Created by whichever load runs first and reused by later refreshes.
     */
    StoreLoader addressApi;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    FreshSearchAddressBean searchAddress;
    LocBean locBean;
    @BindView(R.id.tv_current_locaiton)
    TextView mTvCurrentLocation;
    /**
     * These are boxed, so they stay null when neither cached bean supplies coordinates;
     * loadNearbyAddresses sends them as they are.
     */
    public Double latitude, longitude;
    /**
     * When true, initView may show the current-location banner. Together with a non-empty joinId,
     * it also makes loads request the store's address list instead of nearby addresses.
     */
    @Autowired(name = "isSelectAddress")
    public boolean selectAddress = false;
    @Autowired(name = "freshJoinId")
    public String joinId = "";
    @Autowired(name = "storeId")
    public String storeId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills selectAddress, joinId and storeId from the fragment arguments; until this runs
        // they hold only their field defaults.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_replace_address;
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbarTitle.setText("选择地址");
        // In select mode the banner appears only if a search address is cached; its coordinates
        // are taken here and again below.
        if (selectAddress) {
            if (Hawk.contains("freshSearchAddressBean") && Hawk.get("freshSearchAddressBean") != null) {
                mTvCurrentLocation.setVisibility(View.VISIBLE);
                FreshSearchAddressBean searchAddressBean = (FreshSearchAddressBean) Hawk.get("freshSearchAddressBean");
                longitude = searchAddressBean.longitude;
                latitude = searchAddressBean.latitude;
                showCurrentLocation(searchAddressBean.cityName);
            } else {
                mTvCurrentLocation.setVisibility(View.GONE);
            }
        } else {
            mTvCurrentLocation.setVisibility(View.GONE);
        }

        // Only pull-to-refresh is enabled, and onRefresh repeats the initial load.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);//加载、刷新功能
        mSmartRefreshLayout.setOnRefreshListener(this);

        adapter = new FreshReplaceAdapter(mActivity);
        mRecyclerView.setLayoutManager((new LinearLayoutManager(mActivity)));
        mRecyclerView.setAdapter(this.adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        // The cached search address takes priority over the cached location. Its coordinates are
        // used only when both are non-null. The LocBean fallback is tried only when no search
        // address is cached at all, so a cached search address without coordinates leaves latitude
        // and longitude unchanged.
        if (Hawk.contains("freshSearchAddressBean") && Hawk.get("freshSearchAddressBean") != null) {
            searchAddress = (FreshSearchAddressBean) Hawk.get("freshSearchAddressBean");
            if (searchAddress != null && searchAddress.longitude != null && searchAddress.latitude != null) {
                latitude = searchAddress.latitude;
                longitude = searchAddress.longitude;
            }
        } else {
            if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean") && Hawk.get("com.calnelia.dcw.bean.share.LocBean") != null) {
                locBean = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
                if (locBean.latitude != null) {
                    latitude = locBean.latitude;
                }
                if (locBean.longitude != null) {
                    longitude = locBean.longitude;
                }
            }
        }
    }

    /**
     * Builds the banner text and colours the quoted area red. The span starts just after the first
     * 为 and ends before the first ASCII comma. For area "Hangzhou" it runs from index 7 to 17,
     * covering the name and its two quote marks. A comma inside area would end the span early, and
     * a null area is shown as "null".
     */
    private void showCurrentLocation(String area) {
        String mArea = "\"" + area + "\"";
        String des = "当前已选地址为" + mArea + ",如需调整,请前往首页更换!";
        SpannableString str = new SpannableString(des);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#E02020"));
        str.setSpan(span, des.indexOf("为") + 1, des.indexOf(","), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvCurrentLocation.setText(str);
    }

    @Override
    protected void initData() {
        super.initData();
        // Initial load: select mode with a non-empty joinId loads the store's address list,
        // otherwise addresses near latitude and longitude.
        if (selectAddress && !TextUtils.isEmpty(joinId)) {
            // The branch is chosen on joinId, but the request carries storeId.
            loadStoreAddresses(storeId);
        } else {
            loadNearbyAddresses();
        }

    }

    /**
     * Requests the address list for storeId. Each response first stops the refresh animation. A
     * null or empty list shows the no_data layout with a message asking the user to add an
     * address; otherwise the list replaces the adapter data. On error the base handling runs and
     * the refresh is stopped too, so a failed request also ends the spinner.
     */
    private void loadStoreAddresses(String storeId) {
        if (addressApi == null)
            addressApi = new StoreLoader();
        RxHelper.toSubscribe(addressApi.getStoreNearAddressList(storeId), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object userAddressDTOList) {
                // The view binding's unbind sets mSmartRefreshLayout to null, and a response may
                // arrive after that.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (userAddressDTOList != null) {
                    // The cast is unchecked, so an element of another type fails only when the
                    // adapter binds it.
                    List<FreshUserAddressDTO> list = (List<FreshUserAddressDTO>) userAddressDTOList;
                    if (list != null && list.size() > 0) {
                        showAddresses(list);
                    } else {
                        View noDataView = LayoutInflater.from(mActivity).inflate(R.layout.no_data, null);
                        TextView tvNoData = noDataView.findViewById(R.id.no_data_desc);
                        tvNoData.setText("暂无地址,请先新增地址!");
                        adapter.setEmptyView(noDataView);
                    }
                } else {
                    View noDataView = LayoutInflater.from(mActivity).inflate(R.layout.no_data, null);
                    TextView tvNoData = noDataView.findViewById(R.id.no_data_desc);
                    tvNoData.setText("暂无地址,请先新增地址!");
                    adapter.setEmptyView(noDataView);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean show) {
                super._onError(message, code, show);
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        }, false);
    }

    /**
     * Follows the same flow as loadStoreAddresses but queries by longitude, then latitude. It
     * words the empty message by mode: with selectAddress and a non-empty joinId, the message says
     * no usable address is near the store.
     */
    private void loadNearbyAddresses() {
        if (addressApi == null)
            addressApi = new StoreLoader();
        RxHelper.toSubscribe(addressApi.getAddressList(longitude, latitude), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object userAddressDTOList) {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (userAddressDTOList != null) {
                    List<FreshUserAddressDTO> list = (List<FreshUserAddressDTO>) userAddressDTOList;
                    if (list != null && list.size() > 0) {
                        showAddresses(list);
                    } else {
                        View noDataView = LayoutInflater.from(mActivity).inflate(R.layout.no_data, null);
                        TextView tvNoData = noDataView.findViewById(R.id.no_data_desc);
                        if (selectAddress && !TextUtils.isEmpty(joinId)) {
                            tvNoData.setText("该门店附近暂无可用地址,请先新增收货地址!");
                        } else {
                            tvNoData.setText("暂无可用地址,请先新增地址!");
                        }
                        adapter.setEmptyView(noDataView);
                    }
                } else {
                    View noDataView = LayoutInflater.from(mActivity).inflate(R.layout.no_data, null);
                    TextView tvNoData = noDataView.findViewById(R.id.no_data_desc);
                    if (selectAddress && !TextUtils.isEmpty(joinId)) {
                        tvNoData.setText("该门店附近暂无可用地址,请先新增收货地址!");
                    } else {
                        tvNoData.setText("暂无可用地址,请先新增地址!");
                    }
                    adapter.setEmptyView(noDataView);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean show) {
                super._onError(message, code, show);
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        }, true);
    }

    private void showAddresses(List<FreshUserAddressDTO> mAddressList) {
        // setNewData replaces the list rather than appending to it, so a refresh shows only the
        // latest response.
        adapter.setNewData(mAddressList);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons match the white toolbar background that initToolBar sets.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
        mToolbarMenu.setText("新增地址");
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setTextColor(Color.parseColor("#ff6442"));
        mToolbarMenu.setOnClickListener(view -> onAddAddressClick(view));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Opens the address editor in SingleFragmentActivity with request code 1666, the code that
     * onActivityResult checks for.
     */
    private void onAddAddressClick(View view) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment")
                .withString("jumpByFreshAddAddress", "ConfirmOrder")
                .navigation(mActivity, 1666);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        view.getId();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FreshUserAddressDTO dto = (FreshUserAddressDTO) adapter.getData().get(position);
        if (dto.addressEnable) {
            FreshAddressBean addressBean = new FreshAddressBean();
            addressBean.address = dto.address;
            addressBean.id = dto.id;
            addressBean.userName = dto.userName;
            addressBean.phone = dto.phone;
            addressBean.longitude = dto.longitude;
            addressBean.latitude = dto.latitude;
            // An empty storeId leaves addressBean.storeId unset, and a non-numeric one makes
            // Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(dto.storeId)) {
                addressBean.storeId = Integer.valueOf(dto.storeId);
            }
            Intent intent = new Intent();
            intent.putExtra("deliveryAddress", addressBean);
            getActivity().setResult(1024, intent);
            getActivity().finish();
        } else {
            toast("该地址不可用,请选择可用地址");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (selectAddress && !TextUtils.isEmpty(joinId)) {
            loadStoreAddresses(storeId);
        } else {
            loadNearbyAddresses();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            //新增地址回调
            if (requestCode == 1666 && resultCode == 1301) {
                // A new address from the editor is passed on unchanged with result 1301 and this
                // screen closes, so the caller gets it without a pick from the list. Null data or
                // any other pair of codes is ignored.
                mActivity.setResult(1301, data);
                mActivity.finish();
            }
        }
    }
}
