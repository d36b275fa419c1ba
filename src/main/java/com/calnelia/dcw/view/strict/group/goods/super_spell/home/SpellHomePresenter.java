/*
 * Connects a SpellHomeView to a SpellHomeModelImpl. requestSpellHome starts a load with the view's
 * activity as context, and the model's onSuccess and onError are forwarded to the view when one is
 * set.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell.home;

import com.calnelia.dcw.bean.spell.SpellHomeInfo;

public class SpellHomePresenter implements SpellHomeContract.SpellHomeModel.SpellHomeObserver,
        SpellHomeContract.SpellHomeRequester{
    private SpellHomeContract.SpellHomeModel model;
    private SpellHomeContract.SpellHomeView view;

    public SpellHomePresenter(SpellHomeContract.SpellHomeView view) {
        this.view = view;
        // Passing this makes the presenter the model's observer, so the callbacks below receive
        // every load result.
        this.model = new SpellHomeModelImpl(this);
    }

    @Override
    public void requestSpellHome() {
        if (model !=null){
            // The view's activity serves as the Context for the model's LoadingSubscriber.
            model.loadSpellHome(view.getActivity());
        }
    }

    @Override
    public void onSuccess(SpellHomeInfo spellHomeInfo) {
        if (view != null){
            view.showSpellHome(spellHomeInfo);
        }
    }

    @Override
    public void onError() {
        if (view != null){
            view.showError();
        }
    }
}
