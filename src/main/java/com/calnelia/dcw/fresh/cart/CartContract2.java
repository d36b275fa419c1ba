/*
 * Defines the contract of a fresh-goods cart screen as three nested interfaces: a model that does
 * the work, a presenter the screen calls, and a view that renders results. The presenter repeats
 * most model operations without the Context or Activity argument. The model reports back through
 * CartModelObserver, whose callbacks line up with the view's show methods: count, added image,
 * cart, order result, pre-order, total price, guess-like list, user info and item check. The view
 * adds empty, loading, error and content states that have no observer counterpart.
 */
package com.calnelia.dcw.fresh.cart;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.fresh.FreshCartBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.dcw.bean.fresh.FreshPreOrderBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;

public interface CartContract2 {

    /**
     * Each operation takes a Context from the caller, or an Activity for deletion. Every method is
     * void, so results come back only through CartModelObserver.
     */
    interface CartModel extends BaseModel {
        void deleteFromCart(Activity activity, String ids);

        void loadCart(Context context);

        /**
         * Coordinates are boxed Double, so null can be passed. How null is treated is left to the
         * implementation.
         */
        void loadGuessLike(Context context, int pageIndex, int pageSize, Double longitude, Double latitude);

        /**
         * adapterPosition and view travel with the new count and checked state; onItemChecked
         * takes the same three values back: isChecked, position and view.
         */
        void updateCart(Context context, int freshBuySpecId, int counts, boolean isChecked, int adapterPosition, View view);

        void submitOrder(Context context, FreshConfirmOrderBean bean);

        void getCartNum(Context context, Double longitude, Double latitude, Double distance);

        void addToCart(Context context, String itemId, int quantity);

        /**
         * The ImageView overload matches onAddedToCart(ImageView), which hands an image view back
         * to the observer; the two-argument form carries no view.
         */
        void addToCart(Context context, String itemId, int quantity, ImageView imageView);

        void loadUserInfo(Context context);

        void previewOrder(Context context, FreshConfirmOrderBean bean);

        void calculatePayable(Context context, Double longitude, Double latitude, Double distance);


        /**
         * Result callbacks of the model. They cover data results, load failures, deletion,
         * rejected orders and a required phone binding.
         */
        interface CartModelObserver extends BaseObserver {
            void onCountLoaded(int count);

            void onAddedToCart(ImageView iv);

            void onCartLoaded(FreshCartBean bean);

            void onOrderSubmitted(FreshConfirmOrderDto bean);

            void onPreOrderLoaded(FreshPreOrderBean bean);

            void onTotalPriceLoaded(FreshTotalPriceBean bean);

            void onGuessLikeLoaded(FreshULikeBean bean);

            void onUserInfoLoaded(FreshUserInfoBean bean);

            void onItemChecked(boolean isChecked, int position, View view);

            void onCartLoadFailed();

            void onGuessLikeLoadFailed();

            void onDeletedFromCart();

            void onOrderRejected();

            void onBindPhoneRequired();
        }
    }

    /**
     * refresh has no same-named model method. Every other presenter method matches a model method
     * with its first argument removed.
     */
    interface CartPresenter {
        void refresh();

        void loadGuessLike(int pageIndex, int pageSize, Double longitude, Double latitude);

        void updateCart(int freshBuySpecId, int counts, boolean isChecked, int adapterPosition, View view);

        void submitOrder(FreshConfirmOrderBean bean);

        void getCartNum(Double longitude, Double latitude, Double distance);

        void deleteFromCart(String ids);

        void addToCart(String itemId, int quantity);

        void addToCart(String itemId, int quantity, ImageView imageView);

        void loadUserInfo();

        void previewOrder(FreshConfirmOrderBean bean);

        void calculatePayable(Double longitude, Double latitude, Double distance);
    }

    interface CartView extends BaseView {
        void showCount(int count);

        void showImage(ImageView iv);

        void showCart(FreshCartBean bean);

        void showOrderResult(FreshConfirmOrderDto bean);

        void showPreOrder(FreshPreOrderBean bean);

        void showTotalPrice(FreshTotalPriceBean bean);

        void showGuessLike(FreshULikeBean bean);

        void showUserInfo(FreshUserInfoBean bean);

        void showItemChecked(boolean isChecked, int position, View view);

        void showEmpty();

        void showLoading();

        void hideLoading();

        void showError();

        void showContent();
    }
}
