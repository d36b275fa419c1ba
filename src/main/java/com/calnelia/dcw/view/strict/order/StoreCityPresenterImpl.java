/*
 * Connects a StoreCityView to a StoreCityModelImpl. It passes query requests to the model with the
 * view's activity, and as the model's observer it shows the cities or the failure state.
 */
package com.calnelia.dcw.view.strict.order;

import com.calnelia.dcw.bean.order.StoreCityBean;

import java.util.List;

public class StoreCityPresenterImpl implements StoreCityContract.StoreCityPresenter, StoreCityContract.StoreCityModel.StoreCityObserver {
	
	private StoreCityContract.StoreCityModel model;
	private StoreCityContract.StoreCityView view;
	
	public StoreCityPresenterImpl(StoreCityContract.StoreCityView view) {
		this.view = view;
		// Passing this makes the presenter the model's observer from construction on.
		model = new StoreCityModelImpl(this);
	}
	
	@Override
	public void queryStoreCity(String cityName, Long storeId) {
		if (model != null) {
			model.queryStoreCity(view.getActivity(), cityName, storeId);
		}
	}
	
	@Override
	public void onQuerySuccess(List<StoreCityBean> storeCityBeans) {
		if (view != null) {
			view.showStoreCities(storeCityBeans);
		}
	}
	
	@Override
	public void onQueryFail() {
		if (view != null) {
			view.showQueryFail();
		}
	}
}
