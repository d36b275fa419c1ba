/*
 * Loads an anchor's home page info and record list through LiveLoader and maps the outcomes onto
 * the view's success, failure or network-error callbacks. Both methods return when no view is
 * attached, then subscribe with a LoadingSubscriber on the view's Activity; each override runs the
 * subscriber's own handling first and then notifies the view if it is still present. It reads the
 * view only through getView, never through mView.
 */
package com.calnelia.dcw.live.mvp.presenter;

import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.bean.live.LiveAnchorPageHomeBean;
import com.calnelia.dcw.bean.live.LiveAnchorPageHomePlaybackBean;
import com.calnelia.dcw.live.mvp.IBasePresenter;
import com.calnelia.dcw.live.mvp.constract.LiveAnchorPageHomeConstract;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class LiveAnchorPageHomePresenter extends IBasePresenter<LiveAnchorPageHomeConstract.LiveAnchorPageHomeView> implements LiveAnchorPageHomeConstract.ILiveAnchorPageHomePresenter {

    public LiveAnchorPageHomePresenter(LiveAnchorPageHomeConstract.LiveAnchorPageHomeView view) {

        super(view);

    }

    @Override
    public void anchorUserInfo(String anchorId) {
        if (!isViewAttached())
            return;
        RxHelper.toSubscribe(LiveLoader.getInstance().getAnchorHomePage(anchorId), new LoadingSubscriber<Object>(getView().getActivity()) {
            @Override
            protected void _onNext(Object data) {

                // A null payload or one of another type is reported through indexFaile rather than
                // ignored.
                if (data != null && data instanceof LiveAnchorPageHomeBean) {
                    if (viewNotEmpty()) {

                        getView().indexsuccess((LiveAnchorPageHomeBean) data);
                    }
                } else {

                    if (viewNotEmpty()) {

                        getView().indexFaile();
                    }
                }

            }

            // The error overrides that follow all end in indexFaile; only the network-error hook
            // goes to onNetError instead.
            @Override
            protected void _onErrorNew(String msg) {
                super._onErrorNew(msg);
                if (viewNotEmpty()) {
                    getView().indexFaile();
                }
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);

                if (viewNotEmpty()) {
                    getView().indexFaile();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);

                if (viewNotEmpty()) {
                    getView().indexFaile();
                }
            }

            // Network failures get their own view callback, separate from the failure signal used
            // for error responses.
            @Override
            protected void onNetError(String msg) {
                super.onNetError(msg);

                if (viewNotEmpty()) {
                    getView().onNetError();
                }
            }
        }, true);
    }

    @Override
    public void anchorRecordList(String anchorId, int page, int pageSize) {
        if (!isViewAttached())
            return;
        // Passes false as the last argument, where anchorUserInfo passes true.
        RxHelper.toSubscribe(LiveLoader.getInstance().getAnchorPlaybackList(anchorId, page, pageSize), new LoadingSubscriber<Object>(getView().getActivity()) {
            @Override
            protected void _onNext(Object data) {

                // Unlike anchorUserInfo, a null or wrongly typed payload produces no callback at
                // all, neither success nor failure.
                if (data != null && data instanceof LiveAnchorPageHomePlaybackBean) {
                    // This check and the two _onError overrides below use isViewAttached while the
                    // single-argument override uses viewNotEmpty; both read the same weak
                    // reference, so they agree.
                    if (isViewAttached()) {
                        getView().playBackSuccess((LiveAnchorPageHomePlaybackBean) data);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                if (isViewAttached()) {

                    getView().playbackFaile();
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (isViewAttached()) {

                    getView().playbackFaile();
                }
            }

            // This request overrides _onError(String) rather than _onErrorNew, and no
            // network-error hook.
            @Override
            protected void _onError(String msg) {
                super._onError(msg);
                if (viewNotEmpty()) {
                    getView().playbackFaile();
                }
            }
        }, false);
    }

}
