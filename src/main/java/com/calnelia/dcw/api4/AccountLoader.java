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

/**
 * Entry point for account, address, capital and messaging requests. Each method passes its
 * arguments unchanged and in the same order to AppApi. Every method except getStatementFile then
 * passes the result through the inherited observe().
 */
public class AccountLoader extends BaseLoader {

    private static volatile AccountLoader instance;

    /**
     * Created once per loader in the constructor and reused by every method except
     * getSelectUserRole.
     */
    private AppApi service;

    /**
     * The constructor is public, so getInstance() does not stop other instances from being made.
     * Each instance builds its own AppApi proxy from RetrofitServiceManager.
     */
    public AccountLoader() {
        service = RetrofitServiceManager.getInstance().create(AppApi.class);
    }

    public static AccountLoader getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating a loader.
        if (instance == null) {
            synchronized (AccountLoader.class) {
                if (instance == null) {
                    instance = new AccountLoader();
                }
            }
        }
        return instance;
    }

    public Observable<RxResponse<UserBean>> login(String password, String privateKey,
                                                  String signature, String publicKey, String token,
                                                  String deviceId, String phone) {
        return observe(service.loginByPassword(password, privateKey, signature,
                publicKey, token, deviceId, phone));
    }

    public Observable<RxResponse<UserBean>> loginQuick(String password, String privateKey,
                                                       String signature, String phone, String einePassword) {
        return observe(service.fetchTokenAndPrivateKey(password, privateKey, signature, phone, einePassword));
    }

    public Observable<RxResponse> logout() {
        return observe(service.getTokenId());
    }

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
     * Eight String arguments are passed by position. Swapping two at a call site still compiles,
     * but each value is then sent under the other's field.
     */
    public Observable<RxResponse<Object>> submitFoodApply(String id6, String frontPhoto, String reversePhoto, String vDzzpmh, String vDzzfmh, String xyrhbfjh, String xyrsfzhm, String xyryxqz) {
        return observe(service.openFinanceAccount(id6, frontPhoto, reversePhoto, vDzzpmh, vDzzfmh, xyrhbfjh, xyrsfzhm, xyryxqz));
    }

    public Observable<RxResponse<FoodInfo>> getFoodInfo() {
        return observe(service.getFinanceBaseInfo());
    }

    /**
     * 历史对账记录
     */
    public Observable<RxResponse<FoodListAllHistory>> getFoodListAllHistory(int page, int size) {
        // page and size are passed on without any range check. The same holds for the other paged
        // calls in this class.
        return observe(service.getBillHistoryList(page, size));
    }

    /**
     * 还款区间对账单信息
     */
    public Observable<RxResponse<FoodCouponBill>> getFoodCouponBill(String billId) {
        // Returns the same type as getFoodCouponBillById but makes a different AppApi request, so
        // the two cannot be swapped for each other.
        return observe(service.getBillDetail(billId));
    }

    /**
     * 还款区间对账单信息
     */
    public Observable<RxResponse<FoodCouponBill>> getFoodCouponBillById(String billId) {
        return observe(service.getBillInfo(billId));
    }

    /**
     * 还款对账记录列表
     */
    public Observable<RxResponse<FoodBillListHistory>> getFoodBillList(String type, int page, int size, String bz) {
        return observe(service.getBillRecordList(type, page, size, bz));
    }

    /**
     * 还款对账记录详情
     */
    public Observable<RxResponse<FoodBillDetail>> getFoodBillDetail(String repaymentRecordId) {
        return observe(service.getBillRecordDetail(repaymentRecordId));
    }

    /**
     * 还款信息
     */
    public Observable<RxResponse<RepayDetail>> getRepayDetail() {
        return observe(service.getRepaymentDetail());
    }

    public Observable<RxResponse<Object>> submitFoodRequest(String txString, String accessToken, String mainOrderId) {
        return observe(service.payByCalneLia(txString, accessToken, mainOrderId));
    }

    /**
     * The amount and installment count arrive as Strings and are not parsed or checked here.
     */
    public Observable<RxResponse<FoodPay>> getFoodPay(String tAmount, String categoryName, String payName, String installmentCount) {
        return observe(service.confirmRepayment(tAmount, categoryName, payName, installmentCount));
    }

    public Observable<RxResponse<UserInfo>> getUserInfo(String userId) {
        return observe(service.getUserInfo(userId));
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
    public Observable<RxResponse<SystemMsg>> getSystemMsgs(int page, int size) {
        return observe(service.getSystemMessages(page, size));
    }

    /**
     * 删除记录(标识已读)
     */
    public Observable<RxResponse<Object>> removeRecord(String msgId) {
        return observe(service.markMessageRead(msgId));
    }

    public Observable<RxResponse<Object>> removeAddress(String id) {
        return observe(service.setNickName(id));
    }

    public Observable<RxResponse<Object>> removeItem(String id) {
        return observe(service.updateHeadImg(id));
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
    public Observable<RxResponse<List<Address>>> searchAddress(String longitude, String latitude) {
        return observe(service.getAddressList(longitude, latitude));
    }

    public Observable<RxResponse<List<Address>>> getAddressListByRegion(String longitude, String latitude) {
        return observe(service.getDefaultAddress(longitude, latitude));
    }

    public Observable<RxResponse<List<Address>>> getAddressDetail(String id) {
        return observe(service.deleteAddress(id));
    }

    /**
     * 更新地址
     */
    public Observable<RxResponse<Object>> updateAddress(String addressName, String addressPhone, String addressProvice, String addressCity, String addressArea, String addressInfo, String addressLat, String addressLng, String jd, String isRegion, String id, String w) {
        // Takes the same arguments as addAddress plus id, which sits between isRegion and w. Keep
        // that order when adding or moving parameters, because a misplaced String still compiles.
        return observe(service.editAddress(addressName, addressPhone, addressProvice, addressCity, addressArea, addressInfo, addressLat, addressLng, jd, isRegion, id, w));
    }

    /**
     * 添加地址
     */
    public Observable<RxResponse<Object>> addAddress(String addressName, String addressPhone, String addressProvice, String addressCity, String addressArea, String addressInfo, String addressLat, String addressLng, String jd, String isRegion, String w) {
        return observe(service.addAddress(addressName, addressPhone, addressProvice, addressCity, addressArea, addressInfo, addressLat, addressLng, jd, isRegion, w));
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
    public Observable<RxResponse<List<Bill>>> getBills(String accessToken, String companyId, int page, int size, String businessType, String categoryName) {
        // The caller supplies accessToken and companyId on every call; the loader does not look
        // them up itself.
        return observe(service.getCapitalRecords(accessToken, companyId, page, size, businessType, categoryName));
    }

    /**
     * 账单记录类型
     */
    public Observable<RxResponse<List<BillType>>> getBillTypes() {
        return observe(service.getCapitalRecordBusTypes());
    }

    public Observable<RxResponse<Integer>> getUnreadCount() {
        return observe(service.getSafetyScore());
    }

    /**
     * 安全中心
     */
    public Observable<RxResponse<SafeCenter>> getSafeCenter() {
        return observe(service.getSafetyInfo());
    }

    public Observable<RxResponse<IdentityCard>> getIdentityCard(String xyrhbfjh, String xyryxqz) {
        return observe(service.verifyIdentity(xyrhbfjh, xyryxqz));
    }

    /**
     * 身份证信息
     */
    public Observable<RxResponse<IdentityCardInformation>> getIdentityCardInfo(String xyryxqz) {
        return observe(service.getIdInformation(xyryxqz));
    }

    /**
     * 实名认证
     */
    public Observable<RxResponse<Object>> submitIdentityVerify(String id6, String frontPhoto, String reversePhoto, String vDzzpmh, String vDzzfmh, String xyrhbfjh, String xyrsfzhm, String xyryxqz, String rfdnrl, String byxh, String xyrdwjr) {
        // Takes the same first eight arguments as submitFoodApply, followed by three more. All of
        // them are passed by position.
        return observe(service.submitIdentityCard(id6, frontPhoto, reversePhoto, vDzzpmh, vDzzfmh, xyrhbfjh, xyrsfzhm, xyryxqz, rfdnrl, byxh, xyrdwjr));
    }

    /**
     * 重设交易密码
     */
    public Observable<RxResponse<Object>> resetTradePwd(String all, String checkCode) {
        return observe(service.checkAllPassword(all, checkCode));
    }

    public Observable<RxResponse<Object>> bindCard(String cVersion, String xyryxqz, String tradePwd, String cName) {
        return observe(service.updateAllPassword(cVersion, xyryxqz, tradePwd, cName));
    }

    /**
     * 提交提现申请
     */
    public Observable<RxResponse<Object>> submitWithdraw(String txString, String cVersion, String tradePwd) {
        return observe(service.withdraw(txString, cVersion, tradePwd));
    }

    public Observable<RxResponse<Object>> modifyInfo(String config, String cVersion) {
        return observe(service.queryFee(config, cVersion));
    }

    public Observable<RxResponse<List<WithdrawHistory>>> getWithdrawHistory(int page, int size) {
        return observe(service.getRechargeRecords(page, size));
    }

    /**
     * 提现状态记录
     */
    public Observable<RxResponse<List<WithdrawHistory>>> getWithdrawHistoryByStatus(String tradeStatus, int startDate, int endDate) {
        // startDate and endDate are ints passed on as given. Nothing here checks that one comes
        // before the other.
        return observe(service.getWithdrawRecords(tradeStatus, startDate, endDate));
    }

    /**
     * 充值渠道
     */
    public Observable<RxResponse<List<RechargePayType>>> getRechargePayTypes(String openId, String mobile) {
        return observe(service.getPayWays(openId, mobile));
    }

    /**
     * 创建充值记录
     */
    public Observable<RxResponse<Recharge>> createRecharge(String xyryxqz, String cVersion, String tradePwd, String cName, String newPassword, String vDzzpmh) {
        return observe(service.createRecharge(xyryxqz, cVersion, tradePwd, cName, newPassword, vDzzpmh));
    }

    public Observable<RxResponse> requestSmsCode(String txString, String accessToken, String creditCard) {
        return observe(service.sendSmsCode(txString, accessToken, creditCard));
    }

    public Observable<RxResponse> verifySmsCode(String einePassword, String checkCode, String xyryxqz, String wechatWithdrawPayResultDto, String cName) {
        return observe(service.resetPassword(einePassword, checkCode, xyryxqz, wechatWithdrawPayResultDto, cName));
    }

    /**
     * 提交注册信息
     */
    public Observable<RxResponse<UserRegisterDto>> register(String openId, String mobile, String xyrhbfjh, String tradePwd, String version, String xyryxqz, String verifyCode, String lng, String id6, String cVersion, String xyryxqz2) {
        // xyryxqz and xyryxqz2 are separate arguments in different positions. Passing them in the
        // wrong order compiles without any error.
        return observe(service.registerUser(openId, mobile, xyrhbfjh, tradePwd, version, xyryxqz, verifyCode, lng, id6, cVersion, xyryxqz2));
    }

    public Observable<RxResponse<Object>> signIn() {
        return observe(service.checkUserPerson());
    }

    public Observable<RxResponse> checkAccount(String tAmount, String categoryName, String payName) {
        return observe(service.checkSmsCode(tAmount, categoryName, payName));
    }

    /**
     * 选择角色
     */
    public Observable<RxResponse<SelectUserRoleBean>> getSelectUserRole() {
        // Uses RetrofitServiceManager2 instead of the cached service, so this request goes through
        // that manager's Retrofit setup. A new AppApi proxy is created on every call.
        return observe(RetrofitServiceManager2.getInstance().create(AppApi.class).getUserRoles());
    }

    public Observable<RxResponse<UserBean>> loginByThirdParty(String guid, String channel, String autoLogin, String cVersion, String id8, String xyrxm, String ver, String xyrhbfjh, String xyrdwjr, String deviceId, String tokenId) {
        return observe(service.quickLogin(guid, channel, autoLogin, cVersion, id8, xyrxm, ver, xyrhbfjh, xyrdwjr, deviceId, tokenId));
    }

    public Observable<RxResponse<UserBean>> loginBySmsCode(String xyrhbfjh, String ver, String atspdAmount, String zAmount, String conditionService, String cName) {
        return observe(service.bindThirdParty(xyrhbfjh, ver, atspdAmount, zAmount, conditionService, cName));
    }

    public Observable<RxResponse<UserBean>> loginByOther(String openId, String mobile, String version, String sig1, String type, String upgradeMode, String scope) {
        return observe(service.loginThirdParty(openId, mobile, version, sig1, type, upgradeMode, scope));
    }

    /**
     * 修改手机
     */
    public Observable<RxResponse> changePhone(String newMobile, String checkCode) {
        return observe(service.updateSexAndLocation(newMobile, checkCode));
    }

    public Observable<RxResponse> verifyPhone(String newMobile, String xyryxqz) {
        return observe(service.updateInvite(newMobile, xyryxqz));
    }

    /**
     * 获取当前绑定的手机号
     */
    public Observable<RxResponse<PhoneNoBean>> getPhoneNo() {
        return observe(service.getUserPhoneNo());
    }

    public Observable<RxResponse> deleteAccount(String cName) {
        return observe(service.getUserVideoDescription(cName));
    }

    public Observable<RxResponse<RewardNumBean>> getRewardNum() {
        return observe(service.getDrawTimes());
    }

    public Observable<RxResponse<String>> getInviteCode() {
        return observe(service.clearAllMessages());
    }

    public Observable<RxResponse<List<Address>>> getDefaultAddress(String txString, String isDefault, String categoryName) {
        return observe(service.getAddressListByBusiness(txString, isDefault, categoryName));
    }

    public Observable<RxResponse<String>> getCheckCode(String fileName) {
        return observe(service.getAboutText(fileName));
    }

    /**
     * 下载url
     */
    public Call<ResponseBody> getStatementFile(String url) {
        // Not wrapped by observe(). The returned Call has not run yet, so the caller must execute
        // or enqueue it and close the ResponseBody after reading it.
        return service.downloadUrl(url);
    }
}
