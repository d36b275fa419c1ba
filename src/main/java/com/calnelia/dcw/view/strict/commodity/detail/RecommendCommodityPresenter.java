/*
 * Loads recommended commodities through ShopApiLoader and reports to one listener. On success, it
 * passes the response cast to AppRecommendCommodityDTO. On either error path, it calls
 * onRecommendFailed after LoadingSubscriber's own handling.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppRecommendCommodityDTO;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class RecommendCommodityPresenter implements RecommendContract.RecommendModel {

    /**
     * Replaceable through setDataObserver and checked for null before each callback.
     */
    private RecommendContract.RecommendModel.RecommendModelListener view;
    private ShopApiLoader service;

    public RecommendCommodityPresenter(RecommendContract.RecommendModel.RecommendModelListener view) {
        this.view = view;
        service = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver listener) {
        // The cast throws ClassCastException unless the observer also implements
        // RecommendModelListener.
        this.view = (RecommendContract.RecommendModel.RecommendModelListener) listener;
    }

    @Override
    public void loadRecommend(Context context, int page, int maxResult, String recommendMemberId, String searchKey) {
        RxHelper.toSubscribe(service.loadRecommendCommodities(page, maxResult
                ,recommendMemberId,searchKey), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // The response object is cast without a type check, so the loader must emit an
                // AppRecommendCommodityDTO.
                if (view != null) {
                    view.onRecommendLoaded((AppRecommendCommodityDTO) o);
                }
            }

            @Override
            protected void _onError(String message) {
                // For both error overloads, the default handling runs first and the listener is
                // told afterwards.
                super._onError(message);
                if (view != null) {
                    view.onRecommendFailed();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (view != null) {
                    view.onRecommendFailed();
                }
            }
        }, false);
    }
}
