/*
 * Defines the contract for the add-to-cart and buy-now flow. A Presenter takes three requests: add
 * to cart, confirm an order, and confirm a pre-order. A Model performs them against the server and
 * reports back through its Listener. The presenter then relays each result to a View2.
 */
package com.calnelia.dcw.view.strict.commodity.detail.cart;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;

public interface AddCartContract {
    /**
     * Receives the final outcome of each request; every method here has a Listener counterpart
     * whose name ends in "2".
     */
    interface View2 extends BaseView {
        void onAddCartSuccess();
        void onConfirmOrderSuccess(AppOrderDTO orderDTO);
        void onConfirmOrderNewSuccess(StrictConfirmOrderBean confirmOrderBean);
        void navigateToLogin();
    }

    /**
     * Called by the screen; each method maps one-to-one onto the Model method of the same name and
     * signature.
     */
    interface Presenter {
        void confirmOrder(Context context, int counts, String buySpecIds, String shoppingCarId, String joinId);
        void confirmPreOrder(Context context, String orderNo, PreOrderVo preOrderVo);
        void addToCart(Context context, int counts, String buySpecId);
    }

    interface Model extends BaseModel {

        /**
         * Implemented by the presenter, which forwards each callback to the View2 method with the
         * same name minus the "2".
         */
        interface Listener extends BaseObserver {
            void onAddCartSuccess2();
            void onConfirmOrderSuccess2(AppOrderDTO orderDTO);
            void onConfirmOrderNewSuccess2(StrictConfirmOrderBean confirmOrderBean);
            /**
             * Raised by the model when the server answers with error code "1020".
             */
            void onNeedLogin();
        }

        void confirmOrder(Context context, int counts, String buySpecIds, String shoppingCarId, String joinId);

        void confirmPreOrder(Context context, String orderNo, PreOrderVo preOrderVo);

        void addToCart(Context context, int counts, String buySpecId);
    }
}
