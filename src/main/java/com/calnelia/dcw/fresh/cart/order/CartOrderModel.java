/*
 * Runs the checkout network calls and turns each response or error into a ModelCallback event.
 * Every public method wraps a loader observable with RxHelper.toSubscribe and a LoadingSubscriber
 * bound to the given Context. Success goes to _onNext and failures to _onError. The two
 * checkPasswordThen methods chain calls: they first ask whether the TRADE_PWD password type is
 * checkable, then either continue to order creation or payment, or ask the view to show a dialog.
 * The callback field is the only state the requests share, and it can be replaced through
 * setDataObserver.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.content.Context;

import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.fresh.order.FreshPayLoader;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.fresh.DeliveryInfoBean;
import com.calnelia.dcw.bean.fresh.FreshDeliveryGateBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

public class CartOrderModel implements CartOrderContract.OrderModel{
    /**
     * Every response handler reads this field when the response arrives, not when the request
     * starts. A callback swapped in between receives the result, and a null callback silently
     * drops it.
     */
    private CartOrderContract.OrderModel.ModelCallback callback;
    private FreshPayLoader orderService;
    private ShopApiLoader cartService;
    private ApiRepository passwordService;
    private OrderLoader checkoutService;


    /**
     * Each model creates its own loader instances, so two models share no loader state.
     */
    public CartOrderModel(ModelCallback callback) {
        this.callback = callback;
        this.orderService = new FreshPayLoader();
        this.passwordService = new ApiRepository();
        this.cartService = new ShopApiLoader();
        this.checkoutService = new OrderLoader();
    }

    /**
     * On failure the default LoadingSubscriber handling runs first, and then onLoadFailure is
     * sent.
     */
    @Override
    public void loadDeliveryGate(Context context,String type){
        RxHelper.toSubscribe(this.orderService.getDeliveryGate(type,"android"),
                new LoadingSubscriber<FreshDeliveryGateBean>(context) {
                    @Override
                    protected void _onNext(final FreshDeliveryGateBean deliveryGate) {
                        if (callback != null) {
                            callback.onDeliveryGate(deliveryGate);
                        }
                    }
                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        if (callback != null) {
                            callback.onLoadFailure();
                        }
                    }
                }, true);
    }
    /**
     * The type value picks the dispatch path. For alipay, the callback receives the response's
     * payJson; for any type other than weixin, it receives busId. Errors report onConfirmFailure
     * after the default handling.
     */
    @Override
    public void requestPayment(final Context context, final String type,String couponId,String extends1, String extends2,String extends3) {
        RxHelper.toSubscribe(this.orderService.orderConfirm(type, couponId, extends1, extends2,extends3),
                new LoadingSubscriber<PayTradeNo>(context) {
                    @Override
                    protected void _onNext(final PayTradeNo result) {
                        if (callback != null) {
                            final String tradeNo = result.busId;

                            if ("weixin".equals(type)) {
                                launchWeixinPay(context, type, tradeNo);
                            }else if("alipay".equals(type)){
                                callback.dispatchPayment(result.payJson, type);
                            } else {
                                callback.dispatchPayment(tradeNo, type);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        if (callback != null) {
                            callback.onConfirmFailure();
                        }
                    }
                }, true);
    }

    /**
     * Error code 1033 bypasses the default error handling entirely. Any other code gets only the
     * default handling, and no failure callback is sent.
     */
    @Override
    public void loadTotalPrice(Context context,Double longitude, Double latitude,Double distance) {
        RxHelper.toSubscribe(this.checkoutService.getTotalPrice(longitude,latitude,distance),
                new LoadingSubscriber<FreshTotalPriceBean>(context) {
                    @Override
                    protected void _onNext(final FreshTotalPriceBean totalPrice) {
                        if (callback != null) {
                            callback.onTotalPrice(totalPrice);
                        }
                    }
                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // On 1033 a user without a phone number is asked to bind one
                        if (code.equals("1033")) {
                            // The bind-phone prompt is shown only when a stored UserBean with a
                            // userInfoDTO has an empty phoneNo. If the user is missing, the DTO is
                            // missing or a phone is present, a 1033 error produces no callback and
                            // no message.
                            if(callback!=null&& Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                                    && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null){
                                UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                                if (userBean != null) {
                                    if(userBean.userInfoDTO!=null){
                                        String phone=userBean.userInfoDTO.phoneNo;
                                        if (StringUtils.isEmpty(phone)) {
                                            callback.onBindPhone();
                                        }
                                    }
                                }
                            }
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }
                }, false);
    }
    /**
     * No _onError override exists here, so a failure gets only LoadingSubscriber's default
     * handling and the callback is never told.
     */
    @Override
    public void loadDeliveryInfo(Context context) {
        RxHelper.toSubscribe(this.checkoutService.getDeliveryInfo(), new LoadingSubscriber<DeliveryInfoBean>(context) {
            @Override
            protected void _onNext(final DeliveryInfoBean deliveryInfo) {
                if (callback != null) {
                    callback.onDeliveryInfo(deliveryInfo);
                }
            }
        }, false);
    }

    /**
     * Orders are created and dispatched for payment in one step. onTradeNo always fires before
     * dispatchPayment, so the presenter has stored the trade result before the payment branch
     * runs.
     */
    @Override
    public void createOrder(final Context context, final CreateOrderVo vo) {
        // Fields are passed by position, so their order must match orderConfirmWithCoupon's parameter
        // list.
        RxHelper.toSubscribe(this.orderService.orderConfirmWithCoupon( vo.addressId, vo.couponId, vo.freshVersion, vo.orderId, vo.payType, vo.receiveType,vo.remark,vo.storeId),
                new LoadingSubscriber<PayTradeNo>(context) {
                    @Override
                    protected void _onNext(final PayTradeNo cremateTradeNo) {
                        if (callback != null) {
                            callback.onTradeNo(cremateTradeNo);
                            String tradeNo = cremateTradeNo.busId;
                            // The branch uses vo.payType. For example, payType "alipay" sends
                            // payJson to dispatchPayment, while "memberPay" sends busId.
                            if ("weixin".equals(vo.payType)) {
                                launchWeixinPay(context, vo.payType, tradeNo);
                            } else if("alipay".equals(vo.payType)){
                                callback.dispatchPayment(cremateTradeNo.payJson, vo.payType);
                            } else {
                                callback.dispatchPayment(tradeNo, vo.payType);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        if (callback != null) {
                            callback.onConfirmFailure();
                        }
                    }
                }, true);

    }


    /**
     * A result of exactly 1 proceeds to createOrder with the same Context and vo. Any other
     * integer shows the deal dialog instead. Request errors get only default handling.
     */
    @Override
    public void checkPasswordThenCreateOrder(final Context context, final CreateOrderVo vo) {
        RxHelper.toSubscribe(passwordService.isPwdTypeCheckable("TRADE_PWD"),
                new LoadingSubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(final Integer result) {
                        if (callback != null) {
                            if (result.intValue() == 1) {
                                createOrder(context,vo);
                            } else {
                                callback.onShowDealDialog();
                            }
                        }
                    }
                }, true);
    }

    /**
     * The success path and error codes 100, 200 and 300 all end in onPayComplete. Other codes get
     * the default error display and no callback.
     */
    @Override
    public void payByMember(Context context, String busId, String amount) {
        RxHelper.toSubscribe(orderService.memberPay(busId, amount),
                new LoadingSubscriber<String>(context) {
                    @Override
                    protected void _onNext(final String result) {
                        if (callback != null) {
                            callback.onPayComplete();
                        }
                    }
                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // Codes 100, 200 and 300 still count as a completed payment
                        if (!"100".equals(code)&&!"200".equals(code)&&!"300".equals(code)) {
                            super._onError(message, code, isShow);
                        } else {
                            if (callback != null) {
                                callback.onPayComplete();
                            }
                        }
                    }
                }, true);
    }



    /**
     * Mirrors payByMember but calls balancePay on the same loader.
     */
    @Override
    public void payByBalance(Context context, String busId, String amount) {
        // This posts through calneLiaPay with the same success and error code handling as
        // payByMember.
        RxHelper.toSubscribe(orderService.balancePay(busId, amount),
                new LoadingSubscriber<String>(context) {
                    @Override
                    protected void _onNext(final String result) {
                        if (callback != null) {
                            callback.onPayComplete();
                        }
                    }
                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // Codes 100, 200 and 300 still count as a completed payment
                        if (!"100".equals(code)&&!"200".equals(code)&&!"300".equals(code)) {
                            super._onError(message, code, isShow);
                        } else {
                            if (callback != null) {
                                callback.onPayComplete();
                            }
                        }
                    }
                }, true);
    }

    @Override
    public void payByFoodStamps(final Context context, String busId, String amount) {
        // Without a stored user the method returns before any request, so no loading state,
        // callback or error is produced.
        UserBean subscriber = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (subscriber == null) {
            return;
        }
        String tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        // The amount is sent only inside this MD5 digest. The digest covers the string
        // concatenation of the stored token id, the user's privateKey and the amount, in that
        // order. Changing the order or any part changes the key sent.
        String key = SysUtils.getMD5(tokenId + subscriber.privateKey + amount);

        // The busId, privateKey, fixed FRESH_CONSUME label and computed key are passed
        // positionally, so they must stay in foodStampsPay's parameter order.
        RxHelper.toSubscribe(orderService.foodStampsPay(busId, subscriber.privateKey, "FRESH_CONSUME", key),
                new LoadingSubscriber<String>(context) {
                    @Override
                    protected void _onNext(final String result) {
                        if (callback != null) {
                            callback.onPayComplete();
                        }
                    }
                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // Codes 100, 200 and 300 still count as a completed payment
                        if (!"100".equals(code)&&!"200".equals(code)&&!"300".equals(code)) {
                            super._onError(message, code, isShow);
                        } else {
                            if (callback != null) {
                                callback.onPayComplete();
                            }
                        }
                    }
                }, true);
    }

    /**
     * Same password gate as checkPasswordThenCreateOrder. A result of 1 forwards all five strings
     * unchanged, in order, to requestPayment.
     */
    @Override
    public void checkPasswordThenPay(final Context context,final String orderId, final String type,String couponId,String extends1, String extends2) {
        RxHelper.toSubscribe(passwordService.isPwdTypeCheckable("TRADE_PWD"),
                new LoadingSubscriber<Integer>(context) {
                    @Override
                    protected void _onNext(final Integer result) {
                        if (callback != null) {
                            if (result.intValue() == 1) {
                                requestPayment(context,orderId,  type, couponId, extends1, extends2);
                            } else {
                                callback.onShowDealDialog();
                            }
                        }
                    }
                }, true);
    }

    /**
     * Replaces the callback used by all later responses. The cast throws ClassCastException if the
     * observer is not a ModelCallback.
     */
    @Override
    public void setDataObserver(BaseObserver observer) {
        callback = (CartOrderContract.OrderModel.ModelCallback) observer;
    }

    private void launchWeixinPay(Context context, String tradeType, String tradeNo) {

    }
}
