/*
 * Connects a MainContract.View2 to a HomeModelImpl. Each load call forwards to the model together
 * with the view's current activity. The model reports back through the HomeObserver callbacks,
 * which this class passes to the view unchanged.
 */
package com.calnelia.dcw.view.main;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.dcw.bean.message.Notice;
import com.calnelia.dcw.home.HomeModel;
import com.calnelia.dcw.home.HomeModelImpl;

import java.util.List;

public class MainPresenter implements HomeModel.HomeObserver, MainContract.Presenter {

    private MainContract.View2 view;
    private HomeModel model;

    public MainPresenter(MainContract.View2 view) {
        this.view = view;
        model = new HomeModelImpl();
        // This registers the presenter as the model's observer. The show and showError methods
        // below are the callbacks that receive its results.
        this.model.setDataObserver(this);
    }

    @Override
    public void loadBanners() {
        model.loadBanners(view.getActivity());
    }

    @Override
    public void loadNotices() {
        model.loadNotices(view.getActivity());
    }

    @Override
    public void loadAppMain() {
        model.loadAppMain(view.getActivity());
    }

    @Override
    public void showBanners(List<Banner> banners) {
        view.showBanners(banners);
    }

    @Override
    public void showAppMain(AppMain appMain) {
        view.showAppMain(appMain);
    }

    @Override
    public void showError(String errorMsg) {
        // Model errors reach the view only as message text, through showMessage.
        view.showMessage(errorMsg);
    }

    @Override
    public void showNotices(List<Notice> notices) {
        view.showNotices(notices);
    }
}
