/*
 * Declares the HTTP endpoints for delivery addresses, stores and villages, goods detail, location
 * coverage and group-buy records as a Retrofit interface, and each method returns an RxJava
 * Observable of RxResponse wrapping its typed payload. The interface holds no state. StoreLoader
 * obtains an implementation from RetrofitServiceManager and forwards each call through its observe
 * wrapper. Paths are relative, so they resolve against the base URL that manager uses. Query
 * parameters go into the URL, and Retrofit omits a @Query whose boxed value is null, so a null
 * longitude or latitude drops that key instead of sending an empty one.
 */
package com.calnelia.dcw.api.address;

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
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several Java parameter names differ from the keys that are sent: every lantitude parameter goes
 * out as latitude, and in getSpellDetail openGroupCounterId is sent as storeId and isLookMyRecord
 * as isLimitRecord, so callers must pass values that match the key, not the Java name.
 * getVillageList is the only POST here and carries no parameters or body; every other method is a
 * GET.
 */
public interface StoreApi {

    //获取地址列表
    @GET("fresh/receipt/getStoreNearAddressList")
    Observable<RxResponse<List<FreshUserAddressDTO>>> getStoreNearAddressList(@Query("storeId") String storeId);

    //获取可用地址列表
    @GET("fresh/receipt/enableAddressList")
    Observable<RxResponse<List<FreshMainEnableAddressBean>>> getEnableAddressList();

    //获取地址列表
    @GET("fresh/receipt/orderConfirmChangeReceiveAddressList")
    Observable<RxResponse<List<FreshUserAddressDTO>>> getAddressList(@Query("longitude") Double longitude, @Query("latitude") Double lantitude);

    //获取地址与网点列表
    @GET("fresh/receipt/getAddressAndStoreList")
    Observable<RxResponse<FreshAddressAndStoreBean>> getAddressAndStore(@Query("longitude") Double longitude, @Query("latitude") Double lantitude, @Query("freshVersion") Double freshVersion);

    //配送站列表
    @POST("fresh/receipt/queryVillageList")
    Observable<RxResponse<FreshStoreBean>> getVillageList();

    //商品详情
    @GET("fresh/home/detail")
    Observable<RxResponse<FreshGoodsDetailBean>> getGoodsDetail(@Query("id") String id);

    //检查地区是否可达
    @GET("fresh/home/freshHomeIsInside")
    Observable<RxResponse<FreshLocationIsServiceBean>> checkLocationService(@Query("longitude") Double longitude, @Query("latitude") Double lantitude);

    //拼团详情
    @GET("fresh/home/detailNew")
    Observable<RxResponse<FreshSpellDetailBean>> getSpellDetail(@Query("id") int id, @Query("storeId") int openGroupCounterId, @Query("isLimitRecord") String isLookMyRecord, @Query("longitude") Double longitude, @Query("latitude") Double lantitude);

    //加入拼团详情
    @GET("fresh/openGroup/queryOpenGroupDetail")
    Observable<RxResponse<FreshJoinGroupDetailBean>> getJoinGroupDetail(@Query("openGroupId") String openGroupId);

    //我要拼团
    @GET("fresh/group/counter/freshOpenGroupCounter")
    Observable<RxResponse<FreshCalculatorRecordsBean>> getCalculatorRecords();

    //跟我拼团
    @GET("fresh/group/counter/freshOpenGroupDiscountGroup")
    Observable<RxResponse<FreshReturnRecordsBean>> getDiscountGroup();

    //团战记录
    @GET("fresh/group/counter/freshOpenGroupCounterRecord")
    Observable<RxResponse<FreshReturnRecordsContentList>> getGroupCounterRecords(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage, @Query("recordStatus") String recordStatus);

}
