/*
 * Shared string keys and values for the group-buy screens: scroll directions, goods categories,
 * share and navigation extras, record statuses, entry types, business types and member roles. Code
 * checks them with equals. Each value must therefore match exactly, including case, the strings
 * that the data and the other screens use.
 */
package com.calnelia.dcw.view.strict.group.goods;

/**
 * 功能：拼团相关常量
 */

public interface SpellConstants  {
    //店铺首页和分类页
    String CROSS_DIRECTION = "cross";//页面滚动方向横着滚动
    String VERTICAL_DIRECTION = "vertical";//页面滚动方向竖着滚动

    //分类页商品
    String ALL_TYPE = "ALL";//全部
    String GROUP_TYPE = "GROUP";//团
    String NORMAL_TYPE = "NORMAL";//普

    //首页分享弹框
    String IS_SHOW_DIALOG_KEY ="ISSHOWDIALOG";//是否首页弹框
    String SHARE_BEAN_KEY = "SHAREBEAN";//传递的shareBean

    /**
     * 分享参数
     */
    String TYPE_COMMODITY  = "TYPE_COMMODITY";
    String TYPE_GROUP  = "TYPE_GROUP";
    String IS_GROUP_SHARE_REWARD_KEY = "isGroupShareReward";//是否为拼团分享奖励信息
    String IS_SPELL_SPREAD_KEY = "isSpellSpread";//是否为拼团主推分享
    String SPELL_SPREAD_COUNT_KEY = "SpellSpreadCount";//拼团商品主推间隔时间
    String STORE_ID_KEY = "storeId";
    String FRESH_JOIN_ID_KEY = "freshJoinId";
    String IS_OPEN_GROUP_KEY = "isOpenGroup";//开团preview页面跳转标识
    String IS_JOIN_GROUP_KEY = "isJoinGroup";//参团preview页面跳转标识
    String FRESH_SEARCH_ADDRESS_BEAN_KEY = "freshSearchAddressBean";
    String NEW_USER_SUBAREA_SHARE_KEY = "new_user_subarea_share";//新人专区是否点击分享保存

    /**
     * 类型
     */
    String ITEM_NEW_TYPE = "ITEM_NEW";
    String GROUP_NEW_TYPE = "GROUP_NEW";
    /**
     * VISITOR_TYPE differs in case from VISITOR_ROLE further down, so the two are not
     * interchangeable in string comparisons.
     */
    String VISITOR_TYPE = "Visitor";//游客模式
    String IS_ITEM_NEW_KEY = "isItemNEW";//商品是否为新人商品
    String IS_GROUP_NEW_KEY = "isGroupNEW";//拼团是否为新人拼团
    String IS_VISITOR_KEY = "isVisitor";//是否是游客模式
    String DISCOUNT_KEY = "discount";
    String DISCOUNT_PRICE_KEY = "discountPrice";

    /**
     * GroupGoodsMoreSpellAdapter matches record status against these two values. Any other status,
     * GROUPING included, is shown as an open group.
     */
    String GROUP_SUCCESS_STATUS = "GROUP_SUCCESS";
    String GROUP_FAIL_STATUS = "GROUP_FAIL";
    String GROUPING_STATUS = "GROUPING";
    String UP_GROUPING_STATUS = "UPGROUPING";

    /**
     * 入口类型
     */
    interface SpellEntryType {
        /**
         * Nested inside SpellConstants, so these values are referred to as
         * SpellConstants.SpellEntryType members.
         */
        String H5_ENTRY = "H5";//H5
        String DISCOUNT_ENTRY = "discount";//折扣价格
        String GROUP_BUY_ENTRY = "group_buy";//拼团购买
        String FAST_BUY_ENTRY = "fast_buy";//极速购买
        String OPEN_SHOP_ENTRY = "open_shop";//一键开店
        String HELP_POOR_ENTRY = "help_poor";//扶贫
        String GROUP_NEW_ENTRY = "group_new";//新人专区
        String GROUP_RECORD_ENTRY = "group_record";//拼团记录
        String SIGN_IN_ENTRY = "sign_in";//签到入口
        String PARTNER_ENTRY = "partner";//合作商入口
        String SUPER_REGIMENTAL_COMMANDER_ENTRY = "super_regimental_commander";//超级团长


        String REWARD_RECORD_ENTRY = "reward_record";//奖励收益记录
    }

    /**
     * 业务类型标识
     */
    String BUSINESS_TYPE_KEY = "businesstype";
    String BUSINESS_TYPE_4 = "4";
    String BUSINESS_TYPE_5 = "5";
    String BUSINESS_TYPE_12 = "12";
    /**
     * Selects the status-only rows in GroupGoodsMoreSpellAdapter, where a record never shows a
     * remaining count or a join button.
     */
    String BUSINESS_TYPE_13 = "13";
    String BUSINESS_TYPE_9 = "9";
    String BUSINESS_TYPE_17 = "17";
    String BUSINESS_TYPE_7 = "7";
    String BUSINESS_TYPE_2 = "2";
    String BUSINESS_TYPE_0 = "0";
    String BUSINESS_TYPE_1 = "1";

    /**
     * 拼团用户身份
     */
    String LEADER_ROLE = "leader";//团长
    String MEMBER_ROLE = "member";//团员
    String VISITOR_ROLE = "visitor";//游客

    /**
     * 拼团分享类型
     */
    String SHARE_TYPE_2 = "2";
    String SHARE_TYPE_1 = "1";

    String SPELL_SHARE_BEAN_KEY = "spell_share_bean";//拼团详情，分享商品
    /**
     * Same text as the openGroupId extra that the more-records dialog passes as a literal when it
     * opens the join page.
     */
    String OPEN_GROUP_ID_KEY = "openGroupId";//开团id
    String SHARE_TYPE_KEY = "SHARE_TYPE";//分享类型
    String SHARE_PIC_KEY = "SHARE_PIC";//分享图片
    String SHARE_LINK_KEY = "SHARE_LINK";//分享链接

    String BIND_WECHAT_DATE_KEY = "BIND_WECHAT_DATE";//微信绑定日期
}
