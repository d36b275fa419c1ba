/*
 * Retrofit endpoints for confirming and paying fresh-goods orders and reading refund and group-buy
 * records. Payment and confirm calls send their values as form fields in a POST body, while the
 * lookups put their arguments in the URL query. Responses arrive as RxJava 1 Observables of
 * RxResponse, and the raw ones carry no typed payload. orderConfirm and orderConfirmWithCoupon
 * share one path and differ in which fields they send. Retrofit drops null @Field values, so each
 * request carries only the fields that were set.
 */
package com.calnelia.dcw.fresh.order;

import com.calnelia.dcw.bean.fresh.FreshDeliveryGateBean;
import com.calnelia.dcw.bean.fresh.customer.FreshCustomerDetail;
import com.calnelia.dcw.bean.goods.FreshSpellGoodsBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface  FreshPayService {

    /**
     * 获取新鲜派订单提交入口
     * @param mainOrderId       订单id
     * @param model             model
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("fresh/order/getOrderConfirm")
    Observable<RxResponse<FreshDeliveryGateBean>> getDeliveryGate(@Query("mainOrderId") String mainOrderId,
                                                           @Query("model") String model);

    /**
     * 订单支付
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/finance/foodStampsPay")
    Observable<RxResponse<Object>> foodStampsPay(@Field("busId") String busId,
                                          @Field("privateKey") String privateKey,
                                          @Field("busType") String busType,
                                          @Field("singure") String singure);

    /**
     * 新鲜派订单支付
     * @param addressId         地址id
     * @param orderId           主订单id
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/order/orderConfirm")
    @FormUrlEncoded
    Observable<RxResponse<PayTradeNo>> orderConfirm(@Field("payType") String payType,
                                             @Field("addressId") String addressId,
                                             @Field("orderId") String orderId,
                                             @Field("receiveType") String receiveType,
                                             @Field("storeId") String storeId,
                                             @Field("platSource") String platSource);

    /**
     * 新鲜派订单支付（带优惠券、版本与备注）
     * @param addressId         地址id
     * @param orderId           主订单id
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/order/orderConfirm")
    @FormUrlEncoded
    Observable<RxResponse<PayTradeNo>> orderConfirmWithCoupon(@Field("addressId") String addressId,
                                                       @Field("couponId") String couponId,
                                                       @Field("freshVersion") String freshVersion,
                                                       @Field("orderId") String orderId,
                                                       @Field("payType") String payType,
                                                       @Field("receiveType") String receiveType,
                                                       @Field("remark") String remark,
                                                       @Field("storeId") String storeId,
                                                       @Field("platSource") String platSource);

    /**
     * 新鲜派 余额支付
     * @param tradePwd          支付密码
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/order/calneLiaPay")
    @FormUrlEncoded
    Observable<RxResponse> balancePay(@Field("mainOrderId") String mainOrderId,
                               @Field("tradePwd") String tradePwd);

    /**
     * 新鲜派 会员卡订单余额支付
     * @param tradePwd          支付密码
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/cardOrder/calneLiaPay")
    @FormUrlEncoded
    Observable<RxResponse> cardBalancePay(@Field("orderId") String orderId,
                                   @Field("tradePwd") String tradePwd);


    /**
     * 会员卡余额支付
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/order/memberPay")
    @FormUrlEncoded
    Observable<RxResponse> memberPay(@Field("mainOrderId") String mainOrderId,
                              @Field("tradePwd") String tradePwd);

    /**
     * 获取退款详情
     * @param id       退换货单id
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("fresh/return/order/queryRefundDetail")
    Observable<RxResponse<FreshCustomerDetail>> getRefundDetail(@Query("id") String id);

    /**
     * 获取拼团记录
     * @param status          状态
     * @param pageNum          当前页
     * @param numPerPage          每页条目数
     */
    @GET("fresh/openGroup/queryUserGroupFreshRecord")
    @Headers("Content-Type:application/json; charset=utf-8")
    Observable<RxResponse<FreshSpellGoodsBean>> getSpellGroupRecord(@Query("status") String status,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("numPerPage") int numPerPage);
}
