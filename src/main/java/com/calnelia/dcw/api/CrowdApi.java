/*
 * Declares the HTTP endpoints the app uses for crowdfunding projects, cloud-buy pre-orders,
 * receipt of goods and gifts, refunds, and selling from a store. Each method is a Retrofit request
 * description: the annotation gives the verb and path, and parameters become query strings or form
 * fields under the names in their annotations. Every call returns an rx Observable of RxResponse,
 * so no request runs until a caller obtains an implementation from Retrofit and subscribes.
 * Several calls form a flow, such as preInvest then getInvestPayBack, or receiveEntity then
 * confirmEntityReceipt, but the interface itself keeps no state and enforces no call order.
 */
package com.calnelia.dcw.api;

import com.calnelia.dcw.bean.crowd.CalenderCrowd;
import com.calnelia.dcw.bean.crowd.CloudDetailBean;
import com.calnelia.dcw.bean.crowd.CloudProjectInfo;
import com.calnelia.dcw.bean.crowd.CrowdCloudBuyResultBean;
import com.calnelia.dcw.bean.crowd.CrowdCloudMineInfo;
import com.calnelia.dcw.bean.crowd.CrowdCommodity;
import com.calnelia.dcw.bean.crowd.CrowdDetail;
import com.calnelia.dcw.bean.crowd.CrowdHistory;
import com.calnelia.dcw.bean.crowd.CrowdHomeBean;
import com.calnelia.dcw.bean.crowd.CrowdHomeClassifyBean;
import com.calnelia.dcw.bean.crowd.CrowdHomePrebuy2ListBean;
import com.calnelia.dcw.bean.crowd.CrowdListBean;
import com.calnelia.dcw.bean.crowd.CrowdMain;
import com.calnelia.dcw.bean.crowd.CrowdPreInvestBean;
import com.calnelia.dcw.bean.crowd.CrowdSearchBean;
import com.calnelia.dcw.bean.crowd.CrowdStarPreHotMoreBean;
import com.calnelia.dcw.bean.crowd.CrowdSuccess;
import com.calnelia.dcw.bean.crowd.InvestDetail;
import com.calnelia.dcw.bean.crowd.MaxProjectSum;
import com.calnelia.dcw.bean.crowd.RecruitInfo;
import com.calnelia.dcw.bean.crowd.presale.PresaleFishZoneClassify;
import com.calnelia.dcw.bean.crowd.presale.PresaleRecordListBean;
import com.calnelia.dcw.bean.crowd.presale.PresaleRefundInfo;
import com.calnelia.dcw.bean.crowd.presale.PresaleRefundRecodBean;
import com.calnelia.dcw.bean.crowd.selfsale.CloudBuyProInvestDTO;
import com.calnelia.dcw.bean.crowd.shopsell.GiftDetailBean;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellAcountBean;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellMainBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandPickUpRecordBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandPickUpRecordDetailBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandProjectDetailBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandSellOrderBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandSellServiceBean;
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
 * Has no method bodies; an implementation comes from a Retrofit instance, whose base URL and
 * converters decide the host and how RxResponse payloads are parsed. Many Java parameter names
 * differ from the wire names (pageStart is sent as pageNum, code as tradeSign), so go by the
 * annotation values when matching server fields.
 */
public interface CrowdApi {

    /**
     * 获取项目投资列表
     *
     * @return call
     */
    @GET("app/project/myProjectInvest")
    Observable<RxResponse<CrowdHistory>> getMyProjectInvests(@Query("status") String status, @Query("pageNum") int pageNum, @Query("numPerPage") int pageSize);

    /**
     * 获取订单详情
     *
     * @param investId 投资id
     * @return call
     */
    @GET("app/project/investDetail")
    Observable<RxResponse<InvestDetail>> getInvestDetail(@Query("investId") String investId);

    /**
     * 项目详情
     */
    @GET("app/project/queryProjectDetail")
    Observable<RxResponse<CrowdDetail>> getProjectDetail(@Query("id") int id);

    /**
     * The three values are sent as query parameters; a null String is left out of the URL by
     * Retrofit rather than sent as an empty value.
     */
    @GET("app/cloudBuy/cloudBuyDetail")
    Observable<RxResponse<CloudDetailBean>> getCloudBuyDetail(@Query("projectId") String id, @Query("platform") String platform, @Query("ableAppWeixinMini") String ableAppWeixinMini);

    /**
     * 领取投资产品
     *
     * @param investId
     * @param addressId
     * @param projectId
     * @param receiveNum
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/cloudBuyEntity/receive")
    Observable<RxResponse<Object>> receiveEntity(@Field(value = "investId") String investId,
                                          @Field(value = "addressId") int addressId,
                                          @Field(value = "projectId") String projectId,
                                          @Field(value = "receiveNum") int receiveNum,
                                          @Field(value = "source") String source);

    /**
     * 领取馈赠
     */
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("app/cloudBuyGift/receiveGift")
    Observable<RxResponse<Object>> receiveGift(@Query("projectId") String projectId, @Query("receiveNum") int receiveNum,
                                        @Query("receiveType") String receiveType, @Query("addressId") Integer addressId);

    /**
     * 获取项目状态标签列表
     *
     * @param borrowStatus 项目状态 {@code EnumProjectBorrowStatus}
     * @param pageNo       页数
     * @param pageSize     每页AA数量
     * @return call
     */
    @GET("app/project/queryProjectList")
    Observable<RxResponse<CrowdCommodity>> getProjectList(@Query("pageNum") int pageNo, @Query("numPerPage") int pageSize,
                                                   @Query("borrowStatus") String borrowStatus);

    /**
     * 获取项目状态标签列表
     *
     * @param borrowStatus 项目状态 {@code EnumProjectBorrowStatus}
     * @param pageNo       页数
     * @param pageSize     每页AA数量
     * @return call
     */
    @GET("app/project/queryProjectList")
    Observable<RxResponse<CrowdCommodity>> getProjectListByType(@Query("pageNum") int pageNo, @Query("numPerPage") int pageSize,
                                                         @Query("borrowStatus") String borrowStatus, @Query("projectType") String projectType);

    /**
     * 获取推荐项目
     *
     * @param pageNo   页数
     * @param pageSize 每页数量
     * @return call
     */
    @GET("app/project/queryIndexWaitProjectList")
    Observable<RxResponse<CrowdCommodity>> getWaitProjectList(@Query("pageNum") int pageNo, @Query("numPerPage") int pageSize);

    /**
     * 获取推荐的众筹成功的项目
     *
     * @param nextProjectId
     * @param successProjectNum
     * @return
     */
    @GET("app/project/queryHomePage")
    Observable<RxResponse<CrowdMain>> getHomePageProjects(@Query("nextNum") String nextProjectId, @Query("starNum") String successProjectNum);


    /**
     * Sends the search text as a single form field, content, in a form-encoded POST body rather
     * than in the URL.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/search/project")
    Observable<RxResponse<CrowdSearchBean>> searchProject(@Field("content") String content);

    /**
     * Hits the same path as getCloudBuyList but adds the statusEnum filter; both send paging as
     * pageNum and numPerPage.
     */
    @GET("app/cloudBuy/cloudBuyList")
    Observable<RxResponse<CrowdListBean>> getCloudBuyListByStatus(@Query("statusEnum") String statusEnum, @Query("pageNum") int pageNo, @Query("numPerPage") int pageSize);

    /**
     * Lists the caller's own cloud-buy investments filtered by projectStatusEnum; pageAt is sent
     * as pageNum.
     */
    @GET("app/cloudBuyInvest/myCloudBuyList")
    Observable<RxResponse<CloudProjectInfo>> getMyCloudBuyList(@Query("projectStatusEnum") String projectStatusEnum, @Query("pageNum") int pageAt, @Query("numPerPage") int pageSize);

    /**
     * Takes no parameters, so the server must pick out the user from something other than this
     * call's arguments.
     */
    @GET("app/cloudBuyInvest/cloudByInfo")
    Observable<RxResponse<CrowdCloudMineInfo>> getCloudBuyInfo();


    /**
     * Places a cloud-buy investment; investNum is an int and always sent, while the parameter
     * named code goes out as the tradeSign field next to privateKey.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/cloudBuy/invest")
    Observable<RxResponse<CrowdCloudBuyResultBean>> invest(@Field("projectId") String projectId, @Field("investNum") int investNum, @Field("tradeSign") String code, @Field("privateKey") String privateKey);

    /**
     * The caller must already have serialized the investment object into jsonString, which goes
     * out as a single form field named proInvestVo together with privateKey and singure.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/project/invest")
    Observable<RxResponse<CrowdSuccess>> investProject(@Field("proInvestVo") String jsonString,
                                                @Field("privateKey") String privateKey,
                                                @Field("singure") String singure);


    /**
     * 预购下单
     *
     * @param projectId
     * @param investNum
     * @param payTypeCode
     * @param source
     * @param version
     * @return
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/cloudBuy/preInvest")
    Observable<RxResponse<CrowdPreInvestBean>> preInvest(@Field("projectId") String projectId,
                                                  @Field("investNum") int investNum,
                                                  @Field("payTypeCodeEnum") String payTypeCode,
                                                  @Field("source") String source,
                                                  @Field("version") String version);

    /**
     * Shares CrowdPreInvestBean with preInvest, and the tradeId parameter is sent as
     * investPayNoId, so a payment id from an earlier pre-order can be checked here.
     */
    @GET("app/cloudBuy/queryInvestPayBack")
    Observable<RxResponse<CrowdPreInvestBean>> getInvestPayBack(@Query("projectId") String projectId, @Query("investPayNoId") String tradeId);

    /**
     * 领取投资产品，实际上是产品实体，例如橙子、苹果、辣椒等
     *
     * @param projectId 项目id
     * @return call
     */
    @GET("app/cloudBuyInvest/proInvestInfo")
    Observable<RxResponse<CloudBuyProInvestDTO>> getProInvestInfo(@Query("projectId") String projectId);

    /**
     * 确认实物收货
     *
     * @return call
     */

    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/cloudBuyEntity/confirmReceipt")
    Observable<RxResponse<String>> confirmEntityReceipt(@Field("busId") String busId);

    /**
     * 确认馈赠收货
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/cloudBuyGift/confirmReceipt")
    Observable<RxResponse<String>> confirmGiftReceipt(@Field("busId") String busId);

    /**
     * 获取投资人列表
     *
     * @param id
     * @param pageStart
     * @param pageEnd
     * @return
     */
    @GET("app/cloudBuy/investPage")
    Observable<RxResponse<RecruitInfo>> getInvestPage(@Query("projectId") String id, @Query("pageNum") int pageStart, @Query("numPerPage") int pageEnd);

    /**
     * 获取回款计划
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return call
     */
    @GET("app/project/repayCalendar")
    Observable<RxResponse<List<CalenderCrowd>>> getRepayCalendar(@Query("repayDateAfter") String startDate, @Query("repayDateBefore") String endDate);

    /**
     * Takes the same repayDateAfter and repayDateBefore range as getRepayCalendar but reads from
     * the cloudBuyInvest path, returning a list of CalenderCrowd entries.
     */
    @GET("app/cloudBuyInvest/repayCalendar")
    Observable<RxResponse<List<CalenderCrowd>>> getRepayCalendarCloud(@Query("repayDateAfter") String startDate, @Query("repayDateBefore") String endDate);

    /**
     * Declared with the raw RxResponse type, so callers get no compile-time type for the payload
     * and must interpret the data themselves.
     */
    @GET("app/cloudBuy/investList")
    Observable<RxResponse> getInvestList(@Query("projectId") String id);


    /**
     * All four counts are primitive ints, so every one is always sent; passing 0 sends "0" rather
     * than omitting the parameter.
     */
    @GET("app/cloudBuy/homePage")
    Observable<RxResponse<CrowdHomeBean>> getHomePage(@Query("cloudNum") int cloudNum, @Query("farmerNum") int farmerNum, @Query("startNum") int startNum, @Query("nextNum") int nextNum);

    /**
     * Also uses the raw RxResponse type; pageStart and pageEnd are sent as pageNum and numPerPage,
     * so pageEnd is a page size, not an end index.
     */
    @GET("app/cloudBuy/cloudBuyList")
    Observable<RxResponse> getCloudBuyList(@Query("pageNum") int pageStart, @Query("numPerPage") int pageEnd);

    /**
     * Takes no arguments and returns the account summary used by the store-selling screens as
     * ShopSellAcountBean.
     */
    @GET("app/account/cloudBuy/detail")
    Observable<RxResponse<ShopSellAcountBean>> getAccountDetail();

    /**
     * Stops a sale through a GET request; because shopBuyMainId is an Integer, passing null drops
     * the parameter from the URL entirely.
     */
    @GET("app/cloudBuyMarket/stopSale") //停止销售
    Observable<RxResponse<Object>> stopSale(@Query("shopBuyMainId") Integer shopBuyMainId);

    /**
     * Takes the project id as an int, unlike the cloud-buy calls that pass project ids as Strings,
     * and returns the amount the user may still invest.
     */
    @GET("app/project/canInvestNum")
    Observable<RxResponse<MaxProjectSum>> getCanInvestNum(@Query("projectId") int projectId);

    /**
     * The path begins with a slash, so Retrofit resolves it from the host root, discarding any
     * path segment in the base URL, whereas the other paths here are relative and keep it.
     */
    @GET("/app/cloudBuy/preHotPage")
    Observable<RxResponse<CrowdStarPreHotMoreBean>> getPreHotPage(@Query("isHot") String isHot, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * Returns the full list of classification entries in one response, with no paging parameters.
     */
    @GET("app/cloudBuyPro/typeList")
    Observable<RxResponse<List<CrowdHomeClassifyBean>>> getProjectTypeList();

    /**
     * 查看首页分页查询展示查询已上架的预购数据
     *
     * @param prebuyTypeId
     * @param pageNum      当前页码
     * @param numPerPage   每页显示多少条数据
     * @return
     */
    @GET("app/cloudBuyPro/list")
    Observable<RxResponse<CrowdHomePrebuy2ListBean>> getPrebuyList(@Query("projectTypeId") String prebuyTypeId, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * Pages through star projects with the same pageNum and numPerPage pair and CrowdCommodity
     * result as the other project list calls.
     */
    @GET("app/project/queryStarProjectList")
    Observable<RxResponse<CrowdCommodity>> getStarProjectList(@Query("pageNum") int pageNo, @Query("numPerPage") int pageSize);

    /**
     * Takes no parameters and returns the commodity classification for the zone as one
     * PresaleFishZoneClassify object.
     */
    @GET("app/cloudBuyMarket/idleFish/zoneCommodityType")
    Observable<RxResponse<PresaleFishZoneClassify>> getFishZoneClassify();

    /**
     * Looks up gift details by investment id, the same key receiveEntity and getInvestDetail use.
     */
    @GET("app/cloudBuyGift/giftDetail")
    Observable<RxResponse<GiftDetailBean>> getGiftDetail(@Query("investId") String investId);

    // store

    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("cloudBuy/store/refund")
    Observable<RxResponse<Object>> submitRefund(@Field("busId") String busId, @Field("busType") String busType, @Field("refundAmount") Double refundAmount,
                                         @Field("refundImg") String[] refundImg, @Field("refundNum") Integer refundNum, @Field("refundReason") String refundReason,
                                         @Field("source") String source, @Field("refundDescription") String refundDescription, @Field("refundType") String refundType);

    /**
     * Both paging values are Integers, so a null one is omitted and the server's default applies;
     * note numPerPage comes first in the Java signature.
     */
    @GET("cloudBuy/store/refundList")
    Observable<RxResponse<PresaleRefundRecodBean>> getRefundList(@Query("numPerPage") Integer numPerPage, @Query("pageNum") Integer pageNum);

    /**
     * Fetches one refund by the refundId taken from entries returned by getRefundList.
     */
    @GET("cloudBuy/store/refundDetail")
    Observable<RxResponse<PresaleRecordListBean>> getRefundDetail(@Query("refundId") String refundId);

    /**
     * Queries what may be refunded for a business record; busId and busType are the same pair
     * submitRefund sends as form fields.
     */
    @GET("cloudBuy/store/queryRefundInfo")
    Observable<RxResponse<PresaleRefundInfo>> getRefundInfo(@Query("busId") String busId, @Query("busType") String busType, @Query("deliveryType") String deliveryType);

    /**
     * Declares a JSON content type but carries no body; the only data sent is orderId in the query
     * string.
     */
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("findOrderStatus")
    Observable<RxResponse<Object>> findOrderStatus(@Query("orderId") String orderId);

    /**
     * Paging here is sent as form fields in a POST body, not as query parameters, and projectId
     * and status are omitted when null.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("cloudBuy/store/entity/receive/page")
    Observable<RxResponse<SmallLandPickUpRecordBean>> getPickUpRecordPage(@Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage,
                                                                   @Field("projectId") String projectId, @Field("status") String status);

    /**
     * Reads one pick-up record by the busId and busType pair, sent as query parameters.
     */
    @GET("cloudBuy/store/entity/receive/detail")
    Observable<RxResponse<SmallLandPickUpRecordDetailBean>> getPickUpRecordDetail(@Query("busId") String busId, @Query("busType") String busType);

    /**
     * Needs both projectId and investId to identify the store investment, unlike getProInvestInfo
     * which uses projectId alone.
     */
    @GET("cloudBuy/store/proInvestInfo")
    Observable<RxResponse<SmallLandProjectDetailBean>> getStoreProInvestInfo(@Query("projectId") String projectId, @Query("investId") String investId);

    /**
     * 退货列表
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("shop/cloudBuy/refund/list")
    Observable<RxResponse<SmallLandSellServiceBean>> getRefundServiceList(@Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage);


    //小地卖货service 小地资产上的卖货
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("shop/cloudBuy/order/list")
    Observable<RxResponse<SmallLandSellOrderBean>> getSellOrderList(@Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage,
                                                             @Field("orderMode") String orderMode, @Field("status") String status, @Field("busId") String busId);

    /**
     * The Java parameters put numPerPage before pageNum, the reverse of most calls here, so
     * swapping arguments at a call site compiles but requests the wrong page.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("shop/cloudBuy/commodity/page")
    Observable<RxResponse<ShopSellMainBean>> getCommodityPage(@Field("buyBusinessType") String buyBusinessType, @Field("commodityName") String commodityName,
                                                       @Field("numPerPage") int numPerPage, @Field("pageNum") int pageNum, @Field("projectId") String projectId, @Field("status") String status);


    /**
     * The price is written as the double's string form, so 12.5 goes out as "12.5" and 10000000.0
     * as "1.0E7".
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("shop/cloudBuy/commodity/changePrice")
    Observable<RxResponse<Object>> changePrice(@Field("buySpecId") int buySpecId, @Field("price") double price);
}
