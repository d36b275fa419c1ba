package com.calnelia.dcw.pay2;

import com.calnelia.dcw.bean.crowd.CrowdPreInvestBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.framework.http.RxResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 订单与支付接口 (OrderLoader / PayPresenter 使用)
 */
public interface OrderApi {

    /**
     * 检查当前用户是否真人认证
     */
    @POST("app/safety/checkUserPerson")
    Observable<RxResponse<Object>> loadStatus();

    /**
     * 是否设置了该类型的密码, 1 为已设置
     */
    @POST("app/safety/allPwd/checkable")
    Observable<RxResponse<Integer>> fetchCount(@Query("pwdType") String pwdType);

    /**
     * 下单并获取支付交易号
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/orderV2/orderPay")
    Observable<RxResponse<PayTradeNo>> requestTradeNo(@Field("createOrderVo") String createOrderVo,
                                                      @Field("calneliaUU") String calneliaUU);

    /**
     * 省福通支付, 返回支付页地址
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("pay/shengfutongPay")
    Observable<RxResponse<String>> requestPayment(@Field("payType") String payType, @Field("tradeNo") String tradeNo,
                                                  @Field("systemType") String systemType);

    /**
     * 通用支付记录
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/pay/commonPay")
    Observable<RxResponse<Object>> submitRecord(@Field("busType") String busType, @Field("busId") String busId,
                                                @Field("payType") String payType);

    /**
     * 钱包支付密码校验
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/order/calneLiaPay")
    Observable<RxResponse<Object>> confirmPayment(@Field("mainOrderId") String mainOrderId, @Field("privateKey") String privateKey,
                                                  @Field("singure") String singure);

    /**
     * 会员支付
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/order/memberPay")
    Observable<RxResponse<Object>> memberPay(@Field("mainOrderId") String mainOrderId, @Field("privateKey") String privateKey,
                                             @Field("singure") String singure, @Field("tradePwd") String tradePwd);

    /**
     * 修改订单的支付方式
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/orderV2/updatePayType")
    Observable<RxResponse<Object>> updateOrder(@Field("payType") String payType, @Field("mainOrderId") String mainOrderId);

    /**
     * 订单确认页
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/orderV2/preOrderConfirm")
    Observable<RxResponse<StrictConfirmOrderBean>> preOrderConfirm(@Field("calneliaUU") String calneliaUU,
                                                                   @Field("preOrderVo") String preOrderVo);

    /**
     * 删除订单
     */
    @POST("app/myOrder/deleteOrder")
    Observable<Object> removeItem(@Query("detailOrderId") String detailOrderId);

    /**
     * 自销云购: 交易密码支付
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/cloudBuy/invest")
    Observable<RxResponse<CrowdPreInvestBean>> invest(@Field("projectId") String projectId, @Field("investNum") int investNum,
                                                      @Field("selfSaleNum") int selfSaleNum, @Field("tradeSign") String tradeSign,
                                                      @Field("privateKey") String privateKey);

    /**
     * 自销云购: 第三方支付预下单
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/cloudBuy/preInvest")
    Observable<RxResponse<CrowdPreInvestBean>> preInvest(@Field("projectId") String projectId, @Field("investNum") int investNum,
                                                         @Field("selfSaleNum") int selfSaleNum, @Field("payTypeCodeEnum") String payTypeCode,
                                                         @Field("source") String source, @Field("version") String version);
}
