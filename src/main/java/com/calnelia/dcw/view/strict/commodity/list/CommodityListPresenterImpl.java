/*
 * Connects the list view to CommodityListRepository: requests pass straight through to the model,
 * and the model's callbacks are routed back to the view. It registers itself as the repository's
 * observer in its constructor, so results reach it without further setup.
 */
package com.calnelia.dcw.view.strict.commodity.list;

import android.content.Context;

import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;

public class CommodityListPresenterImpl implements CommodityListContract.ListModel.ListObserver, CommodityListContract.ListPresenter{

    private CommodityListContract.ListModel model;
    private CommodityListContract.ListView2 view;

    public CommodityListPresenterImpl(CommodityListContract.ListView2 view) {
        this.view = view;
        this.model = new CommodityListRepository();
        model.setDataObserver(this);
    }

    @Override
    public void loadCommodityList(Context context, int pageNum, int pageSize, String searchCondition, String typeId, String condition) {
        model.loadCommodityList(context, pageNum, pageSize, searchCondition, typeId, condition);
    }

    @Override
    public void onDataLoaded(AppCommodityListDetailDTO appCommodityListDetailDTO) {
        if(view != null){
            view.showCommodityList(appCommodityListDetailDTO);
        }
    }

    @Override
    public void onLoadFinished() {
        // The failure callback maps onto the view's showLoading, which handles the error state.
        if(view != null){
            view.showLoading();
        }
    }
}
