/*
 * Drives the shop's confirm-order and payment flow: it loads the order summary, the default store
 * and the pickup rules, cancels orders, and chains the payment steps. submitOrder first checks the
 * user through AccountLoader. checkTradePwdAndConfirmPayOrder then asks whether the trade password
 * check passes. confirmPayOrder then creates a trade number and either hands it to the view or,
 * for weixin, sends a second request through payWithWeixin. The balance, food-stamp and member
 * payments each sign their request with an MD5 of the stored token, the user's private key and a
 * timestamp. Coordinates and the user are kept in fields between calls, and every view callback is
 * skipped until setDataObserver has set a view.
 */
package com.calnelia.dcw.presenter.shop;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.order.BaofuTradeNo;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.view.strict.order.ConfirmOrderContract;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

import java.util.List;

public class OrderPresenterImpl implements ConfirmOrderContract.ConfirmOrderModel {
    private ConfirmOrderContract.ConfirmOrderModel.ConfirmOrderModelObserver view;
    private ShopApiLoader shopRepository = new ShopApiLoader();
    private ApiRepository securityRepository = new ApiRepository();
    private AccountLoader userRepository = new AccountLoader();
    private UserBean user;
    /**
     * Coordinates sent with confirm-order requests. They keep the last stored location between
     * calls and stay null if no location was ever saved.
     */
    Double longitude, latitude;

    @Override
    public void setDataObserver(BaseObserver observer) {
        view = (ConfirmOrderContract.ConfirmOrderModel.ConfirmOrderModelObserver) observer;
    }

    @Override
    public void loadConfirmOrder(Context context, final String orderNo, final String goodsType) {
        // Location is optional: with no saved LocBean, or a null one, the request goes out with
        // the previous coordinates, or with nulls on the first call.
        if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean")) {
            LocBean bean = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
            if (bean!=null){
                longitude = bean.longitude;
                latitude = bean.latitude;
            }
        }
        RxHelper.toSubscribe(shopRepository.loadConfirmOrder(orderNo, goodsType, longitude, latitude), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    view.onOrderInfo((ConfirmOrder) result);
                }
            }

            // Both error overloads call onCloseOrder after the default handling, whichever
            // overload the subscriber reports through.
            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (view != null) {
                    view.onCloseOrder();
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                super._onError(message, errorCode, isShow);
                if (view != null) {
                    view.onCloseOrder();
                }
            }
        }, true);
    }

    @Override
    public void checkTradePwdAndConfirmPayOrder(final Context context, final String orderNo, final String goodsType) {
        // The reply is unboxed as an int status. Status 1 continues straight to confirmPayOrder,
        // and any other value calls onNeedPassword. The whole branch sits inside the view check,
        // so without a view nothing happens, not even the payment step. A reply that is not an
        // Integer throws ClassCastException.
        RxHelper.toSubscribe(securityRepository.isPwdTypeCheckable("TRADE_PWD"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    int status = (int) result;
                    if (status == 1) {
                        confirmPayOrder(context, orderNo, goodsType);
                    } else {
                        view.onNeedPassword();
                    }
                }
            }
        }, true);
    }

    @Override
    public void submitOrder(final Context context, final String orderNo, final String goodsType) {
        // checkUserPerson yields a boolean: true moves on to the trade-password check, and false
        // reports onPayFailed.
        RxHelper.toSubscribe(userRepository.checkUserPerson(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                boolean isSignIn = (boolean) result;
                if (isSignIn) {
                    checkTradePwdAndConfirmPayOrder(context, orderNo, goodsType);
                } else {
                    if (view != null) {
                        view.onPayFailed();
                    }
                }
            }

            // Error code 1028 is reported as a payment failure and 1033 opens the login route
            // through ARouter; both bypass the default handling. Only other codes fall back to it.
            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                if ("1028".equals(errorCode)) {
                    if (view != null) {
                        view.onPayFailed();
                    }
                } else if ("1033".equals(errorCode)) {
                    ARouter.getInstance()
                            .build("/login/LoginActivity")
                            .navigation();
                } else {
                    super._onError(message, errorCode, isShow);
                }
            }
        }, true);
    }

    @Override
    public void confirmPayOrder(final Context context, final String payWay, final String orderNo) {
        RxHelper.toSubscribe(shopRepository.createPayTradeNo(orderNo), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    PayTradeNo tradeNo = (PayTradeNo) result;
                    String trade_no = tradeNo.tradeNo;
                    // For baofu, the returned tradeNo is itself a JSON string. It is parsed into
                    // BaofuTradeNo and its msgContent replaces the trade number, so payWay "baofu"
                    // ends in onPayResult(msgContent, "baofu").
                    if ("baofu".equals(payWay)) {
                        Gson gson = new Gson();
                        BaofuTradeNo baofuTradeNo = gson.fromJson(tradeNo.tradeNo, BaofuTradeNo.class);
                        trade_no = baofuTradeNo.msgContent;
                    }
                    // weixin needs a second request and reports through onMessage instead of
                    // onPayResult. Every other payWay, baofu included, goes to onPayResult with
                    // the trade number and the payWay.
                    if ("weixin".equals(payWay)) {
                        payWithWeixin(context, payWay, trade_no);
                    } else {
                        view.onPayResult(trade_no, payWay);
                    }
                }
            }
        }, true);
    }

    /**
     * Not part of the contract; confirmPayOrder calls it for weixin. It sends payWay, the trade
     * number and the fixed client tag "android", then passes the server's string reply to
     * onMessage.
     */
    public void payWithWeixin(final Context context, final String payWay, final String trade_no) {
        RxHelper.toSubscribe(shopRepository.payByShengFuTong(payWay, trade_no, "android"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    view.onMessage((String) result);
                }
            }
        }, true);
    }

    @Override
    public void payByBalance(final Context context, final String orderNo, final String timestamp) {
        // The stored user supplies the private key. With no stored user the call returns without a
        // request or any view callback. The user field is overwritten on each payment call.
        user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (user == null) {
            return;
        }
        String tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        // The signature is the MD5 of the plain concatenation tokenId + privateKey + timestamp. A
        // missing token contributes the text "null", as Java string concatenation does.
        String signature = SysUtils.getMD5(tokenId + user.privateKey + timestamp);
        RxHelper.toSubscribe(shopRepository.payByCalneLia(orderNo, user.privateKey, signature), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    view.onPaySuccess();
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                // Codes 100, 200 and 300 skip the default error handling and call onPaySuccess,
                // exactly as a normal success does.
                if ("100".equals(errorCode) || "200".equals(errorCode) || "300".equals(errorCode)) {//支付成功
                    if (view != null) {
                        view.onPaySuccess();
                    }
                } else {
                    super._onError(message, errorCode, isShow);
                }
            }
        }, true);
    }

    @Override
    public void payByFoodStamps(final Context context, final String orderNo, final String timestamp) {
        // Same steps as payByBalance: the stored user or a silent return, the same MD5 signature
        // and the same codes treated as success. Only the endpoint differs.
        user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (user == null) {
            return;
        }
        String tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        String signature = SysUtils.getMD5(tokenId + user.privateKey + timestamp);
        RxHelper.toSubscribe(shopRepository.payByFoodStamps(orderNo, user.privateKey, signature), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    view.onPaySuccess();
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                if ("100".equals(errorCode) || "200".equals(errorCode) || "300".equals(errorCode)) {//支付成功
                    if (view != null) {
                        view.onPaySuccess();
                    }
                } else {
                    super._onError(message, errorCode, isShow);
                }
            }
        }, true);
    }

    @Override
    public void payByMember(final Context context, final String orderNo, final String timestamp) {
        user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (user == null) {
            return;
        }
        String tokenId = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        String signature = SysUtils.getMD5(tokenId + user.privateKey + timestamp);
        // Unlike the other two payments, the timestamp is also sent on its own, next to the
        // signature.
        RxHelper.toSubscribe(shopRepository.payByMember(orderNo, user.privateKey, signature, timestamp), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    view.onPaySuccess();
                }
            }

            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                if ("100".equals(errorCode) || "200".equals(errorCode) || "300".equals(errorCode)) {//支付成功
                    if (view != null) {
                        view.onPaySuccess();
                    }
                } else {
                    super._onError(message, errorCode, isShow);
                }
            }
        }, true);
    }

    @Override
    public void loadDefaultStore(final Context context) {
        RxHelper.toSubscribe(shopRepository.loadStore(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    view.onStoreInfo((OrderStoreBean) result);
                }
            }

            // Code 4003 calls onNoStore instead of running the default error handling.
            @Override
            protected void _onError(String message, String errorCode, boolean isShow) {
                if (errorCode.equals("4003")) {
                    if (view != null) {
                        view.onNoStore();
                    }
                } else {
                    super._onError(message, errorCode, isShow);
                }
            }
        }, false);
    }

    @Override
    public void cancelOrder(final Context context, final String mainOrderId, final String cancelReason) {
        // Only success is forwarded to the view; failures go through LoadingSubscriber's default
        // handling.
        RxHelper.toSubscribe(shopRepository.cancelOrder(mainOrderId, cancelReason), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (view != null) {
                    view.onOrderCancelled();
                }
            }
        }, true);
    }

    @Override
    public void selectStore(final Context context, Long storeId) {
        // The reply is ignored and no view callback is made; only errors surface, through the
        // default LoadingSubscriber handling.
        RxHelper.toSubscribe(shopRepository.selectStore(storeId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
            }
        }, false);
    }

    @Override
    public void loadPickupRules(Context context) {
        // The rule list goes to onRuleList as a raw List, without any check of its element types.
        RxHelper.toSubscribe(shopRepository.queryPickupRules(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object obj) {
                if (view != null) {
                    view.onRuleList((List) obj);
                }
            }
        }, false);
    }
}
