/*
 * Backs the screen that plays a recorded live session. It sends follow requests for the host and
 * fetches the recording's room info, handing results to the attached view. Both requests are
 * skipped when no view is attached, and callbacks check viewNotEmpty before touching the view. The
 * playback info request handles no errors itself, so a failed load gets only the subscriber's
 * default handling and the view hears nothing.
 */
package com.calnelia.dcw.live.mvp.presenter;

import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.live.mvp.IBasePresenter;
import com.calnelia.dcw.live.mvp.constract.LivePlayBackConstract;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

/**
 * 观看直播回放P
 */
public class LivePlayBackPresenter extends IBasePresenter<LivePlayBackConstract.ILivePlayBackView> implements LivePlayBackConstract.ILivePlayBackPresenter{

    /**
     * The follow call uses this separately built loader, and room info uses the LiveLoader shared
     * instance.
     */
    VideoMusicLoader mNewMainLoader = new VideoMusicLoader();
    LiveLoader mLiveLoader = LiveLoader.getInstance();
    public LivePlayBackPresenter(LivePlayBackConstract.ILivePlayBackView view) {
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
                        // An error with message "detail is null" is treated as a successful follow.
                        // Anything else falls back to the default handling.
                        if (message.equals("detail is null") && viewNotEmpty()) {
                            focusSuccess(type);
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        // This override only delegates, so code 1020 keeps the default handling
                        // here, unlike on the audience screen.
                        super._onError(message, code);
                    }
                }, true);
    }

    @Override
    public void getLivePlayBackInfo(String liveRecordId) {
        if (!isViewAttached()) return;
        // Playback reuses the live-room entry call, with an empty user id and the playback id in
        // the liveRecordId slot.
        RxHelper.toSubscribe(mLiveLoader.enterLiveRoom("", liveRecordId),
                new LoadingSubscriber(mView.getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        // A null result or one of another type is dropped and the view gets no
                        // callback.
                        if (null != result && result instanceof AudienceEnterLiveInfo) {
                            AudienceEnterLiveInfo liveInfo = (AudienceEnterLiveInfo) result;
                            if (viewNotEmpty()) {
                                mView.getLivePlayBackInfoSuccess(liveInfo);
                            }
                        }
                    }

                }, false);
    }

    /**
     * No view check of its own; the callers check viewNotEmpty before calling it.
     */
    private void focusSuccess(String type) {
        mView.clickFocusSuccess(type);
    }
}
