/*
 * Holds a page of discounted commodities with a total count; each record carries prices, stock,
 * sales, a start and end time, and a countTime that callers can change.
 */
package com.calnelia.dcw.bean.goods;

import java.util.List;

public class AppDiscountDTO {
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
        private String specName;
        private double price;
        private double specPrice;
        private int stock;
        private int sales;
        /**
         * Primitive longs; absent times read as 0.
         */
        private long startTime;
        private long endTime;
        /**
         * The only field with a setter and the only one given an initial value: an instance built
         * through its constructor reads -1 here until setCountTime is called.
         */
        private long countTime = -1;
        /**
         * Public fields without getters, read directly.
         */
        public String userName;
        public String userHeadImg;
        public String projectHeadMaxPicture;

        public int getBuyMainId() {
            return buyMainId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        public String getSpecName() {
            return specName;
        }

        public double getPrice() {
            return price;
        }

        public double getSpecPrice() {
            return specPrice;
        }

        public int getStock() {
            return stock;
        }

        public int getSales() {
            return sales;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getCountTime() {
            return countTime;
        }

        public void setCountTime(long countTime) {
            this.countTime = countTime;
        }
    }
}
