/*
 * One page of listing records, with paging counters stored as received. Nothing checks the
 * counters against each other or against the size of recordList.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class AppFarmerCommodityDTO {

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
        public String commodityType;
        public String commodityName;
        public String headImg;
        public long startTime;
        public double specWeight;
        public int stock;
        public double weight;
        public List<?> tagList;
        public int sales;
        public String specName;
        public long currentTime;
        /**
         * isRemind is typed Object, so readers must check its runtime type before casting.
         */
        public Object isRemind;
        public String goodsVideo;
        public String isOpenVideo;
        public String description;

        public String title;
        public int limitedAmount;
        /**
         * price is a double but discount is a String, so combining the two needs parsing first.
         */
        public double price;
        public boolean hasGroup;
        public String discount;

        public String saleType;
        public String sellerType;
        public int commodityMainId;
    }
}
