/*
 * Holds one order's details: a card-status block (retMap), the store, and the main order with its
 * detail lines, card-goods lines and receive address, plus counts for both line lists. Every
 * nested class is Serializable, so the whole tree can travel as one object. The detail lines and
 * the card-goods lines share FreshDetailOrderListBean, so a field added there shows up in both
 * lists.
 */
package com.calnelia.dcw.bean.fresh;

import java.io.Serializable;
import java.util.List;

public class FreshOrderDetailBean implements Serializable {

    public RetMapBean retMap;
    public FreshStoreBean freshStore;
    public String userSex;
    public int sum;
    public FreshMainOrderBean freshMainOrder;
    /**
     * These counts are kept beside the lists; nothing here keeps them equal to the actual list
     * sizes.
     */
    public int freshDetailOrderListSize;
    public int freshCardCommodityListSize;

    public static class RetMapBean implements Serializable {
        /**
         * result : false
         * message : 自由生鲜券: 正在获取卡的相关权限
         * <p>
         * cardId : -1
         * cardType :
         * status : CLOSE
         * endTime : null
         * bought : false
         */

        public boolean result;
        public String message;
        public int cardId;
        public String cardType;
        public String status;
        public long endTime;
        public boolean bought;
    }

    /**
     * Has the same store fields as FreshHomeInfo's distance bean, but here the times are long and
     * sendPrice is a double.
     */
    public static class FreshStoreBean implements Serializable {

        public int id;
        public String provinceName;
        public String province;
        public String cityName;
        public String city;
        public String areaName;
        public String area;
        public String address;
        public double latitude;
        public double longitude;
        public String telephone;
        public long createTime;
        public long updateTime;
        public String ownerRole;
        public int version;
        public long endTime;
        public long startTime;
        public String name;
        public double sendPrice;
        public String status;
    }

    public static class FreshMainOrderBean implements Serializable {

        public String id;
        public String couponId;
        /**
         * denomination, thirdDenomination and freshDenomination are separate doubles beside total,
         * freight and realAmount; this class holds them as given and computes nothing from them.
         */
        public double denomination;
        public String orderNo;
        public String userName;
        public String userPhone;
        /**
         * payment and createTime are boxed Long and can be null, unlike updateTime, which is a
         * primitive long that defaults to 0.
         */
        public Long payment;
        public double freight;
        public String status;
        public String payType;
        public String userId;
        public Long createTime;
        public long updateTime;
        public double total;
        public int version;
        /**
         * CUSTOMER_PICK - 上门取货
         * LINE - 线下领取
         * LINE_EXTEND - 线下领取（提货点）
         */
        public String receiveType;
        public String remark;
        public String shareUserId;
        public String shareUserName;
        public double realAmount;
        public String receiveInfoId;
        public double thirdDenomination;
        /**
         * Both lists use FreshDetailOrderListBean, and either one is null when absent.
         */
        public List<FreshDetailOrderListBean> freshDetailOrderList;
        public List<FreshDetailOrderListBean> freshCardCommodityList;
        public UserReceiveAddressBean userReceiveAddress;
        public double freshDenomination;
        public boolean canMention;
        public int storeId;
        public String busSource;

        /**
         * Each address part appears twice, for example province and provinceName, city and
         * cityName, area and areaName.
         */
        public static class UserReceiveAddressBean implements Serializable {
            public String id;
            public String type;
            public String receiveName;
            public String receivePhone;
            public String userSex;
            public String address;
            public String province;
            public String city;
            public String area;
            public String village;
            public String provinceName;
            public String cityName;
            public String areaName;
            public String villageName;
            public long createTime;
            public long updateTime;
            public String userId;
            public int version;

        }

        public static class FreshDetailOrderListBean implements Serializable {
            public String id;
            public String orderNo;
            public int counts;
            /**
             * originalPrice is text while price and realAmount are doubles, so arithmetic across
             * them needs a parse.
             */
            public String originalPrice;
            public int goodsId;
            public String goodsName;
            public String goodsImg;
            public String specName;
            /**
             * SUCCESS_GROUP 成功拼团
             * WAIT_APPROVE 等待拼团管理员审核
             * WAIT_GROUP_SUCCESS 等待拼团成功
             * APPROVE_REJECT 审核拒绝
             * WAIT_PAYMENT 待发货
             * PAYMENT 待付款
             * SEND 待收货 NOT_GET
             * CANCEL 退款OR已经取消
             * VERIFICATION 不通过退款
             * TAKE 已收货
             * FREE_SHIPPING 已收货
             */
            public String status;
            /**
             * createTime and updateTime are text here, unlike the long times on the main order.
             */
            public String createTime;
            public String updateTime;
            //暫無
            public String isSpecialOffer;
            //是否是团购 1是 0 不是
            public Integer openGroup;

            public String sendGoodsTime;

            public double commision;
            public int detailDention;
            /**
             * canMention is text here but a boolean on the main order, so the two are read
             * differently.
             */
            public String canMention;
            public double realAmount;
            public double price;
            public double weight;
            public String cardRelationId;
            //商家联系电话
            public String sellPhone;
            public String sellName;
            public int buyMainId;
            //暫無
            public int shoppingCarId;
            public String sellerId;
            public String villageName;
            public String isCardGoods;
            //退款信息
            //暫無
            public String applyRefundTime;
            public int buySpecId;
            public String businessType;
            /**
             * farmerCouponId is an Object, so no type is fixed for it here.
             */
            public Object farmerCouponId;
            //暫無
            public String slogan;
            public String partitionList;//有值时展示左侧tag
            public String score;
            public String barcode;
            public String mainOrderId;
            /**
             * freshCardIdList, freshBuyMain and freshMainOrder are single Strings, not lists or
             * nested objects.
             */
            public String freshCardIdList;
            public String source;
            public String freshBuyMain;
            public String freshMainOrder;
            public String specPrice;
            public String saleType;
            /**
             * Each detail line has its own int version, separate from the main order's version.
             */
            public int version;
        }
    }
}
