/*
 * Gathers string and int keys shared by the crowd code, grouped into nested interfaces by topic.
 * Interface fields are implicitly public static final, and the nested interfaces and the
 * GiftStatus class are implicitly public static, so members are read as CrowdConstant.Key.INVESTID
 * and the like. Several names in different groups hold the same string, so a value compared with
 * equals matches whichever of those constants produced it.
 */
package com.calnelia.dcw.bean.crowd;

public interface CrowdConstant {
    String PROJECT_ID = "projectId";

    interface CloudBuyProjectType {
        String CLOUD_BUY = "CLOUD_BUY";
        String CLOUD_BUY_PRO = "CLOUD_BUY_PRO";
    }

    interface HomeViewType {

        /**
         * 0X001 to 0X003 are hex literals for 1, 2 and 3, giving three distinct int view types.
         */
        int BannerViewType = 0X001;
        int FuncViewType = 0X002;
        int PrebuyViewType = 0X003;


    }

    interface Presale {
        String shareType = "idle_fish";
        /**
         * Holds the same string as CloudBuyProjectType.CLOUD_BUY_PRO, so the two compare equal.
         */
        String CLOUD_BUY_PRO = "CLOUD_BUY_PRO";
    }

    interface GiftOrEntity {

        String GIFT = "GIFT";
        String ENTITY = "ENTITY";
    }

    /**
     * A class rather than an interface, so its fields spell out public static final; it still gets
     * an implicit public constructor and can be instantiated.
     */
    class GiftStatus {

        public static final String WAIT_RECEIVE = "WAIT_RECEIVE";
        public static final String WAIT_SEND = "WAIT_SEND";
        public static final String SENDED = "SENDED";
        public static final String SUCCESS = "SUCCESS";
    }

    interface SendGoodsStatus {

        String ALL="";
        String WAIT_DELIVERY="WAIT_DELIVERY";

        String DELIVERED="DELIVERED";

        String SUCCESS="SUCCESS";

        String REFUND="REFUND";

        String REFUND_SUCCEED="REFUND_SUCCEED";
        String PART_REFUND_SUCCEED="PART_REFUND_SUCCEED";
        String PART_REFUND="PART_REFUND";


        //审核
        String AUDIT_PART_SUCCEED = "AUDIT_PART_SUCCEED";

        /**
         * Each audit status, like the delivery and refund ones above, has a value equal to its own
         * name.
         */
        String AUDIT_SUCCEED = "AUDIT_SUCCEED";

        String AUDIT_PART_REFUND = "AUDIT_PART_REFUND";

        String AUDIT_REFUND = "AUDIT_REFUND";

        String AUDIT_FAIL = "AUDIT_FAIL";
    }

    /**
     * SUCCESS here holds the same text as SendGoodsStatus.SUCCESS, OrderStatus.SUCCESS and
     * GiftStatus.SUCCESS, so equals cannot tell them apart.
     */
    interface StatusOfSale {

        //认购中
        String ON_SALE = "ON_SALE";

        //预售中
        String ON_PRE_SALE = "ON_PRE_SALE";

        //生产中
        String IN_PRODUCE = "IN_PRODUCE";

        //回购完成，认购成功
        String SUCCESS = "SUCCESS";
    }

    interface OrderStatus {
        String WAIT_EXPRESS = "WAIT_EXPRESS";
        String WAIT_RECEIPT = "WAIT_RECEIPT";
        String SUCCESS = "SUCCESS";
        String REFUND_SUCCESS = "REFUND_SUCCESS";
        String RETURN_ORDER = "RETURN_ORDER";
    }

    /**
     * Mixes lowercase keys such as shop_sell_status with uppercase codes; CLOUD_BUY_GIFT and
     * CLOUD_BUY_ENTITY equal the same-named constants in ShopOrderType.
     */
    interface SmallLandlordOrderType {

        String SHOP_SELL_ACOUNT_TOTAL = "shop_sell_acount_total";

        String SHOP_SELL_USABLEAMOUNT = "shop_sell_usableAmount";

        String SHOP_SELL_STATUS = "shop_sell_status";

        String SHOP_SELL_TYPE = "shop_sell_type";

        String CLOUD_BUY_GIFT = "CLOUD_BUY_GIFT";

        String CLOUD_BUY_ENTITY = "CLOUD_BUY_ENTITY";

        String SELL_ORDER = "SELL_ORDER";

        String FROM_SHOP_SELL = "from_shop_sell";

        String AFTER_SELLS_ORDER = "AFTER_SELLS_ORDER";

        String PICKUP_RECORD_ORDER = "PICKUP_RECORD_ORDER";

        String SHOP_SELL_BEAN = "shop_sell_bean";

        String SHOP_SELL_POSITION = "shop_sell_position";

        /**
         * The constant name differs from its value, which is isGrounding, so lookups must go
         * through the constant.
         */
        String SHOP_SELL_GROUNDING = "isGrounding";

        String SHOP_SELL_GUIDE = "shop_sell_guide";

        /**
         * SEARCH_KEY equals Key.searchKey.
         */
        String SEARCH_KEY = "searchKey";

        String SELECT_STATUS_INDEX = "selectStatusIndex";

        String ISSEARCH_KEY = "ISSEARCH_KEY";

        String CLOUDBUY_TO_SHOP = "cloudBuyToShop";

        String CLOUDBUY_TO_CARD = "cloudBuyToCard";


    }

    /**
     * Holds a single mode code whose value equals its name.
     */
    interface OrderMode {
        String CLOUD_BUY_ENTITY_GIFT = "CLOUD_BUY_ENTITY_GIFT";

    }

    /**
     * Holds four order type codes; the two plain CLOUD_BUY codes match those in
     * SmallLandlordOrderType.
     */
    interface ShopOrderType {

        String CLOUD_BUY_ENTITY = "CLOUD_BUY_ENTITY";

        String CLOUD_BUY_GIFT = "CLOUD_BUY_GIFT";

        String CLOUD_BUY_PRO_ENTITY = "CLOUD_BUY_PRO_ENTITY";

        String CLOUD_BUY_PRO_GIFT = "CLOUD_BUY_PRO_GIFT";

    }

    /**
     * Several keys resolve to one value: INVESTID and investId both give investId, and PROJECTID
     * equals the top-level PROJECT_ID. busId and busType differ from BUSID and BUSTYPE only by
     * case, so they are separate keys.
     */
    interface Key {
        String INVESTID = "investId";
        String BUSINESSTYPE = "businessType";
        String BUYMAINID = "buyMainId";
        String PROJECTID = "projectId";
        String cloudBuyProjectType = "cloudBuyProjectType";
        String projectTypeId = "projectTypeId";
        String ACTION_TYPE = "action_type";
        String projectType = "projectType";
        String pay_status_crow = "crow";
        String BUSID = "BUSID";
        String BUSTYPE = "BUSTYPE";
        String STATUS_NAME = "STATUS_NAME";
        String PROJECT_NAME = "PROJECT_NAME";
        String searchKey = "searchKey";
        /**
         * Maps to the short key good rather than to its own name.
         */
        String PickUpLogisticsBean = "good";
        String ShopSellStatus = "ShopSellStatus";
        String ENTITY_NUM = "entityNum";
        String GIFT_NUM = "giftNum";
        String GIFTRECORDID = "GIFTRECORDID";
        String GIFTSTOCKRECORDID = "GIFTSTOCKRECORDID";

        String WHETHER_GIFTRECORD = "whetherGiftRecord";
        String cloudBuyInvestDTOEntity = "cloudBuyInvestDTOEntity";
        String busId = "busId";
        String busType = "busType";

        String GIFTS_ID = "giftsId";
        String StatusOfSale = "StatusOfSale";
        String POSITION = "position";
        /**
         * The stored value is spelled PickUpRecrodStatus, so a retyped string will not match; use
         * this constant.
         */
        String PICK_UP_RECORD_STATUS = "PickUpRecrodStatus";
        String WITHDRAW_RULE_DETAIL = "withdraw_rule_detail";

        String deliveryType = "deliveryType";
        String CLICK_MESSAGE_JUMP = "CLICK_MESSAGE_JUMP";

        String SmallLandProjectDetailBean = "SmallLandProjectDetailBean";

        String SOURCE_FROM = "source_from";
        String isShop = "isShop";
        String investId = "investId";

    }
}
