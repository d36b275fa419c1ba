/*
 * Requests one page of fans for a keyword through MainLoader and reports the outcome to a
 * callback. The callback is set in the constructor and can be replaced through setDataObserver.
 * Both result paths check it for null, so with no callback the response is dropped.
 */
package com.calnelia.dcw.view.main.video.edit.fans;

import android.content.Context;

import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.main.CallFansBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class CallFansModel implements CallFansContract.Model {

    private CallFansContract.Model.Callback callback;
    private MainLoader api;

    public CallFansModel(CallFansContract.Model.Callback callback) {
        this.callback = callback;
        api = new MainLoader();
    }

    @Override
    public void requestFans(Context context,String keyword, int page, int pageSize) {

        RxHelper.toSubscribe( api.callFans( keyword, page, pageSize ), new LoadingSubscriber( context ) {
            @Override
            protected void _onNext(Object data) {
                if (callback != null) {
                    // The payload is cast to CallFansBean; any other type would throw
                    // ClassCastException here.
                    callback.onSuccess( (CallFansBean) data );
                }

            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // The superclass handler runs first; the callback then learns only that the
                // request failed, not the message.
                super._onError( message, messageCode, isShow );
                if (callback != null) {
                    callback.onError();
                }
            }
        }, false );
    }

    @Override
    public void setDataObserver(BaseObserver mObserver) {
        // Only a CallFansContract.Model.Callback may be passed; any other observer type throws
        // ClassCastException.
        this.callback = (CallFansContract.Model.Callback) mObserver;
    }
}
