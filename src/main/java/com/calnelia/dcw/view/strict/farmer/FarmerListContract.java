/*
 * Declares the parts of the farmer list screen: a model that fetches one page and answers through
 * ModelCallback, a presenter the view calls to load pages, show toasts and open screens, and a
 * view that receives the data or a load error.
 */
package com.calnelia.dcw.view.strict.farmer;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppFarmerDTO;

/**
 *  农场主列表
 */
public interface FarmerListContract {
    interface Model extends BaseModel{
        void loadFarmers(Context context,int page,int pageSize);

        interface ModelCallback extends BaseObserver{
            void onSuccess(AppFarmerDTO data);
            void onError();
        }

    }

    interface Presenter {
        void loadFarmers(Context context,int page,int pageSize);
        void showToast(Context context,String msg);
        void openFragment(String fragmentName, String fid);
    }

    interface View2 extends BaseView {
        void showFarmers(AppFarmerDTO data);
        void showLoadError();
    }
}
