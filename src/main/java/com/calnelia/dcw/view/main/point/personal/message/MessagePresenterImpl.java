/*
 * Sits between the fragment and MessageModelImpl. Each view request goes to the model with the
 * view's activity as the context, and each model callback goes to one view method. The constructor
 * registers this presenter as the model's observer, which must happen before any request because
 * the model's success handlers call the observer directly.
 */
package com.calnelia.dcw.view.main.point.personal.message;

import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoMessageBean;

public class MessagePresenterImpl implements MessageContract.MessageModel.MessageObserver, MessageContract.MessagePresenter {

    private MessageContract.MessageView view;
    private MessageModelImpl model;

    public MessagePresenterImpl(MessageContract.MessageView view) {
        this.view = view;
        model = new MessageModelImpl();
        // Without this registration, the model's _onNext handlers would have no observer to call.
        model.setDataObserver(this);
    }

    @Override
    public void onMessages(VideoMessageBean messages) {
        view.showMessages(messages);
    }

    @Override
    public void onError() {
        view.showError();
    }

    @Override
    public void onVideo(ShortVideoDTOEntity video) {
        view.openPlayer(video);
    }

    @Override
    public void onVideoError(String message) {
        view.showVideoNotFound(message);
    }

    @Override
    public void onFailure(String code, String message) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * The model passes the requested message id here, not server text, and the view matches that
     * id against its list.
     */
    @Override
    public void onRead(String message) {
        view.onMarkedRead(message);
    }

    @Override
    public void onFollowChanged(String userId, String action) {

    }

    @Override
    public void loadMessages(int pageSize, int pageIndex) {
        model.requestMessages(pageSize, pageIndex, view.getActivity());
    }

    @Override
    public void fetchVideo(String videoId) {
        model.requestVideo(videoId, view.getActivity());
    }

    @Override
    public void markRead(String messageId) {
        model.requestMarkRead(messageId, view.getActivity());
    }
}
