/*
 * Forwards account, login, messaging, address, capital, identity and SMS requests to the AppApi
 * Retrofit service. Most public methods hand their arguments to one AppApi call unchanged and pass
 * the result through observe from BaseLoader. getSelectUserRole builds its AppApi from
 * RetrofitServiceManager2 instead of the shared field. getStatementFile returns the bare Retrofit
 * Call without observe. Callers usually reach the class through getInstance, but the constructor
 * is public, so other instances, each with its own service, can also exist. None of the methods
 * keep state between calls, so they can be called in any order.
 */
package com.calnelia.dcw.api4;

import com.calnelia.dcw.base.BaseLoader;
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
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RetrofitServiceManager2;
import com.calnelia.framework.http.RxResponse;
import com.calnelia.framework.user.UserBean;

import rx.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AccountLoader extends BaseLoader {

    /**
     * Must stay volatile for the double-checked locking in getInstance. Without it, another thread
     * could see a non-null reference before the constructor has finished setting service.
     */
    private static volatile AccountLoader instance;

    /**
     * Set once in the constructor and only read afterwards. Most methods share it, but
     * getSelectUserRole and the Call returned by getStatementFile are handled apart from observe.
     */
    private AppApi service;

    /**
     * The constructor is public, so calling it directly creates a second AppApi proxy rather than
     * reusing the singleton's.
     */
    public AccountLoader() {
        service = RetrofitServiceManager.getInstance().create(AppApi.class);
    }

    /**
     * Double-checked locking: after the first successful call, every later call returns at the
     * first null test and never takes the lock.
     */
    public static AccountLoader getInstance() {
        if (instance == null) {
            synchronized (AccountLoader.class) {
                // This second test matters when two threads both pass the outer null check. The
                // first builds the instance; the second then finds it set inside the lock and does
                // not build another.
                if (instance == null) {
                    instance = new AccountLoader();
                }
            }
        }
        return instance;
    }

    /**
     * All seven login arguments are Strings passed by position to loginByPassword, so their order
     * here must match AppApi's parameter order.
     */
    public Observable<RxResponse<UserBean>> login(String userName, String password,
                                                  String source, String registrationId, String operatingSystem,
                                                  String brand, String systemVersion) {
        return observe(service.loginByPassword(userName, password, source,
                registrationId, operatingSystem, brand, systemVersion));
    }

    public Observable<RxResponse<UserBean>> fetchTokenAndPrivateKey(String source, String userName,
                                                       String password, String unionId, String signature) {
        return observe(service.fetchTokenAndPrivateKey(source, userName, password, unionId, signature));
    }

    /**
     * Returns a raw RxResponse, so the payload type is not checked, and callers cast whatever they
     * read from it.
     */
    public Observable<RxResponse> getTokenId() {
        return observe(service.getTokenId());
    }

    /**
     * getFoodApplyStatus, getFoodStatus, getFoodUser, submitFoodApply and getFoodInfo each forward
     * to the AppApi finance call of a different name, so search AppApi by those names, not by
     * these.
     */
    public Observable<RxResponse<FoodApplyStatus>> getFoodApplyStatus() {
        return observe(service.getFinanceOpenStatus());
    }

    public Observable<RxResponse<FoodStatus>> getFoodStatus() {
        return observe(service.isFinanceOpen());
    }

    public Observable<RxResponse<FoodUser>> getFoodUser() {
        return observe(service.getUserBaseInfo());
    }

    /**
     * The eight address and identifying-code Strings are forwarded positionally to
     * openFinanceAccount. Each province, city and area value is followed by its display name.
     */
    public Observable<RxResponse<Object>> submitFoodApply(String address, String identifyingCode, String province, String provinceName, String city, String cityName, String area, String areaName) {
        return observe(service.openFinanceAccount(address, identifyingCode, province, provinceName, city, cityName, area, areaName));
    }

    public Observable<RxResponse<FoodInfo>> getFoodInfo() {
        return observe(service.getFinanceBaseInfo());
    }

    /**
     * 历史对账记录
     */
    public Observable<RxResponse<FoodListAllHistory>> getFoodListAllHistory(int pageNum, int numPerPage) {
        // pageNum and numPerPage are passed on without any range check. The same holds for the other paged
        // calls in this class.
        return observe(service.getBillHistoryList(pageNum, numPerPage));
    }

    /**
     * 还款区间对账单信息
     */
    public Observable<RxResponse<FoodCouponBill>> getFoodCouponBill(String billId) {
        // Returns the same type as getFoodCouponBillByStatus but makes a different AppApi request, so
        // the two cannot be swapped for each other.
        return observe(service.getBillDetail(billId));
    }

    /**
     * 还款区间对账单信息
     */
    public Observable<RxResponse<FoodCouponBill>> getFoodCouponBillByStatus(String status) {
        return observe(service.getBillInfo(status));
    }

    /**
     * 还款对账记录列表
     */
    public Observable<RxResponse<FoodBillListHistory>> getFoodBillList(String status, int pageNum, int numPerPage, String billId) {
        // The argument order changes here: status comes first and billId last, following
        // getBillRecordList's parameters. This differs from getFoodCouponBill, which takes only
        // billId.
        return observe(service.getBillRecordList(status, pageNum, numPerPage, billId));
    }

    /**
     * 还款对账记录详情
     */
    public Observable<RxResponse<FoodBillDetail>> getFoodBillDetail(String recordId) {
        return observe(service.getBillRecordDetail(recordId));
    }

    /**
     * 还款信息
     */
    public Observable<RxResponse<RepayDetail>> getRepayDetail() {
        return observe(service.getRepaymentDetail());
    }

    /**
     * privateKey, busId and signature are passed on as given; this class neither signs nor checks
     * them.
     */
    public Observable<RxResponse<Object>> payByCalneLia(String privateKey, String busId, String signature) {
        return observe(service.payByCalneLia(privateKey, busId, signature));
    }

    /**
     * The amount and model arrive as Strings and are not parsed or checked here.
     */
    public Observable<RxResponse<FoodPay>> confirmRepayment(String repayMoney, String repayMethod, String remarkMessage, String model) {
        return observe(service.confirmRepayment(repayMoney, repayMethod, remarkMessage, model));
    }

    public Observable<RxResponse<UserInfo>> getUserInfo(String paramId) {
        return observe(service.getUserInfo(paramId));
    }

    /**
     * 未读信息
     */
    public Observable<RxResponse<SystemUnReadMsg>> getUnReadSystemMsg() {
        return observe(service.getUnreadMessages());
    }

    /**
     * 系统消息
     */
    public Observable<RxResponse<SystemMsg>> getSystemMsgs(int pageNum, int numPerPage) {
        return observe(service.getSystemMessages(pageNum, numPerPage));
    }

    /**
     * 删除记录(标识已读)
     */
    public Observable<RxResponse<Object>> removeRecord(String id) {
        // The method name speaks of removal, but it sends the markMessageRead request.
        return observe(service.markMessageRead(id));
    }

    public Observable<RxResponse<Object>> setNickName(String nickName) {
        return observe(service.setNickName(nickName));
    }

    public Observable<RxResponse<Object>> updateHeadImg(String headImg) {
        return observe(service.updateHeadImg(headImg));
    }

    /**
     * 地址列表
     */
    public Observable<RxResponse<List<Address>>> getAddressList() {
        return observe(service.getAllAddresses());
    }

    /**
     * 地址列表
     */
    public Observable<RxResponse<List<Address>>> searchAddress(String addressType, String type) {
        return observe(service.getAddressList(addressType, type));
    }

    /**
     * Despite the name, this forwards to service.getDefaultAddress with the id and addressType,
     * and returns an address list rather than an empty result.
     */
    public Observable<RxResponse<List<Address>>> setDefaultAddress(String id, String addressType) {
        return observe(service.getDefaultAddress(id, addressType));
    }

    /**
     * The delete request also yields a list of addresses in its response, not an Object.
     */
    public Observable<RxResponse<List<Address>>> deleteAddress(String id) {
        return observe(service.deleteAddress(id));
    }

    /**
     * 更新地址
     */
    public Observable<RxResponse<Object>> updateAddress(String userAddressId, String userName, String phone, String province, String provinceName, String city, String cityName, String area, String areaName, String address, String flag, String addressType) {
        // Takes the same arguments as addAddress plus userAddressId, which comes first. Keep
        // that order when adding or moving parameters, because a misplaced String still compiles.
        return observe(service.editAddress(userAddressId, userName, phone, province, provinceName, city, cityName, area, areaName, address, flag, addressType));
    }

    /**
     * 添加地址
     */
    public Observable<RxResponse<Object>> addAddress(String userName, String phone, String province, String provinceName, String city, String cityName, String area, String areaName, String address, String flag, String addressType) {
        // Parameter order matches updateAddress without the leading userAddressId. flag and
        // addressType come last, after the full address text.
        return observe(service.addAddress(userName, phone, province, provinceName, city, cityName, area, areaName, address, flag, addressType));
    }

    /**
     * 账户详情
     */
    public Observable<RxResponse<AccountDetail>> getAccountDetail() {
        return observe(service.getAccountDetail());
    }

    /**
     * 账单记录
     */
    public Observable<RxResponse<List<Bill>>> getBills(String type, String busType, int pageNum, int numPerPage, String accountLogMonth, String freshVersion) {
        // The caller supplies type and busType on every call; the loader does not look
        // them up itself.
        return observe(service.getCapitalRecords(type, busType, pageNum, numPerPage, accountLogMonth, freshVersion));
    }

    /**
     * 账单记录类型
     */
    public Observable<RxResponse<List<BillType>>> getBillTypes() {
        return observe(service.getCapitalRecordBusTypes());
    }

    /**
     * The score arrives as an Integer inside RxResponse; no range is imposed here.
     */
    public Observable<RxResponse<Integer>> getSafetyScore() {
        return observe(service.getSafetyScore());
    }

    /**
     * 安全中心
     */
    public Observable<RxResponse<SafeCenter>> getSafeCenter() {
        return observe(service.getSafetyInfo());
    }

    public Observable<RxResponse<IdentityCard>> verifyIdentity(String name, String idNo) {
        return observe(service.verifyIdentity(name, idNo));
    }

    /**
     * 身份证信息
     */
    public Observable<RxResponse<IdentityCardInformation>> getIdentityCardInfo(String idCardImg) {
        return observe(service.getIdInformation(idCardImg));
    }

    /**
     * 实名认证
     */
    public Observable<RxResponse<Object>> submitIdentityVerify(String name, String idNo, String address, String birthday, String nation, String sex, String issueAuthority, String validPeriod, String personPhotoUrl, String idCardImg, String idCardImgOppo) {
        // All eleven arguments are passed by position.
        return observe(service.submitIdentityCard(name, idNo, address, birthday, nation, sex, issueAuthority, validPeriod, personPhotoUrl, idCardImg, idCardImgOppo));
    }

    /**
     * 重设交易密码
     */
    public Observable<RxResponse<Object>> checkAllPassword(String pwd, String pwdType) {
        // Both the password and its pwdType are forwarded as Strings, and updateAllPassword reuses
        // the same pwdType argument.
        return observe(service.checkAllPassword(pwd, pwdType));
    }

    public Observable<RxResponse<Object>> updateAllPassword(String newPwd, String msgCode, String oldPwd, String pwdType) {
        return observe(service.updateAllPassword(newPwd, msgCode, oldPwd, pwdType));
    }

    /**
     * 提交提现申请
     */
    public Observable<RxResponse<Object>> submitWithdraw(String type, String amount, String password) {
        // amount is a String and the password travels with it in the same request; no formatting
        // or validation happens in this method. queryFee takes the same type and amount pair.
        return observe(service.withdraw(type, amount, password));
    }

    public Observable<RxResponse<Object>> queryFee(String type, String amount) {
        return observe(service.queryFee(type, amount));
    }

    /**
     * Recharge records come back as WithdrawHistory items, the same element type that
     * getWithdrawHistoryByStatus returns.
     */
    public Observable<RxResponse<List<WithdrawHistory>>> getRechargeRecords(int pageNum, int numPerPage) {
        return observe(service.getRechargeRecords(pageNum, numPerPage));
    }

    /**
     * 提现状态记录
     */
    public Observable<RxResponse<List<WithdrawHistory>>> getWithdrawHistoryByStatus(String type, int pageNum, int numPerPage) {
        // pageNum and numPerPage are ints passed on as given.
        return observe(service.getWithdrawRecords(type, pageNum, numPerPage));
    }

    /**
     * 充值渠道
     */
    public Observable<RxResponse<List<RechargePayType>>> getRechargePayTypes(String platform, String version) {
        return observe(service.getPayWays(platform, version));
    }

    /**
     * 创建充值记录
     */
    public Observable<RxResponse<Recharge>> createRecharge(String amount, String payType, String openId, String platSource, String returnUrl, String version) {
        // All six recharge values, including amount and returnUrl, are forwarded as Strings in the
        // order shown.
        return observe(service.createRecharge(amount, payType, openId, platSource, returnUrl, version));
    }

    /**
     * tokenId is taken from the caller. The raw RxResponse leaves the result type unchecked, as
     * with resetPassword and checkSmsCode.
     */
    public Observable<RxResponse> requestSmsCode(String phone, String tokenId, String busType) {
        return observe(service.sendSmsCode(phone, tokenId, busType));
    }

    public Observable<RxResponse> resetPassword(String phoneNo, String newUserPwd, String confirmPwd, String msgCode, String tokenId) {
        return observe(service.resetPassword(phoneNo, newUserPwd, confirmPwd, msgCode, tokenId));
    }

    /**
     * 提交注册信息
     */
    public Observable<RxResponse<UserRegisterDto>> register(String phone, String userName, String password, String confirmPassword, String msgCode, String invite, String registrationId, String operatingSystem, String brand, String systemVersion, String source) {
        // invite and source are separate arguments in different positions. Passing them in the
        // wrong order compiles without any error.
        return observe(service.registerUser(phone, userName, password, confirmPassword, msgCode, invite, registrationId, operatingSystem, brand, systemVersion, source));
    }

    public Observable<RxResponse<Object>> checkUserPerson() {
        return observe(service.checkUserPerson());
    }

    public Observable<RxResponse> checkSmsCode(String phone, String busType, String inputCode) {
        return observe(service.checkSmsCode(phone, busType, inputCode));
    }

    /**
     * 选择角色
     */
    public Observable<RxResponse<SelectUserRoleBean>> getSelectUserRole() {
        // Unlike the other methods, this creates a new AppApi proxy from RetrofitServiceManager2
        // on every call instead of using the service field. The request therefore goes through
        // that manager's Retrofit setup.
        return observe(RetrofitServiceManager2.getInstance().create(AppApi.class).getUserRoles());
    }

    /**
     * Eleven String arguments are forwarded by position; the three WeChat values come last, after
     * the device fields.
     */
    public Observable<RxResponse<UserBean>> quickLogin(String phone, String msgCode, String invite, String source, String registrationId, String operatingSystem, String brand, String systemVersion, String openId, String wxNickName, String wxHeadImgUrl) {
        return observe(service.quickLogin(phone, msgCode, invite, source, registrationId, operatingSystem, brand, systemVersion, openId, wxNickName, wxHeadImgUrl));
    }

    public Observable<RxResponse<UserBean>> bindThirdParty(String phone, String msgCode, String registrationId, String operatingSystem, String brand, String systemVersion) {
        return observe(service.bindThirdParty(phone, msgCode, registrationId, operatingSystem, brand, systemVersion));
    }

    /**
     * Forwards to loginThirdParty; key is the first argument and source the last.
     */
    public Observable<RxResponse<UserBean>> loginByOther(String key, String nickName, String headImgUrl, String location, String sex, String birthday, String source) {
        return observe(service.loginThirdParty(key, nickName, headImgUrl, location, sex, birthday, source));
    }

    /**
     * 修改性别和地区
     */
    public Observable<RxResponse> updateSexAndLocation(String sex, String location) {
        return observe(service.updateSexAndLocation(sex, location));
    }

    public Observable<RxResponse> updateInvite(String tokenId, String invite) {
        return observe(service.updateInvite(tokenId, invite));
    }

    /**
     * 获取当前绑定的手机号
     */
    public Observable<RxResponse<PhoneNoBean>> getPhoneNo() {
        return observe(service.getUserPhoneNo());
    }

    public Observable<RxResponse> getUserVideoDescription(String paramId) {
        return observe(service.getUserVideoDescription(paramId));
    }

    public Observable<RxResponse<RewardNumBean>> getRewardNum() {
        return observe(service.getDrawTimes());
    }

    /**
     * The response payload is typed as a String.
     */
    public Observable<RxResponse<String>> clearAllMessages() {
        return observe(service.clearAllMessages());
    }

    public Observable<RxResponse<List<Address>>> getAddressListByBusiness(String addressType, String businessType, String businessId) {
        return observe(service.getAddressListByBusiness(addressType, businessType, businessId));
    }

    public Observable<RxResponse<String>> getAboutText(String keyType) {
        return observe(service.getAboutText(keyType));
    }

    /**
     * 下载url
     */
    public Call<ResponseBody> getStatementFile(String url) {
        // Returns the Retrofit Call directly, without observe. The caller must execute or enqueue
        // it and read the ResponseBody itself, and a Call can run only once unless cloned.
        return service.downloadUrl(url);
    }
}
