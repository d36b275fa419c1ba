/*
 * Connects StoreInfoView to a StoreInfoModel that it creates with itself as the observer. It
 * forwards load requests using the view's activity as the Context: refresh loads the default store
 * and loadStore loads by id. Model callbacks go back to the view as querySoreInfoSuc or
 * userNoStoreInfo.
 */
package com.calnelia.dcw.view.strict.order.pay;

import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.view.strict.order.pay.StoreInfoContract.StoreInfoView;
import com.calnelia.dcw.view.strict.order.pay.StoreInfoContract.StoreInfoModel.StoreInfoModelObserver;

public class StoreInfoPresenter implements StoreInfoModelObserver, StoreInfoContract.StoreInfoPresenter {
    private StoreInfoView view;
    private StoreInfoContract.StoreInfoModel model;

    public StoreInfoPresenter(StoreInfoView view) {
        this.view = view;
        this.model = new StoreInfoModel(this);
    }

    @Override
    public void loadStore(Long id) {
        model.loadStoreById(view.getActivity(), id);
    }

    @Override
    public void refresh() {
        model.loadDefaultStore(view.getActivity());
    }

    @Override
    public void onStoreLoaded(OrderStoreBean bean) {
        if(view!=null)view.querySoreInfoSuc(bean);
    }

    @Override
    public void onEmpty() {
        if(view!=null)view.userNoStoreInfo();
    }
}
