/*
 * Runs a three-step province, city and area picker in which each level is its own RecyclerView,
 * and each level's regions are loaded from ShopApiLoader after a choice on the level above. The
 * choices collect in one map keyed by level name. When an area is chosen, or a loaded level comes
 * back empty, that map is posted on EventBus2 as a SelectedAddress and the hosting activity is
 * finished. currentLevel tracks which list is showing, so back presses and the toolbar arrow step
 * up one level instead of leaving, and failed loads roll it back. When opened from ConfirmOrder
 * with a known home city, only that city's area list is used.
 */
package com.calnelia.dcw.fresh.mine.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.address.FreshAreaBean;
import com.calnelia.dcw.bean.fresh.address.FreshCityBean;
import com.calnelia.dcw.bean.fresh.address.FreshProvinceBean;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.view.me.address.ChooseAddressAdapter;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.HashMap;
import java.util.List;

@Route(path = "/fresh/mine/FreshChooseAddressFragment")
public class FreshChooseAddressFragment extends BaseNoLazyFragment {

  @BindView(R.id.province) RecyclerView mProvince;
  @BindView(R.id.city) RecyclerView mCity;
  @BindView(R.id.area) RecyclerView mArea;

  /**
   * Filled from the route argument by ARouter.inject in onCreate; isAreaOnly compares it with
   * "ConfirmOrder".
   */
  @Autowired(name = "jumpByFreshAddAddress")
  public String jumpFrom = "";

  private static final String PROVINCE_LEVEL = "province";
  private static final String CITY_LEVEL = "city";
  private static final String AREA_LEVEL = "area";

  private ChooseAddressAdapter provinceAdapter;
  private ChooseAddressAdapter cityAdapter;
  private ChooseAddressAdapter areaAdapter;

  private ShopApiLoader addressApi;
  /**
   * Holds one of the three level constants; initView assigns it in both branches, and resetLevel
   * and onBackPressed switch on it.
   */
  private String currentLevel;
  String homeProvince;
  String homeCity;

  /**
   * 保存选择的省市区
   */
  private HashMap<String, Region> selectedRegions;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills jumpFrom from the fragment arguments; isAreaOnly reads it.
    ARouter.getInstance().inject(this);
  }

  @Override protected void initView() {
    super.initView();
    addressApi = new ShopApiLoader();
    selectedRegions = new HashMap<>();
    // Element 0 goes to homeProvince and element 1 to homeCity; homeCity must be set before
    // isAreaOnly runs, since an empty city makes that check pick the full picker.
    homeProvince = AMapUtils.getFreshHomeAddressInfo()[0];
    homeCity = AMapUtils.getFreshHomeAddressInfo()[1];

    // Area-only mode hides the province and city lists and loads homeCity's areas straight away,
    // so the posted map ends up holding only the AREA_LEVEL entry.
    if (isAreaOnly()) {
      currentLevel = AREA_LEVEL;
      mProvince.setVisibility(View.GONE);
      mCity.setVisibility(View.GONE);
      mArea.setVisibility(View.VISIBLE);
      loadAreas(homeCity);
    } else {
      currentLevel = PROVINCE_LEVEL;
      mProvince.setVisibility(View.VISIBLE);
      provinceAdapter = new ChooseAddressAdapter();
      mProvince.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
      mProvince.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
      mProvince.setAdapter(provinceAdapter);
      // Choosing a province moves currentLevel to CITY_LEVEL before the request is made, so a
      // failed request can step back through resetLevel; the choice is then stored under
      // PROVINCE_LEVEL.
      provinceAdapter.setOnRegionSelectedListener(new ChooseAddressAdapter.OnRegionSelectedListener() {
        @Override
        public void onRegionSelected(Region region) {
          currentLevel = CITY_LEVEL;
          loadCities(region.regionId);
          selectedRegions.put(PROVINCE_LEVEL, region);
        }
      });

      cityAdapter = new ChooseAddressAdapter();
      mCity.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
      mCity.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
      mCity.setAdapter(cityAdapter);
      // Same pattern one level down: a chosen city moves to AREA_LEVEL, starts the area load and
      // is stored under CITY_LEVEL.
      cityAdapter.setOnRegionSelectedListener(new ChooseAddressAdapter.OnRegionSelectedListener() {
        @Override
        public void onRegionSelected(Region region) {
          currentLevel = AREA_LEVEL;
          loadAreas(region.regionId);
          selectedRegions.put(CITY_LEVEL, region);
        }
      });
    }

    // The area list is set up in both modes; picking an area completes the map, posts it and
    // closes the activity.
    areaAdapter = new ChooseAddressAdapter();
    mArea.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    mArea.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    mArea.setAdapter(areaAdapter);
    areaAdapter.setOnRegionSelectedListener(new ChooseAddressAdapter.OnRegionSelectedListener() {
      @Override
      public void onRegionSelected(Region region) {
        selectedRegions.put(AREA_LEVEL, region);
        // The event holds the same map instance this fragment keeps filling, not a copy.
        EventBus2.post(new SelectedAddress(selectedRegions));
        getActivity().finish();
      }
    });
  }

  /**
   * True only when jumpFrom equals "ConfirmOrder" and a home city is known; for example, jumpFrom
   * "ConfirmOrder" with an empty homeCity still gives the full three-level picker.
   */
  public boolean isAreaOnly() {
    return !TextUtils.isEmpty(jumpFrom) && jumpFrom.equals("ConfirmOrder") && !TextUtils.isEmpty(homeCity);
  }

  @Override protected void initData() {
    super.initData();
    // In area-only mode initView has already started the area load, so the province request is
    // skipped.
    if (!isAreaOnly()) {
      loadProvinces();
    }
  }

  public void loadProvinces() {
    // Both _onError overloads call resetLevel, which leaves currentLevel at PROVINCE_LEVEL
    // whatever it held before.
    RxHelper.toSubscribe(addressApi.loadProvince("1"), new LoadingSubscriber(getActivity()) {
      @Override
      protected void _onNext(Object data) {
        List<Region> provinces = ((FreshProvinceBean) data).provinces;
        provinceAdapter.setNewData(provinces);
        currentLevel = PROVINCE_LEVEL;
      }

      @Override protected void _onError(String message, String code, boolean isShow) {
        super._onError(message, code, isShow);
        resetLevel();
      }

      @Override protected void _onError(String message) {
        super._onError(message);
        resetLevel();
      }
    }, true);
  }


  public void loadCities(String provinceCode) {
    RxHelper.toSubscribe(addressApi.loadCity(provinceCode), new LoadingSubscriber(getActivity()) {
      @Override
      protected void _onNext(Object data) {
        List<Region> cities = ((FreshCityBean) data).citys;
        cityAdapter.setNewData(cities);
        currentLevel = CITY_LEVEL;

        // 切换界面；没有下级数据时直接返回已选结果
        mProvince.setVisibility(View.GONE);
        mCity.setVisibility(View.VISIBLE);
        mArea.setVisibility(View.GONE);
        // For example, a province with no cities posts a map holding only the PROVINCE_LEVEL
        // entry.
        if (cities.size() <= 0) {
          EventBus2.post(new SelectedAddress(selectedRegions));
          getActivity().finish();
        }
      }

      @Override protected void _onError(String message) {
        super._onError(message);
        resetLevel();
      }

      @Override protected void _onError(String message, String code, boolean isShow) {
        super._onError(message, code, isShow);
        resetLevel();
      }
    }, true);
  }

  public void loadAreas(String cityCode) {
    RxHelper.toSubscribe(addressApi.loadArea(cityCode), new LoadingSubscriber(getActivity()) {
      @Override
      protected void _onNext(Object data) {
        List<Region> areas = ((FreshAreaBean) data).areas;
        areaAdapter.setNewData(areas);
        currentLevel = AREA_LEVEL;

        // 切换界面；没有下级数据时直接返回已选结果
        mProvince.setVisibility(View.GONE);
        mCity.setVisibility(View.GONE);
        mArea.setVisibility(View.VISIBLE);

        // Here the posted map holds the province and city, or, in area-only mode, no entries at
        // all.
        if (areas.size() <= 0) {
          EventBus2.post(new SelectedAddress(selectedRegions));
          getActivity().finish();
        }
      }

      @Override protected void _onError(String message, String code, boolean isShow) {
        super._onError(message, code, isShow);
        resetLevel();
      }

      @Override protected void _onError(String message) {
        super._onError(message);
        resetLevel();
      }
    }, true);
  }

  /**
   * 加载失败时，回到原来等级
   */
  public void resetLevel() {
    // Steps back from the level a failed load was aiming at: a failed city load (CITY_LEVEL)
    // returns to PROVINCE_LEVEL, and a failed area load returns to CITY_LEVEL. Visibility is left
    // alone because the lists are only swapped in _onNext, so the list that was showing stays in
    // step with the restored level.
    switch (currentLevel) {
      case PROVINCE_LEVEL:
        currentLevel = PROVINCE_LEVEL;
        break;
      case CITY_LEVEL:
        currentLevel = PROVINCE_LEVEL;
        break;
      case AREA_LEVEL:
        currentLevel = CITY_LEVEL;
        break;
      default:
        currentLevel = PROVINCE_LEVEL;
        break;
    }
  }

  @Override public void onBackPressed() {
    // Area-only mode has no upper list to return to, so back always leaves directly.
    if (isAreaOnly()) {
      super.onBackPressed();
    } else {
      // Steps back by showing the list above without reloading it, since its adapter still holds
      // the earlier data; only PROVINCE_LEVEL or an unknown level falls through to the default
      // back behaviour.
      switch (currentLevel) {
        case PROVINCE_LEVEL:
          super.onBackPressed();
          break;
        case CITY_LEVEL:
          currentLevel = PROVINCE_LEVEL;
          mProvince.setVisibility(View.VISIBLE);
          mCity.setVisibility(View.GONE);
          mArea.setVisibility(View.GONE);
          break;
        case AREA_LEVEL:
          currentLevel = CITY_LEVEL;
          mProvince.setVisibility(View.GONE);
          mCity.setVisibility(View.VISIBLE);
          mArea.setVisibility(View.GONE);
          break;
        default:
          super.onBackPressed();
          break;
      }
    }
  }

  @Override protected void initToolBar() {
    super.initToolBar();
    ((Toolbar) getView(R.id.toolbar_container)).setNavigationIcon(R.drawable.ic_back_white);
    ((Toolbar) getView(R.id.toolbar_container)).setNavigationOnClickListener(this::onNavigationClick);
    ((TextView) getView(R.id.toolbar_title)).setText("选择地区");
    // Replaces the white navigation icon set just above, to suit the white background and black
    // title set next.
    mToolbar.setNavigationIcon(R.drawable.ic_back_black);
    mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
    mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
  }

  /**
   * The toolbar arrow follows the same level-by-level path as the back button.
   */
  private void onNavigationClick(View view) {
    onBackPressed();
  }

  @Override protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
  }

  @Override protected int setLayoutId() {
    return R.layout.fm_fresh_choose_address;
  }

  /**
   * Event carrying the chosen regions keyed by "province", "city" and "area"; a level that was
   * never chosen has no key.
   */
  public static class SelectedAddress {
    public HashMap<String, Region> regions;

    public SelectedAddress(HashMap<String, Region> regions) {
      this.regions = regions;
    }
  }
}
