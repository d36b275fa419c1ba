/*
 * Defines the three roles of the fresh-sort home screen: the presenter takes request calls, the
 * model loads category and banner data, and the view receives the category tree, a banner list or
 * an error signal.
 */
package com.calnelia.dcw.fresh.sort.home;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.fresh.sort.FreshSortMain;

import java.util.List;

public interface FreshSortContract {
    interface View2 extends BaseView{
        void onDataError();

        void showCategories(FreshSortMain model);

        void showBanners(List<Banner> models);
    }

    interface Presenter{
        void requestFreshSort(Context context);
        void requestBanners(Context context);
    }

    interface Model extends BaseModel{
        void loadFreshSort(Context context);
        void loadBanners(Context context);
        /**
         * The model fires these when a load ends; the presenter implements them and passes each
         * one on to the view method of the same meaning.
         */
        interface ModelObserver extends BaseObserver{
            void onDataError();

            void onSortLoaded(FreshSortMain model);

            void onBannersLoaded(List<Banner> models);
        }
    }
}
