/*
 * Declares the three roles for loading a commodity list: the presenter and the model both take a
 * context, page number, page size, sort field, sort ordering and commodity type. The model reports
 * back through ListObserver, and ListView2 shows the returned list DTO and a loading state.
 */
package com.calnelia.dcw.view.strict.commodity.list;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;

public interface CommodityListContract {


    interface ListModel extends BaseModel{
        void loadCommodityList(Context context, int page, int pageSize, String sortField, String sortOrdering, String appCommodityType);

        interface ListObserver extends BaseObserver {
            void onDataLoaded(AppCommodityListDetailDTO dto);

            void onLoadFinished();
        }
    }

    interface ListPresenter {
        void loadCommodityList(Context context, int page, int pageSize, String sortField, String sortOrdering, String appCommodityType);
    }

    interface ListView2 extends BaseView {
        void showCommodityList(AppCommodityListDetailDTO dto);

        void showLoading();
    }
}
