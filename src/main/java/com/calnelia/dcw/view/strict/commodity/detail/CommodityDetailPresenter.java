/*
 * Connects the commodity detail view to its model: screen calls are forwarded to the model, and
 * each model callback is mapped to the matching view method. The presenter acts as its own model
 * listener. Store loading takes two steps. loadStoreInfo asks for the user's store. If the model
 * reports that store missing, the presenter requests the nearby store list. Both steps use the
 * view's activity as their Context.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.CouponBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailContract.CommodityDetailModel;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailContract.CommodityDetailPresenterApi;
import com.calnelia.dcw.view.strict.commodity.detail.CommodityDetailContract.CommodityDetailView;

import java.util.List;

public class CommodityDetailPresenter implements CommodityDetailModel.CommodityDetailModelListener, CommodityDetailPresenterApi {
    private CommodityDetailView view;
    private CommodityDetailModel model;


    public CommodityDetailPresenter(CommodityDetailView view) {
        this.view = view;
        // The model receives this presenter both as its constructor argument and again through
        // setDataObserver, so the listener is set before any request is made.
        model = new CommodityDetailModelImpl(this);
        model.setDataObserver(this);
    }

    @Override
    public void loadStoreInfo() {
        if (model != null) {
            // Uses the view's activity instead of a caller-supplied Context, so view must be
            // non-null here even though only model is checked.
            model.loadStoreInfo(view.getActivity());
        }
    }

    @Override
    public void loadDetail(Context context, String commodityId) {
        // No null check is needed for model because the constructor always assigns it.
        model.loadDetail(context, commodityId);
    }

    @Override
    public void removeAttention(Context context, String couponId, String storeId) {
        model.removeAttention(context, couponId, storeId);
    }

    @Override
    public void addAttention(Context context, String itemId, String commodityId) {
        model.addAttention(context, itemId, commodityId);
    }



    @Override
    public void onDetailLoaded(AppCommodityDetailDTO detailDTO) {
        if (view != null) {
            view.loadSuccess(detailDTO);
        }
    }

    @Override
    public void onCouponsLoaded(List<CouponBean> couponBean) {
        if (view != null) {
            view.loadCouponSuccess(couponBean);
        }
    }

    @Override
    public void onLoadFailed() {
        if (view != null) {
            view.loadFailure();
        }
    }

    @Override
    public void onRemoveAttentionSuccess() {
        if (view != null) {
            view.removeAttentionSuccess();
        }
    }

    @Override
    public void onAddAttentionSuccess() {
        if (view != null) {
            view.addAttentionSuccess();
        }
    }

    @Override
    public void onLoginRequired() {
        // Navigates to login without a Context and with FLAG_ACTIVITY_NEW_TASK; the view gets no
        // callback for the failed favourite change.
        ARouter.getInstance().build("/login/LoginActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation();
    }

    @Override
    public void onStoreMissing() {
        if (model != null){
            // Fallback for code 4003 from store lookup; the result comes back through
            // onStoreListLoaded or onStoreInfoFailed.
            model.loadStoreList(view.getActivity());
        }
    }

    @Override
    public void onStoreInfoLoaded(OrderStoreBean bean) {
        if (view != null) {
            view.querySoreInfoSuc(bean);
        }
    }

    @Override
    public void onStoreInfoFailed() {
        if (view != null) {
            view.loadStoreInfoFailure();
        }
    }

    @Override
    public void onStoreListLoaded(List<OrderStoreBean> bean) {
        if (view != null) {
            view.loadStoreListSuc(bean);
        }
    }

    @Override
    public void loadCouponList(Context context, String commodityId) {
        if (model != null) {
            model.loadCouponList(context, commodityId);
        }
    }

}
