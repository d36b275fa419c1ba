/*
 * Declares the roles of the poverty zone screen. The view asks the Presenter to load, the
 * Presenter forwards to the Model, the Model answers through ModelCallback, and the Presenter
 * relays each answer to View2.
 */
package com.calnelia.dcw.view.strict.poverty;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;

import java.util.List;

public interface PovertyContract {

    interface Model extends BaseModel {
        void loadRecords(Context mActivity, int pageNum, int pageSize);

        void loadBanners(Context mActivity);

        interface ModelCallback extends BaseObserver {
            void onRecordsLoaded(AppDiscountDTO discountDTO);

            /**
             * ModelImpl calls this only for record loads; banner failures have no callback.
             */
            void onFailed();

            void onBannersLoaded(List<Banner> list);
        }
    }

    interface View2 extends BaseView {
        void onRecordsLoaded(AppDiscountDTO discountDTO);

        void onLoadFailed();

        void onBannersLoaded(List<Banner> list);
    }

    interface Presenter {
        void loadRecords(Context context, int pageNum, int pageSize);

        void loadBanners(Context context);

        /**
         * Opens the detail screen for the record with this id.
         */
        void openDetail(int buyMainId);
    }
}
