/*
 * Fetches the shop home screen's banners, main home data and paged recommendation list through a
 * ShopApiLoader, and hands each parsed result to the observer set by setDataObserver. Each load
 * subscribes one request through RxHelper with a LoadingSubscriber. Its success hook casts the
 * result and calls the observer only when one is set, so a load that finishes before
 * setDataObserver is called is dropped silently. Error hooks run the default LoadingSubscriber
 * handling first, then tell the view that the load ended or which page failed.
 */
package com.calnelia.dcw.presenter.shop;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.bean.goods.ULikeDTO;
import com.calnelia.dcw.view.strict.home.StrictHomeContract;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class HomePresenterImpl implements StrictHomeContract.StrictHomeModel {
    private StrictHomeContract.StrictHomeModel.StrictHomeModelObserver view;
    private ShopApiLoader shopRepository;

    public HomePresenterImpl() {
        if (shopRepository == null) {
            shopRepository = new ShopApiLoader();
        }
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException unless the observer implements
        // StrictHomeModelObserver, so only that observer type may be passed here.
        view = (StrictHomeContract.StrictHomeModel.StrictHomeModelObserver) observer;
    }

    @Override
    public void loadBanner(final Context context) {
        String clientType = "SHOP";
        String bannerType = "HOME";
        RxHelper.toSubscribe(shopRepository.loadBanners(clientType, bannerType), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object obj) {
                if (view != null) {
                    view.onBannerLoaded((List) obj);
                }
            }
        }, true);
    }

    @Override
    public void loadShopInfo(final Context context) {
        RxHelper.toSubscribe(shopRepository.loadStrictHome(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    view.onShopLoaded((StrictMainHomeDTO) result);
                }
            }

            // On failure the view still gets onLoadComplete, because no onShopLoaded call will
            // arrive to end the load.
            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (view != null) {
                    view.onLoadComplete();
                }
            }
        }, true);
    }

    @Override
    public void loadUserLikes(Context context, final int pageIndex, int pageSize) {
        RxHelper.toSubscribe(shopRepository.loadULikeList(pageIndex, pageSize), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object obj) {
                if (view != null) {
                    view.onULikeLoaded((ULikeDTO) obj);
                }
            }

            // pageIndex is captured so that both error overloads can tell the view which page
            // failed; for example, a failure while loading page 3 calls onError(3).
            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (view != null) {
                    view.onError(pageIndex);
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                super._onError(message, errorCode, isShow);
                if (view != null) {
                    view.onError(pageIndex);
                }
            }
        }, false);
    }
}
