/*
 * Checkout and payment calls for fresh-goods orders and member-card orders, plus refund-detail and
 * group-buy record lookups. Each is forwarded to FreshPayService and passed through the inherited
 * observe(...). Only the two order-confirm methods add an argument of their own, the fixed
 * platSource, so callers never supply it. The others forward their arguments unchanged.
 */
package com.calnelia.dcw.fresh.order;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.fresh.FreshDeliveryGateBean;
import com.calnelia.dcw.bean.fresh.customer.FreshCustomerDetail;
import com.calnelia.dcw.bean.goods.FreshSpellGoodsBean;
import com.calnelia.dcw.bean.order.PayTradeNo;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

public class FreshPayLoader extends BaseLoader {

    private FreshPayService service;

    public FreshPayLoader() {
        service = RetrofitServiceManager.getInstance().create(FreshPayService.class);
    }

    public Observable<RxResponse<FreshDeliveryGateBean>> getDeliveryGate(String mainOrderId,
                                                                  String model) {
        return observe(service.getDeliveryGate(mainOrderId, model));
    }

    /**
     * Fills the service's sixth parameter, platSource, with the constant "APP".
     * orderConfirmWithCoupon posts to the same path with coupon, version and remark added.
     */
    public Observable<RxResponse<PayTradeNo>> orderConfirm(String payType,
                                                    String addressId,
                                                    String orderId,
                                                    String receiveType,
                                                    String storeId) {
        return observe(service.orderConfirm(payType, addressId, orderId, receiveType, storeId, "APP"));
    }

    /**
     * balancePay sends mainOrderId to the order path, while cardBalancePay sends orderId to the
     * card-order path. Pick the one that matches the kind of order being paid.
     */
    public Observable<RxResponse> balancePay(String mainOrderId, String tradePwd){
        return observe(service.balancePay(mainOrderId, tradePwd));
    }

    public Observable<RxResponse> cardBalancePay(String orderId, String tradePwd) {
        return observe(service.cardBalancePay(orderId, tradePwd));
    }

    public Observable<RxResponse<FreshCustomerDetail>> getRefundDetail(String id) {
        return observe(service.getRefundDetail(id));
    }

    /**
     * The argument order differs from orderConfirm: addressId comes first and payType fifth. All
     * eight are Strings, so a swapped pair compiles and is sent under the wrong field name. A null
     * couponId or remark is simply left out of the form.
     */
    public Observable<RxResponse<PayTradeNo>> orderConfirmWithCoupon(String addressId, String couponId,
                                                              String freshVersion, String orderId,
                                                              String payType, String receiveType,
                                                              String remark, String storeId) {
        return observe(service.orderConfirmWithCoupon(addressId, couponId, freshVersion, orderId,
                payType, receiveType, remark, storeId, "APP"));
    }

    public Observable<RxResponse> memberPay(String mainOrderId, String tradePwd) {
        return observe(service.memberPay(mainOrderId, tradePwd));
    }

    public Observable<RxResponse<FreshSpellGoodsBean>> getSpellGroupRecord(String status, int pageNum, int numPerPage) {
        return observe(service.getSpellGroupRecord(status, pageNum, numPerPage));
    }

    /**
     * The four Strings go as form fields to an app/finance path, unlike the fresh/ paths used by
     * the other calls.
     */
    public Observable<RxResponse<Object>> foodStampsPay(String busId, String privateKey,
                                                 String busType, String singure) {
        return observe(service.foodStampsPay(busId, privateKey, busType, singure));
    }
}
