/*
 * Backs the cart-and-checkout screen. It loads the cart, recommendations and item count, adds,
 * updates and deletes items, previews and submits orders, and fetches basket data delivered as a
 * FreshUserInfoBean. Each method wraps a loader call in RxHelper.toSubscribe with a
 * LoadingSubscriber given the caller's Context. Results are reported to a single
 * CartModelObserver, which is checked for null before each callback. The storeId, areaId and
 * platform fields are shared by several requests.
 */
package com.calnelia.dcw.fresh.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.fresh.FreshCartBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.dcw.bean.fresh.FreshPreOrderBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind CartContract2: cart contents, recommendations, add, delete, order preview and
 * submission. Only calculatePayable, updateCart and loadUserInfo keep their subscriptions; the
 * other requests are not tracked.
 */
public class OrderModelImpl implements CartContract2.CartModel {
    /**
     * Package-private and null until set from within the package. Both addToCart
     * overloads and updateCart send them as they are.
     */
    String storeId;
    String areaId;
    /**
     * Set by the constructor and replaceable through setDataObserver; that cast throws
     * ClassCastException for an observer that is not a CartModelObserver.
     */
    private CartModelObserver observer;
    /**
     * cartApi serves every request here except loadGuessLike, which goes through orderApi.
     */
    private OrderLoader cartApi;
    private FreshHomeLoader orderApi;

    public OrderModelImpl(CartModelObserver observer) {
        this.observer = observer;
        cartApi = new OrderLoader();
        orderApi = new FreshHomeLoader();
    }

    private List<Subscription> subscriptions = new ArrayList<>();

    @Override
    public void setDataObserver(BaseObserver observer) {
        this.observer = (CartModelObserver) observer;
    }

    @Override
    public void loadCart(Context context) {
        // This request is not stored in subscriptions. Both error overloads call onCartLoadFailed
        // after the default handling, and the presenter turns that into the empty view.
        RxHelper.toSubscribe(cartApi.getCart(),new LoadingSubscriber<FreshCartBean>(context) {
            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                if (observer != null) {
                    observer.onCartLoadFailed();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onCartLoadFailed();
                }
            }

            @Override
            protected void _onNext(FreshCartBean data) {
                if (observer != null) {
                    observer.onCartLoaded(data);
                }
            }
        }, false);
    }



    @Override
    public void loadGuessLike(Context context, int pageIndex, int pageSize, Double longitude, Double latitude) {
        // On an error, after the default handling, onGuessLikeLoadFailed makes the presenter show the
        // loading state.
        RxHelper.toSubscribe(orderApi.fetchRecommendGoods(pageIndex, pageSize, longitude, latitude), new LoadingSubscriber<FreshULikeBean>(context) {
            @Override
            protected void _onNext(FreshULikeBean data) {
                if (observer != null) {
                    observer.onGuessLikeLoaded(data);
                }
            }

            // Only the three-argument error overload is overridden here, whereas loadCart
            // overrides both.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onGuessLikeLoadFailed();
                }
            }
        }, false);
    }

    @Override
    public void addToCart(Context context, String itemId, int quantity) {
        // Adds the item to the cart and reports onAddedToCart with null, because there is no
        // ImageView to hand back.
        RxHelper.toSubscribe(cartApi.addToCart(itemId, quantity, storeId, areaId), new LoadingSubscriber<String>(context) {
            @Override
            protected void _onNext(String data) {
                if (observer != null) {
                    observer.onAddedToCart(null);
                }
            }

            // Only the two-argument error path is overridden, so 1033 gets the default handling
            // here, unlike in the addToCart with an ImageView.
            @Override
            protected void _onError(String message, String code) {
                // a "200" code delivered as an error still means the request succeeded
                if (code.equals("200")) {
                    if (observer != null) {
                        observer.onAddedToCart(null);
                    }
                } else {
                    super._onError(message, code);
                }
            }
        }, true);
    }

    @Override
    public void submitOrder(Context context, FreshConfirmOrderBean confirmOrderBean) {
        // Sends the confirmed order with platform, and passes the returned FreshConfirmOrderDto to
        // onOrderSubmitted.
        RxHelper.toSubscribe(cartApi.createOrder(platform, confirmOrderBean), new LoadingSubscriber<FreshConfirmOrderDto>(context) {
            @Override
            protected void _onNext(FreshConfirmOrderDto data) {
                if (observer != null) {
                    observer.onOrderSubmitted(data);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // 4002 and 102 skip the default handling and only call onOrderRejected, which the
                // presenter shows as the error state.
                if (code.equals("4002") || code.equals("102")) {
                   if (observer!=null){
                       observer.onOrderRejected();
                   }
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    @Override
    public void getCartNum(Context context, Double longitude, Double latitude, Double distance) {
        // Unlike CartModelImpl.getCartNum, a 1033 here opens the phone-binding screen at once
        // without reading the stored UserBean. A successful count goes to onCountLoaded.
        RxHelper.toSubscribe(cartApi.getBasketNum(longitude, latitude, distance), new LoadingSubscriber<Integer>(context) {
            @Override
            protected void _onNext(Integer data) {
                if (observer != null) {
                    observer.onCountLoaded(data);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // 1033: the logged-in user still has to bind a phone number
                if (code.equals("1033")) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity").
                            withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").
                            withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation(context);
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, false);
    }

    @Override
    public void deleteFromCart(Activity context, String ids) {
        // Removes the item. Success reports onDeletedFromCart, which the presenter turns into hideLoading;
        // errors get only the default handling.
        RxHelper.toSubscribe(cartApi.deleteFromCart(ids), new LoadingSubscriber<String>(context) {
            @Override
            protected void _onNext(String data) {
                if (observer != null) {
                    observer.onDeletedFromCart();
                }
            }
        }, true);
    }

    /**
     * Field initializers run at construction, so platform is already "android" by the time
     * submitOrder and previewOrder, which appear above it, read it.
     */
    String platform = "android";

    @Override
    public void previewOrder(Context context, FreshConfirmOrderBean confirmOrderBean) {
        // Requests a preview for the same bean and platform that submitOrder uses, and passes the
        // FreshPreOrderBean to onPreOrderLoaded.
        RxHelper.toSubscribe(cartApi.preOrder(platform, confirmOrderBean), new LoadingSubscriber<FreshPreOrderBean>(context) {
            @Override
            protected void _onNext(FreshPreOrderBean data) {
                if (observer != null) {
                    observer.onPreOrderLoaded(data);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // 120 only calls onOrderRejected, so the presenter shows its error state. Other codes
                // get the default handling.
                if (code.equals("120")) {
                    if (observer!=null){
                        observer.onOrderRejected();
                    }
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, false);
    }

    @Override
    public void addToCart(Context context, String itemId, int quantity, ImageView imageView) {
        // Same add-to-cart call as the other addToCart, but the ImageView is handed back on success or
        // when the error code is 200.
        RxHelper.toSubscribe(cartApi.addToCart(itemId, quantity, storeId, areaId), new LoadingSubscriber<String>(context) {
            @Override
            protected void _onNext(String data) {
                if (observer != null) {
                    observer.onAddedToCart(imageView);
                }
            }

            // This overload checks the stored UserBean before navigating and calls navigation()
            // without the Context. The three-argument overload below navigates for any 1033 and
            // passes the Context.
            @Override
            protected void _onError(String message, String code) {
                if (code.equals("200")) {
                    if (observer != null) {
                        observer.onAddedToCart(imageView);
                    }
                } else if (code.equals("1033")) {
                    // Unlike the other stored-user checks in this class, this one does not require
                    // an observer, because it navigates instead of calling back.
                    if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") &&
                            Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                            ARouter.getInstance().build("/core/SingleFragmentActivity").
                                    withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").
                                    withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation();
                        }
                    }
                } else {
                    super._onError(message, code);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (code.equals("1033")) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity").
                            withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").
                            withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation(context);
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    @Override
    public void calculatePayable(Context context, Double longitude, Double latitude, Double distance) {
        // Fetches the cart total for the given position and distance, and passes the
        // FreshTotalPriceBean to onTotalPriceLoaded.
        Subscription subscription = RxHelper.toSubscribe(cartApi.getTotalPrice(longitude, latitude, distance), new LoadingSubscriber<FreshTotalPriceBean>(context) {
            @Override
            protected void _onNext(FreshTotalPriceBean data) {
                if (observer != null) {
                    observer.onTotalPriceLoaded(data);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // 1033 never reaches the default handler. onBindPhoneRequired fires only when a UserBean with
                // an empty phone number is found, and the presenter then shows the content view.
                if (code.equals("1033")) {
                    if (observer != null && Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") &&
                            Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                            observer.onBindPhoneRequired();
                        }
                    }
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, false);
        subscriptions.add(subscription);
    }

    /**
     * Sends the spec id and count as strings together with storeId and areaId; for example,
     * freshBuySpecId 12 and counts 3 go out as "12" and "3". On success, isChecked,
     * adapterPosition and view come back unchanged through onItemChecked; the anonymous subscriber
     * captures them. Errors get only the inherited handling.
     */
    @Override
    public void updateCart(Context context, int freshBuySpecId, int counts, final boolean isChecked, final int adapterPosition,final View view) {
        Subscription subscription = RxHelper.toSubscribe(cartApi.updateCart(String.valueOf(freshBuySpecId), String.valueOf(counts), storeId, areaId), new LoadingSubscriber<String>(context) {
            @Override
            protected void _onNext(String data) {
                if (observer != null) {
                    observer.onItemChecked(isChecked, adapterPosition,view);
                }
            }
        }, false);
        subscriptions.add(subscription);
    }

    @Override
    public void loadUserInfo(Context context) {
        // Requests the basket through getBasket, whose result arrives as a FreshUserInfoBean and
        // goes to onUserInfoLoaded. A 1033 runs the same UserBean check as calculatePayable and
        // may report onBindPhoneRequired; other codes get the inherited handling.
        Subscription subscription = RxHelper.toSubscribe(cartApi.getBasket(), new LoadingSubscriber<FreshUserInfoBean>(context) {
            @Override
            protected void _onNext(FreshUserInfoBean data) {
                if (observer != null) {
                    observer.onUserInfoLoaded(data);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (code.equals("1033")) {
                    if (observer != null && Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") &&
                            Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                            observer.onBindPhoneRequired();
                        }
                    }
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, false);
        subscriptions.add(subscription);
    }
}
