/*
 * Shows the user's saved addresses in a vertical list and hands the tapped one back to the caller
 * as an activity result. initView builds the repository and adapter and reads an optional reward
 * extra; initData then calls loadAddress, which fills the adapter and switches between the list
 * and an empty placeholder. The toolbar icon and the add button open other screens through ARouter
 * with request codes 1001 and 1010, and onActivityResult reloads the list when those screens
 * return the matching result codes. A tapped row copies its address into an Intent, adds the
 * reward if there is one, and finishes with result code 11.
 */
package com.calnelia.dcw.view.me.address;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.address.Address;
import com.calnelia.dcw.bean.sign.SignInRewardRecordBean;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

@Route(path = "/me/address/ChooseAddressActivity")
public class ChooseAddressActivity extends BaseActivity {
    public static final String TAG = "ChooseAddressActivity";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_address)
    Button mAddAddress;
    @BindView(R.id.not_address_container)
    LinearLayout mAddressContainer;

    private AddressAdapter mAdapter;
    private AccountLoader mAddressRepository;
    /**
     * Reward handed in by the caller under the key "reward"; it is read again only when a chosen
     * address is returned.
     */
    private SignInRewardRecordBean.RecordItemBean mReward;

    @Override
    protected void initView() {
        super.initView();
        mAddressRepository = new AccountLoader();
        mAdapter = new AddressAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // A missing extra gives null, and any exception from reading or casting it is swallowed,
        // so mReward stays null and the result carries no reward.
        try {
            mReward = (SignInRewardRecordBean.RecordItemBean) this.getIntent().getSerializableExtra("reward");
        } catch (Exception e) {
        }

    }

    @Override
    protected void initData() {
        super.initData();
        loadAddress();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.selected));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_white));
        mToolbarTitle.setText(R.string.choose_address);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.drawable.ic_setting);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1001 pairs with result code 1002 in onActivityResult, which then
                // reloads the list.
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/information/EditAddressFragment")
                        .withString(EditAddressFragment.JUMP_TYPE_KEY, ChooseAddressActivity.TAG)
                        .navigation(ChooseAddressActivity.this, 1001);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @OnClick(R.id.add_address)
    public void click() {
        // Request code 1010 pairs with result code 1101 in onActivityResult, which then reloads
        // the list.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/information/CompileAddressFragment")
                .navigation(getActivity(), 1010);
    }

    public void loadAddress() {
        RxHelper.toSubscribe(mAddressRepository.getAddressList(), new LoadingSubscriber(getActivity()) {

            @Override
            protected void _onNext(Object result) {
                List<Address> list = (List<Address>) result;
                // An empty list shows the placeholder and hides the list. It also sets result code
                // 1021, so if the user leaves without picking, the caller receives that code
                // instead of an address.
                if (list.size() > 0) {
                    mAddressContainer.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    setResult(1021);
                    mAddressContainer.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }

                // Runs in both branches, so an empty response also clears rows left over from an
                // earlier load.
                mAdapter.setNewData(list);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair of request and result codes leaves the list as it is.
        if (requestCode == 1001 && resultCode == 1002) {
            // back from the address settings page
            loadAddress();
        }
        if (requestCode == 1010 && resultCode == 1101) {
            // back from the add address page
            loadAddress();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setLayoutId() {return R.layout.ac_choose_address;}

    private class AddressAdapter extends BaseQuickAdapter<Address, AddressHolder> {

        public AddressAdapter() {
            super(R.layout.view_address);
        }

        @Override
        protected void convert(AddressHolder helper, Address item) {
            bindAddress(helper, item);
        }

        protected void bindAddress(final AddressHolder viewHolder, final Address address) {
            // The holder fields are optional, so a missing view shows up here as a
            // NullPointerException. It is caught and logged, which can leave the row partly filled
            // and without its click listener.
            try {
                viewHolder.name.setText(address.userName);
                viewHolder.phone.setText(address.phone);
                // The parts are joined with no separator: provinceName "P", cityName "C", areaName
                // "A" and address "12 Road" give "PCA12 Road". A null part appears as the text
                // "null".
                viewHolder.address.setText(address.provinceName + address.cityName + address.areaName + address.address);
                viewHolder.mMore.setVisibility(View.GONE);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.putExtra("addressName", address.userName);
                        intent.putExtra("addressPhone", address.phone);
                        intent.putExtra("province", address.province);
                        intent.putExtra("provinceName", address.provinceName);
                        intent.putExtra("city", address.city);
                        intent.putExtra("cityName", address.cityName);
                        intent.putExtra("area", address.area);
                        intent.putExtra("areaName", address.areaName);
                        intent.putExtra("detailAddress", address.address);
                        intent.putExtra("address", address.provinceName + address.cityName + address.areaName + address.address);
                        intent.putExtra("addressId", address.id);

                        if (mReward != null) {
                            intent.putExtra("reward", mReward);
                        }

                        // Result code 11 marks a picked address; finishing here delivers the
                        // intent to the activity that started this one for a result.
                        setResult(11, intent);
                        finish();
                    }
                });

            } catch (NullPointerException npe) {
                ErrorLogger.log("数据异常");
            }
        }
    }

    public static class AddressHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.people_name)
        TextView name;
        @Nullable
        @BindView(R.id.phone_num)
        TextView phone;
        @Nullable
        @BindView(R.id.address)
        TextView address;
        @Nullable
        @BindView(R.id.more_address)
        ImageView mMore;

        public AddressHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
