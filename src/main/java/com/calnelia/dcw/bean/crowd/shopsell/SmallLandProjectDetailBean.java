/*
 * Project detail made of six independent sections (gift overview, retail, investment, entity
 * overview, project info and statistics), each a Serializable nested class. Almost every value is
 * a String, so amounts and counts must be parsed before arithmetic. No section refers to another;
 * readers take the section they need, and a section is null if it is absent.
 */
package com.calnelia.dcw.bean.crowd.shopsell;

import java.io.Serializable;
import java.util.List;

public class SmallLandProjectDetailBean implements Serializable{

    public CloudBuyGiftDTOEntity cloudBuyGiftDTO;
    /*礼包概览*/

    public CloudBuyInvestCashDTOEntity cloudBuyInvestCashDTO;
    /*预售零售情况*/

    public CloudBuyInvestDTOEntity cloudBuyInvestDTO;
    /*预售投资情况*/

    public CloudBuyInvestEntityDTOEntity cloudBuyInvestEntityDTO;
    /*实物概览*/

    public CloudBuyProjectDTOEntity cloudBuyProjectDTO;
    /*云购项目信息表*/

    public CloudBuyStatisticsDTOEntity cloudBuyStatisticsDTO;
    /*人群统计*/


    public static class CloudBuyStatisticsDTOEntity implements Serializable{
        /**
         * Statistics amounts are Strings; parse them before summing.
         */
        public String freezeAmount;
        public String entitySum;
        public String amountSum;
    }

    public static class CloudBuyProjectDTOEntity implements Serializable{
        public String startDeliverTime;
        public String repoTime;
        public String coverImage;
        public String status;
        public String planRepoTime;
        public String cloudBuyProjectType;
        public String preSalePrice;
        public String preSaleSpec;
        public String endDeliverTime;
        public String salePrice;
        public String repoPrice;
        public String projectName;
        public String shopBuyMainId;
        /**
         * Primitive boolean, so an absent value reads the same as false.
         */
        public boolean whetherShopBuyMain;
    }

    /**
     * cashSum and leftSum appear here and again in the retail and gift sections, and no code links
     * the copies.
     */
    public static class CloudBuyInvestEntityDTOEntity implements Serializable{

        public String preSum;
        public String saleSum;
        public String leftSum;
        public String cashSum;
        public String cashAmount;
        public String soldAmount;
        public String entitySum;
        public String amountSum;
        public String soldFreezeAmount;
        public String soldArrivedAmount;
        /**
         * The only Integer in this section; it is null when absent, which differs from 0.
         */
        public Integer minReceiveNum;
    }

    public static class CloudBuyInvestDTOEntity implements Serializable {
        public String investMoney;
        public String cashNum;
        public String entityNum;
        public String investNum;

        /**
         * Per-investment rows; null when absent, so check before iterating.
         */
        public List<CloudBuyInvestDTOListEntity> cloudBuyInvestDTOList;


        public static class CloudBuyInvestDTOListEntity implements Serializable {
            public String preSaleNum;
            public String preCashSaleNum;
            public String investId;
            public String investTime;
            public String preEntitySaleNum;
            /**
             * Here totalMoney is a String, whereas the invest list in the cloud-buy invest DTO
             * stores it as Double.
             */
            public String qiniuContractUrl;
            public String totalMoney;
        }
    }

    public static class CloudBuyInvestCashDTOEntity implements Serializable {
        public String soldNum;
        public String cashSum;
        public String leftSum;
        public String amountSum;
        public String preSum;
        public String cashAmount;
        public String soldAmount;
    }

    /**
     * Gift overview in which giftNum and every amount are Strings.
     */
    public static class CloudBuyGiftDTOEntity implements Serializable {
        public String giftImage;
        public String giftName;
        public String giftSpec;
        public String cashSum;
        public String giftNum;
        public String giftCashAmount;
        public String entitySum;
        public String leftSum;
        public String giftSaleAmount;
        public String saleSum;
    }
}
