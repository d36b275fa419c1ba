/*
 * Runs the store-city query through ShopApiLoader and reports the outcome to a single
 * StoreCityObserver, which is set in the constructor or replaced by setDataObserver.
 */
package com.calnelia.dcw.view.strict.order;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.order.StoreCityBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class StoreCityModelImpl implements StoreCityContract.StoreCityModel {
	
	private ShopApiLoader api;
	private StoreCityObserver observer;
	
	public StoreCityModelImpl(StoreCityObserver observer) {
		this.observer = observer;
		api = new ShopApiLoader();
	}
	
	@Override
	public void queryStoreCity(Context context, String cityName, Long storeId) {
		RxHelper.toSubscribe(api.loadStoreCities(cityName, storeId), new LoadingSubscriber(context) {
			@Override
			protected void _onNext(Object o) {
				if (observer != null) {
					// The subscriber delivers an untyped object; the cast assumes the API yields a
					// List<StoreCityBean>.
					observer.onQuerySuccess((List<StoreCityBean>) o);
				}
			}
			
			@Override
			protected void _onError(String message, String code, boolean isShow) {
				// The observer hears of the failure first, and the base subscriber's own error
				// handling still runs afterwards.
				if (observer != null) {
					observer.onQueryFail();
				}
				super._onError(message, code, isShow);
			}
		}, false);
	}
	
	@Override
	public void setDataObserver(BaseObserver observer) {
		// An observer that is not a StoreCityObserver fails here with a ClassCastException.
		this.observer = (StoreCityObserver) observer;
	}
}
