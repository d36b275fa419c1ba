/*
 * Exposes the daily-activity, sign-in, reward, reward-address, binding-config and banner calls of
 * SignService. Each method passes the service's Observable through the inherited observe and
 * returns the result. The service proxy is built when the loader is created, from the
 * RetrofitServiceManager singleton, so every method uses that manager's client settings.
 */
package com.calnelia.dcw.api.banner;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.sign.ActInfoBean;
import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.dcw.bean.sign.SignInInfo;
import com.calnelia.dcw.bean.sign.SignInRewardRecordBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

/**
 * Sign 业务 Loader
 * </p>
 */

public class SignLoader extends BaseLoader {
    // service
    private SignService service = RetrofitServiceManager.getInstance().create(SignService.class);

    /**
     * All five values are forwarded unchanged and become query parameters of the POST. Retrofit
     * leaves a null query value out of the URL rather than sending it empty.
     */
    public Observable<RxResponse> saveOnlineTime(Long onlineTime,
                                                 String timestamp,
                                                 String nonce,
                                                 String privateKey,
                                                 String signature) {
        return observe(service.saveOnlineTime(onlineTime,timestamp,nonce,privateKey,signature));
    }

    /**
     * Takes the same five values as saveOnlineTime but targets the effective-online-time endpoint.
     * Nothing here derives the timestamp, nonce or signature, so the caller must supply all of
     * them.
     */
    public Observable<RxResponse> saveEffectiveOnlineTime(Long onlineTime,
                                                          String timestamp,
                                                          String nonce,
                                                          String privateKey,
                                                          String signature) {
        return observe(service.saveEffectiveOnlineTime(onlineTime,timestamp,nonce,privateKey,signature));
    }

    public Observable<RxResponse<SignInInfo>> getSignInInfo(){
        return observe(service.getSignInInfo());
    }

    public Observable<RxResponse> signIn(){
        return observe(service.signIn());
    }

    /**
     * Both page values go straight into the query string. For example, page 2 with 20 per page
     * requests "?pageNum=2&numPerPage=20".
     */
    public Observable<RxResponse<SignInRewardRecordBean>> getRewardRecords(int pageNum,int numPerPage){
        return observe(service.getRewardRecords(pageNum,numPerPage));
    }

    /**
     * The eleven values are forwarded positionally to SignService.saveReceiveAddress. They are all
     * Strings, so the argument order must match the service's parameter order, because a swap
     * compiles without complaint.
     */
    public Observable<RxResponse> saveReceiveAddress(String actRewardLogId,
                                                     String receiveName,
                                                     String receivePhone,
                                                     String province,
                                                     String provinceName,
                                                     String city,
                                                     String cityName,
                                                     String area,
                                                     String areaName,
                                                     String address,
                                                     String remark
                                                     ){
        return observe(service.saveReceiveAddress(actRewardLogId,receiveName,receivePhone,province,provinceName,city,cityName,area,areaName,address,remark));
    }

    /**
     * actType fills a URL path segment, so it must not be null. Retrofit rejects a null path value
     * when it builds the request.
     */
    public Observable<RxResponse<SignDailyTask>> getActProgress(String actType){
        return observe(service.getActProgress(actType));
    }
    public Observable<RxResponse<List<ActInfoBean>>> getOtherActs(String groupKey){
        return observe(service.getOtherActs(groupKey));
    }

    /**
     * The response is an untyped RxResponse, so the caller decides how to read the config payload.
     */
    public Observable<RxResponse> getWxBindingConfig(){
        return observe(service.getWxBindingConfig());
    }

    //banner列表
    public Observable<RxResponse<List<Banner>>> getBanners(){
        return observe(service.getBanners());
    }

}
