/*
 * One page of search results: paging counters kept as given plus a list of item records. Nothing
 * here checks that the counters agree, for example that pageCount matches totalCount over
 * numPerPage, and recordList stays null if it is never set.
 */
package com.calnelia.dcw.bean.fresh.search;

import java.util.List;

public class FreshSearchList {

    public Object countResultMap;
    public int totalCount;
    public int currentPage;
    public int numPerPage;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public List<RecordListBean> recordList;

    public static class RecordListBean {

        public String freshBuyMainStatus;
        public String freshImg1;
        public int freshBuyMainId;
        /**
         * Both prices are doubles while sales below is a String, so numeric use of sales needs
         * parsing first.
         */
        public double salePrice;
        public String barcode;
        public String commodityName;
        public List<String> commodityTypeList;
        public long createTime;
        public String isSpecialOffer;
        public double originalPrice;
        public int freshBuySpecId;
        public String slogan;

        public String sales;
        public String headImg;
        public String specName;
        public String freshImg2;
        public String freshImg3;
        public String freshImg4;
        public String freshImg5;

        public String docId;
    }
}
