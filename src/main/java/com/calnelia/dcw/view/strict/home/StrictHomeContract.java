/*
 * Groups the three interfaces of the home screen's model–view–presenter wiring. The model loads
 * shop info, banners and paged liked items and reports back through its nested observer. The
 * presenter takes the same load requests, and the view receives the results and the loading-state
 * changes.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.bean.goods.ULikeDTO;

import java.util.List;

public interface StrictHomeContract {

    interface StrictHomeModel extends BaseModel {
        void loadShopInfo(Context context);

        void loadBanner(Context context);

        /**
         * StrictHomePresenterImpl implements these callbacks and maps each one onto the matching
         * StrictHomeView method.
         */
        interface StrictHomeModelObserver extends BaseObserver {

            void onShopLoaded(StrictMainHomeDTO shop);

            void onBannerLoaded(List<Banner> banners);

            void onULikeLoaded(ULikeDTO ulikes);

            void onLoadStart();
            void onError(int error);
            void onLoadComplete();
        }

        void loadUserLikes(Context context, int page, int pageSize);
    }

    interface StrictHomeView extends BaseView {
        void showBanners(List<Banner> banners);

        void showShop(StrictMainHomeDTO shop);

        void showULike(ULikeDTO ulikes);

        void showLoading();

        void showError(int error);

        void hideLoading();
    }

    interface StrictHomePresenter {
        void loadShopInfo(Context context);

        void loadBanner(Context context);

        void loadUserLikes(Context context, int page, int pageSize);
    }
}
