/*
 * Fetches one page of discount records and the banner list through ShopApiLoader, subscribing via
 * RxHelper with a LoadingSubscriber, and pushes each result to the observer set through
 * setDataObserver. Both fetches are asynchronous, and a result that arrives while no observer is
 * set is dropped.
 */
package com.calnelia.dcw.view.strict.discount;

import android.content.Context;

import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

/**
 * @package: com.calnelia.dcw.view.strict.discount
 * @describe: 折扣区域 模型
 */
public class DiscountModel implements DiscountContract.Model {

    private ShopApiLoader api = new ShopApiLoader();
    private DataObserver observer;

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast requires the observer to implement DataObserver; any other BaseObserver throws
        // ClassCastException here.
        this.observer = (DataObserver) observer;
    }

    @Override
    public void fetchDiscountList(Context context, int page, int pageSize) {
        // The list type and flag arguments are fixed; only page and pageSize come from the caller.
        RxHelper.toSubscribe(api.loadDiscounts("NORMAL", "1", page, pageSize), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onDiscountLoaded((AppDiscountDTO) o);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Only the discount fetch reports failure to the observer, after the parent error
                // handling has run.
                super._onError(message, code, isShow);
                if (observer != null) {
                    observer.onLoadFailed();
                }
            }
        }, false);
    }

    @Override
    public void fetchBanners(Context context) {
        RxHelper.toSubscribe(api.loadBanners("SHOP", "DISCOUNT_DAY"), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) observer.onBannersLoaded((List) o);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, false);
    }
}
