/*
 * Summarizes a live session's sales: a rule string, totals for return amount, return count, sale
 * amount and sales, plus one entry per goods item with matching figures, all strings.
 */
package com.calnelia.dcw.bean.live;

import java.util.List;

public class LiveRecordData {
    /**
     * liveRecordOrderDTOList : [{"goodsImg":"","goodsName":"99999","price":"1.00","returnNum":"2","sales":"1","totalReturnAmount":"1.96","totalSaleAmount":"1.96"}]
     * rule : 2%
     * totalReturnAmount : 1.96
     * totalReturnNum : 2
     * totalSaleAmount : 1.96
     * totalSales : 1
     */

    public String rule;
    /**
     * Values such as 1.96 arrive as text, so summing or comparing them needs parsing first.
     */
    public String totalReturnAmount;
    public String totalReturnNum;
    public String totalSaleAmount;
    public String totalSales;
    public List<LiveRecordOrderDTOListEntity> liveRecordOrderDTOList;

    public static class LiveRecordOrderDTOListEntity {
        /**
         * goodsImg :
         * goodsName : 99999
         * price : 1.00
         * returnNum : 2
         * sales : 1
         * totalReturnAmount : 1.96
         * totalSaleAmount : 1.96
         */

        public String goodsImg;
        public String goodsName;
        public String price;
        public String returnNum;
        public String sales;
        public String totalReturnAmount;
        public String totalSaleAmount;
    }
}
