/*
 * Edits or creates a delivery address. initView reads its arguments: an optional FreshAddressBean
 * under "address", plus the "isCheck" and "isOnly" flags for the default box. It prefills the form
 * and attaches a watcher that spaces the phone number as 3-4-4. Region and store are chosen on
 * other screens. The region comes back through the onAddress event subscriber and the store
 * through onActivityResult on request 1030; both write the name and id fields that submit later
 * sends. submit checks the form, saves through ShopApiLoader.saveAddress, and on success returns
 * result 1301 and goes back.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.address.FreshAddressBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreshEditAddressFragment extends BaseNoLazyFragment {
    /**
     * 联系人
     */
    @BindView(R.id.name)
    EditText name;
    /**
     * 性别男
     */
    @BindView(R.id.man)
    RadioButton man;
    /**
     * 性别女
     */
    @BindView(R.id.women)
    RadioButton women;

    /**
     * 电话
     */
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.province)
    LinearLayout mllProvince;

    @BindView(R.id.location)
    LinearLayout location;

    @BindView(R.id.detail_address)
    EditText detailAddress;
    @BindView(R.id.confirm)
    Button mConfirm;
    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_edit_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        mToolbarTitle.setText(R.string.fresh_add_address);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.shop)
    TextView mShop;
    @BindView(R.id.check_box)
    CheckBox mDefaultAddress;
    /**
     * Region and store selection kept between the pickers and submit. fillForm fills these from a
     * passed address, and onAddress and onActivityResult then overwrite them.
     */
    private String provinceName;
    private String provinceId;
    private String cityName;
    private String cityId;
    private String areaName;
    private String areaId;
    private String storeName;
    private int storeId;
    private String reserved;

    /**
     * defaultChecked ticks the default box in advance, and defaultLocked disables the box so it
     * can't be changed. initView reads both from the arguments.
     */
    private boolean defaultChecked = false, defaultLocked = false;
    private ShopApiLoader addressApi;
    /**
     * The address being edited, or null when adding. It decides whether submit sends an existing
     * id or an empty string.
     */
    private FreshAddressBean address;

    @Override
    protected void initView() {
        super.initView();

        // getArguments() must be non-null here. Each flag is false when absent.
        defaultChecked = getArguments().getBoolean("isCheck", false);
        defaultLocked = getArguments().getBoolean("isOnly", false);
        if (defaultChecked) {
            mDefaultAddress.setChecked(defaultChecked);
        }
        if (defaultLocked) {
            mDefaultAddress.setEnabled(false);
        }
        mConfirm.setText("保存");
        addressApi = new ShopApiLoader();
        address = getArguments().getParcelable("address");
        // fillForm runs before the phone watcher is attached, so a stored number is shown as
        // stored and is reformatted only once the user edits it.
        if (address != null) {
            fillForm(address);
        }
        // 按 3-4-4 格式在手机号中插入空格
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text with every space dropped except ones at positions 3 and 8, and
                // puts a space before the 4th and 9th kept characters. Typing 1381 gives "138 1",
                // and 13812345678 becomes "138 1234 5678".
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // This check stops recursion: setText fires this callback again, but the rebuilt
                // text then matches and nothing happens. The cursor starts one past the edit. When
                // the edit sits on an inserted space, the cursor moves one further when typing
                // (before == 0) or one back when deleting. For example, typing the 4th digit gives
                // start=3, sb "138 1" and a space at sb.charAt(3) with before 0, so index is 5,
                // just after the new digit.
                if (!sb.toString().equals(s.toString())) {
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    phone.setText(sb.toString());
                    phone.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Copies a saved address into the views and the selection fields. A sex of "1" checks man, and
     * any other value, null included, checks women.
     */
    public void fillForm(FreshAddressBean address) {
        name.setText(address.userName);
        phone.setText(address.phone);
        // Region names are joined here with no separator, while onAddress joins them with spaces.
        mAddress.setText(address.provinceName + address.cityName + address.areaName);
        mShop.setText(address.storeName);
        detailAddress.setText(address.address);
        provinceName = address.provinceName;
        provinceId = address.province;
        cityName = address.cityName;
        cityId = address.city;
        areaName = address.areaName;
        areaId = address.area;
        storeName = address.storeName;
        storeId = address.storeId;
        if("1".equals(address.sex)) man.setChecked(true);
        else women.setChecked(true);

    }



    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * location opens the store picker with request 1030, whose result onActivityResult handles.
     * province opens the region picker with request 1010, and the chosen region is applied in
     * onAddress.
     */
    @OnClick(value = {R.id.confirm,R.id.location,
            R.id.province})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.location:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/FreshBindLocationFragment")
                        .navigation(getActivity(), 1030);
                break;
            case R.id.province:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/FreshChooseAddressFragment")
                        .navigation(getActivity(), 1010);
                break;
            case R.id.confirm:
                submit();
                break;
        }
    }

    public void submit() {
        // Name, phone, province name, store name and detail address must all be non-blank, while
        // city and area are not checked. If any is blank, only a toast is shown and nothing is
        // sent.
        if (TextUtils.isEmpty(name.getText().toString().trim()) || TextUtils.isEmpty(phone.getText().toString().trim()) || TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(storeName) || TextUtils.isEmpty(detailAddress.getText().toString().trim())) {
            toast("请将信息填写完整");
        } else {
            // A new address is sent with an empty id. Sex goes as "1" for man and "0" otherwise,
            // and the default flag goes as "2" when checked and "1" when not.
            RxHelper.toSubscribe(addressApi.saveAddress(address == null ? "" : address.id,
                    name.getText().toString().trim(), SysUtils.removeKong(phone.getText().toString().trim()), provinceId, provinceName, cityId, cityName, areaId, areaName, storeId,storeName,String.valueOf(man.isChecked() ? "1" : "0"),detailAddress.getText().toString().trim(),mDefaultAddress.isChecked() ? "2" : "1"), new LoadingSubscriber<Object>(getActivity()) {
                @Override
                protected void _onNext(Object data) {
                    // FreshManageAddressFragment reloads its list when it gets result 1301 on
                    // request 1300.
                    getActivity().setResult(1301);
                    getActivity().onBackPressed();
                }
            }, true);
        }
    }

    /**
     * Runs on the main thread because it writes a view. Each level present in regions replaces
     * that level's name and id, and a missing level keeps its earlier values. For example, an
     * event with only province P and city C shows "P C" but keeps any earlier area id for submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddress(FreshChooseAddressFragment.SelectedAddress selectedAddress) {
        StringBuilder sb = new StringBuilder();
        if (selectedAddress.regions.containsKey("province")) {
            sb.append(selectedAddress.regions.get("province").regionName);
            provinceName = selectedAddress.regions.get("province").regionName;
            provinceId = selectedAddress.regions.get("province").regionId;
        }
        if (selectedAddress.regions.containsKey("city")) {
            sb.append(" ");
            sb.append(selectedAddress.regions.get("city").regionName);
            cityName = selectedAddress.regions.get("city").regionName;
            cityId = selectedAddress.regions.get("city").regionId;
        }
        if (selectedAddress.regions.containsKey("area")) {
            sb.append(" ");
            sb.append(selectedAddress.regions.get("area").regionName);
            areaName = selectedAddress.regions.get("area").regionName;
            areaId = selectedAddress.regions.get("area").regionId;
        }
        mAddress.setText(sb.toString());
    }
    OrderStoreBean selectedStore;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 1031 on request 1030 carries a store, and a null intent is ignored. The
        // store id is turned into an int through its string form.
        if(requestCode == 1030 ){
            if(resultCode == 1031){
                if(data == null){
                    return;
                }
                selectedStore = (OrderStoreBean) data.getSerializableExtra("store");
                storeName = selectedStore.name;
                storeId = Integer.valueOf(""+selectedStore.id);
                mShop.setText(storeName);
            }
        }

    }
}
