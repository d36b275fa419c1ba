/*
 * Declares the Retrofit endpoints behind MainLoader. Calls that take a bean send it as the request
 * body, using the converter of the Retrofit instance that creates this proxy. Several of these pin
 * a JSON content type with utf-8. Paths under group/home serve the home page and role calls, and
 * paths under video/commit serve the video data. Responses are wrapped in RxResponse, some without
 * a declared payload type.
 */
package com.calnelia.dcw.api.video;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.CallFansBean;
import com.calnelia.dcw.bean.main.CallFansRequest;
import com.calnelia.dcw.bean.main.HomeChangeVideoBean;
import com.calnelia.dcw.bean.main.IdentityBean;
import com.calnelia.dcw.bean.main.IdentityRequestBean;
import com.calnelia.dcw.bean.main.QiniuAuthBean;
import com.calnelia.dcw.bean.main.RecipeDetailBean;
import com.calnelia.dcw.bean.main.RequestJsonBean;
import com.calnelia.dcw.bean.main.SVMusicRequestBean;
import com.calnelia.dcw.bean.main.SearchRequestBean;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.dcw.bean.main.VideoPromoteBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MainService {

    /**
     * A bean is sent as the body here, but no content type header is declared, unlike
     * getPromoteVideos below.
     */
    @POST("video/commit/music/list")
    Observable<RxResponse<VideoBgMusicBean>> getBgMusic(@Body SVMusicRequestBean svMusicRequestBean);

    /**
     * The header marks the body as JSON in utf-8. The same header string is repeated on
     * chooseRole, callFans and changeHomeVideo, while searchVideos uses a variant with a space
     * after the semicolon.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("video/commit/generalizeVideo/listGeneralizeVideo")
    Observable<RxResponse<VideoPromoteBean>> getPromoteVideos(@Body RequestJsonBean requestJsonBean );

    //选择角色
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("group/home/homePage/chooseRole")
    Observable<RxResponse> chooseRole(@Body IdentityRequestBean requestBean);

    //获取菜谱详情
    @GET("video/commit/userVideo/getCookBookDetailById/{videoId}")
    Observable<RxResponse<RecipeDetailBean>> getRecipeDetail(@Path("videoId") String videoId);

    /**
     * This POST has no parameters and no body, and it declares no payload type.
     */
    @POST("group/home/homePage/findUserRole")
    Observable<RxResponse> getUserRole();

    //添加想看视频记录
    @POST("video/commit/UserWantVideoRecord/addUserWantVideoRecord/{userPhone}")
    Observable<RxResponse>  addWantVideoRecord(@Path("userPhone") String userPhone);

    //@用户
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("video/commit/userCommitVideo/atUser")
    Observable<RxResponse<CallFansBean>> callFans(@Body CallFansRequest request);

    //视频切换
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("video/commit/clickVideo/front/videoChange")
    Observable<RxResponse<HomeChangeVideoBean>> changeHomeVideo(@Body RequestJsonBean requestJsonBean);

    //首页banner
    @POST("group/home/homePage/initHomeAdvert")
    Observable<RxResponse<List<Banner>>> getBanners();

    //获取七牛上传Token
    @GET("video/commit/qiniuAuth/uploadToken ")
    Observable<RxResponse<QiniuAuthBean>> getUploadToken();

    //身份列表
    @POST("group/home/homePage/initRoleList")
    Observable<RxResponse<List<IdentityBean>>> getRoleList();

    //搜索视频
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("video/commit/userVideo/search")
    Observable<RxResponse<List<ShortVideoDTOEntity>>> searchVideos(@Body SearchRequestBean requestBean);

    /**
     * This POST has no body or parameters, and its answer is left untyped for the caller to read.
     */
    @POST("video/commit/videoShop/canAddCommodityLink")
    Observable<RxResponse> canAddCommodityLink();
}
