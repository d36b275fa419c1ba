package com.calnelia.dcw.live.mvp.constract;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.live.LiveUserInfoBean;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.dcw.live.mvp.BaseLiveView;

import java.util.List;

public interface LiveMainConstract {
    public interface ILiveMainPresenter {
        void homePage(String busType, boolean isLoaddingView);

        void homePageBanner();
    }

    /**
     * Failure callbacks take the server message and code. onNetError takes only a message, which
     * keeps network failure apart from error responses.
     */
    public interface LiveMainView extends BaseLiveView {
        void onNetError(String msg);

        void userInfo(LiveUserInfoBean userInfo);

        void homeDateSuccess(LiveMainBean data);

        void onfaile(String message, String code);

        void bannerSuccess(List<Banner> list);

        void bannerFaile(String message, String code);
    }

}
