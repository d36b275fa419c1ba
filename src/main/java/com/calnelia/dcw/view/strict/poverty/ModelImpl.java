/*
 * Fetches the poverty-zone data through ShopApiLoader and reports results to one ModelCallback,
 * normally the presenter. Each load subscribes through RxHelper with a LoadingSubscriber. A
 * success hands the typed result to the callback, and only record failures are reported back.
 */
package com.calnelia.dcw.view.strict.poverty;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class ModelImpl implements PovertyContract.Model {

    /**
     * Receives all results. setDataObserver can replace it, and every delivery is skipped while it
     * is null.
     */
    private PovertyContract.Model.ModelCallback callback;
    private ShopApiLoader api;

    public ModelImpl(ModelCallback callback) {
        this.callback = callback;
        api = new ShopApiLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The observer must be a ModelCallback, or this cast throws ClassCastException.
        this.callback = (ModelCallback) observer;
    }

    @Override
    public void loadRecords(Context mActivity,
                            int pageNum, int pageSize) {


        // The subscriber here is raw and delivers Object, so the value is cast to AppDiscountDTO
        // before it reaches the callback.
        RxHelper.toSubscribe(api.loadDiscounts("NORMAL",
                "6", pageNum, pageSize), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object value) {
                if (callback != null)
                    callback.onRecordsLoaded((AppDiscountDTO) value);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                if (callback != null)
                    callback.onFailed();
            }
        }, false);

    }

    @Override
    public void loadBanners(Context mActivity) {
        RxHelper.toSubscribe(api.loadBanners("SHOP", "HELP_POOR"),
                new LoadingSubscriber<List<Banner>>(mActivity) {
                    @Override
                    protected void _onNext(List<Banner> value) {
                        if (callback != null)
                            callback.onBannersLoaded(value);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                    }
                }, true);
    }
}
