/*
 * Connects the evaluation view to EvaluationModelImpl. loadEvaluations is forwarded to the model,
 * and the model's two outcomes are relayed to the view's methods of the same name. The presenter
 * registers itself as the model listener, and each relay is skipped while view is null.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;

import com.calnelia.dcw.bean.goods.AppCommodityEvaluationDTO;
import com.calnelia.dcw.view.strict.commodity.detail.EvaluationContract.EvaluationModel;
import com.calnelia.dcw.view.strict.commodity.detail.EvaluationContract.EvaluationModel.EvaluationModelListener;
import com.calnelia.dcw.view.strict.commodity.detail.EvaluationContract.EvaluationPresenterApi;
import com.calnelia.dcw.view.strict.commodity.detail.EvaluationContract.EvaluationView;

public class EvaluationPresenter implements EvaluationModelListener,EvaluationPresenterApi{
    private EvaluationView view;
    private EvaluationModel model;

    public EvaluationPresenter(EvaluationView view) {
        this.view = view;
        model = new EvaluationModelImpl(this);
        model.setDataObserver(this);
    }

    @Override
    public void loadEvaluations(int pageIndex, int pageSize, Context context, String commodityId, String floorSign) {
        // The constructor always assigns a model, so this guard only skips the call if model is
        // null.
        if (model != null){
            model.loadEvaluations(pageIndex, pageSize, context, commodityId, floorSign);
        }
    }

    @Override
    public void onEvaluationsLoaded(AppCommodityEvaluationDTO evaluationDTO) {
        if (view != null) {
            view.onEvaluationsLoaded(evaluationDTO);
        }
    }

    @Override
    public void onEvaluationFailed() {
        if (view != null) {
            view.onEvaluationFailed();
        }
    }
}
