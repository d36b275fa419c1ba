/*
 * Gives screens one shared entry point to the backend: each public method forwards its arguments
 * unchanged to the same-named ApiService endpoint and passes the result through observe, inherited
 * from BaseLoader, before returning it. The service proxy is built once per repository from
 * RetrofitServiceManager and shared by every method except getShareInformationFromBehavior, which
 * builds a fresh proxy from RetrofitServiceManager2 on each call. preBindBankCardAsync is the one
 * method that skips observe and hands back a Retrofit Call.
 */
package com.calnelia.dcw.api.bank;

import com.calnelia.dcw.base.BaseLoader;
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
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RetrofitServiceManager2;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ApiRepository extends BaseLoader {

    /**
     * Declared with the wildcard subtype, so every upload is labelled as an image whatever its
     * actual format; parsed once and reused by each upload.
     */
    private static final MediaType IMAGE_TYPE = MediaType.parse("image/*");
    private static ApiRepository instance;
    /**
     * Built once during construction and reused by every forwarded call below except the
     * behavior-sharing lookup.
     */
    private ApiService api = RetrofitServiceManager.getInstance().create(ApiService.class);

    /**
     * Lazily creates the single repository on first request; synchronized makes concurrent first
     * callers get the same instance rather than each building one.
     */
    public static synchronized ApiRepository getInstance() {
        if (instance == null) instance = new ApiRepository();
        return instance;
    }

    /**
     * url is a local file path, not a web address: for "/sdcard/pics/a.jpg" the part is sent under
     * form name img with file name a.jpg. OkHttp reads the file only when the request body is
     * written, so a missing or unreadable file fails the request rather than this method.
     */
    public Observable<RxResponse<Object>> uploadImage(String url) {
        File file = new File(url);
        RequestBody fileBody = RequestBody.create(IMAGE_TYPE, file);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("img", file.getName(), fileBody)
                .build();
        return observe(api.uploadImage(body));
    }

    public Observable<RxResponse<H5Switch>> getEshop(String type, String model) {
        return observe(api.getEshop(type, model));
    }

    public Observable<RxResponse<List<Region>>> queryRegions(int parentId) {
        return observe(api.queryRegions(parentId));
    }

    public Observable<RxResponse<Object>> sendSmsCode(String phone, String busType) {
        return observe(api.sendSmsCode(phone, busType));
    }

    public Observable<RxResponse<Object>> sendSmsCodeWithCheck(String busType, String checkCode, String checkKey, String checkType, String phone) {
        return observe(api.sendSmsCodeWithCheck(busType, checkCode, checkKey, checkType, phone));
    }

    public Observable<RxResponse<GraphicVerificationCodeBean>> getGraphicVerificationCode() {
        return observe(api.getGraphicVerificationCode());
    }

    public Observable<RxResponse<Object>> checkSmsCode(String phone, String busType, String inputCode) {
        return observe(api.checkSmsCode(phone, busType, inputCode));
    }

    public Observable<RxResponse<Object>> verifyIdNumber(String idNo, String msgCode) {
        return observe(api.verifyIdNumber(idNo, msgCode));
    }

    public Observable<RxResponse<BankList>> getBankCardList() {
        return observe(api.getBankCardList());
    }

    public Observable<RxResponse<Object>> addBankCard(String cardNo, String bankName, String bankDetailName, String userName, String phoneNo) {
        return observe(api.addBankCard(cardNo, bankName, bankDetailName, userName, phoneNo));
    }

    public Observable<RxResponse<List<Bank>>> getBankList() {
        return observe(api.getBankList());
    }

    public Observable<RxResponse<Integer>> isPwdTypeCheckable(String pwdType) {
        return observe(api.isPwdTypeCheckable(pwdType));
    }

    public Observable<RxResponse<QuerySign>> getSignInfo() {
        return observe(api.getSignInfo());
    }

    public Observable<RxResponse<Integer>> addSign() {
        return observe(api.addSign());
    }

    public Observable<RxResponse<CheckUpdate>> checkForUpdate(String device, String osType, String version) {
        return observe(api.checkForUpdate(device, osType, version));
    }

    public Observable<RxResponse<Object>> sendFeedback(String type, String content) {
        return observe(api.sendFeedback(type, content));
    }

    public Observable<RxResponse<List<Notice>>> getNotices() {
        return observe(api.getNotices());
    }

    public Observable<RxResponse<FarmerHyInformation>> getFarmerChat(String farmerId) {
        return observe(api.getFarmerChat(farmerId));
    }

    public Observable<RxResponse<ShareInformation>> getShareInformation(String type, String businessId, String registrationId) {
        return observe(api.getShareInformation(type, businessId, registrationId));
    }

    /**
     * Creates a new ApiService from the second manager on every call instead of using the cached
     * api field, so this request goes through whatever client that manager builds.
     */
    public Observable<RxResponse<ShareInformation>> getShareInformationFromBehavior(String type, String businessId, String registrationId) {
        return observe(RetrofitServiceManager2.getInstance().create(ApiService.class).getShareInformationFromBehavior(type, businessId, registrationId));
    }

    public Observable<RxResponse<BindBankCode>> preBindBankCard(String chCardNo, String chIdNo, String chName, String chMobile) {
        return observe(api.preBindBankCard(chCardNo, chIdNo, chName, chMobile));
    }

    /**
     * Returns the raw Retrofit Call instead of an Observable and skips observe. Nothing is sent
     * until the caller invokes execute or enqueue, and a Call may be executed only once, so it
     * must be cloned to retry.
     */
    public Call<RxResponse<BindBankCode>> preBindBankCardAsync(String chCardNo, String chIdNo, String chName, String chMobile) {
        return api.preBindBankCardAsync(chCardNo, chIdNo, chName, chMobile);
    }

    /**
     * uniqueCode is sent as the form field preUniqueCode and verifyCode as smsCode; the remaining
     * arguments keep their field names apart from bankBranch.
     */
    public Observable<RxResponse<Object>> confirmBindBankCard(String uniqueCode, String verifyCode, String chCardNo, String bankName, String bankBranch, String chName, String chMobile) {
        return observe(api.confirmBindBankCard(uniqueCode, verifyCode, chCardNo, bankName, bankBranch, chName, chMobile));
    }

    /**
     * The two arguments map to form fields tradeNo and busType, in that order.
     */
    public Observable<RxResponse<PayInformation>> getBaofuPayData(String code, String usageCode) {
        return observe(api.getBaofuPayData(code, usageCode));
    }

    public Observable<RxResponse<PayResult>> goToBaoFuPrePay(String code, String pay) {
        return observe(api.goToBaoFuPrePay(code, pay));
    }

    /**
     * code goes out as smsCode and pay as tradeNo, the reverse of the order used by the two
     * payment calls above.
     */
    public Observable<RxResponse<Object>> baofuConfirmPay(String code, String pay) {
        return observe(api.baofuConfirmPay(code, pay));
    }

    public Observable shareJumpWithLogin(String type, String businessId, String registrationId) {
        return observe(api.shareJumpWithLogin(type, businessId, registrationId));
    }

    public Observable<RxResponse> queryFarmShow() {
        // The platform is fixed to "android" for the osType query, so callers cannot choose it.
        return observe(api.queryFarmShow("android"));
    }

    public Observable<RxResponse<ModualShowBean>> queryModualShow() {
        return observe(api.queryModualShow());
    }

    public Observable<RxResponse<String>> getMiniQrCode(String path, String type, String shape) {
        return observe(api.getMiniQrCode(path, type, shape));
    }

}
