/*
 * Mediates between the add-to-cart screen and AddCartModel. Screen requests pass straight to the
 * model. The model's Listener callbacks come back to this object, which forwards each one to the
 * matching View2 method once it has checked that the view is still set.
 */
package com.calnelia.dcw.view.strict.commodity.detail.cart;

import android.content.Context;

import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;

public class AddCartPresenter implements AddCartContract.Presenter, AddCartContract.Model.Listener {
    private AddCartContract.View2 view;
    private AddCartContract.Model model;

    public AddCartPresenter(AddCartContract.View2 view) {
        this.view = view;
        // The listener is passed to the constructor and then set again through setDataObserver;
        // both point at this presenter, so either call alone would be enough.
        model = new AddCartModel(this);
        model.setDataObserver(this);
    }

    @Override
    public void confirmOrder(Context context, int counts, String buySpecIds, String shoppingCarId, String joinId) {
        model.confirmOrder(context, counts, buySpecIds, shoppingCarId, joinId);
    }

    @Override
    public void onConfirmOrderSuccess2(AppOrderDTO orderDTO) {
        // Guards against a view reference that has been cleared; the field is never nulled in this
        // class.
        if (view != null)
            view.onConfirmOrderSuccess(orderDTO);
    }

    @Override
    public void confirmPreOrder(Context context, String orderNo, PreOrderVo preOrderVo) {
        model.confirmPreOrder(context, orderNo, preOrderVo);
    }

    @Override
    public void onConfirmOrderNewSuccess2(StrictConfirmOrderBean confirmOrderBean) {
        if (view != null)
            view.onConfirmOrderNewSuccess(confirmOrderBean);
    }

    @Override
    public void addToCart(Context context, int counts, String buySpecId) {
        model.addToCart(context, counts, buySpecId);
    }

    @Override
    public void onAddCartSuccess2() {
        if (view != null) {
            view.onAddCartSuccess();
        }
    }

    @Override
    public void onNeedLogin() {
        // Only tells the view to go to login; the original request is not retried afterwards.
        if (view != null) {
            view.navigateToLogin();
        }
    }
}
