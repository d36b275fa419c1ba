/*
 * Shows the user's addresses and acts on the adapter's callbacks. Deleting asks for confirmation
 * first, while setting a default goes straight to the server. Editing and adding open the edit
 * page with request code 1300. Selecting sends the address back to the caller only when the screen
 * was opened in picking mode. Each server reply here is treated as the full address list and
 * replaces the adapter data as a whole. When the edit page comes back with result 1301, initData
 * runs again to reload the list.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.address.FreshAddressBean;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class AddressManagerFragment extends BaseNoLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_address)
    LinearLayout mAddAddress;

    private ShopApiLoader addressApi;
    private AddressManagerAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        addressApi = new ShopApiLoader();
        adapter = new AddressManagerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setListener(new AddressManagerAdapter.OnAddressActionListener() {
            @Override
            public void onDelete(FreshAddressBean address) {
                deleteAddress(address.id);
            }

            @Override
            public void onEdit(boolean isCheck, FreshAddressBean address) {
                // With one address or none, the edit page also gets isOnly=true; otherwise it gets
                // the same extras without that flag.
                if (adapter.getData().size() <= 1) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment").withParcelable("address", address)
                            .withBoolean("isCheck", isCheck).withBoolean("isOnly",true).navigation(getActivity(),1300);
                } else {
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment").withParcelable("address", address)
                            .withBoolean("isCheck", isCheck).navigation(getActivity(),1300);
                }
            }

            @Override
            public void onSelect (FreshAddressBean address) {
                Intent intent = getActivity().getIntent();
                // Picking mode is signalled by an "address" extra equal to "1" on the host
                // activity's intent. Without it, a tap on the address body does nothing.
                if (intent.hasExtra("address") && intent.getStringExtra("address").equals("1")) {
                    Intent i = new Intent();
                    i.putExtra("address",address);
                    // Result code 1024 carries the chosen address back to the caller, and then the
                    // host activity closes.
                    getActivity().setResult(1024,i);
                    getActivity().finish();
                }
            }

            @Override
            public void onDefaultChange(boolean isCheck, FreshAddressBean address) {
                // True means a row that was not the default got ticked, so the server is asked to
                // make it the default. False means the tapped row already was the default, so only
                // a toast appears.
                if (isCheck) {
                    setDefaultAddress(address.id);
                } else {
                    toast("已经是默认地址");
                }
            }

            @Override
            public void onItemClick(FreshAddressBean address) {

            }
        });
    }

    public void deleteAddress(String id) {

        // A new dialog is made for each request. The server call runs only on confirm, and both
        // buttons dismiss the dialog first.
        ConfirmDialogHelper deleteDialog = new ConfirmDialogHelper(getActivity());
        deleteDialog.show("提示", "确认删除", "确认删除", "取消");
        deleteDialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                deleteDialog.dismiss();
                RxHelper.toSubscribe(addressApi.deleteAddress(id), new LoadingSubscriber<Object>(getActivity()) {
                    @Override
                    protected void _onNext (Object t) {
                        toast("删除成功");
                        // The reply is taken to be the updated address list; the unchecked cast
                        // depends on that.
                        List<FreshAddressBean> addresses = (List<FreshAddressBean>)t;
                        adapter.setNewData(addresses);
                    }
                },true);

            }
        });
    }

    public void setDefaultAddress(String id) {
        RxHelper.toSubscribe(addressApi.setDefaultAddress(id), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext (Object t) {
                List<FreshAddressBean> addresses = (List<FreshAddressBean>)t;
                adapter.setNewData(addresses);
            }
        },true);
    }
    @Override
    protected void initData() {
        super.initData();
        RxHelper.toSubscribe(addressApi.loadAddressList(), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext (Object t) {
                List<FreshAddressBean> addresses = (List<FreshAddressBean>)t;
                adapter.setNewData(addresses);
            }
        },true);
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1301 on request 1300 reloads the list; any other result leaves it as it is.
        if (requestCode==1300 && resultCode==1301) {
            initData();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_address_manager;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @OnClick(R.id.add_address)
    public void onViewClicked (View view) {
        switch (view.getId()) {
            case R.id.add_address:
                // Opens the edit page with no address extra, so it starts a new address. It uses
                // the same request code 1300, so saving reloads the list.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment").navigation(getActivity(), 1300);
                break;
        }
    }
}
