/*
 * Runs the network side of paying for a card order. fetchPayParams first creates a trade number
 * for the order. For "weixin" it chains a second request to payByShengFuTong and reports
 * onShengFuTongPaySuccess, and for any other type it hands the trade number to dispatchPayment.
 * verifyTradePwdAndPay checks the trade password setting before starting that chain. Each request
 * runs through a LoadingSubscriber built from the caller's context.
 */
package com.calnelia.dcw.fresh.home.month;

import android.content.Context;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.fresh.order.FreshPayLoader;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class MonthPayModelImpl implements MonthPayContract.MonthPayModel {

    private MonthPayObserver observer;
    private FreshHomeLoader cardApi;
    private ApiRepository tradePwdApi;
    private FreshPayLoader payStatusApi;
    private ShopApiLoader weixinPayApi;

    public MonthPayModelImpl(MonthPayObserver observer) {
        this.observer = observer;
        this.cardApi = new FreshHomeLoader();
        this.tradePwdApi = new ApiRepository();
        this.payStatusApi = new FreshPayLoader();
        this.weixinPayApi = new ShopApiLoader();
    }

    @Override
    public void fetchPayParams(Context context, String payType, String orderNo) {
        RxHelper.toSubscribe(cardApi.createTradeNo(orderNo, payType), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object obj) {
                if (observer != null) {
                    // The literal comes first, so a null payType takes the else branch instead of
                    // throwing here.
                    if ("weixin".equals(payType)) {
                        fetchWeixinPayParams(context, payType, (String) obj);
                    } else {
                        observer.dispatchPayment((String) obj, payType);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (observer != null) observer.onConfirmOrderFailed();
            }
        }, true);
    }

    // 请求微信支付参数
    private void fetchWeixinPayParams(Context context, String payType, String mTradeNo) {
        // This request has no _onError override, so a failure gets only the base handling and
        // onConfirmOrderFailed is not called.
        RxHelper.toSubscribe(weixinPayApi.payByShengFuTong(payType, mTradeNo, "android"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object obj) {
                if (observer != null)
                    observer.onShengFuTongPaySuccess((String) obj);
            }
        }, true);
    }

    @Override
    public void verifyTradePwdAndPay(Context context, String payType, String orderNo) {
        RxHelper.toSubscribe(tradePwdApi.isPwdTypeCheckable("TRADE_PWD"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object obj) {
                if (observer != null) {
                    // The response must be an Integer. A value of 1 continues to fetchPayParams
                    // with the same three arguments, and any other value, for example 0, shows the
                    // deal dialog instead.
                    int isTradePwd = (Integer) obj;
                    if (isTradePwd == 1) {
                        fetchPayParams(context, payType, orderNo);
                    } else {
                        observer.onShowDealDialog();
                    }
                }
            }
        }, true);
    }

    @Override
    public void payByCardBalance(Context context, String orderNo, String tradeType) {
        RxHelper.toSubscribe(payStatusApi.cardBalancePay(orderNo, tradeType), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object obj) {
                if (observer != null) observer.onPayComplete();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Codes "100", "200" and "300" count as a finished payment and report
                // onPayComplete just as success does; any other code gets only the base error
                // handling and no observer call.
                if (!"100".equals(code) && !"200".equals(code) && !"300".equals(code)) {
                    super._onError(message, code, isShow);
                } else {
                    if (observer != null) observer.onPayComplete();
                }
            }
        }, true);
    }

    @Override
    public void setDataObserver(BaseObserver obr) {
        // obr must be a MonthPayObserver or the cast throws ClassCastException; null is accepted.
        observer = (MonthPayObserver) obr;
    }
}
