/*
 * Declares the three roles of the shop store screen: a Presenter that the screen calls, a
 * ShopStoreView that receives results, and a Model whose nested Observer gets the outcome of each
 * load. Requests go from the view to the Presenter and on to the Model. Model results come back
 * through Observer to the Presenter, which hands them to the view. Argument mapping, context and
 * threading are left to whichever classes implement it.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.order.OrderStoreBean;

import java.util.List;

public interface ShopStoreContract {

    /**
     * View 层回调，这里的方法是跟Model层交互
     */
    interface Presenter {
        void addAttention(Context context, String shopId, String shopStoreId);

        void removeAttention(Context context, String shopId, String shopStoreId);

        void showToast(String msg);

        /**
         * 加载详情
         */
        void loadShopDetail(String shopId, String storeId, String userId, String type);


        void openGroupList(String shopId, String storeId);

        /**
         * Takes no Context, unlike Model.loadDefaultStore, so the implementer has to supply one
         * itself when it calls the model.
         */
        void loadDefaultStore();
    }

    /***
     * View层，这里是用来将Model获取到的数据交给View展示
     */
    interface ShopStoreView extends BaseView {

        void onResponseSuccess(AppShopDetailDTO shop);

        void onResponseFailure();

        void removeAttentionSuccess();

        void addAttentionSuccess();

        /**
         * There are two store success callbacks, one for a list and one for a single store, and
         * they share the single failure callback loadStoreInfoFailure.
         */
        void loadStoreListSuc(List<OrderStoreBean> data);

        void querySoreInfoSuc(OrderStoreBean data);

        void loadStoreInfoFailure();

    }

    /**
     * Model层，定义规则，Presenter处理Model回调的数据
     */
    interface Model extends BaseModel {

        /**
         * Arguments here are user id and shop id, while Presenter.removeAttention takes shop id and
         * store id, so the presenter must map them.
         */
        void removeAttention(Context context, String userId, String shopId);

        /**
         * 加载详情
         */
        void loadShopDetail(Context context, String shopId, String storeId, String userId, String type);

        /**
         * 加载默认门店
         */
        void loadDefaultStore(Context context);


        void loadNearbyStores(Context context);

        void addAttention(Context context, String shopId, String id);

        /**
         * Failures are split between onFailure and onStoreListFailed, so each
         * load needs its own failure handler.
         */
        interface Observer extends BaseObserver {
            void onShopDetailLoaded(AppShopDetailDTO shop);

            void onFailure();

            /**
             * This is a separate outcome from onFailure and onStoreListFailed, so an observer has
             * to handle it on its own.
             */
            void onNoDefaultStore();

            void onStoreListFailed();

            void onStoreListLoaded(List<OrderStoreBean> dtos);

            void onStoreLoaded(OrderStoreBean storeModel);

            void onAttentionRemoved();

            void onAttentionAdded();

        }
    }

}
