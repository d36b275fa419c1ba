/*
 * Fetches the group banners and the paged group-booking records from the shop API loader, and
 * reports the results to one callback. Each request runs through RxHelper with a LoadingSubscriber
 * bound to the given context. Successful responses are cast to their expected types and passed on.
 * For records only, errors call onLoadFailed. The callback can be replaced through
 * setDataObserver, and every delivery first checks it for null.
 */
package com.calnelia.dcw.view.strict.group;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppGroupBookDTO;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

/**
 * des:预约团Model
 */
public class GroupBookModel implements GroupBookContract.Model {

    /**
     * Read when each response arrives, so replacing it affects requests already in flight.
     */
    private GroupBookContract.Model.ModelCallback callback;
    private ShopApiLoader dataSource;

    public GroupBookModel(GroupBookContract.Model.ModelCallback callback) {
        this.callback = callback;
        this.dataSource = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The observer must really be a ModelCallback, or this cast throws ClassCastException.
        callback = (GroupBookContract.Model.ModelCallback) observer;
    }


    @Override
    public void requestBanners(Context activity) {
        // Only _onNext is overridden here, so a banner request failure produces no onLoadFailed
        // call.
        RxHelper.toSubscribe(dataSource.loadBanners("SHOP", "GROUP"), new LoadingSubscriber(activity) {
            @SuppressWarnings("unchecked")
            @Override
            protected void _onNext(Object response) {
                if (callback != null) {
                    // The response is unchecked and is cast to the banner list type the callback
                    // expects.
                    callback.onBannersLoaded((List<com.calnelia.dcw.bean.banner.Banner>) response);
                }
            }
        },false);
    }

    @Override
    public void requestRecords(Context activity, int pageIndex, int pageSize) {
        // The page index and size are passed to the loader unchanged from the caller.
        RxHelper.toSubscribe(dataSource.loadGroupBook("GROUP", pageIndex,pageSize), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object response) {
                if (callback != null) {
                    callback.onRecordsLoaded((AppGroupBookDTO) response);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Both _onError variants call the base handling first and then report the failure,
                // so either error path reaches onLoadFailed.
                super._onError(message, code, isShow);
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }
        },false);
    }



}
