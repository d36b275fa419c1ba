/*
 * Declares the Retrofit service contract the app uses to reach its backend for login and
 * registration, finance bills and repayment, recharges and withdrawals, addresses, identity
 * checks, messages and safety settings. Each method maps to one relative path, resolved against
 * the base URL of the Retrofit instance that builds the proxy. Nearly every method returns an
 * RxJava 1 Observable of RxResponse, so no request is sent until something subscribes, and each
 * new subscription sends it again. Arguments travel either as query-string parameters (@Query,
 * even on POST) or as form-encoded body fields (@Field, which needs @FormUrlEncoded). The
 * interface keeps no state: tokens, signatures and type codes are plain strings passed in by each
 * caller.
 */
package com.calnelia.dcw.api4;

import com.calnelia.dcw.bean.address.Address;
import com.calnelia.dcw.bean.captial.AccountDetail;
import com.calnelia.dcw.bean.captial.Bill;
import com.calnelia.dcw.bean.captial.BillType;
import com.calnelia.dcw.bean.captial.Recharge;
import com.calnelia.dcw.bean.captial.RechargePayType;
import com.calnelia.dcw.bean.captial.WithdrawHistory;
import com.calnelia.dcw.bean.food.FoodApplyStatus;
import com.calnelia.dcw.bean.food.FoodBillDetail;
import com.calnelia.dcw.bean.food.FoodBillListHistory;
import com.calnelia.dcw.bean.food.FoodCouponBill;
import com.calnelia.dcw.bean.food.FoodInfo;
import com.calnelia.dcw.bean.food.FoodListAllHistory;
import com.calnelia.dcw.bean.food.FoodPay;
import com.calnelia.dcw.bean.food.FoodStatus;
import com.calnelia.dcw.bean.food.FoodUser;
import com.calnelia.dcw.bean.food.RepayDetail;
import com.calnelia.dcw.bean.message.SystemMsg;
import com.calnelia.dcw.bean.msg.SystemUnReadMsg;
import com.calnelia.dcw.bean.safe.IdentityCard;
import com.calnelia.dcw.bean.safe.IdentityCardInformation;
import com.calnelia.dcw.bean.safe.SafeCenter;
import com.calnelia.dcw.bean.user.PhoneNoBean;
import com.calnelia.dcw.bean.user.RewardNumBean;
import com.calnelia.dcw.bean.user.UserInfo;
import com.calnelia.dcw.bean.user.UserRegisterDto;
import com.calnelia.dcw.bean.video.SelectUserRoleBean;
import com.calnelia.framework.http.RxResponse;
import com.calnelia.framework.user.UserBean;

import rx.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime, so every method must keep an HTTP method
 * annotation and annotate each parameter, or proxy creation fails for that method.
 */
public interface AppApi {

  /**
   * Uses the raw RxResponse type, so the payload's type is not declared here and callers must cast
   * it themselves; the POST carries no parameters.
   */
  @POST("app/user/getTokenId") Observable<RxResponse> getTokenId();

  /**
   * Both paging ints are primitives, so they are always put in the URL; whether the first page is
   * 0 or 1 is not fixed by this interface.
   */
  @POST("app/finance/bill/historyList") Observable<RxResponse<FoodListAllHistory>> getBillHistoryList(
      @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

  @POST("app/finance/bill/detail") Observable<RxResponse<FoodCouponBill>> getBillDetail(
      @Query("billId") String billId);

  /**
   * Takes the same type, pageNum and numPerPage trio as the other paged account queries; a null
   * type is simply dropped from the query string.
   */
  @POST("app/account/withdrawRecord") Observable<RxResponse<List<WithdrawHistory>>> getWithdrawRecords(
      @Query("type") String type, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

  /**
   * A null status or billId is left out of the URL, while both paging ints are always present.
   */
  @POST("app/finance/bill/recordList") Observable<RxResponse<FoodBillListHistory>> getBillRecordList(
      @Query("status") String status, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage,
      @Query("billId") String billId);

  /**
   * Shares its GET path with getAllAddresses, which sends no filters; this variant narrows the
   * request by addressType and type.
   */
  @GET("app/address/queryList") Observable<RxResponse<List<Address>>> getAddressList(
      @Query("addressType") String addressType, @Query("type") String type);

  /**
   * Any null String here is left out of the URL, so callers can leave out filters such as busType
   * or accountLogMonth, while the two paging ints are always sent.
   */
  @POST("app/account/capitalRecord") Observable<RxResponse<List<Bill>>> getCapitalRecords(
      @Query("type") String type, @Query("busType") String busType, @Query("pageNum") int pageNum,
      @Query("numPerPage") int numPerPage, @Query("accountLogMonth") String accountLogMonth,
      @Query("freshVersion") String freshVersion);

  /**
   * The key, business id and signature all travel in the query string, with the signature sent
   * under the parameter name singure.
   */
  @POST("app/finance/calneLiaPay") Observable<RxResponse<Object>> payByCalneLia(
      @Query("privateKey") String privateKey, @Query("busId") String busId, @Query("singure") String signature);

  /**
   * Form-encoded body; the explicit header pins the charset to UTF-8 so text such as remarkMessage
   * keeps its characters.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/finance/repaymentConfirm") Observable<RxResponse<FoodPay>> confirmRepayment(
      @Field("repayMoney") String repayMoney, @Field("repayMethod") String repayMethod,
      @Field("remarkMessage") String remarkMessage, @Field("model") String model);

  /**
   * Sends the signature under the same singure field name that payByCalneLia uses as a query key,
   * here inside the form body instead.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/getTokenIdAndPrivateKey") Observable<RxResponse<UserBean>> fetchTokenAndPrivateKey(
      @Field("source") String source, @Field("userName") String userName, @Field("password") String password,
      @Field("unionId") String unionId, @Field("singure") String signature);

  /**
   * Every argument is a query parameter; the Recharge payload is what the caller uses to continue
   * the chosen payType flow.
   */
  @POST("app/account/recharge") Observable<RxResponse<Recharge>> createRecharge(
      @Query("amount") String amount, @Query("payType") String payType, @Query("openId") String openId,
      @Query("platSource") String platSource, @Query("returnUrl") String returnUrl,
      @Query("version") String version);

  /**
   * Besides the credentials, sends device details (registrationId, operatingSystem, brand,
   * systemVersion), the same set that registerUser, bindThirdParty and quickLogin send.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/loginNormal") Observable<RxResponse<UserBean>> loginByPassword(
      @Field("userName") String userName, @Field("password") String password, @Field("source") String source,
      @Field("registrationId") String registrationId, @Field("operatingSystem") String operatingSystem,
      @Field("brand") String brand, @Field("systemVersion") String systemVersion);

  /**
   * Each region is sent twice, as a code (province, city, area) and as a display name, and the
   * server receives both.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/finance/open") Observable<RxResponse<Object>> openFinanceAccount(
      @Field("address") String address, @Field("identifyingCode") String identifyingCode,
      @Field("province") String province, @Field("provinceName") String provinceName,
      @Field("city") String city, @Field("cityName") String cityName, @Field("area") String area,
      @Field("areaName") String areaName);

  /**
   * Both password and confirmPassword are sent as given; this interface does not compare them.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/register") Observable<RxResponse<UserRegisterDto>> registerUser(
      @Field("phone") String phone, @Field("userName") String userName, @Field("password") String password,
      @Field("confirmPassword") String confirmPassword, @Field("msgCode") String msgCode,
      @Field("invite") String invite, @Field("registrationId") String registrationId,
      @Field("operatingSystem") String operatingSystem, @Field("brand") String brand,
      @Field("systemVersion") String systemVersion, @Field("source") String source);

  /**
   * Carries the same fields as addAddress plus userAddressId, which selects the record to change.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/address/edit") Observable<RxResponse<Object>> editAddress(
      @Field("userAddressId") String userAddressId, @Field("userName") String userName,
      @Field("phone") String phone, @Field("province") String province,
      @Field("provinceName") String provinceName, @Field("city") String city,
      @Field("cityName") String cityName, @Field("area") String area,
      @Field("areaName") String areaName, @Field("address") String address, @Field("flag") String flag,
      @Field("addressType") String addressType);

  /**
   * No parameters; the FoodStatus payload reports the finance-account state for the current
   * session.
   */
  @POST("app/finance/isOpen") Observable<RxResponse<FoodStatus>> isFinanceOpen();

  @POST("app/center/getMessage") Observable<RxResponse<SystemMsg>> getSystemMessages(
      @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

  @POST("app/finance/bill/info") Observable<RxResponse<FoodCouponBill>> getBillInfo(
      @Query("status") String status);

  @POST("app/address/default") Observable<RxResponse<List<Address>>> getDefaultAddress(
      @Query("id") String id, @Query("addressType") String addressType);

  /**
   * The amount is a String, so the caller's formatting reaches the server unchanged; queryFee
   * takes the same type and amount pair.
   */
  @POST("app/account/withDraw") Observable<RxResponse<Object>> withdraw(@Query("type") String type,
      @Query("amount") String amount, @Query("password") String password);

  /**
   * pwdType chooses which password the update applies to; checkAllPassword takes the same pwdType
   * to verify one.
   */
  @POST("app/safety/allPwd/update") Observable<RxResponse<Object>> updateAllPassword(
      @Query("newPwd") String newPwd, @Query("msgCode") String msgCode, @Query("oldPwd") String oldPwd,
      @Query("pwdType") String pwdType);

  /**
   * Raw RxResponse; the reset carries the tokenId the caller supplies together with the SMS code.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/resetPWD") Observable<RxResponse> resetPassword(@Field("phoneNo") String phoneNo,
      @Field("newUserPWD") String newUserPwd, @Field("confirmPWD") String confirmPwd,
      @Field("msgCode") String msgCode, @Field("tokenId") String tokenId);

  /**
   * Binds a phone, proven by msgCode, and returns a UserBean just as the login calls do.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/thirdBinding") Observable<RxResponse<UserBean>> bindThirdParty(
      @Field("phone") String phone, @Field("msgCode") String msgCode,
      @Field("registrationId") String registrationId, @Field("operatingSystem") String operatingSystem,
      @Field("brand") String brand, @Field("systemVersion") String systemVersion);

  /**
   * Sends the profile fields the third-party provider supplied, keyed by key, together with
   * source.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/thirdLogin") Observable<RxResponse<UserBean>> loginThirdParty(
      @Field("key") String key, @Field("nickName") String nickName, @Field("headImgurl") String headImgUrl,
      @Field("location") String location, @Field("sex") String sex, @Field("birthday") String birthday,
      @Field("source") String source);

  /**
   * Field order and names match editAddress minus userAddressId; flag and addressType are passed
   * through as strings.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/address/add") Observable<RxResponse<Object>> addAddress(@Field("userName") String userName,
      @Field("phone") String phone, @Field("province") String province,
      @Field("provinceName") String provinceName, @Field("city") String city,
      @Field("cityName") String cityName, @Field("area") String area, @Field("areaName") String areaName,
      @Field("address") String address, @Field("flag") String flag,
      @Field("addressType") String addressType);

  /**
   * Returns FoodApplyStatus for the open-account screen, separate from isFinanceOpen's FoodStatus.
   */
  @POST("app/finance/open/ui") Observable<RxResponse<FoodApplyStatus>> getFinanceOpenStatus();

  @POST("app/account/rechargeRecord") Observable<RxResponse<List<WithdrawHistory>>> getRechargeRecords(
      @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

  @POST("app/finance/bill/recordDetail") Observable<RxResponse<FoodBillDetail>> getBillRecordDetail(
      @Query("recordId") String recordId);

  /**
   * Posts to the same path as submitIdentityCard but sends only name and idNo and expects an
   * IdentityCard payload.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/certification") Observable<RxResponse<IdentityCard>> verifyIdentity(
      @Field("name") String name, @Field("idNo") String idNo);

  /**
   * busType tags the code with its purpose; checkSmsCode later checks an entered code against the
   * same phone and busType.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/sms/getCodeMsg") Observable<RxResponse> sendSmsCode(@Field("phone") String phone,
      @Field("tokenId") String tokenId, @Field("busType") String busType);

  /**
   * Full card submission to the shared certification path; the payload is typed Object, so callers
   * read only success or failure.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/certification") Observable<RxResponse<Object>> submitIdentityCard(
      @Field("name") String name, @Field("idNo") String idNo, @Field("address") String address,
      @Field("birthday") String birthday, @Field("nation") String nation, @Field("sex") String sex,
      @Field("issueAauthority") String issueAuthority, @Field("validPeriod") String validPeriod,
      @Field("personPhotoURL") String personPhotoUrl, @Field("idCardImg") String idCardImg,
      @Field("idCardImgOppo") String idCardImgOppo);

  @POST("app/finance/getUserBaseInformation") Observable<RxResponse<FoodUser>> getUserBaseInfo();

  @POST("app/user/userInfo") Observable<RxResponse<UserInfo>> getUserInfo(
      @Query("paramId") String paramId);

  @POST("app/safety/allPwd/check") Observable<RxResponse<Object>> checkAllPassword(
      @Query("pwd") String pwd, @Query("pwdType") String pwdType);

  /**
   * Unlike sendSmsCode, sends its values as query parameters rather than form fields.
   */
  @POST("app/sms/checkCodeMsg") Observable<RxResponse> checkSmsCode(@Query("phone") String phone,
      @Query("busType") String busType, @Query("inputCode") String inputCode);

  /**
   * The three wx fields carry optional WeChat profile data; a null value is left out of the form
   * body.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/fastLogin") Observable<RxResponse<UserBean>> quickLogin(
      @Field("phone") String phone, @Field("msgCode") String msgCode, @Field("invite") String invite,
      @Field("source") String source, @Field("registrationId") String registrationId,
      @Field("operatingSystem") String operatingSystem, @Field("brand") String brand,
      @Field("systemVersion") String systemVersion, @Field("openId") String openId,
      @Field("wxNickName") String wxNickName, @Field("wxHeadImgurl") String wxHeadImgUrl);

  @POST("app/finance/baseInfo") Observable<RxResponse<FoodInfo>> getFinanceBaseInfo();

  /**
   * Marks one message read by id; getUnreadMessages reports what remains unread.
   */
  @POST("app/center/setRead") Observable<RxResponse<Object>> markMessageRead(@Query("id") String id);

  /**
   * A GET with the same type and amount pair as withdraw, so the fee can be shown before
   * withdrawing.
   */
  @GET("app/account/queryFee") Observable<RxResponse<Object>> queryFee(@Query("type") String type,
    @Query("amount") String amount);

  /**
   * Extends the address query with businessType and businessId, using POST rather than the GET of
   * getAddressList.
   */
  @POST("app/address/queryAllList") Observable<RxResponse<List<Address>>> getAddressListByBusiness(
      @Query("addressType") String addressType, @Query("businessType") String businessType,
      @Query("businessId") String businessId);

  @POST("app/finance/repayment") Observable<RxResponse<RepayDetail>> getRepaymentDetail();

  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/nickName/set") Observable<RxResponse<Object>> setNickName(
      @Field("nickName") String nickName);

  /**
   * 获取动态的充值方式
   */
  @POST("pay/getPayWay") Observable<RxResponse<List<RechargePayType>>> getPayWays(
    @Query("platform") String platform, @Query("version") String version);

  @POST("app/center/findByUserIdAndIsRead") Observable<RxResponse<SystemUnReadMsg>> getUnreadMessages();

  /**
   * Declares no explicit Content-Type header and relies on the form encoding's own media type.
   */
  @FormUrlEncoded @POST("app/user/headImg/update") Observable<RxResponse<Object>> updateHeadImg(
      @Field("headImg") String headImg);

  /**
   * Raw RxResponse; sex and location are both sent in one form body.
   */
  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/frontPerson/update") Observable<RxResponse> updateSexAndLocation(
      @Field("sex") String sex, @Field("location") String location);

  @GET("app/address/queryList") Observable<RxResponse<List<Address>>> getAllAddresses();

  /**
   * Returns a list of addresses, typed the same as the query calls.
   */
  @POST("app/address/delete") Observable<RxResponse<List<Address>>> deleteAddress(
      @Query("id") String id);

  @FormUrlEncoded @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/user/invite/update") Observable<RxResponse> updateInvite(
      @Field("tokenId") String tokenId, @Field("invite") String invite);

  /**
   * 查询帐户信息
   */
  @POST("app/account/detail") Observable<RxResponse<AccountDetail>> getAccountDetail();

  /**
   * idCardImg is a single string reference to the card image, not the image bytes.
   */
  @POST("app/user/getIdInformation") Observable<RxResponse<IdentityCardInformation>> getIdInformation(
      @Query("idCardImg") String idCardImg);

  /**
   * The payload is an Integer score.
   */
  @POST("app/safety/score") Observable<RxResponse<Integer>> getSafetyScore();

  /**
   * Path lies outside the app/ prefix yet still resolves against the same base URL; raw response
   * type.
   */
  @POST("base/behavior/userVedioInformation/getDescByUserId") Observable<RxResponse> getUserVideoDescription(
      @Query("paramId") String paramId);

  @POST("app/safety/info") Observable<RxResponse<SafeCenter>> getSafetyInfo();

  /**
   * keyType selects which text the String payload holds.
   */
  @GET("app/about/queryStringByType") Observable<RxResponse<String>> getAboutText(
      @Query("keyType") String keyType);

  /**
   * 检查当前用户是否真人认证
   */
  @POST("app/safety/checkUserPerson") Observable<RxResponse<Object>> checkUserPerson();

  @GET Call<ResponseBody> downloadUrl(
      @Url String url);

  /**
   * The only method that declares a JSON content type; it sends no parameters.
   */
  @Headers("Content-Type:application/json; charset=utf-8") @POST("group/home/homePage/findUserRole")
  Observable<RxResponse<SelectUserRoleBean>> getUserRoles();

  @POST("app/user/getUserPhoneNo") Observable<RxResponse<PhoneNoBean>> getUserPhoneNo();

  /**
   * GET with no parameters; RewardNumBean carries the current user's draw count.
   */
  @GET("app/activity/userLotteryTicket/myDrawTimes") Observable<RxResponse<RewardNumBean>> getDrawTimes();

  /**
   * Issued as a GET with no parameters; the payload is a String.
   */
  @GET("app/center/clearAllMessage") Observable<RxResponse<String>> clearAllMessages();

  /**
   * GET with no parameters returning the list of BillType entries.
   */
  @GET("app/account/listCapitalRecordBusType") Observable<RxResponse<List<BillType>>> getCapitalRecordBusTypes();
}
