/*
 * Runs the cart screen's network calls through OrderLoader and turns their results into
 * CartModelObserver callbacks. Each request is built with RxHelper.toSubscribe around a
 * LoadingSubscriber given the caller's Context. Its Subscription goes into a shared list, so
 * unsubscribe can cancel any request still running. The observer is checked for null before every
 * callback. Error codes are branched on before falling back to the inherited error handling, and
 * 1033 leads to a phone-binding prompt only when the stored user has no phone number.
 */
package com.calnelia.dcw.fresh.cart;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class CartModelImpl implements CartContract.CartModel {
    /**
     * Package-private, never assigned in this class, and sent as they are with every addCart
     * request.
     */
    String storeId;
    String areaId;
    /**
     * Set by the constructor and replaced by setDataObserver, whose cast throws ClassCastException
     * for a BaseObserver that is not a CartModelObserver.
     */
    private CartModelObserver observer;
    private OrderLoader cartApi;

    public CartModelImpl(CartModelObserver observer) {
        this.observer = observer;
        cartApi = new OrderLoader();
    }


    /**
     * Gains the Subscription of every request made here; entries are only added, never removed.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    @Override
    public void setDataObserver(BaseObserver observer) {
        this.observer = (CartModelObserver) observer;
    }

    @Override
    public void getCartNum(Context context, Double longitude, Double latitude, Double distance) {
        // Fetches the item count for the given position and distance, and passes the Integer to
        // showCartNum.
        Subscription subscription = RxHelper.toSubscribe(cartApi.getBasketNum(longitude, latitude, distance), new LoadingSubscriber<Integer>(context) {
            @Override
            protected void _onNext(Integer data) {
                if (observer != null) {
                    observer.showCartNum(data);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // 1033: the logged-in user still has to bind a phone number
                if (code.equals("1033")) {
                    // requireBindPhone fires only when there is an observer, the user-info entry
                    // exists in Hawk, and the stored UserBean has a userInfoDTO with an empty
                    // phoneNo. In every other 1033 case the error is dropped without reaching the
                    // inherited handler.
                    if (observer != null && Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") &&
                            Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                            observer.requireBindPhone();
                        }
                    }
                } else {
                    // Every code other than 1033 gets the inherited LoadingSubscriber handling.
                    super._onError(message, code, isShow);
                }
            }
        }, false);
        subscriptions.add(subscription);
    }

    @Override
    public void getCartTotalPrice(Context context, Double longitude, Double latitude, Double distance) {
        // Same shape as getCartNum, but for the cart total: the FreshTotalPriceBean goes to
        // showCartTotalPrice, and 1033 is handled the same way.
        Subscription subscription = RxHelper.toSubscribe(cartApi.getTotalPrice(longitude, latitude, distance), new LoadingSubscriber<FreshTotalPriceBean>(context) {
            @Override
            protected void _onNext(FreshTotalPriceBean data) {
                if (observer != null) {
                    observer.showCartTotalPrice(data);
                }
            }
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (code.equals("1033")) {
                    if (observer != null && Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") &&
                            Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                            observer.requireBindPhone();
                        }
                    }
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, false);
        subscriptions.add(subscription);
    }


    @Override
    public void getDeliveryInfo(Context context) {
        // The String this request yields is ignored, and success only triggers showDeliveryInfo.
        // No _onError is overridden, so every failure gets the inherited handling.
        Subscription subscription = RxHelper.toSubscribe(cartApi.getDeliveryInfo(), new LoadingSubscriber<String>(context) {
            @Override
            protected void _onNext(String data) {
                if (observer != null) {
                    observer.showDeliveryInfo();
                }
            }
        }, false);

        subscriptions.add(subscription);
    }

    @Override
    public void addCart(final Context context, String itemId, int quantity, ImageView imageView) {
        // Adds quantity of itemId under this model's storeId and areaId and hands the caller's
        // ImageView to onAddCartSuccess. Both error overloads are overridden, so the code branches
        // apply whichever one LoadingSubscriber calls.
        Subscription subscription = RxHelper.toSubscribe(cartApi.addToCart(itemId, quantity, storeId, areaId), new LoadingSubscriber<String>(context) {
            @Override
            protected void _onNext(String data) {
                if (observer != null) {
                    observer.onAddCartSuccess(imageView);
                }
            }

            @Override
            protected void _onError(String message, String code) {
                // a "200" code delivered as an error still means the item was added
                if (code.equals("200")) {
                    if (observer != null) {
                        observer.onAddCartSuccess(imageView);
                    }
                } else if (code.equals("1033")) {
                    if (observer != null && Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") &&
                            Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                            // FLAG_ACTIVITY_NEW_TASK lets the activity start from the given
                            // Context even when that Context is not an Activity.
                            ARouter.getInstance().build("/core/SingleFragmentActivity").
                                    withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").
                                    withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation(context);
                        }
                    }
                } else {
                    super._onError(message, code);
                }
            }


            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // 1020 asks for a login through requireLogin. This overload has no 200 case, so a
                // 200 arriving here gets the inherited handling.
                if (code.equals("1020")) {
                    if (observer != null) {
                        observer.requireLogin();
                    }
                } else if (code.equals("1033")) {
                    if (observer != null && Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") &&
                            Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                            ARouter.getInstance().build("/core/SingleFragmentActivity").
                                    withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").
                                    withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation(context);
                        }
                    }
                } else {
                    super._onError(message, code, isShow);
                }
            }

        }, true);
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // Cancels each request still running; the isUnsubscribed check skips finished ones. The
        // list is not cleared, so later calls walk the old entries again.
        for (Subscription subscription : subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
