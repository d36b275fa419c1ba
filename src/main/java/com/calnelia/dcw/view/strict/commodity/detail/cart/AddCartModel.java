/*
 * Sends the cart and order requests for one buy spec to the shop API and turns the replies into
 * Listener callbacks. Each request is serialized to JSON with Gson and subscribed through RxHelper
 * with a LoadingSubscriber bound to the caller's Context. Success paths call the Listener. Error
 * code "1020" becomes onNeedLogin, "1033" opens the phone-binding fragment through ARouter, and
 * any other code goes to LoadingSubscriber's default handling. The listener field is the only
 * shared state, and every callback checks it for null before use.
 */
package com.calnelia.dcw.view.strict.commodity.detail.cart;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppConfirmOrderDTO;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AddCartModel implements AddCartContract.Model {
    private ShopApiLoader api;
    /**
     * May be null or replaced after construction; each callback re-reads it at the moment the
     * response arrives.
     */
    private AddCartContract.Model.Listener listener;

    public AddCartModel(AddCartContract.Model.Listener listener) {
        this.listener = listener;
        api = new ShopApiLoader();
    }

    /**
     * The cast throws ClassCastException unless the observer also implements
     * AddCartContract.Model.Listener.
     */
    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        listener = (AddCartContract.Model.Listener) dataObserver;
    }

    @Override
    public void addToCart(Context context, int counts, String buySpecId) {
        AppConfirmOrderDTO.ConfirmOrderDTO item = new AppConfirmOrderDTO.ConfirmOrderDTO();
        item.buySpecId = buySpecId;
        item.counts = counts;
        String data = new Gson().toJson(item);
        RxHelper.toSubscribe(api.addToShoppingCart(data), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                // The result payload is ignored; only the fact of success is reported.
                if (listener != null) {
                    listener.onAddCartSuccess2();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Three-argument error hook: "1020" becomes a login request, "1033" leads to the
                // bind-phone screen, and everything else falls through to the superclass.
                if (code.equals("1020")) {
                    if (listener != null) {
                        listener.onNeedLogin();
                    }
                } else if (code.equals("1033")) {
                    //未绑定手机
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation(context);
                } else {
                    super._onError(message, code, isShow);
                }
            }

            // Two-argument error hook: it handles only "1020", and any other code returns here
            // without calling super.
            @Override
            protected void _onError(String message, String code) {
                if (code.equals("1020")) {
                    if (listener != null) {
                        listener.onNeedLogin();
                    }
                }
            }
        }, true);
    }

    @Override
    public void confirmOrder(Context context, int counts, String buySpecId, String shoppingCarId, String joinId) {
        AppConfirmOrderDTO confirmOrderDTO = new AppConfirmOrderDTO();
        AppConfirmOrderDTO.ConfirmOrderDTO item = new AppConfirmOrderDTO.ConfirmOrderDTO();
        item.buySpecId = buySpecId;
        item.counts = counts;
        item.joinId = joinId;
        item.shoppingCarId = shoppingCarId;
        confirmOrderDTO.goods = new ArrayList<AppConfirmOrderDTO.ConfirmOrderDTO>();
        confirmOrderDTO.goods.add(item);

        String data = new Gson().toJson(confirmOrderDTO);
        RxHelper.toSubscribe(api.createOrder(data), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (listener != null) {
                    // The cast assumes createOrder emits an AppOrderDTO; any other type would
                    // throw ClassCastException here.
                    listener.onConfirmOrderSuccess2((AppOrderDTO) result);
                }
            }

            // There is no two-argument override in this subscriber, so that variant uses
            // LoadingSubscriber's own handling.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (code.equals("1020")) {
                    if (listener != null) {
                        listener.onNeedLogin();
                    }
                } else if (code.equals("1033")) {
                    //未绑定手机
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation(context);
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    @Override
    public void confirmPreOrder(Context context, String orderNo, PreOrderVo preOrderVo) {
        Gson gson = new Gson();
        String postOrderBody = gson.toJson(preOrderVo);
        // The order number travels as its own call argument, while the PreOrderVo is sent as the
        // JSON body.
        RxHelper.toSubscribe(api.confirmOrder(orderNo, postOrderBody), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object result) {
                if (listener != null) {
                    // Results that are not a StrictConfirmOrderBean are dropped without any
                    // callback; instanceof already rejects null.
                    if(result!=null && result instanceof  StrictConfirmOrderBean){
                        listener.onConfirmOrderNewSuccess2((StrictConfirmOrderBean) result);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (code.equals("1020")) {
                    if (listener != null) {
                        listener.onNeedLogin();
                    }
                } else if (code.equals("1033")) {
                    //未绑定手机
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation(context);
                } else {
                    super._onError(message, code, isShow);
                }
            }

            // Mirrors the three-argument hook code for code, but delegates unmatched codes to the
            // two-argument super method.
            @Override
            protected void _onError(String message, String code) {
                if (code.equals("1020")) {
                    if (listener != null) {
                        listener.onNeedLogin();
                    }
                } else if (code.equals("1033")) {
                    //未绑定手机
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation(context);
                } else {
                    super._onError(message, code);
                }
            }
        }, true);
    }
}
