/*
 * Walks the user through three steps, choosing a province, then a city, then an area, and then
 * posts the choices and closes its activity. The three lists share one screen, and mLevel records
 * which step the next server response belongs to. Each list's listener advances mLevel and calls
 * loadRegions with the tapped region's id, and _onNext then shows and fills the matching list.
 * When a step returns no children, or an area is tapped, the selections map is posted as
 * SelectedRegions through EventBus2 and the host activity finishes. Back presses and load errors
 * move mLevel one step back.
 */
package com.calnelia.dcw.view.me.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.HashMap;
import java.util.List;

@Route(path = "/me/address/ChooseAddressFragment")
public class ChooseAddressFragment extends BaseNoLazyFragment {

    private static final String KEY_PROVINCE = "province", KEY_CITY = "city", KEY_AREA = "area";
    /**
     * Current step, one of the three KEY_ constants. It is set before each load, because the
     * callbacks in loadRegions switch on it to decide which list to fill.
     */
    private String mLevel;
    /**
     * One entry per step. Choosing again at a step overwrites that key, and choosing a province
     * removes the city and area entries.
     */
    private HashMap<String, Region> mSelectedRegions;

    @BindView(R.id.province)
    RecyclerView mProvince;
    @BindView(R.id.city)
    RecyclerView mCity;
    @BindView(R.id.area)
    RecyclerView mArea;

    private ApiRepository mRegionRepository;
    private ChooseAddressAdapter mProvinceAdapter, mCityAdapter, mAreaAdapter;

    @Override
    protected void initView() {
        super.initView();
        mRegionRepository = new ApiRepository();

        mSelectedRegions = new HashMap<>();

        mLevel = KEY_PROVINCE;

        mProvince.setVisibility(View.VISIBLE);
        mProvinceAdapter = new ChooseAddressAdapter();
        mProvince.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mProvince.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mProvince.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setOnRegionSelectedListener(new ChooseAddressAdapter.OnRegionSelectedListener() {
            @Override
            public void onRegionSelected(Region region) {
                // mLevel has to change before loadRegions, so that the response fills the city
                // list and not the province list. Removing the city and area keys drops choices
                // from an earlier pass when the user backs out to the province list and picks
                // again.
                mLevel = KEY_CITY;
                loadRegions(region.id);
                mSelectedRegions.remove(KEY_CITY);
                mSelectedRegions.remove(KEY_AREA);
                mSelectedRegions.put(KEY_PROVINCE, region);
            }
        });

        mCityAdapter = new ChooseAddressAdapter();
        mCity.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mCity.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mCity.setAdapter(mCityAdapter);
        mCityAdapter.setOnRegionSelectedListener(new ChooseAddressAdapter.OnRegionSelectedListener() {
            @Override
            public void onRegionSelected(Region region) {
                // As with provinces, the step advances before the request so that its result fills
                // the area list.
                mLevel = KEY_AREA;
                loadRegions(region.id);
                mSelectedRegions.put(KEY_CITY, region);
            }
        });

        mAreaAdapter = new ChooseAddressAdapter();
        mArea.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mArea.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnRegionSelectedListener(new ChooseAddressAdapter.OnRegionSelectedListener() {
            @Override
            public void onRegionSelected(Region region) {
                // Tapping an area ends the chain: the map is posted as it stands and the host
                // activity finishes.
                mSelectedRegions.put(KEY_AREA, region);
                // 回传数据
                EventBus2.post(new SelectedRegions(mSelectedRegions));
                getActivity().finish();
            }
        });
    }

    /**
     * Event carrying the selections, keyed by "province", "city" and "area". The constructor
     * stores the map passed in without copying it.
     */
    public static class SelectedRegions {
        public SelectedRegions(HashMap<String, Region> regions) {
            this.regions = regions;
        }

        public HashMap<String, Region> regions;
    }

    @Override
    protected void initData() {
        super.initData();
        // Region id 1 is requested as the root. With mLevel at KEY_PROVINCE, the result fills the
        // province list.
        loadRegions(1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void loadRegions(int regionId) {
        RxHelper.toSubscribe(mRegionRepository.queryRegions(regionId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                List<Region> list = (List<Region>) result;
                // A switch on a String throws NullPointerException when mLevel is null, so mLevel
                // must be set before any load completes.
                switch (mLevel) {
                    case KEY_PROVINCE:
                        mProvinceAdapter.setNewData(list);
                        mLevel = KEY_PROVINCE;
                        break;
                    case KEY_CITY:
                        mProvince.setVisibility(View.GONE);
                        mCity.setVisibility(View.VISIBLE);
                        mArea.setVisibility(View.GONE);
                        // An empty list means the picked province has no cities, so the selection
                        // ends here with only the province key set.
                        if (list.size() <= 0) {
                            // 回传数据
                            EventBus2.post(new SelectedRegions(mSelectedRegions));
                            getActivity().finish();
                        }
                        mCityAdapter.setNewData(list);
                        mLevel = KEY_CITY;
                        break;
                    case KEY_AREA:
                        mProvince.setVisibility(View.GONE);
                        mCity.setVisibility(View.GONE);
                        mArea.setVisibility(View.VISIBLE);
                        // Likewise, an empty area list ends the selection with only the province
                        // and city keys set.
                        if (list.size() <= 0) {
                            // 回传数据
                            EventBus2.post(new SelectedRegions(mSelectedRegions));
                            getActivity().finish();
                        }
                        mAreaAdapter.setNewData(list);
                        mLevel = KEY_AREA;
                        break;
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // On an error the step moves back one level, so mLevel again names the list still
                // on screen, since visibility changes only on success. For example, a failed city
                // load leaves the province list shown and mLevel back at KEY_PROVINCE.
                switch (mLevel) {
                    case KEY_PROVINCE:
                        mLevel = KEY_PROVINCE;
                        break;
                    case KEY_CITY:
                        mLevel = KEY_PROVINCE;
                        break;
                    case KEY_AREA:
                        mLevel = KEY_CITY;
                        break;
                    default:
                        mLevel = KEY_PROVINCE;
                        break;
                }
            }
        }, true);
    }

    public void reset() {
    }

    @Override
    public void onBackPressed() {
        // Back moves one step up the chain and shows the previous list without reloading it,
        // because that list's adapter still holds its earlier contents. Only at the province step,
        // or an unknown step, does the default back handling run.
        switch (mLevel) {
            case KEY_PROVINCE:
                super.onBackPressed();
                break;
            case KEY_CITY:
                mLevel = KEY_PROVINCE;
                mProvince.setVisibility(View.VISIBLE);
                mCity.setVisibility(View.GONE);
                mArea.setVisibility(View.GONE);
                break;
            case KEY_AREA:
                mLevel = KEY_CITY;
                mProvince.setVisibility(View.GONE);
                mCity.setVisibility(View.VISIBLE);
                mArea.setVisibility(View.GONE);
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_choose_address;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationIcon(R.drawable.ic_back_white);
        ((Toolbar) getView(R.id.toolbar_container)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) getView(R.id.toolbar_title)).setText("选择地区");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

}
