/*
 * Carries out the detail-screen requests over the network and reports the results to a
 * DetailContract listener. Each method subscribes a LoadingSubscriber to a request via RxHelper.
 * The subscriber casts the response to the expected bean in _onNext. It overrides _onError only
 * where a failure needs a listener callback. Order requests go through FreshOrderLoader, and the
 * user-info request goes through OrderLoader.
 */
package com.calnelia.dcw.fresh.mine.order.detail;

import android.content.Context;

import com.calnelia.dcw.fresh.order.FreshOrderLoader;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class DetailModel implements DetailContract.Model{
    /**
     * Set by the constructor and replaced by setDataObserver. Every callback checks it for null,
     * so a null listener only drops the results.
     */
    private DetailContract.Model.Listener listener;
    private FreshOrderLoader orderApi;
    private OrderLoader userApi;

    public DetailModel(DetailContract.Model.Listener listener){
        this.listener = listener;
        orderApi = new FreshOrderLoader();
        userApi = new OrderLoader();
    }
    @Override
    public void loadOrderDetail(Context context, String orderId) {
        // On success the response object is cast to FreshOrderDetailBean, so the request must
        // produce that type.
        RxHelper.toSubscribe(orderApi.getOrderDetail(orderId),new LoadingSubscriber(context){
            @Override
            protected void _onNext(Object data) {
                if (null!=listener)
                    listener.onDetailLoaded((FreshOrderDetailBean) data);
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                // The default error handling runs first, and then the listener is told through
                // onError, which lets the view show a load-error state.
                super._onError(message, errorCode, isShow);
                if (null!=listener)
                    listener.onError();
            }
        },true);
    }

    @Override
    public void confirmReceive(Context context, String orderId) {
        RxHelper.toSubscribe(orderApi.confirmReceive(orderId),new LoadingSubscriber(context){
            @Override
            protected void _onNext(Object data) {
                if (null!=listener)
                    listener.onReceiveConfirmed();
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                // Error code "100" is reported as onReceiveRejected in place of the default
                // handling. Any other code gets only the default handling, and the listener hears
                // nothing.
                if (errorCode.equals("100")){
                    if (null!=listener)
                        listener.onReceiveRejected();
                }else
                    super._onError(message, errorCode, isShow);
            }
        },true);
    }

    @Override
    public void loadUserInfo(Context context) {
        // The user info comes from userApi.getBasket() and is cast to FreshUserInfoBean. There is
        // no _onError override, so a failure gets only the default handling and the listener hears
        // nothing.
        RxHelper.toSubscribe(userApi.getBasket(),new LoadingSubscriber(context){
            @Override
            protected void _onNext(Object data) {
                if (null!=listener)
                    listener.onUserInfoLoaded((FreshUserInfoBean) data);
            }
        },false);
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        // The cast means the observer must implement DetailContract.Model.Listener, or a
        // ClassCastException is thrown.
        listener = (Listener) dataObserver;
    }
}
