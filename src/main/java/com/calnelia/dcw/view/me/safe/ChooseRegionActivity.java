/*
 * Shows a bottom-anchored wheel of regions fetched from the server and returns the chosen one to
 * the caller. initView sizes the window like a bottom sheet, reads the "id" and "type" extras and
 * loads the regions for that id through loadProvince. The response replaces regions, and
 * responseProvince fills the wheel with their names. Confirm returns the region at the wheel
 * position under the type key, with result 101 for "province" or 103 for "city", then finishes.
 * Cancel, or touching outside the window, finishes without setting a result.
 */
package com.calnelia.dcw.view.me.safe;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/safe/ChooseRegionActivity")
public class ChooseRegionActivity extends BaseActivity {
    @BindView(R.id.province)
    WheelPicker mProvince;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.cancel)
    TextView mCancel;
    private ApiRepository api;
    /**
     * Only "province" or "city" produce a result; any other value makes confirm finish without
     * one.
     */
    String pickType;
    /**
     * Kept in step with the wheel entries so that the wheel position indexes straight into this
     * list.
     */
    private List<Region> regions = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.ac_choose_region;
    }

    @Override
    protected void initView() {
        super.initView();

        // Full width, content height, anchored to the bottom edge of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        //点击空白注销自身
        setFinishOnTouchOutside(true);

        api = new ApiRepository();
        //获取上一个参数
        int id = getIntent().getIntExtra("id", -1);
        pickType = getIntent().getStringExtra("type");
        mProvince.setAtmospheric(true);
        mProvince.setCurtain(true);
        mProvince.setIndicator(true);
        mProvince.setCurved(true);
        mProvince.setIndicatorColor(getResources().getColor(R.color.app_theme_text_color));

        // Without an "id" extra the default -1 is replaced by 1, so the query starts from region
        // 1.
        if (id == -1) {
            loadProvince(1);
        } else {
            loadProvince(id);
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    public void loadProvince(final int id) {
        RxHelper.toSubscribe(api.queryRegions(id), new LoadingSubscriber<List<Region>>(getActivity()) {
            @Override
            protected void _onNext(List<Region> regionList) {
                // A null response keeps the previous list. An empty list is stored but not shown,
                // and confirm then returns early.
                if (regionList == null) {
                    return;
                }
                regions = regionList;
                if (regions.size() == 0) return;
                responseProvince(regionList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, false);
    }

    public void responseProvince(List<Region> regions) {
        // Names are added in list order, so wheel item i corresponds to regions.get(i).
        List<String> regionNames = new ArrayList<>();
        for (Region region : regions) {
            regionNames.add(region.regionName);
        }
        mProvince.setData(regionNames);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                Intent intent = new Intent();//上一个页面的
                // With no type or no loaded regions, confirm does nothing and the activity stays
                // open.
                if (StringUtils.isEmpty(pickType) || regions == null || regions.size() == 0) return;
                if (pickType.equals("province")) {
                    // The whole Region object is placed in the result under the key "province" or
                    // "city".
                    intent.putExtra(pickType, regions.get(mProvince.getCurrentItemPosition()));
                    setResult(101, intent);
                } else if (pickType.equals("city")) {
                    intent.putExtra(pickType, regions.get(mProvince.getCurrentItemPosition()));
                    setResult(103, intent);
                }
                finish();
                break;

            case R.id.cancel:
                finish();
                break;
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
