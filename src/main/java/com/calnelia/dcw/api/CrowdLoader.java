/*
 * Wraps the CrowdApi calls used by the app as Observables for callers. Most methods forward their
 * arguments to a single CrowdApi call and wrap the returned Observable with the observe method
 * inherited from BaseLoader. A few do more: getFilteredCrowdCommodity picks a list call by
 * projectType, confirmReceipt picks one by orderType, preInvest adds a fixed platform and version,
 * and getCloudDetail adds a fixed third argument. The service proxy is built once per instance,
 * when the field is set up, and every method shares it.
 */
package com.calnelia.dcw.api;

import android.text.TextUtils;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.crowd.CalenderCrowd;
import com.calnelia.dcw.bean.crowd.CloudDetailBean;
import com.calnelia.dcw.bean.crowd.CloudProjectInfo;
import com.calnelia.dcw.bean.crowd.CrowdCloudBuyResultBean;
import com.calnelia.dcw.bean.crowd.CrowdCloudMineInfo;
import com.calnelia.dcw.bean.crowd.CrowdCommodity;
import com.calnelia.dcw.bean.crowd.CrowdDetail;
import com.calnelia.dcw.bean.crowd.CrowdHistory;
import com.calnelia.dcw.bean.crowd.CrowdHomeBean;
import com.calnelia.dcw.bean.crowd.CrowdHomeClassifyBean;
import com.calnelia.dcw.bean.crowd.CrowdHomePrebuy2ListBean;
import com.calnelia.dcw.bean.crowd.CrowdListBean;
import com.calnelia.dcw.bean.crowd.CrowdMain;
import com.calnelia.dcw.bean.crowd.CrowdPreInvestBean;
import com.calnelia.dcw.bean.crowd.CrowdSearchBean;
import com.calnelia.dcw.bean.crowd.CrowdStarPreHotMoreBean;
import com.calnelia.dcw.bean.crowd.CrowdSuccess;
import com.calnelia.dcw.bean.crowd.InvestDetail;
import com.calnelia.dcw.bean.crowd.MaxProjectSum;
import com.calnelia.dcw.bean.crowd.RecruitInfo;
import com.calnelia.dcw.bean.crowd.presale.PresaleFishZoneClassify;
import com.calnelia.dcw.bean.crowd.presale.PresaleRecordListBean;
import com.calnelia.dcw.bean.crowd.presale.PresaleRefundInfo;
import com.calnelia.dcw.bean.crowd.presale.PresaleRefundRecodBean;
import com.calnelia.dcw.bean.crowd.selfsale.CloudBuyProInvestDTO;
import com.calnelia.dcw.bean.crowd.shopsell.GiftDetailBean;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellAcountBean;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellMainBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandPickUpRecordBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandPickUpRecordDetailBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandProjectDetailBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandSellOrderBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandSellServiceBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

public class CrowdLoader extends BaseLoader {
    /**
     * Built when the loader is constructed, so no method has to set it up before calling it.
     */
    private CrowdApi service = RetrofitServiceManager.getInstance().create(CrowdApi.class);

    /**
     * Maps to getMyProjectInvests. The paging values are primitive ints, so neither can be null.
     */
    public Observable<RxResponse<CrowdHistory>> getCrowdHistory(String status, int pageNum, int numPerPage) {
        return observe(service.getMyProjectInvests(status, pageNum, numPerPage));
    }

    public Observable<RxResponse<InvestDetail>> getInvestDetail(String investId) {
        return observe(service.getInvestDetail(investId));
    }

    /**
     * startDate and endDate go to getRepayCalendar in that order. getCalenderCrowdList returns the
     * same list type but reads getRepayCalendarCloud.
     */
    public Observable<RxResponse<List<CalenderCrowd>>> getCalenderCrowdsByRange(String startDate,String endDate) {
        return observe(service.getRepayCalendar(startDate, endDate));
    }

    public Observable<RxResponse<CrowdCommodity>> getFilteredCrowdCommodity(int pageNo, int pageSize,
                                                                            String borrowStatus, String projectType) {
        // A projectType of "0" selects the unfiltered project list. TextUtils.equals accepts null,
        // so a null projectType takes the typed branch and is passed on as null.
        if (TextUtils.equals(projectType, "0")) {
            return observe(service.getProjectList(pageNo, pageSize, borrowStatus));
        } else {
            // borrowStatus and the paging values are the same in both branches; only this branch
            // adds projectType.
            return observe(service.getProjectListByType(pageNo, pageSize, borrowStatus, projectType));
        }
    }

    public Observable<RxResponse<CrowdDetail>> getCrowdDetail(int projectId) {
        return observe(service.getProjectDetail(projectId));
    }

    /**
     * pageIndex fills the same position that pageNo fills in the other list calls.
     */
    public Observable<RxResponse<CrowdCommodity>> getWaitProjectList(int pageIndex, int pageSize) {
        return observe(service.getWaitProjectList(pageIndex, pageSize));
    }

    /**
     * isHot is a string and is forwarded to getPreHotPage ahead of the paging values.
     */
    public Observable<RxResponse<CrowdStarPreHotMoreBean>> getStarPreHotMore(String isHot,int pageNo, int pageSize) {
        return observe(service.getPreHotPage(isHot,pageNo, pageSize));
    }

    public Observable<RxResponse<CrowdCommodity>> getStarProjectList(int pageIndex, int pageSize) {
        return observe(service.getStarProjectList(pageIndex, pageSize));
    }

    /**
     * Takes an int projectId and returns MaxProjectSum from getCanInvestNum.
     */
    public Observable<RxResponse<MaxProjectSum>> getMaxProjectSum(int projectId) {
        return observe(service.getCanInvestNum(projectId));
    }

    /**
     * investProject takes proInvestVo, privateKey, sign in that order, while invest below takes
     * tradeSign before privateKey, so keep each order when changing callers.
     */
    public Observable<RxResponse<CrowdSuccess>> investProject(String proInvestVo, String privateKey, String sign) {
        return observe(service.investProject(proInvestVo, privateKey, sign));
    }
 /**
  * nextNum and starNum are forwarded in this order to getHomePageProjects.
  */
 public Observable<RxResponse<CrowdMain>> getCrowdMain(String nextNum,String starNum) {
        return observe(service.getHomePageProjects(nextNum,starNum));
    }

    /**
     * The four counts keep their order when passed to getHomePage. Swapping two of these ints
     * would still compile.
     */
    public Observable<RxResponse<CrowdHomeBean>> getCrowdHome(int cloudNum, int farmerNum, int startNum, int nextNum) {
        return observe(service.getHomePage(cloudNum, farmerNum, startNum, nextNum));
    }
    /**
     * statusEnum selects the status for getCloudBuyListByStatus.
     */
    public Observable<RxResponse<CrowdListBean>> getCrowdList(String statusEnum, int pageNo, int pageSize) {
        return observe(service.getCloudBuyListByStatus(statusEnum, pageNo, pageSize));
    }
    /**
     * projectId is a String here, while getCrowdDetail and getMaxProjectSum take an int projectId.
     */
    public Observable<RxResponse<CrowdCloudBuyResultBean>> invest(String projectId, int investNum, String tradeSign, String privateKey) {
        return observe(service.invest(projectId, investNum, tradeSign, privateKey));
    }
    public Observable<RxResponse<CrowdPreInvestBean>> preInvest(String projectId, int investNum, String payTypeCode) {
        // Always sends platform "ANDROID" and version "1.0", and callers cannot override them.
        return observe(service.preInvest(projectId, investNum, payTypeCode, "ANDROID", "1.0"));
    }
 /**
  * Returns a raw RxResponse, so the payload type is not checked at compile time.
  */
 public Observable<RxResponse> getCloudBuyList( int pageNo,int pageSize) {
        return observe(service.getCloudBuyList( pageNo, pageSize));
    }
 /**
  * Forwards to getMyCloudBuyList, filtered by projectStatusEnum, with paging after it.
  */
 public Observable<RxResponse<CloudProjectInfo>> getCloudProjectInfo(String projectStatusEnum,int pageNo,int pageSize) {
        return observe(service.getMyCloudBuyList(projectStatusEnum,pageNo, pageSize));
    }
 /**
  * The third argument to getCloudBuyDetail is always the fixed string "1"; only projectId and
  * platform come from the caller.
  */
 public Observable<RxResponse<CloudDetailBean>> getCloudDetail(String projectId,String platform) {
        return observe(service.getCloudBuyDetail(projectId,platform,"1"));
    }
 /**
  * Also returns a raw RxResponse, like getCloudBuyList.
  */
 public Observable<RxResponse> getInvestList(String projectId) {
        return observe(service.getInvestList(projectId));
    }

    /**
     * Recruit info comes from getInvestPage, with projectId before the paging values.
     */
    public Observable<RxResponse<RecruitInfo>> getRecruitInfo(String projectId, int pageNo, int pageSize) {
        return observe(service.getInvestPage(projectId, pageNo, pageSize));
    }
    /**
     * Takes no arguments, because getCloudBuyInfo needs nothing from the caller.
     */
    public Observable<RxResponse<CrowdCloudMineInfo>> getCrowdCloudMineInfo() {
        return observe(service.getCloudBuyInfo());
    }

    /**
     * projectName is passed to searchProject as is; empty or null values are not checked here.
     */
    public Observable<RxResponse<CrowdSearchBean>> getCrowdSearch(String projectName) {
        return observe(service.searchProject(projectName));
    }

    /**
     * Reads through getProInvestInfo and returns a CloudBuyProInvestDTO for the projectId.
     */
    public Observable<RxResponse<CloudBuyProInvestDTO>> getCloudBuyProInvest(String projectId) {
        return observe(service.getProInvestInfo(projectId));
    }

    /**
     * projectId and investId go to getStoreProInvestInfo in that order.
     */
    public Observable<RxResponse<SmallLandProjectDetailBean>> getSmallLandProjectDetail(String projectId, String investId) {
        return  observe(service.getStoreProInvestInfo(projectId, investId));
    }

    public Observable<RxResponse<GiftDetailBean>> getGiftDetail(String investId) {
        return  observe(service.getGiftDetail(investId));
    }

    /**
     * orderMode, status and busId come after the paging values and are not checked, so a null
     * reaches getSellOrderList.
     */
    public Observable<RxResponse<SmallLandSellOrderBean>> getSmallLandSellOrder(int pageNo, int pageSize, String orderMode ,String status ,String busId ) {
        return  observe(service.getSellOrderList(pageNo, pageSize, orderMode ,status ,busId ));
    }

    public Observable<RxResponse<SmallLandSellServiceBean>> getSmallLandSellService(int pageNo, int pageSize) {
        return  observe(service.getRefundServiceList(pageNo, pageSize));
    }

    /**
     * Unlike getShopSellMain, paging comes first here, which matches the order getPickUpRecordPage
     * takes.
     */
    public Observable<RxResponse<SmallLandPickUpRecordBean>> getSmallLandPickUpRecords(int pageNo, int pageSize, String projectId, String status) {
        return  observe(service.getPickUpRecordPage(pageNo, pageSize, projectId, status));
    }

    public Observable<RxResponse<SmallLandPickUpRecordDetailBean>> getSmallLandPickUpRecordDetail(String busId,String busType) {
        return  observe(service.getPickUpRecordDetail(busId,busType));
    }

    /**
     * Same return type as getCalenderCrowdsByRange but from getRepayCalendarCloud, so the two are
     * not interchangeable.
     */
    public Observable<RxResponse<List<CalenderCrowd>>> getCalenderCrowdList(String startTime,String endTime) {
        return  observe(service.getRepayCalendarCloud(startTime,endTime));
    }

    public Observable<RxResponse<CrowdPreInvestBean>> getInvestPayBack(String projectId, String investPayNoId) {
        // Gets its data from getInvestPayBack using projectId and investPayNoId, but returns the same bean type
        // as preInvest.
        return observe(service.getInvestPayBack(projectId, investPayNoId));
    }

/**
 * The result is typed RxResponse<Object>, so the order status comes back with no bean type.
 */
public Observable<RxResponse<Object>> findOrderStatus(String orderId) {
        return observe(service.findOrderStatus(orderId));
    }

    /**
     * projectTypeId comes first, then the paging pair, matching getPrebuyList.
     */
    public Observable<RxResponse<CrowdHomePrebuy2ListBean>> getCrowdHomePrebuy(String projectTypeId, int pageNo,
                                                                               int pageSize) {
        return observe(service.getPrebuyList(projectTypeId, pageNo, pageSize));
    }

public Observable<RxResponse<ShopSellMainBean>> getShopSellMain(String buyBusinessType, String commodityName, String projectId, String status, int numPerPage, int pageNum) {
        // The service takes paging before projectId and status, unlike this method's own
        // parameter order. Keep that order when editing.
        return observe(service.getCommodityPage(buyBusinessType,commodityName,numPerPage,pageNum,projectId,status));
    }

    /**
     * addressId is a primitive int here, while receiveGift takes a boxed Integer, so only
     * receiveGift can pass a null address.
     */
    public Observable<RxResponse<Object>> receiveEntity(String investId, int addressId, String projectId, int receiveNum, String source) {
        return observe(service.receiveEntity(investId, addressId, projectId, receiveNum, source));
    }

    /**
     * price is a double, passed straight to changePrice.
     */
    public Observable<RxResponse<Object>> changePrice(int buySpecId, double price) {
        return observe(service.changePrice(buySpecId, price));
    }

    public Observable<RxResponse<Object>> stopSale(Integer shopBuyMainId) {
        // Sends the shopBuyMainId to the stopSale endpoint.
        return observe(service.stopSale(shopBuyMainId));
    }

    public Observable<RxResponse<Object>> receiveGift(String projectId, int receiveNum, String receiveType, Integer addressId) {
        // receiveNum and addressId are forwarded to receiveGift unchanged.
        return observe(service.receiveGift(projectId, receiveNum, receiveType, addressId));
    }

   /**
    * Takes no arguments and maps to getAccountDetail.
    */
   public Observable<RxResponse<ShopSellAcountBean>> getShopSellAccount() {
        return observe(service.getAccountDetail());
    }

/**
 * orderType must not be null, or equals throws. Only the exact, case-sensitive "GIFT" confirms a
 * gift receipt; any other value confirms an entity receipt. The return type is raw Observable.
 */
public Observable confirmReceipt(String orderId, String orderType) {
        if (orderType.equals("GIFT")){
            return observe(service.confirmGiftReceipt(orderId));
        }else {
            return observe(service.confirmEntityReceipt(orderId));
        }
    }

   /**
    * All three strings go to getRefundInfo in the order given.
    */
   public Observable<RxResponse<PresaleRefundInfo>> getPresaleRefundInfo(String busId,String busType,String deliveryType) {
        return observe(service.getRefundInfo(busId,busType,deliveryType));
    }

/**
 * The refundImg array is passed as the same reference, without copying.
 */
public Observable<RxResponse<Object>> submitPresaleRefund(String busId, String busType,Double refundAmount,String[] refundImg, Integer refundNum, String refundReason, String source, String refundDescription, String refundType) {
        return observe(service.submitRefund( busId, busType,refundAmount,refundImg, refundNum, refundReason, source, refundDescription, refundType));
    }

   /**
    * numPerPage and pageNum are boxed Integers, so null reaches the service call.
    */
   public Observable<RxResponse<PresaleRefundRecodBean>> getPresaleRefundRecords(Integer numPerPage, Integer pageNum) {
        return observe(service.getRefundList(numPerPage, pageNum));
    }

/**
 * Returns a PresaleRecordListBean for one refundId through getRefundDetail.
 */
public Observable<RxResponse<PresaleRecordListBean>> getPresaleRefundDetail(String refundId) {
        return observe(service.getRefundDetail(refundId));
    }

/**
 * Takes no arguments and reads the classification from getFishZoneClassify.
 */
public Observable<RxResponse<PresaleFishZoneClassify>> getPresaleFishZones() {
        return observe(service.getFishZoneClassify());
    }

  /**
   * Returns a plain list rather than a paged bean, taken from getProjectTypeList.
   */
  public Observable<RxResponse<List<CrowdHomeClassifyBean>>> getCrowdHomeClassify() {
        return observe(service.getProjectTypeList());
    }
}
