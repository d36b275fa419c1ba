/*
 * Runs refund-related network requests and reports the results to a RefundContract listener. Image
 * upload goes through ApiRepository, and both refund submissions go through FreshOrderLoader. Each
 * method subscribes a LoadingSubscriber via RxHelper. Each request's error handling differs as
 * described at its subscriber.
 */
package com.calnelia.dcw.fresh.mine.order.refund;

import android.content.Context;

import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.fresh.order.FreshOrderLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.fresh.RefundBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class RefundModel implements RefundContract.Model {
    private RefundContract.Model.Listener listener;
    private FreshOrderLoader orderApi;
    private ApiRepository uploadApi;

    public RefundModel(RefundContract.Model.Listener listener){
        this.listener = listener;
        orderApi = new FreshOrderLoader();
        uploadApi = new ApiRepository();
    }
    @Override
    public void uploadImage(Context context, String filePath) {
        // There is no _onError override, so a failed upload gets only the default handling and the
        // listener hears nothing. A successful result is cast to String and passed on as the image
        // URL.
        RxHelper.toSubscribe(uploadApi.uploadImage(filePath), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object data) {
                if (null!=listener)
                    listener.onImageUploaded((String) data);
            }
        },true);
    }

    @Override
    public void submitRefund(Context context, String orderId, String quantity, String reason) {
        RxHelper.toSubscribe(orderApi.requestRefund(orderId,quantity,reason),new LoadingSubscriber(context){
            @Override
            protected void _onNext(Object data) {
                if (null!=listener)
                    listener.onRefundSubmitted((RefundBean) data);
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                // The default error handling runs first, and then the listener's onError lets the
                // view show a failure state.
                super._onError(message, errorCode, isShow);
                if (null!=listener)
                    listener.onError();
            }
        },true);
    }

    @Override
    public void submitRefundWithImages(Context context, String orderId, String reason, String price,String memo,String url1,String url2) {
        // A success calls onSuccess without passing on the response data.
        RxHelper.toSubscribe(orderApi.regretOrder(orderId,reason,price,memo,url1,url2),new LoadingSubscriber(context){
            @Override
            protected void _onNext(Object data) {
                if (null!=listener)
                    listener.onSuccess();
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                // An error with code "200" is reported as onSuccess, in the same way as a normal
                // response. Any other code gets only the default handling, and the listener hears
                // nothing.
                if (errorCode.equals("200")){
                    if (null!=listener)
                        listener.onSuccess();
                }else
                    super._onError(message, errorCode, isShow);
            }
        },true);
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        // The cast requires the observer to implement RefundContract.Model.Listener, or a
        // ClassCastException is thrown.
        this.listener = (Listener) dataObserver;
    }
}
