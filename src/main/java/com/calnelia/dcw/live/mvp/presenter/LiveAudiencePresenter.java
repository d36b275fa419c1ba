/*
 * Backs the audience screen of a live room by sending follow requests and room-entry requests and
 * handing the results to the attached view. Each public method returns at once when no view is
 * attached. Each callback checks viewNotEmpty again before it touches the view, because the view
 * can be detached while a request is still running. The follow request passes true as the last
 * argument of toSubscribe, and room entry passes false.
 */
package com.calnelia.dcw.live.mvp.presenter;

import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.live.mvp.IBasePresenter;
import com.calnelia.dcw.live.mvp.constract.LiveAudienceConstract;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 观众Presenter
 */
public class LiveAudiencePresenter extends IBasePresenter<LiveAudienceConstract.ILiveAudienceView>
        implements LiveAudienceConstract.ILiveAudiencePresenter {

    /**
     * Builds its own loader for the follow call, while room entry goes through the LiveLoader
     * shared instance below.
     */
    VideoMusicLoader mNewMainLoader = new VideoMusicLoader();
    LiveLoader mLiveLoader = LiveLoader.getInstance();

    public LiveAudiencePresenter(LiveAudienceConstract.ILiveAudienceView view) {
        super(view);
    }

    @Override
    public void clickFocus(String userId, final String type) {
        if (!isViewAttached()) return;
        RxHelper.toSubscribe(mNewMainLoader.updateAttention(userId, type),
                new LoadingSubscriber(mView.getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        if (viewNotEmpty()) {
                            focusSuccess(type);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // An error with message "detail is null" still counts as a successful follow.
                        // Any other error gets the default handling.
                        if (message.equals("detail is null") && viewNotEmpty()) {
                            focusSuccess(type);
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        // Only this two-argument error overload silences code 1020; the
                        // three-argument overload above still shows it through the default
                        // handling.
                        if (code.equals("1020")) {
                            // code 1020 is ignored silently
                        } else {
                            super._onError(message, code);
                        }
                    }
                }, true);
    }

    /**
     * Does not check the view itself; both callers check viewNotEmpty first.
     */
    private void focusSuccess(String type) {
        mView.clickFocusSuccess(type);
    }

    @Override
    public void getLiveInfo(String uniqueId, String liveRecordId) {
        if (!isViewAttached()) return;
        RxHelper.toSubscribe(mLiveLoader.enterLiveRoom(uniqueId, liveRecordId),
                new LoadingSubscriber(mView.getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        // A null result or one of another type is dropped, and the view is told
                        // neither success nor failure.
                        if (null != result && result instanceof AudienceEnterLiveInfo) {
                            AudienceEnterLiveInfo liveInfo = (AudienceEnterLiveInfo) result;
                            if (viewNotEmpty()) {
                                mView.getLiveInfoSuccess(liveInfo);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // The default error handling runs before the view gets its failure
                        // callback, so the screen can react after any message has been shown.
                        super._onError(message, code, isShow);
                        if (viewNotEmpty()) {
                            mView.getLiveInfoFailure();
                        }
                    }
                }, false);
    }
}
