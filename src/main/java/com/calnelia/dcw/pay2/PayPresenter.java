/*
 * Drives the payment screen by asking OrderLoader for an Observable in each public method and
 * attaching a LoadingSubscriber whose _onNext and _onError route the outcome to PayView callbacks,
 * confirm dialogs or ARouter navigation. RxHelper.toSubscribe then starts the request. Some flows
 * chain: checkPayAccess leads to checkTradePassword, which opens the password input page or a
 * set-password dialog. submitOrder continues into openPayPage for weixin. signAndVerify and
 * submitSigned both derive an MD5 sign from the stored token and the user's private key before
 * calling the server.
 */
package com.calnelia.dcw.pay2;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.crowd.CrowdPreInvestBean;
import com.calnelia.dcw.bean.order.BaofuTradeNo;
import com.calnelia.dcw.bean.order.CreateOrderVo;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.http.RxResponse;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.google.gson.Gson;

import rx.Observable;

import java.lang.ref.WeakReference;

public class PayPresenter {
    private PayView view;
    private OrderLoader orderLoader;

    public PayPresenter(PayView view) {
        this.view = new WeakReference<>(view).get();
        // All presenters share the single OrderLoader and its api proxy.
        orderLoader = OrderLoader.getInstance();
    }

    /**加载订单*/
    public void loadPreOrder(Context context, String calneliaUU, String preOrderVo) {
        Observable<RxResponse<StrictConfirmOrderBean>> observable = orderLoader.preOrderConfirm(calneliaUU, preOrderVo);

        // _onNext receives the unwrapped payload, so the type check ensures that only a
        // StrictConfirmOrderBean reaches dispatchPreOrder.
        LoadingSubscriber subscriber = new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof StrictConfirmOrderBean) {
                    dispatchPreOrder((StrictConfirmOrderBean) o);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);

                // After the default error handling, this specific code makes the view reload the
                // pre-order.
                if ("01-002-0055".equals(code)) {
                    if (view != null)
                        view.upDataPreOrder();
                }
            }
        };
        RxHelper.toSubscribe(observable, subscriber, true);
    }

    /**检查支付权限*/
    public void checkPayAccess(Activity activity) {
        Observable<RxResponse<Object>> observable = orderLoader.checkUserPerson();

        LoadingSubscriber subscriber = new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                // The payload is unboxed as a boolean: true moves on to the trade password check,
                // false shows the real-name dialog.
                if (((boolean) object)) {
                    checkTradePassword(activity);
                } else
                    showRealNameDialog(activity);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // These two codes replace the default error handling: 1028 shows the real-name
                // dialog and 1033 opens the login page; any other code falls through to the
                // superclass.
                if ("1028".equals(code))
                    showRealNameDialog(activity);
                else if ("1033".equals(code))
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                else
                    super._onError(message, code, isShow);
            }
        };
        RxHelper.toSubscribe(observable, subscriber, true);
    }

    /**
     * 校验交易密码
     */
    public void checkTradePassword(Activity activity) {
        Observable<RxResponse<Integer>> observable = orderLoader.isPwdTypeCheckable("TRADE_PWD");
        LoadingSubscriber subscriber = new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                if (view != null) {
                    // Request code 1006 lets the calling activity pick up the input page's result
                    // in its own activity result handling; any value other than 1 shows the
                    // set-password dialog instead, and nothing happens when view is null.
                    if (((Integer) object) == 1) { //说明有交易密码
                        ARouter.getInstance().build("/me/captial/InputPayActivity")
                                .withString("payType", "calneLiaPay")
                                .navigation(activity, 1006);
                    } else {
                        showSetTradePwdDialog(activity);
                    }
                }
            }
        };
        RxHelper.toSubscribe(observable, subscriber, true);
    }

    private void showSetTradePwdDialog(Activity activity) {
        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(activity);
        dialog.show("设置交易密码", "未设置交易密码，是否要去设置", "去设置", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // hasPwd false tells the card verification fragment that no trade password exists
                // yet.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false).navigation();
            }
        });
    }

    /**
     * 去实名认证
     */
    public void showRealNameDialog(Activity activity) {
        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(activity);
        dialog.show("检测到您未实名认证", null, "去实名", "取消");
        // Only the two buttons can close this dialog.
        dialog.setCancelableOnTouchOutside(false);
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // The current activity is registered with ActivityManager under its local class
                // name as not destroyed before the identity fragment opens with IS_DESTORY set to
                // true.
                ActivityManager.getInstance().setActivityIsDestroy(activity.getLocalClassName(), false);
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/IdentityCardFragment").withBoolean("IS_DESTORY", true).navigation();
            }
        });
    }

    /**第三方订单*/
    public void submitOrder(Context context, CreateOrderVo vo) {
        // The order is serialized with Gson here, and requestTradeNo then adds liveRecordId before
        // it is sent.
        Observable<RxResponse<PayTradeNo>> observable = orderLoader.requestTradeNo(new Gson().toJson(vo), vo.calneliaUU);

        LoadingSubscriber subscriber = new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object data) {
                final String payment = vo.payType;
                // Without a pay type there is no branch to take, so the result is dropped
                // silently.
                if (StringUtils.isEmpty(payment))
                    return;

                if (!(data instanceof PayTradeNo))
                    return;

                PayTradeNo obj = (PayTradeNo) data;
                if (obj == null)
                    return;

                // The main order id reaches the view before any pay-type branching, whichever
                // payment is used.
                if (!StringUtils.isEmpty(obj.mainOrderId))
                    view.xmainOrderId(obj.mainOrderId);

                // For baofu the tradeNo field holds a JSON string, and it is replaced by that
                // object's msgContent value.
                if ("baofu".equals(payment))
                    obj.tradeNo = new Gson().fromJson(obj.tradeNo, BaofuTradeNo.class).msgContent;

                // weixin needs a second request for a payment URL; every other type reports the
                // PayTradeNo to the view directly.
                if ("weixin".equals(payment)) {
                    openPayPage(context, payment, obj.tradeNo);
                } else {
                    view.paySuccess(payment, obj);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // After the default message, 01-002-0016 asks the view to bind a card and
                // 01-002-0055 makes it reload the pre-order.
                if (code.equals("01-002-0016"))
                    view.bindCard();
                else if ("01-002-0055".equals(code)) {
                    if (view != null)
                        view.upDataPreOrder();
                }
            }
        };
        RxHelper.toSubscribe(observable, subscriber, true);
    }

    /**只用于微信的支付方式*/
    public void openPayPage(Context context, String payType, String tradeNo) {
        // The system type sent here is the lowercase string android.
        Observable<RxResponse<String>> observable
                = orderLoader.requestPayment(payType, tradeNo, "android");

        LoadingSubscriber subscriber = new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof String) {
                    final String url = (String) o;
                    // The server's reply is used as a URL and opened in the browser.
                    SysUtils.openBrowser(context, url);
                }
            }
        };
        RxHelper.toSubscribe(observable, subscriber, true);
    }

    public void signAndVerify(Context context, String orderNo, String setMeal) {
        UserBean userBean = (UserBean) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        // Without stored user info no request is made at all.
        if (userBean == null) return;

        String token = (String) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");

        // The sign is the MD5 of the token, the private key and setMeal joined in that order; for
        // example token t, key k and setMeal m are hashed as tkm.
        final String sign = SysUtils.getMD5(token + userBean.privateKey + setMeal);
        Observable<RxResponse<Object>> observable
                = orderLoader.confirmPayment(orderNo, userBean.privateKey, sign);

        LoadingSubscriber subscriber = new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // 无需处理
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // 100、200、300 不提示错误
                if (!"100".equals(code) && !"200".equals(code) && !"300".equals(code))
                    super._onError(message, code, isShow);
            }
        };
        RxHelper.toSubscribe(observable, subscriber, true);
    }

    public void submitSigned(Context context, String orderNo, String setMeal) {
        UserBean userBean = (UserBean) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userBean == null) return;

        String token = (String) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");

        final String sign = SysUtils.getMD5(token + userBean.privateKey + setMeal);
        // setMeal goes into the sign and is also sent as the tradePwd argument.
        Observable<RxResponse<Object>> observable
                = orderLoader.memberPay(orderNo, userBean.privateKey, sign, setMeal);

        LoadingSubscriber subscriber = new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // 无需处理
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Only the default error handling applies here; no error code is filtered.
                super._onError(message, code, isShow);

            }
        };
        RxHelper.toSubscribe(observable, subscriber, true);
    }

    /**加载订单分发*/
    public void dispatchPreOrder(StrictConfirmOrderBean strictConfirmOrderBean) {
        // A null bean is ignored, so the view only ever receives a non-null pre-order.
        if (strictConfirmOrderBean == null)
            return;

        if (view != null) {
            view.loadPreOrderInfoSuc(strictConfirmOrderBean);
        }
    }

    /**
     * 众筹支付
     */
    public void payCrowd(Activity context, String projectId, int investNum, int selfSaleNum,
                         String tradeSign, String privateKey) {
        Observable<RxResponse<CrowdPreInvestBean>> observable = orderLoader.invest(projectId, investNum, selfSaleNum, tradeSign, privateKey);

        LoadingSubscriber subscriber = new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // A missing view or an unexpected payload type ends the call without any callback.
                if (view == null || o == null || !(o instanceof CrowdPreInvestBean)) {
                    return;
                }

                view.payComplete((CrowdPreInvestBean) o);
            }
        };
        RxHelper.toSubscribe(observable, subscriber, true);

    }

    /**
     * 众筹支付
     */
    public void payCrowdSimple(Activity context, String projectId, int investNum, int selfSaleNum,
                               String payTypeCode) {
        // This variant sends no trade sign or private key; preInvestDefault adds the fixed
        // platform and version.
        Observable<RxResponse<CrowdPreInvestBean>> observable = orderLoader.preInvestDefault(projectId, investNum, selfSaleNum, payTypeCode);

        LoadingSubscriber subscriber = new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (view == null)
                    return;

                // The pay type is null and the raw payload is passed through, so the view's
                // paySuccess must cope with both this and submitOrder's PayTradeNo.
                view.paySuccess(null, o);
            }
        };
        RxHelper.toSubscribe(observable, subscriber, true);

    }
}
