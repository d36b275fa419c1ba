/*
 * Pairs each anchor action (start live, apply to sell goods, close live) with one view success
 * callback; start and close results arrive as beans, the apply result as a message string.
 */
package com.calnelia.dcw.live.mvp.constract;

import com.calnelia.dcw.bean.live.AuchorCloseLiveBean;
import com.calnelia.dcw.bean.live.AuchorStartLiveBean;
import com.calnelia.dcw.live.mvp.BaseLiveView;

public interface LiveAnchorConstract {
    public interface ILiveAnchorPresenter{
        void startLive(String anchorId, String title, String cover);
        void bringGoodsApply();
        void closeLive(String liveId);
    }
    public interface ILiveAnchorView extends BaseLiveView{
        void onStartLiveSuccess(AuchorStartLiveBean bean);
        void onBringGoodsApplySuccess(String msg);
        void closeLiveSuccess(AuchorCloseLiveBean bean);
    }
}
