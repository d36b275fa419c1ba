/*
 * Sends the message-list, short-video and mark-read requests through RxHelper with a
 * LoadingSubscriber, and turns each response into one call on the registered observer. A result
 * reaches the observer only if it has the expected type; anything else arriving at _onNext is
 * dropped. Each request handles errors its own way: the list request runs the base handling and
 * then reports onError, the video request passes the server message to onVideoError, and mark-read
 * failures are not reported.
 */
package com.calnelia.dcw.view.main.point.personal.message;

import android.app.Activity;
import android.content.Context;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoMessageBean;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class MessageModelImpl implements MessageContract.MessageModel {

    private VideoMusicLoader api = new VideoMusicLoader();
    MessageContract.MessageModel.MessageObserver observer;

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException for any observer that is not a MessageObserver.
        this.observer = (MessageContract.MessageModel.MessageObserver) observer;
    }

    @Override
    public void requestMessages(int pageSize, int pageIndex, Context context) {
        RxHelper.toSubscribe(api.loadVideoMessages(pageSize, pageIndex), new LoadingSubscriber(context) {
            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                // Both error overloads end in onError, which the presenter turns into showError on
                // the view.
                if (observer != null) {
                    observer.onError();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                if (observer != null) {
                    observer.onError();
                }
            }

            @Override
            protected void _onNext(Object t) {
                if (t instanceof VideoMessageBean) {
                    observer.onMessages((VideoMessageBean) t);
                }
            }
        }, false);
    }

    @Override
    public void requestMarkRead(String messageId, Activity activity) {
        RxHelper.toSubscribe(api.markMessageRead(messageId), new LoadingSubscriber(activity) {
            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {

            }

            @Override
            protected void _onNext(Object t) {
                if (t instanceof String) {
                    // The requested message id becomes the id argument of onMarkedRead.
                    observer.onRead(messageId);
                }
            }
        }, false);
    }

    @Override
    public void requestFollow(String userId, String action, Context context) {

    }

    @Override
    public void requestVideo(String videoId, Context context) {
        RxHelper.toSubscribe(api.loadShortVideo(videoId), new LoadingSubscriber(context) {

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // There is no super call here, so the base subscriber's own error handling does
                // not run; only the message text goes on to the view.
                if (observer != null) {
                    observer.onVideoError(message);
                }
            }


            @Override
            protected void _onNext(Object t) {
                if (t instanceof ShortVideoDTOEntity) {
                    observer.onVideo((ShortVideoDTOEntity) t);
                }
            }
        }, false);
    }
}
