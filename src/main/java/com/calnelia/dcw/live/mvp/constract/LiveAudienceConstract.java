/*
 * Declares the audience room contract: the presenter loads live info and sends a follow action;
 * the view receives the info, a load failure, or the follow type back.
 */
package com.calnelia.dcw.live.mvp.constract;

import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.live.mvp.BaseLiveView;

public interface LiveAudienceConstract {
    public interface ILiveAudiencePresenter {
        void getLiveInfo(String uniqueId, String liveRecordId);
        void clickFocus(String anchorId, String type);
    }

    public interface ILiveAudienceView extends BaseLiveView {
        void getLiveInfoSuccess(AudienceEnterLiveInfo info);
        void getLiveInfoFailure();
        void clickFocusSuccess(String type);
    }
}
