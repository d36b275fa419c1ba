/*
 * Declares the points-exchange order flow: loading the exchange details, submitting an order, and
 * paying for it. The observer callbacks report each stage.
 */
package com.calnelia.dcw.model.integral;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.integral.IntegralOrder;

public interface IntegralOrderModel extends BaseModel {

    void loadIntegralOrder(Context context, int exchangeId);

    void submitIntegralOrder(Context context, int id, String addressId, int integralNum, String buyMemo);

    void payIntegralOrder(Context context, String orderNo, String password, String footMemo, String buyMemo);

    interface IntegralOrderObserver extends BaseObserver {

        void onMessage(String message);

        void onFailure(String message);

        void onIntegralOrderLoaded(IntegralOrder integralOrder);

        /**
         * Receives the order number returned by the server and the memo that was sent with the
         * order.
         */
        void onOrderSubmitted(String orderNo, String buyMemo);

        void onOtherMessage(String message);

        void onPaySuccess();

    }
}
