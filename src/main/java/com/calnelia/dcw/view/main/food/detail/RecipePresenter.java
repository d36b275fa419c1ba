/*
 * Sits between the recipe screen and RecipeDetailModel. It turns screen requests into model calls
 * that carry the view's Activity as their Context, and turns model callbacks into show calls on
 * the view. It registers itself as the model's callback at construction, so every result of a
 * request made here returns through its own methods.
 */
package com.calnelia.dcw.view.main.food.detail;

import com.calnelia.dcw.bean.main.RecipeDetailBean;

public class RecipePresenter implements RecipeDetailContract.Model.ModelCallback, RecipeDetailContract.Presenter {

    private RecipeDetailContract.Model model;
    private RecipeDetailContract.View2 view;

    public RecipePresenter(RecipeDetailContract.View2 view) {
        this.view = view;
        model = new RecipeDetailModel(this);
    }

    @Override
    public void requestDetail(String itemId) {
        // view is used here without a null check, unlike in the callbacks, so a view must be set
        // whenever a request is made.
        if (model != null)
            model.loadDetail(view.getActivity(), itemId);
    }

    @Override
    public void requestFollow(String authorId, String userId) {
        if (model != null)
            model.followAuthor(view.getActivity(), authorId, userId);
    }


    /**
     * Each callback passes its arguments unchanged to the matching View2 method, but only while a
     * view is set.
     */
    @Override
    public void onDetailLoaded(RecipeDetailBean recipeDetailBean) {
        if (view != null)
            view.showDetail(recipeDetailBean);
    }

    @Override
    public void onDetailError() {
        if (view != null)
            view.showDetailError();
    }

    @Override
    public void onFollowSuccess(String authorId, String userId) {
        if (view != null) {
            view.showFollowSuccess(authorId, userId);
        }
    }

    @Override
    public void onFollowError(String msg) {
        if (view != null) {
            view.showFollowError(msg);
        }
    }

    @Override
    public void onLoginRequired() {
        if (view != null) {
            view.showLoginRequired();
        }
    }
}
