/*
 * Defines the three roles of the recipe detail screen: a model that loads a recipe and follows its
 * author, a presenter that the screen calls with ids, and a view that shows results. Results flow
 * from the model to the presenter through ModelCallback and then on to View2, so each model
 * outcome has a matching show method.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.main.RecipeDetailBean;

public interface RecipeDetailContract {
    interface Model extends BaseModel {

        void loadDetail(Context context, String itemId);

        void followAuthor(Context context, String authorId, String userId);

        /**
         * onLoginRequired is a third outcome of a follow request, beside success and error, as
         * RecipeDetailModel uses it.
         */
        interface ModelCallback extends BaseObserver {
            void onDetailLoaded(RecipeDetailBean recipeDetailBean);

            void onDetailError();

            void onFollowSuccess(String authorId, String userId);

            void onFollowError(String itemId);

            void onLoginRequired();
        }
    }

    interface Presenter {
        void requestDetail(String itemId);

        void requestFollow(String authorId, String userId);
    }

    interface View2 extends BaseView {
        void showDetail(RecipeDetailBean recipeDetailBean);

        void showDetailError();

        void showFollowSuccess(String authorId, String userId);

        void showFollowError(String msg);

        void showLoginRequired();
    }
}
