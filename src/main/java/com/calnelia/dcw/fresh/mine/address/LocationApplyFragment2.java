/*
 * Lets the user apply for a new village by choosing a province, city and area from three linked
 * spinners and typing a name. initData loads the provinces. Choosing a province stores it and
 * loads its cities, and choosing a city loads its areas. Each load refills the fragment's list and
 * the matching adapter in the same order, because the listeners read the selection from these
 * lists by position. The apply button checks the three choices and the name, then sends them to
 * saveVillage and closes the activity on success. The Route annotation registers the screen under
 * a path for ARouter navigation.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.address.FreshAreaBean;
import com.calnelia.dcw.bean.fresh.address.FreshCityBean;
import com.calnelia.dcw.bean.fresh.address.FreshProvinceBean;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区申请(省市区三级联动)
 */
@Route(path = "/fresh/mine/LocationApplyFragment")
public class LocationApplyFragment2 extends BaseNoLazyFragment {
    @BindView(R.id.sp_province)
    Spinner province;
    @BindView(R.id.sp_city)
    Spinner city;
    @BindView(R.id.sp_area)
    Spinner area;
    @BindView(R.id.input_location)
    EditText inputLocation;
    @BindView(R.id.apply)
    Button apply;
    /**
     * This loader fetches the region lists, while villageApi sends the application.
     */
    private ShopApiLoader api;
    private RegionAdapter provinceAdapter;
    private RegionAdapter cityAdapter;
    private RegionAdapter areaAdapter;

    /**
     * These stay null until their spinner reports a selection, and click checks them in province,
     * city, area order.
     */
    private Region selectedProvince;
    private Region selectedCity;
    private Region selectedArea;
    private FreshHomeLoader villageApi;
    /**
     * These are the lists the selection listeners index into. They are copied into each adapter by
     * setRegions, so a position means the same region in both.
     */
    private List<Region> provinces = new ArrayList<>();
    private List<Region> citys = new ArrayList<>();
    private List<Region> areas = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fm_location_apply2;
    }


    @Override
    protected void initView() {
        super.initView();
        api = new ShopApiLoader();
        villageApi = new FreshHomeLoader();
        provinceAdapter = new RegionAdapter(getActivity());
        province.setAdapter(provinceAdapter);
        cityAdapter = new RegionAdapter(getActivity());
        city.setAdapter(cityAdapter);
        areaAdapter = new RegionAdapter(getActivity());
        area.setAdapter(areaAdapter);

        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into provinces, because provinceAdapter was filled
                // from this same list.
                selectedProvince = provinces.get(position);
                // A new province loads its cities. selectedCity and selectedArea are not cleared
                // here.
                loadCities(provinces.get(position).regionId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCity = citys.get(position);
                loadAreas(citys.get(position).regionId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedArea = areas.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loading the provinces starts the province, city, area chain.
        loadProvinces();
    }

    public void loadProvinces() {

        RxHelper.toSubscribe(api.loadProvince("1"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The local list shadows the field, so the field is reached through
                // LocationApplyFragment2.this. It is refilled in place and then handed to the
                // adapter.
                List<Region> provinces = ((FreshProvinceBean) o).provinces;
                LocationApplyFragment2.this.provinces.clear();
                LocationApplyFragment2.this.provinces.addAll(provinces);
                provinceAdapter.setRegions(LocationApplyFragment2.this.provinces);
            }
        }, false);
    }

    public void loadCities(String provinceId) {

        RxHelper.toSubscribe(api.loadCity(provinceId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The city list is refilled in the same way as provinces, which keeps the city
                // listener's positions in line with cityAdapter.
                List<Region> citys = ((FreshCityBean) o).citys;
                LocationApplyFragment2.this.citys.clear();
                LocationApplyFragment2.this.citys.addAll(citys);
                cityAdapter.setRegions(LocationApplyFragment2.this.citys);
            }
        }, false);
    }

    public void loadAreas(String cityId) {

        RxHelper.toSubscribe(api.loadArea(cityId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The area list is refilled the same way, and the area listener reads its
                // selection from it.
                List<Region> areas = ((FreshAreaBean) o).areas;
                LocationApplyFragment2.this.areas.clear();
                LocationApplyFragment2.this.areas.addAll(areas);
                areaAdapter.setRegions(LocationApplyFragment2.this.areas);
            }
        }, false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        ((TextView) getView(R.id.toolbar_title)).setText("小区申请");
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        // The back arrow calls onBackPressed through navigateBack.
        mToolbar.setNavigationOnClickListener(this::navigateBack);
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.apply)
    public void click() {
        // Only the first missing item is reported. For example, with a province chosen but no
        // city, the app shows "请选择市" and sends nothing.
        if (selectedProvince == null) {
            toast("请选择省份");
            return;
        } else if (selectedCity == null) {
            toast("请选择市");
            return;
        } else if (selectedArea == null) {
            toast("请选择区");
            return;
        } else if (TextUtils.isEmpty(inputLocation.getText().toString().trim())) {
            toast("请输入小区名称");
            return;
        }

        // The request carries the typed name followed by the id and name of the province, the city
        // and the area.
        RxHelper.toSubscribe(villageApi.saveVillage(inputLocation.getText().toString().trim(), selectedProvince.regionId, selectedProvince.regionName,
                selectedCity.regionId, selectedCity.regionName, selectedArea.regionId, selectedArea.regionName),
                new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                toast("申请成功");
                getActivity().finish();
            }

                    @Override
                    protected void _onError(String msg, String code, boolean isShowToast) {
                        // the server may report success through the error path with code "200"
                        if ("200".equals(code)) {
                            toast("申请成功");
                            getActivity().finish();
                        } else {
                            // Any other code falls back to the default error handling.
                            super._onError(msg, code, isShowToast);
                        }
                    }
                }, true);
    }
}
