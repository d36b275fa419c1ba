package com.calnelia.dcw.api;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.crowd.claim.ClaimDcPayBean;
import com.calnelia.dcw.bean.crowd.claim.ClaimPayBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

/**
 * One ClaimPayService per loader. Each method forwards its arguments in the same order and wraps
 * the result with observe.
 */
public class ClaimPayLoader extends BaseLoader {
    ClaimPayService service = RetrofitServiceManager.getInstance().create(ClaimPayService.class);

    public Observable<RxResponse<ClaimPayBean>> getClaimPay(String projectId, Integer amount,String add, Long invoiceID) {
        return observe(service.getClaimPay(projectId, amount,add,invoiceID));
    }

    /**
     * ua and platform are sent exactly as the caller gives them; nothing is filled in here.
     */
    public Observable<RxResponse<ClaimDcPayBean>> getClaimDcPay(String projectId, Integer amount, Long invoiceID, String ua,String platform) {
        return observe(service.getClaimDcPay(projectId, amount, invoiceID,ua,platform));
    }
}
