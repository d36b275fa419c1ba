/*
 * Groups the three roles of the cashier flow. The presenter turns user actions into model calls.
 * PayModelObserver callbacks such as onTradeNo, onPasswordRequired, onBalanceDone and
 * onOrderClosed drive the PayView methods. The outer class has no members of its own and serves
 * only as a namespace for the nested interfaces.
 */
package com.calnelia.dcw.view.strict.order.pay;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.OrderPayZeroBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;

import java.util.List;

public class PayContract {

    /**
     * Each payment method takes an order id plus the calneliaUU value; in PayModelImpl that value
     * is folded into the MD5 token of each account-based payment.
     */
    public interface PayPresenter {

        void refresh();

        void submit(CreateOrderVo order);

        void submitWithFlag(CreateOrderVo order, boolean loadConfirm);

        void payZero(OrderPayZeroBean bean);

        void checkPassword(CreateOrderVo order);

        void payByBalance(String mainOrderId, String calneliaUU);

        void payByCard(String orderId, String calneliaUU);

        void payByWeixin(String orderId, String calneliaUU);

        void payByAlipay(String orderId, String calneliaUU);

        void payByUnion(String orderId, String calneliaUU);
    }

    public interface PayView extends BaseView {
        /**
         * Has the same (message, code) shape as PayModelObserver.onFail, so a presenter can
         * forward failures one to one.
         */
        void _onError(String message, String code);

        void dispatch(StrictConfirmOrderBean order);

        void assignPay(List<StrictConfirmOrderBean.PaysEntity> pays);

        /**
         * 设置详细产品
         */
        void assignGoods(List<StrictConfirmOrderBean.FarmersEntity> farmers);

        /**
         * 跳转绑定银行卡
         */
        void go2Card();

        void upData();

        /**
         * 支付成功
         */
        void paySuccess(PayTradeNo tradeNo, String payType);

        /**
         * 预授权成功
         */
        void prePay(PayTradeNo tradeNo);

        void tranMainOrderId(String accont);

        void payComplete();

        void enterpriseGroupPaySuccess();

        void receivedPaySuccess();

        void commonPay(PayTradeNo tradeNo);

        void payZeroByYuEDefeat();

        void payZeroByYuESuccess();

        void weixinPayForSuccess(PayTradeNo tradeNo);

        void showIsCard();

        void showDealDialog();
    }


    /**
     * Model calls return nothing. In PayModelImpl, createOrder, checkTradePassword and
     * submitPayOrder form a chain in which each step can call the next on success.
     */
    public interface PayModel extends BaseModel {
        void payZeroOrder(Context context, OrderPayZeroBean bean);

        void queryConfirmOrder(Context context, String orderId, String calneliaUU);

        void queryOrderStatus(Context context, String calneliaUU);//查询订单状态接口

        void createOrder(Context context, CreateOrderVo vo);

        void checkTradePassword(Context context, CreateOrderVo order);//检测交易密码

        void submitPayOrder(Context context, CreateOrderVo order);//新建订单请求

        void payWithBalance(Context context, String mainOrderId, String calneliaUU);//余额支付

        void payWithCard(Context context, String orderId, String calneliaUU);//银行卡支付

        void payWithThirdParty(Context context, String orderId, String calneliaUU);

        void payWithAccount(Context context, String mainOrderId, String calneliaUU);

        /**
         * Several model methods route specific error codes to onOrderClosed, onOrderNotFound or
         * onPayDone instead of onFail, so an implementer must handle all of these as end states.
         */
        interface PayModelObserver extends BaseObserver {
            void onZeroPaid();

            void onOrderId(String mainOrderId);

            void onTradeNo(PayTradeNo tradeNo);

            void onPayDone();

            void onZeroPayFailed();

            void onStatusLoaded();

            /**
             * Carries the payType of the submitted order; in PayModelImpl it receives every pay
             * type except the two handled by their own branches in submitPayOrder.
             */
            void onTradeNoWithType(PayTradeNo tradeNo, String payType);

            void onPasswordRequired();//需要密码

            /**
             * In PayModelImpl this is the completion callback for all four account-based payments
             * (balance, card, account and third party), not just the balance one.
             */
            void onBalanceDone();

            void onOrderNotFound();

            void onOrderClosed();

            void onConfirmOrderLoaded(StrictConfirmOrderBean result);

            void onFail(String message, String code);

            void onReceived();
        }
    }
}
