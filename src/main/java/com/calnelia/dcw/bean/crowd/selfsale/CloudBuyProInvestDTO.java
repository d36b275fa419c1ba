/*
 * Holds one cloud-buy project's invest summary as public fields, plus three nested lists:
 * pay-number records (each with an optional receive address), individual invest records, and
 * settle entries. There are no methods: whatever builds the object fills fields by name, and
 * readers go from the top-level totals down into the lists. Every field is a wrapper type, String
 * or List, so any value missing from the source stays null.
 */
package com.calnelia.dcw.bean.crowd.selfsale;

import java.util.List;

public class CloudBuyProInvestDTO {

    /**
     * cloudBuySettleDTOList : [{"salePrice":1,"settleMoney":0,"soldNum":0,"type":"CASH_SALE"},{"salePrice":1,"settleMoney":0,"soldNum":0,"type":"GIFT_SALE"}]
     * entityNum : 3600000
     * entityStatus : PRE_SALE
     * income : 1217.06
     * investMoney : 720000
     * investNum : 720000
     * planRepoTime : 1535385600000
     * preSalePrice : 1.00
     * preSaleSpec : 1.00
     * principal : 674.41
     * projectName : OVERTIME_TEST项目名称-订单超时测试
     * repoPrice : 1
     * repoTime : 1524304740000
     * salePrice : 1
     * settleMoney : 359.65
     * shopBuyMainId : 92d31b3581d04ed3a9f79bd64c4b5bc3
     * soldNum : 31179773
     * status : not_done
     * stockNum : 23224324
     */
    public Double salePrice;
    /**
     * repoTime and planRepoTime are Long, matching the 13-digit numbers in the sample; unboxing a
     * null one into a long throws NullPointerException.
     */
    public Long repoTime;
    public String entityStatus;
    /**
     * preSalePrice and preSaleSpec are Strings, so "1.00" keeps both decimals, while salePrice and
     * repoPrice are Double and would print as 1.0.
     */
    public String preSalePrice;
    /**
     * Integer easily holds the sample's 3600000; soldNum and stockNum use Long instead.
     */
    public Integer entityNum;
    public Double repoPrice;
    public Long planRepoTime;
    /**
     * income is a String although principal and settleMoney are Double, so it must be parsed
     * before any arithmetic with them.
     */
    public String income;
    public Double investMoney;
    public String shopBuyMainId;
    public String preSaleSpec;
    public Long stockNum;
    public String status;
    public Double principal;
    public String coverImage;
    public Double settleMoney;
    public String projectName;
    public Long soldNum;
    public Integer investNum;
    /**
     * Each list is null when the source omits it, so check before iterating.
     */
    public List<CloudBuyEntityPayNoDTOListBean> cloudBuyEntityPayNoDTOList;
    public List<CloudBuyInvestDTOListBean> cloudBuyInvestDTOList;
    public List<CloudBuySettleDTOListBean> cloudBuySettleDTOList;

    public static class CloudBuyEntityPayNoDTOListBean {
        /**
         * createTime : 1530012257000
         * entityNum : 6
         * entityPayNoId : f8ae2cb44b0d41a7acbfcdd012b90ebf
         * planMoveUpTime : 1543593600000
         * preSaleSpec : 3.1.5
         * projectId : fe5c6653f3cb4f759bdcea7aa6041d39
         * projectName : 测试自由选择-2
         * status : NOT_RECEIVE
         */

        public String coverImage;
        public String createTime;
        /**
         * Long here, unlike the outer Integer entityNum.
         */
        public Long entityNum;
        public String entityPayNoId;
        public Long planMoveUpTime;
        public String preSaleSpec;
        public String projectId;
        public String projectName;
        public String status;
        /**
         * Null until set; the sample pay-number record carries no address at all.
         */
        public UserReceiveAddressBean userReceiveAddress;

        public static class UserReceiveAddressBean {
            /**
             * address : 测试地址
             * area : 440305
             * areaName : 南山区
             * city : 440300
             * cityName : 深圳市
             * createTime : 1530012258000
             * id : 55981ea223a44b09981176148af42cb3
             * province : 440000
             * provinceName : 广东省
             * receiveName : 测试收件
             * type : USER
             * updateTime : 1530012258000
             * userSex : MALE
             * version : 1.0
             */

            public String address;
            public String area;
            public String areaName;
            public String city;
            public String cityName;
            /**
             * createTime and updateTime are Long here, while the enclosing pay-number record keeps
             * its createTime as a String.
             */
            public Long createTime;
            public String id;
            public String province;
            public String provinceName;
            public String receiveName;
            public String receivePhone;
            public String remark;
            public String type;
            public Long updateTime;
            public String userId;
            public String userSex;
            public String version;
            public String village;
            public String villageName;
        }
    }

    /**
     * One investment: in the sample, preSaleNum 1200 goes with totalMoney 1200.0, and
     * preCashSaleNum and preEntitySaleNum are 120 each.
     */
    public static class CloudBuyInvestDTOListBean {
        /**
         * investTime : 1518701563000
         * preCashSaleNum : 120
         * preEntitySaleNum : 120
         * preSaleNum : 1200
         * totalMoney : 1200.0
         */

        public Long investTime;
        public Integer preCashSaleNum;
        public Integer preEntitySaleNum;
        public Integer preSaleNum;
        public String qiniuContractUrl;
        public Double totalMoney;
    }

    /**
     * One settle line per sale type; the sample has a CASH_SALE entry and a GIFT_SALE entry, each
     * with soldNum 0 and settleMoney 0.
     */
    public static class CloudBuySettleDTOListBean {
        /**
         * salePrice : 1
         * settleMoney : 0
         * soldNum : 0
         * type : CASH_SALE
         */

        public Double salePrice;
        public Double settleMoney;
        /**
         * Integer here, while the top-level soldNum is Long.
         */
        public Integer soldNum;
        public String type;
    }

}
