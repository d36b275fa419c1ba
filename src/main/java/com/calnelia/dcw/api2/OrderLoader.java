/*
 * Wraps OrderApi for callers. The constructor creates one OrderApi through
 * RetrofitServiceManager.getInstance(), and each public method forwards its arguments to the
 * matching interface method and passes the Observable through the inherited observe method. Two
 * methods add fixed values the interface needs: getCart always asks for page 1 with 100 items, and
 * getConfirmOrder always sends ableAppWeixinMini as "1". No other argument is validated or
 * defaulted.
 */
package com.calnelia.dcw.api2;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.fresh.DeliveryInfoBean;
import com.calnelia.dcw.bean.fresh.FreshCartBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderReq;
import com.calnelia.dcw.bean.fresh.FreshPreOrderBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;
import com.calnelia.dcw.bean.fresh.address.FreshGetOrderNumBean;
import com.calnelia.dcw.bean.fresh.customer.FreshCustomerBean;
import com.calnelia.dcw.bean.fresh.search.FreshSearchList;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

public class OrderLoader extends BaseLoader {

    /**
     * Assigned once in the constructor and used by every method.
     */
    private OrderApi api;

    public OrderLoader() {
        api = RetrofitServiceManager.getInstance().create(OrderApi.class);
    }

    public Observable<RxResponse<FreshCartBean>> getCart(){
        // Only page 1 with a page size of 100 is requested, and this method gives no way to ask
        // for later pages.
        return observe(api.getCart(1, 100));
    }

    public Observable<RxResponse> addToCart(String id, int num, String isContinue, String riderDeliverDate){
        // isContinue and riderDeliverDate reach the server as the type and source query keys
        // respectively.
        return observe(api.addToCart(id, num, isContinue, riderDeliverDate));
    }

    public Observable<RxResponse<FreshConfirmOrderDto>> createOrder(String model, FreshConfirmOrderBean bean){
        // model is sent as a query key while bean becomes the JSON request body; preOrder below
        // uses the same split.
        return observe(api.createOrder(model, bean));
    }

    public Observable<RxResponse<FreshConfirmOrderDto>> createFreshOrder(FreshConfirmOrderReq bean){
        return observe(api.createFreshOrder(bean));
    }

    public Observable<RxResponse<FreshPreOrderBean>> preOrder(String model, FreshConfirmOrderBean bean){
        return observe(api.preOrder(model, bean));
    }

    public Observable<RxResponse> deleteFromCart(String ids){
        return observe(api.deleteFromCart(ids));
    }

    public Observable<RxResponse<Integer>> getBasketNum(Double longtitude, Double latitude, Double freshVersion) {
        return observe(api.getBasketNum(longtitude, latitude, freshVersion));
    }

    public Observable<RxResponse<FreshSearchList>> searchGoods(String content, int pageNum, int numPerPage, String id, Double longitude, Double lantitude, Double freshVersion) {
        // Argument order matters: content becomes the commodityName form field and id becomes
        // condition.
        return observe(api.searchGoods(content, pageNum, numPerPage, id, longitude, lantitude, freshVersion));
    }

    public Observable<RxResponse<FreshSearchList>> searchByCategory(int id, int pageNum, int numPerPage, String sortCode, Double longitude, Double lantitude) {
        // id is sent as thirdTypeId and sortCode as condition; unlike searchGoods, this call sends
        // no freshVersion.
        return observe(api.searchByCategory(id, pageNum, numPerPage, sortCode, longitude, lantitude));
    }

    public Observable<RxResponse<FreshCustomerBean>> getRefundList(String status, int pageNum, int numPerPage) {
        // status fills the returnOrderStatus form field.
        return observe(api.getRefundList(status, pageNum, numPerPage));
    }

    public Observable<RxResponse<FreshTotalPriceBean>> getTotalPrice(Double longitude, Double lantitude, Double freshVersion) {
        return observe(api.getTotalPrice(longitude, lantitude, freshVersion));
    }

    public Observable<RxResponse<DeliveryInfoBean>> getDeliveryInfo() {
        return observe(api.getDeliveryInfo());
    }

    public Observable<RxResponse> updateCart(String id, String num, String isContinue, String riderDeliverDate) {
        // num is a String here, whereas addToCart takes an int count.
        return observe(api.updateCart(id, num, isContinue, riderDeliverDate));
    }

    public Observable<RxResponse<FreshUserInfoBean>> getBasket() {
        return observe(api.getBasket());
    }

    public Observable<RxResponse> payOrder(String orderId, String code) {
        // orderId is sent as mainOrderId and code as msgCode; payCard sends its code under the
        // same msgCode key but its id as orderId.
        return observe(api.payOrder(orderId, code));
    }

    public Observable<RxResponse> payCard(String orderId, String code) {
        return observe(api.payCard(orderId, code));
    }

    public Observable<RxResponse<List<AppShoppingCartDTO>>> getCartList(Double longitude, Double latitude, Double freshVersion) {
        return observe(api.getCartList(longitude, latitude, freshVersion));
    }

    public Observable<RxResponse<FreshConfirmOrderDto>> getConfirmOrder(String cartId, String addressId, String smallAreaId, String model, String receiveType) {
        // The last field is fixed to "1", so callers cannot vary ableAppWeixinMini; smallAreaId is
        // sent as storeId and cartId as mainOrderId.
        return observe(api.getConfirmOrder(cartId, addressId, smallAreaId, model, receiveType, "1"));
    }

    public Observable<RxResponse<FreshGetOrderNumBean>> getOrderNum(String addressId) {
        return observe(api.getOrderNum(addressId));
    }

    public Observable<RxResponse<Object>> clearUnusableGoods(Double longtitude, Double latitude) {
        return observe(api.clearUnusableGoods(longtitude, latitude));
    }
}
