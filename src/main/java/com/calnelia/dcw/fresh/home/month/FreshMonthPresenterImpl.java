/*
 * Connects a tab-goods view to its model. The constructor builds a FreshMonthModelImpl with this
 * presenter as its observer. Requests from the view go to that model, and the model's callbacks
 * are relayed back to the view. The view's activity is the Context for each request, and each
 * relay first checks that the view is present.
 */
package com.calnelia.dcw.fresh.home.month;

import com.calnelia.dcw.bean.fresh.FreshTabGoodsBean;

public class FreshMonthPresenterImpl implements FreshTabGoodsContract.TabGoodsModel.TabGoodsObserver, FreshTabGoodsContract.TabGoodsPresenter {

    private FreshTabGoodsContract.TabGoodsModel model;
    private FreshTabGoodsContract.TabGoodsView view;

    public FreshMonthPresenterImpl(FreshTabGoodsContract.TabGoodsView view) {
        this.view = view;
        this.model = new FreshMonthModelImpl(this);
    }


    @Override
    public void requestGoods(int pageNo, int pageSize, String cardId) {
        if (model == null) {
            return;
        }
        // getActivity here supplies the Context that the model's loading subscriber uses.
        model.loadGoods(view.getActivity(), pageNo, pageSize, cardId);
    }

    @Override
    public void addCart(String itemId, int quantity) {
        if (model == null) {
            return;
        }
        model.addCart(view.getActivity(), itemId, quantity);
    }

    @Override
    public void onAddCartSuccess() {
        if (view == null) {
            return;
        }
        view.showAddCartSuccess();
    }

    @Override
    public void onGoodsLoaded(FreshTabGoodsBean bean) {
        if (view == null) {
            return;
        }
        view.showGoods(bean);
    }

    @Override
    public void onLoadFailed() {
        if (view == null) {
            return;
        }
        view.showLoadFailed();
    }
}
