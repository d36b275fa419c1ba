/*
 * Declares the HTTP endpoints for the home page, banners, notices, the points gift catalogue and
 * exchange flow, search, VR listings, the landlord centre and group-buy records as Retrofit
 * service methods. Each method pairs a path with the parameters to send and returns an rx
 * Observable of RxResponse wrapping the parsed bean. The path is relative to the base URL of
 * whichever Retrofit instance creates the proxy. MainLoader obtains the implementation from
 * RetrofitServiceManager and calls these methods one-to-one, fixing some parameters itself. The
 * interface holds no state, so its methods can be called in any order.
 */
package com.calnelia.dcw.api3;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.fresh.goods.FreshMoreJoinGroupListBean;
import com.calnelia.dcw.bean.goods.LandlordCenter;
import com.calnelia.dcw.bean.goods.SpellGoupMoreRecordDTO;
import com.calnelia.dcw.bean.integral.ExchangeHistory;
import com.calnelia.dcw.bean.integral.Integral;
import com.calnelia.dcw.bean.integral.IntegralDetail;
import com.calnelia.dcw.bean.integral.IntegralHistoryDetail;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.dcw.bean.integral.IntegralSerial;
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.dcw.bean.main.VR;
import com.calnelia.dcw.bean.message.Notice;
import com.calnelia.dcw.bean.search.SearchResult;
import com.calnelia.dcw.bean.search.SearchType;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainApi {

    /**
     * 获取首页上的所有数据
     */
    @GET("app/homepage/big")
    Observable<RxResponse<AppMain>> loadHomepage();
   /**
    * 获取轮播图数据
    */
    @GET("app/project/queryIndexBannerList")
    Observable<RxResponse<List<Banner>>> loadBanners(@Query("scene") String scene, @Query("theme") String theme);

   /**
    *获取公告信息
    */
    @GET("app/about/findNotice")
    Observable<RxResponse<List<Notice>>> loadNotices();

   /**
    *礼品列表
    */
    @GET("app/activity/gift/list")
    Observable<RxResponse<Integral>> loadGiftList(@Query("pageNum")int pageNum, @Query("numPerPage") int numPerPage, @Query("giftType")String giftType);

   /**
    *查询积分余额
    */
    @GET("app/activity/queryIntegral")
    Observable<RxResponse<String>> loadIntegralBalance();

   /**
    *查询历史记录
    */
    @GET("app/member/history")
    Observable<RxResponse<IntegralSerial>> loadMemberHistory(@Query("pageNum")int pageNum, @Query("numPerPage") int numPerPage);

    /**
     *礼品兑换列表
     */
    @GET("app/activity/exchange/list")
    Observable<RxResponse<ExchangeHistory>> loadExchangeList(@Query("pageNum")int pageNum, @Query("numPerPage") int numPerPage);

    /**
     *礼品兑换详情
     */
    @GET("app/activity/exchange/detail")
    Observable<RxResponse<IntegralHistoryDetail>> loadExchangeDetail(@Query("id")int id);

    /**
     *礼品详情
     */
    @GET("app/activity/gift/detail")
    Observable<RxResponse<IntegralDetail>> loadGiftDetail(@Query("id")int id);

    /**
     *查询兑换信息
     */
    @GET("app/activity/queryExchange")
    Observable<RxResponse<IntegralOrder>> loadExchangeQuery(@Query("giftId")int giftId, @Query("platform") String platform,
                                                            @Query("ableAppWeixinMini") String ableAppWeixinMini);

    /**
     *确认兑换
     */
    @POST("app/activity/confirmExchange")
    Observable<RxResponse<String>> confirmExchange(@Query("actGiftId")int actGiftId, @Query("number") String number,
                                                   @Query("addressId") int addressId, @Query("payType") String payType,
                                                   @Query("platSource") String platSource);

    /**
     * 支付
     */
    @POST("app/activity/calneLiaPay")
    Observable<RxResponse<Object>> calneLiaPay(@Query("exchangeId")String exchangeId, @Query("privateKey") String privateKey
                                          , @Query("singure") String singure);

    /**
     *搜索
     */
    @GET("app/search/content")
    Observable<RxResponse<List<SearchType>>> loadSearchTypes(@Query("version") String version);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/search/result")
    Observable<RxResponse<SearchResult>> searchContent(@Field("content") String content, @Field("type") String type,
                                                       @Field("pageNum") int pageNum, @Field("version") String version,
                                                       @Field("numPerPage") int numPerPage);

    /**
     *更多vr
     */
    @GET("app/vr/queryMoreVr")
    Observable<RxResponse<VR>> loadMoreVr(@Query("pageNum")int pageNum,@Query("numPerPage")int numPerPage);

    /**
     *房东中心
     */
    @GET("app/shopBuy/lordPage")
    Observable<RxResponse<LandlordCenter>> loadLandlordCenter(@Query("projectNum")int projectNum,@Query("commodityNum")int commodityNum);

    /**
    *查看更多的拼团记录
    */
    @POST("app/shopBuy/openGroupListPage")
    Observable<RxResponse<SpellGoupMoreRecordDTO>> loadSpellGroupRecords(@Query("pageNum")int pageNm,@Query("numPerPage")int numPerPage,@Query("buyMainId")long buyMainId);
    /**
    *查询生鲜开团列表
    */
    @GET("fresh/openGroup/queryByCondition")
    Observable<RxResponse<FreshMoreJoinGroupListBean>> loadFreshGroupList(@Query("pageNum")int pageNum,
                                                                          @Query("numPerPage") int numPerPage, @Query("freshBuySpecId") int freshBuySpecId,
                                                                          @Query("freshGroupQueryType") String freshGroupQueryType, @Query("storeId") Long storeId);

}
