/*
 * Declares the main screen's contract. Presenter starts three independent loads (banners, notices,
 * page text), and View2 receives each result or a message to show.
 */
package com.calnelia.dcw.view.main;

import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.dcw.bean.message.Notice;

import java.util.List;

public interface MainContract {

    interface Presenter {

        //轮播图
        void loadBanners();

        //公告
        void loadNotices();

        //主页面文案
        void loadAppMain();
    }

    /**
     * Besides its own callbacks, View2 also gets BaseView's members, including the getActivity
     * used by the presenter.
     */
    interface View2 extends BaseView {

        void showMessage(String message);

        void showBanners(List<Banner> banners);

        void showNotices(List<Notice> notices);

        void showAppMain(AppMain appMain);

    }
}
