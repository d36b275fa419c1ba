/*
 * Sits between the fragment and the model: it passes load requests down with the view's activity
 * as the context and relays the model's success or error callbacks back up to the view.
 */
package com.calnelia.dcw.view.strict.group.goods.page;

import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;

public class SpellGoodsPresenterImpl implements SpellGoodsContract.SpellGroupModel.SpellGroupModelCallback, SpellGoodsContract.SpellGoodsPresenter {

    private SpellGoodsContract.SpellGoodsView view;
    private SpellGoodsContract.SpellGroupModel model;

    public SpellGoodsPresenterImpl(SpellGoodsContract.SpellGoodsView view) {
        this.view = view;
        // Registers itself as the model's callback, so each result returns through onLoadSuccess
        // or onLoadError below.
        model = new SpellGroupModelImpl(this);
    }

    @Override
    public void loadPage(String groupType, String businessType, int pageIndex, int pageSize) {
        model.loadSpellGroupPage(view.getActivity(),
                groupType, businessType, pageIndex, pageSize);
    }


    @Override
    public void onLoadSuccess(SpellGroupPageInfo data) {
        // A result that arrives while view is null is dropped.
        if (view != null) {
            view.showSpellGroupPage(data);
        }
    }

    @Override
    public void onLoadError() {
        if (view != null) {
            view.showLoadError();
        }
    }
}
