package com.calnelia.dcw.spell.api;

import com.calnelia.dcw.bean.spell.SpellCommidySortBean;
import com.calnelia.dcw.bean.spell.SpellGroupBuyBean;
import com.calnelia.dcw.bean.spell.SpellGroupMainBean;
import com.calnelia.dcw.bean.spell.SpellGroupMemberInfo;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.bean.spell.SpellHomeInfo;
import com.calnelia.dcw.bean.spell.SpellRedPacketInfo;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @describe 拼团功能api
 */

public interface SpellService {

    /**
     * 获取拼团首页信息
     *
     * @return
     */
    @GET("app/shopBuy/groupIndex")
    Observable<RxResponse<SpellHomeInfo>> getSpellHome();

    /**
     * 获取拼团分页列表信息
     *
     * @return
     */
    @GET("app/shopBuy/listPage")
    Observable<RxResponse<SpellGroupPageInfo>> getSpellGroupPage(@Query("saleType") String saleType, @Query("businessType") String businessType, @Query("pageNum") int pageNum,
                                                          @Query("numPerPage") int numPerPage);

    /**
     * 获取已加入拼单人列表
     *
     * @param pageNum
     * @param numPerPage
     * @param openGroupId
     * @return
     */
    @GET("app/shopBuy/getJoinGroupList")
    Observable<RxResponse<SpellGroupMemberInfo>> getJoinedGroupMembers(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage,
                                                                @Query("openGroupId") String openGroupId);

    /**
     * 获取已成功拼单人列表
     *
     * @param pageNum
     * @param numPerPage
     * @param openGroupId
     * @return
     */
    @GET("fresh/openGroup/listRecordpage")
    Observable<RxResponse<SpellGroupMemberInfo>> getGroupRecords(@Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage,
                                                          @Query("openGroupId") String openGroupId);

    /**
     * 获取红包规则
     *
     * @return
     */
    @POST("app/shopGroup/rule/getRedPackageRule")
    Observable<RxResponse<List<SpellRedPacketInfo>>> getRedPacketRules();

    /**
     * 获取严选精选数据
     *
     * @param source
     * @return
     */
    @GET("app/shopBuy/queryAppShopGroupBate")
    Observable<RxResponse<SpellGroupMainBean>> getSpellGroupMain(@Query("source") String source);

    /**
     * 获取超级团购商品列表 类别
     *
     * @return
     */
    @GET("app/shopBuy/queryAppShopGroupTabBate")
    Observable<RxResponse<List<StrictTabBean>>> getStrictTabs();

    /**
     * 获取商品分类
     *
     * @param id
     * @param saleType
     * @return
     */
    @GET("app/shopBuy/queryCommodityTypeDetailBeta")
    Observable<RxResponse<List<SpellCommidySortBean>>> getCommoditySorts(@Query("id") String id, @Query("saleType") String saleType);

    /**
     * 获取商品列表
     *
     * @param type
     * @param pageNum
     * @param numPerPage
     * @return
     */
    @GET("app/shopBuy/queryCommodityListByTypeBate")
    Observable<RxResponse<SpellGroupBuyBean>> getCommodityList(@Query("type") String type, @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * 生成推广单号
     *
     * @param buySpecId
     * @return
     */
    @POST("app/shopBuy/openGeneralizeGroup")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<RxResponse<String>> openGeneralizeGroup(@Query("buySpecId") String buySpecId);
}
