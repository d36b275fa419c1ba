/*
 * Holds one page of product records in public fields, with paging counters next to the list;
 * nothing here checks that the counters agree with the list.
 */
package com.calnelia.dcw.bean.fresh.home;

import java.util.List;

public class FreshHomeSort {

    public int currentPage;
    public int numPerPage;
    public int totalCount;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public Object countResultMap;
    public List<RecordListBean> recordList;

    /**
     * This is a separate class from FreshHomeTab.PageBeanBean.RecordListBean: it adds a String
     * isSpecialOffer and is not Parcelable.
     */
    public static class RecordListBean {
        public String freshImg1;
        public String freshImg2;
        public String freshImg3;
        public String freshImg4;
        public String freshImg5;
        public String specName;
        public String commodityName;
        public double salePrice;
        public double originalPrice;
        public String headImg;
        public String barcode;
        public String slogan;
        public int freshBuyMainId;
        public int freshBuySpecId;
        public String isSpecialOffer;
    }
}
