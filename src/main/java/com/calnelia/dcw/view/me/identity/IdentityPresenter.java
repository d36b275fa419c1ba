/*
 * Connects an identity view to an IdentityModel. It forwards view requests to the model with the
 * view's activity as context, and relays each model callback to the matching view method. The
 * constructor registers this presenter as the model's observer, so the load and submit methods
 * work right away. Callbacks are dropped if the view is null.
 */
package com.calnelia.dcw.view.me.identity;

import com.calnelia.dcw.bean.main.IdentityBean;

import java.util.List;

public class IdentityPresenter implements IdentityContract.IdentityModel.IdentityModelObserver, IdentityContract.IdentityPresenter {

    private IdentityContract.IdentityView view;
    private IdentityContract.IdentityModel model;

    public IdentityPresenter(IdentityContract.IdentityView view) {
        this.view = view;
        model = new IdentityModel(this);
    }

    @Override
    public void submitIdentity(String paramType, String paramContent) {
        // paramType becomes the model's paramId and paramContent becomes its roleId.
        if(model != null) model.submitIdentity(view.getActivity(),paramType, paramContent);
    }

    @Override
    public void loadRoles() {
        // loadRoles fetches the user's current identity, which is delivered through
        // onIdentityLoaded. loadIdentities fetches the list, which is delivered through
        // onIdentitiesLoaded.
        if(model != null) model.fetchIdentities(view.getActivity());
    }

    @Override
    public void loadIdentities() {
        if(model != null) model.fetchRoles(view.getActivity());
    }

    @Override
    public void onSwitchSuccess() {
        if (view != null) view.onSwitchSuccess();
    }

    @Override
    public void onSwitchFailed() {
        if (view != null) view.onSwitchFailed();
    }

    @Override
    public void onIdentityLoaded(IdentityBean bean) {
        if (view != null) view.showIdentity(bean);
    }

    @Override
    public void onFinishRequested() {
        if (view != null) view.onFinishRequested();
    }

    @Override
    public void onRetryRequested() {
        if (view != null) view.onRetryRequested();
    }

    @Override
    public void onIdentitiesLoaded(List<IdentityBean> list) {
        if (view != null) view.showIdentities(list);
    }
}
