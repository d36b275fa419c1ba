/*
 * Edits an existing delivery address or creates a new one. initView reads the fragment arguments.
 * An "address" parcelable switches to edit mode and seeds both the regions map and the form, while
 * "isClaim" and "addressType" shape what submit sends and how it finishes. Tapping the city row
 * opens the region picker. Its choice arrives either through onActivityResult or through the
 * SelectedRegions event, and each path replaces the regions map and the city text. submit checks
 * the form, calls updateAddress or addAddress on AccountLoader, and on success closes the
 * activity, reporting back by a result code or, in claim mode, by an AddressEvent.
 */
package com.calnelia.dcw.view.me.address;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.address.Address;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/me/information/CompileAddressFragment")
public class CompileAddressFragment extends BaseNoLazyFragment {

    @BindView(R.id.toolbar_container)
    Toolbar mToolbar;
    @BindView(R.id.edit_city)
    TextView mCity;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.edit_name)
    EditText mName;
    @BindView(R.id.edit_phone_num)
    EditText mPhone;
    @BindView(R.id.edit_address)
    EditText mAddress;
    @BindView(R.id.save)
    TextView mSave;
    /**
     * True only when an address came in the arguments; it makes submit call updateAddress instead
     * of addAddress.
     */
    private boolean editing = false;
    private AccountLoader addressApi;
    private Address address;
    /**
     * Region picks keyed by "province", "city" and "area". submit needs all three keys, and every
     * picker result replaces the whole map.
     */
    private HashMap<String, Region> regions;
    /**
     * Kept in a field so finishWithResult can copy the submitted detail text into the address in
     * claim mode.
     */
    private String detailAddress;
    /**
     * Passed unchanged as the last argument of both updateAddress and addAddress; it stays null
     * when the argument is absent.
     */
    private String addressType;
    /**
     * When true, a successful edit posts the modified address on EventBus2 instead of setting a
     * result code.
     */
    private boolean claimMode;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_edit_address;
    }


    @Override
    protected void initView() {
        super.initView();
        regions = new HashMap<String, Region>();
        if (null != getArguments() && getArguments().containsKey("isClaim")) {
            claimMode = getArguments().getBoolean("isClaim");
        }

        address = getArguments().getParcelable("address");
        if (null != getArguments() && getArguments().containsKey("addressType")) {
            addressType = getArguments().getString("addressType");
        }
        // Seeding the map from the existing address lets an edit be saved without reopening the
        // picker, because submit reads ids and names from this map, not from the city text.
        if (address != null) {
            editing = true;
            Region region1 = new Region();
            region1.regionName = address.provinceName;
            region1.regionId = address.province;
            regions.put("province", region1);
            Region region2 = new Region();
            region2.regionName = address.cityName;
            region2.regionId = address.city;
            regions.put("city", region2);
            Region region3 = new Region();
            region3.regionName = address.areaName;
            region3.regionId = address.area;
            regions.put("area", region3);
        } else {
            editing = false;
        }
        if (editing) {
            mName.setText(address.userName);
            mPhone.setText(address.phone);
            // The three names are run together with no separator, so "A", "B" and "C" show as
            // "ABC".
            mCity.setText(address.provinceName + address.cityName + address.areaName);
            mAddress.setText(address.address);
            mToolbarTitle.setText(R.string.compile_address);
        } else {
            mToolbarTitle.setText(R.string.add_address);
        }
        addressApi = new AccountLoader();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.edit_city, R.id.save, R.id.pop})
    public void click(View view) {
        switch (view.getId()) {
            // Both the city row and the pop view open ChooseAddressFragment inside
            // SingleFragmentActivity; the choice comes back through onActivityResult or onAddress.
            case R.id.edit_city:
            case R.id.pop:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/address/ChooseAddressFragment").navigation();
                break;
            case R.id.save:
                submit();
                break;
        }
    }

    public void submit() {
        // Values are trimmed first, so a field holding only spaces counts as empty.
        String name = mName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        String city = mCity.getText().toString().trim();
        detailAddress = mAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请填写收货人");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            toast("请填写联系地");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            toast("请填写城市");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            toast("请填写详细地址");
            return;
        }

        // The format check runs only after all four emptiness checks pass, so the toast always
        // names the first problem in field order.
        if (!SysUtils.isElevenPhoneNum(phone)) {
            toast("手机号格式不正确");
            return;
        }

        // A missing region entry surfaces as a NullPointerException below
        try {
            if (editing) {
                // address.id is turned into a string with SysUtils.goToString, and the address's
                // existing flag is sent back unchanged.
                RxHelper.toSubscribe(addressApi.updateAddress(SysUtils.goToString(address.id), name, phone, regions.get("province").regionId, regions.get("province").regionName, regions.get("city").regionId, regions.get("city").regionName, regions.get("area").regionId, regions.get("area").regionName, detailAddress, address.flag, addressType),
                        new LoadingSubscriber(getActivity()) {

                            @Override
                            protected void _onNext(Object o) {
                                // finishWithResult runs before finish so that the result code or
                                // event is in place when the activity closes.
                                finishWithResult();
                                getActivity().finish();
                            }

                            @Override
                            protected void _onError(String message, String code, boolean showToast) {
                                // This error message counts as success. The base handler runs with
                                // its toast suppressed, and the screen closes as if the update had
                                // gone through.
                                if (message.equals("detail is null")) {
                                    super._onError(message, code, false);
                                    finishWithResult();
                                    getActivity().finish();
                                } else {
                                    super._onError(message, code, showToast);
                                }
                            }
                        }, true);

            } else {
                // A new address is sent with flag "1", the value EditAddressAdapter calls
                // FLAG_NORMAL, rather than the default value "2".
                RxHelper.toSubscribe(addressApi.addAddress(name, phone, regions.get("province").regionId, regions.get("province").regionName, regions.get("city").regionId, regions.get("city").regionName, regions.get("area").regionId, regions.get("area").regionName, detailAddress, "1", addressType),
                        new LoadingSubscriber(getActivity()) {

                            @Override
                            protected void _onNext(Object o) {
                                // 1101 marks an added address, as opposed to 1100, which
                                // finishWithResult sets for an edited one.
                                getActivity().setResult(1101);
                                getActivity().finish();
                            }

                            @Override
                            protected void _onError(String message, String code, boolean showToast) {
                                // Same rule as on the update path: this message closes the screen
                                // with result 1101 and shows no error toast.
                                if (message.equals("detail is null")) {
                                    super._onError(message, code, false);
                                    getActivity().setResult(1101);
                                    getActivity().finish();
                                } else {
                                    super._onError(message, code, showToast);
                                }
                            }
                        }, true);
            }

        } catch (NullPointerException e) {
            // Shown when any of the three region keys is absent, for example after a picker result
            // that holds only a province and a city.
            toast("信息未填写完整");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only request 1002 answered with result 1001 carries a picked region map; any other
        // result is ignored.
        if (requestCode == 1002 && resultCode == 1001) {
            regions.clear();
            // The previous picks are cleared first so no stale key survives, and the extra is cast
            // unchecked to a HashMap of Region.
            regions.putAll((HashMap<String, Region>) data.getSerializableExtra("region"));
            // Names are appended in province, city, area order and missing keys are skipped, so a
            // map holding only province "X" and city "Y" shows "XY".
            StringBuilder stringBuilder = new StringBuilder();
            if (regions.containsKey("province")) {
                stringBuilder.append(regions.get("province")
                        .regionName);
            }
            if (regions.containsKey("city")) {
                stringBuilder.append(regions.get("city")
                        .regionName);
            }
            if (regions.containsKey("area")) {
                stringBuilder.append(regions.get("area")
                        .regionName);
            }
            mCity.setText(stringBuilder.toString());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddress(ChooseAddressFragment.SelectedRegions event) {
        // Same update as in onActivityResult, but for a picker that posts SelectedRegions;
        // ThreadMode.MAIN keeps the TextView write on the UI thread.
        regions.clear();
        regions.putAll(event.regions);
        StringBuilder stringBuilder = new StringBuilder();
        if (regions.containsKey("province")) {
            stringBuilder.append(regions.get("province")
                    .regionName);
        }
        if (regions.containsKey("city")) {
            stringBuilder.append(regions.get("city")
                    .regionName);
        }
        if (regions.containsKey("area")) {
            stringBuilder.append(regions.get("area")
                    .regionName);
        }
        mCity.setText(stringBuilder.toString());
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The back arrow hands off to the activity's back handling and leaves without saving.
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets ImmersionBar offset the toolbar so it sits below the status bar.
        mImmersionBar.titleBar(mToolbar).init();
    }

    /**
     * Called only on the update path, where address is non-null. In claim mode it overwrites the
     * address's province, city and area ids and names, plus its detail text, with the submitted
     * values and then posts it. Otherwise it sets result code 1100.
     */
    private void finishWithResult() {
        if (claimMode) {
            address.provinceName = regions.get("province").regionName;
            address.province = regions.get("province").regionId;

            address.cityName = regions.get("city").regionName;
            address.city = regions.get("city").regionId;

            address.areaName = regions.get("area").regionName;
            address.area = regions.get("area").regionId;

            address.address = detailAddress;
            EventBus2.post(new EventMessages.AddressEvent<Address>(address));

        } else {
            getActivity().setResult(1100);
        }
    }
}
