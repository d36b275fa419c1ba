/*
 * Connects the payment screen to MonthPayModelImpl. Requests go to the model with the view's
 * activity as context, and model callbacks become view calls. dispatchPayment is where a newly
 * created trade number turns into the actual payment step, chosen by pay type.
 */
package com.calnelia.dcw.fresh.home.month;

import android.content.Context;

import com.calnelia.dcw.utils.PayTool;
import com.calnelia.framework.pay.alipay.TradePayHelper;

public class MonthPayPresenterImpl implements MonthPayContract.MonthPayModel.MonthPayObserver, MonthPayContract.MonthPayPresenter {

    private MonthPayContract.MonthPayModel model;
    private MonthPayContract.FreshMonthPayView view;

    public MonthPayPresenterImpl(MonthPayContract.FreshMonthPayView iView) {
        this.view = iView;
        this.model = new MonthPayModelImpl(this);
    }

    @Override
    public void fetchPayParams(String payType, String orderNo) {
        if (model != null) {
            model.fetchPayParams(view.getActivity(), payType, orderNo);
        }
    }

    @Override
    public void verifyTradePwdAndPay(Context context, String payType, String orderNo) {
        if (model != null) {
            model.verifyTradePwdAndPay(view.getActivity(), payType, orderNo);
        }
    }

    @Override
    public void payByCardBalance(String mTradeNo, String tradeType) {
        if (model != null) {
            model.payByCardBalance(view.getActivity(), mTradeNo, tradeType);
        }
    }

    @Override
    public void dispatchPayment(String mTradeNo, String payType) {

        // A null payType throws NullPointerException in a String switch. The model never routes
        // weixin here, so its case does nothing, and unknown types are silently ignored.
        // memberPay, foodStamps and calneLiaPay need no client step and report success at once.
        switch (payType) {
            case "alipay":
                TradePayHelper.getInstance(view.getActivity()).pay(null, mTradeNo);
                break;
            case "weixin":
                break;
            case "baofu":
                PayTool.toSelfPay(view.getActivity(), mTradeNo, "baofuPay");
                break;
            case "memberPay":
            case "foodStamps":
            case "calneLiaPay":
                view.PaySuccess(mTradeNo, payType);
                break;
        }
    }

    @Override
    public void onConfirmOrderFailed() {
        // Reached when creating the trade number fails, after the base error handling has run.
        if (view != null) view.confirmOrderFailure();
    }

    @Override
    public void onPayComplete() {
        // Reached after payByCardBalance succeeds, or when it fails with code "100", "200" or
        // "300".
        if (view != null) view.payComplete();
    }

    @Override
    public void onShowDealDialog() {
        if (view != null) view.showDealDialog();
    }

    //声付通支付成功
    @Override
    public void onShengFuTongPaySuccess(String mTradeNo) {
        // The value passed to the view is the string emitted by payByShengFuTong, not the trade
        // number that createTradeNo returned.
        if (view != null) view.shengFuTongPaySuccess(mTradeNo);
    }
}
