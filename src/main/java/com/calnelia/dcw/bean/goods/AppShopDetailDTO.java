/*
 * Holds everything a product detail view reads: the sale record joined with its commodity, price
 * and discount figures, group-buy settings and open groups, qualification entries, rule texts,
 * specs with stock, and the seller. Every field is public with no methods, so any code that builds
 * or reads an instance sets and reads the values directly. The group tier list, the open group
 * list and the farmer reuse types nested in ShopBuyMainAndCommodityMainVoBean, so changing those
 * nested classes also changes the shape of this root. Java serialization of the whole object also
 * needs the element type of the spec and stock list to be serializable.
 */
package com.calnelia.dcw.bean.goods;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AppShopDetailDTO implements Serializable {
    public String discount;
    public ShopBuyMainAndCommodityMainVoBean shopBuyMainAndCommodityMainVo;
    /**
     * price is a double while discountPrice and discountRate are Strings, so any arithmetic
     * combining them has to parse the Strings first.
     */
    public double price;
    public String discountPrice;
    public String discountRate;

    /**
     * isFollow and isCommission are Strings rather than booleans, and no set of allowed values is
     * fixed here, so readers compare them as text.
     */
    public String isFollow;
    public String isCommission;
    public GroupDTOEntity groupDTO;

    public List<ShopBuyQualificationListBean> shopBuyQualificationList;


    public List<String> userRoleList;
    public List<ShopBuySpecAndStockVoListBean> shopBuySpecAndStockVoList;
    public List<ShopBuyMainAndCommodityMainVoBean.ShopBuyGroupVoListBean> shopBuyGroupVoList;
    public List< AboRuleTextListEntity> aboRuleTextList;

    public List<ShopBuyMainAndCommodityMainVoBean.AppOpenGroupDTOListBean> appOpenGroupDTOList;
    public ShopBuyMainAndCommodityMainVoBean.AppFarmerDTOBean appFarmerDTO;

    /**
     * Group-buy settings: the reward amounts use BigDecimal for exact decimals, while
     * normalBuyPrice is a double and groupEndTime is kept as text.
     */
    public static class GroupDTOEntity implements Serializable {

        public int normalBuyMainId;
        public double normalBuyPrice;

        public String shareType;

        public int openNum;
        public int successNum;


        public BigDecimal beGroupReward;

        public BigDecimal inveteReward;
        public String groupEndTime;
        public BigDecimal leaderReward;

        public List<GroupRuleEntity> groupRule;

        /**
         * inviteJoinNum, isShowReward and joinNum are boxed Integers, so they stay null when never
         * set and unboxing one into an int throws NullPointerException, whereas the int fields
         * around them default to 0.
         */
        public Integer inviteJoinNum;
        public Integer isShowReward;
        public Integer joinNum;
        public int allowGeneralizeOpenGroup;
    }
    /**
     * One qualification entry linked by id to a buy main and a commodity main; its numeric fields
     * read 0 when not set.
     */
    public static class ShopBuyQualificationListBean implements Serializable  {

        public long createTime;
        public long updateTime;
        public int version;
        public int id;
        public int buyMainId;
        public int commodityMainId;
        public String url;
        public String icon;
        public int index;
        public String title;
        public String status;

    }
    /**
     * One rule text block whose content is in richText, with an int sort that defaults to 0 when
     * absent.
     */
    public static class AboRuleTextListEntity implements Serializable {

        public int version;
        public int id;
        public String title;
        public String icon;
        public String groupKey;
        public String richText;
        public int sort;
        public long updateTime;
        public long createTime;

    }
    /**
     * Sale record joined with its commodity: start and end times are longs, and the Object-typed
     * fields accept any value, so they must be checked with instanceof or cast before use.
     */
    public static class ShopBuyMainAndCommodityMainVoBean implements Serializable {

        public int commodityId;
        public int shopBuyMainId;
        public ShopCommodityMainVoBean shopCommodityMainVo;
        public long startTime;
        public long endTime;
        public String title;
        public String slogan;
        public String description;
        public String businessType;
        public String saleType;
        public String status;
        public int indexNo;
        public String isShow;
        public int mailId;
        /**
         * isFreeMail and onTotalHomePage are typed Object, while the sibling flags isShow and
         * onHomePage are Strings.
         */
        public Object isFreeMail;
        public String onHomePage;
        public Object onTotalHomePage;
        public String projectId;
        /**
         * Four single commodityImg fields sit beside commodityImgList, and nothing here keeps them
         * in step, so a reader choosing images has to pick one source.
         */
        public static class ShopCommodityMainVoBean implements Serializable {

            public String commodityName;
            public String commodityDetail;
            public String headImg;
            public Object headImgPc;


            public String commodityType;
            public int commodityTypeId;
            public String farmerId;
            public String source;
            public String commodityImg;
            public String commodityImg2;
            public String commodityImg3;
            public String commodityImg4;
            public String shopCommodityMainId;
            public String saleType;
            public Object barcode;
            public Object shopCommoditySpecVoList;
            public Object isShop;
            public String openStatus;
            public Object status;
            public String isOpenVideo;
            public String goodsVideo;
            public Object templateId;
            public String remark;
            public Object yunfei1;
            public List<String> commodityImgList;
            public Object commodityMainTypeList;
        }
        /**
         * Seller details; every field is a String except topCommodityDTO, which is Object.
         */
        public static class AppFarmerDTOBean implements Serializable{
            public String farmerId;

            public String nickName;
            public Object topCommodityDTO;

            public String shopName;
            public String shopIntroduction;
            public String shopHeadImg;
            public String shopScore;
            public String farmerPhone;
            public String shopSign;
            public String farmerName;
            public String idCard;
            public String mainProduct;
            public String place;
        }

        /**
         * One group tier: peopleNo, lowerNo and upperNo are ints that default to 0, and discount
         * is a String while inveteReward is a double.
         */
        public static class ShopBuyGroupVoListBean implements Serializable {
            public int shopBuyGroupId;
            public String discount;
            /**
             * 此字段为拼友返现金额字段
             */
            public double inveteReward;
            public int peopleNo;
            public int lowerNo;
            public int upperNo;
        }
        /**
         * One open group with its current and required head counts; status, openStatus and
         * isGroupSuccess are separate String fields, and successTime is Object.
         */
        public static class AppOpenGroupDTOListBean implements Serializable {

            public String openGroupId;
            public double groupPrice;
            public int nowPeople;
            public int peopleNo;
            public String status;
            public String userImg;
            public String userId;
            public Object successTime;
            public String isGroupSuccess;
            public int buyMainId;
            public String discount;
            public String openStatus;
            public String userName;
        }
    }
}
