/*
 * Declares the Retrofit endpoints behind FreshHomeLoader; each method maps to one relative path
 * and one HTTP verb. The parameter annotations decide where each argument travels. @Query values
 * are appended to the URL even on POST, and @Field values become an
 * application/x-www-form-urlencoded body, which Retrofit accepts only on methods also marked
 * @FormUrlEncoded. Every response is wrapped in RxResponse and delivered as an RxJava 1
 * Observable. The server receives the names written in the annotations, not the Java parameter
 * names, so renaming a Java parameter changes nothing on the wire.
 */
package com.calnelia.dcw.data.fresh.like;

import com.calnelia.dcw.bean.address.FreshAllStoreBean;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.fresh.FreshConfigBean;
import com.calnelia.dcw.bean.fresh.FreshHomeInfo;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;
import com.calnelia.dcw.bean.fresh.FreshMonthPayBean;
import com.calnelia.dcw.bean.fresh.FreshTabGoodsBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.fresh.address.BindLocationBean;
import com.calnelia.dcw.bean.fresh.address.FreshChooseVillageBean;
import com.calnelia.dcw.bean.fresh.address.SearchLocationBean;
import com.calnelia.dcw.bean.fresh.goods.NearbyGroupBean;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.dcw.bean.fresh.home.FreshHomeTab;
import com.calnelia.dcw.bean.fresh.mine.FreshUserServiceBean;
import com.calnelia.dcw.bean.fresh.search.FreshHotSearch;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation of this interface at runtime. A new method therefore needs a
 * verb annotation and an annotation on every parameter, or Retrofit rejects it with an exception
 * when it is set up. getHomeInfo lists latitude before longitude while the other coordinate
 * methods list longitude first, so match the order when adding a caller. Null boxed values
 * (Double, String) are left out of both query and form, but int and long parameters are always
 * sent.
 */
public interface FreshHomeService {

    //获取会员卡介绍
    @GET("fresh/member/index")
    Observable<RxResponse<FreshMonthCardSpecBean>> fetchMemberCardIndex();

    //猜你喜欢
    @POST("fresh/home/wouldYouLike")
    Observable<RxResponse<FreshULikeBean>> fetchRecommendGoods(@Query("pageNum") int pageNum,
                                                        @Query("numPerPage") int numPerPage,
                                                        @Query("longitude") Double longitude,
                                                        @Query("latitude") Double latitude);

    //获取卡关联商品
    @POST("fresh/home/getCardRelationCommodity")
    Observable<RxResponse<FreshTabGoodsBean>> getCardRelationGoods(@Query("pageNum") int pageNum,
                                                            @Query("numPerPage") int numPerPage,
                                                            @Query("freshCardId") String freshCardId);

    //生成会员卡订单
    @FormUrlEncoded
    @POST("fresh/cardOrder/create")
    Observable<RxResponse<FreshMonthPayBean>> createCardOrder(@Field("freshCardId") int freshCardId,
                                                       @Field("counts") int counts,
                                                       @Field("payType") String payType,
                                                       @Field("storeId") long storeId,
                                                       @Field("model") String model);

    //获取首页标签栏
    @POST("fresh/home/homeInitNew")
    Observable<RxResponse<FreshHomeTab>> getHomeTab(@Query("longitude") Double longitude,
                                             @Query("latitude") Double latitude,
                                             @Query("freshVersion") Double freshVersion);

    //获取首页内容
    @GET("fresh/home/freshHomePage")
    Observable<RxResponse<FreshHomeInfo>> getHomeInfo(@Query("latitude") Double latitude,
                                               @Query("longitude") Double longitude,
                                               @Query("type") String type,
                                               @Query("freshVersion") Double freshVersion);

    //领取体验会员卡
    @POST("fresh/member/getExpCard")
    Observable<RxResponse> getExpCard(@Query("cardId") String cardId);


    //保存小区
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/receipt/saveVillageV2")
    @FormUrlEncoded
    Observable<RxResponse<Object>> saveVillageV2(@Field("villageName") String villageName,
                                          @Field("villageId") int villageId);

    //获取首页分类栏
    @POST("fresh/home/homeInit")
    Observable<RxResponse<FreshHomeSort>> getHomeSort(@Query("type") String type,
                                               @Query("pageNum") int pageNum,
                                               @Query("numPerPage") int numPerPage,
                                               @Query("longitude") Double longitude,
                                               @Query("latitude") Double latitude,
                                               @Query("freshVersion") Double freshVersion);

    //查询小区列表
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/receipt/queryVillageListV2")
    @FormUrlEncoded
    Observable<RxResponse<BindLocationBean>> queryVillageList(@Field("city") String city,
                                                       @Field("pageNum") int pageNum,
                                                       @Field("numPerPage") int numPerPage,
                                                       @Field("address") String address);

    //搜索关联词
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/home/getSearchAssociation")
    @FormUrlEncoded
    Observable<RxResponse<List<FreshHotSearch>>> getSearchAssociation(@Field("name") String name,
                                                               @Field("longitude") Double longitude,
                                                               @Field("latitude") Double latitude,
                                                               @Field("freshVersion") Double freshVersion);

    //广告栏
    @GET("fresh/home/banner")
    Observable<RxResponse<List<Banner>>> getBanners(@Query("scene") String scene,
                                             @Query("theme") String theme);

    //查询社区列表
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/receipt/queryBindingCommunity")
    @FormUrlEncoded
    Observable<RxResponse<FreshChooseVillageBean>> queryCommunities(@Field("area") String area,
                                                             @Field("villageName") String villageName,
                                                             @Field("pageNum") int pageNum,
                                                             @Field("numPerPage") int numPerPage,
                                                             @Field("longitude") Double longitude,
                                                             @Field("latitude") Double latitude);

    //获取门店列表
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/receipt/queryStoreList")
    @FormUrlEncoded
    Observable<RxResponse<SearchLocationBean>> queryStores(@Field("city") String city,
                                                    @Field("search") String search,
                                                    @Field("freshCardId") String freshCardId);

    //保存小区
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("page/fresh/receipt/saveVillage")
    Observable<RxResponse<Object>> saveVillage(@Field("villageName") String villageName,
                                        @Field("province") String provinceCode,
                                        @Field("provinceName") String provinceName,
                                        @Field("city") String cityCode,
                                        @Field("cityName") String cityName,
                                        @Field("area") String areaCode,
                                        @Field("areaName") String areaName);

    //获取搜索热词
    @POST("fresh/home/getHotSearch")
    Observable<RxResponse<List<FreshHotSearch>>> getHotSearch();

    //获取我的会员卡
    @POST("fresh/getCard/mine")
    Observable<RxResponse<List<FreshUserServiceBean>>> getMyCards(@Query("type") String type);

    //生成交易单号
    @POST("fresh/cardOrder/createTradeNo")
    Observable<RxResponse<String>> createTradeNo(@Query("freshCardOrderId") String freshCardOrderId,
                                          @Query("payType") String payType);

    // 查询拼团
    @GET("fresh/openGroup/queryByCondition")
    Observable<RxResponse<NearbyGroupBean>> queryGroups(@Query("freshBuyMainId") String freshBuyMainId,
                                                 @Query("freshGroupQueryType") String freshGroupQueryType,
                                                 @Query("storeId") String storeId,
                                                 @Query("pageNum") int pageNum,
                                                 @Query("numPerPage") int numPerPage);

    //获取配送信息
    @GET("fresh/store/queryDeliveryInfo")
    Observable<RxResponse<FreshConfigBean>> getDeliveryInfo();

    @GET("fresh/store/getAllStore")
    Observable<RxResponse<List<FreshAllStoreBean>>> getAllStores();
}
