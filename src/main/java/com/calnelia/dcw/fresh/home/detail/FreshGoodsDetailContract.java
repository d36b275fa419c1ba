/*
 * Declares the three roles of the goods detail screen. The presenter takes requests from the UI,
 * the model runs them, and results come back through ModelCallback, which the presenter
 * implements, before they are pushed out to the view. ModelCallback extends BaseObserver, so it
 * can also be handed to the model through setDataObserver.
 */
package com.calnelia.dcw.fresh.home.detail;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.fresh.FreshGoodsDetailBean;
import com.calnelia.dcw.bean.fresh.FreshStoreBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;

public interface FreshGoodsDetailContract {
    interface FreshGoodsDetailView extends BaseView {
        void onLoadSuccess(FreshGoodsDetailBean goods);

        void onLoadShopInfo(FreshStoreBean store);

        void onLoadRecommendSuccess(FreshULikeBean recommend);

        void onLoadRecommendFailure();

        void addHomeCartSuccess();
    }

    /**
     * Each request carries no Context; the implementation takes one from the view.
     */
    interface FreshGoodsDetailPresenter {
        void loadGoodsDetail(String buyMainID);

        void loadStoreInfo();

        void loadRecommend(int page, int pageSize, Double lat, Double lon);

        void addToCart(String id, int count);

        void unsubscribe();
    }

    interface FreshGoodsDetailModel extends BaseModel {
        void loadGoodsDetail(Context context, String buyMainId);

        void loadStoreInfo(Context context);

        void loadRecommend(Context context, int page, int pageSize, Double latitude, Double longitude);

        void addToCart(Context context, String id, int count);

        void unsubscribe();

        /**
         * Recommendations alone have a failure callback. Failures of the other requests produce no
         * call here.
         */
        interface ModelCallback extends BaseObserver {
            void onGoodsDetailLoaded(FreshGoodsDetailBean goods);

            void onStoreInfoLoaded(FreshStoreBean store);

            void onRecommendLoaded(FreshULikeBean recommend);

            void onRecommendFailed();

            void onAddToCartSuccess();
        }
    }
}
