package com.calnelia.dcw.fresh.mine.order;

import android.content.Context;

import com.calnelia.dcw.fresh.order.FreshOrderLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.fresh.FreshOrderBean;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * The view may be null; every result checks it before calling.
 */
public class OrderPresenter implements OrderContract.Model {

    private Listener view;
    private FreshOrderLoader api;

    public OrderPresenter(Listener dataObserver) {
        this.view = dataObserver;
        api = new FreshOrderLoader();
    }

    @Override
    public void searchOrders(Context context, String status, int page, int pageSize) {
        RxHelper.toSubscribe(api.getOrderList(status, page, pageSize), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // The result is cast to FreshOrderBean, so a different payload type throws
                // ClassCastException here.
                if (view != null) view.onOrderLoaded((FreshOrderBean) o);
            }

            @Override
            protected void _onError(String message, String code, boolean isNetWorkError) {
                // Both error overloads run the base handling first and then call onDone, so the
                // view ends its loading state on any failure.
                super._onError(message, code, isNetWorkError);
                if (view != null) view.onDone();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (view != null) view.onDone();
            }
        }, false);
    }

    @Override
    public void confirmReceive(Context context, String orderId) {
        RxHelper.toSubscribe(api.confirmReceive(orderId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (view != null) view.onReceiveConfirmed();
            }

            @Override
            protected void _onError(String message, String code, boolean isNetWorkError) {
                // Code "100" goes straight to onReceiveConfirmed and skips the base error
                // handling. Other codes call onReceiveRejected and then the base handler. A null
                // code throws NullPointerException.
                if (code.equals("100")){
                    if (view != null) view.onReceiveConfirmed();
                }else{
                    if (view != null) view.onReceiveRejected();
                    super._onError(message, code, isNetWorkError);
                }


            }
        }, true);
    }

    @Override
    public void loadStore(Context context, int storeId) {
        RxHelper.toSubscribe(api.getStoreNavigation(String.valueOf(storeId)), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (view != null) view.onStoreLoaded((FreshOrderDetailBean.FreshStoreBean) o);
            }
        }, true);
    }

    @Override
    public void setDataObserver(BaseObserver view) {
        // An observer that does not implement Listener throws ClassCastException here.
        this.view = (Listener) view;
    }
}
