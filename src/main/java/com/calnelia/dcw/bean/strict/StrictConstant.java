/*
 * Holds string and int constants in nested interfaces grouped by topic: order keys, pay types,
 * jump sources, view types, function and tab types, search and sale types, order and friend pay
 * statuses, coupon jump areas, home types and button marks. Every field is implicitly public
 * static final and a compile-time constant, so values can serve as switch case labels and callers
 * inline them at compile time. Several strings repeat across groups and in FairConstant, so a raw
 * string alone does not reveal which constant it came from.
 */
package com.calnelia.dcw.bean.strict;

public interface StrictConstant {


    String redPackageIdList = "redPackageIdList";
    String isWebJump = "isWebJump";
    //订单
    interface StrictOrder {
        String StrictPreOrderVo = "preordervo";// 预先订单
        String StrictOrderInfoVo = "order_info";// 订单支付信息
        // 支付结果是否为视频跳转
        String ISSHIJI = "isShiJi";

        String OrderType_MENTION = "MENTION";
        String OrderType_DELIVERY = "DELIVERY";
    }

    interface StrictCommodityDetail {
        String StrictCommodityDetailBean = "STRICTCOMMODITYDETAILBEAN";
    }

    interface PayType {
        String ZHIFUBAO = "alipay"; //支付宝支付
        String WEIXIN = "weixin";///微信支付
        /**
         * "calneLiaPay" differs in case from FairConstant.PayType.calnelia_pay ("calneliaPay"); an
         * exact comparison treats them as different.
         */
        String YU_E = "calneLiaPay"; //余额支付 交易成功
        /**
         * Same string as FairConstant.PayType.allin_pay.
         */
        String ALLIN_PAY = "allinPay";//通联支付
        String ZERO_PAY = "smsPay";//短信支付
        String MEMBER_PAY = "memberPay";//会员支付
        String BANKLOANPAY = "bankLoanPay";//银行卡支付
        /**
         * Spelled as YU_E, an underscore and WEIXINMINI, but written as its own literal, so
         * editing YU_E leaves this value unchanged; DIANCHOUPAY_ALIPAY and the two
         * ENTER_PRISE_GROUP_PAY mixed values follow the same join pattern with ZHIFUBAO or WEIXIN.
         */
        String DIANCHOUPAY_WEIXINMINI = "calneLiaPay_weixinMini";//混合支付微信
        /**
         * Positional pattern: String.format puts its first argument after the 微信 ¥ and its second
         * after the 余额 ¥, and the br and font tags only take effect where the text is rendered as
         * HTML.
         */
        String DIANCHOUPAY_WEIXINMINI_STR = "组合支付<br>微信<font color='#fe1111'>¥%1$s</font>+余额<font color='#fe1111'>¥%2$s</font>";
        String DIANCHOUPAY_ALIPAY = "calneLiaPay_alipay";//混合支付支付宝
        String ENTER_PRISE_GROUP_PAY = "enterpriseGroupPay";//企业团购支付
        String ENTER_PRISE_GROUP_PAY_WEIXIN = "enterpriseGroupPay_weixin";//企业团购+微信混合支付
        String ENTER_PRISE_GROUP_PAY_ALIPAY = "enterpriseGroupPay_alipay";//企业团购+支付宝混合支付
        String ENTER_PRISE_GROUP_PAY_ALIPAY_STR = "组合支付<br>支付宝<font color='#fe1111'>¥%1$s</font>+企业团购<font color='#fe1111'>¥%2$s</font>";
        /**
         * String.format(DIANCHOUPAY_ALIPAY_STR, "8.00", "2.00") yields 组合支付<br>支付宝<font
         * color='#fe1111'>¥8.00</font>+余额<font color='#fe1111'>¥2.00</font>; the ¥ sign is in the
         * pattern, so callers pass bare amounts.
         */
        String DIANCHOUPAY_ALIPAY_STR = "组合支付<br>支付宝<font color='#fe1111'>¥%1$s</font>+余额<font color='#fe1111'>¥%2$s</font>";
        String FOOD_STAMP = "foodStamps";//粮食券
        //微信支付H5
        String WEIXIN_H5 = "weixinH5";//微信支付H5
        String WEIXINMINI = "weixinMini";
        //支付URL
        String PAY_URL = "payUrl";
        //到付
        String RECEIVE_DPAY ="receivedPay";
        String PAY_TYPE_KEY = "payType";                    //微信支付参数的传递

        String WEIXIN_PAYFOR = "weixinPayFor";//微信代付

        String RONGBAO = "baofu";//荣保科技一付卡
    }

    interface JumpSource {
        //到付
        String RECEIVED_PAY = "receivedPay";

        //支付成功跳转
        String SUCCESS = "success";
        //取消支付跳转
        String CANCEL = "cancel";
        //订单微信代付
        String ORDER_WEIXIN_PAYFOR = "orderWeixinPayFor";

        //跳转方向
        String JUMPSOURCE = "jumpDource";

        //时计
        String FAIR ="fair";

        String COMPANY ="company";
    }


    interface ViewType {
        /**
         * Distinct compile-time ints from 1 to 7, so they can serve as case labels in one switch;
         * a new type needs a value not yet used.
         */
        int  BannerViewType= 1;
        int FucZoneViewType = 2;
        int StrictGoodsViewType = 3;
        int  ImgHeaderViewType= 4;
        int  DiscoverViewType= 5;
        int  SpellViewType= 6;
        int  SpikeViewType= 7;
    }


    interface GoodsType{

    }

    interface FuncType{
        String COUPON = "receive_coupon_area";
        String groupBuyType= "group_buy";//拼团
        String helpPoorType= "help_poor";//帮扶济困
        String partnerType= "partner";//合伙人
        String discountType="discount";//精选折扣
        String fastBuyType="fast_buy";//极速达
        String openShopType="open_shop";//我要开店
    }

    interface  StrictTabType{
        /**
         * groupType is declared in StrictTabType, SearchType and SaleType; only the last two share
         * the value GROUP, so the qualifying interface name decides which value is used.
         */
        String groupType="GROUP_TYPE";
        String titleType="TITLE";
        String commodityType="COMMODITY_TYPE";
        String h5Type="H5";
    }

    interface SearchType{//汇购里边搜索
        String crowdType="CROWD";//人群
        String groupType="GROUP";//团购
        String crowdlandlord="LANDLORD";//包哥
        String homeType="HOME";//首页里边搜索
    }

    interface SaleType{ //开团类型
        String groupType="GROUP";//团购
        String normalType="NORMAL";//单购
        String allType="ALL";//通购
    }

    interface SpikeType{
      /**
       * 1, 2 and 3 are distinct, so a switch can separate the three states; 0, the default of an
       * unset int, matches none of them.
       */
      int  startSpike=1;//开始了，可以秒杀
      int  waitSpike=2;//等待秒杀
      int  finishSpike=3;//结束了，完成秒杀
    }

    interface JumpKey {
        /**
         * Same string as FairConstant.mainOrderId.
         */
        String MAIN_ORDER_ID = "mainOrderId";
    }

    /**
     * 零元购参数 0
     */
    interface BusType {
        String BUSTYPE_PAY_ZERO = "SHOP_ORDER_SMS_CODE";
    }

    // 代付状态
    interface FriendPayStatus {
        /**
         * CLOSE, SUCCESS and WAIT_PAYMENT have the same values as OrderStatus.CLOSE, SUCCESS and
         * PAY, so a status string alone does not tell which set it belongs to.
         */
        String BEAN = "BEAN";
        String CLOSE = "CLOSE";
        String CLOSE_DELETE = "CLOSE_DELETE";
        String DEFEAT = "DEFEAT";
        String PAY_STATUS = "PAY_STATUS";
        String PAY_SUCCESS = "PAY_SUCCESS";
        String SUCCESS = "SUCCESS";
        String SUCCESS_DELETE = "SUCCESS_DELETE";
        String WAIT_PAYMENT = "WAIT_PAYMENT";
    }

    //对应主订单的状态码
    interface OrderStatus {
        /**
         * Names differ from values in several places, such as PAY holding WAIT_PAYMENT and
         * EVALUATE holding WAIT_EVALUATE, so compare against the constant rather than its name.
         */
        String PAY = "WAIT_PAYMENT";//WAIT_PAYMENT-待支付
        String DELIVER = "WAIT_EXPRESS";//WAIT_EXPRESS-待发货
        String RECEIVE = "WAIT_RECEIPT";//WAIT_RECEIPT-待收货
        String SUCCESS = "SUCCESS";//SUCCESS-交易成功
        String CLOSE = "CLOSE";//CLOSE-已关闭
        String GROUPING = "GROUPING";//GROUPING-正在开团
        String WAIT_ACCEPT = "WAIT_ACCEPT";//WAIT_ACCEPT-已接单、待取货  老版本
        String UPGROUPING = "UPGROUPING";//老版本开团  UPGROUPING-已支付、处理中
        /**
         * WAIT_PAYMENT, WAIT_EXPRESS, WAIT_RECEIPT, SUCCESS, CLOSE and WAIT_PICKUP also appear in
         * FairConstant.MainStatus, which adds RECEIPTD and WAIT_MATCHING that this interface
         * lacks.
         */
        String WAIT_PICKUP = "WAIT_PICKUP";//待自提
        String RETURN_ORDER = "RETURN_ORDER";
        String EVALUATE = "WAIT_EVALUATE";//待评价
        String CALLBACK = "CALLBACK";
        String PART_RETURN_ORDER = "PART_RETURN_ORDER";
    }

    /**
     * 领优惠券跳转对应的表示
     */

    interface CouponJumpe {
        String POVERTYAREA="povertyArea";//扶贫专区
        String ALLUSEAREA="allUseArea";//通用区域
        String GROUPAREA="groupArea";//拼团专区
        String ASSIGNAREA="assignArea";//指定区域
        String DISCOUNTAREA="discountArea";//特惠区域
        String SECKILLAREA="seckillArea";//秒杀专区
        String ROUTINEAREA="routineArea";//常规领取
    }

    // 首页类型
    interface HomeType {
        String farmerType = "FARMER_BUY";
        String fastType = "FAST_BUY";
        String foundType = "HOME_FOUND";
        String groupType = "GROUP_BUY";
        String idlefish = "IDLE_FISH";
        String limitedType = "HOME_LIMITED";
        String newType = "HOME_NEW";
    }


    /**
     * 新人专区 按钮标识
     */
    interface NbzDataBuryingPoint {

         /**
          * Each CLICK_ and SCAN_ constant holds a string equal to its own name, while activityType
          * and terminalType below hold other values.
          */
         String CLICK_OPEN_GROUP_JOIN = "CLICK_OPEN_GROUP_JOIN";//开团/参团
         String CLICK_INDEX_SHARE = "CLICK_INDEX_SHARE";//分享
         String CLICK_INDEX_BUY_ITEM = "CLICK_INDEX_BUY_ITEM";//立即购买/我要参团
         String CLICK_INDEX_OPEN_GROUP = "CLICK_INDEX_OPEN_GROUP";//我要开团
         String CLICK_ITEM_DEDAIL_SHARE = "CLICK_ITEM_DEDAIL_SHARE";//分享
         String CLICK_GROUP_DEDAIL_SHARE = "CLICK_GROUP_DEDAIL_SHARE";//分享
         String CLICK_INVITE_JOIN_GROUP = "CLICK_INVITE_JOIN_GROUP";//确定
         String CLICK_TIP_INVITE = "CLICK_TIP_INVITE";//确定
         String CLICK_PYAED_RETURN = "CLICK_PYAED_RETURN";//返回
         String CLICK_PYAED_APP = "CLICK_PYAED_APP";//APP内查看
         String CLICK_BUY_ONE_MORE_TIME = "CLICK_BUY_ONE_MORE_TIME";//再买一单 福利专区
         String CLICK_PERSONAL_CENTER_APP = "CLICK_PERSONAL_CENTER_APP";//开红时-app内返现
         String CLICK_NEW_HEAD_OPEN = "CLICK_NEW_HEAD_OPEN";//参团
         String CLICK_APP_CUSTOMER_SERVICE = "CLICK_APP_CUSTOMER_SERVICE";//联系客服
         String CLICK_ITEM_DEDAIL_BUY = "CLICK_ITEM_DEDAIL_BUY";//直接购买
         String CLICK_GROUP_DEDAIL_OPEN = "CLICK_GROUP_DEDAIL_OPEN";//我要开团
         String CLICK_GROUP_DEDAIL_BUY = "CLICK_GROUP_DEDAIL_BUY";//我要参团
         String CLICK_PAY_ORDER = "CLICK_PAY_ORDER";//去支付

         String CLICK_GUIDE_APP = "CLICK_GUIDE_APP";

         String SCAN_INDEX = "SCAN_INDEX";
         String SCAN_NEW_HEAD = "SCAN_NEW_HEAD";//扫新人头像
         String SCAN_NEW_HEAD_PAY = "SCAN_NEW_HEAD_PAY";//扫新人订单
         String SCAN_OPEN_GROUP_DETAIL = "SCAN_OPEN_GROUP_DETAIL";//扫开团详情
         String SCAN_JOIN_GROUP_DETAIL = "SCAN_JOIN_GROUP_DETAIL";//扫参团详情

         String SCAN_CONFIRM_ORDER = "SCAN_CONFIRM_ORDER";//扫确认订单
         String SCAN_ITEM_DETAIL = "SCAN_ITEM_DETAIL";//商品详情页标识
         String SCAN_GROUP_DETAIL = "SCAN_GROUP_DETAIL";//拼团详情页标识
         String SCAN_PAY_COMMODITY = "SCAN_PAY_COMMODITY";//支付宝单品扫码
         String SCAN_PAY_RESULT = "SCAN_PAY_RESULT";//支付宝结果页扫码

        String activityType = "NEW_USER";//来源用户
        /**
         * Upper case APP, whereas PreOrderVo.platform defaults to lower case app, so the two do
         * not compare equal.
         */
        String terminalType = "APP";//终端类型

    }

}
