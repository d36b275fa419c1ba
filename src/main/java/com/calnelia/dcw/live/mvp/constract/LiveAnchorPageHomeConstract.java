/*
 * Defines the anchor home page contract: the presenter loads the anchor's info and a paged list of
 * records, and the view gets separate success, failure and network-error callbacks for each of the
 * two requests.
 */
package com.calnelia.dcw.live.mvp.constract;

import com.calnelia.dcw.bean.live.LiveAnchorPageHomeBean;
import com.calnelia.dcw.bean.live.LiveAnchorPageHomePlaybackBean;
import com.calnelia.dcw.live.mvp.BaseLiveView;

public interface LiveAnchorPageHomeConstract {
    public interface ILiveAnchorPageHomePresenter {
        void anchorUserInfo(String anchorId);

        void anchorRecordList(String anchorId, final int page, int pageSize);


    }

    public interface LiveAnchorPageHomeView extends BaseLiveView {

        void indexFaile();

        void onNetError();

        void indexsuccess(LiveAnchorPageHomeBean data);

        void playbackFaile();

        void onNetErrorPlayBack();

        void playBackSuccess(LiveAnchorPageHomePlaybackBean data);

    }
}
