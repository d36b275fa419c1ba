/*
 * Order-history actions for the fresh-goods area: listing, detail, confirming receipt, refund and
 * regret requests, and store navigation. Each one is forwarded to FreshOrderService and passed
 * through the inherited observe(...).
 */
package com.calnelia.dcw.fresh.order;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.fresh.FreshOrderBean;
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.dcw.bean.fresh.RefundBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

public class FreshOrderLoader extends BaseLoader {

    private FreshOrderService service;

    public FreshOrderLoader() {
        service = RetrofitServiceManager.getInstance().create(FreshOrderService.class);
    }

    /**
     * getOrderList(status, 2, 10) sends status, pageNum=2 and numPerPage=10 in the URL query,
     * asking for the second page of ten orders.
     */
    public Observable<RxResponse<FreshOrderBean>> getOrderList(String status, int pageNum, int numPerPage) {
        return observe(service.getOrderList(status, pageNum, numPerPage));
    }

    public Observable<RxResponse> confirmReceive(String mainOrderId) {
        return observe(service.confirmReceive(mainOrderId));
    }

    public Observable<RxResponse<FreshOrderDetailBean>> getOrderDetail(String mainOrderId) {
        return observe(service.getOrderDetail(mainOrderId));
    }

    /**
     * returnNum is a String placed in the query as given, so the caller must format the count.
     */
    public Observable<RxResponse<RefundBean>> requestRefund(String mainOrderId, String detailOrderId,
                                                     String returnNum) {
        return observe(service.requestRefund(mainOrderId, detailOrderId, returnNum));
    }

    /**
     * All six values are Strings bound by position into form fields. imgList travels as one field,
     * so several images must already be joined into a single string by the caller.
     */
    public Observable<RxResponse> regretOrder(String detailOrderId, String reason,
                                       String description, String num, String amount,
                                       String imgList) {
        return observe(service.regretOrder(detailOrderId, reason, description, num, amount, imgList));
    }

    public Observable<RxResponse<FreshOrderDetailBean.FreshStoreBean>> getStoreNavigation(String storeId) {
        return observe(service.getStoreNavigation(storeId));
    }
}
