/*
 * Models one page of cloud project records: paging ints on the outer class and a list of
 * CloudProjectRecordInfo entries. Every record field except whetherShopBuyMain is a String,
 * including counts, prices, times and progress, so numeric use needs parsing.
 */
package com.calnelia.dcw.bean.crowd;

import java.util.List;

public class CloudProjectInfo {
    public List<CloudProjectRecordInfo> recordList;

    /**
     * countResultMap is untyped Object; this class fixes none of its shape.
     */
    public Object countResultMap;

    public int beginPageIndex;

    public int numPerPage;

    public int totalCount;

    public int endPageIndex;

    public int pageCount;

    public int currentPage;

    public static class CloudProjectRecordInfo {
        public String giftNum;

        public String salePrice;

        public String businessType;

        public String cloudBuyTime;

        public String statusEnum;

        public String soldNum;

        public String planRepoPrice;

        public String projectId;

        public String investId;

        public String preEntitySaleNum;

        public String preSalePrice;

        public String cloudBuyStatus;

        public String buyMainId;
        /**
         * whetherShopBuyMain is the only primitive in the record and reads false until set.
         */
        public boolean whetherShopBuyMain;

        public String totalMoney;

        /**
         * cloudBuyProgress is text, and nothing here bounds its range or format.
         */
        public String cloudBuyProgress;

        public String entityPayNoId;

        public String preCashSaleNum;

        public String planRepoTime;

        public String stock;
        public String dateTips;

        public String cloudBuyProjectType;

        public String projectName;

        public String preSaleNum;

        public String income;
    }
}
