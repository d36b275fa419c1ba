/*
 * Sits between the card screen and MonthCardModelImpl. Request methods forward to the model with
 * the view's activity as context, and observer callbacks forward each result to the matching view
 * method. The presenter builds its own model and passes itself in as the model's observer, so both
 * are ready after the constructor and no separate wiring call is needed.
 */
package com.calnelia.dcw.fresh.home.month;

import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;
import com.calnelia.dcw.bean.fresh.FreshMonthPayBean;

public class MonthCardPresenterImpl implements MonthCardContract.MonthCardModel.MonthCardObserver, MonthCardContract.MonthCardPresenter {

    private MonthCardContract.MonthCardModel model;
    private MonthCardContract.FreshMonthCardView view;

    public MonthCardPresenterImpl(MonthCardContract.FreshMonthCardView iView) {
        this.view = iView;
        this.model = new MonthCardModelImpl(this);
    }

    @Override
    public void requestCardInfo() {
        // view.getActivity() is called without a null check, so requests must only be made while a
        // view is set.
        if (model != null) model.queryInfo(view.getActivity());
    }

    @Override
    public void requestExpCard(String cardNo) {
        if (model != null) model.getExpCard(view.getActivity(), cardNo);
    }

    @Override
    public void requestCreateCardOrder(int cardId, int payType, String addressId, long couponNo) {
        if (model != null) model.createCardOrder(view.getActivity(), cardId, payType, addressId, couponNo);
    }

    @Override
    public void requestCardGoods(int pageNo, int pageSize, String cardId) {
        if (model != null) model.loadCardGoods(view.getActivity(), pageNo, pageSize, cardId);
    }

    /**
     * Callbacks check view for null, so a result that arrives with no view set is dropped.
     */
    @Override
    public void onCardSpecLoaded(FreshMonthCardSpecBean monthCardSpecBean) {
        if (view != null) view.queryInfoSuccess(monthCardSpecBean);
    }

    @Override
    public void onQueryInfoFailed() {
        if (view != null) view.queryInfoFailure();
    }

    @Override
    public void onExpCardSuccess() {
        if (view != null) view.getExpCardSuccess();
    }

    @Override
    public void onExpCardFailed() {
        if (view != null) view.getExpCardFailure();
    }

    @Override
    public void onCardOrderCreated(FreshMonthPayBean monthPayBean) {
        if (view != null) view.createCardOrderSuccess(monthPayBean);
    }

    @Override
    public void toLogin() {
        if (view != null) view.toLogin();
    }

    @Override
    public void onFreshAddressRequired() {
        if (view != null) view.toFreshAddress();
    }
}
