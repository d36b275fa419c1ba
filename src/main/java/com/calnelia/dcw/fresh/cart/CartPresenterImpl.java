/*
 * Connects a CartView to a CartModelImpl that it creates and registers itself with as observer.
 * Requests are forwarded with the view's activity as the Context. Each model callback goes to the
 * matching CartView method and is skipped when the view is null.
 */
package com.calnelia.dcw.fresh.cart;

import android.widget.ImageView;

import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;

public class CartPresenterImpl implements CartContract.CartModel.CartModelObserver, CartContract.CartPresenter {

    private CartContract.CartView view;

    private CartContract.CartModel model;

    public CartPresenterImpl(CartContract.CartView view) {
        this.view = view;
        // Passing this makes the presenter the model's observer until setDataObserver replaces it.
        model = new CartModelImpl(this);
    }

    @Override
    public void loadCartNum(Double longitude, Double latitude, Double distance) {
        if (model != null) {
            // The view's activity is the Context the model's LoadingSubscriber is built with.
            model.getCartNum(view.getActivity(), longitude, latitude, distance);
        }
    }

    @Override
    public void loadCartTotalPrice(Double longitude, Double latitude, Double distance) {
        if (model!=null) {
            model.getCartTotalPrice(view.getActivity(), longitude, latitude, distance);
        }
    }

    @Override
    public void loadDeliveryInfo() {
        if (model != null) {
            model.getDeliveryInfo(view.getActivity());
        }
    }

    @Override
    public void addCart(String itemId, int quantity, ImageView imageView) {
        if (model != null) {
            model.addCart(view.getActivity(), itemId, quantity, imageView);
        }
    }

    @Override
    public void showCartNum(int num) {
        if (view != null) {
            view.getCartNumSuccess(num);
        }
    }

    @Override
    public void showCartTotalPrice(FreshTotalPriceBean freshTotalPriceBean) {
        if (view != null) {
            view.getCartTotalPriceSuccess(freshTotalPriceBean);
        }
    }

    @Override
    public void showDeliveryInfo() {
        if (view != null) {
            view.getDeliveryInfoSuccess();
        }
    }

    @Override
    public void onAddCartSuccess(ImageView imageView) {
        if (view != null) {
            view.addCartSuccess(imageView);
        }
    }

    @Override
    public void requireLogin() {
        if (view != null) {
            view._2Login();
        }
    }

    @Override
    public void requireBindPhone() {
        if (view != null) {
            view.bindPhone();
        }
    }

    @Override
    public void unsubscribe() {
        // The constructor always assigns model, so it is non-null here; this cancels whatever
        // requests the model still has running.
        model.unsubscribe();
    }
}
