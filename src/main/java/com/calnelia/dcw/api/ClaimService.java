/*
 * Declares the Retrofit interface for claim requests, each returning an Observable of RxResponse
 * around the parsed bean. Every argument is sent as a URL query parameter, even on the POST call,
 * so no request body is built.
 */
package com.calnelia.dcw.api;

import com.calnelia.dcw.bean.crowd.claim.ClaiMamount;
import com.calnelia.dcw.bean.crowd.claim.ClaimBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimDetailBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimRecordBean;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClaimService {
    @GET("app/cloudBuyEntity/claimApplication")
    Observable<RxResponse<ClaimBean>> getClaimApplication(@Query("projectId") String projectId, @Query("platform") String platform);

    /**
     * The Java parameter ua is sent under the query name entityNum, and a null value drops that
     * parameter from the URL.
     */
    @POST("app/cloudBuyEntity/amount")
    Observable<RxResponse<ClaiMamount>> getClaimAmount(@Query("projectId") String projectId, @Query("addressId") Long addressId, @Query("entityNum") Integer ua);

    /**
     * This call reads from the cloudBuyInvest path, while the other three use cloudBuyEntity.
     */
    @GET("app/cloudBuyInvest/proInvestInfo")
    Observable<RxResponse<ClaimDetailBean>> getClaimDetail(@Query("projectId") String projectId);

    @GET("app/cloudBuyEntity/entityRecordList")
    Observable<RxResponse<ClaimRecordBean>> getClaimRecords(@Query("projectId") String projectId, @Query("pageNum") String pageNum,@Query("numPerPage") String numPerPage);
}
