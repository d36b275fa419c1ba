/*
 * Submits a payment through the repository and turns the outcome into EventBus2 events, so screens
 * listen for the events instead of getting a callback. Success posts the pay type back, and a real
 * failure shows the default error handling and then posts a fail event.
 */
package com.calnelia.dcw.pay;

import android.content.Context;

import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class CommonPayPresenter {

    /**
     * Volatile is needed so that double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile CommonPayPresenter instance;

    public static CommonPayPresenter getInstance() {

        if (instance == null) {
            synchronized (CommonPayPresenter.class) {
                if (instance == null) {
                    instance = new CommonPayPresenter();
                }
            }
        }
        return instance;
    }

    public void submitCommonPay(Context context, String busId, String busType, String osType,
                                String payType, String version, String privateKey,
                                String singure, String smsCode) {
        // All arguments are passed through in order, and the final true goes to
        // RxHelper.toSubscribe along with the loading subscriber.
        RxHelper.toSubscribe(CommonPayRepository.getInstance().commonPay(busId,busType,osType,
                payType,version,privateKey,singure,smsCode),new LoadingSubscriber(context){
           @Override
           protected void _onNext(Object o) {
               postSuccessEvent(payType);
           }

           //错误码 100 或 "detail is null" 也视为支付成功
           @Override
           protected void _onError(String message, String code, boolean  isShowMsg) {
               if("100".equals(code)||"detail is null".equals(message)){
                   postSuccessEvent(payType);
               }else {
                   // Default error handling runs before the failure event is posted.
                   super._onError(message, code, isShowMsg);
                   postFailureEvent();
               }
           }

       },true);
    }

    private void postFailureEvent() {
        EventBus2.post(new EventMessages.CommonPayFailEvent());
    }

    private void postSuccessEvent(String payType) {
        EventBus2.post(new EventMessages.CommonPaySuccessEvent(payType));
    }

}
