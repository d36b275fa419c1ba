/*
 * Runs the dialog's two network calls, loading a confirmed order and cancelling an order, through
 * RxHelper.toSubscribe with a LoadingSubscriber tied to the given Context. Results go to one
 * observer, which may be replaced through setDataObserver. A query succeeds toward the observer
 * only when the payload is a StrictConfirmOrderBean, and both error overloads report onQueryFail.
 * A close reports only success.
 */
package com.calnelia.dcw.view.strict.order.obligation.contract;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractDialogContract.ContractModel;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractDialogContract.ContractModel.ContractModelObserver;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class ContractModelImpl implements ContractModel {
    /**
     * Two separate loaders are used: the query goes through StrictApiLoader and the cancel through
     * ShopApiLoader.
     */
    private StrictApiLoader orderApi;
    private ShopApiLoader closeOrderApi;
    private ContractModelObserver observer;

    public ContractModelImpl(ContractModelObserver observer) {
        this.observer = observer;
        orderApi = new StrictApiLoader();
        closeOrderApi = new ShopApiLoader();
    }

    @Override
    public void queryOrder(Context context, String orderId) {
        RxHelper.toSubscribe(orderApi.loadConfirmOrder(orderId), new LoadingSubscriber(context) {

            @Override
            protected void _onNext(Object o) {
                // A payload of any other type is dropped with no callback at all, so the view gets
                // neither success nor failure.
                if (observer != null && o instanceof StrictConfirmOrderBean) {
                    observer.onQuerySuccess((StrictConfirmOrderBean) o);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The base handling runs first. Only the message, not the code, is then forwarded
                // to the observer.
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onQueryFail(message);
                }
            }

            @Override
            protected void _onError(String error) {
                // The single-string error path mirrors the overload above: base handling first,
                // then the text is forwarded.
                super._onError(error);
                if (observer != null) {
                    observer.onQueryFail(error);
                }
            }
        }, true);
    }

    @Override
    public void closeOrder(Context context, String orderNo, String couponNo) {
        // This subscriber overrides no error method, so cancel failures get only
        // LoadingSubscriber's own handling and never reach the observer.
        RxHelper.toSubscribe(closeOrderApi.cancelOrder(orderNo, couponNo), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onCloseSuccess();
                }
            }
        }, true);
    }


    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException for any other BaseObserver. A null is accepted, and
        // the null checks above then skip every callback.
        this.observer = (ContractModelObserver) observer;
    }
}
