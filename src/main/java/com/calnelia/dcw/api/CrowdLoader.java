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

/**
 * Builds one CrowdApi instance per loader. Every method wraps its service call with observe.
 */
public class CrowdLoader extends BaseLoader {
    private CrowdApi service = RetrofitServiceManager.getInstance().create(CrowdApi.class);

    public Observable<RxResponse<CrowdHistory>> getCrowdHistory(String investId, int targetType, int pageNo) {
        return observe(service.getMyProjectInvests(investId, targetType, pageNo));
    }

    public Observable<RxResponse<InvestDetail>> getInvestDetail(String projectId) {
        return observe(service.getInvestDetail(projectId));
    }

    public Observable<RxResponse<List<CalenderCrowd>>> getCalenderCrowdsByRange(String startDate,String endDate) {
        return observe(service.getRepayCalendar(startDate, endDate));
    }

    public Observable<RxResponse<CrowdCommodity>> getFilteredCrowdCommodity(int pageNo, int pageSize,
                                                                            String userId, String categoryId) {
        // A categoryId of "0" selects the unfiltered project list. TextUtils.equals accepts null,
        // so a null categoryId takes the typed branch and is passed on as null.
        if (TextUtils.equals(categoryId, "0")) {
            return observe(service.getProjectList(pageNo, pageSize, userId));
        } else {
            return observe(service.getProjectListByType(pageNo, pageSize, userId, categoryId));
        }
    }

    public Observable<RxResponse<CrowdDetail>> getCrowdDetail(int projectId) {
        return observe(service.getProjectDetail(projectId));
    }

    public Observable<RxResponse<CrowdCommodity>> getCrowdCommodities(int pageIndex, int pageSize) {
        return observe(service.getWaitProjectList(pageIndex, pageSize));
    }

    public Observable<RxResponse<CrowdStarPreHotMoreBean>> getStarPreHotMore(String key,int pageNo, int pageSize) {
        return observe(service.getPreHotPage(key,pageNo, pageSize));
    }

    public Observable<RxResponse<CrowdCommodity>> getHotCommodities(int pageIndex, int pageSize) {
        return observe(service.getStarProjectList(pageIndex, pageSize));
    }

    public Observable<RxResponse<MaxProjectSum>> getMaxProjectSum(int limit) {
        return observe(service.getCanInvestNum(limit));
    }

    public Observable<RxResponse<CrowdSuccess>> getCrowdSuccess(String currentPage, String limit, String investId) {
        return observe(service.investProject(currentPage, limit, investId));
    }
 /**
  * projectId and platform are forwarded in this order to getCrowdMain.
  */
 public Observable<RxResponse<CrowdMain>> getCrowdMain(String projectId,String platform) {
        return observe(service.getHomePageProjects(projectId,platform));
    }

    public Observable<RxResponse<CrowdHomeBean>> getCrowdHome(int pageNo, int pageSize, int projectType, int duration) {
        return observe(service.getHomePage(pageNo, pageSize, projectType, duration));
    }
    /**
     * code selects the status for getCloudBuyListByStatus.
     */
    public Observable<RxResponse<CrowdListBean>> getCrowdList(String code, int pageNo, int pageSize) {
        return observe(service.getCloudBuyListByStatus(code, pageNo, pageSize));
    }
    public Observable<RxResponse<CrowdCloudBuyResultBean>> getCrowdCloudBuyResult(String projectId, int entityNum, String invoiceId, String platform) {
        return observe(service.invest(projectId, entityNum, invoiceId, platform));
    }
    public Observable<RxResponse<CrowdPreInvestBean>> getPreInvest(String projectId, int entityNum, String invoiceId) {
        // Always sends platform "ANDROID" and version "1.0", and callers cannot override them.
        // getCrowdCloudBuyResult takes platform from its caller instead.
        return observe(service.preInvest(projectId, entityNum, invoiceId, "ANDROID", "1.0"));
    }
 /**
  * Returns a raw RxResponse, so the payload has no declared type.
  */
 public Observable<RxResponse> getCloudBuyFlow( int pageNo,int pageSize) {
        return observe(service.getCloudBuyList( pageNo, pageSize));
    }
 public Observable<RxResponse<CloudProjectInfo>> getCloudProjectInfo(String id,int pageNo,int pageSize) {
        return observe(service.getMyCloudBuyList(id,pageNo, pageSize));
    }
 public Observable<RxResponse<CloudDetailBean>> getCloudDetail(String projectId,String type) {
        // The third argument is always "1".
        return observe(service.getCloudBuyDetail(projectId,type,"1"));
    }
 /**
  * Raw RxResponse again, so callers must cast the payload themselves.
  */
 public Observable<RxResponse> getCrowdBrief(String projectId) {
        return observe(service.getInvestList(projectId));
    }

    public Observable<RxResponse<RecruitInfo>> getRecruitInfo(String projectId, int pageNo, int pageSize) {
        return observe(service.getInvestPage(projectId, pageNo, pageSize));
    }
    public Observable<RxResponse<CrowdCloudMineInfo>> getCrowdCloudMineInfo() {
        return observe(service.getCloudBuyInfo());
    }

    public Observable<RxResponse<CrowdSearchBean>> getCrowdSearch(String projectName) {
        return observe(service.searchProject(projectName));
    }

    public Observable<RxResponse<CloudBuyProInvestDTO>> getCloudBuyProInvest(String projectId) {
        return observe(service.getProInvestInfo(projectId));
    }

    public Observable<RxResponse<SmallLandProjectDetailBean>> getSmallLandProjectDetail(String projectId, String platform) {
        return  observe(service.getStoreProInvestInfo(projectId, platform));
    }

    public Observable<RxResponse<GiftDetailBean>> getGiftDetail(String projectId) {
        return  observe(service.getGiftDetail(projectId));
    }

    public Observable<RxResponse<SmallLandSellOrderBean>> getSmallLandSellOrder(int pageNo, int pageSize, String status ,String startDate ,String endDate ) {
        return  observe(service.getSellOrderList(pageNo, pageSize, status ,startDate ,endDate ));
    }

    public Observable<RxResponse<SmallLandSellServiceBean>> getSmallLandSellService(int pageNo, int pageSize) {
        return  observe(service.getRefundServiceList(pageNo, pageSize));
    }

    public Observable<RxResponse<SmallLandPickUpRecordBean>> getSmallLandPickUpRecords(int pageNo, int pageSize, String status, String keyword) {
        return  observe(service.getPickUpRecordPage(pageNo, pageSize, status, keyword));
    }

    public Observable<RxResponse<SmallLandPickUpRecordDetailBean>> getSmallLandPickUpRecordDetail(String projectId,String orderId) {
        return  observe(service.getPickUpRecordDetail(projectId,orderId));
    }

    /**
     * Uses getRepayCalendarCloud with start and end times. getCalenderCrowdsByRange uses a
     * different endpoint with date strings.
     */
    public Observable<RxResponse<List<CalenderCrowd>>> getCalenderCrowdList(String startTime,String endTime) {
        return  observe(service.getRepayCalendarCloud(startTime,endTime));
    }

    public Observable<RxResponse<CrowdPreInvestBean>> getCrowdPreInvest(String provinceCode, String cityCode) {
        // Gets its data from getInvestPayBack using region codes, but returns the same bean type
        // as getPreInvest.
        return observe(service.getInvestPayBack(provinceCode, cityCode));
    }

/**
 * The order status comes back as an untyped Object.
 */
public Observable<RxResponse<Object>> getCrowdStatus(String orderId) {
        return observe(service.findOrderStatus(orderId));
    }

    public Observable<RxResponse<CrowdHomePrebuy2ListBean>> getCrowdHomePrebuy(String code, int pageNo,
                                                                               int pageSize) {
        return observe(service.getPrebuyList(code, pageNo, pageSize));
    }

public Observable<RxResponse<ShopSellMainBean>> getShopSellMain(String projectId, String platform, String customOrderId, String status, int pageNo, int pageSize) {
        // The service takes paging before customOrderId and status, unlike this method's own
        // parameter order. Keep that order when editing.
        return observe(service.getCommodityPage(projectId,platform,pageNo,pageSize,customOrderId,status));
    }

    public Observable<RxResponse<Object>> submitShopSell(String projectId, int entityNum, String invoiceId, int type, String platform) {
        return observe(service.receiveEntity(projectId, entityNum, invoiceId, type, platform));
    }

    /**
     * amount is a double, passed straight to changePrice.
     */
    public Observable<RxResponse<Object>> submitAmount(int id, double amount) {
        return observe(service.changePrice(id, amount));
    }

    public Observable<RxResponse<Object>> confirmCrowdOrder(Integer projectId) {
        // Sends the projectId to the stopSale endpoint.
        return observe(service.stopSale(projectId));
    }

    public Observable<RxResponse<Object>> submitCrowdJoin(String projectId, int giftType, String invoiceId, Integer type) {
        // giftType and type are forwarded to receiveGift unchanged.
        return observe(service.receiveGift(projectId, giftType, invoiceId, type));
    }

   public Observable<RxResponse<ShopSellAcountBean>> getShopSellAccount() {
        return observe(service.getAccountDetail());
    }

/**
 * orderType must not be null, or equals throws. Only the exact, case-sensitive "GIFT" confirms a
 * gift receipt; any other value confirms an entity receipt. The return type is raw Observable.
 */
public Observable getOrderByType(String orderId, String orderType) {
        if (orderType.equals("GIFT")){
            return observe(service.confirmGiftReceipt(orderId));
        }else {
            return observe(service.confirmEntityReceipt(orderId));
        }
    }

   public Observable<RxResponse<PresaleRefundInfo>> getPresaleRefundInfo(String price,String invoiceId,String status) {
        return observe(service.getRefundInfo(price,invoiceId,status));
    }

/**
 * The currency array is passed as the same reference, without copying.
 */
public Observable<RxResponse<Object>> submitPresale(String invoiceId, String entityId,Double money,String[] currency, Integer ExpType, String phone, String weChat, String address, String remark) {
        return observe(service.submitRefund( invoiceId, entityId,money,currency, ExpType, phone, weChat, address, remark));
    }

   /**
    * page and PageSize are boxed Integers, so null reaches the service call.
    */
   public Observable<RxResponse<PresaleRefundRecodBean>> getPresaleRefundRecords(Integer page, Integer PageSize) {
        return observe(service.getRefundList(page, PageSize));
    }

public Observable<RxResponse<PresaleRecordListBean>> getPresaleRecordList(String invoiceId) {
        return observe(service.getRefundDetail(invoiceId));
    }

public Observable<RxResponse<PresaleFishZoneClassify>> getPresaleFishZones() {
        return observe(service.getFishZoneClassify());
    }

  public Observable<RxResponse<List<CrowdHomeClassifyBean>>> getCrowdHomeClassify() {
        return observe(service.getProjectTypeList());
    }
}
