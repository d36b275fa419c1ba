package com.calnelia.dcw.api.shop;

import android.text.TextUtils;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.coupon.Coupon;
import com.calnelia.dcw.bean.crowd.claim.ClaimLogisticsListBean;
import com.calnelia.dcw.bean.crowd.selfsale.GiftsCommodityDistributionBean;
import com.calnelia.dcw.bean.crowd.selfsale.GiftsListBean;
import com.calnelia.dcw.bean.crowd.selfsale.GiftsReceiveDetailBean;
import com.calnelia.dcw.bean.fresh.address.FreshAddressBean;
import com.calnelia.dcw.bean.fresh.address.FreshAreaBean;
import com.calnelia.dcw.bean.fresh.address.FreshCityBean;
import com.calnelia.dcw.bean.fresh.address.FreshMainEnableAddressBean;
import com.calnelia.dcw.bean.fresh.address.FreshProvinceBean;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.dcw.bean.fresh.mine.FreshMineBean;
import com.calnelia.dcw.bean.fresh.sort.FreshSortContent;
import com.calnelia.dcw.bean.fresh.sort.FreshSortMain;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.AppCommodityEvaluationDTO;
import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;
import com.calnelia.dcw.bean.goods.AppDiscountDTO;
import com.calnelia.dcw.bean.goods.AppFarmerCommodityDTO;
import com.calnelia.dcw.bean.goods.AppFarmerDTO;
import com.calnelia.dcw.bean.goods.AppFarmerDetailDTO;
import com.calnelia.dcw.bean.goods.AppGroupBookDTO;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.goods.AppRecommendCommodityDTO;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.dcw.bean.goods.CouponBean;
import com.calnelia.dcw.bean.goods.MineRewardMainBean;
import com.calnelia.dcw.bean.goods.MineRewardRecordBean;
import com.calnelia.dcw.bean.goods.SpellRulesBean;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.bean.goods.ULikeDTO;
import com.calnelia.dcw.bean.newbornzone.ExplosiveGoodsBean;
import com.calnelia.dcw.bean.newbornzone.GroupBuyingBean;
import com.calnelia.dcw.bean.newbornzone.NbZActiveRuleBean;
import com.calnelia.dcw.bean.newbornzone.NbZInviteRewardListBean;
import com.calnelia.dcw.bean.newbornzone.NbZInviteRewardTotalBean;
import com.calnelia.dcw.bean.newbornzone.NbzDataBuryingPoint;
import com.calnelia.dcw.bean.order.AfterSaleDetail;
import com.calnelia.dcw.bean.order.AfterSaleList;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.Logistics;
import com.calnelia.dcw.bean.order.OrderDetail;
import com.calnelia.dcw.bean.order.OrderHistoryItem;
import com.calnelia.dcw.bean.order.OrderLogisticsListBean;
import com.calnelia.dcw.bean.order.OrderPayZeroBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.order.QueryBackMoney;
import com.calnelia.dcw.bean.order.ShengFuTongPay;
import com.calnelia.dcw.bean.order.StoreCityBean;
import com.calnelia.dcw.bean.seckill.AddAttention;
import com.calnelia.dcw.bean.seckill.CouponToGoods;
import com.calnelia.dcw.bean.seckill.SeckillDetail;
import com.calnelia.dcw.bean.seckill.SeckillHome;
import com.calnelia.dcw.bean.seckill.SeckillMore;
import com.calnelia.dcw.bean.seckill.SeckillRemind;
import com.calnelia.dcw.bean.sort.ShopCommoditySortContent;
import com.calnelia.dcw.bean.sort.ShopCommodityType;
import com.calnelia.dcw.bean.spell.SpellGroupSearchResultBean;
import com.calnelia.dcw.bean.strict.GroupShareBean;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.bean.strict.StrictFriendsPayBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RetrofitServiceManager2;
import com.calnelia.framework.http.RxResponse;
import com.calnelia.framework.utils.SysUtils;

import rx.Observable;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method hands its arguments to one ShopApi method and passes the result
 * through observe from BaseLoader. Only confirmOrder, reportBuryingPoint, queryGroupStatus and
 * submitZeroPayment do more than that. Argument order is kept as is, except in
 * loadCommodityEvaluations and loadRecommendCommodities.
 */
public class ShopApiLoader extends BaseLoader {
    /**
     * Created once per loader from the shared RetrofitServiceManager instance. reportBuryingPoint
     * is the one call that goes through RetrofitServiceManager2 instead of this field.
     */
    private ShopApi api = RetrofitServiceManager.getInstance().create(ShopApi.class);

    public Observable<RxResponse<Coupon>> loadCoupons(String str, int i, int i2) {
        return observe(this.api.queryCouponList(str, i, i2));
    }

    public Observable<RxResponse<Object>> submitData(String str, String str2) {
        return observe(this.api.receiveUserCoupon(str, str2));
    }

    public Observable<RxResponse<OrderHistoryItem>> loadOrderHistory(int i, int i2, String str, String str2) {
        return observe(this.api.queryOrderHistory(i, i2, str, str2));
    }

    public Observable<RxResponse<OrderDetail>> loadOrderDetail(String str) {
        return observe(this.api.queryOrderDetail(str));
    }

    public Observable<RxResponse<Object>> cancelOrder(String str) {
        return observe(this.api.confirmReceive(str));
    }

    public Observable<RxResponse<QueryBackMoney>> queryRefund(String str, String str2, String str3) {
        return observe(this.api.queryReturnMoney(str, str2, str3));
    }

    public Observable<RxResponse<Object>> submitRefund(String str, String str2, int i, int i2, String str3, String str4) {
        return observe(this.api.applyRefund(str, str2, i, i2, str3, str4));
    }

    public Observable<RxResponse<Logistics>> loadLogistics(String str, String str2) {
        return observe(this.api.queryLogistics(str, str2));
    }

    public Observable<RxResponse<Object>> submitAfterSale(String str, String str2, int i, int i2, int i3, int i4, String str3, String str4, String str5) {
        return observe(this.api.createComment(str, str2, i, i2, i3, i4, str3, str4, str5));
    }

    public Observable<RxResponse<Object>> submitEvaluation(String str, String str2, String str3, String str4, String str5) {
        return observe(this.api.appendComment(str, str2, str3, str4, str5));
    }

    public Observable<RxResponse<AfterSaleList>> loadAfterSaleList(int i, int i2) {
        return observe(this.api.queryAfterSaleList(i, i2));
    }

    public Observable<RxResponse<AfterSaleDetail>> loadAfterSaleDetail(String str) {
        return observe(this.api.queryAfterSaleDetail(str));
    }

    public Observable<RxResponse<List<Banner>>> loadBanners(String str, String str2) {
        return observe(this.api.queryIndexBanners(str, str2));
    }

    public Observable<RxResponse<StrictMainHomeDTO>> loadStrictHome() {
        return observe(this.api.queryShopHomePage());
    }

    public Observable<RxResponse<ULikeDTO>> loadULikeList(int i, int i2) {
        return observe(this.api.queryYouLike(i, i2));
    }

    public Observable<RxResponse<ShopCommodityType>> loadCommodityTypes() {
        return observe(this.api.queryCommodityTypes());
    }

    public Observable<RxResponse<ShopCommoditySortContent>> loadCommoditySort(String str) {
        return observe(this.api.queryCommodityTypeDetail(str));
    }

    public Observable<RxResponse<AppDiscountDTO>> loadDiscounts(String str, String str2, int i, int i2) {
        return observe(this.api.queryDiscountList(str, str2, i, i2));
    }

    public Observable<RxResponse<AppDiscountDTO>> loadDiscountsByScope(String str, String str2, String str3, String str4, int i, int i2) {
        return observe(this.api.queryDiscountListByFilter(str, str2, str3, str4, i, i2));
    }

    public Observable<RxResponse<AppCommodityListDetailDTO>> loadCommodityList(int i, int i2, String str, String str2, String str3) {
        return observe(this.api.queryCommodityListByFilter(i, i2, str, str2, str3));
    }

    public Observable<RxResponse<AppCommodityListDetailDTO>> loadCommodityListPage(int i, int i2, String str) {
        return observe(this.api.queryCommodityList(i, i2, str));
    }

    public Observable<RxResponse<AppCommodityDetailDTO>> loadCommodityDetail(String str) {
        return observe(this.api.queryCommodityDetail(str));
    }

    /**
     * The strings move to the front here: the caller's (i, i2, str, str2) reaches ShopApi as (str,
     * str2, i, i2). Keep both signatures in step when changing either one.
     */
    public Observable<RxResponse<AppCommodityEvaluationDTO>> loadCommodityEvaluations(int i, int i2, String str, String str2) {
        return observe(this.api.queryCommentsByCommodity(str, str2, i, i2));
    }

    /**
     * Also reordered: the caller's (i, i2, str, str2) is sent as (str, i, i2, str2).
     */
    public Observable<RxResponse<AppRecommendCommodityDTO>> loadRecommendCommodities(int i, int i2, String str, String str2) {
        return observe(this.api.queryFarmerShop(str, i, i2, str2));
    }

    public Observable<RxResponse> updateCart(String str, String str2) {
        return observe(this.api.removeFavoriteByIds(str, str2));
    }

    public Observable<RxResponse> removeFromCart(String str, String str2) {
        return observe(this.api.addFavoriteByTarget(str, str2));
    }

    public Observable<RxResponse<AppOrderDTO>> loadOrder(String str) {
        return observe(this.api.createOrder(str));
    }

    public Observable<RxResponse> deleteOrder(String str) {
        return observe(this.api.addToShoppingCart(str));
    }

    public Observable<RxResponse<List<AppShoppingCartDTO>>> loadCart() {
        return observe(this.api.queryShoppingCart());
    }

    public Observable<RxResponse<List<AppShoppingCartDTO>>> loadCartGoods() {
        return observe(this.api.queryEnterpriseShoppingCart());
    }

    /**
     * The boxed Double parameters let a caller pass null, and it is forwarded as is.
     */
    public Observable<RxResponse<ConfirmOrder>> loadConfirmOrder(String str, String str2, Double d, Double d2) {
        return observe(this.api.queryOrderConfirm(str, str2, d, d2));
    }

    public Observable<RxResponse<PayTradeNo>> createPayTradeNo(String str) {
        return observe(this.api.confirmPayOrder(str));
    }

    public Observable<RxResponse<ShengFuTongPay>> createPayment(String str, String str2, String str3) {
        return observe(this.api.payByShengFuTong(str, str2, str3));
    }

    public Observable<RxResponse<Object>> submitPaymentCheck(String str, String str2, String str3) {
        return observe(this.api.payByCalneLia(str, str2, str3));
    }

    public Observable<RxResponse<Object>> submitPaymentConfirm(String str, String str2, String str3) {
        return observe(this.api.payByFoodStamps(str, str2, str3));
    }

    public Observable<RxResponse<Object>> submitPayment(String str, String str2, String str3, String str4) {
        return observe(this.api.payByMember(str, str2, str3, str4));
    }

    public Observable<RxResponse<Object>> applyForCoupon(String str, String str2) {
        return observe(this.api.cancelOrder(str, str2));
    }

    public Observable<RxResponse<SeckillRemind>> loadSeckillRemind(String str, String str2) {
        return observe(this.api.createSeckillRemind(str, str2));
    }

    public Observable<RxResponse<SeckillHome>> loadSeckillHome() {
        return observe(this.api.querySeckillHome());
    }

    public Observable<RxResponse<SeckillMore>> loadSeckillMore(int i, int i2, String str) {
        return observe(this.api.querySeckillMore(i, i2, str));
    }

    public Observable<RxResponse<Object>> submitSeckillAction(String str, int i) {
        return observe(this.api.removeFavorite(str, i));
    }

    public Observable<RxResponse<AddAttention>> addAttention(String str, int i) {
        return observe(this.api.addFavorite(str, i));
    }

    public Observable<RxResponse<SeckillDetail>> loadSeckillDetail(int i) {
        return observe(this.api.querySeckillDetail(i));
    }

    public Observable<RxResponse> cancelSeckillRemind(String str) {
        return observe(this.api.deleteCartItems(str));
    }

    public Observable<RxResponse> clearSeckillRemind(String str) {
        return observe(this.api.deleteCartItem(str));
    }

    public Observable<RxResponse<AppFarmerDTO>> loadFarmers(int i, int i2) {
        return observe(this.api.queryFarmerShopList(i, i2));
    }

    public Observable<RxResponse<AppFarmerDetailDTO>> loadFarmerDetail(String str) {
        return observe(this.api.queryFarmerDetail(str));
    }

    public Observable<RxResponse<AppFarmerCommodityDTO>> loadFarmerCommodities(String str, int i, int i2, String str2) {
        return observe(this.api.queryFarmerCommodities(str, i, i2, str2));
    }

    public Observable<RxResponse<AppGroupBookDTO>> loadGroupBook(String str, int i, int i2) {
        return observe(this.api.queryGroupBookList(str, i, i2));
    }

    public Observable<RxResponse<AppGroupRecordDTO>> loadGroupRecords(String str, int i, int i2) {
        return observe(this.api.queryGroupShopRecords(str, i, i2));
    }

    public Observable<RxResponse<AppShopDetailDTO>> loadShopDetail(String str, String str2, String str3, String str4) {
        return observe(this.api.queryShopDetail(str, str2, str3, str4));
    }

    public Observable<RxResponse<AppSpellGroupDTO>> loadSpellGroup(String str) {
        return observe(this.api.queryOpenGroupDetail(str));
    }

    public Observable<RxResponse<FreshSortMain>> loadFreshSortMain() {
        return observe(this.api.querySortIndex());
    }

    public Observable<RxResponse<List<FreshSortContent>>> loadFreshSortContents(int i) {
        return observe(this.api.querySecondLevelSorts(i));
    }

    public Observable<RxResponse<FreshHomeSort>> loadFreshHome(int i, int i2) {
        return observe(this.api.queryRecommendations(i, i2));
    }

    public Observable<RxResponse<String>> loadServiceKey() {
        return observe(this.api.getQrcodeUuid());
    }

    public Observable<RxResponse<Integer>> loadUnreadCount() {
        return observe(this.api.getOrderCounts());
    }

    public Observable<RxResponse<String>> loadPromotionText(String str) {
        return observe(this.api.isPaySuccess(str));
    }

    public Observable<RxResponse<FreshMineBean>> loadFreshMine() {
        return observe(this.api.queryDelivery());
    }

    /**
     * Fourteen strings are forwarded by position only, so a swapped pair still compiles and sends
     * the values to the wrong fields.
     */
    public Observable<RxResponse<String>> submitFreshForm(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14) {
        return observe(this.api.saveReceiptWithVillage(str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14));
    }

    public Observable<RxResponse<FreshProvinceBean>> loadProvince(String str) {
        return observe(this.api.queryOpenProvinces(str));
    }

    public Observable<RxResponse<FreshCityBean>> loadCity(String str) {
        return observe(this.api.queryCitiesByProvince(str));
    }

    public Observable<RxResponse<FreshAreaBean>> loadArea(String str) {
        return observe(this.api.queryAreasByCity(str));
    }

    public Observable<RxResponse<List<FreshAddressBean>>> loadAddressList() {
        return observe(this.api.queryAddressList());
    }

    public Observable<RxResponse<List<FreshAddressBean>>> loadDefaultAddresses() {
        return observe(this.api.queryReceiveAddresses());
    }

    public Observable<RxResponse<List<FreshAddressBean>>> loadAddressesByArea(String str) {
        return observe(this.api.setDefaultAddress(str));
    }

    /**
     * Positional forwarding again; the single int sits between str9 and str10 and must stay there.
     */
    public Observable<RxResponse<Object>> saveAddress(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, int i, String str10, String str11, String str12, String str13) {
        return observe(this.api.saveReceipt(str, str2, str3, str4, str5, str6, str7, str8, str9, i, str10, str11, str12, str13));
    }

    /**
     * The two Double values sit between str11 and str12; all sixteen arguments are matched by
     * position only.
     */
    public Observable<RxResponse<FreshMainEnableAddressBean>> checkEnableAddress(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, Double d, Double d2, String str12, String str13, String str14) {
        return observe(this.api.saveReceiptV2(str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, d, d2, str12, str13, str14));
    }

    public Observable<RxResponse<List<FreshAddressBean>>> loadAddressesByCity(String str) {
        return observe(this.api.deleteAddress(str));
    }

    public Observable<RxResponse<OrderStoreBean>> loadStore() {
        return observe(this.api.queryDefaultStore());
    }

    /**
     * Boxed Double parameters may be null and are forwarded unchanged.
     */
    public Observable<RxResponse<List<OrderStoreBean>>> loadNearbyStores(Double d, Double d2, Double d3, String str, Double d4) {
        return observe(this.api.queryNearbyStores(d, d2, d3, str, d4));
    }

    public Observable<RxResponse<List<OrderStoreBean>>> loadStoresByFilter(Double d, Double d2, Float f, String str, String str2, String str3, String str4) {
        return observe(this.api.queryNearbyStoresByRegion(d, d2, f, str, str2, str3, str4));
    }

    public Observable<RxResponse> selectStore(Long l) {
        return observe(this.api.setDefaultStore(l));
    }

    public Observable<RxResponse<List<StoreCityBean>>> loadStoreCities(String str, Long l) {
        return observe(this.api.queryRegionList(str, l));
    }

    public Observable<RxResponse<List<String>>> loadStoreNames() {
        return observe(this.api.queryPickupRules());
    }

    public Observable<RxResponse<OrderLogisticsListBean>> loadLogisticsList(String str) {
        return observe(this.api.queryOrderLogistics(str));
    }

    public Observable<RxResponse<MineRewardRecordBean>> loadRewardRecords(int i, int i2, String str, String str2) {
        return observe(this.api.queryGroupBuyRecords(i, i2, str, str2));
    }

    public Observable<RxResponse<MineRewardMainBean>> loadRewardMain() {
        return observe(this.api.queryCommissionHome());
    }

    public Observable<RxResponse<SpellRulesBean>> loadSpellRules(String str) {
        return observe(this.api.querySpellRules(str));
    }

    public Observable<RxResponse<String>> loadSpellShareText(String str) {
        return observe(this.api.deleteOrder(str));
    }

    public Observable<RxResponse<List<SpellGroupSearchResultBean>>> searchSpellGroups(String str) {
        return observe(this.api.searchGroupCommodities(str));
    }

    /**
     * 确认订单, 在下单 JSON 中附加缓存的 liveRecordId
     *
     * @param str2 JSON字符串
     */
    public Observable<RxResponse<StrictConfirmOrderBean>> confirmOrder(String str, String str2) {

        // Defaults to an empty string. Whenever str2 parses, the order JSON therefore always
        // carries a liveRecordId key, and it stays empty unless Hawk.contains returns true for
        // liveAnchorRewardByLiveRecord.
        String liveRecordId = "";
        if (com.orhanobut.hawk.Hawk.contains("liveAnchorRewardByLiveRecord")) {
            // The cast throws ClassCastException if the value stored under this key is not a
            // String.
            liveRecordId = (String) com.orhanobut.hawk.Hawk.get("liveAnchorRewardByLiveRecord");//直播记录ID
        }

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(str2);
            // put replaces any liveRecordId that the caller already placed in the JSON.
            jsonObj.put("liveRecordId", liveRecordId);
            // str2 is replaced only after put succeeds, so a failure leaves the caller's text
            // untouched.
            str2 = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return observe(this.api.confirmPreOrder(str, str2));
    }

    public Observable<RxResponse<NbZInviteRewardListBean>> loadInviteRewards(int i, int i2) {
        return observe(this.api.queryInviteRewardList(i, i2));
    }

    public Observable<RxResponse<NbZInviteRewardTotalBean>> loadInviteRewardTotal() {
        return observe(this.api.queryInviteRewardTotal());
    }

    public Observable<RxResponse<GroupBuyingBean>> loadGroupBuying() {
        return observe(this.api.queryNewUserHome());
    }

    /**
     * 埋点数据上报
     *
     * @param eventType 事件类型
     * @param activityType 活动类型
     */
    public Observable<RxResponse<String>> reportBuryingPoint(String eventType, String activityType) {
        // Milliseconds as a decimal string. This one string is both signed and sent, so it must be
        // read only once.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A fresh random nonce for every report; the same value is signed and sent as point.nonce.
        String uuid = UUID.randomUUID().toString();
        String token = "";
        // The Pri key takes precedence when both keys pass the c check. If neither does, the token
        // is an empty string and still takes its slot in the signature input.
        if (com.orhanobut.hawk.Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")) {
            token = (String) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        } else if (com.orhanobut.hawk.Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
            token = (String) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
        }
        //签名MD5(活动类型+事件类型+随机字符串+终端类型+时间戳+token+密钥)
        String md5 = SysUtils.getMD5(activityType + eventType + uuid + "APP" + timestamp + token + "YOUR_SIGN_SECRET");
        NbzDataBuryingPoint point = new NbzDataBuryingPoint();
        point.eventType = eventType;
        point.nonce = uuid;
        point.signature = md5;
        // Must stay equal to the "APP" literal signed above.
        point.terminalType = "APP";
        point.timestamp = timestamp;
        point.activityType = activityType;
        // A new ShopApi proxy is created from RetrofitServiceManager2 on every call; this.api is
        // not reused.
        return observe(RetrofitServiceManager2.getInstance().create(ShopApi.class).saveBuryingPoint(point));
    }

    public Observable<RxResponse<ExplosiveGoodsBean>> loadExplosiveGoods(int i, int i2) {
        return observe(this.api.queryExplosiveGoods(i, i2));
    }

    public Observable<RxResponse<NbZActiveRuleBean>> loadActiveRules(String str) {
        return observe(this.api.queryActiveRule(str));
    }

    public Observable<RxResponse<ClaimLogisticsListBean>> loadClaimLogistics(String str, String str2, String str3) {
        return observe(this.api.queryEntityLogistics(str, str2, str3));
    }

    public Observable<RxResponse<CouponToGoods>> loadCouponToGoods(int i, int i2, String str, String str2) {
        return observe(this.api.queryCouponGoods(i, i2, str, str2));
    }

    public Observable<RxResponse<List<CouponBean>>> loadCouponBeans(String str) {
        return observe(this.api.queryGoodsCoupons(str));
    }

    /**
     * type 为 ACTIVITY 时走活动接口, 否则走普通接口
     */
    public Observable<RxResponse<String>> queryGroupStatus(String b2BSpellGroupParent, String goodsId, String type) {
        // TextUtils.isEmpty covers null, so type.equals is reached only with a non-empty value.
        if (!TextUtils.isEmpty(type)) {
            // Exact, case-sensitive match. Any other non-empty value, an empty type and a null
            // type all go to queryGroupStatus.
            if (type.equals("ACTIVITY")) {
                return observe(this.api.receiveActivityCoupon(b2BSpellGroupParent, goodsId));
            } else {
                return observe(this.api.receiveAreaCoupon(b2BSpellGroupParent, goodsId));
            }
        } else {
            return observe(this.api.receiveAreaCoupon(b2BSpellGroupParent, goodsId));
        }
    }

    public Observable<RxResponse<GroupShareBean>> loadGroupShare(String str, String str2, String str3, String str4, String str5, String str6) {
        return observe(this.api.inviteGroup(str, str2, str3, str4, str5, str6));
    }

    public Observable<RxResponse<String>> loadGroupShareLink(String str, String str2, String str3, String str4) {
        return observe(this.api.confirmEntity(str, str2, str3, str4));
    }

    public Observable<RxResponse<GiftsListBean>> loadGiftsList(int i, int i2, String str) {
        return observe(this.api.queryGiftRecords(i, i2, str));
    }

    public Observable<RxResponse<String>> queryGiftStatus(String b2BSpellGroupParent, String s1, String s2, String s3, int i, int limit) {
        return observe(this.api.receiveGift(b2BSpellGroupParent, s1, s2, s3, i, limit));
    }

    public Observable<RxResponse<GiftsReceiveDetailBean>> loadGiftReceiveDetail(String str) {
        return observe(this.api.queryGiftReceiveDetail(str));
    }

    public Observable<RxResponse<GiftsCommodityDistributionBean>> loadGiftDistribution(String str) {
        return observe(this.api.queryEntityDetail(str));
    }

    public Observable<RxResponse<Object>> submitGift(String str, String str2) {
        return observe(this.api.confirmGiftReceipt(str, str2));
    }

    public Observable<RxResponse<StrictFriendsPayBean>> loadFriendsPay(String str) {
        return observe(this.api.queryPayBackDetail(str));
    }

    public Observable<RxResponse<Object>> submitZeroPayment(OrderPayZeroBean orderPayZeroBean) {
        // Only mainOrderId, smsCode and busType are read from the bean. A null bean throws
        // NullPointerException here, before any request is built.
        return observe(this.api.payBySms(orderPayZeroBean.mainOrderId, orderPayZeroBean.smsCode, orderPayZeroBean.busType));
    }

    public Observable<RxResponse<List<Banner>>> loadBannersByType(String str, String str2) {
        return observe(this.api.queryBannerList(str, str2));

    }
}
