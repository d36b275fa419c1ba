/*
 * Declares the three roles of the commodity detail screen: a view that receives results, a
 * presenter API the screen calls, and a model that runs the requests and reports back through its
 * nested listener. Calls flow from view to presenter to model. Each model outcome returns as one
 * listener callback, which the presenter maps to one view method. The presenter API has no
 * store-list entry; the presenter requests the store list itself when store lookup reports a
 * missing store.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.CouponBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;

import java.util.List;

public interface CommodityDetailContract {
    /**
     * @describe：页面状态视图
     */
    interface CommodityDetailView extends BaseView {
        void loadSuccess(AppCommodityDetailDTO detailDTO);

        void loadFailure();

        void removeAttentionSuccess();

        void addAttentionSuccess();

        void loadStoreInfoFailure();

        /**
         * Receives the single store returned by a successful store lookup.
         */
        void querySoreInfoSuc(OrderStoreBean orderStoreBean);

        void loadCouponSuccess(List<CouponBean> couponBean);

        void loadStoreListSuc(List<OrderStoreBean> orderStoreBeans);
    }
    /**
     * @describe：页面逻辑接口
     */
    interface CommodityDetailPresenterApi {
        void loadDetail(Context context, String commodityId);

        /**
         * The presenter forwards these two ids to the model in the same position.
         */
        void removeAttention(Context context, String couponId, String storeId);

        /**
         * Arguments are forwarded by position, so the first one reaches the model as its itemId
         * and the second as its commodityId.
         */
        void addAttention(Context context, String storeId, String couponId);

        void loadCouponList(Context context, String commodityId);

        void loadStoreInfo();
    }
    /**
     * @describe：加载数据接口
     */
    interface CommodityDetailModel extends BaseModel {
        //可让presenter调用各种网络回调方法和接口以及参数
        void loadDetail(Context context, String commodityId);

        void removeAttention(Context context, String couponId, String storeId);

        void addAttention(Context context, String itemId, String commodityId);

        void loadStoreInfo(Context context);

        void loadCouponList(Context context, String commodityId);

        void loadStoreList(Context context);

        /**
         * Implemented by the presenter; every outcome of a model request arrives here as exactly
         * one of these callbacks.
         */
        interface CommodityDetailModelListener extends BaseObserver {
            //数据的结果回调传递给presenter
            void onDetailLoaded(AppCommodityDetailDTO detailDTO);

            void onStoreInfoLoaded(OrderStoreBean orderStoreBean);

            void onCouponsLoaded(List<CouponBean> coupon);

            void onLoadFailed();

            void onStoreListLoaded(List<OrderStoreBean> orderStoreBeans);

            void onRemoveAttentionSuccess();

            void onAddAttentionSuccess();

            /**
             * Raised in place of any view call; the presenter handles it by opening the login
             * screen.
             */
            void onLoginRequired();

            /**
             * Raised when store lookup fails with code 4003; the presenter answers by requesting
             * the store list.
             */
            void onStoreMissing();

            void onStoreInfoFailed();

        }
    }
}
