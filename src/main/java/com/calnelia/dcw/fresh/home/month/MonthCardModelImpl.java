/*
 * Wraps FreshHomeLoader requests in LoadingSubscriber subscriptions and turns each response into a
 * MonthCardObserver callback. The observer is set in the constructor and can be replaced later
 * through setDataObserver. Every observer call is guarded by a null check, so a null observer
 * makes results drop silently. Responses arrive as Object and are cast to the bean type the
 * observer expects, so the loader must emit FreshMonthCardSpecBean or FreshMonthPayBean for those
 * requests, or a ClassCastException is thrown.
 */
package com.calnelia.dcw.fresh.home.month;

import android.content.Context;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;
import com.calnelia.dcw.bean.fresh.FreshMonthPayBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class MonthCardModelImpl implements MonthCardContract.MonthCardModel {

    private MonthCardContract.MonthCardModel.MonthCardObserver observer;
    private FreshHomeLoader cardApi;

    public MonthCardModelImpl(MonthCardContract.MonthCardModel.MonthCardObserver monthObserver) {
        this.observer = monthObserver;
        this.cardApi = new FreshHomeLoader();
    }

    @Override
    public void queryInfo(Context context) {
        RxHelper.toSubscribe(cardApi.fetchMemberCardIndex(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object obj) {
                if (observer != null) {
                    observer.onCardSpecLoaded((FreshMonthCardSpecBean) obj);
                }
            }

            @Override
            protected void _onError(String msg, String code, boolean isShow) {
                // The base error handling runs first, and only then is the screen told through
                // onQueryInfoFailed.
                super._onError(msg, code, isShow);
                if (observer != null) {
                    observer.onQueryInfoFailed();
                }
            }
        }, true);
    }

    @Override
    public void getExpCard(Context context, String cardNo) {
        RxHelper.toSubscribe(cardApi.getExpCard(cardNo), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) observer.onExpCardSuccess();
            }

            @Override
            protected void _onError(String msg, String code, boolean isShow) {
                // Codes are sorted before any base handling: "1020" goes to login, "200" is
                // treated as success even though it came through the error path, "4002" asks for
                // an address, and only other codes reach super._onError and onExpCardFailed. code
                // must not be null, since equals is called on it.
                if (code.equals("1020")) {
                    if (observer != null) observer.toLogin();
                } else if (code.equals("200")) {
                    if (observer != null) observer.onExpCardSuccess();
                } else if (code.equals("4002")) {
                    if (observer != null) observer.onFreshAddressRequired();
                } else {
                    super._onError(msg, code, isShow);
                    if (observer != null) observer.onExpCardFailed();
                }
            }
        }, true);
    }

    @Override
    public void loadCardGoods(Context context, int pageNo, int pageSize, String cardId) {
        RxHelper.toSubscribe(cardApi.getCardRelationGoods(pageNo, pageSize, cardId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {

            }
        }, false);
    }

    @Override
    public void createCardOrder(Context context, int cardId, int payType, String addressId, long coupon) {
        // The fixed "android" string is sent along with the order fields, while the card id, pay
        // type, address id and coupon number pass through unchanged.
        RxHelper.toSubscribe(cardApi.createCardOrder(cardId, payType, addressId, coupon, "android"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) observer.onCardOrderCreated((FreshMonthPayBean) o);
            }

            @Override
            protected void _onError(String msg, String code, boolean isShow) {
                super._onError(msg, code, isShow);
            }
        }, true);
    }

    @Override
    public void setDataObserver(BaseObserver obr) {
        // obr must be a MonthCardObserver or the cast throws ClassCastException; null is accepted
        // and silences later callbacks.
        observer = (MonthCardContract.MonthCardModel.MonthCardObserver) obr;
    }
}
