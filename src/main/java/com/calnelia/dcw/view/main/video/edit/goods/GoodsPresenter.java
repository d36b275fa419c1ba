/*
 * Connects the fragment to GoodsModel. It creates the model with itself as callback and starts
 * loads with the view's activity as context. It relays success or failure back to the view unless
 * the view is null.
 */
package com.calnelia.dcw.view.main.video.edit.goods;

import com.calnelia.dcw.bean.main.PublishGoodsBean;

public class GoodsPresenter implements GoodsContract.Model.ModelCallback, GoodsContract.Presenter {

    private GoodsContract.View2 view;
    private GoodsContract.Model model;

    /**
     * The view must be non-null by the time fetchGoods runs, because fetchGoods reads its activity
     * without a check.
     */
    public GoodsPresenter(GoodsContract.View2 view) {
        this.view = view;
        model = new GoodsModel(this);
    }

    @Override
    public void fetchGoods(int page, int pageSize) {
        if (model != null) {
            model.loadGoods(view.getActivity(), page, pageSize);
        }
    }

    @Override
    public void onGoodsLoaded(PublishGoodsBean goodsBean) {
        if (view != null) {
            view.showGoods(goodsBean);
        }
    }

    @Override
    public void onLoadError() {
        if (view != null) {
            view.onLoadFailed();
        }
    }
}
