/*
 * Declares the three roles of the follow/fans list screen as nested interfaces. The view renders
 * lists and follow outcomes, the presenter takes the view's requests, and the model runs the
 * network calls and reports back through its nested observer. Requests go view, then presenter,
 * then model; results come back model observer, then presenter, then view.
 */
package com.calnelia.dcw.view.main.point.personal.focus;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.video.VideoFocusBean;

public class VideoFocusContract {
    public interface VideoFocusPresenter {
        void loadList(int pageSize, int page, String userId, String type);
        /**
         * type is the action word sent to the server; the fragment passes "attention" to follow
         * and "cancel" to unfollow.
         */
        void follow(String userId, String type);
        void detach();
    }

    public interface VideoFocusView extends BaseView {
        void onRequestStart();

        void showList(VideoFocusBean bean);

        void showRequestError();

        void showFollowResult(String userId, String type);

        void showFollowError(String type);
    }

    public interface VideoFocusModel extends BaseModel {
        void loadList(int pageSize, int page, String userId, String type, Context context);
        void requestFollow(String userId, String type, Context context);
        void cancel();

        interface VideoFocusModelObserver extends BaseObserver {
            void onRequestStart();

            void onListLoaded(VideoFocusBean bean);

            void onRequestError();

            void onFollowResult(String userId, String type);

            void onFollowError(String type);
        }
    }
}
