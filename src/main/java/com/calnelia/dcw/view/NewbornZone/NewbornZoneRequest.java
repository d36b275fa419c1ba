/*
 * Reports a log code and a parameter string through ShopApiLoader.reportBuryingPoint and ignores
 * the response, creating the loader on first use.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class NewbornZoneRequest {
    private ShopApiLoader api;
    public void sendRequest(Context context, String logCode, String paramStr) {
        // The loader is kept and reused by later calls on the same instance.
        if (api == null)
            api = new ShopApiLoader();

        RxHelper.toSubscribe(api.reportBuryingPoint(logCode, paramStr), new LoadingSubscriber<Object>(context) {

            @Override
            protected void _onNext(Object object) {
            }
        }, false);
    }
}
