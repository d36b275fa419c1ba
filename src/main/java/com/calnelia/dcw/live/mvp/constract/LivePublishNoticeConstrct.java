/*
 * Declares the live notice contract: the presenter publishes, lists and deletes notices, and the
 * view receives success, error and network-error callbacks, with no error callback declared for
 * deletion.
 */
package com.calnelia.dcw.live.mvp.constract;

import com.calnelia.dcw.bean.live.LiveNoticeListBean;
import com.calnelia.dcw.live.mvp.BaseLiveView;

import java.util.List;

public interface LivePublishNoticeConstrct {
    public interface IPublishNoticePresenter {
        void publiceNotice(String liveNoticeId,String startTime,String headImg,String title);
        void noticeList();
        void noticeDelete(String noticeId);
    }

    public interface PublishNoticeView extends BaseLiveView {

        void onNetError();

        void publishSucess();

        void publishError();

        void noticeListSuccess(List<LiveNoticeListBean> data);

        void noticeListError();

        void onDeleteSuccess();
    }
}
