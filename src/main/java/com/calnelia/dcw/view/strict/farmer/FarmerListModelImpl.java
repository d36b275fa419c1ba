/*
 * Fetches one page of farmers through ShopApiLoader and passes either the result or a failure to
 * the stored callback. setDataObserver can swap the callback, and it casts, so any observer given
 * there must be a ModelCallback.
 */
package com.calnelia.dcw.view.strict.farmer;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppFarmerDTO;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class FarmerListModelImpl implements FarmerListContract.Model {
    private ModelCallback presenter;
    private ShopApiLoader api;

    public FarmerListModelImpl(ModelCallback presenter) {
        this.presenter=presenter;
        api=new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver dataObserver) {
        this.presenter=(ModelCallback)dataObserver;
    }

    @Override
    public void loadFarmers(Context context,int page,int pageSize) {
        RxHelper.toSubscribe(api.loadFarmers(page,pageSize),new LoadingSubscriber<AppFarmerDTO>(context) {
            @Override
            protected void _onNext(AppFarmerDTO data) {
                // The callback is checked on every reply, so a reply that arrives after the
                // callback was set to null is dropped.
                if(presenter!=null){
                    presenter.onSuccess(data);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // The superclass error handling runs before the callback hears of the failure.
                super._onError(message, code, isShow);
                if(presenter!=null){
                    presenter.onError();
                }
            }
        },false);
    }
}
