/*
 * Implements the tab-goods model. It sends two kinds of network request through RxHelper: one
 * loads the goods linked to a card, the other adds an item to the cart. Each outcome goes to one
 * observer, which the presenter passes to the constructor and setDataObserver can later replace.
 * Every callback checks that observer for null first, so with no observer the results are dropped.
 * loadGoods subscribes with the last flag false and addCart with true. In addCart, some error
 * codes are handled here before the rest fall back to the base error handling.
 */
package com.calnelia.dcw.fresh.home.month;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.fresh.FreshTabGoodsBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

public class FreshMonthModelImpl implements FreshTabGoodsContract.TabGoodsModel {

    /**
     * Passed unchanged into each addToCart request.
     */
    String token, userId;
    /**
     * Receives every result from both requests. setDataObserver replaces it, and each callback
     * skips it when it is null.
     */
    private FreshTabGoodsContract.TabGoodsModel.TabGoodsObserver observer;
    private OrderLoader cartApi;
    private FreshHomeLoader goodsApi;

    public FreshMonthModelImpl(FreshTabGoodsContract.TabGoodsModel.TabGoodsObserver observer) {
        this.observer = observer;
        // Each model instance creates and owns its own cart and goods loaders.
        cartApi = new OrderLoader();
        goodsApi = new FreshHomeLoader();
    }

    @Override
    public void loadGoods(Context context, int pageNo, int pageSize, String cardId) {
        // Success forwards the bean. Errors go through base handling first, then onLoadFailed
        // lets the view end load-more.
        RxHelper.toSubscribe(goodsApi.getCardRelationGoods(pageNo, pageSize, cardId), new LoadingSubscriber(context) {
            // The response is cast to FreshTabGoodsBean, so any other payload type throws
            // ClassCastException here.
            @Override
            protected void _onNext(Object bean) {
                if (observer != null) {
                    observer.onGoodsLoaded((FreshTabGoodsBean) bean);
                }
            }

            @Override
            protected void _onError(String msg, String code, boolean isShow) {
                super._onError(msg, code, isShow);
                if (observer != null) {
                    observer.onLoadFailed();
                }
            }

            // Both _onError overloads are overridden, so either error path ends in onLoadFailed.
            @Override
            protected void _onError(String msg) {
                super._onError(msg);
                if (observer != null) {
                    observer.onLoadFailed();
                }
            }
        }, false);
    }

    @Override
    public void addCart(Context context, String itemId, int quantity) {
        // A normal response in _onNext and an error carrying code "200" both end in
        // onAddCartSuccess, so the view sees one success signal whichever path the response takes.
        RxHelper.toSubscribe(cartApi.addToCart(itemId, quantity, token, userId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object t) {
                if (observer != null) {
                    observer.onAddCartSuccess();
                }
            }

            @Override
            protected void _onError(String msg, String code) {
                // Codes are compared as strings. "200" counts as success, "1033" takes the
                // phone-binding branch, and any other code goes to the base handler.
                if (code.equals("200")) {
                    if (observer != null) {
                        observer.onAddCartSuccess();
                    }
                } else if (code.equals("1033")) {
                    // Acts only when an observer is attached and a user object is stored in Hawk
                    // under the key that is checked and then read.
                    if (observer != null && Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                            && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (userBean != null) {
                            if (userBean.userInfoDTO != null) {
                                // Opens the phone-binding fragment through ARouter only when the
                                // stored user has no phone number; otherwise this code ends with
                                // no callback and no message. FLAG_ACTIVITY_NEW_TASK lets
                                // navigation start from a non-Activity context, and greenChannel
                                // skips ARouter interceptors.
                                if (StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation(context);
                                }
                            }
                        }
                    }
                } else {
                    // Other codes get the default error handling only, and the observer is not
                    // told of the failure.
                    super._onError(msg, code);
                }
            }
        }, true);
    }

    /**
     * The argument must implement TabGoodsObserver, or the cast throws ClassCastException.
     */
    @Override
    public void setDataObserver(BaseObserver observer) {
        this.observer = (FreshTabGoodsContract.TabGoodsModel.TabGoodsObserver) observer;
    }

}
