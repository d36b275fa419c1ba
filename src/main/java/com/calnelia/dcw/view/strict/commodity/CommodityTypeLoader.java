/*
 * Fetches shop commodity types, types filtered by name, and banners through ShopApiLoader, and
 * reports each result to one registered observer. Each request is subscribed through RxHelper with
 * a LoadingSubscriber bound to the caller's context. On success, the emitted object is cast to the
 * expected type before it is handed on. setDataObserver should be called before loading, because
 * callbacks are skipped while observer is null.
 */
package com.calnelia.dcw.view.strict.commodity;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppCommodityTypeDTO;
import com.calnelia.dcw.bean.sort.ShopCommodityType;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class CommodityTypeLoader implements CommodityContract.CommodityModel {

    private ShopApiLoader repository = new ShopApiLoader();
    private CommodityObserver observer;

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException if the observer is not a CommodityObserver.
        this.observer = (CommodityObserver) observer;
    }

    @Override
    public void loadTypes(Context ctx) {
        RxHelper.toSubscribe(repository.loadCommodityTypes(), new LoadingSubscriber(ctx) {
            @Override
            protected void _onNext(Object object) {
                if (observer != null) {
                    observer.onShopTypeLoaded((ShopCommodityType) object);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The base error handling runs first, then the observer is told that the request
                // has ended.
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onComplete();
                }
            }
        }, true);
    }

    @Override
    public void loadTypesByName(Context ctx, String name) {
        RxHelper.toSubscribe(repository.loadCommoditySort(name), new LoadingSubscriber(ctx) {
            @Override
            protected void _onNext(Object object) {
                if (observer != null) {
                    observer.onTypeLoaded((AppCommodityTypeDTO) object);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // As in loadTypes, the base error handling runs before the observer is notified.
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onLoading();
                }
            }
        }, true);
    }

    @Override
    public void loadBanners(Context ctx) {
        // Banner loading has no error override, so failures get only the base LoadingSubscriber
        // handling.
        RxHelper.toSubscribe(repository.loadBanners("SHOP", "SHOP_TAG"), new LoadingSubscriber(ctx) {
            @Override
            protected void _onNext(Object object) {
                if (observer != null) {
                    observer.onBannersLoaded((List) object);
                }
            }
        }, true);
    }
}
