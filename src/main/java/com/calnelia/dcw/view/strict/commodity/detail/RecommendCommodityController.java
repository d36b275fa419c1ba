/*
 * Sits between a RecommendView and a RecommendCommodityPresenter. Load requests go to the
 * presenter it creates for itself, and the presenter's loaded or failed callbacks are passed on to
 * the view; each direction is skipped when its target is null.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;

import com.calnelia.dcw.bean.goods.AppRecommendCommodityDTO;

public class RecommendCommodityController implements RecommendContract.RecommendModel.RecommendModelListener,
        RecommendContract.RecommendPresenterApi {
    private RecommendContract.RecommendModel presenter;
    private RecommendContract.RecommendView view;

    /**
     * Passes itself as the presenter's listener, so results come back through onRecommendLoaded
     * and onRecommendFailed.
     */
    public RecommendCommodityController(RecommendContract.RecommendView view) {
        this.view = view;
        this.presenter = new RecommendCommodityPresenter(this);
    }

    @Override
    public void loadRecommend(Context context, int page, int maxResult, String recommendMemberId, String searchKey) {
        if (presenter != null) {
            presenter.loadRecommend(context,page,maxResult,recommendMemberId,searchKey);
        }
    }

    @Override
    public void onRecommendLoaded(AppRecommendCommodityDTO commodityDTO) {
        if (view != null) {
            view.onRecommendLoaded(commodityDTO);
        }
    }

    @Override
    public void onRecommendFailed() {
        if (view != null) {
            view.onRecommendFailed();
        }
    }

}
