/*
 * Declares the playback contract: the presenter loads recorded session info by record id and sends
 * a follow action; the view receives that info or the follow type.
 */
package com.calnelia.dcw.live.mvp.constract;

import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.live.mvp.BaseLiveView;

public interface LivePlayBackConstract {
    public interface ILivePlayBackPresenter {
        void getLivePlayBackInfo(String liveRecordId);
        void clickFocus(String anchorId, String type);
    }

    public interface ILivePlayBackView extends BaseLiveView {
        void getLivePlayBackInfoSuccess(AudienceEnterLiveInfo info);
        void clickFocusSuccess(String type);
    }
}
