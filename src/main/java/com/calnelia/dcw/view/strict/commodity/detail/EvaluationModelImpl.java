/*
 * Fetches one page of commodity evaluations through ShopApiLoader and passes the DTO or a failure
 * signal to its listener. The request runs through RxHelper with a LoadingSubscriber on the given
 * Context. Both error overloads end in onEvaluationFailed, so every error reaches the listener.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppCommodityEvaluationDTO;
import com.calnelia.dcw.view.strict.commodity.detail.EvaluationContract.EvaluationModel;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class EvaluationModelImpl implements EvaluationModel{

    /**
     * Holds the model listener that receives results; setDataObserver replaces it, and while it is
     * null, results are dropped.
     */
    private EvaluationModelListener view;
    private ShopApiLoader commodityApi;

    public EvaluationModelImpl(EvaluationModelListener view) {
        this.view = view;
        commodityApi = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        this.view = (EvaluationContract.EvaluationModel.EvaluationModelListener) observer;
    }

    @Override
    public void loadEvaluations(int pageIndex, int pageSize, Context context, String commodityId, String floorSign) {
        RxHelper.toSubscribe(commodityApi.loadCommodityEvaluations(pageIndex, pageSize, commodityId, floorSign),
                new LoadingSubscriber<AppCommodityEvaluationDTO>(context) {
            @Override
            protected void _onNext(AppCommodityEvaluationDTO evaluationDTO) {
                if (view != null) {
                    view.onEvaluationsLoaded(evaluationDTO);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (view != null) {
                    view.onEvaluationFailed();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Codes 100, 200 and 300 skip the base error handling, and any other code gets it.
                // For example, code "500" calls super and then still reports onEvaluationFailed.
                if (!"100".equals(code)
                        && !"200".equals(code)
                        && !"300".equals(code)) {
                    super._onError(message, code,isShow);
                }
                // Failure is reported for every code, including the ones that skipped the base
                // handling.
                if (view != null) {
                    view.onEvaluationFailed();
                }
            }
        }, false);
    }
}
