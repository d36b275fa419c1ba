/*
 * Shows the user's receipt addresses in a list and lets them add, edit, delete, set as default or
 * pick one. initView reads the arguments and wires the adapter's action callbacks. initData then
 * calls loadAddresses, which fetches either a claim-specific list or a general search and passes
 * it to the adapter and the Loading view. Add and edit open CompileAddressFragment with request
 * code 1010, and onActivityResult then reloads or closes depending on hasJumpType. When the parent
 * is ManageReceiptAddressFragment, a tapped address is returned to the calling activity as a
 * result and the activity finishes.
 */
package com.calnelia.dcw.view.me.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.address.Address;
import com.calnelia.dcw.view.me.information.ManageReceiptAddressFragment;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserAddressDto;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Collections;
import java.util.List;

//编辑地址
@Route(path = "/me/information/EditAddressFragment")

public class EditAddressFragment extends BaseNoLazyFragment {
    /**
     * Argument key; a non-empty string under it sets hasJumpType, which makes an edit result close
     * the screen instead of reloading.
     */
    public static String JUMP_TYPE_KEY = "jumpType_key";
    /**
     *  地址类型
     */
    public static String ADDRESS_TYPE_KEY = "addressType";
    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.add_address)
    LinearLayout mAddAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_view)
    Loading mLoadingView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private EditAddressAdapter adapter;
    private AccountLoader addressApi;
    /**
     * Holds the list from the claim load path only; the general search path passes its list
     * straight to the adapter.
     */
    private List<Address> addresses;
    private String projectId;
    /**
     * Taken from the isClaim argument. It switches the screen to the claim flow: business-specific
     * loading, an editable adapter, a reload after a default change, and result code 22 when an
     * address is picked.
     */
    private boolean isClaim = false;
    private String addressType;
    private UserBean user;
    /**
     * Passed to searchAddress. It stays empty unless the parent is a ManageReceiptAddressFragment
     * with isGifts set, and once it holds the gifts value it is never reset.
     */
    private String addressSource = "";
    /**
     * 是否带有跳转类型参数
     */
    private boolean hasJumpType ;


    @Override
    protected void initView() {
        super.initView();
        isClaim = getArguments().getBoolean("isClaim",false);
        projectId = getArguments().getString("projectId");
        // True only when the key is present and holds a non-empty string.
        hasJumpType = getArguments() != null && getArguments().containsKey(JUMP_TYPE_KEY)
                && !StringUtils.isEmpty(getArguments().getString(JUMP_TYPE_KEY));

        if (getArguments() != null && getArguments().containsKey(ADDRESS_TYPE_KEY)) {
            addressType = getArguments().getString(ADDRESS_TYPE_KEY);
        }
        // onRefresh reloads with false, as the first load does; onLoadSuccess hides the loading
        // view and shows the list.
        mLoadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                loadAddresses(false);
            }

            @Override
            public void onLoadSuccess() {
                mLoadingView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

            }
        });
        // The loading state stays until loadAddresses reports success, no data or failure.
        mLoadingView.showLoading();
        adapter = new EditAddressAdapter(getActivity(), R.layout.item_edit_address);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(mRecyclerView);
        addressApi = new AccountLoader();
        // Claim mode changes the title and makes the adapter rows editable.
        if (isClaim){
            mTvTitle.setText("新增商品认领收货地址");
            adapter.setEditable(true);
        }

        adapter.setListener(new EditAddressAdapter.AddressActionListener() {
            @Override
            public void onDelete(Address address) {
                // After a successful delete the whole list is fetched again with true, instead of
                // removing the row locally, so the view matches the server.
                RxHelper.toSubscribe(addressApi.deleteAddress(SysUtils.goToString(address.id)), new LoadingSubscriber<Object>(getActivity()) {
                    @Override
                    protected void _onNext(Object data) {
                        toast("删除成功");
                        loadAddresses(true);
                    }
                }, true);
            }

            @Override
            public void onEdit(Address address) {
                // Opens the compile screen with this address and the address type; its outcome
                // comes back through onActivityResult under request code 1010.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/information/CompileAddressFragment")
                        .withParcelable("address", address).withString("addressType",addressType)
                        .navigation(mActivity, 1010);
            }

            @Override
            public void onCheckedChange(boolean isDefault, Address address) {
                // A false isDefault means the address is already the default, so only a toast is
                // shown. The cached user is updated before the server call, so the cache changes
                // even if that call fails.
                if (isDefault) {
                    saveSelectedAddress(address);

                    RxHelper.toSubscribe(addressApi.setDefaultAddress(SysUtils.goToString(address.id),addressType), new LoadingSubscriber<List<Address>>(getActivity()) {
                        @Override
                        protected void _onNext(List<Address> list) {
                            // The claim flow fetches the list again through the business endpoint;
                            // otherwise the list returned by setDefaultAddress replaces the
                            // adapter data directly.
                            if (isClaim){
                                loadAddresses(true);
                            }else {
                                adapter.setNewData(list);
                            }
                        }
                    }, true);
                } else {
                    toast("已经是默认地址");
                }
            }

            @Override
            public void onItemClick(Address address) {
                // Picking works only when the parent is ManageReceiptAddressFragment; elsewhere a
                // tap does nothing.
                if (getParentFragment() instanceof ManageReceiptAddressFragment) {
                    if (address == null) {
                        return;
                    }
                    ManageReceiptAddressFragment fragment = (ManageReceiptAddressFragment) getParentFragment();
                    if (isClaim){
                        // In claim mode an address is returned, with result code 22, only when
                        // isDispatching is exactly 0; null or any other value only shows a toast.
                        if (address.isDispatching !=null && address.isDispatching == 0){
                            Intent intent = new Intent();
                            intent.putExtra("address", address);
                            getActivity().setResult(22, intent);
                            getActivity().finish();
                        }else {
                            toast("该地址不可配送");
                        }
                    }else {
                        // Outside claim mode the address and its id are returned with result code
                        // 11, but only when the parent is in select mode.
                        if (fragment.isSelectAddress) {
                            Intent intent = new Intent();
                            intent.putExtra("addressId", address.id);
                            intent.putExtra("address", address);
                            getActivity().setResult(11, intent);
                            getActivity().finish();
                        }
                    }

                }
            }

            @Override
            public void onSelect(Address address) {
            }
        });
    }

    /**
     * Copies the chosen address into the user object cached in Hawk under the user-info key,
     * creating the address holder if it is absent, then writes the whole user back. Does nothing
     * if no user is cached.
     */
    public void saveSelectedAddress(Address mAddress){
        user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (user != null){


            if (user.userInfoDTO.appUserAddressDTO == null){
                user.userInfoDTO.appUserAddressDTO = new UserAddressDto();
            }
            user.userInfoDTO.appUserAddressDTO.addressId = mAddress.id;
            user.userInfoDTO.appUserAddressDTO.provinceName = mAddress.provinceName;
            user.userInfoDTO.appUserAddressDTO.userName = mAddress.userName;
            user.userInfoDTO.appUserAddressDTO.phone = mAddress.phone;
            user.userInfoDTO.appUserAddressDTO.cityName = mAddress.cityName;
            user.userInfoDTO.appUserAddressDTO.areaName = mAddress.areaName;
            user.userInfoDTO.appUserAddressDTO.address = mAddress.address;
            user.userInfoDTO.appUserAddressDTO.flag = mAddress.flag;
            user.userInfoDTO.appUserAddressDTO.postcode = mAddress.postcode;
            Hawk.put("com.calnelia.dcpro.utils.Constants_USerInfo_Key",user);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadAddresses(false);
    }

    /**
     * flush is only passed on to RxHelper.toSubscribe: the first load and refreshes pass false,
     * while reloads after a delete, a default change or an edit pass true. Claim mode queries by
     * business with a fixed type and the project id; otherwise the search uses addressType and
     * addressSource.
     */
    public void loadAddresses(boolean flush) {
        if (getParentFragment() != null && getParentFragment() instanceof ManageReceiptAddressFragment) {
            ManageReceiptAddressFragment addressFragment = (ManageReceiptAddressFragment) getParentFragment();
            if (addressFragment.isGifts) {
                addressSource =  "giftRecodeAddress";
            }
        }
        if (isClaim){
            RxHelper.toSubscribe(addressApi.getAddressListByBusiness(addressType,"CLOUD_BUY_ENTITY",projectId),new LoadingSubscriber(getContext()){
                @Override
                protected void _onNext(Object data) {
                    onAddressesLoaded(data);
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    super._onError(message, code, isShow);
                    mLoadingView.showDefaultFail();

                }
            },flush);
        }else {
            RxHelper.toSubscribe(addressApi.searchAddress(addressType,addressSource), new LoadingSubscriber<List<Address>>(getActivity()) {
                @Override
                protected void _onNext(List<Address> addressList) {
                    // An empty list shows the no-data view but is still set on the adapter, which
                    // clears any old rows.
                    if (addressList.size() <= 0) {
                        mLoadingView.showNoData(R.drawable.bg_no_address, "暂无收货地址");
                    } else {
                        mLoadingView.showSuccess();
                    }
                    adapter.setNewData(addressList);
                }

                @Override
                protected void _onError(String message) {
                    super._onError(message);
                    mLoadingView.showDefaultFail();
                }
            },flush);
        }


    }

    /**
     * If data is null nothing changes, so the loading view keeps its current state. Each addressId
     * string is parsed into the numeric id that the delete, edit and default calls use; a
     * non-numeric one is logged, and that address keeps its previous id. The list is then put in
     * the order defined by Address's compareTo.
     */
    private void onAddressesLoaded(Object data) {
        if (data != null) {
            addresses = (List<Address>) data;
            if (addresses.size() <= 0) {
                mLoadingView.showNoData(R.drawable.bg_no_address, "暂无收货地址");
            } else {
                mLoadingView.showSuccess();
                for (Address address : addresses) {
                    try {
                        address.id = Integer.parseInt(address.addressId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            Collections.sort(addresses);

            adapter.setNewData(addresses);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1100 from the compile screen reloads the list, or, when a jump type was given,
        // reports 1002 and leaves.
        if (requestCode == 1010
                && resultCode == 1100) {
            if (!hasJumpType) {
                loadAddresses(true);
            }else {
                getActivity().setResult(1002);
                getActivity().onBackPressed();
            }
        }
        // Result 1101 reloads at once, then makes the same reload-or-leave choice as 1100.
        if (requestCode == 1010
                && resultCode == 1101) {
            loadAddresses(true);
            if (!hasJumpType) {
                loadAddresses(true);
            } else {
                getActivity().setResult(1002);
                getActivity().onBackPressed();
            }
        }
    }

    @OnClick(R.id.add_address)
    public void click() {
        // Uses the same route as onEdit but without an address, so the compile screen opens empty.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/information/CompileAddressFragment")
                .withString("addressType",addressType)
                .navigation(getActivity(), 1010);
    }

    @Override
    public void onBackPressed() {
        // Each back press handled here reports 1002 to the calling activity before leaving.
        getActivity().setResult(1002);
        super.onBackPressed();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_edit_address;
    }
}
