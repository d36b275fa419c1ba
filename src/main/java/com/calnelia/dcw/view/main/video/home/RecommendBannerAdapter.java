/*
 * Reuses the home banner adapter for the recommend page, passing the caller's layout helper
 * through; setBannerList just forwards the list to setBanners.
 */
package com.calnelia.dcw.view.main.video.home;

import android.app.Activity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.view.strict.home_update.HomeBannerAdapter;

import java.util.List;

/**
 * 推荐页顶部 banner, 与首页 banner 同样展示
 */
public class RecommendBannerAdapter extends HomeBannerAdapter {

    public RecommendBannerAdapter(Activity activity, LayoutHelper layoutHelper) {
        super(activity, layoutHelper);
    }

    public void setBannerList(List<Banner> bannerList) {
        setBanners(bannerList);
    }
}
