/*
 * Forwards the claim payment calls of ClaimPayService in argument order and wraps each result with
 * the inherited observe method. Its service field has package access, not private, so other
 * classes in com.calnelia.dcw.api can reach it.
 */
package com.calnelia.dcw.api;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.crowd.claim.ClaimDcPayBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimPayBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

public class ClaimPayLoader extends BaseLoader {
    ClaimPayService service = RetrofitServiceManager.getInstance().create(ClaimPayService.class);

    /**
     * payType is a free string from the caller, and the boxed entityNum and addressId may be null.
     */
    public Observable<RxResponse<ClaimPayBean>> getClaimPay(String projectId, Integer entityNum,String payType, Long addressId) {
        return observe(service.getClaimPay(projectId, entityNum,payType,addressId));
    }

    /**
     * tradeSign and privateKey are sent exactly as the caller gives them; nothing is filled in here.
     */
    public Observable<RxResponse<ClaimDcPayBean>> getClaimDcPay(String projectId, Integer entityNum, Long addressId, String tradeSign,String privateKey) {
        return observe(service.getClaimDcPay(projectId, entityNum, addressId,tradeSign,privateKey));
    }
}
