/*
 * Fetches an investment detail through CrowdLoader.getInvestDetail and hands it to the observer
 * set via setDataObserver. Only a successful InvestDetail payload is forwarded; errors use
 * LoadingSubscriber's default handling.
 */
package com.calnelia.dcw.model.crowd;

import android.content.Context;

import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.crowd.InvestDetail;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import rx.Observable;

public class InvestDetailModelImpl implements InvestDetailModel {

    private CrowdLoader crowdApi;
    /**
     * Package-private, so other classes in this package can read or replace the observer.
     */
    InvestDetailObserver observer;

    public InvestDetailModelImpl() {
        crowdApi = new CrowdLoader();
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        this.observer = (InvestDetailObserver)dataObserver;
    }

    @Override
    public void loadInvestDetail(final Context context, String id) {
        Observable set = crowdApi.getInvestDetail(id);
        LoadingSubscriber subscriber = new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object investDetail) {
                // The subscriber is raw-typed, so the instanceof check is what filters out
                // payloads of any other type.
                if (investDetail instanceof InvestDetail && observer != null){
                    observer.onInvestDetailLoaded((InvestDetail) investDetail);
                }
            }
        };
        RxHelper.toSubscribe(set, subscriber, true);
    }
}
