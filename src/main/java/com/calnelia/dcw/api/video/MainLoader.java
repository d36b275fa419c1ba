/*
 * Wraps MainService for background music, promoted and switched videos, roles, recipe details,
 * want-to-watch records, user mentions, banners, upload tokens, search and commodity-link checks.
 * Each service Observable is handed to the inherited observe. The proxy comes from
 * RetrofitServiceManager2, not the manager the sign loader uses, so these requests follow that
 * manager's base URL and client. callFans and searchVideos first copy their loose arguments into a
 * new request bean, which the service sends as the body. The other methods pass their arguments
 * straight through.
 */
package com.calnelia.dcw.api.video;

import com.calnelia.dcw.base.BaseLoader;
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
import com.calnelia.framework.http.RetrofitServiceManager2;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

public class MainLoader  extends BaseLoader {

    // service
    private MainService service = RetrofitServiceManager2.getInstance().create(MainService.class);

    /**
     * The caller builds the request bean, and it is sent as the body without changes.
     */
    public Observable<RxResponse<VideoBgMusicBean>> getBgMusic(SVMusicRequestBean requestBean){
        return observe(service.getBgMusic(requestBean));
    }

    public Observable<RxResponse<VideoPromoteBean>> getPromoteVideos(RequestJsonBean requestJsonBean){
        return observe(service.getPromoteVideos(requestJsonBean));
    }

    public Observable<RxResponse> chooseRole(IdentityRequestBean requestBean){
        return observe(service.chooseRole(requestBean));
    }

    /**
     * videoId fills a path segment, so a null value fails when the request is built.
     */
    public Observable<RxResponse<RecipeDetailBean>> getRecipeDetail(String videoId){
        return observe(service.getRecipeDetail(videoId));
    }

    public Observable<RxResponse> getUserRole(){
        return observe(service.getUserRole());
    }

    /**
     * content fills the service call's single path variable, so it must not be null.
     */
    public Observable<RxResponse> addWantVideoRecord(String content){
        return observe(service.addWantVideoRecord(content));
    }

    /**
     * A new bean is created on every call, so calls never share a request object. For example,
     * ("ann", 1, 20) sends attentionNickName "ann", pageNum 1 and numPerPage 20.
     */
    public Observable<RxResponse<CallFansBean>> callFans(String attentionNickName, int pageNum,int numPerPage) {
         CallFansRequest request = new CallFansRequest();
         request.attentionNickName = attentionNickName;
         request.pageNum = pageNum;
         request.numPerPage = numPerPage;
        return observe(service.callFans(request));
    }

    public Observable<RxResponse<HomeChangeVideoBean>> changeHomeVideo(RequestJsonBean requestJsonBean){
        return observe(service.changeHomeVideo(requestJsonBean));
    }

    public Observable<RxResponse<List<Banner>>> getBanners(){
        return observe(service.getBanners());
    }

    public Observable<RxResponse<QiniuAuthBean>> getUploadToken(){
        return observe(service.getUploadToken());
    }

    /**
     * The fields are assigned by name, so the bean is the same whatever order the assignments run
     * in. For example, (1, 10, "t", "soup") gives pageNum 1, numPerPage 10, userVideoType "t" and
     * content "soup".
     */
    public Observable<RxResponse<List<ShortVideoDTOEntity>>> searchVideos(int pageNum,int numPerPage,String userVideoType,String content){
        SearchRequestBean requestBean = new SearchRequestBean();
        requestBean.content = content;
        requestBean.numPerPage = numPerPage;
        requestBean.pageNum = pageNum;
        requestBean.userVideoType = userVideoType;
        return observe(service.searchVideos(requestBean));
    }

    public Observable<RxResponse<List<IdentityBean>>> getRoleList(){
        return observe(service.getRoleList());
    }
    /**
     * The result is an untyped RxResponse, and the caller interprets the answer.
     */
    public Observable<RxResponse> canAddCommodityLink(){
        return observe(service.canAddCommodityLink());
    }


}
