/*
 * Declares the model, model observer, presenter and view roles for looking up store cities by city
 * name and store id. The presenter starts a query, the model reports onQuerySuccess or onQueryFail
 * to its observer, and the view shows either the city list or a failure state.
 */
package com.calnelia.dcw.view.strict.order;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.order.StoreCityBean;

import java.util.List;

public interface StoreCityContract {
	interface StoreCityModel extends BaseModel {
		void queryStoreCity(Context context, String cityName, Long storeId);
		
		interface StoreCityObserver extends BaseObserver {
			void onQuerySuccess(List<StoreCityBean> storeCityBeans);
			
			void onQueryFail();
		}
	}
	
	interface StoreCityPresenter {
		void queryStoreCity(String cityName, Long storeId);
	}
	
	interface StoreCityView extends BaseView {
		void showStoreCities(List<StoreCityBean> storeCity);
		
		void showQueryFail();
	}
}
