/*
 * Holds a page of recommended commodities with a total count; each record keeps its core fields
 * private behind getters and its spec, sale, seller and group values as public fields.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class AppRecommendCommodityDTO {
    private int totalCount;
    private List<RecordListBean> recordList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        private int buyMainId;
        private String commodityName;
        private String commodityImg;
        private String commodityType;
        /**
         * A double here, while the list-detail bean keeps price as a String.
         */
        private double price;
        public String specId;
        public String saleType;
        public String sellerType;
        /**
         * Primitive boolean, so a record with no group value reads as false.
         */
        public boolean hasGroup;

        public int getBuyMainId() {
            return buyMainId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public double getPrice() {
            return price;
        }
    }
}
