/*
 * Sends shop, store and favourite requests through ShopApiLoader, subscribes each with RxHelper
 * and a LoadingSubscriber, and passes the results to the ShopStoreContract.Model.Observer held in
 * view. The observer comes from the constructor and can be replaced by setDataObserver. Every
 * callback first checks it for null, so a null observer silences results without stopping the
 * requests. loadDefaultStore and loadNearbyStores form a chain: code 4003 from the first is
 * reported as onNoDefaultStore, which GroupDetailViewHolder answers by calling loadNearbyStores.
 * loadNearbyStores keeps the cached location in instance fields between calls.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.utils.JumpUtils;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class GroupDetailPresenter implements ShopStoreContract.Model {
    /**
     * Created once in the constructor; every request of this instance goes through it.
     */
    private ShopApiLoader repository;

    private ShopStoreContract.Model.Observer view;

    public GroupDetailPresenter(ShopStoreContract.Model.Observer view) {

        this.view = view;
        repository = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        // The cast throws ClassCastException if the argument is not a
        // ShopStoreContract.Model.Observer. A null argument is accepted and then silences all
        // callbacks.
        view = (ShopStoreContract.Model.Observer) dataObserver;
    }

    @Override
    public void loadShopDetail(Context context, String shopStoreId,String openId,String memberName,String memberHead) {

        RxHelper.toSubscribe(repository.loadShopDetail(shopStoreId,openId,memberName,memberHead),
                new LoadingSubscriber(context) {

                    @Override
                    protected void _onNext(Object data) {
                        if (view != null) {
                            // The payload is cast to AppShopDetailDTO, so any other type arriving
                            // here throws ClassCastException.
                            view.onShopDetailLoaded((AppShopDetailDTO) data);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        super._onError(message, code);
                        // In this overload only code 1020 reaches the observer. Any other code
                        // gets the superclass handling alone, and the observer is not told of the
                        // failure.
                        if (code.equals("1020")) {
                            //token失效
                            if (view != null) {
                                view.onFailure();
                            }
                            // The login jump follows the onFailure notice and runs even when view
                            // is null.
                            JumpUtils.jumpLogin();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // Unlike the two-argument overload, this one reports onFailure for every
                        // code, after the superclass has handled it.
                        super._onError(message,code,isShow);
                        if (view != null) {
                            view.onFailure();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The message-only overload likewise ends in onFailure for every error.
                        super._onError(message);
                        if (view != null) {
                            view.onFailure();
                        }
                    }
                }, false);
    }

    @Override
    public void removeAttention(Context context, String cityId, String id) {
        // cityId and id are passed to removeFavoriteByIds as given. No error handler is overridden
        // here, so failures get only the LoadingSubscriber defaults and the observer hears
        // nothing.
        RxHelper.toSubscribe(repository.removeFavoriteByIds(cityId,id),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object data) {
                        // A successful removeAttention response is reported as onAttentionRemoved,
                        // and the payload is not read.
                        if (view != null) {
                            view.onAttentionRemoved();
                        }
                    }

                }, true);
    }

    @Override
    public void addAttention(Context context,String longitude, String latitude) {
        // The coordinates go to addFavoriteByTarget as strings. As with removeAttention, errors
        // are left to the LoadingSubscriber defaults and never reach the observer.
        RxHelper.toSubscribe(repository.addFavoriteByTarget(longitude,latitude),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object data) {
                        if (view != null) {
                            // A successful addAttention response is reported as onAttentionAdded,
                            // and the payload is not read.
                            view.onAttentionAdded();
                        }
                    }
                }, true);
    }



    /**
     * loadNearbyStores fills these from the cached LocBean, the last located position and its
     * radius. Without one they stay null.
     */
    Double latitude;
    Double longitude;
    Double distance;

    @Override
    public void loadDefaultStore(Context context) {

        RxHelper.toSubscribe(repository.loadStore(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object data) {
                if (view != null) {
                    // The payload is cast to OrderStoreBean; a null payload is passed on as null.
                    view.onStoreLoaded((OrderStoreBean) data);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Code "4003" is routed to onNoDefaultStore and skips the superclass handler.
                // Every other code goes to the superclass.
                if(code.equals("4003")){
                    if (view != null) {
                        view.onNoDefaultStore();
                    }
                }else{
                    super._onError(message, code, isShow);
                }
            }
        }, false);
    }

    @Override
    public void loadNearbyStores(Context context) {
        // The cache key is the LocBean class name. When the key is missing or holds null, the
        // three fields keep the values from an earlier call, or null on the first call.
        if (Hawk.contains("com.calnelia.dcw.bean.share.LocBean")) {
            LocBean bean = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
            if (bean != null) {
                longitude = bean.longitude;
                latitude = bean.latitude;
                // The radius is widened to double, so a radius of 3 is sent as 3.0.
                distance = (double) bean.radius;
            }
        }
        // Sends the longitude, latitude and distance fields as the longitude, latitude and radius,
        // and passes null for the fourth argument.
        RxHelper.toSubscribe(repository.loadNearbyStores(longitude, latitude, distance,null, AddressConstants.DEFAULT_RATIO), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (view != null) {
                    // The cast to List<OrderStoreBean> is unchecked, so a wrong element type only
                    // fails later, when an element is read.
                    view.onStoreListLoaded((List<OrderStoreBean>) o);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Every error in this overload ends in onStoreListFailed, after the superclass
                // has handled it.
                super._onError(message, code, isShow);
                if (view != null) {
                    view.onStoreListFailed();
                }
            }
        }, false);
    }
}
