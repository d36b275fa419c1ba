/*
 * Defines the three interfaces of the payment dialog's MVP setup. The view receives query and
 * close results, the presenter accepts order ids, and the model runs the requests with a Context.
 * The model reports back through its nested observer, which the shown presenter implements.
 */
package com.calnelia.dcw.view.strict.order.obligation.contract;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;

/**
 * 弹出框的 MVP 接口
 */

public class ContractDialogContract {

    /**
     * V层
     */
    public interface ContractView extends BaseView {
        void querySuc(StrictConfirmOrderBean data);

        void closeOrderSuc();

        void queryFail(String error);
    }

    /**
     * P层
     */
    public interface ContractPresenter {
        void queryOrder(String orderId);

        /**
         * couponNo is passed with the order number when the order is closed.
         */
        void closeOrder(String orderNo, String couponNo);
    }

    /**
     * M层
     */
    public interface ContractModel extends BaseModel {
        void queryOrder(Context context, String orderId);

        void closeOrder(Context context, String orderNo, String couponNo);

        // CallBack
        interface ContractModelObserver extends BaseObserver {
            void onQuerySuccess(StrictConfirmOrderBean data);

            void onQueryFail(String error);

            /**
             * Only success is reported for closing. The observer has no close-failure callback.
             */
            void onCloseSuccess();
        }
    }
}
