/*
 * Connects the nearby-store view to its model. It creates its own NearbyStoreModelImpl with itself
 * as the observer and forwards requestStores using the view's activity as Context. It relays
 * onStoreList and onEmpty back to the view, guarding each relay against a null view.
 */
package com.calnelia.dcw.view.strict.order;

import com.calnelia.dcw.bean.order.OrderStoreBean;

import java.util.List;

public class NearbyStorePresenterImpl implements NearbyStoreContract.NearbyStoreModel.NearbyStoreModelObserver,
        NearbyStoreContract.NearbyStorePresenter {

    private NearbyStoreContract.NearbyStoreView view;
    private NearbyStoreContract.NearbyStoreModel model;

    public NearbyStorePresenterImpl(NearbyStoreContract.NearbyStoreView view) {
        this.view = view;
        // Passing this at construction wires the callbacks before any request can be issued.
        model = new NearbyStoreModelImpl(this);
    }

    @Override
    public void requestStores(Double latitude, Double longitude, Float radius,
                              String nature, String storeType, String serverType, String orderId) {
        if (model != null) {
            // The view's activity becomes the Context used to build the LoadingSubscriber for this
            // request.
            model.loadNearbyStores(view.getActivity(), latitude, longitude, radius,
                    nature, storeType, serverType, orderId);
        }
    }

    @Override
    public void onStoreList(List<OrderStoreBean> storeList) {
        if (view != null) {
            view.showStores(storeList);
        }
    }

    @Override
    public void onEmpty() {
        if (view != null) {
            view.showEmpty();
        }
    }
}
