/*
 * Wraps StoreApi for callers. The constructor builds one StoreApi implementation, and each public
 * method passes its arguments unchanged to the matching interface method, then hands the resulting
 * Observable to the inherited observe method before returning it. No argument is checked or
 * defaulted here, so null handling and value ranges are whatever Retrofit and the server accept.
 */
package com.calnelia.dcw.api.address;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.fresh.FreshGoodsDetailBean;
import com.calnelia.dcw.bean.fresh.FreshStoreBean;
import com.calnelia.dcw.bean.fresh.address.FreshLocationIsServiceBean;
import com.calnelia.dcw.bean.fresh.address.FreshMainEnableAddressBean;
import com.calnelia.dcw.bean.fresh.goods.FreshAddressAndStoreBean;
import com.calnelia.dcw.bean.fresh.goods.FreshCalculatorRecordsBean;
import com.calnelia.dcw.bean.fresh.goods.FreshJoinGroupDetailBean;
import com.calnelia.dcw.bean.fresh.goods.FreshReturnRecordsBean;
import com.calnelia.dcw.bean.fresh.goods.FreshReturnRecordsContentList;
import com.calnelia.dcw.bean.fresh.goods.FreshSpellDetailBean;
import com.calnelia.dcw.bean.fresh.goods.FreshUserAddressDTO;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

public class StoreLoader extends BaseLoader {

    /**
     * Set once in the constructor and reused by every method; nothing reassigns it.
     */
    private StoreApi api;

    public StoreLoader() {
        // Each new StoreLoader calls create once, at construction, and keeps the result for its
        // own lifetime.
        api = RetrofitServiceManager.getInstance().create(StoreApi.class);
    }

    public Observable<RxResponse<FreshGoodsDetailBean>> getGoodsDetail(String id) {
        return observe(api.getGoodsDetail(id));
    }

    public Observable<RxResponse<FreshStoreBean>> getVillageList() {
        return observe(api.getVillageList());
    }

    public Observable<RxResponse<FreshSpellDetailBean>> getSpellDetail(int id, int openGroupCounterId, String isLookMyRecord, Double longitude, Double lantitude) {
        // Argument order must follow the interface: openGroupCounterId reaches the storeId query
        // key and isLookMyRecord reaches isLimitRecord.
        return observe(api.getSpellDetail(id, openGroupCounterId, isLookMyRecord, longitude, lantitude));
    }

    public Observable<RxResponse<FreshAddressAndStoreBean>> getAddressAndStore(Double longitude, Double lantitude, Double freshVersion) {
        // freshVersion is a Double sent as a query value alongside the coordinates; if it is null,
        // Retrofit leaves it out of the URL.
        return observe(api.getAddressAndStore(longitude, lantitude, freshVersion));
    }

    public Observable<RxResponse<List<FreshUserAddressDTO>>> getAddressList(Double longitude, Double lantitude) {
        return observe(api.getAddressList(longitude, lantitude));
    }

    public Observable<RxResponse<FreshJoinGroupDetailBean>> getJoinGroupDetail(String openGroupId) {
        return observe(api.getJoinGroupDetail(openGroupId));
    }

    public Observable<RxResponse<FreshReturnRecordsBean>> getDiscountGroup() {
        return observe(api.getDiscountGroup());
    }

    public Observable<RxResponse<FreshReturnRecordsContentList>> getGroupCounterRecords(int pageNum, int numPerPage, String status) {
        // The parameter named status is sent as the recordStatus query key; pageNum and numPerPage
        // pass through with no default or bound.
        return observe(api.getGroupCounterRecords(pageNum, numPerPage, status));
    }

    public Observable<RxResponse<FreshCalculatorRecordsBean>> getCalculatorRecords() {
        return observe(api.getCalculatorRecords());
    }

    public Observable<RxResponse<List<FreshUserAddressDTO>>> getStoreNearAddressList(String id) {
        // The argument id is sent as the storeId query key.
        return observe(api.getStoreNearAddressList(id));
    }

    public Observable<RxResponse<List<FreshMainEnableAddressBean>>> getEnableAddressList() {
        return observe(api.getEnableAddressList());
    }

    public Observable<RxResponse<FreshLocationIsServiceBean>> checkLocationService(Double longitude, Double lantitude) {
        return observe(api.checkLocationService(longitude, lantitude));
    }


}
