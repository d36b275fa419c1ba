/*
 * Presenter for the order-detail screen and listener for its DetailModel. Requests from the view
 * go to the model with view.getActivity() as Context. Each model callback is passed straight to
 * the matching View2 method, with a null check on the view.
 */
package com.calnelia.dcw.fresh.mine.order.detail;

import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;

public class DetailPresenter
        implements DetailContract.Model.Listener, DetailContract.Presenter {
    private DetailContract.Model model;
    private DetailContract.View2 view;

    public DetailPresenter(DetailContract.View2 view){
        this.view = view;
        // Because the model is built with this object as its listener, every DetailModel result
        // comes back into the callbacks of this class.
        model = new DetailModel(this);
    }

    @Override
    public void loadOrderDetail(String orderId) {
        if (null!=model)
            model.loadOrderDetail(view.getActivity(),orderId);
    }

    @Override
    public void confirmReceive(String orderId) {
        if (null!=model)
            model.confirmReceive(view.getActivity(),orderId);
    }

    @Override
    public void loadUserInfo() {
        if (null!=model)
            model.loadUserInfo(view.getActivity());
    }

    @Override
    public void onDetailLoaded(FreshOrderDetailBean bean) {
        if (null!=view)
            view.showDetail(bean);
    }

    /**
     * Reached only when the order-detail load fails. A failed receipt confirmation or user-info
     * load does not come here.
     */
    @Override
    public void onError() {
        if (null!=view)
            view.showLoadError();
    }

    @Override
    public void onReceiveConfirmed() {
        if (null!=view)
            view.showReceiveConfirmed();
    }

    @Override
    public void onReceiveRejected() {
        // Reached only when the confirm-receipt request fails with the specific error code handled in
        // DetailModel.
        if (null!=view)
            view.showReceiveRejected();
    }

    /**
     * The bean is the one DetailModel cast from the getBasket response.
     */
    @Override
    public void onUserInfoLoaded(FreshUserInfoBean bean) {
        if (null!=view)
            view.showUserInfo(bean);
    }
}
