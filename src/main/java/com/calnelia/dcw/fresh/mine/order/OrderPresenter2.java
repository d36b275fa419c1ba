/*
 * Presenter for the order list, and also the listener for its own model. Calls from the view go to
 * the model with the view's activity as Context. Results come back through the on* callbacks,
 * which forward each one to the matching View2 method. The view and the model are both set in the
 * constructor and never change.
 */
package com.calnelia.dcw.fresh.mine.order;

import com.calnelia.dcw.bean.fresh.FreshOrderBean;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;

public class OrderPresenter2
        implements OrderContract.Model.Listener,
        OrderContract.Presenter {
    private OrderContract.Model model;
    private OrderContract.View2 view;

    public OrderPresenter2(OrderContract.View2 view){
        this.view = view;
        // The model is an OrderPresenter that gets this object as its listener, so its results
        // come back into the on* methods below.
        model = new OrderPresenter(this);
    }
    @Override
    public void searchOrders(String status, int page, int pageSize) {
        // The Context passed on is view.getActivity(), read at the moment of each call rather than
        // stored.
        if (null!=model)
            model.searchOrders(view.getActivity(),status,page,pageSize);
    }

    @Override
    public void confirmReceive(String orderId) {
        if (null!=model)
            model.confirmReceive(view.getActivity(),orderId);
    }

    @Override
    public void loadStore(int storeId) {
        if (null!=model)
            model.loadStore(view.getActivity(),storeId);
    }

    @Override
    public void onOrderLoaded(FreshOrderBean bean) {
        if (null!=view)
            view.showOrder(bean);
    }

    /**
     * The view's refresh indicator is stopped here, apart from the onOrderLoaded delivery.
     */
    @Override
    public void onDone() {
        if (null!=view)
            view.finishRefresh();
    }

    @Override
    public void onReceiveConfirmed() {
        if (null!=view)
            view.showReceiveConfirmed();
    }

    @Override
    public void onReceiveRejected() {
        if (null!=view)
            view.showReceiveRejected();
    }

    @Override
    public void onStoreLoaded(FreshOrderDetailBean.FreshStoreBean bean) {
        if (null!=view)
            view.showStore(bean);
    }
}
