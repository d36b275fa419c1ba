/*
 * Runs the screen's two network requests through VideoMusicLoader and RxHelper, each with a
 * LoadingSubscriber built from the caller's Context. Their outcomes become calls on the single
 * observer set by setDataObserver. List results arrive as VideoFocusBean and follow results as a
 * String, and failures become the observer's error callbacks.
 */
package com.calnelia.dcw.view.main.point.personal.focus;

import android.content.Context;

import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.video.VideoFocusBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class VideoFocusModelImpl implements VideoFocusContract.VideoFocusModel {
    private VideoMusicLoader api;
    private VideoFocusModelObserver observer;

    public VideoFocusModelImpl() {
        api = new VideoMusicLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException for any observer that is not a
        // VideoFocusModelObserver.
        this.observer = (VideoFocusModelObserver) observer;
    }

    @Override
    public void loadList(int pageSize, int page, String userId, String type, Context context) {
        RxHelper.toSubscribe(api.loadFollowList(pageSize, page, userId, type), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object bean) {
                // A result of any other type produces no observer callback.
                if (bean instanceof VideoFocusBean) {
                    if (observer != null)
                        observer.onListLoaded((VideoFocusBean) bean);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // The base handling runs first and then the observer is told; both _onError forms
                // end the same way.
                super._onError(message, messageCode, isShow);
                if (observer != null)
                    observer.onRequestError();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (observer != null)
                    observer.onRequestError();
            }
        }, false);
    }

    @Override
    public void requestFollow(String userId, final String type, Context context) {
        RxHelper.toSubscribe(api.updateAttention(userId, type), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object bean) {
                if (bean instanceof String) {
                    if (observer != null)
                        observer.onFollowResult((String) bean, type);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // an empty response body still counts as success
                if (message.equals("detail is null")) {
                    if (observer != null)
                        observer.onFollowResult("", type);
                } else {
                    if (observer != null)
                        observer.onFollowError(type);
                }
            }
        }, false);
    }

    @Override
    public void cancel() {

    }
}
