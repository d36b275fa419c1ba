/*
 * Contract for listing stores around a location. The presenter passes coordinates, a radius and
 * filter strings to the model. The model's observer answers with either a store list or an empty
 * notice, which the view renders through showStores or showEmpty.
 */
package com.calnelia.dcw.view.strict.order;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.order.OrderStoreBean;

import java.util.List;

/**
 * 下单界面附近店铺
 */

public interface NearbyStoreContract {

    interface NearbyStorePresenter {
        /**
         * Boxed Double and Float parameters let null reach the model, which passes every argument
         * on unchanged.
         */
        void requestStores(Double latitude, Double longitude, Float radius,
                           String nature, String storeType, String serverType, String orderId);
    }

    interface NearbyStoreView extends BaseView {
        void showStores(List<OrderStoreBean> storeList);

        void showEmpty();
    }

    interface NearbyStoreModel extends BaseModel {
        void loadNearbyStores(Context context, Double latitude, Double longitude, Float radius,
                              String nature, String storeType, String serverType, String orderId);

        interface NearbyStoreModelObserver extends BaseObserver {
            void onStoreList(List<OrderStoreBean> storeList);

            void onEmpty();
        }
    }
}
