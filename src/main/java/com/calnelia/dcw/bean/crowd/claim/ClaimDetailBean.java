/*
 * Holds the detail of one claimed project: money values kept as strings such as income and
 * settleMoney, counts as Integer, times as Long, plus two nested lists. Boxed Integer and Long
 * fields stay null when a value is absent, while string money values have to be parsed before any
 * arithmetic.
 */
package com.calnelia.dcw.bean.crowd.claim;

import java.util.List;

public class ClaimDetailBean {


    /**
     * coverImage : xxxxxxxxx
     * income : -4000.89
     * entityNum : 75000
     * principal : 0.00
     * planRepoTime : 1509262417108
     * preSaleSpec : 定制版
     * status : PROFITING
     * salePrice : 0.01
     * investNum : 250
     * stockNum : 2700
     * soldNum : 250
     * cloudBuyInvestDTOList : [{"preSaleNum":250,"investTime":1504670417108}]
     * projectName : xxxxxxx
     * cloudBuySettleDTOList : [{"type":"ALREADY_RALLY","settleMoney":0.00,"salePrice":2,"soldNum":250}]
     * repoTime : 1509231337722
     * repoPrice : 0.00
     * preSalePrice : 0.01
     * investMoney : 5000.00
     * settleMoney : -4000.89
     */

    public String coverImage;
    public String income;
    public Integer entityNum;
    public String principal;
    public Long planRepoTime;
    public String preSaleSpec;
    public String status;
    public String salePrice;
    public Integer investNum;
    public Integer stockNum;
    public Integer soldNum;
    public String projectName;
    public Long repoTime;
    public String repoPrice;
    public String preSalePrice;
    public String investMoney;
    public String settleMoney;
    public List<CloudBuyInvestDTOListBean> cloudBuyInvestDTOList;
    public List<CloudBuySettleDTOListBean> cloudBuySettleDTOList;

    /**
     * One investment entry; preSaleNum is a string even though the sample shows a number, and
     * totalMoney is not in the sample.
     */
    public static class CloudBuyInvestDTOListBean {
        /**
         * preSaleNum : 250
         * investTime : 1504670417108
         */

        public Long investTime;
        public String preSaleNum;
        public String totalMoney;
    }

    /**
     * One settlement entry keyed by a type string; settleMoney and salePrice are strings, soldNum
     * an Integer.
     */
    public static class CloudBuySettleDTOListBean {
        /**
         * type : ALREADY_RALLY
         * settleMoney : 0.00
         * salePrice : 2
         * soldNum : 250
         */

        public String type;
        public String settleMoney;
        public String salePrice;
        public Integer soldNum;
    }
}
