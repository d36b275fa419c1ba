package com.calnelia.dcw.api;

import com.calnelia.dcw.bean.crowd.claim.ClaimDcPayBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimPayBean;
import com.calnelia.framework.http.RxResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 云购提货邮费支付
 */
public interface ClaimPayService {

    /**
     * 第三方/会员支付提货邮费, 返回支付方式与交易号
     */
    @POST("app/cloudBuyEntity/entityPay")
    Observable<RxResponse<ClaimPayBean>> getClaimPay(@Query("projectId") String projectId, @Query("entityNum") Integer entityNum,
                                                     @Query("payType") String payType, @Query("addressId") Long addressId);

    /**
     * 账户余额支付提货邮费, 返回提货记录
     */
    @POST("app/cloudBuyEntity/entityDcPay")
    Observable<RxResponse<ClaimDcPayBean>> getClaimDcPay(@Query("projectId") String projectId, @Query("entityNum") Integer entityNum,
                                                         @Query("addressId") Long addressId, @Query("tradeSign") String tradeSign,
                                                         @Query("privateKey") String privateKey);
}
