/*
 * Connects the detail view to its model. It builds the model with itself as the callback, forwards
 * each UI request with the view's activity as the Context, and passes each model result to the
 * matching view method. Results are dropped when no view is set, and the model reference is
 * checked before each request except unsubscribe.
 */
package com.calnelia.dcw.fresh.home.detail;

import com.calnelia.dcw.bean.fresh.FreshGoodsDetailBean;
import com.calnelia.dcw.bean.fresh.FreshStoreBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;

public class FreshGoodsDetailPresenterImpl implements FreshGoodsDetailContract.FreshGoodsDetailModel.ModelCallback, FreshGoodsDetailContract.FreshGoodsDetailPresenter {
    private FreshGoodsDetailContract.FreshGoodsDetailView view;
    private FreshGoodsDetailContract.FreshGoodsDetailModel model;

    public FreshGoodsDetailPresenterImpl(FreshGoodsDetailContract.FreshGoodsDetailView view) {
        this.view = view;
        // Passing this makes every model result come back through the callback methods below.
        model = new FreshGoodsDetailModelImpl(this);
    }

    @Override
    public void loadGoodsDetail(String buyMainID) {
        if (model != null) {
            // The Context is read from the view, so the view must still be set when a request is
            // made.
            model.loadGoodsDetail(view.getActivity(), buyMainID);
        }
    }

    @Override
    public void loadStoreInfo() {
        if (model != null) {
            model.loadStoreInfo(view.getActivity());
        }
    }

    @Override
    public void loadRecommend(int page, int pageSize, Double lat, Double lon) {
        if (model != null) {
            model.loadRecommend(view.getActivity(), page, pageSize, lat, lon);
        }
    }

    @Override
    public void addToCart(String id, int count) {
        if (model != null) {
            model.addToCart(view.getActivity(), id, count);
        }
    }

    @Override
    public void onGoodsDetailLoaded(FreshGoodsDetailBean goods) {
        if (view != null)
            view.onLoadSuccess(goods);
    }

    @Override
    public void onStoreInfoLoaded(FreshStoreBean store) {
        if (view != null)
            view.onLoadShopInfo(store);
    }

    @Override
    public void onRecommendLoaded(FreshULikeBean recommend) {
        if (view != null)
            view.onLoadRecommendSuccess(recommend);
    }

    @Override
    public void onRecommendFailed() {
        if (view != null)
            view.onLoadRecommendFailure();
    }

    @Override
    public void onAddToCartSuccess() {
        if (view != null) {
            view.addHomeCartSuccess();
        }
    }

    @Override
    public void unsubscribe() {
        // Cancels every request made so far; results of cancelled requests no longer reach the
        // view.
        model.unsubscribe();
    }
}
