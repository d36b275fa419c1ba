/*
 * Wraps one page of bill records together with a total: pageBean holds the paging counters and
 * recordList, and totalReturnBill sits beside the page rather than inside it. Each record carries
 * a status text, start and end dates, billing and last-pay dates, and the amounts consumed and
 * still to pay.
 */
package com.calnelia.dcw.bean.food;

import java.util.List;

public class FoodListAllHistory {


    /**
     * pageBean : {"totalCount":54,"numPerPage":20,"currentPage":1,"pageCount":3,"recordList":[{"status":"PAIDTERM","billStartDate":1512057600000,"needPayAmount":0,"consumeAmount":115.11,"lastPayDate":1514736000000,"billingDate":1517414400000,"billId":"180629180725001100deppcsyo019","billEndDate":1514649600000},{"status":"NOT_PAY","billStartDate":1506873600000,"needPayAmount":100,"consumeAmount":100,"lastPayDate":1512057600000,"billingDate":1514736000000,"billId":"1809061804040157an3vi6twv6ee36n8","billEndDate":1511971200000}],"beginPageIndex":1,"endPageIndex":5,"countResultMap":null}
     * totalReturnBill : 0
     */

    public PageBeanBean pageBean;
    /**
     * A single double for the whole response, kept outside pageBean; it is 0 in the sample.
     */
    public double totalReturnBill;

    /**
     * The sample values agree with each other: 54 records at 20 per page need 3 pages, because two
     * pages hold 40 and the remaining 14 spill into a third.
     */
    public static class PageBeanBean {
        /**
         * totalCount : 54
         * numPerPage : 20
         * currentPage : 1
         * pageCount : 3
         * recordList : [{"status":"PAIDTERM","billStartDate":1512057600000,"needPayAmount":0,"consumeAmount":115.11,"lastPayDate":1514736000000,"billingDate":1517414400000,"billId":"180629180725001100deppcsyo019","billEndDate":1514649600000},{"status":"NOT_PAY","billStartDate":1506873600000,"needPayAmount":100,"consumeAmount":100,"lastPayDate":1512057600000,"billingDate":1514736000000,"billId":"1809061804040157an3vi6twv6ee36n8","billEndDate":1511971200000}]
         * beginPageIndex : 1
         * endPageIndex : 5
         * countResultMap : null
         */

        public int totalCount;
        public int numPerPage;
        public int currentPage;
        public int pageCount;
        public int beginPageIndex;
        public int endPageIndex;
        /**
         * Object, because the sample shows only null.
         */
        public Object countResultMap;
        public List<RecordListBean> recordList;

        public static class RecordListBean {
            /**
             * status : PAIDTERM
             * billStartDate : 1512057600000
             * needPayAmount : 0
             * consumeAmount : 115.11
             * lastPayDate : 1514736000000
             * billingDate : 1517414400000
             * billId : 180629180725001100deppcsyo019
             * billEndDate : 1514649600000
             */

            public String status;
            /**
             * The date fields are long because sample values such as 1512057600000 are beyond the
             * int range.
             */
            public long billStartDate;
            public double needPayAmount;
            public double consumeAmount;
            public long lastPayDate;
            public long billingDate;
            /**
             * billId is text, so ids that mix digits and letters are kept as given.
             */
            public String billId;
            public long billEndDate;
        }
    }
}
