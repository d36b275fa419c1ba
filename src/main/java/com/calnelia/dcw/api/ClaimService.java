package com.calnelia.dcw.api;

import com.calnelia.dcw.bean.crowd.claim.ClaiMamount;
import com.calnelia.dcw.bean.crowd.claim.ClaimBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimDetailBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimRecordBean;
import com.calnelia.framework.http.RxResponse;

import h.h_2;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClaimService {
    @GET("app/cloudBuyEntity/claimApplication")
    h_2<RxResponse<ClaimBean>> getClaimApplication(@Query("projectId") String projectId, @Query("platform") String platform);

    /**
     * This is a POST, but every value goes in the query string and no body is sent. The third
     * parameter is named ua yet is sent as entityNum.
     */
    @POST("app/cloudBuyEntity/amount")
    h_2<RxResponse<ClaiMamount>> getClaimAmount(@Query("projectId") String projectId, @Query("addressId") Long addressId, @Query("entityNum") Integer ua);

    @GET("app/cloudBuyInvest/proInvestInfo")
    h_2<RxResponse<ClaimDetailBean>> getClaimDetail(@Query("projectId") String projectId);

    /**
     * Paging values are strings here, sent as pageNum and numPerPage.
     */
    @GET("app/cloudBuyEntity/entityRecordList")
    h_2<RxResponse<ClaimRecordBean>> getClaimRecords(@Query("projectId") String projectId, @Query("pageNum") String pageNum,@Query("numPerPage") String numPerPage);
}
