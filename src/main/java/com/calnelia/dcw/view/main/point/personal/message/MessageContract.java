/*
 * Declares the three roles of the message-list screen: a view, which the fragment implements; a
 * presenter, which the fragment calls; and a model, which runs the network requests and reports
 * back through its nested observer. Requests go from the view to the presenter to the model.
 * Results come back from the model to the observer (the presenter) and then to the view.
 */
package com.calnelia.dcw.view.main.point.personal.message;

import android.app.Activity;
import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoMessageBean;

public class MessageContract {

    /**
     * The presenter drives these callbacks and also calls getActivity, inherited from BaseView, to
     * give the model a context.
     */
    interface MessageView extends BaseView {
        void showMessages(VideoMessageBean messages);

        void showError();

        void openPlayer(ShortVideoDTOEntity video);

        void showVideoNotFound(String message);

        void showInfo(String message, String highlight);

        void onMarkedRead(String id);

        void onDone();
    }

    interface MessagePresenter {
        void loadMessages(int pageSize, int pageIndex);

        void fetchVideo(String id);

        void markRead(String id);

        void onFollowChanged(String userId, String action);
    }

    interface MessageModel extends BaseModel {
        void requestMessages(int pageSize, int pageIndex, Context context);

        void requestVideo(String id, Context context);

        void requestMarkRead(String id, Activity activity);

        void requestFollow(String userId, String action, Context context);

        /**
         * The model calls this interface on its success paths without checking it, so an observer
         * must be set through setDataObserver before any request.
         */
        interface MessageObserver extends BaseObserver {
            void onMessages(VideoMessageBean messages);

            void onVideo(ShortVideoDTOEntity video);

            void onVideoError(String message);

            void onRead(String message);

            void onFailure(String code, String message);

            void onError();

            void onComplete();
        }
    }
}
