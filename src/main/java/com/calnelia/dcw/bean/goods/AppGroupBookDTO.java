/*
 * One page of listing records, with paging counters stored as received and no checks between them.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class AppGroupBookDTO {

    public Object countResultMap;
    public int totalCount;
    public int currentPage;
    public int numPerPage;
    public int pageCount;
    public int beginPageIndex;
    public int endPageIndex;
    public List<RecordListBean> recordList;

    public static class RecordListBean {

        public long endTime;
        public String commodityImg;
        public int sencond;
        public int peopleNo;
        public double specPrice;
        public int buyMainId;
        public String commodityName;
        public long startTime;
        public double specWeight;
        /**
         * stock, limitedAmount and sales are doubles here, so integer use needs an explicit cast.
         */
        public double stock;
        public double weight;
        public List<?> tagList;
        public double limitedAmount;
        public double sales;
        public String specName;
        /**
         * currentTime, isRemind, description, title and commodityType are typed Object, so readers
         * must check the runtime type before casting.
         */
        public Object currentTime;
        public Object isRemind;
        public Object description;
        public Object title;
        public Object commodityType;
        public String discount;
        public double price;
        public int commodityMainId;
    }
}
