/*
 * Holds network requests shared by several screens: here, fetching the full list of fresh-produce
 * stores through FreshHomeLoader.
 */
package com.calnelia.dcw.utils;

import android.content.Context;

import com.calnelia.dcw.bean.address.FreshAllStoreBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 几个界面共用的接口请求
 */
public class InterfaceUtils {

    /**
     * 请求全部生鲜门店。立即返回一个列表，请求成功后门店填入该列表并缓存到"Fresh_All_Store"，
     * 然后执行onLoaded（可为null）
     */
    public static List<FreshAllStoreBean> getAllFreshStoreData(final Runnable onLoaded, Context context) {
        // Returned at once while still empty and filled later in the subscriber callback. Callers
        // should read it only after onLoaded runs.
        final List<FreshAllStoreBean> stores = new ArrayList<>();
        RxHelper.toSubscribe(new FreshHomeLoader().getAllStores(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object data) {
                // A reply that is empty or not a list adds nothing and is not cached, but onLoaded
                // still runs.
                if (data instanceof List && !((List) data).isEmpty()) {
                    stores.addAll((List<FreshAllStoreBean>) data);
                    Hawk.put("Fresh_All_Store", stores);
                }
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        }, false);
        return stores;
    }
}
