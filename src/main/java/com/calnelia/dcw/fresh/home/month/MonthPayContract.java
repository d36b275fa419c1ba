/*
 * Splits the card payment flow into view, presenter and model roles. The presenter can fetch
 * payment parameters directly, check the trade password first, or pay from card balance. The model
 * reports through MonthPayObserver, whose dispatchPayment hands a trade number back to the
 * presenter to start the pay step for the chosen type.
 */
package com.calnelia.dcw.fresh.home.month;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;

public interface MonthPayContract {

    /**
     * shengFuTongPaySuccess receives the payByShengFuTong result for weixin. PaySuccess is used only
     * for memberPay, foodStamps and calneLiaPay.
     */
    interface FreshMonthPayView extends BaseView {

        void PaySuccess(String mTradeNo, String tradeType);

        void confirmOrderFailure();

        void shengFuTongPaySuccess(String mTradeNo);

        void payComplete();

        void showDealDialog();
    }

    interface MonthPayPresenter {

        void fetchPayParams(String payType, String orderNo);

        /**
         * Leads either to fetchPayParams or to the deal dialog, depending on the result of the
         * trade password check.
         */
        void verifyTradePwdAndPay(Context context, String payType, String orderNo);

        void payByCardBalance(String mTradeNo, String tradeType);
    }

    interface MonthPayModel extends BaseModel {

        void fetchPayParams(Context context, String payType, String orderNo);

        void verifyTradePwdAndPay(Context context, String payType, String orderNo);

        void payByCardBalance(Context context, String mTradeNo, String tradeType);

        interface MonthPayObserver extends BaseObserver {

            void onConfirmOrderFailed();

            void onShengFuTongPaySuccess(String mTradeNo);

            void onPayComplete();

            void onShowDealDialog();

            void dispatchPayment(String mTradeNo, String payType);
        }
    }
}
