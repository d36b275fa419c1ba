/*
 * Runs the detail screen's network requests through three loaders: goods detail, store info,
 * recommendations and add-to-cart. Each call wraps the loader's observable with
 * RxHelper.toSubscribe and a LoadingSubscriber bound to the given Context, then keeps the
 * resulting Subscription. Successful responses arrive as Object and are cast to the bean the
 * callback expects. Every callback first checks that an observer is set. unsubscribe cancels every
 * request made so far.
 */
package com.calnelia.dcw.fresh.home.detail;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.fresh.FreshGoodsDetailBean;
import com.calnelia.dcw.bean.fresh.FreshStoreBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.api.address.StoreLoader;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class FreshGoodsDetailModelImpl implements FreshGoodsDetailContract.FreshGoodsDetailModel {
    /**
     * Set by the constructor and replaceable through setDataObserver; each result handler checks
     * it for null before calling it.
     */
    private ModelCallback observer;
    private StoreLoader goodsRepository;
    private FreshHomeLoader recommendRepository;
    private OrderLoader cartRepository;
    /**
     * Every request adds its Subscription here, and unsubscribe walks the whole list.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    /**
     * These two values are passed unchanged to the add-to-cart request.
     */
    String storeId;
    String userId;

    public FreshGoodsDetailModelImpl(ModelCallback observer) {
        this.observer = observer;
        goodsRepository = new StoreLoader();
        recommendRepository = new FreshHomeLoader();
        cartRepository = new OrderLoader();
    }

    @Override
    public void loadGoodsDetail(Context context, String buyMainId) {
        // The response is cast straight to FreshGoodsDetailBean, so a different payload type
        // raises ClassCastException in the handler.
        subscriptions.add(RxHelper.toSubscribe(goodsRepository.getGoodsDetail(buyMainId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object response) {
                if (observer != null)
                    observer.onGoodsDetailLoaded((FreshGoodsDetailBean) response);
            }
        }, false));
    }

    @Override
    public void loadStoreInfo(Context context) {
        // Store info comes from getVillageList, and its response is cast to FreshStoreBean.
        subscriptions.add(RxHelper.toSubscribe(goodsRepository.getVillageList(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object response) {
                if (observer != null)
                    observer.onStoreInfoLoaded((FreshStoreBean) response);
            }
        }, false));
    }

    @Override
    public void loadRecommend(Context context, int page, int pageSize, Double latitude, Double longitude) {
        subscriptions.add(RxHelper.toSubscribe(recommendRepository.fetchRecommendGoods(page, pageSize, latitude,
                longitude), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object response) {
                if (observer != null)
                    observer.onRecommendLoaded((FreshULikeBean) response);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The base error handling runs first, and only then is the observer told, so the
                // view can react to the failed load.
                super._onError(message, code, isShow);
                if (observer != null)
                    observer.onRecommendFailed();
            }
        }, false));
    }

    @Override
    public void addToCart(Context context, String id, int count) {
        // Unlike the other requests, this one passes true to toSubscribe and overrides the
        // two-argument error handler.
        subscriptions.add(RxHelper.toSubscribe(cartRepository.addToCart(id, count, storeId, userId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object response) {
                if (observer != null)
                    observer.onAddToCartSuccess();
            }

            // The error code picks the path. "200" is treated as success, "1033" may lead to phone
            // binding, and any other code goes to the base handler. The first two paths skip the
            // base handling.
            @Override
            protected void _onError(String message, String code) {
                // a "200" code arriving here still counts as a successful add
                if (code.equals("200")) {
                    if (observer != null)
                        observer.onAddToCartSuccess();
                } else if (code.equals("1033")) {
                    // 1033: send a logged-in user without a phone number to phone binding
                    if (observer != null) {
                        // The stored user is read only when the key exists and holds a non-null
                        // value. It is then cast to UserBean.
                        boolean hasLoginInfo = Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                                && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null;
                        if (hasLoginInfo) {
                            UserBean user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                            if (user != null) {
                                if (user.userInfoDTO != null) {
                                    // Navigation happens only when the stored user has no phone
                                    // number. With a number present, or with no stored user, the
                                    // failed add ends with no callback and no message. The
                                    // new-task flag lets the route start even when the context is
                                    // not an Activity.
                                    if (StringUtils.isEmpty(user.userInfoDTO.phoneNo))
                                        ARouter.getInstance()
                                                .build("/core/SingleFragmentActivity")
                                                .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                .greenChannel()
                                                .navigation(context);
                                }
                            }
                        }
                    }
                } else {
                    super._onError(message, code);
                }
            }
        }, true));
    }

    @Override
    public void unsubscribe() {
        // Finished subscriptions are skipped. The list is not cleared, so calling this again does
        // no harm.
        for (Subscription subscription : subscriptions)
            if (!subscription.isUnsubscribed())
                subscription.unsubscribe();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException if the observer is not a ModelCallback.
        this.observer = (ModelCallback) observer;
    }
}
