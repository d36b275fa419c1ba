/*
 * Fetches store data through ShopApiLoader and reports the results to one observer, which
 * setDataObserver can replace after construction. loadDefaultStore subscribes to the default-store
 * request: a loaded OrderStoreBean goes to onStoreLoaded, and error code 4003 goes to onEmpty.
 * loadStoreById sends its request by id, but its result handler is empty, so nothing reaches the
 * observer.
 */
package com.calnelia.dcw.view.strict.order.pay;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.view.strict.order.pay.StoreInfoContract.StoreInfoModel.StoreInfoModelObserver;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class StoreInfoModel implements StoreInfoContract.StoreInfoModel {
    private ShopApiLoader api;
    private StoreInfoModelObserver view;

    public StoreInfoModel(StoreInfoModelObserver view) {
        this.view = view;
        this.api = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        // The cast throws ClassCastException if the observer is not a StoreInfoModelObserver; a
        // null argument passes the cast and leaves the model with no observer.
        this.view = (StoreInfoModelObserver) dataObserver;
    }

    @Override
    public void loadDefaultStore(Context context) {
        RxHelper.toSubscribe(api.loadStore(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object bean) {
                // The null check covers an observer cleared through setDataObserver before the
                // response arrives.
                if (view != null) view.onStoreLoaded((OrderStoreBean) bean);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Only code 4003 is routed to onEmpty; every other code falls through to
                // LoadingSubscriber's own error handling with the same isShow flag.
                if (code.equals("4003")) {
                    if (view != null)
                        view.onEmpty();
                } else
                    super._onError(message, code, isShow);
            }
        }, false);
    }

    @Override
    public void loadStoreById(Context context, Long id) {
        RxHelper.toSubscribe(api.selectStore(id), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object bean) {

            }
        }, false);
    }
}
