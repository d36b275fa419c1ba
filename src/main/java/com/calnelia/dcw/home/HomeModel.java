/*
 * Declares the home-screen model with three independent loads: main page data, banners and
 * notices. Each result goes to its own HomeObserver method, and showError reports failures.
 */
package com.calnelia.dcw.home;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.dcw.bean.message.Notice;

import java.util.List;

/**
 * 首页的模式接口类
 */

public interface HomeModel extends BaseModel {
    void loadAppMain(Context context);

    void loadBanners(Context context);

    void loadNotices(Context context);

    interface HomeObserver extends BaseObserver {
        void showAppMain(AppMain appMain);

        void showError(String error);

        void showBanners(List<Banner> list);

        void showNotices(List<Notice> noticeList);
    }
}
