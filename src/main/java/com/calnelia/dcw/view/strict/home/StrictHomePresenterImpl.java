/*
 * Connects the home screen view to its data model, passing each load call straight to the model
 * and forwarding each observer callback from the model to the matching view method. The
 * constructor creates the model and registers this object as its data observer, so results come
 * back here without the caller wiring anything.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.bean.goods.ULikeDTO;
import com.calnelia.dcw.presenter.shop.HomePresenterImpl;

import java.util.List;

public class StrictHomePresenterImpl implements
        StrictHomeContract.StrictHomeModel.StrictHomeModelObserver,
        StrictHomeContract.StrictHomePresenter {

    /**
     * The field model holds the data model, and the field view holds the screen.
     */
    private StrictHomeContract.StrictHomeModel model;
    private StrictHomeContract.StrictHomeView view;

    public StrictHomePresenterImpl(StrictHomeContract.StrictHomeView view) {
        this.view = view;
        // HomePresenterImpl serves as the model here, and setDataObserver on the next line
        // registers this object so the model's callbacks reach it.
        this.model = new HomePresenterImpl();
        this.model.setDataObserver(this);
    }

    @Override
    public void loadBanner(Context context) {
        model.loadBanner(context);
    }

    @Override
    public void loadShopInfo(Context context) {
        model.loadShopInfo(context);
    }

    @Override
    public void loadUserLikes(Context context, int page, int pageSize) {
        model.loadUserLikes(context, page, pageSize);
    }

    @Override
    public void onBannerLoaded(List<Banner> banners) {
        // Each callback checks view for null, so a presenter built with a null view still accepts
        // results and drops them.
        if (view != null)
            view.showBanners(banners);
    }

    @Override
    public void onShopLoaded(StrictMainHomeDTO shop) {
        if (view != null)
            view.showShop(shop);
    }

    @Override
    public void onULikeLoaded(ULikeDTO ulikes) {
        if (view != null)
            view.showULike(ulikes);
    }

    @Override
    public void onError(int error) {
        if (view != null)
            view.showError(error);
    }

    @Override
    public void onLoadStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onLoadComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
