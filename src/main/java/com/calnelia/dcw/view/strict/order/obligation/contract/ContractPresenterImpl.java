/*
 * Links the dialog view to a ContractModelImpl that it creates with itself as the observer.
 * Requests go down with the view's activity as Context, and model callbacks are passed back to the
 * matching view methods.
 */
package com.calnelia.dcw.view.strict.order.obligation.contract;

import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractDialogContract.ContractModel;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractDialogContract.ContractModel.ContractModelObserver;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractDialogContract.ContractPresenter;
import com.calnelia.dcw.view.strict.order.obligation.contract.ContractDialogContract.ContractView;

public class ContractPresenterImpl implements ContractModelObserver, ContractPresenter {

    private ContractView view;
    private ContractModel model;

    public ContractPresenterImpl(ContractView view) {
        this.view = view;
        model = new ContractModelImpl(this);
    }

    @Override
    public void queryOrder(String orderId) {
        // view must be non-null here, since its activity is the Context for the loading request.
        model.queryOrder(view.getActivity(), orderId);
    }

    @Override
    public void closeOrder(String orderNo, String couponNo) {
        model.closeOrder(view.getActivity(), orderNo, couponNo);
    }

    @Override
    public void onQuerySuccess(StrictConfirmOrderBean data) {
        // Each callback is dropped when view is null.
        if (view != null) {
            view.querySuc(data);
        }
    }

    @Override
    public void onQueryFail(String error) {
        if (view != null) {
            view.queryFail(error);
        }
    }

    @Override
    public void onCloseSuccess() {
        if (view != null) {
            view.closeOrderSuc();
        }
    }
}
