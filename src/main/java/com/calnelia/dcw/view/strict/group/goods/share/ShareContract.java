/*
 * Declares the roles of the group share flow. ShareView displays results, and ShareModel fetches
 * share data and reports through a ShareObserver. ShareCallback is what a view calls to start
 * sharing, and SharePresenter implements both the observer and the callback between the two.
 */
package com.calnelia.dcw.view.strict.group.goods.share;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.share.ShareInformation;

public interface ShareContract {
    interface ShareView extends BaseView {
        void showShareInfo(ShareInformation shareInformation);

        /**
         * Receives the openGroupId back together with the info, so the view need not keep it.
         */
        void showWxBinding(ShareInformation shareInformation, String openGroupId);

        void showLoadError();
    }

    interface ShareModel extends BaseModel {
        void share(Context context, String shareType, String openGroupId, String registrationId);

        interface ShareObserver extends BaseObserver {
            void onInformationReady(ShareInformation shareInformation);

            void onLoadFailed();

            void onWxBindingInfoReady(ShareInformation shareInformation, String openGroupId);
        }
    }

    interface ShareCallback {
        void share(String shareType, String openGroupId, String registrationId);
    }
}
