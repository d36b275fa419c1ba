/*
 * Gives the rest of the app one shared entry point to the live-streaming endpoints. The private
 * constructor asks RetrofitServiceManager for a LiveApi implementation once, and getInstance hands
 * out the single loader that holds it. Each endpoint method forwards its arguments unchanged to
 * the LiveApi method of the same name and returns that Observable after passing it through
 * observe, inherited from BaseLoader, so whatever observe adds applies the same way to every
 * endpoint.
 */
package com.calnelia.dcw.live.api;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.live.AnchorBringGoodsBean;
import com.calnelia.dcw.bean.live.AttentionAnchorListInfo;
import com.calnelia.dcw.bean.live.AuchorCloseLiveBean;
import com.calnelia.dcw.bean.live.AuchorStartLiveBean;
import com.calnelia.dcw.bean.live.AudienceBringGoodsBean;
import com.calnelia.dcw.bean.live.AudienceBringGoodsCouponBean;
import com.calnelia.dcw.bean.live.AudienceEnterLiveInfo;
import com.calnelia.dcw.bean.live.LiveAnchorPageHomeBean;
import com.calnelia.dcw.bean.live.LiveAnchorPageHomePlaybackBean;
import com.calnelia.dcw.bean.live.LiveAnchorStatus;
import com.calnelia.dcw.bean.live.LiveAuchorSearchBean;
import com.calnelia.dcw.bean.live.LiveNoticeListBean;
import com.calnelia.dcw.bean.live.LivePublishDetail;
import com.calnelia.dcw.bean.live.LiveRecordData;
import com.calnelia.dcw.bean.live.LiveResultBean;
import com.calnelia.dcw.bean.live.LiveResultOrderBean;
import com.calnelia.dcw.bean.live.LiveUserInfoBean;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.dcw.bean.live.livemain.LiveMainMoreBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

public class LiveLoader extends BaseLoader {
    /**
     * Null until the first getInstance call; after that it holds the same loader for every caller.
     */
    private static LiveLoader instance;
    /**
     * Assigned only in the constructor and never reassigned, so all methods share one LiveApi
     * implementation.
     */
    private LiveApi api;

    private LiveLoader() {
        // Builds the implementation from the annotated LiveApi interface here, so this happens
        // once rather than on every request.
        api = RetrofitServiceManager.getInstance().create(LiveApi.class);
    }

    public static LiveLoader getInstance() {
        // The first caller creates the loader; later callers skip construction and get the stored
        // one.
        if (instance == null) {
            instance = new LiveLoader();
        }
        return instance;
    }

    public Observable<RxResponse<String>> login(String sdkAppID, String userID, String userSig, String platform) {
        // All four values pass through unchanged, and LiveApi puts each of them, userSig included,
        // in the URL query string.
        return observe(api.login(sdkAppID, userID, userSig, platform));
    }

    /**
     * 获取首页直播列表
     *
     * @param busType 业务类型
     */
    public Observable<RxResponse<LiveMainBean>> getHomeRecordList(String busType) {
        // busType goes into the query string as given; a null value is dropped from the URL rather
        // than sent as text.
        return observe(api.getHomeRecordList(busType));
    }

    public Observable<RxResponse<List<Banner>>> getBanners() {
        return observe(api.getBanners());
    }

    /**
     * @param userId   主播用户ID
     * @param title    直播标题
     * @param headImg  直播封面图
     */
    public Observable<RxResponse<AuchorStartLiveBean>> startLive(String userId, String title, String headImg) {
        // Becomes a form POST; a null title or headImg is left out of the body instead of being
        // sent empty.
        return observe(api.startLive(userId, title, headImg));
    }

    /**
     * 申请带货权限
     */
    public Observable<RxResponse<String>> requestSellPermission() {
        return observe(api.requestSellPermission());
    }

    /**
     *
     * @param liveRecordId 直播记录id
     */
    public Observable<RxResponse<AuchorCloseLiveBean>> closeLive(String liveRecordId) {
        // Pass the liveRecordId of the broadcast to end; the same key drives the room, goods and
        // order calls below.
        return observe(api.closeLive(liveRecordId));
    }

    public Observable<RxResponse<AudienceEnterLiveInfo>> enterLiveRoom(String uniqueId, String liveRecordId) {
        // Either id may be null, and it is then omitted from the query string.
        return observe(api.enterLiveRoom(uniqueId, liveRecordId));
    }

    public Observable<RxResponse<AttentionAnchorListInfo>> getAttentionAnchors(int pageNum, int numPerPage) {
        // Both paging values are primitives and are always sent; for example, page 2 with 20 per
        // page sends pageNum=2 and numPerPage=20.
        return observe(api.getAttentionAnchors(pageNum, numPerPage));
    }

    /**
     * 获取观看端直播商品接口
     *
     * @param liveRecordId 直播记录ID
     */
    public Observable<RxResponse<AudienceBringGoodsBean>> getLiveGoodsList(String liveRecordId, int pageNum, int numPerPage) {
        // Uses the same paging pair as getAttentionAnchors, limited to one live record.
        return observe(api.getLiveGoodsList(liveRecordId, pageNum, numPerPage));
    }

    public Observable<RxResponse<AnchorBringGoodsBean>> getAnchorGoodsList(String commodityName, String scene, int pageNum, int numPerPage) {
        // A read sent as a form POST; a null commodityName or scene is omitted, and the server
        // decides what that means.
        return observe(api.getAnchorGoodsList(commodityName, scene, pageNum, numPerPage));
    }

    public Observable<RxResponse<String>> handleSellGoods(String type, String shopBuyMainId) {
        // The set of accepted type values is not fixed anywhere in this class.
        return observe(api.handleSellGoods(type, shopBuyMainId));
    }

    public Observable<RxResponse<LiveMainMoreBean>> getLiveRecordList(String busType, String tagType, int pageNum, int numPerPage) {
        // Paged counterpart to getHomeRecordList, with tagType as an extra filter.
        return observe(api.getLiveRecordList(busType, tagType, pageNum, numPerPage));
    }

    /**
     * 发布直播预告
     *
     * @param liveNoticeId 预告ID
     * @param startTime    开播时间
     * @param headImg      预告图URL
     * @param title        标题
     */
    public Observable<RxResponse<Object>> releaseNotice(String liveNoticeId, String startTime, String headImg, String title) {
        // The result is typed as Object, so callers get no structured payload back.
        return observe(api.releaseNotice(liveNoticeId, startTime, headImg, title));
    }

    public Observable<RxResponse<Object>> deleteNotice(String liveNoticeId) {
        return observe(api.deleteNotice(liveNoticeId));
    }

    public Observable<RxResponse<List<LiveNoticeListBean>>> getNoticeList() {
        // Returns the full notice list at once; there is no paging here.
        return observe(api.getNoticeList());
    }

    /**
     * 主播个人主页
     *
     * @param anchorId 主播ID
     */
    public Observable<RxResponse<LiveAnchorPageHomeBean>> getAnchorHomePage(String anchorId) {
        return observe(api.getAnchorHomePage(anchorId));
    }

    /**
     * 主播个人主页往期回放
     *
     * @param anchorId   主播ID
     */
    public Observable<RxResponse<LiveAnchorPageHomePlaybackBean>> getAnchorPlaybackList(String anchorId, int pageNum, int numPerPage) {
        // Paged like the other list calls, but scoped to the given anchor.
        return observe(api.getAnchorPlaybackList(anchorId, pageNum, numPerPage));
    }

    public Observable<RxResponse<LiveResultBean>> getAnchorSummaryList(int pageNum, int numPerPage) {
        return observe(api.getAnchorSummaryList(pageNum, numPerPage));
    }

    /**
     * 带货小记订单列表
     *
     * @param liveRecordId 直播记录ID
     */
    public Observable<RxResponse<List<LiveResultOrderBean>>> getOrderList(String liveRecordId) {
        // Unpaged, so every order for the record comes back in one response.
        return observe(api.getOrderList(liveRecordId));
    }

    /**
     * 带货小记订单统计
     *
     * @param liveRecordId 直播记录ID
     */
    public Observable<RxResponse<LiveRecordData>> getOrderStatistics(String liveRecordId) {
        // Works with getOrderList on the same liveRecordId and returns totals instead of
        // individual orders.
        return observe(api.getOrderStatistics(liveRecordId));
    }

    public Observable<RxResponse<LiveUserInfoBean>> getUserInfo() {
        return observe(api.getUserInfo());
    }

    /**
     * 搜索主播
     *
     * @param userName   用户昵称
     */
    public Observable<RxResponse<LiveAuchorSearchBean>> searchAnchors(String userName, int pageNum, int numPerPage) {
        // Sent as a form POST, with userName as the search text.
        return observe(api.searchAnchors(userName, pageNum, numPerPage));
    }

    /**
     * 直播间-商品优惠券领取接口
     *
     * @param liveRecordId 直播记录ID
     * @param buyMainId    商品id
     */
    public Observable<RxResponse<String>> receiveCoupon(String liveRecordId, String buyMainId) {
        // Although this is a POST, both ids go in the URL query string, and no form body is
        // declared.
        return observe(api.receiveCoupon(liveRecordId, buyMainId));
    }

    /**
     * 获取观看商品带货优惠券接口
     *
     * @param liveRecordId 直播记录ID
     * @param buyMainId    商品ID
     */
    public Observable<RxResponse<List<AudienceBringGoodsCouponBean>>> getGoodsCouponList(String liveRecordId, String buyMainId) {
        // Needs both the live record and the goods id, whereas getBuyCouponList asks by goods id
        // alone.
        return observe(api.getGoodsCouponList(liveRecordId, buyMainId));
    }

    /**
     * 获取主播商品带货优惠券接口
     *
     * @param buyMainId 商品ID
     */
    public Observable<RxResponse<List<AudienceBringGoodsCouponBean>>> getBuyCouponList(String buyMainId) {
        return observe(api.getBuyCouponList(buyMainId));
    }

    /**
     * 批量删除回放记录
     *
     * @param recordIds 回放ID
     */
    public Observable<RxResponse<String>> deleteRecords(String recordIds) {
        // Every id travels in the single form field recordIds, so callers must put all of them
        // into that one string before calling.
        return observe(api.deleteRecords(recordIds));
    }

    /**
     * 直播预告宣传详情页
     */
    public Observable<RxResponse<LivePublishDetail>> getNoticeDetail(String liveNoticeId) {
        return observe(api.getNoticeDetail(liveNoticeId));
    }

    /**
     * 获取主播开播状态
     */
    public Observable<RxResponse<LiveAnchorStatus>> getAnchorStatus(String liveNoticeId) {
        // The status is looked up by liveNoticeId; no anchor id is passed.
        return observe(api.getAnchorStatus(liveNoticeId));
    }
}
