package com.calnelia.dcw.api;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.crowd.claim.ClaiMamount;
import com.calnelia.dcw.bean.crowd.claim.ClaimBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimDetailBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimRecordBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

/**
 * Creates its ClaimService once per loader. Every method passes its arguments through unchanged
 * and wraps the call with observe.
 */
public class ClaimLoader extends BaseLoader {
    private ClaimService service = RetrofitServiceManager.getInstance().create(ClaimService.class);

    public Observable<RxResponse<ClaimBean>> getClaimApplication(String projectId, String platform) {
        return observe(service.getClaimApplication(projectId, platform));
    }

    /**
     * The invoiceId argument reaches the server as the entityNum query parameter, not as an
     * invoice id.
     */
    public Observable<RxResponse<ClaiMamount>> getClaimAmount(String projectId,Long addressId, Integer invoiceId) {
        return observe(service.getClaimAmount(projectId, addressId, invoiceId));
    }

    public Observable<RxResponse<ClaimDetailBean>> getClaimDetail(String projectId) {
        return observe(service.getClaimDetail(projectId));
    }

    /**
     * page becomes pageNum and page1 becomes numPerPage, so keep the argument order.
     */
    public Observable<RxResponse<ClaimRecordBean>> getClaimRecords(String projectId, String page,String page1) {
        return observe(service.getClaimRecords(projectId, page, page1));
    }
}
