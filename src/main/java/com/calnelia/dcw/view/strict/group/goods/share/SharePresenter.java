/*
 * Connects a ShareView to a ShareModelImpl that it creates in its constructor, registering itself
 * as the model's observer. Share requests from the view go to the model with the view's activity
 * as context. Model callbacks are forwarded to the matching view method while a view is set.
 */
package com.calnelia.dcw.view.strict.group.goods.share;

import com.calnelia.dcw.bean.share.ShareInformation;

public class SharePresenter implements ShareContract.ShareModel.ShareObserver, ShareContract.ShareCallback {
    private ShareContract.ShareView view;
    private ShareContract.ShareModel model;

    public SharePresenter(ShareContract.ShareView view) {
        this.view = view;
        model = new ShareModelImpl(this);
    }

    @Override
    public void share(String shareType, String openGroupId, String registrationId) {
        if (model != null) {
            model.share(view.getActivity(), shareType, openGroupId, registrationId);
        }
    }

    @Override
    public void onInformationReady(ShareInformation shareInformation) {
        if (view != null) {
            view.showShareInfo(shareInformation);
        }
    }

    @Override
    public void onLoadFailed() {
        if (view != null) {
            view.showLoadError();
        }
    }

    @Override
    public void onWxBindingInfoReady(ShareInformation shareInformation, String openGroupId) {
        // Re-checks the binding config, so a callback without it is dropped instead of reaching
        // the view.
        if (shareInformation != null && shareInformation.wxBindingConfig != null && view != null) {
            view.showWxBinding(shareInformation, openGroupId);
        }
    }
}
