/*
 * Defines the contract for the cart checkout screen as three layers. OrderModel takes an Android
 * Context, runs the network calls for delivery options, total price, order creation, password
 * checks and payment, and reports each outcome through its nested ModelCallback. Presenter exposes
 * a subset of those operations without the Context argument. View2 is the screen side that
 * receives results. The implementation of Presenter in this package is also the ModelCallback, so
 * a model result flows from callback method to view method.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.fresh.DeliveryInfoBean;
import com.calnelia.dcw.bean.fresh.FreshDeliveryGateBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.PayTradeNo;

public interface CartOrderContract {

    /**
     * Each method starts an asynchronous request. Nothing is returned directly; results arrive
     * later on the registered ModelCallback.
     */
    interface OrderModel extends BaseModel {
        void loadDeliveryGate(Context context,String type);
        void requestPayment(Context context,String orderId, String type,String couponId,String extends1,String extends2);
        void loadTotalPrice(Context context,Double longitude,Double latitude,Double distance);
        void loadDeliveryInfo(Context context);
        void createOrder(Context context,CreateOrderVo vo);
        void checkPasswordThenCreateOrder(Context context,CreateOrderVo vo);
        void payByMember(Context context,String orderId,String amount);
        void payByBalance(Context context,String orderId,String amount);
        void payByFoodStamps(Context context,String orderId,String amount);
        void checkPasswordThenPay(Context context,String orderId, String type,String couponId,String extends1,String extends2);

        /**
         * The method names are the model's outcomes, and each is usually forwarded one-to-one to a
         * View2 method.
         */
        interface ModelCallback extends BaseObserver {
            void onDeliveryGate(FreshDeliveryGateBean deliveryGate);
            void onLoadFailure();
            void dispatchPayment(String tradeNo, String type);
            void onConfirmFailure();
            void onShowDealDialog();
            void onPayComplete();
            void onTotalPrice(FreshTotalPriceBean totalAmount);
            void onDeliveryInfo(DeliveryInfoBean deliveryInfo);
            void onBindPhone();
            void onTradeNo(PayTradeNo tradeNo);

        }
    }
    /**
     * Omits order creation and member or food-stamp payment, which the implementing class offers
     * as extra public methods.
     */
    interface Presenter {
        void loadDeliveryGate(String type);
        void requestPayment(String orderId, String type,String couponId,String extends1,String extends2);
        void loadTotalPrice(Double longitude,Double latitude,Double distance);
        void loadDeliveryInfo();
        void payByBalance(String orderId,String amount);
        void checkPasswordThenPay(String orderId, String type,String couponId,String extends1,String extends2);
    }

    /**
     * Called from the presenter after each model outcome, usually once per outcome.
     */
    interface View2 extends BaseView {

        void loadSuccess(FreshDeliveryGateBean deliveryGate);
        void loadFailure();
        void confirmOrderFailure();
        void showDealDialog();
        void PaySuccess(String tradeNo, String type);
        void payComplete();
        void getCartTotalPriceSuccess(FreshTotalPriceBean totalPrice);
        void getDeliveryInfoSuccess(DeliveryInfoBean deliveryInfo);
        void bindPhone();
        void dispatchTradeInfo(PayTradeNo cremateTradeNo);
    }

}
