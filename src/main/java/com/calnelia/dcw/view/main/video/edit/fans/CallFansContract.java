/*
 * Contract for paged, keyword-filtered loading of a fans list. The presenter's loadFans drives
 * Model.requestFans. The model answers through Callback.onSuccess or onError, which the presenter
 * forwards to showFans or showError on the view.
 */
package com.calnelia.dcw.view.main.video.edit.fans;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.main.CallFansBean;

public interface CallFansContract {

    interface Model extends BaseModel {
        void requestFans(Context context,String keyword, int page, int pageSize);

        interface Callback extends BaseObserver {

            void onSuccess(CallFansBean fansBean);

            void onError();

        }
    }

    interface CallFansView extends BaseView {
        void showFans(CallFansBean fansBean);

        void showError();
    }


    interface Presenter {

        void loadFans(String keyword,int page, int pageSize);

    }

}
