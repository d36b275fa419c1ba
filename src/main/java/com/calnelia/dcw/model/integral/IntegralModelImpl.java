/*
 * Issues points-related requests through MainLoader and routes each result to the matching
 * IntegralObserver callback. All four requests use the Context captured at construction and pass
 * false to RxHelper.toSubscribe. Every callback checks the observer for null, so results that
 * arrive before setDataObserver are discarded.
 */
package com.calnelia.dcw.model.integral;

import android.content.Context;

import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.integral.Integral;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

import rx.Observable;

public class IntegralModelImpl implements IntegralModel {

    private IntegralObserver observer;
    private MainLoader integralApi;
    /**
     * Kept for building a LoadingSubscriber on every request, so this model holds a Context
     * reference for as long as it lives.
     */
    private Context context;

    public IntegralModelImpl(Context context) {
        this.context = context;
        integralApi = new MainLoader();
    }


    @Override
    public void loadBanners() {
        // Requests banners for the fixed "SHOP" and "INTEGRAL" category pair.
        Observable set = integralApi.loadBanners("SHOP", "INTEGRAL");
        RxHelper.toSubscribe(set, new LoadingSubscriber<List<Banner>>(context) {
            @Override
            protected void _onNext(List<Banner> banners) {
                if (observer != null) {
                    observer.onBannersLoaded(banners);
                }
            }
        }, false);
    }

    @Override
    public void loadIntegralIncome(int pageOrder, int page) {
        // The third argument "2" selects the income list; the expense method passes "1" to the
        // same loader call.
        Observable set = integralApi.loadGiftList(pageOrder, page, "2");
        LoadingSubscriber<Integral> subscriber = new LoadingSubscriber<Integral>(context) {
            @Override
            protected void _onNext(Integral integral) {
                if (observer != null) {
                    observer.onIntegralIncome(integral);
                }
            }
        };
        RxHelper.toSubscribe(set, subscriber, false);
    }

    @Override
    public void loadIntegralExpense(int pageOrder, int page) {
        Observable set = integralApi.loadGiftList(pageOrder, page, "1");
        LoadingSubscriber<Integral> subscriber = new LoadingSubscriber<Integral>(context) {
            @Override
            protected void _onNext(Integral integral) {
                if (observer != null) {
                    observer.onIntegralExpense(integral);
                }
            }

            // Only the expense request overrides error handling, routing failures to onFailure;
            // the other requests keep the default behaviour.
            @Override
            protected void _onError(String message) {
                if (observer != null) {
                    observer.onFailure(message);
                }
            }

            // Delegating here makes both error overloads end up in onFailure, with the code and
            // show flag dropped.
            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                _onError(message);
            }
        };
        RxHelper.toSubscribe(set, subscriber, false);
    }

    @Override
    public void loadIntegralRule() {
        // The rule text comes from loadIntegralBalance and is delivered as a plain string.
        Observable set = integralApi.loadIntegralBalance();
        LoadingSubscriber<String> subscriber = new LoadingSubscriber<String>(context) {
            @Override
            protected void _onNext(String s) {
                if (observer != null) {
                    observer.onIntegralRule(s);
                }
            }
        };
        RxHelper.toSubscribe(set, subscriber, false);
    }


    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        observer = (IntegralObserver) dataObserver;
    }
}
