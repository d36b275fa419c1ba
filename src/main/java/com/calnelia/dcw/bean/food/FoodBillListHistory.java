/*
 * Holds one page of a paged bill-record list: the paging counters give the page's position and
 * size, and recordList holds its entries, each with a time, a title, a signed amount and an id.
 */
package com.calnelia.dcw.bean.food;

import java.util.List;

public class FoodBillListHistory {


    /**
     * totalCount : 9
     * numPerPage : 20
     * currentPage : 1
     * pageCount : 1
     * recordList : [{"recordTime":1521480466000,"recordTitle":"还款","recordAmount":-0.01,"recordId":"18000900000001839999"},{"recordTime":1523815031000,"recordTitle":"还款","recordAmount":-0.01,"recordId":"18000900000001879999"},{"recordTime":1521933695000,"recordTitle":"还款","recordAmount":-0.01,"recordId":"18000900000001859999"},{"recordTime":1523176086000,"recordTitle":"返现券","recordAmount":-0.01,"recordId":"RD20180406153446000001"},{"recordTime":1521737866000,"recordTitle":"返现券","recordAmount":-0.01,"recordId":"RD20180322211106000001"},{"recordTime":1521482306000,"recordTitle":"账单","recordAmount":-0.01,"recordId":"18000900000001849999"},{"recordTime":1516181574000,"recordTitle":"退款成功返现","recordAmount":-31,"recordId":"FD0d22382beed721e3"},{"recordTime":1515826926000,"recordTitle":"主订单","recordAmount":-66,"recordId":"FD7418042caf4c84e5"},{"recordTime":1515734428000,"recordTitle":"主订单","recordAmount":-77,"recordId":"FD74189012add7f4f6"}]
     * beginPageIndex : 1
     * endPageIndex : 1
     * countResultMap : null
     */

    public int totalCount;
    public int numPerPage;
    public int currentPage;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    /**
     * Typed as Object because the sample shows only null, so this class fixes no shape for the
     * value.
     */
    public Object countResultMap;
    public List<RecordListBean> recordList;

    /**
     * Each entry's recordTime is a long because sample values such as 1521480466000 exceed the int
     * maximum of 2147483647.
     */
    public static class RecordListBean {
        /**
         * recordTime : 1521480466000
         * recordTitle : 还款
         * recordAmount : -0.01
         * recordId : 18000900000001839999
         */

        public long recordTime;
        public String recordTitle;
        /**
         * Signed, since every sample entry is negative, from -0.01 down to -77.
         */
        public double recordAmount;
        public String recordId;
    }
}
