/*
 * Declares the endpoints for the shopping cart, order confirmation, order creation, member
 * payment, goods search, refund list and delivery as a Retrofit interface returning RxJava
 * Observables of RxResponse. Three request shapes are used. The first puts plain @Query parameters
 * in the URL, even on POST calls such as addToCart. The second uses @FormUrlEncoded @Field values
 * sent in the body with an explicit url-encoded UTF-8 Content-Type header. The third sends a @Body
 * object, declared as JSON UTF-8, for order creation and pre-order. OrderLoader builds the
 * implementation and wraps each call with observe. Calls typed as raw RxResponse have no
 * compile-time payload type.
 */
package com.calnelia.dcw.api2;

import com.calnelia.dcw.bean.fresh.DeliveryInfoBean;
import com.calnelia.dcw.bean.fresh.FreshCartBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderReq;
import com.calnelia.dcw.bean.fresh.FreshPreOrderBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;
import com.calnelia.dcw.bean.fresh.address.FreshGetOrderNumBean;
import com.calnelia.dcw.bean.fresh.customer.FreshCustomerBean;
import com.calnelia.dcw.bean.fresh.search.FreshSearchList;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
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

public interface OrderApi {
    //获取购物车
    @POST("fresh/shoppingCar/queryShoppingCar")
    Observable<RxResponse<FreshCartBean>> getCart(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    //获取购物车列表
    @GET("fresh/shoppingCar/getFreshShoppingCar")
    Observable<RxResponse<List<AppShoppingCartDTO>>> getCartList(@Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("freshVersion") Double freshVersion);

    //加入购物车
    @POST("fresh/shoppingCar/addShoppingCar")
    Observable<RxResponse> addToCart(@Query("freshBuySpecId") String id, @Query("counts") int num, @Query("type") String isContinue, @Query("source") String riderDeliverDate);

    //更新购物车
    @POST("fresh/shoppingCar/updateShoppingCar")
    Observable<RxResponse> updateCart(@Query("freshBuySpecId") String id, @Query("counts") String num, @Query("type") String isContinue, @Query("source") String riderDeliverDate);

    //删除购物车
    @POST("fresh/shoppingCar/delete")
    Observable<RxResponse> deleteFromCart(@Query("ids") String ids);

    //获取确认购物总数量
    @FormUrlEncoded
    @POST("fresh/shoppingCar/getShopCartAmount")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<RxResponse<FreshTotalPriceBean>> getTotalPrice(@Field("longitude") Double longitude, @Field("latitude") Double lantitude, @Field("freshVersion") Double freshVersion);

    //确认购物车
    @FormUrlEncoded
    @POST("/fresh/order/freshGetOrderConfirm")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<RxResponse<FreshConfirmOrderDto>> getConfirmOrder(@Field("mainOrderId") String cartId, @Field("addressId") String addressId, @Field("storeId") String smallAreaId, @Field("model") String model, @Field("receiveType") String receiveType, @Field("ableAppWeixinMini") String ableAppWeixinMini);

    //获取购物车数量
    @FormUrlEncoded
    @POST("fresh/shoppingCar/getBasketNum")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<RxResponse<Integer>> getBasketNum(@Field("longitude") Double longitude, @Field("latitude") Double lantitude, @Field("freshVersion") Double freshVersion);

    //清除无效商品
    @GET("fresh/shoppingCar/deleteAllNoUseAbleGoods")
    Observable<RxResponse<Object>> clearUnusableGoods(@Query("longitude") Double longitude, @Query("latitude") Double lantitude);

    //创建订单
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("fresh/order/createOrder")
    Observable<RxResponse<FreshConfirmOrderDto>> createOrder(@Query("model") String model, @Body FreshConfirmOrderBean req);

    //创建订单
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("fresh/order/freshCreateOrder")
    Observable<RxResponse<FreshConfirmOrderDto>> createFreshOrder(@Body FreshConfirmOrderReq req);

    //预创建订单
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("fresh/order/preOrder")
    Observable<RxResponse<FreshPreOrderBean>> preOrder(@Query("model") String model, @Body FreshConfirmOrderBean req);

    //订单会员支付
    @POST("fresh/order/memberPay")
    Observable<RxResponse> payOrder(@Query("mainOrderId") String mainOrderId, @Query("msgCode") String msgCode);

    //卡订单会员支付
    @POST("fresh/cardOrder/memberPay")
    Observable<RxResponse> payCard(@Query("orderId") String orderId, @Query("msgCode") String msgCode);

    //搜索商品
    @FormUrlEncoded
    @POST("fresh/home/search")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<RxResponse<FreshSearchList>> searchGoods(@Field("commodityName")String condition, @Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage, @Field("condition") String classify, @Field("longitude") Double longitude, @Field("latitude") Double lantitude, @Field("freshVersion") Double freshVersion);

    //根据分类查询商品
    @FormUrlEncoded
    @POST("fresh/classify/queryThirdList")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<RxResponse<FreshSearchList>> searchByCategory(@Field("thirdTypeId") int thirdTypeId, @Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage, @Field("condition") String condition, @Field("longitude") Double longitude, @Field("latitude") Double lantitude);

    //获取退款的订单列表
    @FormUrlEncoded
    @POST("fresh/return/order/getMyRefundList")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<RxResponse<FreshCustomerBean>> getRefundList(@Field("returnOrderStatus") String returnOrderStatus, @Field("pageNum") int pageNum, @Field("numPerPage") int numPerPage);

    //配送信息
    @GET("fresh/store/queryDeliveryInfo")
    Observable<RxResponse<DeliveryInfoBean>> getDeliveryInfo();

    //购物车显示
    @POST("fresh/shoppingCar/basket")
    Observable<RxResponse<FreshUserInfoBean>> getBasket();

    //根据地址获取订单数量
    @GET("fresh/order/getOrderNumByAddressId")
    Observable<RxResponse<FreshGetOrderNumBean>> getOrderNum(@Query("freshUserAddressId") String addressId);

}
