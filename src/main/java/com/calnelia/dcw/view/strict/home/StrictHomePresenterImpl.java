package com.calnelia.dcw.view.strict.home;

import android.content.Context;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.bean.goods.ULikeDTO;
import com.calnelia.dcw.presenter.shop.HomePresenterImpl;

import java.util.List;

/**
 * Forwards load requests to HomePresenterImpl and relays each of its callbacks to the screen.
 */
public class StrictHomePresenterImpl implements
        StrictHomeContract.StrictHomeModel.StrictHomeModelObserver,
        StrictHomeContract.StrictHomePresenter {

    /**
     * The field view holds the data model, and the field model holds the screen.
     */
    private StrictHomeContract.StrictHomeModel view;
    private StrictHomeContract.StrictHomeView model;

    public StrictHomePresenterImpl(StrictHomeContract.StrictHomeView t) {
        this.model = t;
        // Registers as the observer in the constructor, before any load can be requested through
        // this presenter.
        this.view = new HomePresenterImpl();
        this.view.setDataObserver(this);
    }

    @Override
    public void loadBanner(Context token) {
        view.loadBanner(token);
    }

    @Override
    public void loadShopInfo(Context token) {
        view.loadShopInfo(token);
    }

    @Override
    public void loadUserLikes(Context context, int page, int pageSize) {
        view.loadUserLikes(context, page, pageSize);
    }

    @Override
    public void onBannerLoaded(List<Banner> banners) {
        // With a null screen, each callback does nothing.
        if (model != null)
            model.showBanners(banners);
    }

    @Override
    public void onShopLoaded(StrictMainHomeDTO shop) {
        if (model != null)
            model.showShop(shop);
    }

    @Override
    public void onULikeLoaded(ULikeDTO ulikes) {
        if (model != null)
            model.showULike(ulikes);
    }

    @Override
    public void onError(int error) {
        if (model != null)
            model.showError(error);
    }

    @Override
    public void onLoadStart() {
        if (model != null) {
            model.showLoading();
        }
    }

    @Override
    public void onLoadComplete() {
        if (model != null) {
            model.hideLoading();
        }
    }
}
