/*
 * Fetches nearby stores through ShopApiLoader, subscribed via RxHelper with a LoadingSubscriber.
 * It reports either the list or an empty notice to the observer given at construction, or to the
 * one later replaced through setDataObserver.
 */
package com.calnelia.dcw.view.strict.order;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class NearbyStoreModelImpl implements NearbyStoreContract.NearbyStoreModel {
    private NearbyStoreContract.NearbyStoreModel.NearbyStoreModelObserver observer;
    private ShopApiLoader repository;

    public NearbyStoreModelImpl(NearbyStoreContract.NearbyStoreModel.NearbyStoreModelObserver observer) {
        this.observer = observer;
        repository = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // Casts straight to NearbyStoreModelObserver, so any other BaseObserver throws
        // ClassCastException here rather than when a callback fires.
        this.observer = (NearbyStoreModelObserver) observer;
    }

    @Override
    public void loadNearbyStores(Context context, Double latitude, Double longitude, Float radius,
                                 String nature, String storeType, String serverType, String orderId) {
        // The seven arguments go to loadStoresByFilter in the same order they arrive; the Context
        // only feeds the LoadingSubscriber.
        RxHelper.toSubscribe(repository.loadStoresByFilter(latitude, longitude, radius,
                nature, storeType, serverType, orderId), new LoadingSubscriber(context) {

            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    // Unchecked cast: the result is taken to be a List of OrderStoreBean, and its
                    // elements are not checked here.
                    observer.onStoreList((List<OrderStoreBean>) o);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The base handler runs first, then any failure is turned into onEmpty, so the
                // view falls back to its empty state on every error.
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onEmpty();
                }
            }

        }, true);
    }
}
