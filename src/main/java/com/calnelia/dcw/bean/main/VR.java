/*
 * Paged result: int counters describe the page and recordList holds its records, each with long
 * create and update times and mostly String fields.
 */
package com.calnelia.dcw.bean.main;

import java.util.List;

public class VR {

    public int totalCount;
    public int pageCount;
    public int currentPage;
    public int numPerPage;
    public int beginPageIndex;
    public int endPageIndex;
    /**
     * Typed Object, so its runtime type depends on the parser that fills it.
     */
    public Object countResultMap;
    public List<RecordListBean> recordList;


    public static class RecordListBean {

        public long createTime;
        public String description;
        /**
         * id and version are primitive ints, so absent values read as 0.
         */
        public int id;
        public String img;
        public String initialPageView;
        public String isHead;
        public String linkCmy;
        public String linkId;
        public String linkPro;
        public String name;
        public String no;
        /**
         * Counts such as playCount and initialPageView are Strings and need parsing for
         * arithmetic.
         */
        public String playCount;
        public String remark;
        public String status;
        public String type;
        public long updateTime;
        public String url;
        public String userId;
        public int version;
    }
}
