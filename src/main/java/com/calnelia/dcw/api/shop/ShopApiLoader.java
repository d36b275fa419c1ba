/*
 * Wraps the remote shop operations in methods that each return an RxJava Observable of RxResponse,
 * covering coupons, orders, refunds, comments, carts, payment, addresses, stores, group buys,
 * rewards and gifts. The api field, built once per instance, is the only state, and no method
 * stores anything between calls, so the methods can be called in any order. Two methods read
 * values cached in Hawk: confirmOrder merges a cached live record id into the order JSON, and
 * reportBuryingPoint picks a cached token to sign an event record it sends through
 * RetrofitServiceManager2. Most arguments are plain strings matched by position, so the compiler
 * cannot catch two of them being swapped.
 */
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
 * through observe from BaseLoader. Only confirmOrder, reportBuryingPoint, receiveCoupon and
 * submitZeroPayment do more than that. Argument order is kept as is, except in
 * loadCommodityEvaluations and loadRecommendCommodities.
 */
public class ShopApiLoader extends BaseLoader {
    /**
     * Created once when the loader is constructed and never reassigned, so every method except
     * reportBuryingPoint shares this one service object; reportBuryingPoint builds its own from
     * RetrofitServiceManager2 instead.
     */
    private ShopApi api = RetrofitServiceManager.getInstance().create(ShopApi.class);

    /**
     * status comes first and the page pair after it, while loadOrderHistory takes the page pair
     * first; each method keeps the order of its own API method, so copy the order from the target
     * method when adding a similar call.
     */
    public Observable<RxResponse<Coupon>> loadCoupons(String status, int pageNum, int numPerPage) {
        return observe(this.api.queryCouponList(status, pageNum, numPerPage));
    }

    /**
     * account and password reach receiveUserCoupon as plain strings; nothing here hashes, trims or
     * checks them.
     */
    public Observable<RxResponse<Object>> receiveUserCoupon(String account, String password) {
        return observe(this.api.receiveUserCoupon(account, password));
    }

    /**
     * The page pair leads and the two filter strings follow, matching queryOrderHistory argument
     * for argument.
     */
    public Observable<RxResponse<OrderHistoryItem>> loadOrderHistory(int pageNum, int numPerPage, String status, String receiveType) {
        return observe(this.api.queryOrderHistory(pageNum, numPerPage, status, receiveType));
    }

    public Observable<RxResponse<OrderDetail>> loadOrderDetail(String detailId) {
        return observe(this.api.queryOrderDetail(detailId));
    }

    public Observable<RxResponse<Object>> confirmReceive(String shopDetailOrderId) {
        return observe(this.api.confirmReceive(shopDetailOrderId));
    }

    /**
     * returnNum is a String both here and in submitRefund, so the same value can feed both calls
     * without conversion.
     */
    public Observable<RxResponse<QueryBackMoney>> queryRefund(String detailOrderId, String returnNum, String orderStatus) {
        return observe(this.api.queryReturnMoney(detailOrderId, returnNum, orderStatus));
    }

    /**
     * refundType and reasonId are ints, while returnNum and imgUrls are strings; imgUrls is a
     * single String, so any joining of several values happens before this call.
     */
    public Observable<RxResponse<Object>> submitRefund(String orderDetailId, String reasonDesc, int refundType, int reasonId, String returnNum, String imgUrls) {
        return observe(this.api.applyRefund(orderDetailId, reasonDesc, refundType, reasonId, returnNum, imgUrls));
    }

    public Observable<RxResponse<Logistics>> loadLogistics(String AWB, String logCompany) {
        return observe(this.api.queryLogistics(AWB, logCompany));
    }

    /**
     * Nine positional arguments, with the three int scores between isNiMing and the image strings;
     * swapping two scores still compiles because they share a type.
     */
    public Observable<RxResponse<Object>> createComment(String content, String orderId, int isNiMing, int goodsServiceScore, int goodsSpeedScore, int senderServiceScore, String img1, String img2, String img3) {
        return observe(this.api.createComment(content, orderId, isNiMing, goodsServiceScore, goodsSpeedScore, senderServiceScore, img1, img2, img3));
    }

    /**
     * Has the same three image slots as createComment but no scores or isNiMing flag; the five
     * strings go out in the order given, so a swap between any two compiles unnoticed.
     */
    public Observable<RxResponse<Object>> appendComment(String additionalComment, String orderId, String appendImg1, String appendImg2, String appendImg3) {
        return observe(this.api.appendComment(additionalComment, orderId, appendImg1, appendImg2, appendImg3));
    }

    public Observable<RxResponse<AfterSaleList>> loadAfterSaleList(int pageNum, int numPerPage) {
        return observe(this.api.queryAfterSaleList(pageNum, numPerPage));
    }

    public Observable<RxResponse<AfterSaleDetail>> loadAfterSaleDetail(String returnOrderNo) {
        return observe(this.api.queryAfterSaleDetail(returnOrderNo));
    }

    /**
     * loadBannersByType takes the same pair of strings but calls queryBannerList instead of
     * queryIndexBanners, so choose between the two by endpoint, not by argument list.
     */
    public Observable<RxResponse<List<Banner>>> loadBanners(String scene, String theme) {
        return observe(this.api.queryIndexBanners(scene, theme));
    }

    /**
     * Takes no arguments, so this side adds no paging or filter to the request.
     */
    public Observable<RxResponse<StrictMainHomeDTO>> loadStrictHome() {
        return observe(this.api.queryShopHomePage());
    }

    public Observable<RxResponse<ULikeDTO>> loadULikeList(int pageNum, int numPerPage) {
        return observe(this.api.queryYouLike(pageNum, numPerPage));
    }

    public Observable<RxResponse<ShopCommodityType>> loadCommodityTypes() {
        return observe(this.api.queryCommodityTypes());
    }

    /**
     * sortId is a String here, while loadFreshSortContents takes an int id for its sort query.
     */
    public Observable<RxResponse<ShopCommoditySortContent>> loadCommoditySort(String sortId) {
        return observe(this.api.queryCommodityTypeDetail(sortId));
    }

    /**
     * Returns the same AppDiscountDTO as loadDiscountsByScope, which inserts commodityName after
     * saleType and commodityTypeId after businessType and calls a different API method.
     */
    public Observable<RxResponse<AppDiscountDTO>> loadDiscounts(String saleType, String businessType, int pageNum, int numPerPage) {
        return observe(this.api.queryDiscountList(saleType, businessType, pageNum, numPerPage));
    }

    public Observable<RxResponse<AppDiscountDTO>> loadDiscountsByScope(String saleType, String commodityName, String businessType, String commodityTypeId, int pageNum, int numPerPage) {
        return observe(this.api.queryDiscountListByFilter(saleType, commodityName, businessType, commodityTypeId, pageNum, numPerPage));
    }

    /**
     * loadCommodityListPage is the three-argument form against queryCommodityList; this one adds
     * commodityType and condition and calls queryCommodityListByFilter, with the same result type.
     */
    public Observable<RxResponse<AppCommodityListDetailDTO>> loadCommodityList(int pageNum, int numPerPage, String name, String commodityType, String condition) {
        return observe(this.api.queryCommodityListByFilter(pageNum, numPerPage, name, commodityType, condition));
    }

    public Observable<RxResponse<AppCommodityListDetailDTO>> loadCommodityListPage(int pageNum, int numPerPage, String name) {
        return observe(this.api.queryCommodityList(pageNum, numPerPage, name));
    }

    public Observable<RxResponse<AppCommodityDetailDTO>> loadCommodityDetail(String id) {
        return observe(this.api.queryCommodityDetail(id));
    }

    /**
     * The strings move to the front here: the caller's (pageNum, numPerPage, commodityName, commodityId) reaches ShopApi as (commodityName,
     * commodityId, pageNum, numPerPage). Keep both signatures in step when changing either one.
     */
    public Observable<RxResponse<AppCommodityEvaluationDTO>> loadCommodityEvaluations(int pageNum, int numPerPage, String commodityName, String commodityId) {
        return observe(this.api.queryCommentsByCommodity(commodityName, commodityId, pageNum, numPerPage));
    }

    /**
     * Also reordered: the caller's (pageNum, numPerPage, farmerId, condition) is sent as (farmerId, pageNum, numPerPage, condition).
     */
    public Observable<RxResponse<AppRecommendCommodityDTO>> loadRecommendCommodities(int pageNum, int numPerPage, String farmerId, String condition) {
        return observe(this.api.queryFarmerShop(farmerId, pageNum, numPerPage, condition));
    }

    /**
     * Returns a raw RxResponse with no type argument, so subscribers get an untyped body and must
     * cast it; the same holds for addFavoriteByTarget, addToShoppingCart, both cart deletes and
     * selectStore.
     */
    public Observable<RxResponse> removeFavoriteByIds(String forkType, String targetIds) {
        return observe(this.api.removeFavoriteByIds(forkType, targetIds));
    }

    /**
     * targetIds is a String of ids here, whereas addAttention and removeFavorite take a single int
     * targetId and call addFavorite and removeFavorite.
     */
    public Observable<RxResponse> addFavoriteByTarget(String forkType, String targetIds) {
        return observe(this.api.addFavoriteByTarget(forkType, targetIds));
    }

    /**
     * createVo is sent as given; unlike confirmOrder, no liveRecordId is merged into it.
     */
    public Observable<RxResponse<AppOrderDTO>> createOrder(String createVo) {
        return observe(this.api.createOrder(createVo));
    }

    public Observable<RxResponse> addToShoppingCart(String cartInfo) {
        return observe(this.api.addToShoppingCart(cartInfo));
    }

    /**
     * loadEnterpriseCart returns the same list type from queryEnterpriseShoppingCart; neither
     * takes any argument.
     */
    public Observable<RxResponse<List<AppShoppingCartDTO>>> loadCart() {
        return observe(this.api.queryShoppingCart());
    }

    public Observable<RxResponse<List<AppShoppingCartDTO>>> loadEnterpriseCart() {
        return observe(this.api.queryEnterpriseShoppingCart());
    }

    /**
     * longitude and latitude are boxed Doubles and are forwarded even when null.
     */
    public Observable<RxResponse<ConfirmOrder>> loadConfirmOrder(String orderId, String addressId, Double longitude, Double latitude) {
        return observe(this.api.queryOrderConfirm(orderId, addressId, longitude, latitude));
    }

    /**
     * orderConfirmVo goes to confirmPayOrder unchanged, whereas StrictApiLoader.createPayTradeNo
     * first merges a cached liveRecordId into its JSON.
     */
    public Observable<RxResponse<PayTradeNo>> createPayTradeNo(String orderConfirmVo) {
        return observe(this.api.confirmPayOrder(orderConfirmVo));
    }

    /**
     * payType, tradeNo and systemType are forwarded in that order with no local checks, and the
     * body comes back typed as String.
     */
    public Observable<RxResponse<String>> payByShengFuTong(String payType, String tradeNo, String systemType) {
        return observe(this.api.payByShengFuTong(payType, tradeNo, systemType));
    }

    /**
     * privateKey and sign arrive ready-made from the caller; nothing here computes or checks a
     * signature, unlike reportBuryingPoint, which builds its own MD5.
     */
    public Observable<RxResponse<Object>> payByCalneLia(String orderId, String privateKey, String sign) {
        return observe(this.api.payByCalneLia(orderId, privateKey, sign));
    }

    /**
     * Has the same three-string shape as the method above and sends it to payByFoodStamps; only
     * the endpoint differs.
     */
    public Observable<RxResponse<Object>> payByFoodStamps(String orderId, String privateKey, String sign) {
        return observe(this.api.payByFoodStamps(orderId, privateKey, sign));
    }

    /**
     * Adds tradePwd as a fourth string after sign and forwards it unchanged.
     */
    public Observable<RxResponse<Object>> payByMember(String orderId, String privateKey, String sign, String tradePwd) {
        return observe(this.api.payByMember(orderId, privateKey, sign, tradePwd));
    }

    /**
     * Takes a mainOrderId, while deleteOrder and queryRefund take detail order ids; all are plain
     * strings, so the compiler cannot tell which kind was passed.
     */
    public Observable<RxResponse<Object>> cancelOrder(String mainOrderId, String cancelReason) {
        return observe(this.api.cancelOrder(mainOrderId, cancelReason));
    }

    public Observable<RxResponse<SeckillRemind>> createSeckillRemind(String buyMainId, String bussType) {
        return observe(this.api.createSeckillRemind(buyMainId, bussType));
    }

    public Observable<RxResponse<SeckillHome>> loadSeckillHome() {
        return observe(this.api.querySeckillHome());
    }

    /**
     * type comes after the page pair here, whereas loadGroupBook and loadGroupRecords put their
     * string filter before it.
     */
    public Observable<RxResponse<SeckillMore>> loadSeckillMore(int pageNum, int numPerPage, String type) {
        return observe(this.api.querySeckillMore(pageNum, numPerPage, type));
    }

    public Observable<RxResponse<Object>> removeFavorite(String forkType, int targetId) {
        return observe(this.api.removeFavorite(forkType, targetId));
    }

    /**
     * Calls addFavorite and returns an AddAttention body; addFavoriteByTarget is the raw-typed
     * form that takes a String of ids.
     */
    public Observable<RxResponse<AddAttention>> addAttention(String forkType, int targetId) {
        return observe(this.api.addFavorite(forkType, targetId));
    }

    /**
     * id is an int here, while loadCommodityDetail takes its id as a String.
     */
    public Observable<RxResponse<SeckillDetail>> loadSeckillDetail(int id) {
        return observe(this.api.querySeckillDetail(id));
    }

    /**
     * cartIds is one String, so any joining of several ids is done by the caller; deleteCartItem
     * below sends a single cartId to a separate endpoint.
     */
    public Observable<RxResponse> deleteCartItems(String cartIds) {
        return observe(this.api.deleteCartItems(cartIds));
    }

    public Observable<RxResponse> deleteCartItem(String cartId) {
        return observe(this.api.deleteCartItem(cartId));
    }

    public Observable<RxResponse<AppFarmerDTO>> loadFarmers(int pageNum, int numPerPage) {
        return observe(this.api.queryFarmerShopList(pageNum, numPerPage));
    }

    public Observable<RxResponse<AppFarmerDetailDTO>> loadFarmerDetail(String farmerId) {
        return observe(this.api.queryFarmerDetail(farmerId));
    }

    /**
     * Takes the same four values as loadRecommendCommodities but in the API's own order, with
     * farmerId first, and sends them to queryFarmerCommodities instead of queryFarmerShop.
     */
    public Observable<RxResponse<AppFarmerCommodityDTO>> loadFarmerCommodities(String farmerId, int pageNum, int numPerPage, String condition) {
        return observe(this.api.queryFarmerCommodities(farmerId, pageNum, numPerPage, condition));
    }

    public Observable<RxResponse<AppGroupBookDTO>> loadGroupBook(String saleType, int pageNum, int numPerPage) {
        return observe(this.api.queryGroupBookList(saleType, pageNum, numPerPage));
    }

    public Observable<RxResponse<AppGroupRecordDTO>> loadGroupRecords(String status, int pageNum, int numPerPage) {
        return observe(this.api.queryGroupShopRecords(status, pageNum, numPerPage));
    }

    /**
     * longitude and latitude are Strings here, unlike the Double coordinates taken by
     * loadConfirmOrder and the store lookups, so callers must format them first; isLimitRecord is
     * also a String.
     */
    public Observable<RxResponse<AppShopDetailDTO>> loadShopDetail(String id, String longitude, String latitude, String isLimitRecord) {
        return observe(this.api.queryShopDetail(id, longitude, latitude, isLimitRecord));
    }

    public Observable<RxResponse<AppSpellGroupDTO>> loadSpellGroup(String shopOpenGroupId) {
        return observe(this.api.queryOpenGroupDetail(shopOpenGroupId));
    }

    public Observable<RxResponse<FreshSortMain>> loadFreshSortMain() {
        return observe(this.api.querySortIndex());
    }

    public Observable<RxResponse<List<FreshSortContent>>> loadFreshSortContents(int id) {
        return observe(this.api.querySecondLevelSorts(id));
    }

    public Observable<RxResponse<FreshHomeSort>> loadFreshRecommendations(int pageNum, int numPerPage) {
        return observe(this.api.queryRecommendations(pageNum, numPerPage));
    }

    public Observable<RxResponse<String>> getQrcodeUuid() {
        return observe(this.api.getQrcodeUuid());
    }

    /**
     * Takes no filter arguments and returns a single Integer body.
     */
    public Observable<RxResponse<Integer>> getOrderCounts() {
        return observe(this.api.getOrderCounts());
    }

    /**
     * The class keeps nothing from getQrcodeUuid, so the caller must carry the uuid it wants
     * checked into this call.
     */
    public Observable<RxResponse<String>> isPaySuccess(String uuid) {
        return observe(this.api.isPaySuccess(uuid));
    }

    public Observable<RxResponse<FreshMineBean>> loadFreshMine() {
        return observe(this.api.queryDelivery());
    }

    /**
     * Fourteen strings in fixed order, with each code next to its name: province and provinceName,
     * city and cityName, area and areaName, villageId and villageName. Keep each pair adjacent
     * when editing, because a swap still compiles.
     */
    public Observable<RxResponse<String>> saveReceiptWithVillage(String userId, String phone, String province, String provinceName, String city, String cityName, String area, String areaName, String villageId, String villageName, String address, String isHistory, String isDelete, String sex) {
        return observe(this.api.saveReceiptWithVillage(userId, phone, province, provinceName, city, cityName, area, areaName, villageId, villageName, address, isHistory, isDelete, sex));
    }

    /**
     * loadCity takes a provinceId and loadArea takes a cityId, so each lower level needs the id
     * chosen at the level above it.
     */
    public Observable<RxResponse<FreshProvinceBean>> loadProvince(String provinceId) {
        return observe(this.api.queryOpenProvinces(provinceId));
    }

    public Observable<RxResponse<FreshCityBean>> loadCity(String provinceId) {
        return observe(this.api.queryCitiesByProvince(provinceId));
    }

    public Observable<RxResponse<FreshAreaBean>> loadArea(String cityId) {
        return observe(this.api.queryAreasByCity(cityId));
    }

    /**
     * loadReceiveAddresses returns the same List<FreshAddressBean> type from a separate endpoint.
     */
    public Observable<RxResponse<List<FreshAddressBean>>> loadAddressList() {
        return observe(this.api.queryAddressList());
    }

    public Observable<RxResponse<List<FreshAddressBean>>> loadReceiveAddresses() {
        return observe(this.api.queryReceiveAddresses());
    }

    /**
     * Returns a List<FreshAddressBean> rather than a bare status, as deleteAddress does too.
     */
    public Observable<RxResponse<List<FreshAddressBean>>> setDefaultAddress(String addressId) {
        return observe(this.api.setDefaultAddress(addressId));
    }

    /**
     * Positional forwarding again; the single int sits between areaName and storeName and must stay there.
     */
    public Observable<RxResponse<Object>> saveAddress(String addressId, String userName, String phone, String province, String provinceName, String city, String cityName, String area, String areaName, int storeId, String storeName, String sex, String address, String flag) {
        return observe(this.api.saveReceipt(addressId, userName, phone, province, provinceName, city, cityName, area, areaName, storeId, storeName, sex, address, flag));
    }

    /**
     * The two Double values sit between poiName and houseNumber; all sixteen arguments are matched by
     * position only.
     */
    public Observable<RxResponse<FreshMainEnableAddressBean>> saveReceiptV2(String addressId, String userName, String sex, String phone, String province, String provinceName, String city, String cityName, String area, String areaName, String poiName, Double longitude, Double latitude, String houseNumber, String villageId, String villageName) {
        return observe(this.api.saveReceiptV2(addressId, userName, sex, phone, province, provinceName, city, cityName, area, areaName, poiName, longitude, latitude, houseNumber, villageId, villageName));
    }

    public Observable<RxResponse<List<FreshAddressBean>>> deleteAddress(String addressId) {
        return observe(this.api.deleteAddress(addressId));
    }

    public Observable<RxResponse<OrderStoreBean>> loadStore() {
        return observe(this.api.queryDefaultStore());
    }

    /**
     * radius and freshVersion are Doubles, but loadStoresByFilter takes radius as a Float, so the
     * two cannot share a variable without conversion.
     */
    public Observable<RxResponse<List<OrderStoreBean>>> loadNearbyStores(Double longitude, Double latitude, Double radius, String name, Double freshVersion) {
        return observe(this.api.queryNearbyStores(longitude, latitude, radius, name, freshVersion));
    }

    /**
     * Sends province, city and area after radius, with name last, matching the order of this
     * signature.
     */
    public Observable<RxResponse<List<OrderStoreBean>>> loadStoresByFilter(Double longitude, Double latitude, Float radius, String province, String city, String area, String name) {
        return observe(this.api.queryNearbyStoresByRegion(longitude, latitude, radius, province, city, area, name));
    }

    /**
     * storeId is a Long here but an int in saveAddress, so convert explicitly when moving an id
     * between them.
     */
    public Observable<RxResponse> selectStore(Long storeId) {
        return observe(this.api.setDefaultStore(storeId));
    }

    /**
     * parentId is a boxed Long, so it may be null, and it is forwarded as is.
     */
    public Observable<RxResponse<List<StoreCityBean>>> loadStoreCities(String regionType, Long parentId) {
        return observe(this.api.queryRegionList(regionType, parentId));
    }

    public Observable<RxResponse<List<String>>> queryPickupRules() {
        return observe(this.api.queryPickupRules());
    }

    public Observable<RxResponse<OrderLogisticsListBean>> loadLogisticsList(String detailOrderId) {
        return observe(this.api.queryOrderLogistics(detailOrderId));
    }

    /**
     * subType and status follow the page pair, and the call goes to queryGroupBuyRecords.
     */
    public Observable<RxResponse<MineRewardRecordBean>> loadRewardRecords(int pageNum, int numPerPage, String subType, String status) {
        return observe(this.api.queryGroupBuyRecords(pageNum, numPerPage, subType, status));
    }

    public Observable<RxResponse<MineRewardMainBean>> loadRewardMain() {
        return observe(this.api.queryCommissionHome());
    }

    public Observable<RxResponse<SpellRulesBean>> loadSpellRules(String businessType) {
        return observe(this.api.querySpellRules(businessType));
    }

    /**
     * Returns a String body, unlike cancelOrder, which returns Object.
     */
    public Observable<RxResponse<String>> deleteOrder(String detailOrderId) {
        return observe(this.api.deleteOrder(detailOrderId));
    }

    public Observable<RxResponse<List<SpellGroupSearchResultBean>>> searchSpellGroups(String commodityName) {
        return observe(this.api.searchGroupCommodities(commodityName));
    }

    /**
     * 确认订单, 在下单 JSON 中附加缓存的 liveRecordId
     *
     * @param preOrderVo JSON字符串
     */
    public Observable<RxResponse<StrictConfirmOrderBean>> confirmOrder(String calneliaUU, String preOrderVo) {

        // Defaults to an empty string. Whenever preOrderVo parses, the order JSON therefore always
        // carries a liveRecordId key, and it stays empty unless Hawk.contains returns true for
        // liveAnchorRewardByLiveRecord.
        String liveRecordId = "";
        // contains is checked before get so that the empty default stays when nothing is cached;
        // the result of get is cast to String, so a non-String value stored under this key throws
        // ClassCastException before any request is built.
        if (com.orhanobut.hawk.Hawk.contains("liveAnchorRewardByLiveRecord")) {
            liveRecordId = (String) com.orhanobut.hawk.Hawk.get("liveAnchorRewardByLiveRecord");//直播记录ID
        }

        JSONObject jsonObj = null;
        try {
            // Any text that is not a JSON object, including a JSON array, throws JSONException
            // here.
            jsonObj = new JSONObject(preOrderVo);
            // put adds the key, or overwrites one already in the caller's JSON; for example
            // {"a":1} with a cached value 42 becomes {"a":1,"liveRecordId":"42"}.
            jsonObj.put("liveRecordId", liveRecordId);
            // preOrderVo is replaced only after put succeeds, so a failure leaves the caller's text
            // untouched.
            preOrderVo = jsonObj.toString();
        } catch (JSONException e) {
            // The exception is only printed and the request below is still built, so the caller
            // cannot tell from the result that liveRecordId was not added.
            e.printStackTrace();
        }

        // calneliaUU is passed through untouched; only preOrderVo may have changed.
        return observe(this.api.confirmPreOrder(calneliaUU, preOrderVo));
    }

    public Observable<RxResponse<NbZInviteRewardListBean>> loadInviteRewards(int pageNum, int numPerPage) {
        return observe(this.api.queryInviteRewardList(pageNum, numPerPage));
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
        // Milliseconds since the epoch, as text; the same string goes into the signature input and
        // into point.timestamp, so the two match exactly.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Each call gets a fresh random UUID as its nonce, which is used in the hash input and
        // stored in point.nonce.
        String uuid = UUID.randomUUID().toString();
        String token = "";
        // The Pri key is checked first and wins when both keys are present; when neither is
        // cached, token stays empty.
        if (com.orhanobut.hawk.Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")) {
            token = (String) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        } else if (com.orhanobut.hawk.Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
            token = (String) com.orhanobut.hawk.Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
        }
        //签名MD5(活动类型+事件类型+随机字符串+终端类型+时间戳+token+密钥)
        String md5 = SysUtils.getMD5(activityType + eventType + uuid + "APP" + timestamp + token + "YOUR_SIGN_SECRET");
        // The hash input has no separators and puts activityType before eventType, the reverse of
        // the parameter order. The token enters only the hash, and no field of point carries it.
        NbzDataBuryingPoint point = new NbzDataBuryingPoint();
        point.eventType = eventType;
        point.nonce = uuid;
        point.signature = md5;
        // This must stay equal to the literal APP in the signature input above, or the hash would
        // cover a different terminal value from the one sent.
        point.terminalType = "APP";
        point.timestamp = timestamp;
        point.activityType = activityType;
        // A new ShopApi is created from RetrofitServiceManager2 on every call instead of using the
        // api field, so this request uses that manager's setup.
        return observe(RetrofitServiceManager2.getInstance().create(ShopApi.class).saveBuryingPoint(point));
    }

    public Observable<RxResponse<ExplosiveGoodsBean>> loadExplosiveGoods(int pageNum, int numPerPage) {
        return observe(this.api.queryExplosiveGoods(pageNum, numPerPage));
    }

    public Observable<RxResponse<NbZActiveRuleBean>> loadActiveRules(String subareaName) {
        return observe(this.api.queryActiveRule(subareaName));
    }

    public Observable<RxResponse<ClaimLogisticsListBean>> loadClaimLogistics(String projectId, String pageNum, String numPerPage) {
        return observe(this.api.queryEntityLogistics(projectId, pageNum, numPerPage));
    }

    public Observable<RxResponse<CouponToGoods>> loadCouponToGoods(int currentPage, int numPerPage, String couponId, String commodityName) {
        return observe(this.api.queryCouponGoods(currentPage, numPerPage, couponId, commodityName));
    }

    public Observable<RxResponse<List<CouponBean>>> loadCouponBeans(String buyMainId) {
        return observe(this.api.queryGoodsCoupons(buyMainId));
    }

    /**
     * type 为 ACTIVITY 时走活动接口, 否则走普通接口
     */
    public Observable<RxResponse<String>> receiveCoupon(String couponId, String dailyCouponStockId, String type) {
        // TextUtils.isEmpty is true for null and for an empty string, so type.equals below never
        // runs on null.
        if (!TextUtils.isEmpty(type)) {
            // Exact, case-sensitive match. Any other non-empty value, an empty type and a null
            // type all go to receiveAreaCoupon.
            if (type.equals("ACTIVITY")) {
                return observe(this.api.receiveActivityCoupon(couponId, dailyCouponStockId));
            } else {
                return observe(this.api.receiveAreaCoupon(couponId, dailyCouponStockId));
            }
        } else {
            return observe(this.api.receiveAreaCoupon(couponId, dailyCouponStockId));
        }
    }

    public Observable<RxResponse<GroupShareBean>> inviteGroup(String uniodId, String openId, String openGroupId, String calneliaUU, String shareUserId, String shareOpenId) {
        // Six strings forwarded by position with no checks; because every one is a String, the
        // compiler cannot catch two swapped ids.
        return observe(this.api.inviteGroup(uniodId, openId, openGroupId, calneliaUU, shareUserId, shareOpenId));
    }

    public Observable<RxResponse<String>> confirmEntity(String userId, String busId, String addressId, String source) {
        return observe(this.api.confirmEntity(userId, busId, addressId, source));
    }

    public Observable<RxResponse<GiftsListBean>> loadGiftsList(int pageNum, int numPerPage, String status) {
        return observe(this.api.queryGiftRecords(pageNum, numPerPage, status));
    }

    /**
     * entityNum and cashNum are ints placed after addressId, and no range is enforced on them
     * here.
     */
    public Observable<RxResponse<String>> receiveGift(String userId, String busId, String receiveType, String addressId, int entityNum, int cashNum) {
        return observe(this.api.receiveGift(userId, busId, receiveType, addressId, entityNum, cashNum));
    }

    public Observable<RxResponse<GiftsReceiveDetailBean>> loadGiftReceiveDetail(String giftRecodeId) {
        return observe(this.api.queryGiftReceiveDetail(giftRecodeId));
    }

    public Observable<RxResponse<GiftsCommodityDistributionBean>> loadGiftDistribution(String entityPayNoId) {
        return observe(this.api.queryEntityDetail(entityPayNoId));
    }

    public Observable<RxResponse<Object>> confirmGiftReceipt(String userId, String busId) {
        return observe(this.api.confirmGiftReceipt(userId, busId));
    }

    public Observable<RxResponse<StrictFriendsPayBean>> loadFriendsPay(String mainOrderId) {
        return observe(this.api.queryPayBackDetail(mainOrderId));
    }

    public Observable<RxResponse<Object>> submitZeroPayment(OrderPayZeroBean orderPayZeroBean) {
        // Reads mainOrderId, smsCode and busType from the bean, so a null bean throws
        // NullPointerException before any request exists; the bean itself is not sent.
        return observe(this.api.payBySms(orderPayZeroBean.mainOrderId, orderPayZeroBean.smsCode, orderPayZeroBean.busType));
    }

    public Observable<RxResponse<List<Banner>>> loadBannersByType(String bannerScene, String bannerTheme) {
        // Takes scene and theme in the same order as loadBanners; only the endpoint differs.
        return observe(this.api.queryBannerList(bannerScene, bannerTheme));

    }
}
