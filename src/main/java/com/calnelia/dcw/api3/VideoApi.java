/*
 * Declares the Retrofit endpoints behind short video, music, personal page, comment, message and
 * home page screens. Retrofit builds each request from the annotations: @Query and @Path values go
 * into the URL, @Body objects become the request body through the client's converter, and @Field
 * values form a URL-encoded form. Every method returns an RxJava Observable of an RxResponse
 * wrapper whose type argument names the expected payload. Paths are relative, so they resolve
 * against the client's base URL.
 */
package com.calnelia.dcw.api3;

import com.calnelia.dcw.bean.main.InformationBean;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.main.PublishFlagBean;
import com.calnelia.dcw.bean.main.PublishGoodsBean;
import com.calnelia.dcw.bean.main.PublishVideoRequestDto;
import com.calnelia.dcw.bean.main.UserDescBean;
import com.calnelia.dcw.bean.music.MusicClassifyBean;
import com.calnelia.dcw.bean.music.MusicDetailBean;
import com.calnelia.dcw.bean.music.MusicListBody;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.dcw.bean.music.MusicMineBody;
import com.calnelia.dcw.bean.music.MusicUploadInfo;
import com.calnelia.dcw.bean.music.MusicVideoBean;
import com.calnelia.dcw.bean.music.MusicVideoListBean;
import com.calnelia.dcw.bean.video.DeleteReqBody;
import com.calnelia.dcw.bean.video.FarmerGoodDetail;
import com.calnelia.dcw.bean.video.FoodPrefectureBean;
import com.calnelia.dcw.bean.video.FoodRecBody;
import com.calnelia.dcw.bean.video.ReportReqBody;
import com.calnelia.dcw.bean.video.ResBodyBean;
import com.calnelia.dcw.bean.video.ShareSuccessRecBody;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.UpdatePersonDesc;
import com.calnelia.dcw.bean.video.VedioCommentListBean;
import com.calnelia.dcw.bean.video.VideoCommentReqBody;
import com.calnelia.dcw.bean.video.VideoFocusBean;
import com.calnelia.dcw.bean.video.VideoListBean;
import com.calnelia.dcw.bean.video.VideoMessageBean;
import com.calnelia.dcw.bean.video.VideoPersonDetail;
import com.calnelia.dcw.bean.video.VideoPlayRecordRecBody;
import com.calnelia.dcw.bean.video.VideoUnReadMessageBean;
import com.calnelia.dcw.bean.video.VideoWorksBean;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoApi {

    /**
     * Takes no paging or body input, unlike the music list calls below, which page through a
     * request body.
     */
    @POST("video/commit/musicType/listAll")
    @Headers({"Content-Type:application/json; charset=utf-8"})
    Observable<RxResponse<List<MusicClassifyBean>>> getMusicClassifies();

    /**
     * Uses the same path and query as getVideoInformation, and only the type the response is
     * parsed into differs, so a path change affects both.
     */
    @GET("video/commit/userVideo/getUserVideoById")
    Observable<RxResponse<ShortVideoDTOEntity>> getVideoById(@Query("id") String id);

    @GET("base/behavior/personCenter/personCenterDetail")
    Observable<RxResponse<VideoPersonDetail>> getPersonDetail(@Query("userId") String id);

    /**
     * Both arguments are plain query strings, and a null type leaves that parameter out of the
     * URL.
     */
    @GET("base/behavior/personCenter/isAttention")
    Observable<RxResponse<String>> isAttention(@Query("attentionUserId") String id,@Query("type") String type);

    /**
     * The query order is pageSize, then pageNo, the reverse of getGoodsList. For example,
     * getMyWorks(20, 1, id) asks for page 1 with 20 items, while swapping the numbers asks for
     * page 20 with 1 item.
     */
    @GET("video/commit/userVideo/getMyList")
    Observable<RxResponse<VideoWorksBean>> getMyWorks(@Query("pageSize") int pageSize,@Query("pageNo") int pageNo,@Query("userId") String userId);

    @GET("video/commit/userVideo/getMyLikeList")
    Observable<RxResponse<VideoWorksBean>> getMyLikedVideos(@Query("pageSize") int pageSize,@Query("pageNo") int pageNo,@Query("userId") String userId);

    /**
     * No Content-Type header is fixed here, unlike the JSON posts below, so the body's media type
     * comes from the converter.
     */
    @POST("video/commit/userCommitVideo/add")
    Observable<RxResponse<String>> submitVideo(@Body PublishVideoRequestDto publishVideoRequestDto);

    @GET("video/commit/userCommitVideo/findVideoTag")
    Observable<RxResponse<List<PublishFlagBean>>> getVideoTags();

    /**
     * pageNo comes first here, so getGoodsList(1, 20) requests page 1 with 20 items.
     */
    @GET("video/commit/videoShop/list")
    Observable<RxResponse<PublishGoodsBean>> getGoodsList(@Query("pageNo")int pageNo,@Query("pageSize") int pageSize);

    /**
     * The three music list calls share the MusicMineBean response. The general list takes
     * MusicListBody, while the collected and own-upload lists take MusicMineBody.
     */
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("video/commit/music/list")
    Observable<RxResponse<MusicMineBean>> getMusicList(@Body MusicListBody body);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("video/commit/music/collection/list")
    Observable<RxResponse<MusicMineBean>> getCollectedMusicList(@Body MusicMineBody body);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("video/commit/music/myMusicList")
    Observable<RxResponse<MusicMineBean>> getMyMusicList(@Body MusicMineBody body);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("video/commit/music/userUploadMusic")
    Observable<RxResponse<String>> uploadMusic(@Body MusicUploadInfo info);

    /**
     * The id is URL-encoded into the path, and a null id makes Retrofit throw while building the
     * request.
     */
    @GET("video/commit/music/getMusicById/{id}")
    Observable<RxResponse<MusicDetailBean>> getMusicDetail(@Path("id") String id);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("video/commit/userVideo/getShortVideoByMusicId")
    Observable<RxResponse<MusicVideoListBean>> getVideosByMusic(@Body MusicVideoBean info);

    /**
     * collectMusic and cancelMusicCollection form a pair on the same musicId path segment and send
     * no body.
     */
    @POST("video/commit/music/addUserCollection/{musicId}")
    @Headers({"Content-Type:application/json; charset=utf-8"})
    Observable<RxResponse<String>> collectMusic(@Path("musicId") String musicId);

    @POST("video/commit/music/cancelCollection/{musicId}")
    @Headers({"Content-Type:application/json; charset=utf-8"})
    Observable<RxResponse<String>> cancelMusicCollection(@Path("musicId") String musicId);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("base/behavior/userVideoLog/save")
    Observable<RxResponse<String>> savePlayRecord(@Body VideoPlayRecordRecBody bean);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("video/commit/video/front/delete")
    Observable<RxResponse<String>> deleteVideo(@Body DeleteReqBody bean);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("video/commit/music/deleteUserUploadMusic/{musicIdStr}")
    Observable<RxResponse<String>> deleteUploadedMusic(@Path("musicIdStr") String musicId);

    /**
     * The FoodRecBody body selects which videos come back, and the result is parsed as
     * FoodPrefectureBean.
     */
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("video/commit/userVideo/getVideoByType")
    Observable<RxResponse<FoodPrefectureBean>> getVideosByType(@Body FoodRecBody body);

    @GET("video/commit/userCommitVideo/judgeRole")
    Observable<RxResponse<String>> judgeRole();

    /**
     * homePageVersion is sent as a request header, not a query parameter. A null value leaves the
     * header out, and a null paramId or source leaves that query parameter out.
     */
    @GET("group/home/homePage/index")
    Observable<RxResponse<NewHomeRecommendDetailBean>> getHomePage(@Query("paramId") String id,
                                                                   @Query("source") String source,
                                                                   @Header("homePageVersion") String homePageVersion);

    /**
     * getShortVideoList and getPeopleNearVideos take the same ResBodyBean body and return
     * VideoListBean, so the same parsing serves both feeds.
     */
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("video/commit/userVideo/getShortVideoList")
    Observable<RxResponse<VideoListBean>> getShortVideoList(@Body ResBodyBean bodyBean);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("video/commit/userVideo/getPeopleNearList")
    Observable<RxResponse<VideoListBean>> getPeopleNearVideos(@Body ResBodyBean bodyBean);

    /**
     * busId and busType fill two path segments. For example, likeVideo("42", "1") requests
     * base/behavior/userLike/like/42/1, and unlikeVideo builds the same shape under unlike.
     */
    @GET("base/behavior/userLike/like/{busId}/{busType}")
    Observable<RxResponse<String>> likeVideo(@Path("busId") String videoId,@Path("busType") String type);

    @GET("base/behavior/userLike/unlike/{busId}/{busType}")
    Observable<RxResponse<String>> unlikeVideo(@Path("busId") String videoId,@Path("busType") String type);

    /**
     * Declared with a raw RxResponse, so no payload type is given and callers can rely only on the
     * wrapper's own fields.
     */
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("base/behavior/userReport/vedio/report")
    Observable<RxResponse> reportVideo(@Body ReportReqBody bodyBean);

    /**
     * Sent as a URL-encoded form. The second argument goes out as the field named context, and a
     * null argument is left out of the form.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/live/report")
    Observable<RxResponse> reportLive(@Field("busId") String busId,@Field("context") String type);

    /**
     * The response is the nested ListEntity type of the bean that getCommentList returns, so a new
     * comment parses into the same type used there.
     */
    @POST("base/behavior/userComment/comment")
    @Headers({"Content-Type:application/json; charset=utf-8"})
    Observable<RxResponse<VedioCommentListBean.ListEntity>> postComment(@Body VideoCommentReqBody bodyBean);

    /**
     * Paging values are path segments here, in pageSize-then-pageNo order. For example, ("7", "1",
     * 10, 2) builds base/behavior/userComment/video/list/7/1/10/2.
     */
    @GET("base/behavior/userComment/video/list/{busId}/{busType}/{pageSize}/{pageNo}")
    Observable<RxResponse<VedioCommentListBean>> getCommentList(@Path("busId") String videoId, @Path("busType") String type,
                                                                @Path("pageSize") int pageSize,@Path("pageNo") int pageNo);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("base/behavior/userShare/video/share")
    Observable<RxResponse<String>> shareVideo(@Body ShareSuccessRecBody bodyBean);

    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("base/behavior/personCenter/update")
    Observable<RxResponse<String>> updatePersonInfo(@Body UpdatePersonDesc bodyBean);

    @GET("video/commit/userVideo/getCommodityById/{commodityId}")
    Observable<RxResponse<FarmerGoodDetail>> getCommodityById(@Path("commodityId") String commodityId);

    /**
     * The fans and attention lists share VideoFocusBean and the same pageSize, pageNo, userId
     * query order.
     */
    @GET("base/behavior/personCenter/fansPageList")
    Observable<RxResponse<VideoFocusBean>> getFansList(@Query("pageSize")int pageSize,@Query("pageNo") int pageNo,@Query("userId") String userId);

    @GET("base/behavior/personCenter/attentionPageList")
    Observable<RxResponse<VideoFocusBean>> getAttentionList(@Query("pageSize")int pageSize,@Query("pageNo") int pageNo,@Query("userId") String userId);

    @GET("base/behavior/message/list")
    Observable<RxResponse<VideoMessageBean>> getMessageList(@Query("pageSize")int pageSize,@Query("pageNo") int pageNo);

    /**
     * Marks one message read by its id through a GET, while getUnreadMessageCount below takes no
     * parameters.
     */
    @GET("base/behavior/message/setRead")
    Observable<RxResponse<String>> markMessageRead(@Query("messageId")String messageId);

    @GET("base/behavior/message/findCountByUserId")
    Observable<RxResponse<VideoUnReadMessageBean>> getUnreadMessageCount();

    /**
     * A POST whose only input is the paramId query parameter, with no body declared.
     */
    @POST("base/behavior/userVedioInformation/getDescByUserId")
    Observable<RxResponse<UserDescBean>> getUserDesc(@Query("paramId") String id);

    @GET("video/commit/userVideo/getUserVideoById")
    Observable<RxResponse<InformationBean>> getVideoInformation(@Query("id") String id);

}
