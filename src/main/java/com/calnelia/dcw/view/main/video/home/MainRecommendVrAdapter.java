/*
 * Extends the VR list adapter in two ways: the layout helper comes from the caller and is returned
 * as is, and setVrVideoDict forwards the VR data to setVrData.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.v4.app.FragmentActivity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.view.main.doings.MainRecommendVrAdapter2;

/**
 * 推荐页的 VR 列表, 布局由页面传入
 */
public class MainRecommendVrAdapter extends MainRecommendVrAdapter2 {
    private LayoutHelper layoutHelper;

    public MainRecommendVrAdapter(FragmentActivity activity, LayoutHelper layoutHelper) {
        super(activity);
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setVrVideoDict(NewHomeRecommendDetailBean.VrVideoDictBean vrVideoDict) {
        setVrData(vrVideoDict);
    }
}
