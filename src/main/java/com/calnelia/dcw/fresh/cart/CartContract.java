/*
 * Declares the three sides of the cart screen's model-view-presenter split. CartPresenter takes
 * the screen's requests without a Context, and CartModel carries them out with one.
 * CartModelObserver brings each result back: one callback per request, plus requireLogin and
 * requireBindPhone for account problems. CartView mirrors those callbacks as methods the presenter
 * calls on the screen.
 */
package com.calnelia.dcw.fresh.cart;

import android.content.Context;
import android.widget.ImageView;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;

public interface CartContract {
    /**
     * The methods return nothing; every result comes back through a CartModelObserver callback
     * instead.
     */
    interface CartModel extends BaseModel {

        void getCartNum(Context context, Double longitude, Double latitude, Double distance);

        void getCartTotalPrice(Context context, Double longitude, Double latitude, Double distance);

        void getDeliveryInfo(Context context);

        void addCart(Context context, String itemId, int quantity, ImageView imageView);

        void unsubscribe();

        interface CartModelObserver extends BaseObserver {

            void showCartNum(int num);

            void showCartTotalPrice(FreshTotalPriceBean freshTotalPriceBean);

            /**
             * Carries no payload, so whatever the delivery-info request yields never reaches the
             * presenter.
             */
            void showDeliveryInfo();

            /**
             * The ImageView given to addCart comes back here unchanged, so the screen can act on
             * the same widget it started from.
             */
            void onAddCartSuccess(ImageView imageView);

            void requireLogin();

            void requireBindPhone();

        }
    }

    interface CartPresenter {

        void loadCartNum(Double longitude, Double latitude, Double distance);

        void loadCartTotalPrice(Double longitude, Double latitude, Double distance);

        void loadDeliveryInfo();

        void addCart(String itemId, int quantity, ImageView imageView);

        void unsubscribe();
    }

    interface CartView extends BaseView {

        void getCartNumSuccess(int num);

        void getCartTotalPriceSuccess(FreshTotalPriceBean freshTotalPriceBean);

        void getDeliveryInfoSuccess();

        void addCartSuccess(ImageView imageView);

        void _2Login();

        void bindPhone();
    }
}
