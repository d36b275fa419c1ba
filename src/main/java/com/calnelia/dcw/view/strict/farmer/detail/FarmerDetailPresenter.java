/*
 * Loads a farmer's detail and product pages through ShopApiLoader and passes each result to a
 * FarmerDetailObserver. Each request subscribes through RxHelper with a LoadingSubscriber built on
 * the given context. On success the payload is cast to the expected DTO and sent to showDetail or
 * showCommodity, and on error showEmpty is called. The observer can be replaced or cleared at any
 * time, and every callback checks it for null first.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.content.Context;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppFarmerCommodityDTO;
import com.calnelia.dcw.bean.goods.AppFarmerDetailDTO;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.view.strict.farmer.detail.FarmerDetailContract.FarmerDetailModel;
import com.calnelia.dcw.view.strict.farmer.detail.FarmerDetailContract.FarmerDetailModel.FarmerDetailObserver;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 农户详情
 */
public class FarmerDetailPresenter implements FarmerDetailModel {
    /**
     * Receives every result; while null, results are dropped.
     */
    private FarmerDetailObserver view;
    private ShopApiLoader repository;

    public FarmerDetailPresenter(FarmerDetailObserver view) {
        this.view = view;
        repository = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        // The argument must be a FarmerDetailObserver or null; any other type makes the cast throw
        // ClassCastException.
        this.view = (FarmerDetailObserver) dataObserver;
    }

    @Override
    public void requestDetail(Context context, String farmerId) {
        // Both error hooks run the base handling first and then report showEmpty.
        RxHelper.toSubscribe(repository.loadFarmerDetail(farmerId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object t) {
                if (view != null) {
                    view.showDetail((AppFarmerDetailDTO) t);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (view != null) {
                    view.showEmpty();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (view != null) {
                    view.showEmpty();
                }
            }
        }, true);
    }


    @Override
    public void requestCommodities(Context context, String farmerId, int current, int size, String sortCondition) {
        // current, size and sortCondition are forwarded unchanged to loadFarmerCommodities.
        RxHelper.toSubscribe(repository.loadFarmerCommodities(farmerId, current, size, sortCondition), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object t) {
                if (view != null) {
                    view.showCommodity((AppFarmerCommodityDTO) t);
                }
            }

            // Only the three-argument error hook reports showEmpty here, while requestDetail
            // handles the one-argument hook as well.
            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (view != null) {
                    view.showEmpty();
                }
            }
        }, false);
    }
}
