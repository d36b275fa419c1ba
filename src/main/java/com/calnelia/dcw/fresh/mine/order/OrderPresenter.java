/*
 * Sends order requests through RxHelper with a LoadingSubscriber and turns each result into a
 * Listener callback. Search reports each loaded page and calls onDone only when it fails. Receipt
 * confirmation maps the outcome to confirmed or rejected, and store lookup reports success only.
 * setDataObserver can swap the listener after construction.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.content.Context;

import com.calnelia.dcw.fresh.order.FreshOrderLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.fresh.FreshOrderBean;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * The listener may be null; every result checks it before calling.
 */
public class OrderPresenter implements OrderContract.Model {

    private Listener listener;
    /**
     * One loader per presenter, created in the constructor.
     */
    private FreshOrderLoader api;

    public OrderPresenter(Listener dataObserver) {
        this.listener = dataObserver;
        api = new FreshOrderLoader();
    }

    @Override
    public void searchOrders(Context context, String status, int page, int pageSize) {
        // Success hands over the page without onDone; both error overloads run the base handling
        // first and then call onDone, so onDone marks a failed load.
        RxHelper.toSubscribe(api.getOrderList(status, page, pageSize), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // Assumes the loader emits a FreshOrderBean; any other type throws
                // ClassCastException.
                if (listener != null) listener.onOrderLoaded((FreshOrderBean) o);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (listener != null) listener.onDone();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (listener != null) listener.onDone();
            }
        }, false);
    }

    @Override
    public void confirmReceive(Context context, String orderId) {
        RxHelper.toSubscribe(api.confirmReceive(orderId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (listener != null) listener.onReceiveConfirmed();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Code "100" goes straight to onReceiveConfirmed and skips the base error
                // handling. Other codes call onReceiveRejected and then the base handler. A null
                // code throws NullPointerException.
                if (code.equals("100")){
                    if (listener != null) listener.onReceiveConfirmed();
                }else{
                    if (listener != null) listener.onReceiveRejected();
                    super._onError(message, code, isShow);
                }


            }
        }, true);
    }

    @Override
    public void loadStore(Context context, int storeId) {
        // storeId is sent as its decimal string. There is no error override, so a failed lookup
        // gives the listener no callback and is left to LoadingSubscriber's own handling.
        RxHelper.toSubscribe(api.getStoreNavigation(String.valueOf(storeId)), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (listener != null) listener.onStoreLoaded((FreshOrderDetailBean.FreshStoreBean) o);
            }
        }, true);
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        // Throws ClassCastException unless the observer also implements Listener; null passes the
        // cast and silences every callback.
        this.listener = (Listener) dataObserver;
    }
}
