/*
 * Declares the three roles for the group-booking list screen. The presenter asks the model for
 * banners and record pages. The model reports through its callback, and the presenter passes the
 * results on to the view. Paging is given as a page index and page size that pass unchanged from
 * presenter to model.
 */
package com.calnelia.dcw.view.strict.group;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppGroupBookDTO;

import java.util.List;

/**
 * des:预约团 接口
 */
public interface GroupBookContract {

    interface Model extends BaseModel {


        void requestBanners(Context activity);

        /**
         * pageIndex and pageSize pass straight through to the record request; the fragment starts
         * from page 1.
         */
        void requestRecords(Context activity, int pageIndex,int pageSize);

        /**
         * Extends BaseObserver so a model can accept it through setDataObserver and cast it back
         * to this type.
         */
        interface ModelCallback extends BaseObserver {
            void onBannersLoaded(List<Banner> response);
            void onRecordsLoaded(AppGroupBookDTO response);
            /**
             * Carries no error detail; the receiver must work out which page failed from its own
             * paging state.
             */
            void onLoadFailed();
        }

    }

    interface Presenter {

        void openMySpellGroups();

        void loadBanners(Context activity);

        void loadRecords(Context activity,int pageIndex,int pageSize);

        void openGroupDetail(String buyMainId);


    }

    interface View2 extends BaseView {

        void onLoadBannerSuccess(List<Banner> response);
        void onLoadDataSuccess(AppGroupBookDTO response);
        void onLoadDataFailure();

    }
}
