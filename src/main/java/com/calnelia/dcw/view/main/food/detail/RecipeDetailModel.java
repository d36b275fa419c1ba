/*
 * Runs the two network calls of the recipe screen and turns each outcome into a ModelCallback
 * call. loadDetail subscribes to the recipe request with a loading subscriber tied to the given
 * Context. followAuthor does the same for the follow request and sorts its errors by code. The
 * constructor sets callback and setDataObserver may replace it; each delivery checks it for null
 * first.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.content.Context;

import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.main.RecipeDetailBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class RecipeDetailModel implements RecipeDetailContract.Model {

    private MainLoader detailApi;
    private VideoMusicLoader attentionApi;
    private RecipeDetailContract.Model.ModelCallback callback;

    public RecipeDetailModel(RecipeDetailContract.Model.ModelCallback callback) {
        this.callback = callback;
        detailApi = new MainLoader();
        attentionApi = new VideoMusicLoader();
    }


    @Override
    public void loadDetail(Context context, String itemId) {
        RxHelper.toSubscribe(detailApi.getRecipeDetail(itemId), new LoadingSubscriber<Object>(context) {
            @Override
            protected void _onNext(Object o) {
                // The response is cast to RecipeDetailBean without a check, so a result of any
                // other type throws ClassCastException here.
                if (callback != null)
                    callback.onDetailLoaded((RecipeDetailBean) o);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // The base handler runs first, and only then is the callback told.
                super._onError(message, messageCode, isShow);
                if (callback != null)
                    callback.onDetailError();
            }
        }, true);
    }


    @Override
    public void followAuthor(Context context, String authorId, String userId) {
        RxHelper.toSubscribe(attentionApi.updateAttention(authorId, userId), new LoadingSubscriber<Object>(context) {
            @Override
            protected void _onNext(Object o) {
                // Only a String result counts as success, and it is passed on as the author id;
                // any other result produces no callback at all.
                if (o instanceof String && callback != null)
                    callback.onFollowSuccess((String) o, userId);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // Error codes are compared as strings. "1020" asks for login, "200" is reported as
                // a successful follow with the ids from the request, and every other code goes to
                // the base handler and then to onFollowError.
                if (messageCode.equals("1020")) {
                    if (callback != null) callback.onLoginRequired();
                } else if (messageCode.equals("200")) {
                    // The author id and the user id are passed on here.
                    if (callback != null) callback.onFollowSuccess(authorId, userId);
                } else {
                    // Only this branch calls the base error handler; the two coded cases above
                    // bypass it.
                    super._onError(message, messageCode, isShow);
                    if (callback != null) callback.onFollowError(userId);

                }
            }
        }, false);
    }


    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException if the observer is not a ModelCallback.
        callback = (RecipeDetailContract.Model.ModelCallback) observer;
    }
}
