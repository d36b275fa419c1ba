/*
 * Runs the points-exchange flow through MainLoader in three separate requests: querying the
 * exchange, confirming it, and paying. The order number that onOrderSubmitted delivers is what a
 * caller passes to payIntegralOrder. Each request passes true to RxHelper.toSubscribe and reports
 * to the observer set via setDataObserver, dropping results if none is set.
 */
package com.calnelia.dcw.model.integral;

import android.content.Context;

import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import rx.Observable;

public class IntegralOrderModelImpl implements IntegralOrderModel {

    private MainLoader integralApi;
    private IntegralOrderObserver observer;

    public IntegralOrderModelImpl() {
        integralApi = new MainLoader();
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        observer = (IntegralOrderObserver) dataObserver;
    }

    @Override
    public void loadIntegralOrder(final Context context, int exchangeId) {
        Observable set = integralApi.loadExchangeQuery(exchangeId);
        LoadingSubscriber<IntegralOrder> subscriber = new LoadingSubscriber<IntegralOrder>(context) {
            @Override
            protected void _onNext(IntegralOrder integralOrder) {
                if (observer != null) {
                    observer.onIntegralOrderLoaded(integralOrder);
                }
            }
        };
        RxHelper.toSubscribe(set, subscriber, true);
    }

    @Override
    public void submitIntegralOrder(Context context, int id, String addressId, final int integralNum, final String buyMemo) {
        Observable set = integralApi.confirmExchange(id, addressId, integralNum, buyMemo);
        LoadingSubscriber<String> subscriber = new LoadingSubscriber<String>(context) {
            @Override
            protected void _onNext(String s) {
                if (observer != null) {
                    observer.onOrderSubmitted(s, buyMemo);
                }
            }
        };
        RxHelper.toSubscribe(set, subscriber, true);
    }

    @Override
    public void payIntegralOrder(Context context, String orderNo, String password, String footMemo, String buyMemo) {
        // Only the order number, password and footMemo are sent with the payment.
        Observable set = integralApi.calneLiaPay(orderNo, password, footMemo);
        LoadingSubscriber<String> subscriber = new LoadingSubscriber<String>(context) {
            @Override
            protected void _onNext(String s) {
                if (observer != null) {
                    observer.onPaySuccess();
                }
            }

            @Override
            protected void _onError(String msg, String code, boolean isShow) {
                // a "200" code reported as an error still means the payment went through
                if ("200".equals(code)){
                    if (observer!= null) {
                        observer.onPaySuccess();
                    }
                } else {
                    // Any code other than "200" falls through to the default error handling.
                    super._onError(msg, code, isShow);
                }
            }
        };
        RxHelper.toSubscribe(set, subscriber, true);
    }
}
