/*
 * Connects the fragment to the model. It forwards list and follow requests with the view's
 * activity as the Context. Registered as the model's observer in its constructor, it relays each
 * model callback to the matching view method.
 */
package com.calnelia.dcw.view.main.point.personal.focus;

import com.calnelia.dcw.bean.video.VideoFocusBean;

public class VideoFocusPresenterImpl implements VideoFocusContract.VideoFocusPresenter, VideoFocusContract.VideoFocusModel.VideoFocusModelObserver {
    private VideoFocusContract.VideoFocusView view;
    private VideoFocusModelImpl model;

    public VideoFocusPresenterImpl(VideoFocusContract.VideoFocusView view) {
        this.view = view;
        model = new VideoFocusModelImpl();
        // Without this registration the model's observer stays null and every result it gets is
        // dropped.
        model.setDataObserver(this);
    }

    @Override
    public void loadList(int pageSize, int page, String userId, String type) {
        model.loadList(pageSize, page, userId, type, view.getActivity());
    }

    @Override
    public void follow(String userId, String type) {
        model.requestFollow(userId, type, view.getActivity());
    }

    @Override
    public void detach() {
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onListLoaded(VideoFocusBean bean) {
        view.showList(bean);
    }

    @Override
    public void onFollowResult(String userId, String type) {
        view.showFollowResult(userId, type);
    }

    @Override
    public void onRequestError() {
        // On the error paths a null view is skipped; the success relays call the view directly.
        if (null != view)
            view.showRequestError();
    }

    @Override
    public void onFollowError(String type) {
        if (null != view)
            view.showFollowError(type);
    }
}
