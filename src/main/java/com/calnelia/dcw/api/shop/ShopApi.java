/*
 * Declares, through Retrofit annotations, the HTTP calls behind the shop screens: catalogue,
 * search and categories, cart and favourites, new-user, flash-sale and group-buy promotions, order
 * creation and payment, refunds and after-sale, logistics, corporate gifts, coupons, pickup
 * stores, delivery addresses and fresh-food pages. Retrofit builds the implementation at runtime.
 * Each method returns an RxJava 1 Observable that sends its request only when subscribed and
 * yields the reply parsed as an RxResponse around the typed payload. The methods hold no shared
 * state. They are linked only by ids the server returns from one call and the client passes into
 * another, such as the main order id taken by queryOrderConfirm, the payment calls and
 * cancelOrder.
 */
package com.calnelia.dcw.api.shop;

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
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopApi {

    /**
     * 商城首页
     */
    @GET("app/shopBuy/queryShopHomePage")
    Observable<RxResponse<StrictMainHomeDTO>> queryShopHomePage();

    /**
     * 详情页
     */
    @GET("app/shopBuy/detail")
    Observable<RxResponse<AppCommodityDetailDTO>> queryCommodityDetail(@Query("id") String id);

    /**
     * 商品规格请求
     */
    @GET("app/shopBuy/detail")
    Observable<RxResponse<AppShopDetailDTO>> queryShopDetail(@Query("id") String id, @Query("longitude") String longitude, @Query("latitude") String latitude, @Query("isLimitRecord") String isLimitRecord);

    /**
     * 商品分类一对多接口
     */
    @POST("app/shopBuy/queryCommodityTypeMain")
    Observable<RxResponse<ShopCommodityType>> queryCommodityTypes();

    /**
     * 商品分类根据父级id查询子集
     */
    @POST("app/shopBuy/queryCommodityTypeDetail")
    Observable<RxResponse<ShopCommoditySortContent>> queryCommodityTypeDetail(@Query("id") String sortId);

    /**
     * 降价促销列表
     */
    @GET("app/shopBuy/listPage")
    Observable<RxResponse<AppDiscountDTO>> queryDiscountList(@Query("saleType") String saleType, @Query("businessType") String businessType,
                                                      @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);


    /**
     * 降价促销列表筛选 融合接口
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/shopBuy/listPage")
    Observable<RxResponse<AppDiscountDTO>> queryDiscountListByFilter(@Field("saleType") String saleType, @Field("commodityName") String commodityName, @Field("businessType") String businessType, @Field("commodityTypeId") String commodityTypeId, @Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage);

    /**
     * 拼团团购降价促销
     */
    @GET("app/shopBuy/listPage")
    Observable<RxResponse<AppGroupBookDTO>> queryGroupBookList(@Query("saleType") String saleType, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/shopBuy/queryCommodityList")
    Observable<RxResponse<AppCommodityListDetailDTO>> queryCommodityList(@Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage, @Field("commodityName") String name);

    /**
     * 商品列表筛选，融合接口
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/shopBuy/queryCommodityList")
    Observable<RxResponse<AppCommodityListDetailDTO>> queryCommodityListByFilter(@Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage, @Field("commodityName") String name, @Field("commodityType") String commodityType, @Field("condition") String condition);

    /**
     * 购物车列表
     */
    @GET("app/shoppingCar/queryShoppingCar")
    Observable<RxResponse<List<AppShoppingCartDTO>>> queryShoppingCart();

    /**
     * 企业购物车列表
     */
    @GET("app/shoppingCar/queryEnterpriseGroupShoppingCar")
    Observable<RxResponse<List<AppShoppingCartDTO>>> queryEnterpriseShoppingCart();

    /**
     * 添加到购物车
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/shoppingCar/addShoppingCar")
    Observable<RxResponse> addToShoppingCart(@Field("shoppingCarVo") String cartInfo);

    /**
     * 删除购物车
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/shoppingCar/deleteIds")
    Observable<RxResponse> deleteCartItems(@Field("ids") String cartIds);

    /**
     * 删除购物车商品条目
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/shoppingCar/delete")
    Observable<RxResponse> deleteCartItem(@Field("id") String cardId);

    /**
     * 关注商品
     *
     * @param forkType 关注类型
     */
    @POST("app/favorite/fork/add")
    Observable<RxResponse<AddAttention>> addFavorite(@Query("forkType") String forkType, @Query("targetId") int id);

    /**
     * 取消关注
     *
     * @param forkType 类型
     */
    @POST("app/favorite/fork/remove")
    Observable<RxResponse<Object>> removeFavorite(@Query("forkType") String forkType, @Query("targetIdList") int targetIdList);

    /**
     * 收藏商品
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/favorite/fork/add")
    Observable<RxResponse> addFavoriteByTarget(@Field("forkType") String forkType, @Field("targetId") String targetIds);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/favorite/fork/remove")
    Observable<RxResponse> removeFavoriteByIds(@Field("forkType") String forkType, @Field("targetIdList") String targetIds);

    /**
     * 新人专区首页
     */
    @GET("app/subarea/newUser/index")
    Observable<RxResponse<GroupBuyingBean>> queryNewUserHome();

    /**
     * 专区规则说明
     */
    @GET("app/subarea/ruleText")
    Observable<RxResponse<NbZActiveRuleBean>> queryActiveRule(@Query("subareaName") String subareaName);

    /**
     * 新人专区超值爆款
     */
    @GET("app/subarea/newUser/index_item")
    Observable<RxResponse<ExplosiveGoodsBean>> queryExplosiveGoods(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 邀请新人奖励记录
     */
    @GET("app/subarea/reward/list")
    Observable<RxResponse<NbZInviteRewardListBean>> queryInviteRewardList(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 邀请新人奖励信息
     */
    @GET("app/subarea/reward/sum")
    Observable<RxResponse<NbZInviteRewardTotalBean>> queryInviteRewardTotal();

    /**
     * 数据埋点
     */
    @Headers({
            "Content-Type:application/json; charset=utf-8"
    })
    @POST("data/box/point/save")
    Observable<RxResponse<String>> saveBuryingPoint(@Body NbzDataBuryingPoint data);

    /**
     * 秒杀更多
     */
    @GET("app/shopBuy/sencondKillIngMore")
    Observable<RxResponse<SeckillMore>> querySeckillMore(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage, @Query("type") String type);

    /**
     * 秒杀详情
     */
    @POST("app/shopBuy/sencondKillDetail")
    Observable<RxResponse<SeckillDetail>> querySeckillDetail(@Query("id") int id);

    /**
     * 秒杀首页
     */
    @POST("app/shopBuy/querySencondKillPage")
    Observable<RxResponse<SeckillHome>> querySeckillHome();

    /**
     * 秒杀提醒
     */
    @POST("app/shopBuy/createRemind")
    Observable<RxResponse<SeckillRemind>> createSeckillRemind(@Query("buyMainId") String remindId, @Query("bussType") String bussType);

    /**
     * 生成订单
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/order/createOrder")
    Observable<RxResponse<AppOrderDTO>> createOrder(@Field("createVo") String createVo);

    /**
     * 确认支付信息
     */
    @POST("app/order/getOrderConfirm")
    Observable<RxResponse<ConfirmOrder>> queryOrderConfirm(@Query("mainOrderId") String orderId, @Query("addressId") String addressId, @Query("longitude") Double longitude, @Query("latitude") Double latitude);

    /**
     * 短信验证码支付
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/order/smsPay")
    Observable<RxResponse<Object>> payBySms(@Field("mainOrderId") String orderId, @Field("smsCode") String code, @Field("busType") String busType);


    /**
     * 会员支付
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/order/memberPay")
    Observable<RxResponse<Object>> payByMember(@Field("mainOrderId") String orderId, @Field("privateKey") String key, @Field("singure") String sign, @Field("tradePwd") String pwd);


    /**
     * 点选调用钱包支付密码校验
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/order/calneLiaPay")
    Observable<RxResponse<Object>> payByCalneLia(@Field("mainOrderId") String orderId, @Field("privateKey") String key, @Field("singure") String sign);


    /**
     * 食品券支付
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/finance/foodStampsPay")
    Observable<RxResponse<Object>> payByFoodStamps(@Field("busId") String orderId, @Field("privateKey") String key, @Field("singure") String singure);

    /**
     * 省福通支付
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("pay/shengfutongPay")
    Observable<RxResponse<String>> payByShengFuTong(@Field("payType") String payType, @Field("tradeNo") String tradeNo, @Field("systemType") String systemType);

    /**
     * 确认订单，获取支付交易号
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/order/orderConfirm")
    Observable<RxResponse<PayTradeNo>> confirmPayOrder(@Field("orderConfirmVo") String orderId);

    @POST("app/myOrder/order/queryOrderDetail")
    Observable<RxResponse<OrderDetail>> queryOrderDetail(@Query("detailId") String id);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/myOrder/cancelOrder")
    Observable<RxResponse<Object>> cancelOrder(@Field("mainOrderId") String mainOrderId, @Field("cancelReason") String cancelReason);

    /**
     * 申请退款
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/myOrder/order/refund")
    Observable<RxResponse<Object>> applyRefund(@Field("orderDetailId") String orderId, @Field("refundDescription") String reasonDesc, @Field("refundType") int refundType, @Field("refundReason") int reasonId, @Field("returnNum") String returnNum, @Field("imgUrls") String urls);


    /**
     * 删除订单
     */
    @POST("app/myOrder/deleteOrder")
    Observable<RxResponse<String>> deleteOrder(@Query("detailOrderId") String detailOrderId);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/comment/createComment")
    Observable<RxResponse<Object>> createComment(@Field("content") String content, @Field("orderId") String orderId, @Field("isNiMing") int isNiMing,
                                          @Field("goodsPackServiceScore") int goodsServiceScore, @Field("sendGoodSpeedScore") int goodsSpeedScore, @Field("senderServiceScore") int senderServiceScore,
                                          @Field("img1") String img1, @Field("img2") String img2, @Field("img3") String img3);

    /**
     * 加入群组 邀请人
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/shopBuy/groupInvite")
    Observable<RxResponse<GroupShareBean>> inviteGroup(@Field("uniodId") String uniodId, @Field("openId") String openId, @Field("openGroupId") String openGroupId, @Field("calneliaUU") String calneliaUU,
                                                @Field("shareUserId") String shareUserId, @Field("shareOpenId") String shareOpenId);

    /**
     * 追加评论
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/comment/appendComment")
    Observable<RxResponse<Object>> appendComment(@Field("additionalComment") String additionalComment, @Field("orderId") String orderId, @Field("appendImg1") String appendImg1,
                                          @Field("appendImg2") String appendImg2, @Field("appendImg3") String appendImg3);

    /**
     * Confirms receipt for one detail order. The key is sent as shopDetailOrderId, a different
     * query name from the detailOrderId used by the neighbouring order calls. Only the annotation
     * value decides the name on the wire, so the Java parameter name has no effect on the request.
     * Like the other body-less POSTs here, it carries its only argument in the URL and sends an
     * empty body. The payload type is Object, so callers get no typed result and must judge the
     * outcome from the RxResponse wrapper alone.
     */
    @POST("app/myOrder/order/confirmReceive")
    Observable<RxResponse<Object>> confirmReceive(@Query("shopDetailOrderId") String shopDetailOrderId);


    /**
     * 订单列表
     */
    @GET("app/myOrder/order/list")
    Observable<RxResponse<OrderHistoryItem>> queryOrderHistory(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage, @Query("status") String status, @Query("receiveType") String receiveType);


    /**
     * 售后列表
     */
    @GET("app/customer/list")
    Observable<RxResponse<AfterSaleList>> queryAfterSaleList(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);


    /**
     * Returns a QueryBackMoney for a detail order, a return quantity and an order status, all
     * three sent in the query string of a body-less POST. applyRefund also takes returnNum as a
     * String, so both calls send the quantity as text exactly as the caller formats it. For
     * example, passing "2" to both yields returnNum=2 in this URL and in the refund form. A null
     * argument is left out of the URL rather than sent, so the server sees the parameter as
     * missing.
     */
    @POST("app/myOrder/order/queryReturnMoney")
    Observable<RxResponse<QueryBackMoney>> queryReturnMoney(@Query("detailOrderId") String detailOrderId, @Query("returnNum") String returnNum, @Query("orderStatus") String orderStatus);

    /**
     * Loads one after-sale record, keyed by returnOrderNo rather than by an order id. The value
     * passed here is therefore a return order number, a different identifier from the detail or
     * main order ids the order calls take. The paged after-sale list comes from queryAfterSaleList
     * on the same app/customer prefix, which takes only a page number and page size. Because this
     * is a GET with a single query parameter, a null returnOrderNo produces a bare
     * app/customer/detail request with no key.
     */
    @GET("app/customer/detail")
    Observable<RxResponse<AfterSaleDetail>> queryAfterSaleDetail(@Query("returnOrderNo") String returnOrderNo);

    /**
     * 拼团记录
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/shopBuy/queryUserGroupShopRecord")
    Observable<RxResponse<AppGroupRecordDTO>> queryGroupShopRecords(@Field("status") String status, @Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage);

    /**
     * Reads one open group, keyed by shopOpenGroupId, and parses it as AppSpellGroupDTO.
     * queryGroupShopRecords lists a user's group records by sending status and paging in a form
     * body. This call instead puts its id in the query string of a body-less POST. A null id is
     * omitted from the URL entirely. Keep that in mind when the id comes from a list item that may
     * lack it, because the server then gets no group key at all.
     */
    @POST("app/shopBuy/queryOpenGroupDetail")
    Observable<RxResponse<AppSpellGroupDTO>> queryOpenGroupDetail(@Query("shopOpenGroupId") String shopOpenGroupId);

    /**
     * 订单物流列表
     */
    @POST("app/myOrder/order/queryLogisticsList")
    Observable<RxResponse<OrderLogisticsListBean>> queryOrderLogistics(@Query("detailOrderId") String detailOrderId);

    /**
     * 物流明细
     */
    @POST("app/myOrder/order/queryLogistics")
    Observable<RxResponse<Logistics>> queryLogistics(@Query("AWB") String AWB, @Query("logCompany") String logCompany);

    /**
     * 行业客户团体订单总记录
     */
    @GET("app/cloudBuyGift/giftRecordList")
    Observable<RxResponse<GiftsListBean>> queryGiftRecords(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage, @Query("status") String status);

    /**
     * Fetches receiving details for one gift record, using the query key giftRecodeId exactly as
     * annotated. Changing that annotation value would change the parameter name the server
     * receives, even though the Java name would stay the same. queryGiftRecords returns the paged
     * gift records on the same app/cloudBuyGift prefix, filtered by a status string. receiveGift
     * and confirmGiftReceipt on that prefix identify their record by busId in a form body instead.
     */
    @GET("app/cloudBuyGift/giftReceiveDetail")
    Observable<RxResponse<GiftsReceiveDetailBean>> queryGiftReceiveDetail(@Query("giftRecodeId") String giftRecodeId);


    @GET("app/cloudBuyEntity/entityDetail")
    Observable<RxResponse<GiftsCommodityDistributionBean>> queryEntityDetail(@Query("entityPayNoId") String giftRecodeId);

    /**
     * 商品可领优惠券
     */
    @GET("app/couponArea/getGoodsCoupons")
    Observable<RxResponse<List<CouponBean>>> queryGoodsCoupons(@Query("buyMainId") String buyMainId);

    /**
     * 专区领取优惠券
     */
    @GET("app/couponArea/receiveAreaCoupon")
    Observable<RxResponse<String>> receiveAreaCoupon(@Query("couponId") String couponId, @Query("dailyCouponStockId") String couponStockId);

    /**
     * Claims an activity coupon by couponId and actBaseId and returns a String payload. The route
     * sits under page/ rather than app/, like queryRecommendations under page/fresh. Both are
     * relative paths, so they still resolve under the base URL's path. receiveAreaCoupon is a
     * separate route on app/couponArea that pairs the coupon id with a daily coupon stock id
     * instead of an activity id. Both are GETs, so every argument is in the query string and a
     * null one is dropped.
     */
    @GET("page/activity/receive")
    Observable<RxResponse<String>> receiveActivityCoupon(@Query("couponId") String couponId, @Query("actBaseId") String actBaseId);

    /**
     * 首页轮播图
     */
    @GET("app/project/queryIndexBannerList")
    Observable<RxResponse<List<Banner>>> queryIndexBanners(@Query("scene") String scene, @Query("theme") String theme);

    /**
     * 轮播图列表
     */
    @GET("app/about/banner/list")
    Observable<RxResponse<List<Banner>>> queryBannerList(@Query("bannerScene") String bannerScene, @Query("bannerTheme") String bannerTheme);

    /**
     * 店铺列表
     */
    @GET("app/farmer/shopList")
    Observable<RxResponse<AppFarmerDTO>> queryFarmerShopList(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 店铺详情
     */
    @GET("app/farmer/detail")
    Observable<RxResponse<AppFarmerDetailDTO>> queryFarmerDetail(@Query("farmerId") String farmerId);

    /**
     * 店铺商品列表
     */
    @GET("app/farmer/farmerShop")
    Observable<RxResponse<AppRecommendCommodityDTO>> queryFarmerShop(@Query("farmerId") String farmerId, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage, @Query("condition") String condition);

    /**
     * 店铺商品列表
     */
    @GET("app/farmer/farmerShop")
    Observable<RxResponse<AppFarmerCommodityDTO>> queryFarmerCommodities(@Query("farmerId") String farmerId, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage, @Query("condition") String condition);

    /**
     * 商品评论
     */
    @GET("app/comment/findByCmyIdAndCmyName")
    Observable<RxResponse<AppCommodityEvaluationDTO>> queryCommentsByCommodity(@Query("commodityName") String commodityName, @Query("commodityId") String commodityId, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 用户优惠券列表
     */
    @POST("app/coupon/findCouponList")
    Observable<RxResponse<Coupon>> queryCouponList(@Query("status") String status, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 优惠券领取
     */
    @POST("app/coupon/receiveUserCoupon")
    Observable<RxResponse<Object>> receiveUserCoupon(@Query("account") String accountId, @Query("password") String password);

    /**
     * 优惠券关联的商品
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("/app/coupon/findCommodityByCouponId")
    Observable<RxResponse<CouponToGoods>> queryCouponGoods(@Field("currentPage") int currentPage, @Field("numPerPage") int numPerPage, @Field("couponId") String couponId, @Field("commodityName") String commodityName);

    /**
     * 猜你喜欢
     */
    @GET("app/shopBuy/youLike")
    Observable<RxResponse<ULikeDTO>> queryYouLike(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 查询门店周边
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/shopPickup/nearbyStore")
    Observable<RxResponse<List<OrderStoreBean>>> queryNearbyStores(@Field("longitude") Double longitude,
                                                            @Field("latitude") Double latitude,
                                                            @Field("radius") Double range,
                                                            @Field("name") String name,
                                                            @Field("freshVersion") Double version);

    /**
     * 查询门店周边
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/shopPickup/nearbyStore")
    Observable<RxResponse<List<OrderStoreBean>>> queryNearbyStoresByRegion(@Field("longitude") Double longitude,
                                                                    @Field("latitude") Double latitude,
                                                                    @Field("radius") Float range,
                                                                    @Field("province") String province,
                                                                    @Field("city") String city,
                                                                    @Field("area") String area,
                                                                    @Field("name") String name);

    /**
     * 查询是否有默认门店
     */
    @GET("app/shopPickup/queryDefaultStore")
    Observable<RxResponse<OrderStoreBean>> queryDefaultStore();

    /**
     * 设置默认门店
     */
    @POST("app/shopPickup/setDefaultStore")
    Observable<RxResponse> setDefaultStore(@Query("storeId") Long storeId);

    /**
     * 自取商品的取货规则
     */
    @GET("app/shopPickup/queryPickupRule")
    Observable<RxResponse<List<String>>> queryPickupRules();

    /**
     * 省市区列表
     */
    @GET("app/shopPickup/listFreshRegionDTO")
    Observable<RxResponse<List<StoreCityBean>>> queryRegionList(@Query("regionType") String regionType, @Query("parentId") Long parentId);

    /**
     * 领取礼品
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/cloudBuyGift/receive")
    Observable<RxResponse<String>> receiveGift(@Field("userId") String userId,@Field("busId") String busId,@Field("receiveType") String receiveType,@Field("addressId") String addressId,@Field("entityNum") int entityNum,@Field("cashNum")int cashNum);

    /**
     * 确认礼品收货
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/cloudBuyGift/confirmReceipt")
    Observable<RxResponse<Object>> confirmGiftReceipt(@Field("userId") String userId,@Field("busId") String busId);

    /**
     * 实物确认
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/cloudBuyEntity/entityConfirm")
    Observable<RxResponse<String>> confirmEntity(@Field("userId") String userId,@Field("busId") String busId,@Field("addressId") String addressId,@Field("source") String source);


    /**
     * 奖励首页
     */
    @POST("app/accountCommission/commissionHomePage")
    Observable<RxResponse<MineRewardMainBean>> queryCommissionHome();

    /**
     * 拼团奖励明细
     */
    @POST("app/accountCommission/pageGroupBuy")
    Observable<RxResponse<MineRewardRecordBean>> queryGroupBuyRecords(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage,
                                                               @Query("subType") String businessType, @Query("status") String status);

    /**
     * 搜索成团商品
     */
    @GET("app/shopBuy/searchGroupCommodityBate")
    Observable<RxResponse<List<SpellGroupSearchResultBean>>> searchGroupCommodities(@Query("commodityName") String commodityName);

    /**
     * 拼团规则
     */
    @POST("app/shopGroup/rule/getRule")
    Observable<RxResponse<SpellRulesBean>> querySpellRules(@Query("businessType") String businessType);

    /**
     * 预下单确认
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("app/orderV2/preOrderConfirm")
    Observable<RxResponse<StrictConfirmOrderBean>> confirmPreOrder(@Field("calneliaUU") String calneliaUU, @Field("preOrderVo") String preOrderVo);

    /**
     * 订单返款详情
     */
    @GET("/app/myOrder/order/queryOrderPayBackDetail")
    Observable<RxResponse<StrictFriendsPayBean>> queryPayBackDetail(@Query("mainOrderId") String mainOrderId);

    /**
     * 用户地址列表
     */
    @POST("fresh/receipt/queryAddressList")
    Observable<RxResponse<List<FreshAddressBean>>> queryAddressList();

    /**
     * 已开通省份
     */
    @POST("fresh/receipt/getOpenProvinces")
    Observable<RxResponse<FreshProvinceBean>> queryOpenProvinces(@Query("provinceId") String provinceId);

    /**
     * 修改用户地址信息
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("fresh/receipt/saveReceipt")
    Observable<RxResponse<Object>> saveReceipt(@Field("id") String addressId, @Field("userName") String userName, @Field("phone") String phone, @Field("province") String province,
                                        @Field("provinceName") String provinceName, @Field("city") String city, @Field("cityName") String cityName, @Field("area") String area,
                                        @Field("areaName") String areaName, @Field("storeId") int storeId, @Field("storeName") String storeName, @Field("sex") String sex,
                                        @Field("address") String address, @Field("flag") String flag);

    /**
     * 按省份查询已开通城市
     */
    @POST("fresh/receipt/showByOpenProvince")
    Observable<RxResponse<FreshCityBean>> queryCitiesByProvince(@Query("provinceId") String provinceId);

    /**
     * 按城市查询已开通区县
     */
    @POST("fresh/receipt/showByOpenCity")
    Observable<RxResponse<FreshAreaBean>> queryAreasByCity(@Query("cityId") String provinceId);

    /**
     * 地址列表
     */
    @GET("fresh/receipt/getReceiveAddressList")
    Observable<RxResponse<List<FreshAddressBean>>> queryReceiveAddresses();

    /**
     * 保存收货地址
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("fresh/receipt/saveReceiptV2")
    Observable<RxResponse<FreshMainEnableAddressBean>> saveReceiptV2(@Field("id") String addressId, @Field("userName") String userName,
                                                              @Field("sex") String sex, @Field("phone") String phone,
                                                              @Field("province") String province, @Field("provinceName") String provinceName,
                                                              @Field("city") String city, @Field("cityName") String cityName,
                                                              @Field("area") String area, @Field("areaName") String areaName,
                                                              @Field("poiName") String address, @Field("longitude") Double longitude, @Field("latitude") Double latitude,
                                                              @Field("houseNumber") String houseNumber, @Field("villageId") String villageId,
                                                              @Field("villageName") String villageName);

    /**
     * 保存收货地址（小区）
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded; charset=utf-8"
    })
    @POST("fresh/receipt/saveReceipt")
    Observable<RxResponse<String>> saveReceiptWithVillage(@Field("userId") String addressId, @Field("phone") String phone,
                                                   @Field("province") String province, @Field("provinceName") String provinceName,
                                                   @Field("city") String city, @Field("cityName") String cityName, @Field("area") String area,
                                                   @Field("areaName") String areaName, @Field("village") String villageId, @Field("villageName") String villageName,
                                                   @Field("address") String address, @Field("isHistory") String isHistory, @Field("isDelete") String isDelete, @Field("sex") String sex);

    /**
     * 设置默认地址
     */
    @POST("fresh/receipt/setDefault")
    Observable<RxResponse<List<FreshAddressBean>>> setDefaultAddress(@Query("addressId") String addressId);

    /**
     * 删除指定地址信息
     */
    @POST("fresh/receipt/delete")
    Observable<RxResponse<List<FreshAddressBean>>> deleteAddress(@Query("addressId") String addressId);

    /**
     * Pages through entity logistics for one project. Unlike the int paging arguments of the other
     * list calls here, pageNum and numPerPage are Strings. A null page or size is therefore
     * dropped from the URL, and any text the caller supplies goes out unchanged, with no numeric
     * check on the client. For example, projectId "7", pageNum "2" and numPerPage "10" yield
     * app/cloudBuyEntity/queryLogisticsList?projectId=7&pageNum=2&numPerPage=10.
     */
    @GET("app/cloudBuyEntity/queryLogisticsList")
    Observable<RxResponse<ClaimLogisticsListBean>> queryEntityLogistics(@Query("projectId") String projectId,@Query("pageNum") String pageNum,@Query("numPerPage") String numPerPage);

    /**
     * 推荐首页分区
     */
    @POST("page/fresh/home/wouldYouLike")
    Observable<RxResponse<FreshHomeSort>> queryRecommendations(@Query("pageNum")int pageNum,@Query("numPerPage")int numPerPage);


    /**
     * 订单数量
     */
    @POST("fresh/delivery/getOrderCounts")
    Observable<RxResponse<Integer>> getOrderCounts();


    /**
     * 扫码后的出货接口
     */
    @POST("fresh/delivery/toDelivery")
    Observable<RxResponse<FreshMineBean>> queryDelivery();

    /**
     * 获取二维码uuid
     */
    @POST("fresh/delivery/getQrcodeUuid")
    Observable<RxResponse<String>> getQrcodeUuid();

    /**
     * 查询是否支付成功
     */
    @POST("fresh/delivery/isPaySuccess")
    Observable<RxResponse<String>> isPaySuccess(@Query("uuid")String uuid);

    /**
     * Loads the fresh-food category index with a plain GET and no parameters. The result,
     * FreshSortMain, is a single object rather than a list. Second-level categories come from a
     * separate call, querySecondLevelSorts, which takes an int parent id. The shop catalogue uses
     * its own pair of calls, queryCommodityTypes and queryCommodityTypeDetail, on app/shopBuy
     * routes. Those two return different bean types from these fresh/classify calls.
     */
    @GET("fresh/classify/index")
    Observable<RxResponse<FreshSortMain>> querySortIndex();

    /**
     * Returns the second-level fresh categories under one parent as a list, sending the id as a
     * query parameter on a body-less POST. Because the id is a primitive int, it is always sent:
     * passing 0 gives fresh/classify/querySecondLevel?id=0 rather than omitting the key.
     * queryCommodityTypeDetail differs here, since it sends a String id for the shop catalogue and
     * Retrofit drops that id when it is null.
     */
    @POST("fresh/classify/querySecondLevel")
    Observable<RxResponse<List<FreshSortContent>>> querySecondLevelSorts(@Query("id") int id);
}
