/*
 * Declares the three roles of the home screen. A presenter is driven by callers. A model fetches
 * the home page, a page of videos and the banners. A view shows each result. Results travel from
 * the model through ModelCallback to HomeView, with each load having a matching callback and show
 * method.
 */
package com.calnelia.dcw.view.main.video.home;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;

import java.util.List;

public interface HomeContract {
    interface Presenter{
        /**
         * showLoadingDialog has the opposite sense of Model.loadHomePage's hideLoading, so passing
         * one into the other needs negation.
         */
        void loadHomePage(boolean showLoadingDialog);
        void loadVideos(int pageNum, int numPerPage);
        void refresh();
    }
    interface Model extends BaseModel{
        void loadHomePage(Context context, boolean hideLoading);
        void loadVideos(Context context, int pageNum, int numPerPage);
        void loadBanners(Context context);

        interface ModelCallback extends BaseObserver{
            void onHomeLoaded(NewHomeRecommendDetailBean newHomeRecommendDetailBean);
            void onVideosLoaded(List<ShortVideoDTOEntity> videos);
            void onBannersLoaded(List<Banner> banners);
            /**
             * The single error callback carries no message or code, so the view cannot tell which
             * request failed.
             */
            void onError();
        }
    }

    interface HomeView extends BaseView{
        void showHomePage(NewHomeRecommendDetailBean newHomeRecommendDetailBean);
        void showVideos(List<ShortVideoDTOEntity> videos);
        void showBanners(List<Banner> banners);
        void showError();
    }
}
