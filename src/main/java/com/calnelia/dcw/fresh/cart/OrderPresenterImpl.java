/*
 * Connects a CartContract2.CartView to an OrderModelImpl that it creates and observes. Each
 * request checks that the model exists, then passes the view's activity to the matching model
 * method. Several callbacks become the view's generic states: a failed cart load shows empty, a
 * failed recommendation load shows loading, a deletion hides loading, a rejected order shows the
 * error state and a phone-binding prompt shows content. The remaining callbacks hand their data to
 * the view unchanged.
 */
package com.calnelia.dcw.fresh.cart;

import android.view.View;
import android.widget.ImageView;

import com.calnelia.dcw.bean.fresh.FreshCartBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.dcw.bean.fresh.FreshPreOrderBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;

public class OrderPresenterImpl implements CartContract2.CartModel.CartModelObserver, CartContract2.CartPresenter {

    private CartContract2.CartView view;

    private CartContract2.CartModel model;

    public OrderPresenterImpl(CartContract2.CartView view) {
        this.view = view;
        // Registering this as observer routes every OrderModelImpl callback into the on... methods
        // below.
        model = new OrderModelImpl(this);
    }

    @Override
    public void refresh() {
        if (model!=null){
            model.loadCart(view.getActivity());
        }
    }

    @Override
    public void loadGuessLike(int pageIndex, int pageSize, Double longitude, Double latitude) {
        if (model!=null) {
            model.loadGuessLike(view.getActivity(), pageIndex, pageSize,longitude,latitude);
        }
    }

    @Override
    public void addToCart(String itemId, int quantity) {
        if (model!=null) {
            model.addToCart(view.getActivity(),itemId,quantity);
        }
    }


    @Override
    public void addToCart(String itemId, int quantity, ImageView imageView) {
        if (model!=null) {
            model.addToCart(view.getActivity(),itemId,quantity,imageView);
        }
    }

    @Override
    public void submitOrder(FreshConfirmOrderBean confirmOrderBean) {
        if (model!=null) {
            model.submitOrder(view.getActivity(),confirmOrderBean);
        }
    }

    @Override
    public void getCartNum(Double longitude, Double latitude, Double distance) {
        if (model!=null) {
            model.getCartNum(view.getActivity(),longitude,latitude,distance);
        }
    }

    /**
     * Delegates to the model's deleteFromCart, which deletes the item from the cart.
     */
    @Override
    public void deleteFromCart(String ids) {
        if (model!=null) {
            model.deleteFromCart(view.getActivity(),ids);
        }
    }

    @Override
    public void previewOrder(FreshConfirmOrderBean confirmOrderBean) {
        if (model!=null) {
            model.previewOrder(view.getActivity(),confirmOrderBean);
        }
    }

    @Override
    public void calculatePayable(Double longitude, Double latitude, Double distance) {
        if (model!=null) {
            model.calculatePayable(view.getActivity(),longitude,latitude,distance);
        }
    }

    /**
     * The View parameter shadows the view field, so the screen is reached through this.view. The
     * row View only travels to the model and back in onItemChecked.
     */
    @Override
    public void updateCart(int freshBuySpecId, int counts, boolean isChecked, int adapterPosition, View view) {
        if (model!=null) {
            model.updateCart(this.view.getActivity(),freshBuySpecId,counts,isChecked,adapterPosition,view);
        }
    }

    @Override
    public void loadUserInfo() {
        if (model!=null) {
            model.loadUserInfo(view.getActivity());
        }
    }

    @Override
    public void onCartLoadFailed() {
        if (view!=null){
            view.showEmpty();
        }
    }

    @Override
    public void onGuessLikeLoadFailed() {
        if (view!=null){
            view.showLoading();
        }
    }

    @Override
    public void onDeletedFromCart() {
        if (view!=null){
            view.hideLoading();
        }
    }

    @Override
    public void onOrderRejected() {
        // Reached when submitOrder is refused with 4002 or 102, and when previewOrder is refused
        // with 120.
        if (view!=null){
            view.showError();
        }
    }

    /**
     * Reported for 1033 from calculatePayable and loadUserInfo when the user has no phone number;
     * shows the content view.
     */
    @Override
    public void onBindPhoneRequired() {
        if (view!=null){
            view.showContent();
        }
    }

    @Override
    public void onCartLoaded(FreshCartBean data) {
        if (view!=null){
            view.showCart(data);
        }}

    @Override
    public void onAddedToCart(ImageView imageView) {
        if (view!=null){
            view.showImage(imageView);
        }}

    @Override
    public void onOrderSubmitted(FreshConfirmOrderDto confirmOrderDto) {
        if (view!=null){
            view.showOrderResult(confirmOrderDto);
        }}

    @Override
    public void onCountLoaded(int data) {
        if (view!=null){
            view.showCount(data);
        }}

    @Override
    public void onPreOrderLoaded(FreshPreOrderBean preOrderBean) {
        if (view!=null){
            view.showPreOrder(preOrderBean);
        }}

    @Override
    public void onTotalPriceLoaded(FreshTotalPriceBean data) {
        if (view!=null){
            view.showTotalPrice(data);
        }}

    @Override
    public void onItemChecked(boolean isChecked, int adapterPosition, View view) {
        if (this.view!=null){
            this.view.showItemChecked(isChecked,adapterPosition,view);
        }}

    @Override
    public void onUserInfoLoaded(FreshUserInfoBean freshUserInfoBean) {
        if (view!=null){
            view.showUserInfo(freshUserInfoBean);
        }}
    @Override
    public void onGuessLikeLoaded(FreshULikeBean freshULikeBean) {
        if (view!=null){
            view.showGuessLike(freshULikeBean);
        }}
}
