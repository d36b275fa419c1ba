package com.calnelia.dcw.bean.message;

import java.util.List;

/**
 * One page of system messages. The sample's page indices start at 1 (currentPage 1, beginPageIndex
 * 1).
 */
public class SystemMsg {

    /**
     * currentPage : 1
     * numPerPage : 8
     * pageCount : 1
     * totalCount : 1
     * beginPageIndex : 1
     * endPageIndex : 1
     * recordList : [{"id":"1518265474169475072","url":"","title":"订单已接单","content":"您的订单【BK20061629071970828】已经被接单,请您耐心等待!","date":"2022-05-02 21:45:36","busId":"BK20061629071970828","judgeType":"buy","isRead":"n","detailOrderId":"BK20061629071970828"}]
     * countResultMap : null
     */

    public int currentPage;
    public int numPerPage;
    public int pageCount;
    public int totalCount;
    public int beginPageIndex;
    public int endPageIndex;
    /**
     * Object because the sample value is null; it holds whatever the parser produces for this key.
     */
    public Object countResultMap;
    /**
     * Null until set, so check it before indexing.
     */
    public List<RecordListBean> recordList;

    public static class RecordListBean {
        /**
         * id : 1518265474169475072
         * url :
         * title : 订单已接单
         * content : 您的订单【BK20061629071970828】已经被接单,请您耐心等待!
         * date : 2022-05-02 21:45:36
         * busId : BK20061629071970828
         * judgeType : buy
         * isRead : n
         * detailOrderId : BK20061629071970828
         */

        public String id;
        public String url;
        public String title;
        public String content;
        public String date;
        public String busId;
        public String judgeType;
        /**
         * A "y"/"n" text flag ("n" in the sample), so compare it as a string, not a boolean.
         */
        public String isRead;
        public String detailOrderId;
    }
}
