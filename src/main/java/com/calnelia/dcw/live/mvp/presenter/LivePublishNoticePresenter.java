/*
 * Publishes, deletes and lists live notices for the attached view, each through
 * RxHelper.toSubscribe with true as the last argument. The publish and delete calls ignore the
 * result body and treat any delivered value as success. None of the three overrides an error
 * callback, so failures get only the subscriber's default handling and the view is never told.
 * Each method returns at once when no view is attached.
 */
package com.calnelia.dcw.live.mvp.presenter;

import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.live.mvp.IBasePresenter;
import com.calnelia.dcw.live.mvp.constract.LivePublishNoticeConstrct;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

/**
 * 发布公告的Presenter
 */
public class LivePublishNoticePresenter extends IBasePresenter<LivePublishNoticeConstrct.PublishNoticeView> implements LivePublishNoticeConstrct.IPublishNoticePresenter {

    public LivePublishNoticePresenter(LivePublishNoticeConstrct.PublishNoticeView anView) {
        super(anView);
    }

    @Override
    public void publiceNotice(String liveNoticeId, String startTime, String headImg, String title) {
        if (!isViewAttached()) return;
        // The four arguments go to releaseNotice in the same order, with no checks here on empty
        // or null values.
        RxHelper.toSubscribe(LiveLoader.getInstance().releaseNotice(liveNoticeId, startTime, headImg, title),
                new LoadingSubscriber(getView().getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        if (viewNotEmpty()) {
                            // The view is told of success whatever the server returned, as long as
                            // _onNext is reached.
                            getView().publishSucess();
                        }
                    }
                }, true);
    }

    @Override
    public void noticeDelete(String noticeId) {
        if (!isViewAttached()) return;
        RxHelper.toSubscribe(LiveLoader.getInstance().deleteNotice(noticeId),
                new LoadingSubscriber(getView().getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        if (viewNotEmpty()) {
                            getView().onDeleteSuccess();
                        }
                    }
                }, true);
    }

    @Override
    public void noticeList() {
        if (!isViewAttached()) return;
        RxHelper.toSubscribe(LiveLoader.getInstance().getNoticeList(),
                new LoadingSubscriber(getView().getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        // A null or empty list never reaches the view, so the screen gets no
                        // callback for having no notices.
                        if (null != result) {
                            List list = (List) result;
                            if (viewNotEmpty() && list.size() > 0) {
                                getView().noticeListSuccess(list);
                            }
                        }
                    }
                }, true);
    }
}
