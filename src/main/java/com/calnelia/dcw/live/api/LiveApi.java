/*
 * Declares the live-streaming HTTP endpoints as a Retrofit service interface: each method maps to
 * one relative path and returns an RxJava 1 Observable of RxResponse holding the parsed payload.
 * LiveLoader obtains an implementation from RetrofitServiceManager and wraps every call, and the
 * interface keeps no state, so calls need no fixed order. GET methods pass their arguments with
 * @Query. Of the ten POST methods, eight send form-encoded @Field values, and two send only a JSON
 * content-type header, with any arguments in the query string.
 */
package com.calnelia.dcw.live.api;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.live.AnchorBringGoodsBean;
import com.calnelia.dcw.bean.live.AttentionAnchorListInfo;
import com.calnelia.dcw.bean.live.AuchorCloseLiveBean;
import com.calnelia.dcw.bean.live.AuchorStartLiveBean;
import com.calnelia.dcw.bean.live.AudienceBringGoodsBean;
import com.calnelia.dcw.bean.live.AudienceBringGoodsCouponBean;
import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.bean.live.LiveAnchorPageHomeBean;
import com.calnelia.dcw.bean.live.LiveAnchorPageHomePlaybackBean;
import com.calnelia.dcw.bean.live.LiveAnchorStatus;
import com.calnelia.dcw.bean.live.LiveAuchorSearchBean;
import com.calnelia.dcw.bean.live.LiveNoticeListBean;
import com.calnelia.dcw.bean.live.LivePublishDetail;
import com.calnelia.dcw.bean.live.LiveRecordData;
import com.calnelia.dcw.bean.live.LiveResultBean;
import com.calnelia.dcw.bean.live.LiveResultOrderBean;
import com.calnelia.dcw.bean.live.LiveUserInfoBean;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.dcw.bean.live.livemain.LiveMainMoreBean;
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
 * No path starts with a slash, so Retrofit resolves each one against the base URL's path rather
 * than its host root; adding a leading slash would change the target.
 */
public interface LiveApi {

    /**
     * 获取首页直播列表
     *
     * @param busType 业务类型
     */
    @GET("app/live/homePage/recordList")
    Observable<RxResponse<LiveMainBean>> getHomeRecordList(@Query("busType") String busType);

    /**
     * No parameters and no paging, so the full banner list arrives as one List in a single
     * response.
     */
    @GET("app/live/homePage/banner")
    Observable<RxResponse<List<Banner>>> getBanners();

    /**
     * The three values become form fields in the POST body, and Retrofit leaves out any field
     * whose value is null instead of sending it empty.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/live/anchor/startLive")
    Observable<RxResponse<AuchorStartLiveBean>> startLive(@Field("userId") String userId, @Field("title") String title,
                                                          @Field("headImg") String headImg);

    /**
     * Declares a JSON content type but no body or parameters, so nothing in this request names the
     * applicant.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("app/live/anchor/sellPermission/apply")
    Observable<RxResponse<String>> requestSellPermission();

    /**
     * liveRecordId identifies one broadcast; enterLiveRoom, getLiveGoodsList, getOrderList and
     * getOrderStatistics take the same key.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/live/anchor/closeLive")
    Observable<RxResponse<AuchorCloseLiveBean>> closeLive(@Field("liveRecordId") String liveRecordId);

    /**
     * 主播个人主页往期回放
     *
     * @param anchorId   主播ID
     */
    @GET("app/live/anchorRecordList")
    Observable<RxResponse<LiveAnchorPageHomePlaybackBean>> getAnchorPlaybackList(@Query("anchorId") String anchorId, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * Both ids go in the query string; Retrofit omits a null one from the URL, so the server then
     * receives only the other.
     */
    @GET("app/live/liveRoom/detail")
    Observable<RxResponse<AudienceEnterLiveInfo>> enterLiveRoom(@Query("uniqueId") String uniqueId, @Query("liveRecordId") String liveRecordId);

    /**
     * pageNum and numPerPage are primitive ints, so they are always sent; the page size and
     * whether numbering starts at 0 or 1 are left to the caller and the server.
     */
    @GET("app/live/attention/anchorList")
    Observable<RxResponse<AttentionAnchorListInfo>> getAttentionAnchors(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 获取观看端直播商品接口
     *
     * @param liveRecordId 直播记录ID
     */
    @GET("app/live/liveRoom/goodsList")
    Observable<RxResponse<AudienceBringGoodsBean>> getLiveGoodsList(@Query("liveRecordId") String liveRecordId, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * Reads data but is sent as a form POST; commodityName and scene narrow the anchor's goods,
     * and the paging pair travels as form fields too.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/live/anchor/sellGoods/list")
    Observable<RxResponse<AnchorBringGoodsBean>> getAnchorGoodsList(@Field("commodityName") String commodityName, @Field("scene") String scene, @Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage);

    /**
     * type tells the server what to do with the goods item shopBuyMainId; no allowed values are
     * defined here.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/live/anchor/sellGoods/handle")
    Observable<RxResponse<String>> handleSellGoods(@Field("type") String type, @Field("shopBuyMainId") String shopBuyMainId);

    /**
     * Paged list filtered by both busType and tagType, unlike getHomeRecordList, which takes only
     * busType and has no paging.
     */
    @GET("app/live/recordList")
    Observable<RxResponse<LiveMainMoreBean>> getLiveRecordList(@Query("busType") String busType, @Query("tagType") String tagType, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 发布直播预告
     *
     * @param liveNoticeId 预告ID
     * @param startTime    开播时间
     * @param headImg      预告图URL
     * @param title        标题
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/live/anchor/notice/release")
    Observable<RxResponse<Object>> releaseNotice(@Field("liveNoticeId") String liveNoticeId,
                                                 @Field("startTime") String startTime,
                                                 @Field("headImg") String headImg,
                                                 @Field("title") String title);

    /**
     * Returns the whole notice list in one response; there is no paging.
     */
    @GET("app/live/anchor/notice/list")
    Observable<RxResponse<List<LiveNoticeListBean>>> getNoticeList();

    /**
     * Takes the same liveNoticeId that releaseNotice sends and that getNoticeDetail and
     * getAnchorStatus read.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/live/anchor/notice/delete")
    Observable<RxResponse<Object>> deleteNotice(@Field("liveNoticeId") String liveNoticeId);

    /**
     * 搜索主播
     *
     * @param userName   用户昵称
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/live/homePage/searchAnchor")
    Observable<RxResponse<LiveAuchorSearchBean>> searchAnchors(@Field("userName") String userName, @Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage);

    /**
     * 直播间-商品优惠券领取接口
     *
     * @param liveRecordId 直播记录ID
     * @param buyMainId    商品id
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("app/live/liveRoom/receiveCoupon")
    Observable<RxResponse<String>> receiveCoupon(@Query("liveRecordId") String liveRecordId, @Query("buyMainId") String buyMainId);

    /**
     * The only path outside app/live; sdkAppID, userID, userSig and platform all appear in the URL
     * query string.
     */
    @GET("login")
    Observable<RxResponse<String>> login(@Query("sdkAppID") String sdkAppID, @Query("userID") String userID,
                                         @Query("userSig") String userSig, @Query("platform") String platform);

    /**
     * No arguments, so no parameter here chooses which user is returned.
     */
    @GET("app/live/userInfo")
    Observable<RxResponse<LiveUserInfoBean>> getUserInfo();

    /**
     * anchorId selects the profile; that anchor's replays come separately through
     * getAnchorPlaybackList.
     */
    @GET("app/live/anchorUserInfo")
    Observable<RxResponse<LiveAnchorPageHomeBean>> getAnchorHomePage(@Query("anchorId") String anchorId);

    /**
     * 获取观看商品带货优惠券接口
     *
     * @param liveRecordId 直播记录ID
     * @param buyMainId    商品ID
     */
    @GET("app/live/liveRoom/goodsCouponList")
    Observable<RxResponse<List<AudienceBringGoodsCouponBean>>> getGoodsCouponList(@Query("liveRecordId") String liveRecordId, @Query("buyMainId") String buyMainId);

    /**
     * Unpaged: all orders of one live record arrive as a single list.
     */
    @GET("app/live/anchor/summary/orderList")
    Observable<RxResponse<List<LiveResultOrderBean>>> getOrderList(@Query("liveRecordId") String liveRecordId);

    /**
     * Paged summary records; unlike getAnchorPlaybackList, no anchor id is passed.
     */
    @GET("app/live/anchor/summary/recordList")
    Observable<RxResponse<LiveResultBean>> getAnchorSummaryList(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 获取主播商品带货优惠券接口
     *
     * @param buyMainId 商品ID
     */
    @GET("app/live/anchor/sellGoods/couponList")
    Observable<RxResponse<List<AudienceBringGoodsCouponBean>>> getBuyCouponList(@Query("buyMainId") String buyMainId);

    /**
     * 批量删除回放记录
     *
     * @param recordIds 回放ID
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/live/anchor/batchDeleteRecord")
    Observable<RxResponse<String>> deleteRecords(@Field("recordIds") String recordIds);

    /**
     * 带货小记订单统计
     *
     * @param liveRecordId 直播记录ID
     */
    @GET("app/live/anchor/summary/orderStatistics")
    Observable<RxResponse<LiveRecordData>> getOrderStatistics(@Query("liveRecordId") String liveRecordId);

    /**
     * 直播预告宣传详情页
     */
    @GET("app/live/noticeDetail")
    Observable<RxResponse<LivePublishDetail>> getNoticeDetail(@Query("liveNoticeId") String liveNoticeId);

    /**
     * 获取主播开播状态
     */
    @GET("app/live/anchorStatus")
    Observable<RxResponse<LiveAnchorStatus>> getAnchorStatus(@Query("liveNoticeId") String liveNoticeId);
}
