/*
 * Loads the fresh category tree and the shop banners through ShopApiLoader and reports results to
 * the single observer set by setDataObserver. The category request is registered with the calling
 * BaseActivity under "queryFreshSort", while the banner request subscribes directly. Each callback
 * checks the observer for null, so results that arrive with no observer set are dropped.
 */
package com.calnelia.dcw.fresh.sort.home;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.fresh.sort.FreshSortMain;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class FreshSortModel implements FreshSortContract.Model{
    private ShopApiLoader service;
    private ModelObserver observer;

    public FreshSortModel() {
        service = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        // The cast requires a ModelObserver; any other BaseObserver throws ClassCastException
        // here.
        this.observer = (ModelObserver) dataObserver;
    }

    @Override
    public void loadFreshSort(Context context) {
        // When the context is not a BaseActivity, no request is made and no callback fires.
        if(context instanceof BaseActivity){
            ((BaseActivity) context).addHttpVisit("queryFreshSort", RxHelper.toSubscribe(service.loadFreshSortMain(), new LoadingSubscriber(context) {
                @Override
                protected void _onNext(Object o) {
                    if(observer!=null){
                        observer.onSortLoaded((FreshSortMain) o);
                    }
                }
                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    // Lets LoadingSubscriber handle the error its own way first, then tells the
                    // observer.
                    super._onError(message,code,isShow);
                    if(observer!=null){
                        observer.onDataError();
                    }
                }
            },true));
        }
    }

    @Override
    public void loadBanners(Context context) {
        // Asks for banners with the fixed arguments "SHOP" and "SHOP_TAG"; with no _onError
        // override here, a failure never reaches the observer's onDataError.
        RxHelper.toSubscribe(service.loadBanners("SHOP", "SHOP_TAG"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if(observer!=null){
                    observer.onBannersLoaded((List<Banner>) o);
                }
            }
        },true);
    }
}
