/*
 * Retrofit endpoints for fresh-goods orders. Most send their ids as @Query parameters on a POST,
 * so the id travels in the URL and the body stays empty. Only regretOrder sends form fields, which
 * is why it alone carries @FormUrlEncoded. Methods typed with raw RxResponse expose no payload to
 * callers.
 */
package com.calnelia.dcw.fresh.order;

import com.calnelia.dcw.bean.fresh.FreshOrderBean;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.dcw.bean.fresh.RefundBean;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FreshOrderService {

    //获取我的订单列表
    @POST("fresh/order/getMyOrderList")
    Observable<RxResponse<FreshOrderBean>> getOrderList(@Query("status") String status,
                                                 @Query("pageNum") int pageNum,
                                                 @Query("numPerPage") int numPerPage);

    //确认收货
    @POST("fresh/order/confirmReceive")
    Observable<RxResponse> confirmReceive(@Query("mainOrderId") String mainOrderId);

    //获取订单详情
    @POST("fresh/order/queryOrderDetailV2")
    Observable<RxResponse<FreshOrderDetailBean>> getOrderDetail(@Query("mainOrderId") String mainOrderId);

    //退款申请
    @POST("fresh/order/reqestRefund")
    Observable<RxResponse<RefundBean>> requestRefund(@Query("mainOrderId") String mainOrderId,
                                              @Query("detailOrderId") String detailOrderId,
                                              @Query("returnNum") String returnNum);


    //申请后悔
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("fresh/order/regret")
    @FormUrlEncoded
    Observable<RxResponse> regretOrder(@Field("detailOrderId") String detailOrderId,
                                @Field("reason") String reason,
                                @Field("description") String description,
                                @Field("num") String num,
                                @Field("amount") String amount,
                                @Field("imgList") String imgList);

    //导航
    @POST("fresh/store/navigation")
    Observable<RxResponse<FreshOrderDetailBean.FreshStoreBean>> getStoreNavigation(@Query("storeId") String storeId);
}
