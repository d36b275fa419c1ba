/*
 * One page of shop-sell records: paging counters and a list in which each record bundles four
 * nested parts, namely main info, quantity counts, price spec and gift spec. All types implement
 * Serializable, so the whole page can pass through Java serialization together. There is no logic;
 * readers go from recordList into each record's parts.
 */
package com.calnelia.dcw.bean.crowd.shopsell;

import java.io.Serializable;
import java.util.List;

public class ShopSellMainBean implements Serializable {


    /**
     * beginPageIndex : 1
     * skipCount : false
     * pageCount : 1
     * numPerPage : 5
     * endPageIndex : 1
     * currentPage : 1
     * totalCount : 2
     */

    public int beginPageIndex;
    public boolean skipCount;
    public int pageCount;
    public int numPerPage;
    public int endPageIndex;
    public int currentPage;
    public int totalCount;
    public List<RecordListBean> recordList;

    /**
     * The sample shows only buyNumDTO and buySpecDTO; buyMainDTO and giftSpecDTO can be absent and
     * then stay null.
     */
    public static class RecordListBean implements Serializable {
        /**
         * buyNumDTO : {"buyNumId":13,"saleSum":10,"entitySum":10,"stock":10,"minReceiveNum":0,"maxReceiveNum":0,"busId":"190e08caecdfa164a3235db1abf7ae25","version":"1.0","projectId":"190e08caecdfa164a3235db1abf7ae25"}
         * buySpecDTO : {"buySpecId":47,"busId":"73136db51178f4b63d304749142d824b","preSalePrice":"1.00","specName":"1.00","specPrice":1,"version":"1.0","projectId":"6f0f75d94a4c89db60ee8459451b6103"}
         */

        public BuyMainDTOBean buyMainDTO;
        public BuyNumDTOBean buyNumDTO;
        public BuySpecDTOBean buySpecDTO;
        public GiftSpecDTO giftSpecDTO;

        /**
         * Times are Strings even though the sample shows 13-digit numbers such as 1526315878000,
         * so parse them before comparing.
         */
        public static class BuyMainDTOBean implements Serializable {
            /**
             * buyMainId : 621
             * businessType : CP
             * busId : 73136db51178f4b63d304749142d824b
             * cloudBuyProjectId : 6f0f75d94a4c89db60ee8459451b6103
             * commodityName : CP
             * startTime : 1526315878000
             * endTime : 1534259878000
             * startDeliverTime : 1527575478000
             * endDeliverTime : 1534259878000
             * version : 1.0
             * isShow : ITEM
             * projectId : 6f0f75d94a4c89db60ee8459451b6103
             */

            public Integer buyMainId;
            public String businessType;
            public String busId;
            public String cloudBuyProjectId;
            public String commodityName;
            public String buyMainStatus;
            public String headImg;
            public String startTime;
            public String endTime;
            public String startDeliverTime;
            public String endDeliverTime;
            public String isShow;
        }

        /**
         * Keeps only four of the sample's nine keys; the others, such as maxReceiveNum and
         * buyNumId, are not held.
         */
        public static class BuyNumDTOBean implements Serializable {
            /**
             * buyNumId : 13
             * saleSum : 10
             * entitySum : 10
             * stock : 10
             * minReceiveNum : 0
             * maxReceiveNum : 0
             * busId : 190e08caecdfa164a3235db1abf7ae25
             * version : 1.0
             * projectId : 190e08caecdfa164a3235db1abf7ae25
             */
            public Integer stock;
            /**
             * 0 in the sample; as an Integer it is null when absent, which is distinct from 0.
             */
            public Integer minReceiveNum;
            public Integer saleSum;
            public Integer entitySum;
        }

        public static class BuySpecDTOBean implements Serializable {
            /**
             * buySpecId : 47
             * busId : 73136db51178f4b63d304749142d824b
             * preSalePrice : 1.00
             * specName : 1.00
             * specPrice : 1
             * version : 1.0
             * projectId : 6f0f75d94a4c89db60ee8459451b6103
             */

            public Integer buySpecId;
            /**
             * preSalePrice stays a String ("1.00") while specPrice is a Double (1), so the same
             * price appears in two forms.
             */
            public String preSalePrice;
            public String specName;
            public Double specPrice;
        }

        /**
         * Not in the sample, so all three fields stay null unless set.
         */
        public static class GiftSpecDTO implements Serializable {
            public String receiveType;
            public Double maxPrice;
            public Double exchangeMoney;
        }


    }
}
