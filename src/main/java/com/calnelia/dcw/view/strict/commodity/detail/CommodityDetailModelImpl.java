/*
 * Runs the commodity detail network requests through ShopApiLoader and reports each outcome to one
 * listener. Each request is wrapped in a LoadingSubscriber bound to the caller's Context and
 * subscribed with RxHelper.toSubscribe. The trailing flag is true for the detail and favourite
 * requests and false for the coupon and store requests. Errors are branched on their code: 1020
 * leads to login, 1033 on favourite changes opens the phone-binding fragment, and 4003 on store
 * lookup triggers a nearby-store query.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.CouponBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailContract.CommodityDetailModel;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class CommodityDetailModelImpl implements CommodityDetailModel {
    /**
     * Target for every result callback; a null listener means results are dropped after the base
     * subscriber's own handling.
     */
    private CommodityDetailModelListener listener;

    private ShopApiLoader api;

    /**
     * Package-private and starting as null; they are passed unchanged as the first three arguments
     * of the nearby-store query in loadStoreList.
     */
    Double salePrice;
    Double originalPrice;
    Double deposit;

    public CommodityDetailModelImpl(CommodityDetailModelListener listener) {
        this.listener = listener;
        this.api = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        // The cast throws ClassCastException if the observer is not a
        // CommodityDetailModelListener.
        this.listener = (CommodityDetailModelListener) dataObserver;
    }

    @Override
    public void loadDetail(final Context context, String commodityId) {
        RxHelper.toSubscribe(api.loadCommodityDetail(commodityId), new LoadingSubscriber<AppCommodityDetailDTO>(context) {
            @Override
            protected void _onNext(AppCommodityDetailDTO detailDTO) {
                if (listener != null) {
                    listener.onDetailLoaded(detailDTO);
                }
            }

            @Override
            protected void _onError(String message) {
                // All three error overloads report onLoadFailed, so the view learns of the failure
                // whichever variant the subscriber invokes.
                super._onError(message);
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code,isShow);
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                if (listener != null) {
                    listener.onLoadFailed();
                }
                // Code 1020 also sends the user to login, after the failure has been reported to
                // the listener.
                if (code.equals("1020")) {
                    JumpUtils.jumpLogin();
                }
            }
        }, true);
    }

    @Override
    public void loadCouponList(final Context context, String commodityId) {
        RxHelper.toSubscribe(api.loadCouponBeans(commodityId), new LoadingSubscriber<List<CouponBean>>(context) {
            @Override
            protected void _onNext(List<CouponBean> couponBeen) {
                // A null list is dropped, so the view gets no call and keeps whatever coupons it
                // already shows.
                if (listener != null && couponBeen != null) {
                    listener.onCouponsLoaded(couponBeen);
                }
            }

            // Coupon errors get only the base handling; no listener callback is made, so the view
            // receives no failure signal.
            @Override
            protected void _onError(String message) {
                super._onError(message);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code,isShow);
            }
        }, false);
    }

    @Override
    public void removeAttention(Context context, String couponId, String storeId) {
        RxHelper.toSubscribe(api.removeFavoriteByIds(couponId, storeId), new LoadingSubscriber<String>(context) {

            @Override
            protected void _onNext(String msg) {
                if (listener != null) {
                    listener.onRemoveAttentionSuccess();
                }
            }
            // The handled codes bypass super, so the base subscriber's default error handling runs
            // only for other codes; for example code 1020 calls onLoginRequired and nothing else.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                if (code.equals("1020")) {
                    if (listener != null) {
                        listener.onLoginRequired();
                    }
                } else if (code.equals("1033")) {
                    //需要绑定手机号
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation(context);
                } else {
                    // Only codes other than 1020 and 1033 reach the default handling, and no
                    // listener callback follows, so the view is not told of the failure.
                    super._onError(message, code,isShow);
                }
            }
        }, true);
    }

    @Override
    public void addAttention(Context context, String itemId, String commodityId) {
        RxHelper.toSubscribe(api.addFavoriteByTarget(itemId, commodityId), new LoadingSubscriber<String>(context) {
            @Override
            protected void _onNext(String msg) {
                if (listener != null) {
                    listener.onAddAttentionSuccess();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Same code branching as removeAttention; only success reaches the view through
                // onAddAttentionSuccess.
                if (code.equals("1020")) {
                    if (listener != null) {
                        listener.onLoginRequired();
                    }
                } else if (code.equals("1033")) {
                    //需要绑定手机号
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation(context);
                } else {
                    super._onError(message, code,isShow);
                }
            }
        }, true);
    }

    @Override
    public void loadStoreInfo(Context context) {
        RxHelper.toSubscribe(api.loadStore(), new LoadingSubscriber<OrderStoreBean>(context) {
            @Override
            protected void _onNext(OrderStoreBean bean) {
                if (listener != null) {
                    listener.onStoreInfoLoaded(bean);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Code 4003 skips the default handling; the listener is told the store is missing
                // and the presenter falls back to loading nearby stores.
                if (code.equals("4003")) {
                    if (listener != null) {
                        listener.onStoreMissing();
                    }
                } else {
                    super._onError(message, code,isShow);
                }

            }
        }, false);
    }
    @Override
    public void loadStoreList(Context context) {
        // Combines the three price fields with AddressConstants.DEFAULT_RATIO, and always passes
        // null as the fourth argument.
        RxHelper.toSubscribe(api.loadNearbyStores(salePrice, originalPrice, deposit, null, AddressConstants.DEFAULT_RATIO),
                new LoadingSubscriber<List<OrderStoreBean>>(context) {
            @Override
            protected void _onNext(List<OrderStoreBean> bean) {
                if (listener != null) {
                    listener.onStoreListLoaded(bean);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // A store-list failure reuses the store-info failure callback, so the view cannot
                // tell which of the two steps failed.
                super._onError(message, code,isShow);
                if (listener != null) {
                    listener.onStoreInfoFailed();
                }
            }
        }, false);
    }


}
