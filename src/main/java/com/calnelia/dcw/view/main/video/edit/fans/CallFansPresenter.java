/*
 * Acts as both the presenter and the model's callback. It builds a CallFansModel that points back
 * at itself and starts requests with the view's activity as the context. It sends success and
 * failure on to the view's showFans and showError.
 */
package com.calnelia.dcw.view.main.video.edit.fans;

import com.calnelia.dcw.bean.main.CallFansBean;

public class CallFansPresenter implements CallFansContract.Model.Callback, CallFansContract.Presenter {
    private CallFansContract.Model model;
    private CallFansContract.CallFansView view;

    public CallFansPresenter(CallFansContract.CallFansView view) {
        this.view = view;
        model = new CallFansModel( this );
    }

    @Override
    public void loadFans(String keyword, int page, int pageSize) {
        if (model != null) {
            model.requestFans( view.getActivity(), keyword, page, pageSize );
        }
    }

    @Override
    public void onSuccess(CallFansBean callFansBean) {
        if (view != null) {
            view.showFans( callFansBean );
        }
    }

    @Override
    public void onError() {
        if (view != null) {
            view.showError();
        }
    }


}
