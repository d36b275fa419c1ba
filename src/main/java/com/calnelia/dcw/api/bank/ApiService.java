/*
 * Describes the backend endpoints for a Retrofit client: each annotation gives the HTTP verb and a
 * path without a leading slash, which Retrofit resolves against the base URL of the Retrofit
 * instance that creates the proxy. Arguments travel either as URL query parameters (@Query),
 * leaving POST bodies empty, or, in the @FormUrlEncoded methods, as url-encoded body fields
 * (@Field); the upload sends a caller-built multipart body instead. Every method but
 * preBindBankCardAsync returns an RxJava Observable of RxResponse wrapping the payload, and
 * ApiRepository wraps each method in a same-named one.
 */
package com.calnelia.dcw.api.bank;

import com.calnelia.dcw.bean.GraphicVerificationCodeBean;
import com.calnelia.dcw.bean.information.FarmerHyInformation;
import com.calnelia.dcw.bean.information.Region;
import com.calnelia.dcw.bean.main.ModualShowBean;
import com.calnelia.dcw.bean.message.Notice;
import com.calnelia.dcw.bean.pay.PayInformation;
import com.calnelia.dcw.bean.pay.PayResult;
import com.calnelia.dcw.bean.safe.Bank;
import com.calnelia.dcw.bean.safe.BankList;
import com.calnelia.dcw.bean.safe.BindBankCode;
import com.calnelia.dcw.bean.setting.CheckUpdate;
import com.calnelia.dcw.bean.share.ShareInformation;
import com.calnelia.dcw.bean.sign.QuerySign;
import com.calnelia.dcw.bean.web.H5Switch;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    @POST("app/shopBuy/getEshop")
    Observable<RxResponse<H5Switch>> getEshop(@Query("type") String type, @Query("model") String model);

    /**
     * parentId is a primitive int, so it is always sent and can never be omitted the way a null
     * String query value is.
     */
    @GET("app/address/queryRegion")
    Observable<RxResponse<List<Region>>> queryRegions(@Query("parentId") int parentId);

    /**
     * The Java parameter deviceName is sent under the query name device.
     */
    @POST("app/about/checkForUpdate")
    Observable<RxResponse<CheckUpdate>> checkForUpdate(@Query("device") String deviceName, @Query("osType") String osType, @Query("version") String version);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/about/feedBack")
    Observable<RxResponse<Object>> sendFeedback(@Field("type") String type, @Field("content") String content);

    @GET("app/about/findNotice")
    Observable<RxResponse<List<Notice>>> getNotices();

    @POST("app/farmer/getFarmerChat")
    Observable<RxResponse<FarmerHyInformation>> getFarmerChat(@Query("farmerId") String farmerId);

    /**
     * Same arguments and response type as the behavior variant below; only the path differs, and
     * ApiRepository sends that one through a separately built proxy.
     */
    @POST("about/share/shareJump")
    Observable<RxResponse<ShareInformation>> getShareInformation(
            @Query("type") String type,
            @Query("businessId") String businessId,
            @Query("registrationId") String registrationId
    );

    @POST("base/behavior/share/shareJump")
    Observable<RxResponse<ShareInformation>> getShareInformationFromBehavior(
            @Query("type") String type,
            @Query("businessId") String businessId,
            @Query("registrationId") String registrationId
    );

    ////////////////////////////////////////////////////////////////////////////
    //短信相关
    ////////////////////////////////////////////////////////////////////////////
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/sms/getCodeMsg")
    Observable<RxResponse<Object>> sendSmsCodeWithCheck(@Field("busType") String busCode, @Field("checkCode") String checkCode,
                                                 @Field("checkKey") String checkKey, @Field("checkType") String checkType, @Field("phone") String phone);

    /**
     * Shares its path with sendSmsCodeWithCheck above but sends phone and busType as query
     * parameters without the image check fields; the Java parameter busCode goes out as busType.
     */
    @POST("app/sms/getCodeMsg")
    Observable<RxResponse<Object>> sendSmsCode(@Query("phone") String phone, @Query("busType") String busCode);

    @POST("app/sms/getImageCheckBase64")
    Observable<RxResponse<GraphicVerificationCodeBean>> getGraphicVerificationCode();

    /**
     * busCode is sent as busType, matching the other two SMS calls.
     */
    @POST("app/sms/checkCodeMsg")
    Observable<RxResponse<Object>> checkSmsCode(@Query("phone") String phone, @Query("busType") String busCode, @Query("inputCode") String inputCode);

    @POST("app/upload/imgUpload")
    Observable<RxResponse<Object>> uploadImage(@Body RequestBody photoData);

    /**
     * Query names are case-sensitive: the ID number goes out as IdNo with a capital I, and code as
     * msgCode.
     */
    @POST("app/user/checkNoAndMsg")
    Observable<RxResponse<Object>> verifyIdNumber(@Query("IdNo") String IdNo, @Query("msgCode") String code);

    @POST("app/safety/allPwd/checkable")
    Observable<RxResponse<Integer>> isPwdTypeCheckable(@Query("pwdType") String pwdType);

    ////////////////////////////////////////////////////////////////////////////
    //银行卡相关
    ////////////////////////////////////////////////////////////////////////////
    @GET("app/account/bankList")
    Observable<RxResponse<List<Bank>>> getBankList();

    @GET("app/account/bankCard/myList")
    Observable<RxResponse<BankList>> getBankCardList();

    /**
     * Each field name differs from how ApiRepository.addBankCard names its arguments: its cardNo
     * lands in bankCardNumber and its bankDetailName in bankBranch.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/account/bankCard/add")
    Observable<RxResponse<Object>> addBankCard(@Field("bankCardNumber") String bankCardNumber, @Field("bankName") String bankName,
                                        @Field("bankBranch") String bankBranch, @Field("userName") String userName,
                                        @Field("phoneNo") String phoneNo);

    /**
     * Same path and fields as preBindBankCardAsync; this variant returns an Observable while that
     * one returns a Call.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/account/preBindingBankCard")
    Observable<RxResponse<BindBankCode>> preBindBankCard(@Field("chCardNo") String chCardNo, @Field("chIdNo") String chIdNo, @Field("chName") String chName, @Field("chMobile") String chMobile);

    /**
     * Returning retrofit2.Call bypasses the Rx call adapter: the call is built but not sent until
     * the caller invokes execute or enqueue.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/account/preBindingBankCard")
    Call<RxResponse<BindBankCode>> preBindBankCardAsync(@Field("chCardNo") String chCardNo, @Field("chIdNo") String chIdNo, @Field("chName") String chName, @Field("chMobile") String chMobile);

    /**
     * uniqueid is sent as preUniqueCode and msgCode as smsCode; the remaining fields keep their
     * parameter names.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/account/confirmBindingBankCard")
    Observable<RxResponse<Object>> confirmBindBankCard(@Field("preUniqueCode") String uniqueid, @Field("smsCode") String msgCode,
                                                @Field("chCardNo") String chCardNo, @Field("bankName") String bankName,
                                                @Field("bankBranch") String bankBranch, @Field("chName") String chName, @Field("chMobile") String chMobile);

    ////////////////////////////////////////////////////////////////////////////
    //签到 积分相关
    ////////////////////////////////////////////////////////////////////////////
    @POST("app/sign/info")
    Observable<RxResponse<QuerySign>> getSignInfo();

    @POST("app/sign/add")
    Observable<RxResponse<Integer>> addSign();

    ////////////////////////////////////////////////////////////////////////////
    //宝付支付相关
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 获取支付详情
     */
    @FormUrlEncoded
    @POST("app/order/getBaofuPayData")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<RxResponse<PayInformation>> getBaofuPayData(
            @Field("tradeNo") String groupId, @Field("busType") String orderId);

    /**
     * Same field mapping as getBaofuPayData: groupId goes out as tradeNo and orderId as busType.
     */
    @FormUrlEncoded
    @POST("app/order/goToBaoFuPrePay")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<RxResponse<PayResult>> goToBaoFuPrePay(
            @Field("tradeNo") String groupId, @Field("busType") String orderId);

    /**
     * Field order differs from the two calls above: the first argument is smsCode and orderId
     * becomes tradeNo.
     */
    @FormUrlEncoded
    @POST("app/order/baofuConfirmPay")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<RxResponse<Object>> baofuConfirmPay(
            @Field("smsCode") String code, @Field("tradeNo") String orderId);

    /**
     * Arguments travel as query parameters, with id sent as businessId and rid as registrationId.
     */
    @POST("about/share/shareJumpWithLogin")
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    Observable<RxResponse<ShareInformation>> shareJumpWithLogin(
            @Query("type") String type, @Query("businessId") String id,
            @Query("registrationId") String rid
    );

    ////////////////////////////////////////////////////////////////////////////
    //项目显示相关
    ////////////////////////////////////////////////////////////////////////////
    @GET("app/project/queryFarmShow")
    Observable<RxResponse> queryFarmShow(@Query("osType") String osType);

    @GET("app/homepage/queryModualShow")
    Observable<RxResponse<ModualShowBean>> queryModualShow();


    /**
     * 获取二维码
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @GET("app/user/getminiqrQr")
    Observable<RxResponse<String>> getMiniQrCode(@Query("path") String path, @Query("type") String type, @Query("shape") String shape);
}
