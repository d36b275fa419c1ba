/*
 * Wraps the group-buy HTTP endpoints for callers as Observables. Each method forwards its
 * arguments unchanged to the Retrofit-generated SpellService and passes the returned Observable
 * through observe(), inherited from BaseLoader. The only state is the service proxy, so the calls
 * have no required order.
 */
package com.calnelia.dcw.spell.api;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.spell.SpellCommidySortBean;
import com.calnelia.dcw.bean.spell.SpellGroupBuyBean;
import com.calnelia.dcw.bean.spell.SpellGroupMainBean;
import com.calnelia.dcw.bean.spell.SpellGroupMemberInfo;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.dcw.bean.spell.SpellRedPacketInfo;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

/**
 * @describe 拼团功能数据处理中心
 */

public class SpellLoader extends BaseLoader {

    /**
     * Built once per loader from the shared RetrofitServiceManager. The endpoint paths in
     * SpellService are relative, so they resolve against that manager's Retrofit base URL.
     */
    private SpellService service = RetrofitServiceManager.getInstance().create(SpellService.class);

    /**
     * 获取拼团首页信息
     *
     * @return
     */
    public Observable<RxResponse<SpellHomeInfo>> getSpellHome() {
        return observe(service.getSpellHome());
    }

    /**
     * 获取拼团分页列表信息
     *
     * @return
     */
    public Observable<RxResponse<SpellGroupPageInfo>> getSpellGroupPage(String saleType, String businessType, int pageNum, int numPerPage) {
        // All four values go out as query parameters. If saleType or businessType is null,
        // Retrofit leaves that parameter out of the URL.
        return observe(service.getSpellGroupPage(saleType, businessType, pageNum, numPerPage));
    }

    /**
     * 获取已加入拼单人列表
     *
     * @param pageNum
     * @param numPerPage
     * @param openGroupId
     * @return
     */
    public Observable<RxResponse<SpellGroupMemberInfo>> getJoinedGroupMembers(int pageNum, int numPerPage, String openGroupId) {
        // Calls the app/shopBuy join-list endpoint. It takes the same arguments as getGroupRecords
        // but returns members who have joined, not completed records.
        return observe(service.getJoinedGroupMembers(pageNum, numPerPage, openGroupId));
    }

    /**
     * 获取已成功拼单人列表
     *
     * @param pageNum
     * @param numPerPage
     * @param openGroupId
     * @return
     */
    public Observable<RxResponse<SpellGroupMemberInfo>> getGroupRecords(int pageNum, int numPerPage, String openGroupId) {
        // Calls a fresh/openGroup path, not app/shopBuy. The reply uses the same
        // SpellGroupMemberInfo type as getJoinedGroupMembers.
        return observe(service.getGroupRecords(pageNum, numPerPage, openGroupId));
    }

    /**
     * 获取红包规则
     *
     * @return
     */
    public Observable<RxResponse<List<SpellRedPacketInfo>>> getRedPacketRules() {
        // The service sends this as a POST with no parameters and no body.
        return observe(service.getRedPacketRules());
    }

    /**
     * 获取严选精选数据
     *
     * @param source
     * @return
     */
    public Observable<RxResponse<SpellGroupMainBean>> getSpellGroupMain(String source) {
        return observe(service.getSpellGroupMain(source));
    }

    /**
     * 获取超级团购商品列表类别
     *
     * @return
     */
    public Observable<RxResponse<List<StrictTabBean>>> getStrictTabs() {
        return observe(service.getStrictTabs());
    }

    /**
     * 获取商品分类
     *
     * @param id
     * @param saleType
     * @return
     */
    public Observable<RxResponse<List<SpellCommidySortBean>>> getCommoditySorts(String id, String saleType) {
        // id and saleType are both sent as query parameters.
        return observe(service.getCommoditySorts(id, saleType));
    }

    /**
     * 获取商品列表
     *
     * @param type
     * @param pageNum
     * @param numPerPage
     * @return
     */
    public Observable<RxResponse<SpellGroupBuyBean>> getCommodityList(String type, int pageNum, int numPerPage) {
        return observe(service.getCommodityList(type, pageNum, numPerPage));
    }

    /**
     * 生成推广单号
     *
     * @param buySpecId
     * @return
     */
    public Observable<RxResponse<String>> openGeneralizeGroup(String buySpecId) {
        // The service sends a POST with a JSON content-type header. buySpecId travels in the query
        // string rather than the body.
        return observe(service.openGeneralizeGroup(buySpecId));
    }

}
