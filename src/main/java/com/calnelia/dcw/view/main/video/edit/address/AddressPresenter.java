/*
 * Sits between the address view and the model. It builds an AddressModelImpl with itself as the
 * listener and forwards each request to the model, using the view's activity as the Context. Each
 * listener callback becomes the matching view call: start to showLoading, stop to hideLoading,
 * failure to showLoadError and success to showLoadSuccess. Each forward to the model or the view
 * first checks that it is not null.
 */
package com.calnelia.dcw.view.main.video.edit.address;

public class AddressPresenter implements AddressContract.AddressModel.AddressModelListener,
        AddressContract.AddressRequests {
    private AddressContract.AddressModel model;
    private AddressContract.AddressView view;

    public AddressPresenter(AddressContract.AddressView addressView) {
        view = addressView;
        // Passing this makes the presenter the model's listener before any request can be made.
        model = new AddressModelImpl(this);
    }

    @Override
    public void requestNearbyPoi(String keyword, String latitude, String longitude) {
        if (model != null) {
            // Only model is checked here; view must be set for getActivity to supply the Context.
            model.searchNearbyPoi(view.getActivity(), keyword, latitude, longitude);
        }
    }

    @Override
    public void requestReverseGeocode(String latitude, String longitude) {
        if (model != null) {
            model.reverseGeocode(view.getActivity(), latitude, longitude);
        }
    }

    @Override
    public void startLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void stopLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void loadFailed() {
        if (view != null) {
            view.showLoadError();
        }
    }

    @Override
    public void loadSucceeded() {
        if (view != null) {
            view.showLoadSuccess();
        }
    }
}
