/*
 * Fetches one page of commodities from ShopApiLoader and reports the outcome to a single observer.
 * loadCommodityList subscribes to the API call through RxHelper with a LoadingSubscriber. Success
 * goes to onDataLoaded; errors go to onLoadFinished after the subscriber's own error handling. The
 * observer must be set beforehand, or results are dropped.
 */
package com.calnelia.dcw.view.strict.commodity.list;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class CommodityListRepository implements CommodityListContract.ListModel{

    private CommodityListContract.ListModel.ListObserver dataObserver;
    private  ShopApiLoader api;

    public CommodityListRepository() {
        if(api == null){
            api = new ShopApiLoader();
        }
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The observer must be a ListObserver; any other BaseObserver makes this cast throw
        // ClassCastException.
        this.dataObserver = (CommodityListContract.ListModel.ListObserver) observer;
    }

    @Override
    public void loadCommodityList(Context context, int pageNum, int pageSize, String searchCondition, String typeId, String condition) {
        RxHelper.toSubscribe(api.loadCommodityList(pageNum, pageSize, searchCondition, typeId, condition), new LoadingSubscriber<AppCommodityListDetailDTO>(context) {
            @Override
            protected void _onNext(AppCommodityListDetailDTO appCommodityListDetailDTO) {
                if(dataObserver != null){
                    dataObserver.onDataLoaded(appCommodityListDetailDTO);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The base error handling runs first, then the observer is told the load ended
                // without data.
                super._onError(message, code, isShow);
                if(dataObserver != null){
                    dataObserver.onLoadFinished();
                }
            }
        }, false);
    }
}
