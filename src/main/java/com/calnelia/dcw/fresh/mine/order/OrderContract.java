/*
 * Declares the MVP contract for the order list. A view calls Presenter methods, the presenter
 * passes each request on to Model together with a Context, and the model reports the outcome
 * through Model.Listener. Each listener callback has a matching View2 method that shows the
 * result, and onDone pairs with finishRefresh.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.fresh.FreshOrderBean;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;

public interface OrderContract {
    interface Presenter {
        void searchOrders(String status, int page, int pageSize);

        void confirmReceive(String orderId);
        void loadStore(int storeId);
    }
    interface View2 extends BaseView{
        void showOrder(FreshOrderBean bean);
        void showStore(FreshOrderDetailBean.FreshStoreBean bean);
        void showReceiveConfirmed();
        void showReceiveRejected();
        void finishRefresh();
    }
    interface Model extends BaseModel{
        void searchOrders(Context context, String status, int page, int pageSize);

        void confirmReceive(Context context,String orderId);
        void loadStore(Context context, int storeId);

        /**
         * Listener extends BaseObserver, so a model can get its listener through setDataObserver
         * as well as through its constructor.
         */
        interface Listener extends BaseObserver{
            void onOrderLoaded(FreshOrderBean bean);
            void onStoreLoaded(FreshOrderDetailBean.FreshStoreBean bean);
            void onReceiveConfirmed();
            void onReceiveRejected();
            /**
             * This is the callback that ends a list load; a presenter turns it into finishRefresh
             * on the view.
             */
            void onDone();
        }
    }
}
