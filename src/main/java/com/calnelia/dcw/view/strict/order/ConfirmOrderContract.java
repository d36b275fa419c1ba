/*
 * Declares the three roles of the confirm-order screen and adds no behaviour of its own. The model
 * makes network calls, each taking a Context. The presenter takes the same operations without a
 * Context. The view receives values that are already formatted. Results are meant to flow from the
 * model to a ConfirmOrderModelObserver, usually the presenter, and from there to view setters such
 * as setSumPrice or queryOrderInfoSuccess. No state lives here.
 */
package com.calnelia.dcw.view.strict.order;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.framework.event.EventMessages;

import java.util.List;

/**
 * 确认订单
 */

public interface ConfirmOrderContract {
    /**
     * Every model method returns void, so outcomes reach the caller only through
     * ConfirmOrderModelObserver. That observer is installed through the setDataObserver method
     * inherited from BaseModel, as the other model implementations in this package override it.
     */
    interface ConfirmOrderModel extends BaseModel {
        void cancelOrder(Context context, String mainOrderId, String cancelReason);//取消订单

        void payByBalance(Context context, String orderId, String payPwd);//余额支付

        void payByFoodStamps(Context context, String orderId, String money);//食分通支付

        void payByMember(Context context, String orderId, String money);//会员支付

        void confirmPayOrder(Context context, String orderId, String type);//确认订单，生成支付单号

        void submitOrder(Context context, String orderId, String couponId);//提交订单

        /**
         * Takes the default store id together with the order id, in the same order as
         * loadConfirmOrder below.
         */
        void checkTradePwdAndConfirmPayOrder(Context context, String defaultStoreId, String orderId);

        void loadPickupRules(Context context);

        void loadConfirmOrder(Context context, String defaultStoreId, String orderId);//查询订单信息

        void selectStore(Context context, Long storeId);//设置默认门店

        void loadDefaultStore(Context context);

        /**
         * Callback set the model reports through. onEmpty and onNoStore are no-data outcomes,
         * separate from onMessage, so a view can show an empty state without treating it as an
         * error.
         */
        interface ConfirmOrderModelObserver extends BaseObserver {
            void onOrderInfo(ConfirmOrder result);

            void onMessage(String message);

            void onCloseOrder();

            void onPaySuccess();

            void onPayFailed();

            void onNeedPassword();//需要密码

            /**
             * Carries the order id with the raw response string, so the receiver knows which order
             * the data belongs to.
             */
            void onPayResult(String orderId, String data);

            void onStoreInfo(OrderStoreBean result);

            void onEmpty();

            void onRuleList(List<String> ruleList);

            void onOrderCancelled();

            void onNoStore();//无门店信息
        }
    }

    /**
     * The presenter mirrors the model without the Context argument, so an implementation must
     * supply one itself, for example from the view's getActivity as NearbyStorePresenterImpl does.
     * Argument order is not uniform: submitMemberPayOrder takes the password first, while
     * payByBalance and payByFoodStamps take the order id first.
     */
    interface ConfirmOrderPresenter {
        void loadDefaultStore();

        void submitOrder(String type, String orderId);//提交订单并支付

        void payByBalance(String orderId, String payPwd);//余额支付

        void payByFoodStamps(String orderId, String payPwd);//食分通支付

        void submitMemberPayOrder(String payPwd, String orderId);//提交会员支付订单

        void cancelOrder(String mainOrderId, String cancelReason);//取消订单

        void submitThirdPartyPayOrder(String orderId, String payPwd);//提交第三方支付订单

        void payByCard(String orderId, String payPwd);//会员支付

        void cancel();

        void checkTradePwdAndConfirmPayOrder(String defaultStoreId, String orderId);

        void chooseCoupon();//选择优惠券

        void loadPickupRules();

        void selectStore(Long storeId);//设置默认门店

        void refresh();

        /**
         * Takes (orderId, type), while the model's loadConfirmOrder takes (defaultStoreId,
         * orderId), so an implementation has to map between the two shapes.
         */
        void loadConfirmOrder(String orderId, String type);

        void loadAddressFirst();

        /**
         * Receives the coupon picked elsewhere as an EventMessages.CouponChosenEvent; this is the
         * return path for chooseCoupon.
         */
        void onCouponChosen(EventMessages.CouponChosenEvent coupon);

    }

    /**
     * Most setters take preformatted strings (the fmt-prefixed parameters), so amounts, counts and
     * times must be formatted before these calls.
     */
    interface ConfirmOrderView extends BaseView {
        void setAddress(String name, String phone, String address, int addressId);

        void setCommodityPrice(String fmtAmount);

        void setCouponId(int couponId);

        /**
         * The only getter on the view; it hands back an amount as a String for the presenter to
         * read.
         */
        String getMoney();

        void setCouponNameHide();

        void setStatus(String fmtStatus);

        void setCouponName(String grOberName);

        void setFeightPrice(String fmtAmount);

        void setCouponPrice(String fmtDiscount);

        void setSumPrice(String fmtPaid);

        void setCreateTime(String fmtCreateTime);

        void setGoodCount(String fmtCount);

        void setCouponCount(String fmtNum);

        void setPaylistOnlyAmount();//支付方式

        void showIsCard();

        void showDealDialog();

        void PaySuccess(String payType, String message);

        void payComplete();

        /**
         * Shares its exact name and signature, and userNoStoreInfo's, with
         * StoreInfoContract.StoreInfoView, so one screen can satisfy both contracts with the same
         * methods.
         */
        void querySoreInfoSuc(OrderStoreBean store);

        void userNoStoreInfo();

        void setTime(long time);

        void setShopInformation(List<ConfirmOrderShop> shops);

        void shengFuTongPaySuccess(String data);

        void queryOrderInfoSuccess(ConfirmOrder result);

        void queryRuleSuc(List<String> rule);

        void confirmOrderFail();

        void closeOrderSuccess();

        void setPayList(List<IntegralOrder.PayTypeListBean> result);

        void setAddressNot();

        void toastMessage(String message);
    }

}
