/*
 * Runs the network calls of the cashier flow and turns each response or error code into a
 * PayModelObserver callback. createOrder, checkTradePassword and submitPayOrder form a chain: a
 * person check, then a trade-password check, then creation of a pay trade number whose handling
 * branches on the order's payType. The four account payments share one pattern: read the stored
 * user and token from Hawk, MD5-hash token plus private key plus order UU, send the request, and
 * treat listed error codes as success. Every call subscribes through RxHelper.toSubscribe with a
 * LoadingSubscriber built from the caller's Context.
 */
package com.calnelia.dcw.view.strict.order.pay;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.order.BaofuTradeNo;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.OrderPayZeroBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;

/**
 * 支付M层
 */

public class PayModelImpl implements PayContract.PayModel {

    /**
     * Receives every outcome. It is set at construction and can be replaced by setDataObserver;
     * most callbacks null-check it first.
     */
    private PayModelObserver observer;
    /**
     * Used only for the person check that opens createOrder.
     */
    private AccountLoader identityRepo;
    /**
     * Backs zero payment, the browser payment URL, and the balance, account and member payments.
     */
    private ShopApiLoader orderRepo;
    /**
     * Used only to ask whether the TRADE_PWD password type is set up.
     */
    private ApiRepository settingRepo;
    /**
     * Backs the confirm-order query, trade-number creation, the received-payment check and the
     * third-party group payment.
     */
    private StrictApiLoader payRepo;

    public PayModelImpl(PayModelObserver observer) {
        this.observer = observer;
        payRepo = new StrictApiLoader();
        identityRepo = new AccountLoader();
        orderRepo = new ShopApiLoader();
        settingRepo = new ApiRepository();
    }

    /**
     * 严选收银台入口
     */
    @Override
    public void queryConfirmOrder(Context context, String orderId, String calneliaUU) {
        // Loads the order summary shown by the cashier. A response of any type other than
        // StrictConfirmOrderBean is dropped without a callback.
        RxHelper.toSubscribe(payRepo.confirmOrder(orderId, calneliaUU),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object result) {

                        if (result instanceof StrictConfirmOrderBean)
                            if (observer != null) {
                                observer.onConfirmOrderLoaded((StrictConfirmOrderBean) result);
                            }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        // After the base handler runs, code 01-002-0055 becomes onOrderClosed, and
                        // every other error goes to onFail with its original message and code.
                        if ("01-002-0055".equals(code)) {
                            if (observer != null) {
                                observer.onOrderClosed();
                            }
                        } else {
                            if (observer != null) {
                                observer.onFail(message, code);
                            }
                        }
                    }
                }, true);
    }

    @Override
    public void createOrder(Context context, CreateOrderVo order) {
        // Start of the chain. The check result is cast to Boolean: true continues to
        // checkTradePassword with the same order, and false ends at onPayDone without submitting
        // anything.
        RxHelper.toSubscribe(identityRepo.checkUserPerson(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object data) {
                if ((Boolean) data) {
                    checkTradePassword(context, order);
                } else {
                    if (observer != null) {
                        observer.onPayDone();
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Codes 1028 and 1033 skip the base handler, so no default error handling runs for
                // them. 1028 ends like a false check at onPayDone, and 1033 opens
                // /login/LoginActivity through ARouter with no observer callback.
                if ("1028".equals(code)) {
                    if (observer != null) {
                        observer.onPayDone();
                    }
                } else if ("1033".equals(code)) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    @Override
    public void checkTradePassword(Context context, CreateOrderVo order) {

        // The response is cast to int, and only the value 1 lets the chain reach submitPayOrder;
        // any other number raises onPasswordRequired. With a null observer nothing happens at all,
        // not even the submit. Errors get only the base handling, because _onError is not
        // overridden here.
        RxHelper.toSubscribe(settingRepo.isPwdTypeCheckable("TRADE_PWD"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object data) {
                if (observer != null) {
                    int exist = (int) data;
                    if (exist == 1) {
                        submitPayOrder(context, order);
                    } else {
                        //需要交易密码
                        observer.onPasswordRequired();
                    }
                }
            }
        }, true);
    }

    /**
     * 提交订单
     */
    @Override
    public void submitPayOrder(Context context, final CreateOrderVo order) {
        // The whole order is serialized to JSON with Gson and sent with its calneliaUU. The
        // parameter is final because the subscriber reads order.payType when the response arrives.
        RxHelper.toSubscribe(payRepo.createPayTradeNo(
                new Gson().toJson(order), order.calneliaUU),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object result) {
                        String payType = order.payType;
                        // The branch below depends on payType, so an order without one, or a
                        // response that is not a PayTradeNo, ends here with no callback.
                        if (StringUtils.isEmpty(payType)) return;
                        if (!(result instanceof PayTradeNo)) return;

                        PayTradeNo tradeNo = (PayTradeNo) result;

                        if (tradeNo == null) return;
                        // The main order id is reported before the pay-type branch, so onOrderId
                        // arrives before onTradeNo or onTradeNoWithType whenever both fire.
                        if (!StringUtils.isEmpty(tradeNo.mainOrderId)) {
                            observer.onOrderId(tradeNo.mainOrderId);
                        }

                        // For baofu, the tradeNo field holds a JSON object. It is parsed as
                        // BaofuTradeNo and its msgContent replaces tradeNo, so the observer gets
                        // only the inner content. Since baofu matches neither branch below, it
                        // ends at onTradeNoWithType(tradeNo, "baofu").
                        if ("baofu".equals(payType)) {
                            BaofuTradeNo baofuTradeNo = new Gson().fromJson(tradeNo.tradeNo, BaofuTradeNo.class);
                            tradeNo.tradeNo = baofuTradeNo.msgContent;
                        }

                        // Three routes. weixin opens the payment URL in a browser through
                        // openPayUrl and makes no observer callback. weixinPayFor goes to
                        // onTradeNo. Every other type goes to onTradeNoWithType with its payType.
                        if ("weixin".equals(payType)) {// 微信适配
                            openPayUrl(context, payType, tradeNo.tradeNo);
                        } else if ("weixinPayFor".equals(payType)) {
                            observer.onTradeNo(tradeNo);
                        } else {
                            observer.onTradeNoWithType(tradeNo, payType);//提交支付成功
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        // After the base handler, code 01-002-0016 becomes onOrderNotFound and
                        // 01-002-0055 becomes onOrderClosed; any other code gets no observer
                        // callback.
                        if (code.equals("01-002-0016")) {
                            observer.onOrderNotFound();
                        } else if ("01-002-0055".equals(code)) {
                            if (observer != null) {
                                observer.onOrderClosed();
                            }
                        }
                    }
                }, true);
    }

    @Override
    public void payZeroOrder(Context context, OrderPayZeroBean bean) {
        // Zero-amount payment. A normal result counts as success, and so does an error whose
        // message is exactly "detail is null"; both report onZeroPaid.
        RxHelper.toSubscribe(orderRepo.submitZeroPayment(bean), new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object data) {
                        if (observer != null) {
                            observer.onZeroPaid();//零元支付成功
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // The "detail is null" case skips the base handler, so no error handling
                        // runs for it. Any other error reports onZeroPayFailed first and then runs
                        // the base handler.
                        if (message.equals("detail is null")) {
                            if (observer != null) {
                                observer.onZeroPaid();//零元支付成功
                            }
                        } else {
                            observer.onZeroPayFailed();//零元支付失败接口
                            super._onError(message, code, isShow);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The one- and two-argument error overloads are overridden too. Each runs
                        // the base handler and then onZeroPayFailed, so failures reported through
                        // these overloads also reach the observer.
                        super._onError(message);
                        observer.onZeroPayFailed();//零元支付失败接口
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        super._onError(message, code);
                        observer.onZeroPayFailed();//零元支付失败接口
                    }
                },
                true);
    }


    @Override
    public void queryOrderStatus(Context context, String calneliaUU) {
        // Confirms a received payment by calneliaUU. As in payZeroOrder, a "detail is null" error
        // counts as success and is reported through onStatusLoaded without the base handler.
        RxHelper.toSubscribe(payRepo.confirmReceivedPay(calneliaUU),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object result) {
                        if (observer != null) {
                            observer.onStatusLoaded();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        if ("detail is null".equals(message)) {
                            if (observer != null) {
                                observer.onStatusLoaded();
                            }
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }
                }, true);
    }

    @Override
    public void payWithThirdParty(Context context, String mainOrderId, String mainOrderUU) {
        //支付请求需要带的参数
        UserBean userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        // With no stored user bean the method returns at once, with no request and no callback.
        if (userInfo == null) return;
        String token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        // The MD5 input is the stored token, the private key and the order UU joined with no
        // separator. With token T, key K and UU U the input is "TKU". A missing stored token
        // enters as the text "null". The other three account payments use the same recipe.
        String tokenId = token + userInfo.privateKey + mainOrderUU;
        String accountsToken = SysUtils.getMD5(tokenId);
        // Sends the UU both inside the token and as its own argument.
        RxHelper.toSubscribe(payRepo.payEnterpriseGroup(mainOrderId,
                userInfo.privateKey, accountsToken, mainOrderUU),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object data) {
                        if (observer != null) {
                            observer.onBalanceDone();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // Success is also recognised by code 100 or the message "detail is null".
                        // Unlike the other three account payments, codes 200 and 300 are not
                        // accepted here.
                        boolean doneFlag = "100".equals(code)
                                || "detail is null".equals(message);
                        if (doneFlag) {
                            if (observer != null) {
                                observer.onBalanceDone();
                            }
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }
                },
                true);
    }

    /**
     * 适配微信支付
     */
    public void openPayUrl(Context context, String payType, String tradeNo) {
        // Sends payType, the trade number and the fixed client string "android". A String response
        // is opened in the browser; any other result is ignored, and no observer callback is made
        // on either path.
        RxHelper.toSubscribe(orderRepo.payByShengFuTong(
                payType, tradeNo, "android"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof String) {
                    SysUtils.openBrowser(context, (String) o);
                }
            }
        }, true);
    }

    @Override
    public void payWithBalance(Context context, String mainOrderId, String mainOrderUU) {
        //支付请求需要带的参数
        UserBean userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userInfo == null) return;
        String token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        String tokenId = token + userInfo.privateKey + mainOrderUU;
        String accountsToken = SysUtils.getMD5(tokenId);
        // The UU enters only through the token here; the request itself carries the order id,
        // private key and token.
        RxHelper.toSubscribe(orderRepo.payByCalneLia(mainOrderId,
                userInfo.privateKey, accountsToken), new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object data) {
                        if (observer != null) {
                            observer.onBalanceDone();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // Codes 100, 200 and 300 count as success and skip the base handler. Any
                        // other code runs only the base handler, with no observer callback.
                        boolean doneFlag = "100".equals(code) || "200".equals(code) || "300".equals(code);
                        if (doneFlag) {
                            if (observer != null) {
                                observer.onBalanceDone();
                            }
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }
                },
                true);
    }

    @Override
    public void payWithAccount(Context context, String mainOrderId, String mainOrderUU) {
        //支付请求需要带的参数
        UserBean userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userInfo == null) return;
        String token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        String tokenId = token + userInfo.privateKey + mainOrderUU;
        String accountsToken = SysUtils.getMD5(tokenId);
        // Same pattern as payWithBalance but calls payByFoodStamps; again the UU reaches the
        // request only through the token.
        RxHelper.toSubscribe(orderRepo.payByFoodStamps(mainOrderId,
                userInfo.privateKey, accountsToken),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object data) {
                        if (observer != null) {
                            observer.onBalanceDone();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        boolean doneFlag = "100".equals(code) || "200".equals(code) || "300".equals(code);
                        if (doneFlag) {
                            if (observer != null) {
                                observer.onBalanceDone();
                            }
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }
                },
                true);
    }

    @Override
    public void payWithCard(Context context, String orderId, String orderUU) {
        //支付请求需要带的参数
        UserBean userInfo = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userInfo == null) return;
        String token = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        String tokenId = token + userInfo.privateKey + orderUU;
        String balanceToken = SysUtils.getMD5(tokenId);
        // Member payment sends the UU inside the token and also as a separate argument, as
        // payWithThirdParty does.
        RxHelper.toSubscribe(orderRepo.payByMember(
                orderId, userInfo.privateKey, balanceToken, orderUU),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object data) {
                        if (observer != null) {
                            observer.onBalanceDone();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        boolean doneFlag = "100".equals(code) || "200".equals(code) || "300".equals(code);
                        if (doneFlag) {
                            if (observer != null) {
                                observer.onBalanceDone();
                            }
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }
                },
                true);
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // Casts straight to PayModelObserver, so passing any other BaseObserver throws
        // ClassCastException at this point.
        this.observer = (PayModelObserver) observer;
    }
}
