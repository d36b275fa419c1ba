/*
 * Exposes the claim endpoints of ClaimService to callers as Observables. Each method passes its
 * arguments in order to the matching service call and wraps the result with the observe method
 * inherited from BaseLoader, so no request is built or changed here. The service proxy is made
 * once per ClaimLoader, when its field is set up, from RetrofitServiceManager.getInstance().
 */
package com.calnelia.dcw.api;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.crowd.claim.ClaiMamount;
import com.calnelia.dcw.bean.crowd.claim.ClaimBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimDetailBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimRecordBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

public class ClaimLoader extends BaseLoader {
    private ClaimService service = RetrofitServiceManager.getInstance().create(ClaimService.class);

    public Observable<RxResponse<ClaimBean>> getClaimApplication(String projectId, String platform) {
        return observe(service.getClaimApplication(projectId, platform));
    }

    /**
     * addressId and entityNum are boxed, so a null can reach ClaimService, where Retrofit leaves a
     * null query parameter out of the URL.
     */
    public Observable<RxResponse<ClaiMamount>> getClaimAmount(String projectId,Long addressId, Integer entityNum) {
        return observe(service.getClaimAmount(projectId, addressId, entityNum));
    }

    public Observable<RxResponse<ClaimDetailBean>> getClaimDetail(String projectId) {
        return observe(service.getClaimDetail(projectId));
    }

    /**
     * pageNum and numPerPage are passed in this order, so keep the argument order.
     */
    public Observable<RxResponse<ClaimRecordBean>> getClaimRecords(String projectId, String pageNum,String numPerPage) {
        return observe(service.getClaimRecords(projectId, pageNum, numPerPage));
    }
}
