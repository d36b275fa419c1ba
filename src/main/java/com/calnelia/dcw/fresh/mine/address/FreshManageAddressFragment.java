/*
 * Shows the user's saved delivery addresses and lets them add, edit, delete or pick one. initData
 * loads the list through ShopApiLoader. The adapter listener does three things: it opens
 * FreshEditAddressFragment with request 1300 for edits, asks before deleting, and hands a tapped
 * address back to the activity when the parent is selecting. After an add or edit,
 * onActivityResult reloads the whole list on result 1301. Delete and reloadAddresses instead show
 * the list that comes back in their own response.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.address.FreshSearchAddressBean;
import com.calnelia.dcw.bean.fresh.address.FreshAddressBean;
import com.calnelia.dcw.view.me.information.ManageReceiptAddressFragment;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

import java.util.List;

@Route(path = "/fresh/mine/AddressManagerFragment")
public class FreshManageAddressFragment extends BaseNoLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_address)
    LinearLayout mAddAddress;
    /**
     * Both are created in initView, and initData, deleteAddress and reloadAddresses rely on them.
     */
    private FreshManageAddressAdapter addressAdapter;
    private ShopApiLoader addressApi;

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
        return R.layout.fm_address_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        addressApi = new ShopApiLoader();
        addressAdapter = new FreshManageAddressAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // bindToRecyclerView puts the adapter on the RecyclerView as well as binding it to that
        // view.
        addressAdapter.bindToRecyclerView(mRecyclerView);
        addressAdapter.setListener(new FreshManageAddressAdapter.AddressActionListener() {
            @Override
            public void onItemLongClick(FreshAddressBean address) {

            }

            @Override
            public void onDeleteAddress(FreshAddressBean address) {
                deleteAddress(address.id);
            }

            @Override
            public void onEditAddress(FreshAddressBean address) {
                // Passing the address makes the editor prefill the form and send its id. Request
                // 1300 matches the reload branch in onActivityResult.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment")
                        .withParcelable("address", address)
                        .navigation(getActivity(), 1300);
            }

            @Override
            public void onDefaultChanged(boolean addressChecked, FreshAddressBean address) {

            }

            @Override
            public void onSelectAddress(FreshAddressBean address) {
                // A tap returns the address only when the parent is a ManageReceiptAddressFragment
                // with isSelectAddress set. In that case the activity finishes with result 1024
                // and the address under "deliveryAddress". Under any other parent, the tap does
                // nothing.
                Fragment fragment = getParentFragment();
                if (fragment instanceof ManageReceiptAddressFragment) {
                    ManageReceiptAddressFragment parent = (ManageReceiptAddressFragment)fragment;
                    if (parent.isSelectAddress) {
                        Intent intent = new Intent();
                        intent.putExtra("deliveryAddress", address);
                        getActivity().setResult(1024, intent);
                        getActivity().finish();
                    }
                }

            }
        });
    }

    /**
     * The delete request is sent only from onConfirmClick, and cancelling just closes the dialog.
     */
    public void deleteAddress(String id) {
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("提示", "确认删除", "确认删除", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                RxHelper.toSubscribe(addressApi.deleteAddress(id),
                        new LoadingSubscriber<Object>(getActivity()) {
                            @Override
                            protected void _onNext(Object data) {
                                // If the stored "freshSearchAddressBean" refers to the deleted id,
                                // its freshUserAddressId is cleared and AddressDeletedEvent is
                                // posted. The bean is then passed back to Hawk.put under the same
                                // key.
                                if (Hawk.contains("freshSearchAddressBean") && Hawk.get("freshSearchAddressBean") != null) {
                                    FreshSearchAddressBean addressBean = (FreshSearchAddressBean)Hawk.get("freshSearchAddressBean");
                                    if (!TextUtils.isEmpty(addressBean.freshUserAddressId) && addressBean.freshUserAddressId.equals(id)) {
                                        addressBean.freshUserAddressId = null;
                                        EventBus2.post(new EventMessages.AddressDeletedEvent(id));
                                        Hawk.put("freshSearchAddressBean", addressBean);
                                    }
                                }
                                // The delete response is cast to the updated address list and
                                // replaces the adapter data, so no second load is made.
                                toast("删除成功");
                                List<FreshAddressBean> addressBeans = (List<FreshAddressBean>) data;
                                addressAdapter.setNewData(addressBeans);
                            }
                        }, true);
            }
        });

    }

    /**
     * Sends city to addressApi.setDefaultAddress and shows the list returned in the response,
     * which must be a List<FreshAddressBean> for the cast to work.
     */
    public void reloadAddresses(String city) {
        RxHelper.toSubscribe(addressApi.setDefaultAddress(city),
                new LoadingSubscriber<Object>(getActivity()) {
                    @Override
                    protected void _onNext(Object data) {
                        List<FreshAddressBean> addressBeans = (List<FreshAddressBean>) data;
                        addressAdapter.setNewData(addressBeans);
                    }
                }, true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the whole list. onActivityResult calls this again to refresh after a save, and
        // errors go to the default LoadingSubscriber handling.
        RxHelper.toSubscribe(addressApi.loadReceiveAddresses(),
                new LoadingSubscriber<Object>(getActivity()) {
                    @Override
                    protected void _onNext(Object data) {
                        List<FreshAddressBean> addressBeans = (List<FreshAddressBean>) data;
                        addressAdapter.setNewData(addressBeans);
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                    }
                }, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1301, which FreshEditAddressFragment sets after a successful save, causes a
        // reload. Backing out of the editor leaves the list as it is.
        if(requestCode == 1300 ){
            if(resultCode == 1301){
                initData();
            }
        }
    }

    @OnClick(R.id.add_address)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                // No address is passed, so the editor opens empty and saves with an empty id.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment")
                        .navigation(getActivity(), 1300);
                break;
        }
    }
}
