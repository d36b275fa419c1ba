/*
 * Contract for looking up one store or the default store. The model reports a found store through
 * onStoreLoaded or a missing one through onEmpty. The view shows the result through
 * querySoreInfoSuc or userNoStoreInfo.
 */
package com.calnelia.dcw.view.strict.order.pay;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.order.OrderStoreBean;

public class StoreInfoContract {

    public interface StoreInfoPresenter {
        void refresh();

        /**
         * The presenter names its Long parameter orderId, while the model's loadStoreById names
         * its Long parameter storeId.
         */
        void loadStore(Long orderId);
    }

    public interface StoreInfoView extends BaseView {
        void querySoreInfoSuc(OrderStoreBean result);

        void userNoStoreInfo();
    }

    public interface StoreInfoModel extends BaseModel {
        void loadStoreById(Context context, Long storeId);//查询店铺信息

        void loadDefaultStore(Context context);

        interface StoreInfoModelObserver extends BaseObserver {
            void onStoreLoaded(OrderStoreBean store);

            void onEmpty();
        }

    }

}
